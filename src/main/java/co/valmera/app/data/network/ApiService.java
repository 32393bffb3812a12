/*
 * Declares the server endpoints for Retrofit, which builds the implementation. Each call returns
 * an RxJava Single that emits either one decoded body or one error, and RetrofitException.from can
 * wrap that error. refreshToken, loginWithOtp and getUserDetails take no Authorization parameter,
 * so a 401 from any of them is not flagged for a token refresh. The login and guest answers come
 * back as raw JsonObject so that UserLoginDetails can parse them into the class that fits
 * user.type. Paged lists use three schemes: limit and offset, page and limit, or page alone.
 */
package co.valmera.app.data.network;

import co.valmera.app.data.model.base.AuthTokenModel;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.login_signup_otp.OrgDetailsResponse;
import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.data.model.util.BlockedPackagesResponseModel;

import co.valmera.app.data.model.counselling.CounsellingModel;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionBaseModel;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel;
import co.valmera.app.data.model.notification.NotificationListModel;
import co.valmera.app.data.model.credit.CreditInfo;
import co.valmera.app.data.model.payments.ezcredit.EzCreditScheme;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.model.enquiry.EnquiryHistory;
import co.valmera.app.data.model.batch.list.BatchListModel;
import co.valmera.app.data.model.batch.list.GetBatchesModel;
import co.valmera.app.data.model.sms.SmsCountModel;
import co.valmera.app.data.model.grow.MyVideosModel;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The app's server API. The token is sent as the Authorization header, exactly as stored. */
public interface ApiService {

    /** Body: {"refreshToken": "...", "orgId": 1}. */
    @POST("api/auth/refresh")
    Single<AuthTokenModel> refreshToken(@Body JsonObject body);

    /**
     * The answer nests the settings two levels deep. Retrofit leaves out a header whose value is
     * null, so a call made with a null token goes out without Authorization, and a 401 from it is
     * then not flagged for refresh.
     */
    @GET("api/org/details")
    Single<OrgDetailsResponse> getOrgDetails(@Header("Authorization") String token);

    /** A null caretakerTutorId leaves the parameter out. */
    @GET("api/fees/settings")
    Single<FeeSettingsModel> getFeeSettings(@Header("Authorization") String token,
                                            @Query("caretakerTutorId") Integer caretakerTutorId);

    /**
     * Needs only the token; the answer is two lists of package names.
     */
    @GET("api/packages/blocked")
    Single<BlockedPackagesResponseModel> getBlockedPackages(@Header("Authorization") String token);

    /** Body: {"instalmentId": 5} or {}. */
    @POST("api/leads")
    Single<CreateLeadResponse> createLead(@Header("Authorization") String token, @Body JsonObject body);

    /** Body: {"deviceType": "android", "deviceToken": "..."}. */
    @POST("api/device-token")
    Single<BaseResponseModel> sendDeviceToken(@Header("Authorization") String token, @Body JsonObject body);

    /** The user's content items still to be synced, each a JSON object. */
    @GET("api/content/sync")
    Single<List<JsonObject>> getContentToSync(@Header("Authorization") String token);

    /** Body: one content item as getContentToSync gave it. */
    @POST("api/content/sync")
    Single<BaseResponseModel> syncContent(@Header("Authorization") String token, @Body JsonObject body);

    /** Body: {"questionnaireId", "purpose", "source", "name", "email"}. */
    @POST("api/forms")
    Single<BaseResponseModel> submitForm(@Header("Authorization") String token, @Body JsonObject body);

    /**
     * limit and offset are primitive ints, so Retrofit always sends both, unlike Integer
     * parameters, which it drops when null; for example, limit 10 with offset 20 sends both values
     * on every call.
     */
    @GET("api/counselling/videos")
    Single<CounsellingModel> getCounsellingVideos(@Header("Authorization") String token,
                                                  @Query("limit") int limit, @Query("offset") int offset);

