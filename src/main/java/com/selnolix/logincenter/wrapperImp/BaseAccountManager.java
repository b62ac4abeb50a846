/*
 * Starts an account session by checking the stored access token and deciding whether to refresh
 * it. If no token is stored, init succeeds. If there is no network, init fails. Otherwise it asks
 * CommonUtils whether the token is valid, then calls TimeUtils twice, first with half the lifetime
 * and then with the full lifetime, and refreshes on a background worker only when the first check
 * is false and the second is true. refreshAccessToken posts the refresh token to the server and
 * saves the token it gets back. Subclasses must set mContext before init runs, because every
 * persistence and network call uses it.
 */
package com.selnolix.logincenter.wrapperImp;

import android.content.Context;

import api.SmtAccountApi;

import com.google.gson.Gson;
import com.selnolix.logincenter.CallBack;
import com.selnolix.logincenter.base.data.BusinessConstant;
import com.selnolix.logincenter.dataloader.data.Msg;
import com.selnolix.logincenter.dataloader.net.NetResult;
import com.selnolix.logincenter.dataloader.utils.AsyncExecutor;
import com.selnolix.logincenter.dataloader.utils.LogUtil;
import com.selnolix.logincenter.launch.data.AccessToken;
import com.selnolix.logincenter.net.NetRequests;
import com.selnolix.logincenter.persistence.PersistenceManager;
import com.selnolix.logincenter.utils.CommonUtils;
import com.selnolix.logincenter.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAccountManager implements KKAccountManager {
    protected Context mContext;
    protected Gson mGson;
    private SmtAccountApi mSmtAccountApi;

    /**
     * Empty; the shown subclasses assign mContext and mGson in their own constructors.
     */
    public BaseAccountManager() {
    }

    /**
     * On failure paths, callBack.onError is called after callBack.onComplete, so a caller may
     * receive both calls for one init.
     */
    @Override
    public void init(final String appId, final String appKey, final CallBack<Boolean> callBack) {
        final AccessToken accessTokenFromPref = PersistenceManager.getInstance(mContext).getAccessToken();
        // No stored token means there has been no earlier login, and that counts as a successful
        // init.
        if (accessTokenFromPref == null) {
            // 没有登录过
            callBack.onComplete(true);
            LogUtil.i("_init", "never login");
        } else {
            // A token is stored but the device is offline: init reports false, then passes a JSON
            // Msg with code -1002 to onError.
            if (!CommonUtils.isNetworkConnected(mContext)) {
                Msg msg = new Msg();
                msg.setCode(-1002);
                msg.setMessage("Unconnected Network");
                callBack.onComplete(false);
                LogUtil.d("_init", "---------"+"Unconnected Network ！");
                callBack.onError(new Gson().toJson(msg));
            } else {
                // The validity result arrives through this callback, so the rest of init continues
                // inside it.
                CommonUtils.isAccessTokenValid(mContext, accessTokenFromPref, new CallBack<Boolean>() {
                    @Override
                    public void onError(String errorMsg) {
                        try {
                            LogUtil.e("isAccessTokenValid error: " + errorMsg);
                            Msg msg = new Gson().fromJson(errorMsg, Msg.class);
                            // Codes -1000, -1002 and -1003 are treated as non-fatal: init succeeds
                            // and the token is kept. Any other code clears the token and user info
                            // and fails init.
                            if (msg.getCode() == -1000 || msg.getCode() == -1002 || msg.getCode() == -1003) {
                                callBack.onComplete(true);
                            } else {
                                PersistenceManager.getInstance(mContext).clearAccessToken("init_error2");
                                PersistenceManager.getInstance(mContext).clearUserInfo();
                                LogUtil.i("LoginCenter init failed: AccessTokenValid error");
                                callBack.onComplete(false);
                                callBack.onError(errorMsg);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onComplete(Boolean result) {
                        // A null result returns without calling callBack at all.
                        if (result == null) {
                            return;
                        }
                        // A false result still reports success; only true goes on to the
                        // refresh-timing checks.
                        if (result) {
                            LogUtil.i("========= token available ===========");
                            // 如果在有效期内，则检查是否需要刷新
                            final long startTime = accessTokenFromPref.getStartTime() / 1000;
                            final long expiresIn = accessTokenFromPref.getExpiresIn();
                            LogUtil.i("========= token available ===========" + "startTime:" + startTime + "   expiresIn:" + expiresIn);
                            // 如果 token < expires_in/2,不需要刷新accessToken
                            TimeUtils.isTimeNotOverdue(mContext, startTime, expiresIn / 2, new CallBack<Boolean>() {
                                @Override
                                public void onError(String errorMsg) {
                                    // A failed timing check clears the stored token and user info,
                                    // yet it still calls onComplete(true) before onError.
                                    PersistenceManager.getInstance(mContext).clearAccessToken("init_error1");
                                    PersistenceManager.getInstance(mContext).clearUserInfo();
                                    callBack.onComplete(true);
                                    callBack.onError(errorMsg);
                                    LogUtil.e("isTimeNotOverdue error check token for refreshing fail cause: " + errorMsg);
                                }

                                @Override
                                public void onComplete(Boolean result) {
                                    if (result) {
                                        callBack.onComplete(true);
                                        LogUtil.i("token < expires_in/2,no need to refresh");
                                    } else {
                                        // token >=  expires_in/2,需要判断并刷新token
                                        TimeUtils.isTimeNotOverdue(mContext, startTime, expiresIn, new CallBack<Boolean>() {
                                            @Override
                                            public void onError(String errorMsg) {
                                                // Unlike the other clear calls, this clear reason
                                                // includes the error text.
                                                PersistenceManager.getInstance(mContext).clearAccessToken("_init_1_error:" + errorMsg);
                                                PersistenceManager.getInstance(mContext).clearUserInfo();
                                                callBack.onComplete(true);
                                                callBack.onError(errorMsg);
                                                LogUtil.e("check token for refreshing fail cause: " + errorMsg);
                                            }

                                            @Override
                                            public void onComplete(Boolean result) {
                                                if (result) {
                                                    // refreshAccessToken returns its network result
                                                    // directly, so it runs in doInBackground and its
                                                    // token is handed to onPostExecute.
                                                    AsyncExecutor.getInstance().execute(
                                                            new AsyncExecutor.Worker<AccessToken>() {
                                                                @Override
                                                                protected AccessToken doInBackground() {
                                                                    return refreshAccessToken(appId, appKey);
                                                                }

                                                                @Override
                                                                protected void onPostExecute(AccessToken accessToken) {
                                                                    // init succeeds whether or not the refresh worked;
                                                                    // after a failed refresh the old token stays stored,
                                                                    // to be tried again on a later init.
                                                                    callBack.onComplete(true);
                                                                    if (accessToken != null) {
                                                                        LogUtil.i("refresh token at " + startTime);
                                                                    } else {
                                                                        LogUtil.e("refresh token fail,try at next time ");
                                                                    }
                                                                }
                                                            }
                                                    );
                                                } else {
                                                    // The token is past its full local lifetime but the
                                                    // server reported it valid, so init succeeds without
                                                    // a refresh.
                                                    callBack.onComplete(true);
                                                    LogUtil.e("local token overdue, but server tell me it's available...so,believe it~");
                                                }

                                            }
                                        });

                                    }
                                }
                            });
                        } else {
                            callBack.onComplete(true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Logged in means a stored token object whose token string is not null; this makes no server
     * call and no expiry check.
     */
    @Override
    public boolean isUserLogin() {
        AccessToken accessTokenFromPref = PersistenceManager.getInstance(mContext).getAccessToken();
        if (accessTokenFromPref == null || accessTokenFromPref.getAccessToken() == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null when no token is stored, when the post gives no result or is not a success, or
     * when any exception is thrown. On success the new token is persisted before it is returned.
     * cpId is sent as the app_secret field.
     */
    protected AccessToken refreshAccessToken(String appId, String cpId) {
        try {
            AccessToken accessTokenBean = PersistenceManager.getInstance(mContext).getAccessToken();
            if (accessTokenBean != null) {
                Map<String, String> params = new HashMap<>();
                String refreshToken1 = accessTokenBean.getRefreshToken();

                params.put("app_id", appId);
                params.put("app_secret", cpId);
                params.put("grant_type", "refresh_token");
                params.put("refresh_token", refreshToken1);
                // sn carries the device id from CommonUtils.
                params.put("sn", CommonUtils.getDeviceId(mContext));

                LogUtil.d("refreshAccessToken", "refreshAccessToken");

                // The params map is serialised with Gson and sent as the JSON body to the
                // access-token URL.
                NetResult netResult = NetRequests.getInstance(mContext).post(BusinessConstant.INSTANCE.getACCESS_TOKEN_URL(), new Gson().toJson(params));
                if (netResult != null) {
                    String responseStr = netResult.getResponse();
                    // NetRequests.isSuccess decides success; only then is the body parsed and
                    // saved, replacing the stored token.
                    if (NetRequests.getInstance(mContext).isSuccess(netResult)) {
                        AccessToken accessToken = new Gson().fromJson(responseStr, AccessToken.class);

                        LogUtil.d("refreshAccessToken", "refreshAccessToken saveAccessToken");
                        PersistenceManager.getInstance(mContext).saveAccessToken(accessToken);

                        return accessToken;
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



}
