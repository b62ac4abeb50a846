/*
 * Describes the device for resolve requests, combining identifiers from a host-supplied delegate
 * with the OS level and model from Build. getCurrent builds one instance on first use and caches
 * it in a static field. So setDelegate must be called before that first call, and later delegate
 * changes or other contexts do not affect the cached values. toJsonString and fromJsonObject use
 * the same keys, so a serialized instance can be read back.
 */
package com.bilibili.lib.media.resolver.params;

import android.content.Context;
import android.os.Build;

import app.core.Logger8;

import org.json.JSONException;
import org.json.JSONObject;

import com.bilibili.lib.media.resolver.resolve.ResolveApi;

public class DeviceInfo {
    //系统SDK版本
    private int os;
    //运行设备
    private String device;
    //设备型号
    private String model;
    //分辨率json
    private JSONObject resolutionJson;
    //buvid
    private String buvid;
    //应用构建Id
    private String build;
    //客户端标识
    private String mobiApp;

    public static void setDelegate(DeviceInfoDelegate delegate) {
        DeviceInfo.delegate = delegate;
    }

    public static DeviceInfo getCurrent(Context context) {
        DeviceInfo instance = currentInstance;
        if (instance == null) {
            // Without a delegate the first call throws IllegalStateException; once an instance is
            // cached, the delegate is no longer consulted.
            if (delegate != null) {
                instance = new DeviceInfo();
                instance.buvid = delegate.getBuvid7();
                instance.build = delegate.build();
                instance.mobiApp = delegate.getMobiApp4();
                instance.resolutionJson = delegate.getResolutionJson(context);
                instance.os = Build.VERSION.SDK_INT;
                instance.model = Build.MODEL;
                instance.device = "android";
            } else {
                throw new IllegalStateException("null delegate");
            }
        }
        // Storing an already cached instance again changes nothing; only the first build matters
        // here.
        currentInstance = instance;
        return instance;

    }

    private static DeviceInfo currentInstance;
    private static DeviceInfoDelegate delegate;

    public interface DeviceInfoDelegate {
        String getBuvid7();

        String getMobiApp4();

        //获取APP构建BUILD
        String build();

        //获取App的分辨率
        JSONObject getResolutionJson(Context context);

    }

    public String getBuild() {
        return build;
    }

    public String getBuvid() {
        return buvid;
    }

    public String getDevice() {
        return device;
    }

    public String getMobiApp() {
        return mobiApp;
    }

    public String getModel() {
        return model;
    }

    public int getOs() {
        return os;
    }

    public String getResolution() {
        // Height comes first, so {"h":1080,"w":1920} gives "1080x1920"; missing keys give empty
        // strings, so {} gives "x". resolutionJson must be non-null, which fromJsonObject does not
        // ensure when "resolution" is absent.
        return resolutionJson.optString("h") + "x" + resolutionJson.optString("w");
    }

    public String toJsonString() throws Exception {
        JSONObject data = new JSONObject();
        {
            data.put("buvid", buvid);
            data.put("build", build);
            data.put("mobi_app", mobiApp);
            data.put("device", device);
            data.put("os", os);
            data.put("resolution", resolutionJson);
            data.put("model", model);
        }
        // The JSON is logged only when the resolver options have debug turned on.
        if (ResolveApi.getOptions().debug) {
            Logger8.info("DeviceInfo", data.toString());
        }
        return data.toString();
    }

    public void fromJsonObject(JSONObject data) throws JSONException {
        // optString yields "" and optInt yields 0 for missing keys, so absent fields become empty
        // values rather than null.
        this.buvid = data.optString("buvid");
        this.build = data.optString("build");
        this.mobiApp = data.optString("mobi_app");
        this.device = data.optString("device");
        this.os = data.optInt("os");
        this.resolutionJson = data.optJSONObject("resolution");
        this.model = data.optString("model");
    }
}
