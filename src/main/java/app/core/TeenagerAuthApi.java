/*
 * Performs two requests through a ChildQrApiService created once on first use: fetching a QR
 * authorisation URL, and verifying a user's input against a session. Each request attaches a
 * LoginParamsInterceptor built from the caller's params and executes the call. Every failure
 * becomes a BiliPassportException: I/O or parse errors, unsuccessful HTTP responses, a null body,
 * or a non-zero "code" field.
 */
package app.core;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.lib.passport.BiliPassportApi;
import com.bilibili.lib.passport.BiliPassportException;
import com.bilibili.lib.passport.LoginParamsInterceptor;
import com.bilibili.lib.passport.QRAuthUrl;
import com.bilibili.okretro.BiliApiParseException;
import com.bilibili.okretro.ServiceGenerator;
import com.bilibili.okretro.call.BiliCall;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.ui.main.children.ChildQrApiService;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;

import tv.danmaku.android.log.BLog;

public class TeenagerAuthApi {
    private static final String TAG = "v10";

    /**
     * volatile lets the double-checked creation in getService publish a fully built service to
     * other threads.
     */
    private static volatile ChildQrApiService service;

    private static ChildQrApiService getService() {
        if (service == null) {
            // Locks on BiliPassportApi.class, so creation contends with any other code
            // synchronising on that class object.
            synchronized (BiliPassportApi.class) {
                if (service == null) {
                    service = ServiceGenerator.createService(ChildQrApiService.class);
                }
            }
        }
        return service;
    }

    public static QRAuthUrl requestAuthUrl(HashMap<String, String> params, String deviceCode, int platformId) throws BiliPassportException {
        // Build.DEVICE is sent as the device name, together with the buvid from TvUtils.
        String deviceName = Build.DEVICE;

        Response<JSONObject> response = null;
        try {
            BiliCall<JSONObject> call =  getService().teenagerAuthCode(deviceCode, deviceName, TvUtils.getBuvid(), platformId);
            LoginParamsInterceptor interceptor = new LoginParamsInterceptor(params);
            call.setRequestAddit(interceptor);
            response = call.execute();
        } catch (IOException e) {
            BLog.e(TAG, "arAuthUrlNew e: " + e);
            throw new BiliPassportException(e);
        } catch (BiliApiParseException e) {
            BLog.e(TAG, "arAuthUrlNew e: " + e);
            throw new BiliPassportException(e);
        }

        // isSuccessful is false outside HTTP 200 to 299; the exception then carries the HTTP
        // status code.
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
        // A zero code means success; any other value is thrown as its string form.
        if (code != 0) {
            BLog.e(TAG, "arAuthUrlNew code: " + code);
            throw new BiliPassportException(String.valueOf(code));
        }
        // The body's "data" object is converted to a QRAuthUrl and returned.
        return body.getObject("data", QRAuthUrl.class);
    }

    public static boolean verifyTeenager(HashMap<String, String> params, String userInput, String deviceCode, String sessionId) throws BiliPassportException {
        Response<JSONObject> response = null;
        try {
            BiliCall<JSONObject> call =  getService().teenagerVerify(userInput, deviceCode, sessionId);
            LoginParamsInterceptor interceptor = new LoginParamsInterceptor(params);
            call.setRequestAddit(interceptor);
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
        // message is read before the check so that a failure can carry both the code and the
        // server message.
        String message = body.getString("message");
        if (code != 0) {
            BLog.e(TAG, "arAuthUrlNew code: " + code);
            throw new BiliPassportException(code, message);
        }else{
            // This method never returns false: it either returns true or throws.
            return true;
        }
    }
}
