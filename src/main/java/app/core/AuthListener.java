package app.core;

/**
 * Results of the vendor account SDK's sign-in requests: the result of an authorization (keyed by the
 * request), and of the login-and-phone check.
 */
public interface AuthListener {
    void onAuthSucceed(String requestKey, int code, String errorMsg, String json);

    void onAuthFailed(String requestKey, int code, String errorMsg);

    void onCheckResult(int code, String errorMsg);
}
