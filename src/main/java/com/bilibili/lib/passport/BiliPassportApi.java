/*
 * Wraps the passport HTTP endpoints in static, blocking calls: each method builds a request on one
 * lazily created BiliAuthService, executes it synchronously and turns transport, parse, HTTP and
 * server-code failures into BiliPassportException. Except for the arAuthUrl methods, every call
 * unwraps the GeneralResponse envelope through parseResponse, and the AuthInfo, AuthHolder and TV
 * token executors also stamp an absolute expiry onto the returned AccessToken. Methods taking a
 * LoginParamsInterceptor attach it before execution so its extra parameters join the request's
 * common ones. The credential sign-ins first fetch an AuthKey with a separate request and encrypt
 * the secret with it before sending.
 */
package com.bilibili.lib.passport;

import android.text.TextUtils;

import app.core.AuthHolder;
import app.core.DeviceInfoUtils;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.api.BiliConfig;
import com.bilibili.lib.account.model.AuthInfo;
import com.bilibili.okretro.BiliApiParseException;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.ServiceGenerator;
import com.bilibili.okretro.call.BiliCall;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Response;

import tv.danmaku.android.log.BLog;

public class BiliPassportApi {

    /**
     * Created once on first use by getAuthService; volatile so the unsynchronized read there sees
     * a fully built instance.
     */
    private static volatile BiliAuthService authService;

    /**
     * Goes through executeCallWithParams, so unlike the other token calls the AccessToken comes
     * back without its expiry stamped.
     */
    static AccessToken tvOauthInfo(String code, LoginParamsInterceptor require) throws BiliPassportException {
        return executeCallWithParams(getAuthService().tvOauthInfoNew(code), require);
    }

    /**
     * Reads the raw JSON envelope instead of GeneralResponse. An HTTP failure throws with the HTTP
     * status as code. A null body or a non-zero "code" throws with code -1, carrying the value
     * only in the message. Otherwise the "data" object is mapped to QRAuthUrl.
     */
    public static QRAuthUrl arAuthUrl() throws BiliPassportException {
        Response<JSONObject> response;
        try {
            response = getAuthService().QRAuthUrl().execute();
        } catch (IOException e) {
            throw new BiliPassportException(e);
        } catch (BiliApiParseException e) {
            throw new BiliPassportException(e);
        }
        if (!response.isSuccessful()) {
            throw new BiliPassportException(response.code());
        }
        JSONObject body = response.body();
        if (body == null) {
            throw new BiliPassportException("body is null");
        }
        int code = body.getInteger("code");
        if (code != 0) {
            throw new BiliPassportException(String.valueOf(code));
        }
        return body.getObject("data", QRAuthUrl.class);
    }

    /**
     * Same request as the five-argument overload, with version, device and channel sent as empty
     * strings.
     */
    public static QRAuthUrl arAuthUrlNew(HashMap<String, String> require, String platform) throws BiliPassportException {
        return arAuthUrlNew(require, platform, "", "", "");
    }


    public static AuthInfo acquireAccessToken(String token, String sign) throws BiliPassportException {
        // Sends the device identifiers from DeviceInfoUtils along with token and sign; no
        // LoginParamsInterceptor is attached here.
        return executeAuthInfoCall(getAuthService().acquireAccessToken(token, sign,DeviceInfoUtils.getBuvid5(),DeviceInfoUtils.getDeviceId()));
    }

    /**
     * 获取二维码令牌
     */

    public static AccessToken arAuthCodeNew(String authCode, String platform, String channel, String extra, LoginParamsInterceptor require) throws BiliPassportException {
        // Through executeTvAccessKeyCall, a successful reply with no data returns null here
        // instead of throwing; an unset tourist id goes out as an empty string.
        return executeTvAccessKeyCall(getAuthService().QRAuthCodeNew(authCode, platform, channel, extra, getTouristIdOrEmpty()), require);

    }

    public static AuthorizeCode authorizeByApp(String jsCode, String appId, String appSecret, String signType, String appSign)
            throws BiliPassportException {
        // The envelope's data is returned as is, with no interceptor and no expiry handling.
        return executeCall(getAuthService().authorizeByApp(jsCode, appId, appSecret, signType, appSign));
    }


    static JSONObject guestLogin(String source, String appKey, String sign) throws BiliPassportException {
        // The envelope's data is returned as an untyped JSONObject.
        return executeCall(getAuthService().getGuestLogin(source, appKey, sign));
    }