    /**
     * couponCode fills the path segment, and Retrofit percent-encodes it there.
     */
    @GET("api/coupons/{couponCode}/students")
    Single<CouponStudentBaseModel> getCouponStudents(@Header("Authorization") String token, @Path("couponCode") String couponCode,
                                                     @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Same path and paging as getCouponStudents, but the answer lists redemptions instead of
     * students.
     */
    @GET("api/coupons/{couponCode}/redemptions")
    Single<CouponRedemptionBaseModel> getCouponRedemptions(@Header("Authorization") String token, @Path("couponCode") String couponCode,
                                                           @Query("limit") int limit, @Query("offset") int offset);

    /** Body: {"otp", "sessionId", "orgId", "fingerprintId", "countryExt" and "mobile", or "email"}. */
    @POST("api/auth/login-otp")
    Single<JsonObject> loginWithOtp(@Body JsonObject body);

    /** Body: {"orgId": 1}. */
    @POST("api/auth/guest")
    Single<JsonObject> getUserDetails(@Body JsonObject body);

    /** type: RECEIVED, SENT or SCHEDULED. */
    @GET("api/notifications")
    Single<NotificationListModel> getNotifications(@Header("Authorization") String token, @Query("type") String type);

    /**
     * Takes no parameters besides the token and answers with a single CreditInfo.
     */
    @GET("api/credit/info")
    Single<CreditInfo> getCreditInfo(@Header("Authorization") String token);

    /**
     * The answer is a bare JSON array, decoded straight into a list with no wrapper object.
     */
    @GET("api/ezcredit/schemes")
    Single<List<EzCreditScheme>> getEzCreditSchemes(@Header("Authorization") String token);

    /** Body: the enquiry's fields; answers with the enquiry as saved. */
    @PUT("api/enquiries/{id}")
    Single<Enquiry> updateEnquiry(@Header("Authorization") String token, @Path("id") int id, @Body Enquiry enquiry);

    /**
     * Paged by page, then limit, not by limit and offset; the answer is a bare array of history
     * entries.
     */
    @GET("api/enquiries/{id}/history")
    Single<ArrayList<EnquiryHistory>> getEnquiryHistory(@Header("Authorization") String token, @Path("id") int id,
                                                        @Query("page") int page, @Query("limit") int limit);

    /**
     * Paged by page alone, with no page size sent; items arrive under "batches".
     */
    @GET("api/batches")
    Single<GetBatchesModel> getBatches(@Header("Authorization") String token, @Query("page") int page);

    /** Body: {"message", "type", "batchName" (announcements only)}. */
    @POST("api/sms/count")
    Single<SmsCountModel> getSmsCount(@Header("Authorization") String token, @Body JsonObject body);

    /** One file as a multipart part; answers {"url"} where the server keeps it. */
    @Multipart
    @POST("api/files")
    Single<JsonObject> uploadFile(@Header("Authorization") String token, @Part MultipartBody.Part file);

    /** Body: {"batchIds", "messageType", "messageText", "sendSms", "attachments" (URLs, when any)}. */
    @POST("api/messages")
    Single<BaseResponseModel> sendMessage(@Header("Authorization") String token, @Body JsonObject body);

    /**
     * Not paged; items arrive under "data" but have the same Batch type as in getBatches.
     */
    @GET("api/batches/list")
    Single<BatchListModel> getBatchList(@Header("Authorization") String token);

    /** Body: {"messageText", "mobile"}. A null caretakerTutorId leaves the parameter out. */
    @POST("api/enquiries/{enquiryId}/sms")
    Single<BaseResponseModel> sendEnquirySms(@Header("Authorization") String token, @Path("enquiryId") int enquiryId,
                                             @Query("caretakerTutorId") Integer caretakerTutorId, @Body JsonObject body);

    /** Body: {"recipients": [ids], "messageType", "attachmentUrl", "messageText"}. */
    @POST("api/broadcasts")
    Single<BaseResponseModel> sendBroadcast(@Header("Authorization") String token, @Body JsonObject body);

    /**
     * tutorId goes in the path; paging uses limit and offset, as in getCounsellingVideos.
     */
    @GET("api/tutors/{tutorId}/videos")
    Single<MyVideosModel> getMyVideos(@Header("Authorization") String token, @Path("tutorId") int tutorId,
                                      @Query("limit") int limit, @Query("offset") int offset);

    /**
     * videoId is a String to match MyVideo.id, which the video list also gives as a string.
     */
    @DELETE("api/videos/{videoId}")
    Single<BaseResponseModel> deleteVideo(@Header("Authorization") String token, @Path("videoId") String videoId);
}
