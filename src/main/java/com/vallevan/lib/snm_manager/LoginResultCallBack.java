/*
 * Receives the outcome of a login as either a result string or an error message.
 */
package com.vallevan.lib.snm_manager;

public interface LoginResultCallBack {
    void onResultCallBack(String resultJson);
    void onErrorCallBack(String msg);
}
