/*
 * Callback that receives either a loaded account controller or a failure code and message.
 */
package app.core;

import com.smartisanos.giant.account.IAccountController;

public interface AccountCallback {
    void onAccountLoaded(IAccountController accountController);

    void onFailed(int code, String message);
}
