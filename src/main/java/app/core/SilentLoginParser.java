/*
 * Turns a JSON response body into a SilentLoginResult by copying status, respCode and failCause,
 * and then the access and refresh tokens from the nested data value. Each key is copied only if
 * present, so missing keys keep the result's defaults. It returns null for an empty or "null" body
 * and for any JSON parse failure.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SilentLoginParser {
    public final ResultCallback3<SilentLoginResult> resultCallback;

    public SilentLoginParser(ResultCallback3<SilentLoginResult> callback) {
        resultCallback = callback;
    }

    public final SilentLoginResult parse(String body) {
        // An empty string and the text "null" in any letter case, e.g. "NULL", both give null
        // without any parsing.
        if (!TextUtils.isEmpty(body) && !"null".equalsIgnoreCase(body)) {
            SilentLoginResult loginParam = new SilentLoginResult();

            try {
                JSONObject json = new JSONObject(body);
                if (json.has("status")) {
                    loginParam.setStatus(json.getString("status"));
                }

                if (json.has("respCode")) {
                    loginParam.setRespCode(json.getString("respCode"));
                }

                if (json.has("failCause")) {
                    loginParam.setFailCause(json.getString("failCause"));
                }

                if (json.has("data")) {
                    // Data is read as text and then parsed a second time as its own JSON object.
                    String dataStr = json.getString("data");
                    SilentLoginResult.AccessToken2 dataObj = new SilentLoginResult.AccessToken2();
                    if (!TextUtils.isEmpty(dataStr) && !"null".equalsIgnoreCase(dataStr)) {
                        JSONObject dataJson = new JSONObject(dataStr);
                        if (dataJson.has("access_token")) {
                            dataObj.accessToken = dataJson.getString("access_token");
                        }

                        if (dataJson.has("refresh_token")) {
                            dataObj.refreshToken = dataJson.getString("refresh_token");
                        }
                    }

                    // When data is present but empty or "null", token becomes a fresh AccessToken2
                    // whose two fields are empty strings.
                    loginParam.token = dataObj;
                }

                return loginParam;
            } catch (JSONException e) {
                DebugLog.logError("SilentLoginApi", "silentLoginResult JSONException: " + e.toString());
                e.printStackTrace();
            }
        }

        return null;
    }
}
