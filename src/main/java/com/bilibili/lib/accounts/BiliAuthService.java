/*
 * Declares the passport account HTTP endpoints as a Retrofit-style interface whose methods return
 * a BiliCall wrapping a GeneralResponse, resolved against the host in @BaseUrl. The calls cover
 * guest registration, fetching a key and the server timestamp, login by password, SMS code or
 * carrier token, SMS registration, token refresh, delayed and immediate revocation, and OAuth info
 * and access-token exchange. Every method is annotated with AuthInterceptor, so each request
 * passes through that interceptor before it is sent. Most form POSTs pair fixed @Field values with
 * a trailing @FieldMap for extra parameters, and EntryParamsMap builds such a map from a list of
 * CookieInfo.ParamEntry.
 */
package com.bilibili.lib.accounts;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bilibili.api.base.util.ParamsMap;
import com.bilibili.lib.accounts.model.AInfoQuick;
import com.bilibili.lib.accounts.model.AuthInfo;
import com.bilibili.lib.accounts.model.AuthKey;
import com.bilibili.lib.accounts.model.AuthorizeCode;
import com.bilibili.lib.accounts.model.CodeInfo;
import com.bilibili.lib.accounts.model.CookieInfo;
import com.bilibili.lib.accounts.model.OAuthInfo;
import com.bilibili.lib.accounts.model.SmsInfo;
import com.bilibili.lib.accounts.model.TInfoLogin;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.RequestInterceptor;
import com.bilibili.okretro.call.BiliCall;

import java.util.List;
import java.util.Map;

import retrofit2.http.BaseUrl;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Oauth服务
 *
 */
@Keep
@BaseUrl("https://passport.bilibili.com")
public interface BiliAuthService {

    /**
     * Takes no arguments and is a plain GET; the payload is parsed as AuthKey.
     */
    @RequestInterceptor(AuthInterceptor.class)
    @GET("/x/passport-login/web/key")
    BiliCall<GeneralResponse<AuthKey>> getKeyV2();

    /**
     * The first argument is sent under the form key "dt" even though the Java parameter is named
     * platform, so the wire key is set by the annotation. The payload is typed Object, so callers
     * get no typed model and must read the result themselves.
     */
    @RequestInterceptor(AuthInterceptor.class)
    @FormUrlEncoded
    @POST("/x/passport-user/guest/reg")
    BiliCall<GeneralResponse<Object>> getGuestId(
            @Field("dt") String platform,
            @Field("device_info") String deviceInfo
    );

    /**
     * A GET with no arguments whose payload is typed Object, so the timestamp is not parsed into a
     * dedicated model here.
     */
    @RequestInterceptor(AuthInterceptor.class)
    @GET("/x/passport-login/timestamp")
    BiliCall<GeneralResponse<Object>> getServerTs();

    /**
     * The whole form body comes from the one map argument, so an empty map posts a form with no
     * fields. The payload is parsed as TInfoLogin.
     */
    @RequestInterceptor(AuthInterceptor.class)
    @FormUrlEncoded
    @POST("/x/passport-login/type")
    BiliCall<GeneralResponse<TInfoLogin>> getLoginType(
            @FieldMap Map<String, String> body);

    /**
     * 带有验证码登录
     *
     * @param username 用户名
     * @param password 用户密码
     * @param captcha  验证码
     */
    @RequestInterceptor(AuthInterceptor.class)
    @FormUrlEncoded
    @POST("/api/v2/oauth2/login")
    BiliCall<GeneralResponse<AuthInfo>> signInWithVerify(
            @Field("username") String username,
            @Field("password") String password,
            @Field("captcha") String captcha);

    /**
     * 刷新token
     *
     * @param accessToken  AccessToken
     * @param refreshToken RefreshToken
     * @param sts          sts
     * @param params       附加参数
     */
    @RequestInterceptor(AuthInterceptor.class)
    @FormUrlEncoded
    @POST("/x/passport-login/oauth2/refresh_token")
    BiliCall<GeneralResponse<AuthInfo>> refreshTokenV2(
            @Field("access_key") String accessToken,
            @Field("refresh_token") String refreshToken,
            @Field("sts") String sts,
            @FieldMap Map<String, String> params);

