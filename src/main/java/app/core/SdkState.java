package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The account SDK's process-wide state: the calling app's info (name, logo, privacy texts) and the encryption key,
 * both also kept in the "sdk_info_sp" preferences (AppInfoCallback and SdkKeyCallback write them there).
 */
public class SdkState {
    /** The maker's account app, which owns the account provider and the authorization page the SDK opens. */
    public static final String ACCOUNT_APP_PACKAGE = "com.ralsadex.usercenter";

    public static AppInfoBean.AppInfo appInfo;
    public static String cachedKey;

    /**
     * The SDK works only through the TV's account app (its provider and its agreement page): it is supported where
     * that app is installed.
     */
    public static boolean isVersionSupported(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(ACCOUNT_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.logInfo("SdkUtil", "account app not installed: " + ACCOUNT_APP_PACKAGE);
            return false;
        }
    }

    /**
     * The app info held in memory, else the copy AppInfoCallback stored ("key_app_info"); null when there is none
     * or it does not parse.
     */
    public static AppInfoBean.AppInfo getAppInfo(Context context) {
        if (appInfo != null) {
            return appInfo;
        }
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("sdk_info_sp", Context.MODE_PRIVATE);
        String json = sp.getString("key_app_info", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            AppInfoBean.AppInfo info = new AppInfoBean.AppInfo();
            info.appLogo = object.optString("appLogo");
            info.appName = object.optString("appName");
            info.privacyList = object.optString("privacyList");
            info.privacyPreText = object.optString("privacyPreText");
            appInfo = info;
            return info;
        } catch (Exception e) {
            DebugLog.logError("SdkUtil", "getAppInfo error " + e);
            return null;
        }
    }
}
