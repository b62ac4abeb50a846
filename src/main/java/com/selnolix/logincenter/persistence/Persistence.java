/*
 * Defines storage for the login token, the user's profile and a per-user authorization flag,
 * implemented here by one file-backed class and one preference-backed class.
 */
package com.selnolix.logincenter.persistence;

import com.selnolix.logincenter.launch.data.AccessToken;
import com.selnolix.logincenter.launch.data.UserInfo;

public interface Persistence {

    void clearAccessToken();

    void clearUserInfo();

    AccessToken getAccessToken();

    UserInfo getUserInfo();

    boolean isAuthBILIBILI();

    void saveAccessToken(AccessToken token);

    void saveUserInfo(UserInfo userInfo);

    void setAuthBILIBILI(boolean isAuth);

}
