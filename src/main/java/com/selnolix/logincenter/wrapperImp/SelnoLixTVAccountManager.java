/*
 * Takes init and isUserLogin unchanged from BaseAccountManager, setting the context and Gson that
 * the inherited token checks rely on. clean tears down the NetRequests instance tied to that
 * context.
 */
package com.selnolix.logincenter.wrapperImp;

import android.content.Context;

import com.google.gson.Gson;
import com.selnolix.logincenter.CallBack;
import com.selnolix.logincenter.net.NetRequests;

public class SelnoLixTVAccountManager extends BaseAccountManager {

    public SelnoLixTVAccountManager(Context context) {
        mContext = context;
        mGson = new Gson();
    }

    @Override
    public void clean() {
        NetRequests.getInstance(mContext).destroy();
    }

    @Override
    public void init(String appId, String cpId, CallBack<Boolean> callBack) {
        super.init(appId, cpId, callBack);
    }
}
