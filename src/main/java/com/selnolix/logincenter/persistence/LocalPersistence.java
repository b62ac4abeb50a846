/*
 * Keeps the access token, user info and a per-user authorization flag in three
 * SecuritySharedPreference files, one key per field. Whether a token or user is returned at all
 * depends on whether the access_token or openid key is present; missing optional fields fall back
 * to defaults. Each method opens its preference file afresh through the application context and
 * writes through an editor whose commit result is only logged.
 */
package com.selnolix.logincenter.persistence;

import android.content.Context;
import android.text.TextUtils;

import com.selnolix.logincenter.CallBack;
import com.selnolix.logincenter.dataloader.utils.LogUtil;
import com.selnolix.logincenter.launch.data.AccessToken;
import com.selnolix.logincenter.launch.data.UserInfo;
import com.selnolix.logincenter.utils.TimeUtils;

import java.util.Date;

public class LocalPersistence implements Persistence{

    /**
     * Same name as in KKChannelPersistence, so the flag store is shared between the two
     * implementations.
     */
    private static final String AUTH_BILIBILI_SHP_NAME = "kk_account_bilibili_auth_info";
    private static final String ACCESS_TOKEN_SHP_NAME = "kk_account_access_token_list";
    private static final String USER_INFO_SHP_NAME = "kk_account_user_info";

    private Context mContext;

    public LocalPersistence(Context context) {
        // The context is stored as given, but every use goes through getApplicationContext.
        this.mContext = context;
    }

    @Override
    public void clearAccessToken() {
        SecuritySharedPreference sp = new SecuritySharedPreference(mContext.getApplicationContext(),
                ACCESS_TOKEN_SHP_NAME,
                Context.MODE_PRIVATE);
        SecuritySharedPreference.SecurityEditor editor = sp.edit();
        // Clearing removes every key in the token file, including start_time.
        editor.clear();
        if (!editor.commit()) {
            LogUtil.e("clear access token fail!");
        } else {
            LogUtil.i("clear access token success");
        }
    }

    @Override
    public void clearUserInfo() {
        SecuritySharedPreference sp = new SecuritySharedPreference(mContext.getApplicationContext(),
                USER_INFO_SHP_NAME,
                Context.MODE_PRIVATE);
        SecuritySharedPreference.SecurityEditor editor = sp.edit();
        editor.clear();
        if (!editor.commit()) {
            LogUtil.vChen("_logout_error", "clear user info fail!");
        } else {
            LogUtil.vChen("_logout","clear user info success");

        }
    }

    @Override
    public AccessToken getAccessToken() {
        SecuritySharedPreference sp = new SecuritySharedPreference(mContext.getApplicationContext(),
                ACCESS_TOKEN_SHP_NAME, Context.MODE_PRIVATE);
        String tokenString = sp.getString("access_token",null);
        // A missing access_token key means no token is saved; the other keys are not checked.
        if (tokenString == null) {
            return null;
        }
        AccessToken tk = new AccessToken();
        tk.setAccessToken(tokenString);
        tk.setRefreshToken(sp.getString("refresh_token", null));
        // Defaults: token type "Bearer", and 0 for both the expiry and the start time when their
        // keys are absent.
        tk.setTokenType(sp.getString("token_type", "Bearer"));
        tk.setExpiresIn(sp.getLong("expires_in", 0));
        tk.setStartTime(sp.getLong("start_time", 0));

        return tk;
    }

    @Override
    public UserInfo getUserInfo() {
        SecuritySharedPreference sp = new SecuritySharedPreference(mContext.getApplicationContext(),
                USER_INFO_SHP_NAME,
                Context.MODE_PRIVATE);

        String openId = sp.getString("openid",null);
        UserInfo info = null;
        // The openid key decides whether any user is returned. The remaining fields default to
        // empty strings.
        if (null != openId) {
            info = new UserInfo();
            info.setNickname(sp.getString("nickname", ""));
            info.setUserName(sp.getString("username", ""));
            info.setAvatar(sp.getString("avatar", ""));
            info.setOpenId(sp.getString("openid", ""));
        }

        return info;
    }

