package co.valmera.app.ui.tutor.composemessage;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.batch.list.BatchListModel;
import co.valmera.app.data.model.batch.list.GetBatchesModel;
import co.valmera.app.data.model.chat.Message;
import co.valmera.app.data.model.sms.SmsCountModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.utils.FilePathHelper;
import co.valmera.app.utils.StringHelper;

import compose.ComposeMessageMvpPresenter;
import compose.ComposeMessageView;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import helper.PermissionUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import datamanager.DataManager;
import scheduler.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter that sends messages, broadcasts and enquiry SMS, fetches SMS counts and batches,
 * and sorts picked attachment files for the view.
 */

public class ComposeMessagePresenter<V extends ComposeMessageView> extends BasePresenter<V>
        implements ComposeMessageMvpPresenter<V> {


    @Inject
    public ComposeMessagePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * getView() is used before any attached check, so this must be called while a view is
     * attached. The same holds for sendMessage, loadBatchList and sendEnquirySms.
     */
    @Override
    public void fetchBatches() {
        getView().showLoading();
        getCompositeDisposable().add(getDataManager().getBatches(getDataManager().getAccessToken(), 1)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        getBatchesModel -> onGetBatchesSuccess(getBatchesModel),
                        throwable -> onGetBatchesError(throwable)
                )
        );
    }

    /*
     * Hides the loading indicator and hands the fetched batches to the view, if it is still attached.
     */
    private void onGetBatchesSuccess(GetBatchesModel getBatchesModel) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoading();
        getView().onBatchesFetched(getBatchesModel);
    }

    /*
     * Hides the loading indicator and, for network errors, passes the error on with the
     * "API_GET_BATCHES" tag so the call can be retried.
     */
    private void onGetBatchesError(Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoading();
        // Only RetrofitException reaches handleError. Any other failure just hides the loading
        // indicator and shows nothing.
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, null, "API_GET_BATCHES");
        }
    }


    @Override
    public String getFileExtension(String fileName) {
        // Keeps the dot, e.g. "notes.final.pdf" gives ".pdf". A name without a dot gives "".
        return fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf("."));
    }

    @Override
    public String getFileName(String filePath) {
        // Returns the last path segment, e.g. "a/b/photo.jpg" gives "photo.jpg". A path with no
        // "/" gives -1 + 1 = 0, so the whole string comes back.
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    @Override
    public String getToolbarTitle() {
        // Always null.
        return null;
    }

    /*
     * Requests the SMS count for the given message text, type and batch name.
     */
    @Override
    public void fetchSmsCount(String messageText, String messageType, String batchName) {
        getCompositeDisposable().add(getDataManager().getSmsCount(getDataManager().getAccessToken(), buildSmsCountBody(messageText, messageType, batchName))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(smsCountModel -> onSmsCountSuccess(smsCountModel),
                        throwable -> onSmsCountError(messageText, messageType, batchName, throwable)));
    }

    /*
     * Sends a message built from the given JSON body.
     */
    @Override
    public void sendMessage(JsonObject jsonBody) {
        getView().showLoading();
        // Failures are reported under a tag that replays the same body.
        getCompositeDisposable().add(getDataManager().sendMessage(getDataManager().getAccessToken(), jsonBody)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onSendMessageSuccess(response),
                        throwable -> onSendMessageError(jsonBody, throwable)));
    }


    /*
     * Hides the loading indicator and tells the view the message was sent.
     */
    private void onSendMessageSuccess(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoading();
        getView().onMessageSent();
    }

    /*
     * Hides the loading indicator and, for network errors, passes the error on with the body
     * under the "API_SEND_MESSAGE" tag so the call can be retried.
     */
    private void onSendMessageError(JsonObject jsonBody, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoading();
        Bundle bundle = new Bundle();
        bundle.putString("param_body", jsonBody.toString());
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "API_SEND_MESSAGE");
        }
    }

    /*
     * Sorts the picked attachment files in the background and hands the result to the view.
     */
    @Override
    public void uploadAttachments(ArrayList<Uri> attachmentUris, String messageText) {
        // Unlike the other requests, the loading indicator is shown here only when a view is
        // attached.
        if (isViewAttached()) {
            getView().showLoading();
        }
        getCompositeDisposable().add(Single.defer(() -> prepareAttachments(attachmentUris))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(pair -> onAttachmentsReady(messageText, pair), throwable -> onAttachmentsError(throwable)));
    }

    /*
     * Passes both lists of attachments and the message text to the view.
     */
    private void onAttachmentsReady(String messageText, Pair<ArrayList<Uri>, ArrayList<Uri>> attachmentPairs) throws Exception {
        if (isViewAttached()) {
            getView().onAttachmentsProcessed(attachmentPairs.first, attachmentPairs.second, messageText);
            getView().hideLoading();
        }
    }

    /*
     * Hides the loading indicator and reports an error when sorting the attachments fails.
     */
    private void onAttachmentsError(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().onError(null);
        }
    }


    /*
     * Uploads the picked files, one request a file, and hands their URLs to the view, which then
     * sends the message. A failed upload sends nothing.
     */
    @Override
    public void uploadFiles(ArrayList<Uri> files) {
        getView().showLoading();
        getCompositeDisposable().add(Observable.fromIterable(files)
                .concatMapSingle(uri -> getDataManager().uploadFile(getDataManager().getAccessToken(),
                        new File(FilePathHelper.getPath(ValmeraApplication.context, uri.toString()))))
                .map(answer -> answer.get("url").getAsString())
                .toList()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(urls -> onFilesUploaded(new ArrayList<>(urls)), throwable -> onUploadError(files, throwable)));
    }

    private void onFilesUploaded(ArrayList<String> urls) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoading();
        getView().onFilesUploaded(urls);
    }

    private void onUploadError(ArrayList<Uri> files, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoading();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("param_files", files);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "API_UPLOAD_FILES");
        }
    }

    /*
     * Fetches the list of batches from the server.
     */
    public void loadBatchList() {
        getView().showLoading();
        getCompositeDisposable().add(getDataManager().getBatchList(getDataManager().getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onBatchListSuccess(response),
                        throwable -> onBatchListError(throwable)));
    }

    /*
     * Hides the loading indicator and hands the batch list data to the view.
     */
    private void onBatchListSuccess(BatchListModel batchListModel) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoading();
        getView().onBatchListFetched(batchListModel.getData());
    }

    /*
     * Hides the loading indicator and, for network errors, passes the error on with the
     * "Batch_List_API" tag so the call can be retried.
     */
    private void onBatchListError(Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoading();
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, null, "Batch_List_API");
        }
    }

    /*
     * Inserts a resize and blur transformation right after the "upload/" segment of the image URL.
     */
    @Override
    public String transformImageUrl(String imageUrl) {
        String baseString = "upload/";
        String insertString = "w_300,h_300,e_blur:500/";
        // If "upload/" is missing, index is -1 and the insert position becomes -1 + 7 = 6. For
        // "x/upload/y.jpg" the position is 2 + 7 = 9, giving
        // "x/upload/w_300,h_300,e_blur:500/y.jpg".
        int index = imageUrl.indexOf(baseString);
        return StringHelper.insertAt(imageUrl, insertString, index + baseString.length());
    }

    /*
     * Sends an enquiry SMS; a caretaker id of -1 is sent as no caretaker.
     */
    @Override
    public void sendEnquirySms(String messageText, String mobile, int enquiryId, int caretakerId) {
        getView().showLoading();
        // caretakerId -1 is sent as null. Any other value, including 0, is sent as given.
        getCompositeDisposable().add(getDataManager().sendEnquirySms(getDataManager().getAccessToken(), enquiryId, caretakerId == -1 ? null : caretakerId, buildEnquiryBody(messageText, mobile))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onEnquirySmsSuccess(response),
                        throwable -> onEnquirySmsError(messageText, enquiryId, caretakerId, mobile, throwable)));
    }

    /*
     * Hides the loading indicator and tells the view the enquiry SMS was sent.
     */
    private void onEnquirySmsSuccess(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoading();
        getView().onMessageSent();
    }

    /*
     * Hides the loading indicator and, for network errors, passes the error on together with
     * the request parameters so the call can be retried.
     */
    private void onEnquirySmsError(String messageText, int enquiryId, int caretakerId, String mobile, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoading();
        Bundle bundle = new Bundle();
        bundle.putString("param_message", messageText);
        bundle.putInt("PARAM_ENQUIRY_ID", enquiryId);
        // The raw id is stored, so a -1 passed through retry is mapped to null again by
        // sendEnquirySms.
        bundle.putInt("CARETAKER_TUTOR_ID", caretakerId);
        bundle.putString("PARAM_ENQUIRY_MOBILE", mobile);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "API_SEND_ENQUIRY_SMS");
        }
    }

    /*
     * Sends a broadcast message to the given recipients.
     */
    @Override
    public void sendBroadcast(ArrayList<Selectable> recipients, Message message) {
        // No progress is shown here, but both outcomes hide the sending progress. It has to be
        // shown before this is called.
        getCompositeDisposable().add(getDataManager().sendBroadcast(getDataManager().getAccessToken(), buildBroadcastBody(recipients, message))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onBroadcastSuccess(response),
                        throwable -> onBroadcastError(recipients, message, throwable)));
    }

    /*
     * Hides the sending progress and tells the view the broadcast was sent.
     */
    private void onBroadcastSuccess(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideSendingProgress();
        getView().onBroadcastSent();
    }

    /*
     * Hides the sending progress and, for network errors, passes the error on together with
     * the recipients and message so the call can be retried.
     */
    private void onBroadcastError(ArrayList<Selectable> recipients, Message message, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideSendingProgress();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("param_recipients", recipients);
        bundle.putParcelable("param_message", message);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "Send_Broadcast_API");
        }
    }

    /*
     * Increments the stored count for the given key by one.
     */
    @Override
    public void incrementCounter(String counterKey) {
        // This is a read followed by a separate write, so two increments that interleave can both
        // store the same value.
        int currentCount = getDataManager().getCountByKey(counterKey);
        getDataManager().setCountByKey(counterKey, currentCount + 1);
    }

    /*
     * Returns the count held by the data manager.
     */
    @Override
    public int getSelectionCount() {
        return getDataManager().getSelectionCount();
    }

    /*
     * Returns the stored count for the given key.
     */
    @Override
    public int getCountByKey(String counterKey) {
        return getDataManager().getCountByKey(counterKey);
    }

    /*
     * Builds the request body for a broadcast: recipient ids, message type and, when present,
     * the attachment URL and message text.
     */
    public final JsonObject buildBroadcastBody(ArrayList<Selectable> recipients, Message message) {
        JsonObject jsonBody = new JsonObject();
        JsonArray recipientsArray = new JsonArray();

        // Ids keep the order of recipients. An empty list sends an empty "recipients" array.
        for (Selectable recipient : recipients) {
            recipientsArray.add(recipient.getItemId());
        }

        jsonBody.add("recipients", recipientsArray);
        jsonBody.addProperty("messageType", message.getMessageType());

        // TextUtils.isEmpty is true for both null and "", so either value leaves the key out of
        // the body.
        if (!TextUtils.isEmpty(message.getAttachmentUrl())) {
            jsonBody.addProperty("attachmentUrl", message.getAttachmentUrl());
        }

        if (!TextUtils.isEmpty(message.getMessage())) {
            jsonBody.addProperty("messageText", message.getMessage());
        }

        return jsonBody;
    }

    /*
     * Splits the attachment URIs whose file path resolves to an existing file into two lists:
     * files that pass the PermissionUtils check and files that don't. URIs without a path or
     * without an existing file are left out.
     */
    public final Single<Pair<ArrayList<Uri>, ArrayList<Uri>>> prepareAttachments(ArrayList<Uri> attachmentUris) {
        ArrayList<Uri> validUris = new ArrayList<>();
        ArrayList<Uri> invalidUris = new ArrayList<>();

        // This loop runs on the calling thread when prepareAttachments is invoked. uploadAttachments
        // defers the call, so there the loop runs on its subscribeOn scheduler.
        for (Uri uri : attachmentUris) {
            String filePath = FilePathHelper.getPath(ValmeraApplication.context, uri.toString());
            // A URI whose path cannot be resolved, or whose file does not exist, goes into neither
            // list.
            if(filePath!=null) {
                File file = new File(filePath);
                if (file.exists() && !PermissionUtils.isRestricted(file)) {
                    validUris.add(uri);
                } else if (file.exists()) {
                    invalidUris.add(uri);
                }
            }
        }

        // The pair is built before the stream is created, so each subscriber gets the same two
        // lists.
        return Single.just(new Pair<>(validUris, invalidUris));
    }

    /*
     * After a token refresh, replays the request behind tag.
     */
    @Override
    public void onRestoreState(Bundle bundle, String tag) {
        retryFailedApi(bundle, tag);
    }

    /*
     * Repeats a failed API call, identified by its tag, with the parameters saved in the bundle.
     */
    @Override
    public void retryFailedApi(Bundle bundle, String apiName) {
        // Tags must match the ones the error handlers pass to handleError. An unknown tag does
        // nothing, and a null apiName throws in the switch.
        switch (apiName) {
            case "API_GET_BATCHES":
                // This tag and "Batch_List_API" ignore the bundle, so they work with the null
                // bundle their error handlers pass.
                fetchBatches();
                break;
            case "API_SEND_ENQUIRY_SMS":
                // Keys here must match the ones written in onEnquirySmsError.
                sendEnquirySms(bundle.getString("param_message"), bundle.getString("PARAM_ENQUIRY_MOBILE"), bundle.getInt("PARAM_ENQUIRY_ID"), bundle.getInt("CARETAKER_TUTOR_ID"));
                break;
            case "API_SMS_COUNT":
                fetchSmsCount(bundle.getString("param_message"), bundle.getString("param_message_type"), bundle.getString("param batch name"));
                break;
            case "Batch_List_API":
                loadBatchList();
                break;
            case "Send_Broadcast_API":
                sendBroadcast(bundle.getParcelableArrayList("param_recipients"), bundle.getParcelable("param_message"));
                break;
            case "API_SEND_MESSAGE":
                sendMessage(JsonParser.parseString(bundle.getString("param_body")).getAsJsonObject());
                break;
            case "API_UPLOAD_FILES":
                uploadFiles(bundle.getParcelableArrayList("param_files"));
                break;
            default:
                break;
        }
    }
 /*
     * Hides the loading indicator and, when the response holds SMS count details, passes them
     * to the view.
     */

    private void onSmsCountSuccess(SmsCountModel model) throws Exception {
        if (!isViewAttached()) return;
        getView().hideLoading();
        // With no detail model, the view only loses its loading indicator.
        if (model.getSmsCountDetailModel() != null) {
            getView().onSmsCountFetched(model.getSmsCountDetailModel());
        }
    }

    /*
     * Hides the loading indicator and, for network errors, passes the error on with the message,
     * message type and batch name under the "API_SMS_COUNT" tag so the call can be retried.
     */
    private void onSmsCountError(String messageText, String messageType, String batchName, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().hideLoading();
        Bundle bundle = new Bundle();
        bundle.putString("param_message", messageText);
        bundle.putString("param_message_type", messageType);
        bundle.putString("param batch name", batchName);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "API_SMS_COUNT");
        }
    }
    /*
     * Builds the request body for an enquiry SMS.
     */
    public final JsonObject buildEnquiryBody(String messageText, String mobile) {
        JsonObject jsonBody = new JsonObject();
        // Values are added as given, with no null or empty check.
        jsonBody.addProperty("messageText", messageText);
        jsonBody.addProperty("mobile", mobile);
        return jsonBody;
    }

    /*
     * Builds the request body for an SMS count request; announcements also carry the batch name.
     */
    public final JsonObject buildSmsCountBody(String messageText, String messageType, String batchName) {
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("message", messageText);
        // toUpperCase uses the default locale. A null messageType throws here.
        jsonBody.addProperty("type", messageType.toUpperCase());

        // The batch name is sent only for these two types, compared in their original lowercase
        // form, e.g. "type_announcement" goes out as type "TYPE_ANNOUNCEMENT".
        if (messageType.equals("type_announcement") || messageType.equals("type_announcement_edit")) {
            jsonBody.addProperty("batchName", batchName);
        }
        return jsonBody;
    }
}
