/*
 * Turns a JSON reply string into an AuthResponse2, copying the optional "status", "respCode" and
 * "failCause" strings and, when "data" exists, a "code" read from a second JSON object parsed out
 * of that value. The callback given to the constructor is kept in a public field, and
 * parseAuthCode does not use it. Input that is empty or the word "null", or that fails to parse,
 * yields null rather than a partly filled response.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCodeParser {
   public final AuthCallback<AuthResponse2> callback;

   public AuthCodeParser(AuthCallback<AuthResponse2> callback) {
      this.callback = callback;
   }

   public final AuthResponse2 parseAuthCode(String json) {
      // Rejects null, "" and the text "null" in any letter case, e.g. "NULL", before any JSON is
      // parsed.
      if (!TextUtils.isEmpty(json) && !"null".equalsIgnoreCase(json)) {
         AuthResponse2 response = new AuthResponse2();

         try {
            JSONObject root = new JSONObject(json);
            if (root.has("status")) {
               response.setStatus(root.getString("status"));
            }

            if (root.has("respCode")) {
               response.setRespCode(root.getString("respCode"));
            }

            if (root.has("failCause")) {
               response.setFailCause(root.getString("failCause"));
            }

            if (root.has("data")) {
               String data = root.getString("data");
               AuthResponse2.AuthCodeInfo codeInfo = new AuthResponse2.AuthCodeInfo();
               // The "data" value is parsed again as its own JSON object, so it may arrive as a
               // string that holds JSON; an empty or "null" value skips this parse and leaves code
               // unset.
               if (!TextUtils.isEmpty(data) && !"null".equalsIgnoreCase(data)) {
                  JSONObject dataObject = new JSONObject(data);
                  if (dataObject.has("code")) {
                     codeInfo.code = dataObject.getString("code");
                  }
               }

               // authCodeInfo is set whenever the "data" key exists, even when no code could be
               // read from it.
               response.authCodeInfo = codeInfo;
            }

            return response;
         } catch (JSONException e) {
            DebugLog.logError("AuthCodeApi", "getAuthCodeResult JSONException: " + e.toString());
            e.printStackTrace();
            return null;
         }
      } else {
         return null;
      }
   }
}
