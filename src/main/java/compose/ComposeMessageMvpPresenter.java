/*
 * Declares what a compose-message presenter offers, bound to views that extend ComposeMessageView.
 * It covers loading batches, counting SMS, uploading attachments and files, sending messages,
 * enquiry SMS and broadcasts, keyed selection counters, and retrying a failed call from a saved
 * bundle and API name.
 */
package compose;

import android.net.Uri;
import android.os.Bundle;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import co.valmera.app.data.model.chat.Message;
import co.valmera.app.ui.base.Selectable;
import mvp.MvpPresenter;

public interface ComposeMessageMvpPresenter<V extends ComposeMessageView> extends MvpPresenter<V> {
    void fetchBatches();

    String getFileExtension(String fileName);

    String getFileName(String filePath);

    String getToolbarTitle();

    void fetchSmsCount(String messageText, String messageType, String batchName);

    void sendMessage(JsonObject jsonBody);

    void uploadAttachments(ArrayList<Uri> attachmentUris, String messageText);

    void uploadFiles(ArrayList<Uri> files);

    String transformImageUrl(String imageUrl);

    void sendEnquirySms(String messageText, String mobile, int enquiryId, int caretakerId);

    void sendBroadcast(ArrayList<Selectable> recipients, Message message);

    void incrementCounter(String counterKey);

    int getSelectionCount();

    int getCountByKey(String counterKey);

    void retryFailedApi(Bundle bundle, String apiName);
}
