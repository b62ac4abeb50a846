/*
 * Stores account values as strings by key through the AuthProvider content provider. A provider
 * query that throws a RuntimeException, or an insert that throws IllegalArgumentException, falls
 * back to direct AuthProvider calls. Account info and VIP combine info are kept as JSON under keys
 * made of a fixed prefix plus the member id, so each save and load pair must share that prefix.
 * Loads return null when the value is empty or fails to parse.
 */
package com.bilibili.lib.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.api.BiliConfig;
import com.bilibili.lib.account.model.AccountInfo;
import com.bilibili.lib.account.model.VipUserCombineInfo;

import tv.danmaku.android.log.BLog;

class AuthStorage {

    /**
     * Used for every content resolver call and passed to the direct AuthProvider fallbacks.
     */
    private Context context;

    AuthStorage(Context context) {
        this.context = context;
    }

    public void clear() {
        // No selection or arguments are given, so what gets removed is decided by AuthProvider for
        // this URI.
        context.getContentResolver().delete(AuthProvider.buildAuthUri(context), null, null);
        BLog.d("AuthStorage", "clear");
    }

    public String loadValue(String key) {
        String value = null;
        try {
            // The key goes in as the only selection argument with a null selection string. The
            // value is the first column of the first row, and an empty cursor leaves it null.
            Cursor cursor = context.getContentResolver().query(AuthProvider.buildAuthUri(context), null, null, new String[]{key}, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) value = cursor.getString(0);
                } finally {
                    // Closed in finally so the cursor is released even if getString throws.
                    cursor.close();
                }
            }
        } catch (RuntimeException re) {
            // fall back to direct access when the provider query fails
            value = AuthProvider.getAuthValue(context, key);
        }
        BLog.d("AuthStorage", "load key=" + key);
        return value;
    }

    final AccountInfo loadAccountInfo(long mid) {
        AccountInfo login = null;
        try {
            // For example, mid 123 reads key "info123", the same key saveAccountInfo writes.
            String code = loadValue("info" + mid);
            if (!TextUtils.isEmpty(code)) {
                JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(code);
                login = jsonObject.toJavaObject(AccountInfo.class);
            }
        } catch (Exception e) {
            BLog.d("AuthStorage", "AccountInfo parse failed: " + e.toString());
            login = null;
        }

        return login;
    }

    final VipUserCombineInfo loadVipUserCombineInfo(long mid) {
        VipUserCombineInfo login = null;
        try {
            // Uses the "user_combine_info" prefix, matching saveVipUserCombineInfo, e.g.
            // "user_combine_info123".
            String code = loadValue("user_combine_info" + mid);
            if (!TextUtils.isEmpty(code)) {
                JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(code);
                login = jsonObject.toJavaObject(VipUserCombineInfo.class);
            }
        } catch (Exception e) {
            BLog.d("AuthStorage", "VipUserCombineInfo parse failed: " + e.toString());
            login = null;
        }

        return login;
    }



    public void saveValue(String key, String value) {
        try {
            ContentValues values = new ContentValues();
            // One entry, keyed by the storage key itself, is sent in the insert.
            values.put(key, value);
            context.getContentResolver().insert(AuthProvider.buildAuthUri(context), values);
        } catch (IllegalArgumentException ie) {
            // fall back to direct access when the provider insert fails
            AuthProvider.saveAuthValue(context, key, value);
        }
        BLog.d("AuthStorage", "save key=" + key);
    }

    final boolean saveAccountInfo(AccountInfo info) {
        // With homeModeSwitch on, any non-null info is saved even when mid is 0 or negative,
        // giving a key such as "info0". Otherwise mid must be positive.
        if (BiliConfig.homeModeSwitch) {
            if (info == null)
                return false;
        } else {
            if (info == null || !(info.getMid() > 0))
                return false;
        }
        // The false argument turns off pretty formatting, so compact JSON is stored.
        String json = JSON.toJSONString(info, false);
        saveValue("info" + info.getMid(), json);
        return true;
    }

    final boolean saveVipUserCombineInfo(VipUserCombineInfo info) {
        // The storage key is built from vipInfo.mid, so a record without vipInfo or with a mid
        // that is not positive is rejected.
        if (info == null || info.vipInfo == null || info.vipInfo.mid <= 0) {
            return false;
        }
        String json = JSON.toJSONString(info, false);
        saveValue("user_combine_info" + info.vipInfo.mid, json);
        return true;
    }
}
