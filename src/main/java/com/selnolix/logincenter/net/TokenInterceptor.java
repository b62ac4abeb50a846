/*
 * OkHttp interceptor that sends each request, logs a login event once per key for the stored user,
 * and on a 401 refreshes the access token and retries once. The refresh posts the stored refresh
 * token through the NetRequests singleton. A thread-local flag set around that post stops the
 * refresh call's own 401 from starting another refresh on the same thread. A refreshed token is
 * saved to persistence before the original request is replayed with a new Authorization header.
 */
package com.selnolix.logincenter.net;

import android.content.Context;

import com.google.gson.Gson;
import com.selnolix.logincenter.LoginCenter;
import com.selnolix.logincenter.base.data.BusinessConstant;
import com.selnolix.logincenter.dataloader.net.NetResult;
import com.selnolix.logincenter.launch.data.AccessToken;
import com.selnolix.logincenter.persistence.PersistenceManager;
import com.selnolix.logincenter.utils.BigDataUtil;
import com.selnolix.logincenter.utils.CommonUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * token 失效拦截器
 */

public class TokenInterceptor implements Interceptor {

    /**
     * 401 is the only status treated as an expired token.
     */
    private final int TOKEN_INVALID = 401;

    /**
     * Per-thread flag, true only while this thread is inside the refresh post; other threads may
     * still start their own refresh at the same time.
     */
    private static final ThreadLocal<Boolean> REFRESHING = new ThreadLocal<>();

    /**
     * Weak so the interceptor does not keep the context alive; once it is cleared, login logging
     * fails silently and no refresh is attempted.
     */
    WeakReference<Context> reference;

    public TokenInterceptor(Context context) {
        reference = new WeakReference<>(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        //log 记录active exposal
        Response firstResponse = chain.proceed(originalRequest);

        // Any failure here, including missing user info or a cleared context, is swallowed so
        // logging never affects the response.
        try {
            String openId = PersistenceManager.getInstance(reference.get()).getUserInfo().getOpenId();// can be null
            if (openId != null && !openId.isEmpty()) {
                //open id不能为null
                BigDataUtil bigDataUtil = BigDataUtil.INSTANCE;
                String format = bigDataUtil.formatTime(System.currentTimeMillis(), "YYMMDD");
                Map<String, Boolean> map = bigDataUtil.getLoginMap();
                // format_openid
                String identity = LoginCenter.APP_ID + "_" + openId + "_" + format;
                // map.get returns null for a new key, which Objects.equals treats as not yet sent.
                if (!Objects.equals(map.get(identity), true)) {
                    //不相同,发送
                    bigDataUtil.sendLogin(reference.get());
                    map.put(identity, true);
                }
            }
        } catch (Exception e) {

        }


        // Skipped while REFRESHING is set, so a 401 on the refresh post itself is passed back as
        // is instead of recursing.
        if (firstResponse.code() == TOKEN_INVALID && !Boolean.TRUE.equals(REFRESHING.get())) {
            AccessToken newCode = refreshAccessToken();
            if (newCode != null) {
                //最新的accessToken
                Request compareRequest = originalRequest.newBuilder()
                        .header("Authorization", String.format("%s %s", newCode.getTokenType(), newCode.getAccessToken()))
                        .build();
                // The first response body is closed before proceeding again, since OkHttp expects
                // an unused response to be released before another call on the chain.
                if (firstResponse.body() != null) {
                    firstResponse.body().close();
                }
                // Only one retry; if the refresh yields null, the original 401 response is
                // returned.
                return chain.proceed(compareRequest);
            }
        }
        return firstResponse;
    }

    /**
     * Returns the new token, or null when the context is gone, no token is stored, the post is not
     * 2xx, or anything throws.
     */
    private AccessToken refreshAccessToken() {
        // 刷新accessToken
        if (reference.get() == null) {
            //对象为空
            return null;
        }
        AccessToken mNewOne = null;
        Context context = reference.get();
        try {
            mNewOne = PersistenceManager.getInstance(context).getAccessToken();
            if (mNewOne != null) {
                String refreshToken = mNewOne.getRefreshToken();
                Map<String, String> tokenParams = new HashMap<>();
                tokenParams.put("app_id", LoginCenter.APP_ID);
                tokenParams.put("app_secret", LoginCenter.APP_KEY);
                tokenParams.put("grant_type", "refresh_token");
                tokenParams.put("refresh_token", refreshToken);
                tokenParams.put("sn", CommonUtils.getDeviceId(context));
                NetRequests netRequests = NetRequests.getInstance(context);
                final NetResult netResult;
                // Set just around the post and removed in finally, so an exception cannot leave
                // the flag set on a pooled thread.
                REFRESHING.set(true);
                try {
                    netResult = netRequests.post(BusinessConstant.INSTANCE.getACCESS_TOKEN_URL(), new Gson().toJson(tokenParams));
                } finally {
                    REFRESHING.remove();
                }
                if (netResult != null) {
                    String accessResult = netResult.getResponse();
                    // On success the body is parsed as AccessToken and persisted over the stored
                    // one; a non-2xx result drops the old token read above, so null is returned.
                    if (NetRequests.getInstance(context).isSuccess(netResult)) {
                        mNewOne = new Gson().fromJson(accessResult, AccessToken.class);
                        PersistenceManager.getInstance(context).saveAccessToken(mNewOne);

                    } else {
                        mNewOne = null;
                    }
                } else {
                    mNewOne = null;
                }

            }
        } catch (Exception e) {
            // exception occurred !
            mNewOne = null;
            e.printStackTrace();
        }


        return mNewOne;
    }

}
