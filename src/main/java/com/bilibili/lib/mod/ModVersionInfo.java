/*
 * Holds a mod's current version plus lists of earlier version strings and SQL version numbers, and
 * converts them to and from JSON under the keys curVer, historyVerList and historySqlList.
 * fromJson never returns null: on empty input it yields version 0 and empty lists, and on a JSON
 * error it keeps whatever was filled before the error. pushVersion moves the current version into
 * history before replacing it.
 */
package com.bilibili.lib.mod;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModVersionInfo {
    /**
     * Stays at 0 when curVer is missing or does not parse.
     */
    private ModEntry.Version currentVersion = new ModEntry.Version(0);
    private List<String> historyVersions = new ArrayList<>();
    private List<Integer> historySqlVersions = new ArrayList<>();
    private ModVersionInfo(){};

    @NonNull
    public static ModVersionInfo fromJson(String jsonFile) {
        final ModVersionInfo versionInfo = new ModVersionInfo();
        try {
            if (!TextUtils.isEmpty(jsonFile)) {
                final JSONObject jsonObject = new JSONObject(jsonFile);

                final String versionStr = jsonObject.optString("curVer");
                ModEntry.Version version = ModEntry.Version.parse(versionStr);
                if (version != null) {
                    versionInfo.currentVersion = version;
                }

                final JSONArray versionArray = jsonObject.optJSONArray("historyVerList");
                if (versionArray != null && versionArray.length() > 0) {
                    for (int i = 0; i < versionArray.length(); i++) {
                        // String.valueOf keeps non-string entries as their text form.
                        versionInfo.historyVersions.add(String.valueOf(versionArray.get(i)));
                    }
                }
                final JSONArray sqlVersionArray = jsonObject.optJSONArray("historySqlList");
                if (sqlVersionArray != null && sqlVersionArray.length() > 0) {
                    for (int i = 0; i < sqlVersionArray.length(); i++) {
                        // Entries must already be stored as Integer values; they are cast, not
                        // converted.
                        versionInfo.historySqlVersions.add((Integer) sqlVersionArray.get(i));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return versionInfo;
    }

    @NonNull
    public static String toJson(ModVersionInfo versionInfo) {
        final JSONObject jsonObject = new JSONObject();
        // A null argument yields "{}".
        if (versionInfo != null) {
            try {
                jsonObject.put("curVer", versionInfo.currentVersion.formatVersion());
                final JSONArray jsonArray = new JSONArray();
                for (String historyVersion : versionInfo.historyVersions) {
                    jsonArray.put(historyVersion);
                }
                jsonObject.put("historyVerList", jsonArray);

                final JSONArray sqlArray = new JSONArray();
                for (Integer historySqlVersion : versionInfo.historySqlVersions) {
                    sqlArray.put(historySqlVersion);
                }
                jsonObject.put("historySqlList", sqlArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    public void pushVersion(ModEntry.Version version) {
        // Trims only above six, so a list grown by pushes settles at seven: size 7, remove to 6,
        // add to 7.
        if (historyVersions.size() > 6) {
            historyVersions.remove(0);
        }

        if (historySqlVersions.size() > 6) {
            historySqlVersions.remove(0);
        }

        // History ends with the version being replaced.
        historyVersions.add(currentVersion.formatVersion());
        // After any push, getLastSqlVersion returns 6.
        historySqlVersions.add(6);
        currentVersion = version;
    }

    public static ModEntry.Version unknownVersion() {
        // Distinct from the 0 default of a fresh instance.
        return new ModEntry.Version(-1);
    }

    public ModEntry.Version getCurrentVersion() {
        return currentVersion;
    }

    public int getLastSqlVersion() {
        // Returns -1 when there is no SQL history, such as after parsing an empty historySqlList.
        return historySqlVersions.isEmpty() ? -1 : historySqlVersions.get(historySqlVersions.size() - 1);
    }

    public List<Integer> getSqlVersions() {
        // Returns the live list, so changes by the caller alter this object and its later toJson
        // output.
        return historySqlVersions;
    }

    public List<String> getHistoryVersions() {
        return historyVersions;
    }

    public boolean isCurrentValid() {
        return currentVersion.isValid();
    }
}
