/*
 * Collects Capability objects in a list and writes them out as a fastjson JSONArray. Each element
 * goes through JSON.toJSONString on its own, so the array holds JSON text strings, not nested
 * objects. toJSONArray returns the array and toString returns its serialized text, and both log
 * every element on the way.
 */
package com.velrevo.platinum.model.extra.capability;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class CapabilityInfo {
    public static final String TAG = "CapabilityInfo";
    @JSONField
    public List<Capability> mCapabilityList = new ArrayList<>();

    public CapabilityInfo() {
    }

    public void addCapability(Capability capability) {
        // There is no null check, but a null entry later throws NullPointerException at
        // capability.getClass() while the list is being serialized.
        mCapabilityList.add(capability);
    }

    public JSONArray toJSONArray() {
        JSONArray jsonArray = new JSONArray();

        CapabilityVariableSpeed capabilityVariableSpeed = new CapabilityVariableSpeed();
        for (Capability capability : mCapabilityList) {
            Log.d(TAG, "capability class name: " + capability.getClass().getSimpleName() + " value:" + JSON.toJSONString(capability));
            // Adding the string form means each capability shows up in the output as a quoted,
            // escaped string, not as a JSON object.
            jsonArray.add(JSON.toJSONString(capability));

        }

        Log.d(TAG, "getJSONArray: " + jsonArray.toJSONString());
        return jsonArray;
    }

    @Override
    public String toString() {
        JSONArray jsonArray = new JSONArray();

        CapabilityVariableSpeed capabilityVariableSpeed = new CapabilityVariableSpeed();
        for (Capability capability : mCapabilityList) {
            Log.d(TAG, "capability class name: " + capability.getClass().getSimpleName() + " value:" + JSON.toJSONString(capability));
            jsonArray.add(JSON.toJSONString(capability));

        }

        Log.d(TAG, "getJSONArray: " + jsonArray.toJSONString());
        // Serializes the array again, so each capability's JSON is nested inside as an escaped
        // string.
        return jsonArray.toJSONString();
    }
}