    @Override
    public boolean isAuthBILIBILI() {
        SecuritySharedPreference sp = new SecuritySharedPreference(mContext.getApplicationContext(),
                AUTH_BILIBILI_SHP_NAME,
                Context.MODE_PRIVATE);

        UserInfo userInfo = PersistenceManager.getInstance(mContext).getUserInfo();

        // The key is "auth_" plus the current user's openId, and an unknown key reads as false.
        return sp.getBoolean("auth_" + userInfo.getOpenId(), false);
    }

    @Override
    public void saveAccessToken(AccessToken token) {
        LogUtil.i("fcfc--","saveAccessToken---");
        final SecuritySharedPreference sp = new SecuritySharedPreference(mContext.getApplicationContext(),
                ACCESS_TOKEN_SHP_NAME, Context.MODE_PRIVATE);
        final SecuritySharedPreference.SecurityEditor editor = sp.edit();
        editor.putString("access_token", token.getAccessToken());
        editor.putString("refresh_token",token.getRefreshToken());
        String type = token.getTokenType();
        // An empty or null token type is stored as "Bearer", matching the default used when the
        // token is read.
        editor.putString("token_type", TextUtils.isEmpty(type) ? "Bearer" : type);
        editor.putLong("expires_in", token.getExpiresIn());

        // A device clock earlier than the fixed cutoff is treated as unset, so start_time is taken
        // from network time.
        if (TimeUtils.timeStrToDate(TimeUtils.getTimeStr()).before(TimeUtils.timeStrToDate("01/01/2016 00:00:00"))) {
            TimeUtils.getNetTime(new CallBack<Date>() {
                @Override
                public void onError(String e) {
                    // The callback opens its own editor and commits only start_time, using a fixed
                    // fallback date when network time fails.
                    SecuritySharedPreference.SecurityEditor editor = sp.edit();
                    editor.putLong("start_time",TimeUtils.timeStrToDate("12/31/2016 00:00:00").getTime());
                    if (!editor.commit()) {
                        LogUtil.e("fcfc--","save access token fail!");
                    } else {
                        LogUtil.i("fcfc--","save access token success");
                    }
                }

                @Override
                public void onComplete(Date date) {
                    SecuritySharedPreference.SecurityEditor editor = sp.edit();
                    if (null != date) {
                        editor.putLong("start_time",date.getTime());
                    } else {
                        editor.putLong("start_time",TimeUtils.timeStrToDate("12/31/2016 00:00:00").getTime());
                    }
                    if (!editor.commit()) {
                        LogUtil.e("fcfc--","save access token fail!");
                    } else {
                        LogUtil.i("fcfc--","save access token success");
                    }
                }
            });
        } else {
            editor.putLong("start_time",System.currentTimeMillis());
        }

        // This commit stores the other token fields. On the network-time path it carries no
        // start_time; that value arrives through the callback's separate commit.
        if (!editor.commit()) {
            LogUtil.e("fcfc--","save access token fail!");
        } else {
            LogUtil.i("fcfc--","save access token success");
        }

    }

    @Override
    public void saveUserInfo(UserInfo userInfo) {
        // Any exception while saving is only printed, and a null userInfo is ignored.
        try {
            if (null != userInfo) {
                SecuritySharedPreference sp = new SecuritySharedPreference(mContext.getApplicationContext(),
                        USER_INFO_SHP_NAME,
                        Context.MODE_PRIVATE);
                SecuritySharedPreference.SecurityEditor editor = sp.edit();
                editor.putString("openid", userInfo.getOpenId());
                // A null nickname is stored as an empty string; the other fields are stored as
                // given.
                editor.putString("nickname", TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname());
                editor.putString("username", userInfo.getUserName());
                editor.putString("avatar", userInfo.getAvatar());
                if (!editor.commit()) {
                    LogUtil.vChen("_error", "save user info fail!");
                } else {
                    LogUtil.vChen("","save user info to local");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void setAuthBILIBILI(boolean isAuth) {
        SecuritySharedPreference sp = new SecuritySharedPreference(mContext.getApplicationContext(),
                AUTH_BILIBILI_SHP_NAME,
                Context.MODE_PRIVATE);

        SecuritySharedPreference.SecurityEditor editor = sp.edit();

        UserInfo userInfo = PersistenceManager.getInstance(mContext).getUserInfo();

        // The current user comes from PersistenceManager, so the flag is written under that user's
        // openId.
        editor.putBoolean("auth_" + userInfo.getOpenId(), isAuth);
        if (!editor.commit()) {
            LogUtil.e("save auth bilibili fail!");
        }
    }


}
