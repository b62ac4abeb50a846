/*
 * Makes blocking calls to the family and teenager-mode QR endpoints and turns every failure into a
 * BiliPassportException. Each public method builds a call on one shared TeenagerApiService,
 * attaches a LoginParamsInterceptor that carries the caller's params, and executes the call on the
 * calling thread. It then checks four things in order: the transport, the HTTP status, a non-null
 * body and a JSON "code" of 0. The auth-code methods return the body's "data" as a QRAuthUrl, and
 * the verify methods return true.
 */
package com.galrator.tv.yst.api;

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
     * Created lazily and shared by all methods. It is volatile so that the double-checked locking
     * in getApiService hands other threads a fully built instance.
     */
    private static volatile TeenagerApiService sAuthService;

    /**
     * The unlocked read skips the monitor once the service exists. The second check inside the
     * lock stops two threads that both saw null from each creating a service. The lock is
     * BiliPassportApi.class, so it is shared with any code that synchronizes on that class.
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

    public static QRAuthUrl getAuthUrl(HashMap<String, String> params, String accessKey, String source) throws BiliPassportException {
        Response<JSONObject> response;
        try {
            // The caller's access key, BiliConfig.touristAccessKey and the device buvid become the
            // query parameters of the family auth-code request.
            BiliCall<JSONObject> call = getApiService().authCode(accessKey, BiliConfig.touristAccessKey, TvUtils.getBuvid());
            // The interceptor has to be set before execute() so that the params map reaches this
            // request.
            call.setRequestAddit(new LoginParamsInterceptor(params));
            response = call.execute();
        } catch (IOException e) {
            BLog.e(TAG, "arAuthUrlNew e: " + e);

            throw new BiliPassportException(e);
        } catch (BiliApiParseException e) {
            BLog.e(TAG, "arAuthUrlNew e: " + e);

            throw new BiliPassportException(e);
        }

        // A status outside 2xx is reported by its number before the body is read.
        if (!response.isSuccessful()) {
            BLog.e(TAG, "arAuthUrlNew response: " + response.code());

            throw new BiliPassportException(response.code());
        }

        JSONObject body = response.body();
        if (body == null) {
            BLog.e(TAG, "arAuthUrlNew body: " + body);

            throw new BiliPassportException("body is null");
        }

        // The HTTP call succeeded but the service rejected it: a non-zero "code" becomes the
        // exception message, so a code of 5 gives the message "5".
        Integer code = body.getInteger("code");
        if (code != 0) {
            BLog.e(TAG, "arAuthUrlNew code: " + code);

            throw new BiliPassportException(String.valueOf(code));
        }
        // This line is reached only when code is 0. fastjson maps the "data" object onto QRAuthUrl
        // and gives null if the body has no "data" key.
        return body.getObject("data", QRAuthUrl.class);
    }

    /**
     * Follows the same flow and checks as getAuthUrl against the teenager endpoint. The request
     * carries authToken, Build.DEVICE, the buvid, and tmpAction as teenager_action.
     */
    public static QRAuthUrl getTeenagerAuthUrl(HashMap<String, String> params, String authToken, int tmpAction) throws BiliPassportException {
        Response<JSONObject> response;
        try {
            BiliCall<JSONObject> call = getApiService().teenagerAuthCode(authToken, Build.DEVICE, TvUtils.getBuvid(), tmpAction);
            call.setRequestAddit(new LoginParamsInterceptor(params));
            response = call.execute();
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
        if (code != 0) {
            BLog.e(TAG, "arAuthUrlNew code: " + code);

            throw new BiliPassportException(String.valueOf(code));
        }

        return body.getObject("data", QRAuthUrl.class);
    }

    /**
     * Confirms a scanned family QR code, with verifyCode sent as auth_code. It returns true on
     * success and throws otherwise, so the result is never false.
     */
    public static boolean lookupVerifyResult(HashMap<String, String> params, String authToken, String guestAccessKey, String verifyCode) throws BiliPassportException {
        Response<JSONObject> response;
        try {
            BiliCall<JSONObject> call = getApiService().verifyMode(authToken, guestAccessKey, verifyCode);
            call.setRequestAddit(new LoginParamsInterceptor(params));
            response = call.execute();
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
        Integer code = body.getInteger("code");
        // The message is read before the code check so that a non-zero code can be thrown together
        // with the server's text. The auth-code methods keep only the code.
        String msg = body.getString("message");
        if (code != 0) {
            BLog.e(TAG, "arAuthUrlNew code: " + code);
            throw new BiliPassportException(code, msg);
        }
        return true;
    }

    /**
     * Teenager-mode counterpart of lookupVerifyResult. It posts to the teenager confirm endpoint
     * and has the same checks and the same true-or-throw result.
     */
    public static boolean lookupVerifyTeenagerResult(HashMap<String, String> params, String authToken, String guestAccessKey, String verifyCode) throws BiliPassportException {
        Response<JSONObject> response;
        try {
            BiliCall<JSONObject> call = getApiService().teenagerVerify(authToken, guestAccessKey, verifyCode);
            call.setRequestAddit(new LoginParamsInterceptor(params));
            response = call.execute();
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

        Integer code = body.getInteger("code");
        String msg = body.getString("message");
        if (code != 0) {
            BLog.e(TAG, "arAuthUrlNew code: " + code);

            throw new BiliPassportException(code, msg);
        }
        return true;
    }
}
