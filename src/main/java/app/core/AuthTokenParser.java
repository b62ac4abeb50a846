/*
 * Turns a token reply in JSON into an AuthResponse. The top-level status, respCode and failCause
 * strings are copied when present. A nested data object is read field by field into an AuthToken.
 * Input that is blank, the text "null", or not valid JSON yields null instead of a response, and a
 * parse failure is logged under the AuthTokenApi tag and printed.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthTokenParser {

    public final AuthCallback<AuthResponse> callback;

    public AuthTokenParser(AuthCallback<AuthResponse> callback) {
        this.callback = callback;
    }

    public final AuthResponse parseAccessToken(String json) {
        // TextUtils.isEmpty covers both null and "". The case-insensitive compare also catches
        // "NULL", so such input returns null without creating a JSONObject or writing a log line.
        if (!TextUtils.isEmpty(json) && !"null".equalsIgnoreCase(json)) {
            AuthResponse response = new AuthResponse();
            try {
                JSONObject object = new JSONObject(json);
                // Each key is copied only when present. JSONObject.getString coerces scalars to
                // text, so "status": 1 is stored as "1".
                if (object.has("status")) {
                    response.setStatus(object.getString("status"));
                }

                if (object.has("respCode")) {
                    response.setRespCode(object.getString("respCode"));
                }

                if (object.has("failCause")) {
                    response.setFailCause(object.getString("failCause"));
                }

                if (object.has("data")) {
                    // A nested object comes back here as its JSON text, and a JSON null as the
                    // text "null". That is why data is parsed a second time below and why the
                    // "null" check exists.
                    String data = object.getString("data");
                    // Created before the emptiness check, so a blank or null data value still
                    // attaches an empty token rather than none.
                    AuthResponse.AuthToken token = new AuthResponse.AuthToken();
                    if (!TextUtils.isEmpty(data) && !"null".equalsIgnoreCase(data)) {
                        // If data is a number or an array, this throws. The catch then discards
                        // status and respCode already read, and the method returns null.
                        JSONObject dataObject = new JSONObject(data);
                        if (dataObject.has("access_token")) {
                            token.accessToken = dataObject.getString("access_token");
                        }

                        if (dataObject.has("token_type")) {
                            token.tokenType = dataObject.getString("token_type");
                        }

                        if (dataObject.has("refresh_token")) {
                            token.refreshToken = dataObject.getString("refresh_token");
                        }

                        if (dataObject.has("expires_in")) {
                            // Example: data {"access_token":"a","expires_in":7200} gives
                            // accessToken "a" and expiresIn "7200"; the other four token fields
                            // stay unset.
                            token.expiresIn = dataObject.getString("expires_in");
                        }

                        if (dataObject.has("scope")) {
                            token.scope = dataObject.getString("scope");
                        }

                        if (dataObject.has("openid")) {
                            token.openId = dataObject.getString("openid");
                        }
                    }

                    response.setData(token);
                }
                return response;
            } catch (JSONException e) {
                // Only JSONException is handled here. Returning null makes a malformed reply look
                // the same to callers as empty input.
                DebugLog.logError("AuthTokenApi", "getAccessTokenResult JSONException: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