    /**
     * Like arAuthUrl but through QRAuthUrlNew, with every failure logged before it is rethrown;
     * the generic Exception catch also wraps runtime errors from the call.
     */
    public static QRAuthUrl arAuthUrlNew(HashMap<String, String> require, String platform, String version, String device, String channel) throws BiliPassportException {
        Response<JSONObject> response = null;
        try {
            BiliCall<JSONObject> jsonObjectBiliCall = getAuthService().QRAuthUrlNew(platform, version, device, channel, getTouristIdOrEmpty());
            // require may be null; LoginParamsInterceptor then adds nothing beyond the default
            // common parameters.
            jsonObjectBiliCall.setRequestAddit(new LoginParamsInterceptor(require));
            response = jsonObjectBiliCall.execute();

        } catch (IOException e) {
            BLog.e("BiliPassportApi", "arAuthUrlNew e: " + e);
            throw new BiliPassportException(e);
        } catch (BiliApiParseException e) {
            BLog.e("BiliPassportApi", "arAuthUrlNew e: " + e);
            throw new BiliPassportException(e);
        } catch (Exception e) {
            BLog.e("BiliPassportApi", "arAuthUrlNew e:" + e);
            throw new BiliPassportException(e);
        }
        // Reaching this point means execute returned, because each catch above throws.
        if (!response.isSuccessful()) {
            BLog.e("BiliPassportApi", "arAuthUrlNew response: " + response.code());

            throw new BiliPassportException(response.code());
        }
        JSONObject body = response.body();
        if (body == null) {
            BLog.e("BiliPassportApi", "arAuthUrlNew body: " + body);
            throw new BiliPassportException("body is null");
        }
        int code = body.getInteger("code");
        if (code != 0) {
            BLog.e("BiliPassportApi", "arAuthUrlNew code: " + code);
            throw new BiliPassportException(String.valueOf(code));
        }
        return body.getObject("data", QRAuthUrl.class);
    }


    static AuthInfo qrSignIn(String appSecret, LoginParamsInterceptor require) throws BiliPassportException {
        // The grant type is fixed to "authorization_code"; the token's expiry is stamped by
        // executeAuthInfoCallWithParams.
        return executeAuthInfoCallWithParams(getAuthService().QRSignNew(appSecret, "authorization_code"), require);
    }


    static AuthHolder thirdAuthLogin2(String appId, String appSecret, String signType, String appSign, LoginParamsInterceptor require) throws BiliPassportException {
        return executeThirdAuthCall(getAuthService().thirdAuthLogin(appId, appSecret, signType, appSign), require);
    }

    /**
     * Same flow as executeAuthInfoCall but for an AuthHolder, reaching the token through
     * authHolder.authInfo; the interceptor is set before execute so it applies to this request.
     */
    private static AuthHolder executeThirdAuthCall(BiliCall<GeneralResponse<AuthHolder>> call, LoginParamsInterceptor require) throws BiliPassportException {
        Response<GeneralResponse<AuthHolder>> response;
        try {
            call.setRequestAddit(require);
            response = call.execute();
        } catch (IOException | BiliApiParseException e) {
            throw new BiliPassportException(e);
        }
        AuthHolder authHolder = parseResponse(response);
        // The Date header is read before the null check and gives the server's clock, not the
        // device's.
        Date date = response.headers().getDate("Date");
        if (authHolder == null) {
            // -2 marks a successful envelope with no data; BiliPassportException.isTokenInvalid
            // counts it as an invalid token.
            throw new BiliPassportException(-2);
        }
        AccessToken token = authHolder.authInfo.accessToken;
        if (token != null) {
            long expiresIn = token.mExpiresIn;
            if (date != null) {
                // Absolute expiry in epoch seconds from the server time, e.g. a Date of 1000 s and
                // mExpiresIn 600 give 1600, so a skewed device clock does not shift it.
                token.mExpires = date.getTime() / 1000 + expiresIn;
            }
            // Without a Date header, a nonzero mExpires already on the token is kept; only zero
            // falls back to the device clock plus mExpiresIn.
            if (token.mExpires == 0) {
                token.mExpires = System.currentTimeMillis() / 1000 + expiresIn;
            }
        }
        return authHolder;
    }

    /**
     * Double-checked locking: the outer check keeps later calls lock-free, and the inner one stops
     * two threads from both creating the service.
     */
    private static BiliAuthService getAuthService() {
        if (authService == null) {
            synchronized (BiliPassportApi.class) {
                if (authService == null) {
                    authService = ServiceGenerator.createService(BiliAuthService.class);
                }
            }
        }
        return authService;
    }

