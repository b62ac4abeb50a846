/*
 * Reads a feature value first from AppRemoteConfig's parsed feature map; when that entry is
 * missing or empty, it re-parses the "features" param with fastjson, and otherwise falls back to
 * the caller's default.
 */
package com.bilibili.lib.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class AppRemoteConfigV2 {

    public static boolean getBoolean(String paramName, boolean defaultValue) {
        String val = getCacheString(paramName);
        // Only the exact lowercase string "true" counts as true here, unlike
        // AppRemoteConfig.getBoolean, which also takes "1" and any case.
        if (val != null && !val.isEmpty())
            return val.equals("true");

        JSONObject feature = JSON.parseObject(AppRemoteConfig.getInstance().getString("features"));
        if (feature != null) {
            Boolean result = feature.getBoolean(paramName);
            if (result != null)
                defaultValue = result;
        }
        return defaultValue;
    }

    public static int getInt(String paramName, int defaultValue) {
        String val = getCacheString(paramName);
        if (val != null && !val.isEmpty()) {
            try {
                // An unparsable cached value is logged and the default returned, without
                // consulting the features param.
                return Integer.parseInt(val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            JSONObject feature = JSON.parseObject(AppRemoteConfig.getInstance().getString("features"));
            if (feature != null) {
                try {
                    Integer result = feature.getInteger(paramName);
                    if (result != null)
                        defaultValue = result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return defaultValue;
    }

    public static String getString(String paramName, String defaultValue) {
        String val = getCacheString(paramName);
        if (val != null && !val.isEmpty())
            return val;

        JSONObject feature = JSON.parseObject(AppRemoteConfig.getInstance().getString("features"));
        if (feature != null) {
            try {
                String result = feature.getString(paramName);
                if (result != null && !result.isEmpty())
                    defaultValue = result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    public static String getCacheString(String featureName) {
        // Reads the public map directly without waiting for the cache load; until that load
        // finishes the map is empty, so callers fall back to the features param, whose read does
        // wait.
        return AppRemoteConfig.getInstance().mFeatureMap.get(featureName);
    }

}
