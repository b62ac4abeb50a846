/*
 * On a successful authorization it takes the auth code from the response and posts an
 * AuthTokenTask built from that code to the QrWorker handler. The task's parser reports to the
 * same view, and errors go straight to that view.
 */
package app.core;

public class EventForwarder implements AuthCallback {

    public final AuthView presenter;

    public EventForwarder(final AuthView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // Throws ClassCastException if data is not an AuthResponse2.
        AuthResponse2 codeBean = (AuthResponse2) data;
        AuthView view = presenter;
        String authCode = codeBean.authCodeInfo.code;
        AuthTokenParser responseHandler = new AuthTokenParser(new AuthTokenListener(view));
        QrWorker executor = QrWorker.getInstance();
        AuthTokenTask task = new AuthTokenTask(responseHandler, authCode);
        executor.handler.post(task);
    }

    @Override
    public void onError(int type, String msg) {
        presenter.onError(type, msg);
    }
}