    /**
     * HTTP failure throws with the status code. Code 0 returns data, which can be null. A non-zero
     * code throws with the server's code and message. A null body throws with -1.
     */
    private static <T> T parseResponse(Response<GeneralResponse<T>> response) throws BiliPassportException {
        if (!response.isSuccessful()) {
            BLog.e("BiliPassportApi", "parseObject response: " + response.code());

            throw new BiliPassportException(response.code());
        }
        GeneralResponse<T> body = response.body();
        if (body != null && body.code == 0) {
            return body.data;
        }    BLog.e("BiliPassportApi", "parseObject code: " + (body==null? -1:body.code));

        // non-zero code is not successful, too
        if (body != null) {
            throw new BiliPassportException(body.code, body.message);
        }
        throw new BiliPassportException(-1, "body is null");
    }


    static void signOut(String appId, String appSecret, String signType, String authorization, String appSign, String extra, LoginParamsInterceptor require) throws BiliPassportException {
        // Only success or failure matters here; the unwrapped data is discarded.
        executeCallWithParams(getAuthService().signOutNew(appId, appSecret, signType, authorization, appSign, extra), require);
    }


    /**
     * Unlike the AuthInfo executors, a null AccessToken is only logged and returned, so callers
     * must handle null; expiry is stamped the same way.
     */
    private static AccessToken executeTvAccessKeyCall(BiliCall<GeneralResponse<AccessToken>> call, LoginParamsInterceptor require) throws BiliPassportException {

        Response<GeneralResponse<AccessToken>> response = null;
        try {
            call.setRequestAddit(require);
            response = call.execute();
        } catch (IOException e) {
            BLog.e("BiliPassportApi", "executeTvAccessKeyCallNew e: " + e);
            throw new BiliPassportException(e);
        } catch (BiliApiParseException e) {

            BLog.e("BiliPassportApi", "登录异常，executeTvAccessKeyCallNew e: " + e + "  response：" + response);

            throw new BiliPassportException(e);
        } catch (Exception e) {
            BLog.e("BiliPassportApi", "executeTvAccessKeyCallNew e: " + e);
            throw new BiliPassportException(e);
        }
        AccessToken accessToken = parseResponse(response);
        Date date = response.headers().getDate("Date");
        if (accessToken != null) {
            long expiresIn = accessToken.mExpiresIn;
            if (date != null) {
                accessToken.mExpires = date.getTime() / 1000 + expiresIn;
            }
            if (accessToken.mExpires == 0) {
                accessToken.mExpires = System.currentTimeMillis() / 1000 + expiresIn;
            }

        } else {
            BLog.e("BiliPassportApi", "executeTvAccessKeyCallNew token is null ");

        }
        return accessToken;
    }

    private static AuthInfo executeAuthInfoCallWithParams(BiliCall<GeneralResponse<AuthInfo>> call, LoginParamsInterceptor require) throws BiliPassportException {
        Response<GeneralResponse<AuthInfo>> response;
        try {
            call.setRequestAddit(require);
            response = call.execute();
        } catch (IOException | BiliApiParseException e) {
            throw new BiliPassportException(e);
        }
        AuthInfo authInfo = parseResponse(response);

        Date date = response.headers().getDate("Date");
        if (authInfo == null) {
            throw new BiliPassportException(-2);
        }
        AccessToken token = authInfo.accessToken;
        if (token != null) {
            long expiresIn = token.mExpiresIn;
            if (date != null) {
                token.mExpires = date.getTime() / 1000 + expiresIn;
            }
            if (token.mExpires == 0) {
                token.mExpires = System.currentTimeMillis() / 1000 + expiresIn;
            }
        }
        return authInfo;
    }

    /**
     * Makes two requests in order: fetchAuthKey with the same interceptor, then the sign-in with
     * both token and authCode encrypted by the key. A failed key request throws before sign-in. A
     * missing key sends both values unencrypted.
     */
    static AccessToken tvSignIn(String authCode, String token, String name, String platform, LoginParamsInterceptor require, String s, String point, String extra) throws BiliPassportException {
        AuthKey key = fetchAuthKey(require);
        String encryptToken = key == null ? token : key.encryptPassword(token);
        String encryptAuth = key == null ? authCode : key.encryptPassword(authCode);
        return executeTvAccessKeyCall(getAuthService().tvSignInNew(encryptAuth, encryptToken, name, platform, s, point, extra, getTouristIdOrEmpty()), require);
    }


    /**
     * No interceptor is attached; the token's expiry is stamped by executeAuthInfoCall.
     */
    static AuthInfo refreshToken2(String val, String val2, BiliAuthService.TokenRefreshParams refreshParams) throws BiliPassportException {
        BiliCall<GeneralResponse<AuthInfo>> call = getAuthService().refreshToken(val, val2, refreshParams);
        return executeAuthInfoCall(call);
    }


