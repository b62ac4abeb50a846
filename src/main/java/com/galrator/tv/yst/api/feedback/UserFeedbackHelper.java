/*
 * Static helpers that collect data for user feedback. They read the app version from the package
 * manager, with a build-config fallback, and the SIM operator code. They read the saved email and
 * QQ from the feedback_user_info preferences and store the newest feedback time in the TV shared
 * preferences.
 */
package com.galrator.tv.yst.api.feedback;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bilibili.base.SharedPreferencesHelper;
import com.bilibili.base.TVSharedPreferenceHelper;

import tv.danmaku.app.AppBuildConfig;

public class UserFeedbackHelper {

    private static final String PREFERENCE_INFO_EMAIL = "preference_info_email";
    private static final String PREFERENCE_INFO_QQ = "preference_info_qq";
    private static final String PREFERENCE_NEWEST_FEEDBACK_TIME = "preference_newest_feedback_time";

    static String getAppVersion(Context ctx) {
        String versionNameStr;
        try {
            // Any exception, including an unknown package name, falls back to the build-config
            // version name.
            PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionNameStr = pinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionNameStr = AppBuildConfig.INSTANCE.getVERSION_NAME();
        }
        return versionNameStr;
    }

    static String getTelephonyProvider(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns "" unless the SIM is ready, so the operator is never read from an absent or
        // locked SIM.
        if (telManager.getSimState() != TelephonyManager.SIM_STATE_READY)
            return "";

        String operator = telManager.getSimOperator();
        // The operator string is MCC plus MNC, at least 5 characters; a null, empty or shorter
        // value yields "".
        if (!TextUtils.isEmpty(operator) && operator.length() >= 5) {
            return operator;
        }
        return "";
    }

    static public String getFeedbackEmail(Context context) {
        SharedPreferencesHelper pref = new SharedPreferencesHelper(context, "feedback_user_info");
        // Gives "" when no email has been saved.
        return pref.optString(PREFERENCE_INFO_EMAIL, "");
    }

    static public String getFeedbackQQ(Context context) {
        SharedPreferencesHelper pref = new SharedPreferencesHelper(context, "feedback_user_info");
        return pref.optString(PREFERENCE_INFO_QQ, "");
    }

    static public void updateNewestTime(Context context, long localTime) {
        TVSharedPreferenceHelper refer = TVSharedPreferenceHelper.getInstance();
        // Writes to the TV preference store, not to the feedback_user_info file that holds the
        // email and QQ.
        refer.setLong(PREFERENCE_NEWEST_FEEDBACK_TIME, localTime);
    }
}
