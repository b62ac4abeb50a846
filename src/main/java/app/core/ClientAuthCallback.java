/*
 * Callback that receives user info and the supported auth types, each as a code plus a result
 * string.
 */
package app.core;

public interface ClientAuthCallback {
    void userInfo(final int code, final String result);

    void supportClientAuthType(final int code, final String result);
}
