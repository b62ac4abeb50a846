package com.bilibili.lib.passport;

import app.core.AccountCookie;
import app.core.AuthHolder;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.lib.account.model.AuthInfo;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The passport host's sign-in calls for the TV: QR-code login (get a code and its url, then poll
 * it), password and SMS-code login (secrets RSA-encrypted with the web key), third-party and guest
 * login, token info and refresh, and sign-out. BiliPassportApi runs them; the common login params
 * come with each call through LoginParamsInterceptor.
 */
@BaseUrl("https://passport.example")
public interface BiliAuthService {

    /** The RSA key and salt that secrets are sent under. */
    @GET("/x/passport-login/web/key")
    BiliCall<GeneralResponse<AuthKey>> getKeyNew();

    /** What the server knows of a token; fails when the token is no longer valid. */
    @GET("/x/passport-login/oauth2/info")
    BiliCall<GeneralResponse<AccessToken>> tvOauthInfoNew(@Query("access_key") String accessKey);

    /** A new QR-code login: {code, data: {url, auth_code}}. */
    @POST("/x/passport-tv-login/qrcode/auth_code")
    BiliCall<JSONObject> QRAuthUrl();

    @FormUrlEncoded
    @POST("/x/passport-tv-login/qrcode/auth_code")
    BiliCall<JSONObject> QRAuthUrlNew(@Field("platform") String platform,
                                      @Field("login_session_id") String loginSessionId,
                                      @Field("spm_id") String spmId,
                                      @Field("extend") String extend,
                                      @Field("device_tourist_id") String touristId);

    /** Polls a QR-code login: the token once the code was confirmed, an error code before. */
    @FormUrlEncoded
    @POST("/x/passport-tv-login/qrcode/poll")
    BiliCall<GeneralResponse<AccessToken>> QRAuthCodeNew(@Field("auth_code") String authCode,
                                                         @Field("login_session_id") String loginSessionId,
                                                         @Field("spm_id") String spmId,
                                                         @Field("extend") String extend,
                                                         @Field("device_tourist_id") String touristId);

    /** Signs in with a code confirmed on another device. */
    @FormUrlEncoded
    @POST("/x/passport-tv-login/qrcode/sign_in")
    BiliCall<GeneralResponse<AuthInfo>> QRSignNew(@Field("code") String code,
                                                  @Field("grant_type") String grantType);

    @GET("/x/passport-login/oauth2/access_token")
    BiliCall<GeneralResponse<AuthInfo>> acquireAccessToken(@Query("code") String code,
                                                           @Query("grant_type") String grantType,
                                                           @Query("local_id") String localId,
                                                           @Query("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/x/passport-login/oauth2/authorize_by_app")
    BiliCall<GeneralResponse<AuthorizeCode>> authorizeByApp(@Field("access_token") String accessToken,
                                                            @Field("target_subid") String targetSubid,
                                                            @Field("target_appkey") String targetAppKey,
                                                            @Field("package") String packageName,
                                                            @Field("signature") String signature);

    @FormUrlEncoded
    @POST("/x/passport-tv-login/guest/login")
    BiliCall<GeneralResponse<JSONObject>> getGuestLogin(@Field("source") String source,
                                                        @Field("appkey") String appKey,
                                                        @Field("sign") String sign);

    /** Signs in with a token of a partner account. */
    @FormUrlEncoded
    @POST("/x/passport-tv-login/third/login")
    BiliCall<GeneralResponse<AuthHolder>> thirdAuthLogin(@Field("app_id") String appId,
                                                         @Field("provider") String provider,
                                                         @Field("buvid") String buvid,
                                                         @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("/x/passport-login/revoke")
    BiliCall<GeneralResponse<JSONObject>> signOutNew(@Field("mid") String mid,
                                                     @Field("access_key") String accessKey,
                                                     @Field("refresh_token") String refreshToken,
                                                     @Field("session") String session,
                                                     @Field("device_id") String deviceId,
                                                     @Field("source") String source);

    /** Password login; username and password encrypted with the web key. */
    @FormUrlEncoded
    @POST("/x/passport-tv-login/login")
    BiliCall<GeneralResponse<AccessToken>> tvSignInNew(@Field("username") String username,
                                                       @Field("password") String password,
                                                       @Field("captcha_key") String captchaKey,
                                                       @Field("device_id") String deviceId,
                                                       @Field("login_session_id") String loginSessionId,
                                                       @Field("spm_id") String spmId,
                                                       @Field("extend") String extend,
                                                       @Field("device_tourist_id") String touristId);

    @FormUrlEncoded
    @POST("/x/passport-login/oauth2/refresh_token")
    BiliCall<GeneralResponse<AuthInfo>> refreshToken(@Field("access_key") String accessKey,
                                                     @Field("refresh_token") String refreshToken,
                                                     @FieldMap TokenRefreshParams params);

    @FormUrlEncoded
    @POST("/x/passport-login/oauth2/refresh_token")
    BiliCall<GeneralResponse<AuthInfo>> refreshTokenNew(@Field("refresh_token") String refreshToken);

    /** Sends a sign-in code by SMS; the phone number is encrypted with the web key. */
    @FormUrlEncoded
    @POST("/x/passport-tv-login/sms/send")
    BiliCall<GeneralResponse<PhoneAuthCode>> phoneAuthCode(@Field("cid") String countryCode,
                                                           @Field("tel") String tel,
                                                           @Field("captcha") String captcha,
                                                           @Field("device_id") String deviceId,
                                                           @Field("login_session_id") String loginSessionId,
                                                           @Field("spm_id") String spmId,
                                                           @Field("extend") String extend,
                                                           @Field("device_tourist_id") String touristId);

    /** Signs in with the SMS code; the phone number is encrypted with the web key. */
    @FormUrlEncoded
    @POST("/x/passport-tv-login/login/sms")
    BiliCall<GeneralResponse<AccessToken>> authCodeLogin(@Field("cid") String countryCode,
                                                         @Field("tel") String tel,
                                                         @Field("code") String code,
                                                         @Field("captcha_key") String captchaKey,
                                                         @Field("login_session_id") String loginSessionId,
                                                         @Field("spm_id") String spmId,
                                                         @Field("extend") String extend,
                                                         @Field("device_tourist_id") String touristId);

    /** Extra fields sent with a token refresh. */
    class TokenRefreshParams extends HashMap<String, String> {
    }

    /** Refresh fields carrying the account's cookies (name = value), so they are renewed too. */
    class AuthParam extends TokenRefreshParams {

        public AuthParam() {
        }

        public AuthParam(List<AccountCookie.Cookie> cookies) {
            if (cookies != null) {
                for (AccountCookie.Cookie cookie : cookies) {
                    if (cookie != null && cookie.name != null && cookie.value != null) {
                        put(cookie.name, cookie.value);
                    }
                }
            }
        }
    }
}
