/*
 * Handles the result of the app-info request. Errors go to the view's error notifier. On success,
 * the app info is handed to the view, stored in SdkState, and written as one JSON string into
 * private preferences along with the time it was saved.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class AppInfoCallback implements AuthCallback<AppInfoBean> {
    public final AuthView sdk;

    public AppInfoCallback(AuthView authView) {
        this.sdk = authView;
    }

    @Override
    public void onError(int code, String message) {
        AuthView.notifyError(this.sdk, code, message);
    }

    @Override
    public void onSuccess(AppInfoBean appInfoBean) {
        // This runs before the null checks below, so the view receives the value even if the
        // context is null or saving fails.
        this.sdk.setAppInfo(appInfoBean.appInfo);
        Context context = this.sdk.context;
        AppInfoBean.AppInfo appInfo = appInfoBean.appInfo;
        try {
            if (context == null || appInfo == null) {
                DebugLog.logInfo("SdkUtil", "set key sp error context = null..." + appInfo);
            } else {
                // Only four fields are kept, stored as JSON under key_app_info, with the save time
                // in epoch milliseconds under key_update_app_info_time. An exception in these
                // steps is only logged, and SdkState.appInfo may already be set by then.
                SharedPreferences.Editor editorEdit = context.getSharedPreferences("sdk_info_sp", Context.MODE_PRIVATE).edit();
                SdkState.appInfo = appInfo;
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("appLogo", appInfo.appLogo);
                jSONObject.put("appName", appInfo.appName);
                jSONObject.put("privacyList", appInfo.privacyList);
                jSONObject.put("privacyPreText", appInfo.privacyPreText);
                editorEdit.putString("key_app_info", jSONObject.toString());
                editorEdit.putLong("key_update_app_info_time", System.currentTimeMillis());
                editorEdit.apply();
            }
        } catch (Exception e) {
            DebugLog.logError("SdkUtil", "setAppInfo error " + e.toString());
        }
    }
}
