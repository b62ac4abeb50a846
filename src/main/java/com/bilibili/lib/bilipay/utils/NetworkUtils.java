/*
 * Reports the device's current connection as a coarse label and builds request bodies whose JSON
 * carries that label along with other client fields. createCommonRequestBody parses the caller's
 * JSON, adds any missing client fields and passes the text to createRequestBody, which encodes it.
 * The network label comes from getCurrentNetworkType, which defers to getMobileNetworkType for
 * cellular links. The network methods query system services on every call, so nothing is cached.
 */
package com.bilibili.lib.bilipay.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import bl.AppContextHolder;
import bl.AppUtils;
import bl.MediaType;
import bl.RequestBody;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;

public class NetworkUtils {
    /**
     * toString returns the label, which is the exact text written into the "network" field.
     */
    public enum NetworkType {
        G2("2G"),
        G3("3G"),
        G4("4G"),
        WIFI("WiFi"),
        UNKNOWN("unknown");
        
        private final String mValue;

        private NetworkType(String str) {
            this.mValue = str;
        }

        @Override
        public String toString() {
            return this.mValue;
        }
    }

    public static NetworkType getMobileNetworkType(Context context) {
        // Groups telephony network-type codes into 2G, 3G and 4G buckets; any code not listed here
        // comes back as UNKNOWN.
        switch (((TelephonyManager) context.getSystemService("phone")).getNetworkType()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return NetworkType.G2;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return NetworkType.G3;
            case 13:
                return NetworkType.G4;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    public static NetworkType getCurrentNetworkType(Context context) {
        NetworkType networkType = NetworkType.UNKNOWN;
        // No active network, or one that is not connected, yields UNKNOWN.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return networkType;
        }
        int type = activeNetworkInfo.getType();
        // A connectivity type of 1 is labelled WiFi and 0 is refined through the telephony lookup;
        // any other type stays UNKNOWN.
        if (type == 1) {
            return NetworkType.WIFI;
        }
        if (type == 0) {
            return getMobileNetworkType(context);
        }
        return networkType;
    }

    public static RequestBody createRequestBody(MediaType mediaType, String str) {
        // Text is encoded with the media type's own charset when it declares one and with UTF-8
        // otherwise, including when mediaType is null, which is passed on as null. str must not be
        // null, since getBytes is called on it.
        Charset forName = Charset.forName("UTF-8");
        if (mediaType != null) {
            forName = mediaType.charset();
            if (forName == null) {
                forName = Charset.forName("UTF-8");
                mediaType = MediaType.parse("" + mediaType);
            }
        }
        return RequestBody.create(mediaType, str.getBytes(forName));
    }

    // Fills in the common client fields that the JSON body does not set yet
    public static RequestBody createCommonRequestBody(MediaType mediaType, String str) {
        // str must be a JSON object. A key already present keeps the caller's value, so
        // {"network":"custom"} is sent unchanged for that key.
        JSONObject parseObject = JSON.parseObject(str);
        if (!parseObject.containsKey("sdkVersion")) {
            parseObject.put("sdkVersion", "1.1.9");
        }
        if (!parseObject.containsKey("network")) {
            parseObject.put("network", getCurrentNetworkType(AppContextHolder.getContext()).toString());
        }
        if (!parseObject.containsKey("device")) {
            parseObject.put("device", "ANDROID");
        }
        if (!parseObject.containsKey("appName")) {
            parseObject.put("appName", AppUtils.getAppName(AppContextHolder.getContext()));
        }
        if (!parseObject.containsKey("appVersion")) {
            // The app name is looked up again here to read the version, which is sent as a string.
            parseObject.put("appVersion", String.valueOf(AppUtils.getVersion(AppContextHolder.getContext(), AppUtils.getAppName(AppContextHolder.getContext()))));
        }
        return createRequestBody(mediaType, JSON.toJSONString(parseObject));
    }
}
