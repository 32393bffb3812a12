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

    void onError(String message);
}
