package app.core;

public class EventForwarder implements ResultCallback3 {

    public final AuthView presenter;

    public EventForwarder(final AuthView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // Any data that is not an AuthCodeResultBean throws ClassCastException here.
        AuthCodeResultBean codeBean = (AuthCodeResultBean) data;
        AuthView view = presenter;
        String authCode = codeBean.authCodeInfo.authCode;
        TokenResponseHandler responseHandler = new TokenResponseHandler(new AuthTokenListener(view));
        TaskExecutor executor = TaskExecutor.getInstance();
        TokenRequestTask task = new TokenRequestTask(responseHandler, authCode);
        // Swaps the auth code for a token on the executor's handler. The result reaches the same
        // view through AuthTokenListener.
        executor.handler.post(task);
    }

    @Override
    public void onError(int type, String msg) {
        // Errors go to the view unchanged.
        presenter.onError(type, msg);
    }
}