    /**
     * Only token is encrypted with the fetched key; the other arguments go out as given, and the
     * result is unwrapped with no expiry handling.
     */
    public static PhoneAuthCode getPhoneAuthCode(String s, String token, String name, String platform, LoginParamsInterceptor require, String s1, String point, String extra) throws BiliPassportException {
        AuthKey key = fetchAuthKey(require);
        String realToken = key == null ? token : key.encryptPassword(token);
        return executeCallWithParams(getAuthService().phoneAuthCode(s, realToken, name, platform, s1, point, extra, getTouristIdOrEmpty()), require);

    }

    static AuthInfo refreshTokenWithParams(String accessKey, LoginParamsInterceptor require) throws BiliPassportException {
        BiliCall<GeneralResponse<AuthInfo>> call = getAuthService().refreshTokenNew(accessKey);
        return executeAuthInfoCallWithParams(call, require);
    }

    /**
     * Runs the call, unwraps it, throws -2 when data is null, then stamps the token's expiry; only
     * IO and parse exceptions are wrapped here, unlike executeCall.
     */
    private static AuthInfo executeAuthInfoCall(BiliCall<GeneralResponse<AuthInfo>> call) throws BiliPassportException {
        Response<GeneralResponse<AuthInfo>> response;
        try {
            response = call.execute();
        } catch (IOException | BiliApiParseException e) {
            throw new BiliPassportException(e);
        }
        AuthInfo authInfo = parseResponse(response);
        Date date = response.headers().getDate("Date");
        if (authInfo == null) {
            throw new BiliPassportException(-2);
        }
        AccessToken token = authInfo.accessToken;
        if (token != null) {
            long expiresIn = token.mExpiresIn;
            if (date != null) {
                token.mExpires = date.getTime() / 1000 + expiresIn;
            }
            if (token.mExpires == 0) {
                token.mExpires = System.currentTimeMillis() / 1000 + expiresIn;
            }
        }
        return authInfo;
    }

    /**
     * Fetches the key first and encrypts only the second argument with it before building the
     * call.
     */
    public static AccessToken authCodeLogin(String val, String val2, String val3, String val4, LoginParamsInterceptor require, String s, String str2, String str3) throws BiliPassportException {
        AuthKey key = fetchAuthKey(require);
        String pwd = key == null ? val2 : key.encryptPassword(val2);
        String touristId = getTouristIdOrEmpty();
        BiliCall<GeneralResponse<AccessToken>> response = getAuthService().authCodeLogin(val, pwd, val3, val4, s, str2, str3, touristId);
        return executeTvAccessKeyCall(response, require);
    }

    /**
     * Uses the caller's interceptor, so the key request carries the same extra parameters as the
     * login it serves; null data returns null.
     */
    private static AuthKey fetchAuthKey(LoginParamsInterceptor interceptor) throws BiliPassportException {
        BiliCall<GeneralResponse<AuthKey>> call = getAuthService().getKeyNew();
        return executeCallWithParams(call, interceptor);
    }

    /**
     * Sets the interceptor, executes, and logs and wraps any exception, runtime ones included,
     * before unwrapping through parseResponse.
     */
    private static <T> T executeCallWithParams(BiliCall<GeneralResponse<T>> call, LoginParamsInterceptor interceptor) throws BiliPassportException {
        Response<GeneralResponse<T>> response;
        try {
            call.setRequestAddit(interceptor);
            response = call.execute();
        } catch (IOException e) {
            BLog.e("BiliPassportApi", "executeCallNew e: " + e);
            throw new BiliPassportException(e);
        } catch (BiliApiParseException e) {
            BLog.e("BiliPassportApi", "executeCallNew e: " + e);
            throw new BiliPassportException(e);
        } catch (Exception e) {
            BLog.e("BiliPassportApi", "executeCallNew e: " + e);
            throw new BiliPassportException(e);
        }
        return parseResponse(response);
    }

    /**
     * Same as executeCallWithParams but without an interceptor.
     */
    private static <T> T executeCall(BiliCall<GeneralResponse<T>> call) throws BiliPassportException {
        Response<GeneralResponse<T>> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            BLog.e("BiliPassportApi", "executeCall e: " + e);
            throw new BiliPassportException(e);
        } catch (BiliApiParseException e) {
            BLog.e("BiliPassportApi", "executeCall e: " + e);
            throw new BiliPassportException(e);
        } catch (Exception e) {
            BLog.e("BiliPassportApi", "executeCall e: " + e);
            throw new BiliPassportException(e);
        }
        return parseResponse(response);
    }

    /**
     * Never returns null: an unset or empty BiliConfig.touristId becomes "".
     */
    private static String getTouristIdOrEmpty() {
        return TextUtils.isEmpty(BiliConfig.touristId) ? "" : BiliConfig.touristId;
    }


}