    /**
     * Oauth授权结果
     *
     * @param accessToken 授权令牌AccessToken
     * @param targetSubid 待授权子账号subId
     * @param targetAppkey 目标appkey
     * @return Account执行结果
     */
    @RequestInterceptor(AuthInterceptor.class)
    @FormUrlEncoded
    @POST("/api/oauth2/authorizeByApp")
    BiliCall<GeneralResponse<AuthorizeCode>> authorizeByApp(
            @Field("access_token") String accessToken,
            @Field("target_subid") String targetSubid,
            @Field("target_appkey") String targetAppkey,
            @Field("package") String packageName,
            @Field("signature") String signature);

    /**
     * 快速登陆，使用运营商流量登陆
     *
     * @param token    运营商返回的token
     */
    @RequestInterceptor(AuthInterceptor.class)
    @FormUrlEncoded
    @POST("/x/passport-quick-login/login")
    BiliCall<GeneralResponse<AInfoQuick>> loginQuick(
            @Field("token") String token,
            @Field("carrier") String carrier,
            @Field("auth_code") String authCode,
            @Field("device_meta") String deviceMeta,
            @Field("dt") String dt,
            @Field("from_pv") String from_pv,
            @Field("from_url") String from_url,
            @Field("login_session_id") String login_session_id,
            @Field("spm_id") String spm_id,
            @Field("device_tourist_id") String device_tourist_id,
            @Field("extend") String extendMap,
            @FieldMap Map<String, String> params
    );

    /**
     * 发送登录短信验证码
     *
     * @param cid 国家码
     * @param tel 手机号
     */
    @RequestInterceptor(AuthInterceptor.class)
    @FormUrlEncoded
    @POST("/x/passport-login/sms/send")
    BiliCall<GeneralResponse<SmsInfo>> sendLoginSms(
            @Field("cid") String cid,
            @Field("tel") String tel,
            @Field("login_session_id") String login_session_id,
            @Field("spm_id") String spm_id,
            @Field("device_tourist_id") String device_tourist_id,
            @Field("extend") String extendMap,
            @FieldMap Map<String, String> params
    );

    /**
     * Sends the same field set as registerBySms, from cid through extend plus the extra map. It
     * posts to the SMS login path instead and parses the payload as AuthInfo rather than CodeInfo.
     * The code argument is the SMS code the user received, and captchaKey goes with it in the same
     * request.
     */
    @RequestInterceptor(AuthInterceptor.class)
    @FormUrlEncoded
    @POST("/x/passport-login/login/sms")
    BiliCall<GeneralResponse<AuthInfo>> loginSms(
            @Field("cid") String cid,
            @Field("tel") String tel,
            @Field("code") String code,
            @Field("captcha_key") String captchaKey,
            @Field("device_meta") String deviceMeta,
            @Field("dt") String dt,
            @Field("scene") String scene,
            @Field("from_pv") String from_pv,
            @Field("from_url") String from_url,
            @Field("login_session_id") String login_session_id,
            @Field("spm_id") String spm_id,
            @Field("device_tourist_id") String device_tourist_id,
            @Field("extend") String extendMap,
            @FieldMap Map<String, String> params
    );

    /**
     * A password login on the passport-login path that carries device and tracking fields plus an
     * extra map. Unlike signInWithVerify it has no captcha field and uses a different path,
     * although both parse into AuthInfo.
     */
    @RequestInterceptor(AuthInterceptor.class)
    @FormUrlEncoded
    @POST("/x/passport-login/oauth2/login")
    BiliCall<GeneralResponse<AuthInfo>> login(
            @Field("username") String userName,
            @Field("password") String password,
            @Field("device_meta") String deviceMeta,
            @Field("dt") String dt,
            @Field("from_pv") String from_pv,
            @Field("from_url") String from_url,
            @Field("login_session_id") String login_session_id,
            @Field("spm_id") String spm_id,
            @Field("device_tourist_id") String device_tourist_id,
            @Field("extend") String extendMap,
            @FieldMap Map<String, String> params
    );

    /**
     * 短信验证码注册
     */
    @RequestInterceptor(AuthInterceptor.class)
    @FormUrlEncoded
    @POST("/x/passport-user/reg/sms")
    BiliCall<GeneralResponse<CodeInfo>> registerBySms(
            @Field("cid") String cid,
            @Field("tel") String tel,
            @Field("code") String code,
            @Field("captcha_key") String captchaKey,
            @Field("device_meta") String deviceMeta,
            @Field("dt") String dt,
            @Field("scene") String scene,
            @Field("from_pv") String from_pv,
            @Field("from_url") String from_url,
            @Field("login_session_id") String login_session_id,
            @Field("spm_id") String spm_id,
            @Field("device_tourist_id") String device_tourist_id,
            @Field("extend") String extendMap,
            @FieldMap Map<String, String> params);


