/*
 * Wraps TeenagerApiService calls that fetch QR authorization URLs and confirm auth codes for
 * family and teenager modes. Each method attaches the given cookies through LoginParamsInterceptor
 * and executes the call synchronously. It then applies the same checks in order (network or parse
 * failure, non-2xx status, null body, nonzero "code" field) and turns each failure into a
 * BiliPassportException. Only when every check passes does it return the parsed "data" or true.
 * The service instance is created lazily and shared by all methods.
 */
package com.galrator.tv.yst.api.teenager;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.api.BiliConfig;
import com.bilibili.lib.passport.BiliPassportApi;
import com.bilibili.lib.passport.BiliPassportException;
import com.bilibili.lib.passport.LoginParamsInterceptor;
import com.bilibili.lib.passport.QRAuthUrl;
import com.bilibili.okretro.BiliApiParseException;
import com.bilibili.okretro.ServiceGenerator;
import com.bilibili.okretro.call.BiliCall;
import com.galrator.tv.yst.support.TvUtils;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;

import tv.danmaku.android.log.BLog;

public class TeenagerApi {
    private static final String TAG = "TeenagerApi";

    /**
     * volatile so the double-checked read in getApiService sees a fully built service.
     */
    private static volatile TeenagerApiService sAuthService;

    /**
     * Double-checked locking creates the service only once. The lock is BiliPassportApi.class, so
     * it is shared with any other code that synchronizes on that class.
     */
    private static TeenagerApiService getApiService() {
        if (sAuthService == null) {
            synchronized (BiliPassportApi.class) {
                if (sAuthService == null) {
                    sAuthService = ServiceGenerator.createService(TeenagerApiService.class);
                }
            }
        }

        return sAuthService;
    }

    /**
     * Sends mainToken, the tourist access key from BiliConfig as the guest key, and the device
     * buvid. A failure surfaces as the HTTP status or the server code inside the thrown exception.
     */
    public static QRAuthUrl getAuthUrl(HashMap<String, String> cookies, String mainToken, String guestToken) throws BiliPassportException {
        Response<JSONObject> response;
        try {
            BiliCall<JSONObject> authCodeCall = getApiService().authCode(mainToken, BiliConfig.touristAccessKey, TvUtils.getBuvid());
            authCodeCall.setRequestAddit(new LoginParamsInterceptor(cookies));
            response = authCodeCall.execute();
        } catch (IOException e) {
            BLog.e(TAG, "arAuthUrlNew e: " + e);
            throw new BiliPassportException(e);
        } catch (BiliApiParseException e) {
            BLog.e(TAG, "arAuthUrlNew e: " + e);
            throw new BiliPassportException(e);
        }
        if (!response.isSuccessful()) {
            BLog.e(TAG, "arAuthUrlNew response: " + response.code());
            throw new BiliPassportException(response.code());
        }

        JSONObject body = response.body();
        if (body == null) {
            BLog.e(TAG, "arAuthUrlNew body: " + body);
            throw new BiliPassportException("body is null");
        }

        // Only code 0 counts as success. For example, a reply with code 1 throws an exception
        // whose message is "1".
        Integer code = body.getInteger("code");
        if (code.intValue() != 0) {
            BLog.e(TAG, "arAuthUrlNew code: " + code);
            throw new BiliPassportException(String.valueOf(code));
        }

        // fastjson maps the "data" object onto QRAuthUrl.
        return body.getObject("data", QRAuthUrl.class);
    }

