package compose;

import java.util.ArrayList;

import android.net.Uri;

import co.valmera.app.data.model.batch.list.GetBatchesModel;
import co.valmera.app.data.model.sms.SmsCountDetailModel;
import mvp.MvpView;

public interface ComposeMessageView extends MvpView {
    void onBatchesFetched(GetBatchesModel getBatchesModel);

    void onBatchListFetched(ArrayList<GetBatchesModel.Batch> batches);

    void onMessageSent();

    void onBroadcastSent();

    void hideSendingProgress();

    void onAttachmentsProcessed(ArrayList<Uri> allowed, ArrayList<Uri> restricted, String messageText);

    void onSmsCountFetched(SmsCountDetailModel smsCountDetailModel);

    /** The picked files are on the server, at these URLs: the message goes out with them. */
    void onFilesUploaded(ArrayList<String> urls);

    void onError(String message);
}
