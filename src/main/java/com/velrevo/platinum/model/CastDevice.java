/*
 * Builds a cast device from a JSON object by copying its string fields and then decoding its
 * capability list into typed Capability objects. The "extra_intersection" string is parsed as
 * JSON, and each string item in its "capability" array is parsed again, routed by its "type" key,
 * and appended to mCapabilities. Parsing failures are logged and never thrown, so a device is
 * always built with whatever capabilities were decoded before the error. The four-argument
 * constructor skips all parsing.
 */
package com.velrevo.platinum.model;

import android.text.TextUtils;

import bl.LogBuilder;
import bl.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velrevo.platinum.api.interfaces.ILogger;
import com.velrevo.platinum.model.extra.capability.Capability;
import com.velrevo.platinum.model.extra.capability.CapabilityAudioEffect;
import com.velrevo.platinum.model.extra.capability.CapabilityCapture;
import com.velrevo.platinum.model.extra.capability.CapabilityChangeResolution;
import com.velrevo.platinum.model.extra.capability.CapabilityDanmaku;
import com.velrevo.platinum.model.extra.capability.CapabilityPlayList;
import com.velrevo.platinum.model.extra.capability.CapabilityPlayer;
import com.velrevo.platinum.model.extra.capability.CapabilitySyncControl;
import com.velrevo.platinum.model.extra.capability.CapabilityVariableSpeed;

import java.util.ArrayList;
import java.util.List;

public class CastDevice {
    public static final String KEY_EXTRA_INTERSECTION = "extra_intersection";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_FRIENDLY_NAME = "friendlyName";
    public static final String KEY_HOST = "host";
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_BILI_DEVICE = "bili_device";
    public static final String TAG = "CastDevice";

    public String mUuid;
    public String mFriendlyName;
    public String mHost;
    public String mExtra;
    public String mExtraIntersection;

    public String mBiliDevice;

    /**
     * Filled only by parseCapability during JSON construction; getCapabilitiesIntersection returns
     * this same list, so changes made by callers are seen here.
     */
    public List<Capability> mCapabilities = new ArrayList<>();


    public CastDevice(JSONObject castDevice) {
        mUuid = castDevice.getString(KEY_UUID);
        mFriendlyName = castDevice.getString(KEY_FRIENDLY_NAME);
        mHost = castDevice.getString(KEY_HOST);
        mExtra = castDevice.getString(KEY_EXTRA);
        mExtraIntersection = castDevice.getString(KEY_EXTRA_INTERSECTION);
        mBiliDevice = castDevice.getString(KEY_BILI_DEVICE);

        Logger.info(TAG, mFriendlyName + " mExtraIntersection " + mExtraIntersection);

        mCapabilities.clear();

        // Any exception in parsing is caught so a malformed intersection string cannot abort
        // construction; if Logger.logger is null the warning is dropped silently.
        try {
            parseExtraIntersection(mExtraIntersection);
        }
        catch (Exception e) {
            String message = LogBuilder.builder("parseExtraIntersection failed, ").append(mFriendlyName).toString();
            ILogger logger = Logger.logger;
            if (logger != null) {
                logger.w(TAG, message, e);
            }
        }
    }

