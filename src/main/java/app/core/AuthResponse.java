package app.core;

/**
 * The sign-in server's answer to an access-token or refresh-token request: the token in data.
 */
public class AuthResponse extends BaseResult {
    private AuthToken data;

    public AuthToken getData() {
        return data;
    }

    public void setData(AuthToken data) {
        this.data = data;
    }

    public static class AuthToken {
        public String accessToken;
        public String tokenType;
        public String refreshToken;
        /** Seconds, kept as the server's text. */
        public String expiresIn;
        public String scope;
        public String openId;
    }
}