    /**
     * Java picks between the two delayRevoke overloads by argument count. This five-argument form
     * sends no "sts" field, and both overloads post to the same confirm/refresh path.
     */
    @RequestInterceptor(AuthInterceptor.class)
    @FormUrlEncoded
    @POST("/x/passport-login/confirm/refresh")
    BiliCall<GeneralResponse<Void>> delayRevoke(@Field("access_key") String accessToken,
                                                @Field("mid") String mid,
                                                @Field("session") String session,
                                                @FieldMap Map<String, String> extension,
                                                @Field("revoke_api") String revoke_api);

    /**
     * The same request as the five-argument overload, with one extra form field "sts" taken from
     * the last argument. Callers that pass six arguments get this variant, and the GeneralResponse
     * carries no payload (Void).
     */
    @RequestInterceptor(AuthInterceptor.class)
    @FormUrlEncoded
    @POST("/x/passport-login/confirm/refresh")
    BiliCall<GeneralResponse<Void>> delayRevoke(@Field("access_key") String accessToken,
                                                @Field("mid") String mid,
                                                @Field("session") String session,
                                                @FieldMap Map<String, String> extension,
                                                @Field("revoke_api") String revoke_api,
                                                @Field("sts") String s);
    /**
     * 退出接口
     *
     * @param accessToken AccessToken
     * @param mid         用户id
     * @param session     用户session
     * @param extension     扩展参数
     * @return Account执行结果
     */
    @RequestInterceptor(AuthInterceptor.class)
    @FormUrlEncoded
    @POST("/x/passport-login/revoke")
    BiliCall<GeneralResponse<Void>> signOut(
            @Field("access_key") String accessToken,
            @Field("mid") String mid,
            @Field("session") String session,
            @FieldMap Map<String, String> extension);

    /**
     * An overload of signOut that posts to the same revoke path and adds a "revoke_api" form field
     * after the extension map. Overload resolution by argument count decides whether that field is
     * sent at all.
     */
    @RequestInterceptor(AuthInterceptor.class)
    @FormUrlEncoded
    @POST("/x/passport-login/revoke")
    BiliCall<GeneralResponse<Void>> signOut(
            @Field("access_key") String accessToken,
            @Field("mid") String mid,
            @Field("session") String session,
            @FieldMap Map<String, String> extension,
            @Field("revoke_api") String revoke_api);

    /**
     * 获取用户Oauth信息(平台)
     *
     * @param accessToken accessToken
     */
    @RequestInterceptor(AuthInterceptor.class)
    @GET("/x/passport-login/oauth2/info")
    BiliCall<GeneralResponse<OAuthInfo>> oauthInfoV2(
            @Query("access_key") String accessToken,
            @QueryMap Map<String, String> params);

    /**
     * 获取授权Token
     *
     * @param code         授权码
     * @param grantType   鉴权方式
     * @param params       附加参数
     * @return 授权Token
     */
    @RequestInterceptor(AuthInterceptor.class)
    @FormUrlEncoded
    @POST("/x/passport-login/oauth2/access_token")
    BiliCall<GeneralResponse<AuthInfo>> acquireAccessTokenV2(
            @Query("code") String code,
            @Query("grant_type") String grantType,
            @FieldMap Map<String, String> params);
    /**
     * 获取授权Token
     *
     * @param code         授权码
     * @param grantType   鉴权方式
     * @param localId      本地账号id
     * @param biliLocalId 主账号id
     * @return 授权Token
     */
    @RequestInterceptor(AuthInterceptor.class)
    @GET("/api/v2/oauth2/access_token")
    BiliCall<GeneralResponse<AuthInfo>> acquireAccessToken(
            @Query("code") String code,
            @Query("grant_type") String grantType,
            @Query("local_id") String localId,
            @Query("bili_local_id") String biliLocalId
    );

    /**
     * 由键值对列表构造的参数表
     */
    class EntryParamsMap extends ParamsMap {

        /**
         * Starts with no entries, for callers that fill it later through putParams.
         */
        public EntryParamsMap() {
        }

        public EntryParamsMap(@NonNull List<CookieInfo.ParamEntry> extension) {
            // Passes the entry count to ParamsMap's int constructor before any entry is added.
            super(extension.size());
            // Walks the list in order and adds each entry through putParams rather than a raw put.
            // That way every pair goes through ParamsMap's own insertion method, whatever rules it
            // applies to repeated keys.
            for (CookieInfo.ParamEntry entry : extension) {
                putParams(entry.key, entry.value);
            }
        }
    }
}
