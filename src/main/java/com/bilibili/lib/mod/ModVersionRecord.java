/*
 * Keeps a mod's current version together with short histories of earlier versions and an integer
 * list. It converts them to and from a JSON object with curVer, historyVerList and historySqlList
 * keys. parse never fails outward: empty or malformed input yields a record at version 0 with
 * empty histories. pushVersion moves the current version into the history before replacing it.
 */
package com.bilibili.lib.mod;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModVersionRecord {

    /**
     * Stays at version 0 when the content has no parsable curVer.
     */
    private ModEntry.Version2 currentVersion = new ModEntry.Version2(0);
    private List<String> versionHistory = new ArrayList<>();
    private List<Integer> sqlHistory = new ArrayList<>();

    private ModVersionRecord() {
    }

    @NonNull
    public static ModVersionRecord parse(String content) {
        ModVersionRecord record = new ModVersionRecord();
        try {
            if (!TextUtils.isEmpty(content)) {
                JSONObject obj = new JSONObject(content);
                ModEntry.Version2 version = ModEntry.Version2.parse(obj.optString("curVer"));
                if (version != null) {
                    record.currentVersion = version;
                }
                JSONArray verHistory = obj.optJSONArray("historyVerList");
                if (verHistory != null && verHistory.length() > 0) {
                    for (int i = 0; i < verHistory.length(); i++) {
                        // Entries are stored in their string form, whatever JSON type they had.
                        record.versionHistory.add(String.valueOf(verHistory.get(i)));
                    }
                }
                JSONArray sqlHistory = obj.optJSONArray("historySqlList");
                if (sqlHistory != null && sqlHistory.length() > 0) {
                    for (int i = 0; i < sqlHistory.length(); i++) {
                        record.sqlHistory.add((Integer) sqlHistory.get(i));
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error stops parsing but keeps anything read before it, such as the version.
            e.printStackTrace();
        }
        return record;
    }


    @NonNull
    public static String toJson(ModVersionRecord record) {
        JSONObject obj = new JSONObject();
        // A null record serializes to an empty object, {}.
        if (record != null) {
            try {
                obj.put("curVer", record.currentVersion.format());
                JSONArray versionHistory = new JSONArray();
                for (String item : record.versionHistory) {
                    versionHistory.put(item);
                }
                obj.put("historyVerList", versionHistory);
                JSONArray sqlHistory = new JSONArray();
                for (Integer item : record.sqlHistory) {
                    sqlHistory.put(item);
                }
                obj.put("historySqlList", sqlHistory);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj.toString();
    }

    public void pushVersion(ModEntry.Version2 version) {
        // Trimming happens before the add and only above six, so each list holds at most seven
        // items: with seven, one is dropped and one added.
        if (versionHistory.size() > 6) {
            versionHistory.remove(0);
        }
        if (sqlHistory.size() > 6) {
            sqlHistory.remove(0);
        }
        versionHistory.add(currentVersion.format());
        // Each push records the fixed value 6 in the parallel integer list.
        sqlHistory.add(6);
        currentVersion = version;
    }

    public static ModEntry.Version2 unknownVersion() {
        return new ModEntry.Version2(-1);
    }

    public ModEntry.Version2 getVersion() {
        return currentVersion;
    }

    public int getLastSql() {
        // Returns -1 when nothing has been pushed or parsed.
        return sqlHistory.isEmpty() ? -1 : sqlHistory.get(sqlHistory.size() - 1);
    }

    public List<Integer> getSqlHistory() {
        // Returns the live list, so changes made by callers alter this record.
        return sqlHistory;
    }

    public List<String> getVersionHistory() {
        return versionHistory;
    }

    public boolean isValid() {
        return currentVersion.isValid();
    }
}
