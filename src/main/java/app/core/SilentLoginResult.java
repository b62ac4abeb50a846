/*
 * Holds a login response: BaseResult's fields plus an access/refresh token pair whose fields start
 * as empty strings.
 */
package app.core;

public class SilentLoginResult extends BaseResult {
    public AccessToken2 token = new AccessToken2();

    public SilentLoginResult() {
        super();
    }

    public String toString() {
        return "SilentLoginResultBean{" + super.toString() + "data=" + token + '}';
    }

    public static class AccessToken2 {
        public String accessToken = "";
        public String refreshToken = "";

        public String toString() {
            return "AccessToken{access_token='" + accessToken + '\'' + ", refresh_token='" + refreshToken + '\'' + '}';
        }
    }
}