    /**
     * Empty or null input returns early with no capabilities and no log line.
     */
    private void parseExtraIntersection(String extraIntersection) {
        if (TextUtils.isEmpty(extraIntersection)) {
            return;
        }

        JSONObject extraJson = JSON.parseObject(extraIntersection);
        if (extraJson == null) {
            Logger.warn(TAG, "parseObject failed");
            return;
        }

        Object capability = extraJson.get("capability");
        // A missing "capability" key gives null, which also fails this check, so it is logged as
        // "not array" the same way as a wrong type.
        if (!(capability instanceof JSONArray)) {
            Logger.warn(TAG, LogBuilder.builder("capability not array ").append(mFriendlyName).toString());
            return;
        }

        JSONArray capabilityArray = (JSONArray) capability;
        for (int i = 0; i < capabilityArray.size(); i++) {
            Object item = capabilityArray.get(i);
            // Items must be JSON text inside a string; nested objects or numbers in the array are
            // skipped without a log, e.g. ["{\"type\":\"c_danmaku\"}", {"type":"c_danmaku"}]
            // yields one capability.
            if (item instanceof String) {
                String string = (String) item;
                // Errors from this parse, or a null result, are not caught per item: they
                // propagate to the constructor's catch and end the loop, so later items are lost.
                JSONObject capabilityObject = JSON.parseObject(string);
                String type = capabilityObject.getString("type");
                Logger.info(TAG, mFriendlyName + " type " + type + ", string " + capabilityObject.toJSONString());
                // The per-item try means one bad capability is logged and skipped while the loop
                // continues with the rest.
                if (!TextUtils.isEmpty(type)) {
                    try {
                        parseCapability(capabilityObject);
                    }
                    catch (Exception e) {
                        String message = LogBuilder.builder("parseCapability failed, ").append(mFriendlyName).toString();
                        ILogger logger = Logger.logger;
                        if (logger != null) {
                            logger.w(TAG, message, e);
                        }
                    }
                }
            }
        }

        Logger.info(TAG, mFriendlyName + " total capability " + mCapabilities.size());
    }

    /**
     * Maps each known type string to its Capability class and adds at most one entry per call;
     * unknown types are logged and dropped, and a repeated type adds a second entry. The caller
     * has already rejected a null or empty type, which the switch would not accept.
     */
    private void parseCapability(JSONObject capability) {
        String type = capability.getString("type");
        Capability capability1;
        switch (type) {
            case "c_sync_control":
                capability1 = JSON.toJavaObject(capability, CapabilitySyncControl.class);
                break;
            case "c_real_cast":
                capability1 = JSON.toJavaObject(capability, CapabilityCapture.class);
                break;
            case "c_media_player":
                capability1 = JSON.toJavaObject(capability, CapabilityPlayer.class);
                break;
            case "c_play_list":
                capability1 = JSON.toJavaObject(capability, CapabilityPlayList.class);
                break;
            case "c_variable_speed":
                capability1 = JSON.toJavaObject(capability, CapabilityVariableSpeed.class);
                break;
            case "c_danmaku":
                capability1 = JSON.toJavaObject(capability, CapabilityDanmaku.class);
                break;
            case "c_change_resolution":
                capability1 = JSON.toJavaObject(capability, CapabilityChangeResolution.class);
                break;
            case "c_audio_effect":
                capability1 = JSON.toJavaObject(capability, CapabilityAudioEffect.class);
                break;
            default:
                Logger.warn(TAG, "unknown type " + type);
                return;
        }
        mCapabilities.add(capability1);
    }

    public CastDevice(String jsonString) {
        this(JSON.parseObject(jsonString));
    }

    /**
     * No parsing happens here, so mCapabilities stays empty and mExtraIntersection and mBiliDevice
     * stay null, making biliDevice() return false.
     */
    public CastDevice(String uuid, String friendlyName, String host, String extra) {
        this.mUuid = uuid;
        this.mFriendlyName = friendlyName;
        this.mHost = host;
        this.mExtra = extra;
    }

    /**
     * Only the exact string "true" counts; null, "TRUE" or "1" all give false.
     */
    public boolean biliDevice() {
        return TextUtils.equals(mBiliDevice, "true");
    }

    public List<Capability> getCapabilitiesIntersection() {
        return mCapabilities;
    }

    public String getExtra() {
        return mExtra;
    }

    public String getExtraIntersection() {
        return mExtraIntersection;
    }

    public String getFriendlyName() {
        return mFriendlyName;
    }

    public String getHost() {
        return mHost;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setExtra(String extra) {
        this.mExtra = extra;
    }
}
