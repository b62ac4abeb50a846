/*
 * Parses the JSON text of a phone-check response into a BindResult, copying status, respCode and
 * failCause when present and reading data as a boolean. Empty input, the literal text null, or a
 * JSON error gives null.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPhoneParser {

    public final AuthCallback<BindResult> callback;

    public CheckPhoneParser(AuthCallback<BindResult> callback) {
        this.callback = callback;
    }

    public final BindResult parseCheckPhone(String checkPhoneResultStr) {
        if (TextUtils.isEmpty(checkPhoneResultStr) || "null".equalsIgnoreCase(checkPhoneResultStr)) {
            return null;
        }
        BindResult result = new BindResult();
        try {
            JSONObject jsonObject = new JSONObject(checkPhoneResultStr);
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
                // getBoolean accepts true and false or their string forms. Any other value throws,
                // so the whole result becomes null, and a missing data key leaves the field as
                // BindResult sets it.
                result.data = jsonObject.getBoolean("data");
            }
            return result;
        } catch (JSONException e) {
            DebugLog.logError("CheckPhoneApi", "getUserInfoResult JSONException: " + e.toString());
            e.printStackTrace();
            return null;
        }
    }
}
