package app.core;

/**
 * The answer of SdkInitManager.checkLoginAndPhone (CheckPhoneTask): the listener's onCheckResult gets AUTH_SUCCESS
 * when the signed-in account has a mobile number bound, otherwise the error. While it waits, the manager holds a
 * "checkCallback", so checks never overlap.
 */
public class CheckPhoneCallback implements AuthCallback<BindResult> {
    public final AuthView manager;

    public CheckPhoneCallback(AuthView manager) {
        this.manager = manager;
        manager.addCallback("checkCallback");
    }

    @Override
    public void onSuccess(BindResult result) {
        ErrorCode2 code = result != null && result.data ? ErrorCode2.AUTH_SUCCESS : ErrorCode2.UNBIND_MOBILE;
        manager.notifyCheckResult(code.code, code.message);
    }

    @Override
    public void onError(int code, String message) {
        manager.notifyCheckResult(code, message);
    }
}
