/*
 * Collects OS, build, screen, user-agent and app-version details once per process and renders them
 * as a JSON string. getCurrent fills and caches a single instance on its first call. Later calls
 * return that instance unchanged whatever context they pass, so screen size reflects the first
 * call. toJson maps the fields to snake_case keys with fastjson.
 */
package com.galrator.tv.yst.player.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import app.core.UserAgentHelper;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.galrator.tv.yst.support.TvUtils;

public class DeviceInfo {

    public static final String OS_NAME = "android";
    public String os;
    public String osvername;
    public int osvercode;
    public String device_id;
    public String model;
    public String ua;
    public int sw;
    public int sh;
    public String sdpi;
    public String sysDecoderType;
    public String appVersionName;
    public int appVersionCode;
    public String userRank;
    public String deviceType;
    public String deviceId16;
    public String buvid;

    /**
     * Cached result of the first getCurrent call; nothing here resets it.
     */
    private static DeviceInfo currentInstance = null;

    public String toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("os", os);
        jsonObject.put("osvername", osvername);
        jsonObject.put("osvercode", osvercode);
        jsonObject.put("device_id", device_id);
        jsonObject.put("model", model);
        jsonObject.put("ua", ua);
        jsonObject.put("sw", sw);
        jsonObject.put("sh", sh);
        jsonObject.put("sdpi", sdpi);

        //Android 日志型
        jsonObject.put("logcat", false);

        //解码器
        jsonObject.put("sys_decoder_type", sysDecoderType);

        jsonObject.put("app_version_name", appVersionName);
        jsonObject.put("app_version_code", appVersionCode);
        jsonObject.put("user_rank", userRank);

        jsonObject.put("device_type", deviceType);
        // getCurrent never sets deviceId16, so this is null unless a caller assigns it.
        jsonObject.put("device_id_16", deviceId16);
        jsonObject.put("buvid", buvid);

        return jsonObject.toString();
    }

    public static DeviceInfo getCurrent(Context context) {
        DeviceInfo currentInstance = DeviceInfo.currentInstance;
        if (null != currentInstance) {
            return currentInstance;
        }

        DeviceInfo instance = new DeviceInfo();

        instance.os = OS_NAME;
        instance.osvername = Build.VERSION.RELEASE;
        instance.osvercode = Build.VERSION.SDK_INT;
        instance.device_id = Build.ID;
        instance.model = Build.MODEL;

        instance.ua = UserAgentHelper.defaultFullUa();

        // Pixel size comes from the passed context's current display metrics, so the orientation
        // at the first call decides which value is width and which is height.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        instance.sw = metrics.widthPixels;
        instance.sh = metrics.heightPixels;

        //电视apk默认使用 xhdpi
        instance.sdpi = "xhdpi";

        instance.deviceType = "android";

        //NOTE android没有 deviceId16

        instance.buvid = TvUtils.INSTANCE.getBuvid();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            instance.appVersionName = context.getPackageName() + "@" + packageInfo.versionName;
            instance.appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DeviceInfo.currentInstance = instance;
        return instance;
    }
}
