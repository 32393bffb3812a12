package co.valmera.app.data.network;

import co.valmera.app.data.model.base.AuthTokenModel;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.login_signup_otp.OrgDetailsResponse;
import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.data.model.util.BlockedPackagesResponseModel;

import co.valmera.app.data.model.counselling.CounsellingModel;
import co.valmera.app.data.model.grow.MyVideosModel;

import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The app's server API. The token is sent as the Authorization header, exactly as stored. */
public interface ApiService {

    /** Body: {"refreshToken": "...", "orgId": 1}. */
    @POST("api/auth/refresh")
    Single<AuthTokenModel> refreshToken(@Body JsonObject body);

    @GET("api/org/details")
    Single<OrgDetailsResponse> getOrgDetails(@Header("Authorization") String token);

    /** A null caretakerTutorId leaves the parameter out. */
    @GET("api/fees/settings")
    Single<FeeSettingsModel> getFeeSettings(@Header("Authorization") String token,
                                            @Query("caretakerTutorId") Integer caretakerTutorId);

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

    @GET("api/counselling/videos")
    Single<CounsellingModel> getCounsellingVideos(@Header("Authorization") String token,
                                                  @Query("limit") int limit, @Query("offset") int offset);

    @GET("api/tutors/{tutorId}/videos")
    Single<MyVideosModel> getMyVideos(@Header("Authorization") String token, @Path("tutorId") int tutorId,
                                      @Query("limit") int limit, @Query("offset") int offset);

    @DELETE("api/videos/{videoId}")
    Single<BaseResponseModel> deleteVideo(@Header("Authorization") String token, @Path("videoId") String videoId);
}
