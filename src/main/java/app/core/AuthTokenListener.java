package app.core;

/**
 * The answer of the auth-code-for-token exchange (AuthTokenTask) in the SDK's sign-in: the tokens are kept and the
 * listener hears of the success; an error goes to the listener as the sign-in's failure.
 */
public class AuthTokenListener implements AuthCallback<AuthResponse> {
    public final AuthView view;

    public AuthTokenListener(AuthView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(AuthResponse response) {
        // AuthTokenTask passes only answers whose data holds both tokens.
        AuthResponse.AuthToken token = response.getData();
        AuthUtils.accessToken = token.accessToken;
        view.refreshToken = token.refreshToken;
        view.notifyAuthSuccess(token.accessToken, token.openId);
    }

    @Override
    public void onError(int code, String message) {
        view.notifyError(code, message);
    }
}
