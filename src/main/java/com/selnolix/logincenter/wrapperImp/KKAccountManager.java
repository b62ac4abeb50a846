/*
 * Contract for account managers: init with app credentials and a callback, report login state,
 * release resources.
 */
package com.selnolix.logincenter.wrapperImp;

import com.selnolix.logincenter.CallBack;

public interface KKAccountManager {
    int LOGIN_TYPE = 0;
    int MODIFY_USER_INFO_TYPE = 1;

    void init(String appId, String cpId, CallBack<Boolean> callBack);

    boolean isUserLogin();

    void clean();

}
