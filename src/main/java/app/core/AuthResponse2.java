package app.core;

/**
 * The sign-in server's answer to an authorization-code request: the code in authCodeInfo.
 */
public class AuthResponse2 extends BaseResult {
    public AuthCodeInfo authCodeInfo;

    public static class AuthCodeInfo {
        public String code;
    }
}
