package app.core;

import android.text.TextUtils;

/**
 * The answer of the token refresh that LoginResultHandler starts when the user-info request finds the access token
 * expired: the new tokens are kept and the user info is asked once more, without another refresh. An error ends the
 * info request with that error.
 */
public class TokenRefreshHandler implements AuthCallback<AuthResponse> {
    public final AuthView view;
    public final String refreshToken;
    public final String appKey;
    public final String appSecret;

    public TokenRefreshHandler(AuthView view, String refreshToken, String appKey, String appSecret) {
        this.view = view;
        this.refreshToken = refreshToken;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    @Override
    public void onSuccess(AuthResponse response) {
        AuthResponse.AuthToken token = response.getData();
        if (token == null || TextUtils.isEmpty(token.accessToken)) {
            view.notifyResult(ErrorCode2.AUTH_FAIL.code, ErrorCode2.AUTH_FAIL.message);
            return;
        }
        AuthUtils.accessToken = token.accessToken;
        // An answer without a new refresh token leaves the one just used in place.
        view.refreshToken = TextUtils.isEmpty(token.refreshToken) ? refreshToken : token.refreshToken;
        view.fetchUserInfo(appKey, appSecret, false);
    }

    @Override
    public void onError(int code, String message) {
        view.notifyResult(code, message);
    }
}
