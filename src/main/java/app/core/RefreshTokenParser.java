/*
 * Parses a refresh-token reply into an AuthResponse using the same rules as the access-token
 * parser. Top-level status, respCode and failCause are copied when present, and a data object is
 * mapped onto an AuthToken. Input that is blank, the text "null", or not valid JSON gives null,
 * and a parse failure is logged under RefreshTokenApi and printed.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshTokenParser {

    public final AuthCallback<AuthResponse> callback;

    public RefreshTokenParser(AuthCallback<AuthResponse> callback) {
        this.callback = callback;
    }

    public final AuthResponse parseAccessToken(String json) {
        // Null, "" and "null" in any letter case are rejected up front, so no JSONObject is built
        // and nothing is logged for them.
        if (!TextUtils.isEmpty(json) && !"null".equalsIgnoreCase(json)) {
            AuthResponse response = new AuthResponse();
            try {
                JSONObject object = new JSONObject(json);
                // Keys are optional and copied only when present. getString turns a number into
                // text, e.g. "respCode": 0 becomes "0", and a JSON null into "null".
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
                    // A nested object arrives as its JSON text and is parsed again below. A quoted
                    // string holding JSON text is handled the same way.
                    String data = object.getString("data");
                    // The token exists before the emptiness check, so data that is blank or "null"
                    // still attaches an empty AuthToken.
                    AuthResponse.AuthToken token = new AuthResponse.AuthToken();
                    if (!TextUtils.isEmpty(data) && !"null".equalsIgnoreCase(data)) {
                        // A data value that is a number or an array throws here. The exception
                        // discards everything already read and the method returns null.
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
                            token.expiresIn = dataObject.getString("expires_in");
                        }

                        if (dataObject.has("scope")) {
                            token.scope = dataObject.getString("scope");
                        }

                        if (dataObject.has("openid")) {
                            // Example: data {"openid":"u1","scope":"s"} fills only openId and
                            // scope; access_token, refresh_token, token_type and expires_in stay
                            // unset.
                            token.openId = dataObject.getString("openid");
                        }
                    }

                    response.setData(token);
                }
                return response;
            } catch (JSONException e) {
                // Only JSONException is handled. Returning null here means callers see a malformed
                // reply the same way as empty input.
                DebugLog.logError("RefreshTokenApi", "getAccessTokenResult JSONException: " + e.toString());
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
