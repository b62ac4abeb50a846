package com.bilibili.lib.biliid.utils.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bilibili.lib.biliid.api.EnvironmentManager;

import tv.danmaku.android.log.BLog;

/**
 * Reads the Android id and IMEI through three levels: a static cache, values persisted in
 * EnvironmentManager, and then the system. Values read from the system are written back to
 * EnvironmentManager.
 */
public class PhoneIdHelper {

    @Nullable
    private static String androidIdCache;
    @Nullable
    private static String imeiCache;

    public static String getAndroidId(@NonNull Context context) {
        if (!TextUtils.isEmpty(androidIdCache))
            return androidIdCache;
        String cache = EnvironmentManager.getInstance().getAndroidId();
        if (TextUtils.isEmpty(cache)) {
            try {
                // On failure cache stays empty or null, and that value is still saved to
                // EnvironmentManager and cached.
                cache = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                BLog.e("biliid.phoneidhelper", e.getCause());
            }
            EnvironmentManager.getInstance().setAndroidId(cache);
        }
        androidIdCache = cache;
        return androidIdCache;
    }

    @NonNull
    public static String getImei(@NonNull Context context) {
        if (!TextUtils.isEmpty(imeiCache))
            return imeiCache;
        String cache = EnvironmentManager.getInstance().getImei();
        if (TextUtils.isEmpty(cache)) {
            // The IMEI is read only when READ_PHONE_STATE is granted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    //noinspection deprecation
                    cache = tm.getDeviceId();
                }
            }
            // Only a non-empty, valid IMEI is persisted. Otherwise "" is returned and cached, and
            // because the cache is empty the lookup runs again on the next call.
            if (!TextUtils.isEmpty(cache) && isValid(cache)) {
                EnvironmentManager.getInstance().setImei(cache);
            } else {
                cache = "";
            }
        }
        imeiCache = cache;
        return imeiCache;
    }

    public static boolean isValid(@NonNull String deviceid) {
        // Rejects ids made only of fifteen or fourteen zeros.
        return !"000000000000000".equals(deviceid) && !"00000000000000".equals(deviceid);
    }

}
