package app.core;

/**
 * The result codes of the TV maker's account sign-in SDK (com.ralsadex.auth), each with its message. The SDK's
 * listeners receive them (SdkListener, AuthListener); AUTH_SUCCESS (10010) is also the answer of the login-and-phone
 * check that TclProvider reads as "one-key sign-in supported". The SDK's own number table is not in the tree: the
 * codes here follow on from that one known value.
 */
public enum ErrorCode2 {
    AUTH_SUCCESS(10010, "success"),
    AUTH_FAIL(10011, "authorization failed"),
    AUTH_REFUSE(10012, "the user refused the authorization"),
    AUTH_ERROR(10013, "authorization error"),
    AUTH_EXPIRED(10014, "the authorization has expired, sign in again"),
    LOGOUT(10015, "no account is signed in on the TV"),
    UNBIND_MOBILE(10016, "the account has no mobile number bound"),
    NET_ERROR(10017, "network error"),
    EMPTY_MSG(10018, "no refresh token to renew the authorization with"),
    ALREADY_INIT(10019, "the SDK is already initialized"),
    UNSUPPORTED_VERSION(10020, "this TV's account service does not support the SDK"),
    UNDEFINED(10021, "unknown error");

    public final int code;
    public final String message;

    ErrorCode2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
