/*
 * Declares the Retrofit service interface the provider app uses to talk to its backend. Each
 * method maps one HTTP endpoint to a Call whose reply body is converted into the model class named
 * in its return type. Most calls are form-encoded POSTs, and many carry the caller's access_token
 * plus trailing device_type, oryxhub_version and language fields. File uploads use multipart
 * requests, and a few endpoints use GET query strings or PATCH. Nothing runs until a Retrofit
 * instance builds an implementation and the caller executes or enqueues the returned Call, and no
 * state is kept between calls, so each authenticated request needs the token passed in by its
 * caller.
 */
package com.app.oryxre_provider.network;

import com.app.oryxre_provider.model.AcceptedJobModel;
import com.app.oryxre_provider.model.AccountsModel;
import com.app.oryxre_provider.model.BankInformationModel;
import com.app.oryxre_provider.model.BlockedUserModel;
import com.app.oryxre_provider.model.ChangeJobStatusApiModel;
import com.app.oryxre_provider.model.CountryListModel;
import com.app.oryxre_provider.model.DefaultModel;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.model.EWalletModel;
import com.app.oryxre_provider.model.FirebaseAuthModel;
import com.app.oryxre_provider.model.HistoryModel;
import com.app.oryxre_provider.model.JobDetailModel;
import com.app.oryxre_provider.model.JobRequestsModel;
import com.app.oryxre_provider.model.LandingApiModel;
import com.app.oryxre_provider.model.LedgerApiModel;
import com.app.oryxre_provider.model.MyMoneyModel;
import com.app.oryxre_provider.model.PayoutsModel;
import com.app.oryxre_provider.model.PendingRequestModel;
import com.app.oryxre_provider.model.ProfileModel;
import com.app.oryxre_provider.model.ReceivedInCashApiModel;
import com.app.oryxre_provider.model.ReportTargetModel;
import com.app.oryxre_provider.model.ResendOtpResponseModel;
import com.app.oryxre_provider.model.RouteEtaModel;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.model.ServiceModel;
import com.app.oryxre_provider.model.SignupModel;
import com.app.oryxre_provider.model.StartJobModel;
import com.app.oryxre_provider.model.SubCategoryModel;
import com.app.oryxre_provider.model.TellAFriendModel;
import com.app.oryxre_provider.model.UpdateVersion;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit reads these annotations by reflection, so each method's verb, relative path, encoding
 * and field names form the wire contract. Renaming a Java parameter is harmless, but changing an
 * annotation string changes what the server receives. Paths are relative and resolve against the
 * base URL chosen when the Retrofit instance is built. A returned Call can be executed or enqueued
 * only once; clone it to send the same request again.
 */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("users/signup")
    Call<SignupModel> userSignup(@Field("email") String email,
                                 @Field("password") String password,
                                 @Field("device_token") String device_token,
                                 @Field("device_type") String device_type,
                                 @Field("signup_type") String signup_type,
                                 @Field("service_provider") String service_provider,
                                 @Field("socialmedia_id") String socialmedia_id,
                                 @Field("user_type") String user_type,
                                 @Field("user_image") String user_image,
                                 @Field("username") String username,
                                 @Field("dob") String dob,
                                 @Field("gender") String gender,
                                 @Field("account_type") String accountType,
                                 @Field("first_name") String first_name,
                                 @Field("last_name") String last_name,
                                 @Field("mobile_unique_id") String oryxProviderVersion,
                                 @Field("oryxhub_version") String version,
                                 @Field("language") String language);

    /**
     * Mirrors userSignup field for field, except that the mode goes out as signin_type instead of
     * signup_type and service_provider sits later in the order. Both return SignupModel, so one
     * parsing path serves either flow. As in userSignup, null arguments are dropped from the form.
     */
    @FormUrlEncoded
    @POST("users/signin")
    Call<SignupModel> userSignin(@Field("email") String email,
                                 @Field("password") String password,
                                 @Field("device_token") String device_token,
                                 @Field("device_type") String device_type,
                                 @Field("signin_type") String signin_type,
                                 @Field("socialmedia_id") String socialmediaId,
                                 @Field("user_type") String userType,
                                 @Field("user_image") String userImage,
                                 @Field("service_provider") String service_provider,
                                 @Field("username") String username,
                                 @Field("dob") String dob,
                                 @Field("gender") String gender,
                                 @Field("account_type") String accountType,
                                 @Field("first_name") String first_name,
                                 @Field("last_name") String last_name,
                                 @Field("mobile_unique_id") String oryxProviderVersion,
                                 @Field("oryxhub_version") String version,
                                 @Field("language") String language);

    /**
     * Needs no token. The three values travel as URL query parameters on a GET, and Retrofit
     * URL-encodes each one and omits any that are null.
     */
    @GET("countries")
    Call<CountryListModel> getCountryList(@Query("device_type") String device_type, @Query("oryxhub_version") String version, @Query("language") String language);

    /**
     * Besides the number fields that resendOtp and callForOtp send, this call also sends code and
     * is_firebase. Every value is a String, so numeric flags must be turned into text by the
     * caller.
     */
    @FormUrlEncoded
    @POST("api/v1/users/add_phone_number")
    Call<SignupModel> addNumber(@Field("access_token") String access_token, @Field("country_code") String country_code,
                                @Field("phone_number") String phone_number, @Field("code") String code, @Field("application_mode") String application_mode,
                                @Field("device_type") String device_type, @Field("oryxhub_version") String version, @Field("language") String language,
                                @Field("is_firebase") String isFirebase);

    /**
     * Takes the same fields as callForOtp but posts them to a different path. Both parse into
     * ResendOtpResponseModel, so a caller can handle either reply with one callback type.
     */
    @FormUrlEncoded
    @POST("api/v1/users/resend_otp")
    Call<ResendOtpResponseModel> resendOtp(@Field("access_token") String access_token, @Field("country_code") String country_code,
                                           @Field("phone_number") String phone_number, @Field("application_mode") String application_mode,
                                           @Field("device_type") String device_type, @Field("oryxhub_version") String version,
                                           @Field("language") String language);

    /**
     * Adds a fixed Cache-control: no-cache request header on top of the fields resendOtp sends.
     * The annotation sets the header, so it cannot be changed per call.
     */
    @FormUrlEncoded
    @Headers("Cache-control: no-cache")
    @POST("api/v1/users/calling")
    Call<ResendOtpResponseModel> callForOtp(@Field("access_token") String access_token, @Field("country_code") String country_code,
                                            @Field("phone_number") String phone_number, @Field("application_mode") String application_mode,
                                            @Field("device_type") String device_type, @Field("oryxhub_version") String version,
                                            @Field("language") String language);

    /**
     * Submits the entered code as otp, with is_verify as a separate string flag. The reply is a
     * SignupModel, the same type addNumber returns, so the caller can refresh its stored user from
     * either call.
     */
    @FormUrlEncoded
    @POST("api/v1/users/otp_verify")
    Call<SignupModel> verifyNumber(@Field("access_token") String access_token, @Field("otp") String otp, @Field("device_type") String device_type,
                                   @Field("oryxhub_version") String version, @Field("language") String language,
                                   @Field("is_verify") String isVerify);

    @Multipart
    @POST("users/update_profile")
    Call<SignupModel> createProfile(@Part("access_token") RequestBody access_token, @Part("fullname") RequestBody fullname,
                                    @Part("gender") RequestBody gender, @Part("dob") RequestBody dob,
                                    @Part("invitation_code") RequestBody invitation_code, @Part("country_name") RequestBody country_name,
                                    @Part("remove_pic") RequestBody remove_pic, @Part("country_id") RequestBody country_id,
                                    @Part("first_name") RequestBody first_name, @Part("last_name") RequestBody last_name,
                                    @Part("about") RequestBody about,
                                    @Part MultipartBody.Part user_image, @Part("device_type") RequestBody device_type,
                                    @Part("oryxhub_version") RequestBody oryxProviderVersion, @Part("service_provider_type") RequestBody service_provider_type,
                                    @Part("language") RequestBody language);

    //for edit profile
    @Multipart
    @POST("users/update_profile")
    Call<SignupModel> editProfile(@Part("access_token") RequestBody access_token, @Part("fullname") RequestBody fullname,
                                  @Part("gender") RequestBody gender, @Part("dob") RequestBody dob,
                                  @Part("invitation_code") RequestBody invitation_code, @Part("country_name") RequestBody country_name,
                                  @Part("remove_pic") RequestBody remove_pic, @Part("country_id") RequestBody country_id,
                                  @Part("edit_profile") RequestBody edit_profile, @Part("first_name") RequestBody first_name,
                                  @Part("last_name") RequestBody last_name, @Part("about") RequestBody about,
                                  @Part MultipartBody.Part user_image, @Part("device_type") RequestBody device_type,
                                  @Part("oryxhub_version") RequestBody oryxProviderVersion, @Part("language") RequestBody language);

    /**
     * Form-encoded variant with no file. user_image is a plain string field here. remove_pic,
     * country_id, first_name, last_name, about and service_provider_type are not sent at all.
     * Because the content type differs, the server receives a urlencoded body instead of a
     * multipart one.
     */
    @FormUrlEncoded
    @POST("users/update_profile")
    Call<SignupModel> createProfileEmptyPic(@Field("access_token") String access_token, @Field("fullname") String fullname,
                                            @Field("gender") String gender, @Field("dob") String dob,
                                            @Field("invitation_code") String invitation_code,
                                            @Field("country_name") String country_name,
                                            @Field("user_image") String user_image, @Field("device_type") String device_type,
                                            @Field("oryxhub_version") String oryxProviderVersion, @Field("language") String language);

    /**
     * Sends mobile_unique_id alongside the token. The reply is parsed as DemoModel, like the other
     * calls here that return that type.
     */
    @FormUrlEncoded
    @POST("users/mobile_logout")
    Call<DemoModel> logout(@Field("access_token") String access_token, @Field("mobile_unique_id") String mobile_unique_id,
                           @Field("device_type") String device_type, @Field("oryxhub_version") String version,
                           @Field("language") String language);


    /**
     * Takes no access_token, so it needs no session. The value sent as mobile_unique_id comes from
     * the parameter named gcmKey.
     */
    @FormUrlEncoded
    @POST("users/app_install")
    Call<DemoModel> sendDeviceToken(@Field("device_token") String device_token, @Field("device_type") String device_type, @Field("user_type") String user_type,
                                    @Field("mobile_unique_id") String gcmKey, @Field("oryxhub_version") String version,
                                    @Field("language") String language);


    /**
     * Latitude and longitude are Strings, so the caller decides their format and precision, and
     * Retrofit only URL-encodes them. Passing null for job_id leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("locations/update_location")
    Call<DemoModel> updateLocation(@Field("access_token") String access_token,
                                   @Field("latitude") String latitude, @Field("longitude") String longitude,
                                   @Field("time_zone") String time_zone, @Field("device_type") String device_type,
                                   @Field("oryxhub_version") String version, @Field("job_id") String job_id,
                                   @Field("language") String language);


    /**
     * service_type is a boxed Integer: null omits the field, and a number is sent as its decimal
     * text. getUserDetail posts to the same path with user_id instead of access_token. The two
     * calls parse the reply into different models; this one uses ProfileModel.
     */
    @FormUrlEncoded
    @POST("users/get_user_detail")
    Call<ProfileModel> getMyProfileDetail(@Field("access_token") String access_token, @Field("device_type") String device_type,
                                          @Field("oryxhub_version") String version, @Field("service_type") Integer service_type,
                                          @Field("language") String language);

    /**
     * Looks a user up by user_id and sends no access_token. The reply from the shared
     * users/get_user_detail path is read as SignupModel here, unlike in getMyProfileDetail.
     */
    @FormUrlEncoded
    @POST("users/get_user_detail")
    Call<SignupModel> getUserDetail(@Field("user_id") String user_id, @Field("device_type") String device_type,
                                    @Field("oryxhub_version") String version, @Field("language") String language);

    /**
     * service_type works as in getMyProfileDetail: a null Integer leaves the field out, and any
     * other value is sent as text. The reply is parsed as ServiceListModel.
     */
    @FormUrlEncoded
    @POST("services/service_category_list")
    Call<ServiceListModel> getServiceList(@Field("access_token") String access_token, @Field("device_type") String device_type,
                                          @Field("oryxhub_version") String version, @Field("service_type") Integer service_type,
                                          @Field("language") String language);

    /**
     * category_id is a String, so the caller passes the id in text form; for example, id 12 goes
     * out as "12". Null leaves the field out of the request.
     */
    @FormUrlEncoded
    @POST("services/service_sub_category_list")
    Call<SubCategoryModel> getSubCategory(@Field("access_token") String access_token, @Field("category_id") String category_id,
                                          @Field("device_type") String device_type, @Field("oryxhub_version") String version,
                                          @Field("service_type") Integer service_type, @Field("language") String language);

    /**
     * category_ids is one form field, and Retrofit does not repeat it per id. Any list must
     * already be joined into a single text value by the caller. edit is likewise a free string
     * flag.
     */
    @FormUrlEncoded
    @POST("request/service_proceed")
    Call<SignupModel> selectedServices(@Field("access_token") String access_token, @Field("category_ids") String category_ids,
                                       @Field("edit") String edit, @Field("device_type") String device_type,
                                       @Field("oryxhub_version") String version, @Field("service_type") Integer serviceType,
                                       @Field("language") String language);

    /**
     * Sends four text id numbers and eight file parts in one multipart request. Each file part is
     * a prebuilt MultipartBody.Part whose form name depends on how the caller built it. Any of the
     * eight passed as null is left out. skip and view_profile are text parts. skipUploadDocument
     * posts to the same path form-encoded.
     */
    @Multipart
    @POST("documents/upload_document")
    Call<SignupModel> uploadDocument(@Part("access_token") RequestBody access_token,
                                     @Part("driving_license_number") RequestBody driving_license_number,
                                     @Part("passport_number") RequestBody passport_number, @Part("nic_number") RequestBody nic_number,
                                     @Part("others_number") RequestBody others_number, @Part MultipartBody.Part driving_license_front,
                                     @Part MultipartBody.Part driving_license_back, @Part MultipartBody.Part passport_front,
                                     @Part MultipartBody.Part passport_back, @Part MultipartBody.Part nic_front,
                                     @Part MultipartBody.Part nic_back, @Part MultipartBody.Part other_front, @Part MultipartBody.Part other_back,
                                     @Part("skip") RequestBody skip, @Part("view_profile") RequestBody view_profile,
                                     @Part("device_type") RequestBody deviceType, @Part("oryxhub_version") RequestBody version,
                                     @Part("language") RequestBody language);

    /**
     * Form-encoded twin of uploadDocument. The eight document slots are plain string fields rather
     * than files, so this call can send text or null, which drops the field, but can never attach
     * file contents.
     */
    @FormUrlEncoded
    @POST("documents/upload_document")
    Call<SignupModel> skipUploadDocument(@Field("access_token") String access_token, @Field("driving_license_number") String driving_license_number,
                                         @Field("passport_number") String passport_number, @Field("nic_number") String nic_number,
                                         @Field("others_number") String others_number, @Field("driving_license_front") String driving_license_front,
                                         @Field("driving_license_back") String driving_license_back, @Field("passport_front") String passport_front,
                                         @Field("passport_back") String passport_back, @Field("nic_front") String nic_front, @Field("nic_back") String nic_back,
                                         @Field("other_front") String other_front, @Field("other_back") String other_back, @Field("skip") String skip,
                                         @Field("view_profile") String view_profile, @Field("device_type") String device_type,
                                         @Field("oryxhub_version") String version, @Field("language") String language);

    /**
     * Both notification_type and status are free strings. Nothing here limits their values, and a
     * null drops the field.
     */
    @FormUrlEncoded
    @POST("users/notification_setting")
    Call<SignupModel> emailNotification(@Field("access_token") String access_token, @Field("notification_type") String notification_type,
                                        @Field("status") String status, @Field("device_type") String device_type,
                                        @Field("oryxhub_version") String version, @Field("language") String language);

    /**
     * Sends only the session and client fields and returns a JobRequestsModel. It takes no page
     * parameter, unlike payouts and the history calls.
     */
    @FormUrlEncoded
    @POST("request/current_job")
    Call<JobRequestsModel> getJobs(@Field("access_token") String access_token, @Field("device_type") String device_type,
                                   @Field("oryxhub_version") String version,
                                   @Field("language") String language);

    /**
     * Sends the old email, the new email and the password as fields in the request body, where
     * they are URL-encoded, rather than in the query string. The reply is parsed as DemoModel.
     */
    @FormUrlEncoded
    @POST("users/change_email")
    Call<DemoModel> changeEmail(@Field("access_token") String access_token, @Field("old_email") String old_email,
                                @Field("user_pass") String user_pass, @Field("new_email") String new_email,
                                @Field("device_type") String device_type, @Field("oryxhub_version") String version,
                                @Field("language") String language);

    /**
     * Old and new passwords travel as body fields. Nothing here checks them, so any rule about
     * their content must be enforced by the caller or the server.
     */
    @FormUrlEncoded
    @POST("users/set_new_password")
    Call<DemoModel> changePassword(@Field("access_token") String access_token, @Field("old_password") String old_password,
                                   @Field("new_password") String new_password, @Field("device_type") String device_type,
                                   @Field("oryxhub_version") String version, @Field("language") String language);

    /**
     * Posts the email explicitly along with the token. The address sent is whatever the caller
     * passes, not one read from the session.
     */
    @FormUrlEncoded
    @POST("users/resend_email")
    Call<DemoModel> resendEmail(@Field("access_token") String access_token, @Field("email") String email,
                                @Field("device_type") String device_type, @Field("oryxhub_version") String version,
                                @Field("language") String language);

    /**
     * duty_mode is a String, so whatever toggle value the caller holds must be converted to text
     * before the call. A null drops the field.
     */
    @FormUrlEncoded
    @POST("users/duty_mode")
    Call<DemoModel> changeDutyMode(@Field("access_token") String access_token, @Field("duty_mode") String duty_mode,
                                   @Field("device_type") String device_type, @Field("oryxhub_version") String version,
                                   @Field("language") String language);


    /**
     * The relative URL already holds a key query parameter, and Retrofit appends units, origin,
     * destination and mode after it, so one GET carries all five. The parameter named driving is
     * the one sent as mode. The path resolves against the same base URL as every other method
     * here.
     */
    @GET("api/directions/json?key=YOUR_GOOGLE_MAPS_API_KEY")
    Call<RouteEtaModel> getDistanceDuration(@Query("units") String unit,
                                            @Query("origin") String origin,
                                            @Query("destination") String destination,
                                            @Query("mode") String driving);


    /**
     * Shares the change_job_status path with cancelJob. This call sends change_fixed_price where
     * cancelJob sends cancel_request_region and reason_id, and it parses the reply as
     * AcceptedJobModel rather than DemoModel. Both calls send request_id and job_id together.
     */
    @FormUrlEncoded
    @POST("v1/service_provider_jobs/change_job_status")
    Call<AcceptedJobModel> changeJobStatus(@Field("access_token") String access_token,
                                           @Field("request_id") String request_id,
                                           @Field("job_id") String job_id,
                                           @Field("request_status") String request_status,
                                           @Field("change_fixed_price") String change_fixed_price,
                                           @Field("device_type") String deviceType,
                                           @Field("oryxhub_version") String version,
                                           @Field("application_mode") String applicationMode,
                                           @Field("language") String language);

    /**
     * reason_id is a primitive int, so it is always sent; 0 goes out as "0". The other values are
     * Strings and vanish when null. Since a cancel and a status change post to the same path, they
     * differ only in the fields sent and in request_status.
     */
    @FormUrlEncoded
    @POST("v1/service_provider_jobs/change_job_status")
    Call<DemoModel> cancelJob(@Field("access_token") String access_token,
                              @Field("request_id") String request_id,
                              @Field("job_id") String job_id,
                              @Field("request_status") String request_status,
                              @Field("cancel_request_region") String cancel_request_region,
                              @Field("device_type") String deviceType,
                              @Field("oryxhub_version") String version,
                              @Field("reason_id") int reasonId,
                              @Field("application_mode") String applicationMode,
                              @Field("language") String language);

    /**
     * Sends device_token along with the session fields. The LandingApiModel reply is a different
     * type from the JobRequestsModel that getJobs returns.
     */
    @FormUrlEncoded
    @POST("users/get_active_job")
    Call<LandingApiModel> getActiveJob(@Field("access_token") String access_token,
                                       @Field("device_token") String device_token,
                                       @Field("device_type") String device_type,
                                       @Field("oryxhub_version") String version,
                                       @Field("language") String language);

    /**
     * Multipart upload of one signature file for a job. The caller must build the signature part
     * with its form name. A null part is skipped, in which case only the text parts are sent.
     * skipSignature posts to the same path as a urlencoded form.
     */
    @Multipart
    @POST("request/signature_api")
    Call<DemoModel> sendSignature(@Part("access_token") RequestBody access_token,
                                  @Part("job_id") RequestBody job_id,
                                  @Part MultipartBody.Part signature,
                                  @Part("device_type") RequestBody device_type,
                                  @Part("oryxhub_version") RequestBody version,
                                  @Part("language") RequestBody language);

    /**
     * Form-encoded twin of sendSignature with no file field. The server receives only the token,
     * job_id and the client fields.
     */
    @FormUrlEncoded
    @POST("request/signature_api")
    Call<DemoModel> skipSignature(@Field("access_token") String access_token, @Field("job_id") String job_id,
                                  @Field("device_type") String device_type,
                                  @Field("oryxhub_version") String version,
                                  @Field("language") String language);

    /**
     * Returns AccountsModel, the same type the six-String deleteAccount overload gets back from
     * request/change_primary_status.
     */
    @FormUrlEncoded
    @POST("request/account_list")
    Call<AccountsModel> getAccountList(@Field("access_token") String access_token, @Field("device_type") String device_type,
                                       @Field("oryxhub_version") String version,
                                       @Field("language") String language);

    /**
     * page_number is a primitive int, so it is always sent and cannot be omitted; page 2 goes out
     * as page_number=2. getMyMoney and getHistory take their page as a String, which can be null.
     * filter_type is a free string.
     */
    @FormUrlEncoded
    @POST("request/payout")
    Call<PayoutsModel> payouts(@Field("access_token") String access_token, @Field("filter_type") String filter_type,
                               @Field("page_number") int page_number, @Field("device_type") String device_type,
                               @Field("oryxhub_version") String version,
                               @Field("language") String language);

    //This api is use for target
    @FormUrlEncoded
    @POST("request/report_and_target")
    Call<ReportTargetModel> getTarget(@Field("access_token") String access_token, @Field("graph_type") String graph_type,
                                      @Field("device_type") String device_type,
                                      @Field("oryxhub_version") String version,
                                      @Field("language") String language);

    //This api is use for forgot password
    @FormUrlEncoded
    @Headers("Cache-control: no-cache")
    @POST("users/forget_password")
    Call<DemoModel> forgotPassword(@Field("email") String email, @Field("service_provider") String service_provider,
                                   @Field("device_type") String device_type, @Field("oryxhub_version") String version,
                                   @Field("language") String language);

    //api for get job detail
    @FormUrlEncoded
    @POST("request/get_request_detail_byid")
    Call<JobDetailModel> getJobDetail(@Field("access_token") String access_token, @Field("request_id") String request_id,
                                      @Field("device_type") String device_type,
                                      @Field("oryxhub_version") String version,
                                      @Field("language") String language);

    //api for withdraw amount
    @FormUrlEncoded
    @POST("request/withdraw_amount")
    Call<DemoModel> withdrawAmount(@Field("access_token") String access_token, @Field("amount") String amount,
                                   @Field("currency") String currency, @Field("account_id") String account_id,
                                   @Field("current_currency_rate") String current_currency_rate,
                                   @Field("application_mode") String application_mode,
                                   @Field("device_type") String device_type,
                                   @Field("oryxhub_version") String version,
                                   @Field("language") String language);

    //api for get my money
    @FormUrlEncoded
    @POST("request/my_money")
    Call<MyMoneyModel> getMyMoney(@Field("access_token") String access_token, @Field("page_number") String page_number,
                                  @Field("filter_type") String filter_type, @Field("device_type") String device_type,
                                  @Field("oryxhub_version") String version,
                                  @Field("language") String language);

    //api for get history
    @FormUrlEncoded
    @POST("request/user_history")
    Call<HistoryModel> getHistory(@Field("access_token") String access_token, @Field("page_number") String page_number,
                                  @Field("device_type") String device_type, @Field("oryxhub_version") String version,
                                  @Field("service_type") Integer serviceType, @Field("language") String language);

    //api for block unblock user
    @FormUrlEncoded
    @POST("request/block_api_user")
    Call<DemoModel> blockUnblock(@Field("access_token") String access_token,
                                 @Field("other_user_id") String other_user_id,
                                 @Field("block_status") String block_status,
                                 @Field("device_type") String device_type, @Field("oryxhub_version") String version,
                                 @Field("language") String language);


    /**
     * One path serves both starting and stopping a job. The job_status string says which, and
     * job_id and request_id are always sent together. The reply is parsed as StartJobModel.
     */
    @FormUrlEncoded
    @POST("request/start_job")
    Call<StartJobModel> startStopJob(@Field("access_token") String access_token,
                                     @Field("job_id") String job_id,
                                     @Field("request_id") String request_id,
                                     @Field("job_status") String job_status,
                                     @Field("application_mode") String applicationMode,
                                     @Field("device_type") String deviceType,
                                     @Field("oryxhub_version") String version,
                                     @Field("language") String language);

    //    api for send fix price
    @FormUrlEncoded
    @POST("request/send_offer")
    Call<DemoModel> sendFixPrice(@Field("access_token") String access_token, @Field("request_id") String request_id,
                                 @Field("fixed_price") String fixed_price, @Field("user_fixed_price") String user_fixed_price,
                                 @Field("device_type") String device_type,
                                 @Field("oryxhub_version") String version,
                                 @Field("language") String language);

    //api for send feedback to user
    @FormUrlEncoded
    @POST("request/send_feedback")
    Call<DemoModel> sendFeedBack(@Field("access_token") String access_token, @Field("other_user_id") String other_user_id,
                                 @Field("message") String message, @Field("service_category_id") String service_category_id,
                                 @Field("rating") String rating, @Field("request_id") String requestId,
                                 @Field("job_id") String jobId,
                                 @Field("device_type") String deviceType,
                                 @Field("oryxhub_version") String version, @Field("language") String language);

    /**
     * There are two deleteAccount overloads, and Java picks this one when given four Strings. The
     * six-String overload below posts to request/change_primary_status instead, so adding two
     * arguments changes which endpoint is called.
     */
    @FormUrlEncoded
    @POST("users/delete_account")
    Call<DemoModel> deleteAccount(@Field("access_token") String access_token, @Field("device_type") String device_type,
                                  @Field("oryxhub_version") String version,
                                  @Field("language") String language);

    // changes the primary status of a bank account
    @FormUrlEncoded
    @POST("request/change_primary_status")
    Call<AccountsModel> deleteAccount(@Field("access_token") String access_token, @Field("status") String status,
                                      @Field("account_id") String account_id, @Field("device_type") String device_type,
                                      @Field("oryxhub_version") String version,
                                      @Field("language") String language);

    /**
     * Identifies the service by service_category_id alone, sent as text; a null leaves it out. The
     * reply is parsed as DemoModel.
     */
    @FormUrlEncoded
    @POST("request/delete_sp_service")
    Call<DemoModel> deleteService(@Field("access_token") String access_token, @Field("service_category_id") String service_category_id,
                                  @Field("device_type") String device_type, @Field("oryxhub_version") String version,
                                  @Field("language") String language);

    /**
     * Sends only the session and client fields and parses the reply as TellAFriendModel.
     */
    @FormUrlEncoded
    @POST("request/tell_friend")
    Call<TellAFriendModel> tellAFriend(@Field("access_token") String access_token, @Field("device_type") String device_type,
                                       @Field("oryxhub_version") String version,
                                       @Field("language") String language);

    //for select withdrawal type
    @FormUrlEncoded
    @POST("users/skip")
    Call<SignupModel> selectWithdrawalType(@Field("access_token") String access_token,
                                           @Field("device_type") String device_type,
                                           @Field("oryxhub_version") String version,
                                           @Field("withdrawal_type") Integer withdrawalType,
                                           @Field("language") String language);

    //for skip account
    @FormUrlEncoded
    @POST("users/skip")
    Call<SignupModel> skipAccount(@Field("access_token") String access_token,
                                  @Field("device_type") String device_type,
                                  @Field("oryxhub_version") String version,
                                  @Field("language") String language);

    /**
     * Like tellAFriend, sends only the session and client fields, and parses the reply as
     * BankInformationModel.
     */
    @FormUrlEncoded
    @POST("users/bank_informations")
    Call<BankInformationModel> bankInfromation(@Field("access_token") String access_token,
                                               @Field("device_type") String device_type,
                                               @Field("oryxhub_version") String version,
                                               @Field("language") String language);

    /**
     * Unlike many calls here, it sends no device_type or oryxhub_version. page_number is a String,
     * so null omits it, whereas payouts always sends its int page.
     */
    @FormUrlEncoded
    @POST("request/e_wallet")
    Call<EWalletModel> getEwalletHistory(@Field("access_token") String access_token, @Field("filter_type") String filter_type,
                                         @Field("page_number") String page_number, @Field("language") String language);

    //for get blocked users
    @FormUrlEncoded
    @POST("request/block_user_list")
    Call<BlockedUserModel> getBlockedUsers(@Field("access_token") String access_token,
                                           @Field("device_type") String device_type,
                                           @Field("oryxhub_version") String version,
                                           @Field("language") String language);


    @FormUrlEncoded
    @POST("v1/withdraw_requests")
    Call<DefaultModel> withdrawRequest(@Field("access_token") String access_token);

    /**
     * Sends two version strings, sp_version and oryxhub_version, from separate parameters, so
     * callers fill both. The reply is parsed as UpdateVersion.
     */
    @FormUrlEncoded
    @POST("users/mobile_version")
    Call<UpdateVersion> updateApp(@Field("device_type") String device_type, @Field("access_token") String access_token,
                                  @Field("sp_version") String sp_version, @Field("oryxhub_version") String version,
                                  @Field("language") String language);

    /**
     * Here the parameter named sp_version is sent under the field name version, and
     * oryxhub_version is not sent at all. The field order also differs from updateApp, with the
     * token first.
     */
    @FormUrlEncoded
    @POST("users/cancel_mobile_version")
    Call<DefaultModel> cancelUpdateApp(@Field("access_token") String access_token, @Field("version") String sp_version,
                                       @Field("device_type") String device_type, @Field("language") String language);

    /**
     * Uses PATCH with a form body on the v1/users path. dont_show_pop_up is a boxed Integer, so
     * null omits it and 1 is sent as "1".
     */
    @FormUrlEncoded
    @PATCH("v1/users")
    Call<DefaultModel> dontShowReachLocationPopup(@Field("access_token") String accessToken,
                                                  @Field("dont_show_pop_up") Integer dontShowPopUp,
                                                  @Field("language") String language);

    /**
     * is_near_by is a primitive int and always sent. eta is a String and dropped when null, so the
     * flag still reaches the server when no estimate is passed.
     */
    @FormUrlEncoded
    @POST("v1/service_provider_jobs/mark_near_by")
    Call<DefaultModel> markNearBy(@Field("access_token") String accessToken,
                                  @Field("job_id") String jobId,
                                  @Field("is_near_by") int isNearBy,
                                  @Field("eta") String eta,
                                  @Field("language") String language);


    /**
     * A GET whose every value, the token included, is a query parameter. The fixed no-cache header
     * tells OkHttp and any HTTP cache not to serve a stored copy without checking the server, so
     * each page request reaches the backend.
     */
    @GET("v1/ledgers")
    @Headers("Cache-control: no-cache")
    Call<LedgerApiModel> getLedgerdata(
            @Query("access_token") String accessToken,
            @Query("filter_type") String filterType,
            @Query("page") String page,
            @Query("language") String language);

    /**
     * Reads the v1/withdraw_requests path with GET, the same path withdrawRequest POSTs to. Only
     * the token is sent, as a query parameter.
     */
    @GET("v1/withdraw_requests")
    Call<PendingRequestModel> getPendingRequests(
            @Query("access_token") String accessToken
    );

    /**
     * The id fills the {id} path segment, so id 42 sends PATCH v1/jobs/42. A null id makes
     * Retrofit throw IllegalArgumentException while building the request. The other values go in
     * the form body, and null Integer fields are left out.
     */
    @FormUrlEncoded
    @PATCH("v1/jobs/{id}")
    Call<ChangeJobStatusApiModel> makeSpJobStatusChanges(
            @Path("id") Integer id,
            @Field("access_token") String accessToken,
            @Field("sp_job_status") Integer jobStatus,
            @Field("is_user_connected") Integer isUserConnected,
            @Field("language") String language
    );

    /**
     * A PATCH with job_id as a boxed Integer in the body. collectedCash, by contrast, sends job_id
     * as a String to request/payment_collect.
     */
    @FormUrlEncoded
    @PATCH("v1/payment_methods")
    Call<ReceivedInCashApiModel> paymentReceivedInCash(@Field("access_token") String accessToken,
                                                       @Field("job_id") Integer jobId,
                                                       @Field("language") String language);

    /**
     * A plain GET with the token and language as query parameters. The reply is parsed as
     * FirebaseAuthModel.
     */
    @GET("v1/firebase")
    Call<FirebaseAuthModel> getFirebaseAuthCredentials(
            @Query("access_token") String accessToken,
            @Query("language") String language
    );

    /**
     * payment_collect is a string flag sent together with job_id. Here the parameter named
     * oryxProviderVersion is the one sent as oryxhub_version.
     */
    @FormUrlEncoded
    @POST("request/payment_collect")
    Call<DemoModel> collectedCash(@Field("access_token") String accessToken,
                                  @Field("job_id") String jobId,
                                  @Field("payment_collect") String paymentCollect,
                                  @Field("device_type") String deviceType,
                                  @Field("oryxhub_version") String oryxProviderVersion,
                                  @Field("application_mode") String application_mode,
                                  @Field("language") String language);


    /**
     * All eleven values are Strings sent as form fields, both dates included, so their text format
     * is set by the caller. Any value passed as null is dropped from the form.
     */
    @FormUrlEncoded
    @POST("request/add_qualification")
    Call<SignupModel> addQualification(@Field("access_token") String accessToken,
                                       @Field("work_exp_year") String workExpYear,
                                       @Field("work_exp_month") String workExpMonth,
                                       @Field("highest_qualification") String highestQualification,
                                       @Field("date_of_joing") String dateOfJoining,
                                       @Field("date_of_leaving") String dateOfLeaving,
                                       @Field("certificate_title") String certificateTitle,
                                       @Field("certificate_url") String certificateUrl,
                                       @Field("device_type") String deviceType,
                                       @Field("oryxhub_version") String version,
                                       @Field("language") String language);

    /**
     * Multipart request with ten file parts. The caller must build each with its own form name,
     * and any part left null is skipped, so only the supplied certificates go up. prices and the
     * currency values are text parts, and service_type is a RequestBody here rather than an
     * Integer.
     */
    @Multipart
    @POST("request/add_sp_service")
    Call<DemoModel> addServiceDetail(@Part("access_token") RequestBody accessToken,
                                     @Part("prices") RequestBody prices,
                                     @Part("exp_year") RequestBody expYear,
                                     @Part("exp_month") RequestBody expMonth,
                                     @Part("document_status") RequestBody documentStatus,
                                     @Part("front_title") RequestBody frontTitle,
                                     @Part("current_currency_rate") RequestBody currencyRate,
                                     @Part("user_currency_name") RequestBody currencyName,
                                     @Part("service_category_name") RequestBody serviceCategoryName,
                                     @Part("category_id") RequestBody categoryId,
                                     @Part MultipartBody.Part personal_certi,
                                     @Part MultipartBody.Part clearance_certi,
                                     @Part MultipartBody.Part liablity_certi,
                                     @Part MultipartBody.Part other_certi1,
                                     @Part MultipartBody.Part other_certi2,
                                     @Part MultipartBody.Part other_certi3,
                                     @Part MultipartBody.Part other_certi4,
                                     @Part MultipartBody.Part other_certi5,
                                     @Part MultipartBody.Part other_certi6,
                                     @Part MultipartBody.Part certi7,
                                     @Part("device_type") RequestBody deviceType,
                                     @Part("oryxhub_version") RequestBody version,
                                     @Part("service_type") RequestBody serviceType,
                                     @Part("language") RequestBody language);

    /**
     * Uploads no files. Certificates go as one string field, certification_json, so any list must
     * be serialized to text before the call. This call sends a singular price field, where
     * addServiceDetail sends prices.
     */
    @FormUrlEncoded
    @POST("services/edit_sp_service")
    Call<ServiceModel> editService(@Field("access_token") String accessToken,
                                   @Field("category_id") String CategoryId,
                                   @Field("service_category_name") String serviceCategoryName,
                                   @Field("price") String price,
                                   @Field("exp_year") String expYear,
                                   @Field("exp_month") String expMonth,
                                   @Field("certification_json") String certification,
                                   @Field("document_status") String documentStatus,
                                   @Field("device_type") String deviceType,
                                   @Field("oryxhub_version") String version,
                                   @Field("language") String language);

    //add target api
    @FormUrlEncoded
    @POST("users/set_target")
    Call<DemoModel> addTarget(@Field("access_token") String accessToken,
                              @Field("target_type") String targetType,
                              @Field("target_amount") String targetAmount,
                              @Field("device_type") String deviceType,
                              @Field("oryxhub_version") String version,
                              @Field("language") String language);


    /**
     * The first of two addAccount overloads on the same path. It takes twenty text parts and two
     * file parts, bank_statement and driving_front. Java picks an overload by its argument list,
     * so the argument count decides which set of parts is sent.
     */
    @Multipart
    @POST("request/add_sp_bank_account")
    Call<DemoModel> addAccount(@Part("access_token") RequestBody access_token,
                               @Part("first_name") RequestBody first_name,
                               @Part("last_name") RequestBody last_name,
                               @Part("dob") RequestBody dob,
                               @Part("address") RequestBody address,
                               @Part("country_code") RequestBody country_code,
                               @Part("application_mode") RequestBody application_mode,
                               @Part("city") RequestBody city,
                               @Part("state") RequestBody state,
                               @Part("postal_code") RequestBody postal_code,
                               @Part("country") RequestBody country,
                               @Part("currency") RequestBody currency,
                               @Part("routing_number") RequestBody routing_number,
                               @Part("bank_code") RequestBody bank_code,
                               @Part("branch_code") RequestBody branch_code,
                               @Part("ssn_last_4") RequestBody ssn_last_4,
                               @Part("account_number") RequestBody account_number,
                               @Part MultipartBody.Part bank_statement,
                               @Part MultipartBody.Part driving_front,
                               @Part("device_type") RequestBody device_type,
                               @Part("oryxhub_version") RequestBody version,
                               @Part("language") RequestBody language);

    /**
     * The second overload, with sixteen text parts that include sort_code and primary_status, and
     * a single file part, driving_front. Null parts of either kind are skipped.
     */
    @Multipart
    @POST("request/add_sp_bank_account")
    Call<DemoModel> addAccount(@Part("access_token") RequestBody access_token,
                               @Part("currency") RequestBody currency,
                               @Part("country_code") RequestBody countryCode,
                               @Part("first_name") RequestBody first_name,
                               @Part("last_name") RequestBody last_name,
                               @Part("address") RequestBody address,
                               @Part("city") RequestBody city,
                               @Part("state") RequestBody state,
                               @Part("account_number") RequestBody accountNumber,
                               @Part("postal_code") RequestBody postalCode,
                               @Part("sort_code") RequestBody sortCode,
                               @Part("dob") RequestBody dob,
                               @Part("primary_status") RequestBody primaryStatus,
                               @Part MultipartBody.Part driving_front,
                               @Part("device_type") RequestBody device_type,
                               @Part("oryxhub_version") RequestBody version,
                               @Part("language") RequestBody language);


    @Multipart
    @POST("users/mena_bank_account")
    Call<DemoModel> addAcountNew(@PartMap Map<String, RequestBody> params,
                                 @Part MultipartBody.Part front_document,
                                 @Part MultipartBody.Part back_document,
                                 @Part MultipartBody.Part user_profile_picture,
                                 @Part MultipartBody.Part bank_statement,
                                 @Part("device_type") RequestBody deviceType,
                                 @Part("oryxhub_version") RequestBody version,
                                 @Part("language") RequestBody language);

}
