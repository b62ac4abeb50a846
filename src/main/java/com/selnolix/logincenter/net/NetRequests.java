/*
 * Wraps OkHttpUtil's POST as a process-wide singleton that adds a connectivity check and
 * normalizes failures. post returns a ready-made offline result without touching the network, or
 * else delegates to the base class. For any non-2xx result it rewrites the business code: HTTP 400
 * bodies are parsed as a Msg whose code and message replace the result's, and every other failure
 * gets -1000. The client is built with a TokenInterceptor, which itself calls back into this
 * singleton to refresh tokens.
 */
package com.selnolix.logincenter.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.selnolix.logincenter.dataloader.data.Msg;
import com.selnolix.logincenter.dataloader.net.NetResult;
import com.selnolix.logincenter.dataloader.net.OkHttpUtil;
import com.selnolix.logincenter.dataloader.utils.LogUtil;

import java.io.IOException;
import java.util.Map;

public class NetRequests extends OkHttpUtil {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile NetRequests mInstance;
    private final Context mContext;
    private final Gson mGson;

    private NetRequests(Context context) {
        super(context, new TokenInterceptor(context));
        // Keeps the application context, so the singleton does not hold on to an Activity.
        mContext = context.getApplicationContext();
        mGson = new Gson();
    }

    /**
     * Returns true when there is no active network or it is not connected.
     */
    private boolean checkOffLine() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean offLine = (info == null || !info.isConnected());

        return offLine;
    }

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance whatever context they pass.
     */
    public static NetRequests getInstance(Context context) {
        if (mInstance == null) {
            synchronized (NetRequests.class) {
                if (mInstance == null) {
                    mInstance = new NetRequests(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置业务错误码
     *
     * @param result
     */
    private void setBusinessErrorCode(NetResult result) {
        // For a 400 whose body carries a code and a message, the result's business code becomes
        // that code and its response becomes the message text instead of the raw JSON.
        if (result.getHttpCode() == 400) {
            //业务错误
            final String response = result.getResponse();
            final Msg msg = mGson.fromJson(response, Msg.class);
            result.setBusinessCode(msg.getCode());
            result.setResponse(msg.getMessage());
            LogUtil.vChen("", "reset business error mBusinessCode to: " + msg.getCode());
        } else {
            //网络错误
            result.setBusinessCode(-1000);
        }
    }

    @Override
    public boolean isSuccess(NetResult result) {
        boolean business = false;
        if (result == null) {
            return business;
        }
        // -1 marks a result with no HTTP status; only codes 200 through 299 count as success, so
        // 3xx and 4xx are failures too.
        if (result.getHttpCode() == -1) {
            //网络错误
            business = false;
        } else {
            final int code = result.getHttpCode();
            if (code >= 200 && code < 300) {
                business = true;
            }
        }
        return business;
    }

    @Override
    public NetResult post(String url, String params) throws IOException {
        return post(url, params, null);
    }

    @Override
    public NetResult post(String url, String params, Map headers) throws IOException {

        if (checkOffLine()) {
            // Offline shortcut built from -1000, -1002 and a fixed text, returned without making a
            // request.
            return new NetResult(-1000, -1002, "DEVICE_OFF_LINE");
        }

        final NetResult result = super.post(url, params, headers);
        if (!isSuccess(result)) {
            setBusinessErrorCode(result);
        }
        return result;
    }

    /**
     * destroy the instance to collect memory
     * 主动释放单例
     */
    public void destroy() {
        // Clears only the static reference; holders of the old instance keep using it, and the
        // next getInstance builds a new one.
        mInstance = null;
    }

}
