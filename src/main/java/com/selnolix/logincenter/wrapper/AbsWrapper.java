/*
 * Abstract base for a login wrapper that keeps a context and an account manager; subclasses supply
 * clean and two init forms, one taking a log path. The static LoginCenter field is shared by every
 * subclass.
 */
package com.selnolix.logincenter.wrapper;

import android.content.Context;

import com.selnolix.logincenter.CallBack;
import com.selnolix.logincenter.LoginCenter;
import com.selnolix.logincenter.wrapperImp.KKAccountManager;

public abstract class AbsWrapper {
    protected static LoginCenter sInstance;
    protected KKAccountManager mKKAccountManager;
    protected Context mContext;

    public AbsWrapper(Context context) {
        this.mContext = context;
    }

    public abstract void clean();

    public abstract void init(String appId, String cpId, CallBack<Boolean> callBack, String logcatPath);

    public abstract void init(String appId, String cpCode, CallBack<Boolean> callBack);
}