    /**
     * Teenager variant of getAuthUrl: it sends Build.DEVICE as the device and action as
     * teenager_action, and sends no guest key.
     */
    public static QRAuthUrl getTeenagerAuthUrl(HashMap<String, String> cookies, String mainToken, int action) throws BiliPassportException {
        Response<JSONObject> response;
        try {
			BiliCall<JSONObject> authCodeCall = getApiService().teenagerAuthCode(mainToken, Build.DEVICE,TvUtils.getBuvid(), action);
			authCodeCall.setRequestAddit(new LoginParamsInterceptor(cookies));
            response = authCodeCall.execute();
        } catch (IOException e) {
            BLog.e(TAG, "arAuthUrlNew e: " + e);
            throw new BiliPassportException(e);
        } catch (BiliApiParseException e) {
            BLog.e(TAG, "arAuthUrlNew e: " + e);
            throw new BiliPassportException(e);
        }
        if (!response.isSuccessful()) {
            BLog.e(TAG, "arAuthUrlNew response: " + response.code());
            throw new BiliPassportException(response.code());
        }

        JSONObject body = response.body();
        if (body == null) {
            BLog.e(TAG, "arAuthUrlNew body: " + body);
            throw new BiliPassportException("body is null");
        }

        Integer code = body.getInteger("code");
        if (code.intValue() != 0) {
            BLog.e(TAG, "arAuthUrlNew code: " + code);
            throw new BiliPassportException(String.valueOf(code));
        }

        return body.getObject("data", QRAuthUrl.class);
    }

    /**
     * Returns true only when the code is 0. Otherwise it throws with the numeric code and the
     * server message, so callers read failure details from the exception and never get a false
     * return.
     */
    public static boolean lookupVerifyResult(HashMap<String, String> cookies, String mainToken, String device, String code) throws BiliPassportException {
        Response<JSONObject> response;
        try {
            BiliCall<JSONObject> authCodeCall = getApiService().verifyMode(mainToken, device, code);
            authCodeCall.setRequestAddit(new LoginParamsInterceptor(cookies));
            response = authCodeCall.execute();
        } catch (IOException e) {
            BLog.e(TAG, "executeTvAccessKeyCallNew e: " + e);
            throw new BiliPassportException(e);
        } catch (BiliApiParseException e) {
            BLog.e(TAG, "executeTvAccessKeyCallNew e: " + e);
            throw new BiliPassportException(e);
        }
        if (!response.isSuccessful()) {
            BLog.e(TAG, "arAuthUrlNew response: " + response.code());
            throw new BiliPassportException(response.code());
        }

        JSONObject body = response.body();
        if (body == null) {
            BLog.e(TAG, "arAuthUrlNew body: " + body);
            throw new BiliPassportException("body is null");
        }

        Integer resultCode = body.getInteger("code");
        String message = body.getString("message");
        if (resultCode.intValue() != 0) {
            BLog.e(TAG, "arAuthUrlNew code: " + resultCode);
            throw new BiliPassportException(resultCode.intValue(), message);
        }

        return true;
    }

    /**
     * Same flow and checks as lookupVerifyResult, but against the teenager confirm endpoint.
     */
    public static boolean lookupVerifyTeenagerResult(HashMap<String, String> cookies, String mainToken, String device, String code) throws BiliPassportException {
        Response<JSONObject> response;
        try {
        	BiliCall<JSONObject> authCodeCall = getApiService().teenagerVerify(mainToken, device, code);
			authCodeCall.setRequestAddit(new LoginParamsInterceptor(cookies));
            response = authCodeCall.execute();
        } catch (IOException e) {
            BLog.e(TAG, "executeTvAccessKeyCallNew e: " + e);
            throw new BiliPassportException(e);
        } catch (BiliApiParseException e) {
            BLog.e(TAG, "executeTvAccessKeyCallNew e: " + e);
            throw new BiliPassportException(e);
        }
        if (!response.isSuccessful()) {
            BLog.e(TAG, "arAuthUrlNew response: " + response.code());
            throw new BiliPassportException(response.code());
        }

        JSONObject body = response.body();
        if (body == null) {
            BLog.e(TAG, "arAuthUrlNew body: " + body);
            throw new BiliPassportException("body is null");
        }

        Integer resultCode = body.getInteger("code");
        String message = body.getString("message");
        if (resultCode.intValue() != 0) {
            BLog.e(TAG, "arAuthUrlNew code: " + resultCode);
            throw new BiliPassportException(resultCode.intValue(), message);
        }

        return true;
    }

}
