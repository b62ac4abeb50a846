/*
 * Turns the JSON text of an app-info response into an AppInfoBean. The top-level status, respCode
 * and failCause are copied when present, and the data member is parsed again as its own JSON
 * object into an AppInfoBean.AppInfo. Empty input, the literal text null, or any JSON error gives
 * null instead of a partly filled bean. The callback passed to the constructor is only stored
 * here.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoParser {

    public final AuthCallback<AppInfoBean> callback;

    public AppInfoParser(AuthCallback<AppInfoBean> callback) {
        this.callback = callback;
    }

    /**
     * Every key is optional, and a missing key leaves its setter uncalled. For example,
     * {"status":"1","data":null} gives status "1" and an AppInfo whose fields are all unset,
     * because org.json reads the null data value as the text "null".
     */
    public final AppInfoBean parseAppInfo(String getAppInfoResultStr) {
        if (TextUtils.isEmpty(getAppInfoResultStr) || "null".equalsIgnoreCase(getAppInfoResultStr)) {
            return null;
        }
        AppInfoBean result = new AppInfoBean();
        try {
            JSONObject jsonObject = new JSONObject(getAppInfoResultStr);
            if (jsonObject.has("status")) {
                result.setStatus(jsonObject.getString("status"));
            }
            if (jsonObject.has("respCode")) {
                result.setRespCode(jsonObject.getString("respCode"));
            }
            if (jsonObject.has("failCause")) {
                result.setFailCause(jsonObject.getString("failCause"));
            }
            if (jsonObject.has("data")) {
                // Reading data as a string and then parsing it again accepts both a nested object
                // and a JSON-encoded string. A data value that is neither throws, and the whole
                // parse returns null, which drops the status fields already read.
                String data = jsonObject.getString("data");
                AppInfoBean.AppInfo appInfo = new AppInfoBean.AppInfo();
                if (!TextUtils.isEmpty(data) && !"null".equalsIgnoreCase(data)) {
                    JSONObject appDataObject = new JSONObject(data);
                    if (appDataObject.has("appLogo")) {
                        appInfo.appLogo = appDataObject.getString("appLogo");
                    }
                    if (appDataObject.has("appName")) {
                        appInfo.appName = appDataObject.getString("appName");
                    }
                    if (appDataObject.has("privacy")) {
                        appInfo.privacyList = appDataObject.getString("privacy");
                    }
                    if (appDataObject.has("privacyPreText")) {
                        appInfo.privacyPreText = appDataObject.getString("privacyPreText");
                    }
                }
                result.appInfo = appInfo;
            }
            return result;
        } catch (JSONException e) {
            DebugLog.logError("ThirdAppInfoApi", "getAppInfoResult JSONException: " + e.toString());
            e.printStackTrace();
            return null;
        }
    }
}
