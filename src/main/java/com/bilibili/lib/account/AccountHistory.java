/*
 * Remembers recently signed-in accounts and the guest identity, persisting both in
 * SharedPreferences. Accounts are held in accountList, oldest first, and saveAccounts writes them
 * encrypted under the keys "0", "1", and so on, which are read back in that order; addAccount caps
 * the list at three. The single instance returned by get() also subscribes to sign-in events, so
 * each new sign-in is recorded. The verification methods check stored tokens through
 * AccountVerifyHelper, swap in refreshed tokens, drop invalid ones and tell the passport when the
 * signed-in account is affected. Switching, personal mode and deletion find accounts by mid, and
 * most public methods are synchronized on the instance.
 */
package com.bilibili.lib.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;

import app.core.PassportInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.bilibili.api.BiliConfig;
import com.bilibili.api.utils.FastJsonUtils;
import com.bilibili.base.SharedPreferencesHelper;
import com.bilibili.lib.account.model.AccountBean;
import com.bilibili.lib.account.model.AccountInfo;
import com.bilibili.lib.account.model.AuthInfo;
import com.bilibili.lib.account.subscribe.PassportObserver;
import com.bilibili.lib.account.subscribe.Topic;
import com.bilibili.lib.passport.AccessToken;
import com.bilibili.lib.passport.BiliPassport;
import com.bilibili.lib.passport.BiliPassportException;
import com.bilibili.lib.passport.LoginParamsInterceptor;
import com.bilibili.nativelibrary.LibBili;

import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.android.log.BLog;

public class AccountHistory {
    /**
     * Set once by get() under the class lock and never reset.
     */
    private static AccountHistory instance;

    private final BiliPassport passport;
    /**
     * Looks up stored profile data by mid; used to turn a token's mid into an AccountInfo.
     */
    private final AuthStorage accountInfoStore;

    /**
     * Holds one encrypted account per key; the key is the account's list position written as a
     * decimal string.
     */
    private SharedPreferences multiAccountPrefs;
    private SharedPreferences guestPrefs;

    /**
     * Order matters: index 0 is the oldest account and the first one evicted, and
     * getAccountHistory lists the accounts newest first.
     */
    private ArrayList<PassportInfo> accountList = new ArrayList<>();

    public interface CurrentAccountInvalidate {
        void accountInvalidate(AccountInfo info);
    }

    /**
     * passport must be assigned before loadAccounts runs, because loadAccounts falls back to the
     * passport's current token when the stored list is empty.
     */
    private AccountHistory(Context context) {
        multiAccountPrefs = new SharedPreferencesHelper(context, "bili.multi.account", true).getSharedPreferences();
        guestPrefs = new SharedPreferencesHelper(context, "bili.guest.id", true).getSharedPreferences();
        passport = BiliPassport.get(context);
        accountInfoStore = new AuthStorage(context);
        loadAccounts();
        loadTouristId();
    }


    /**
     * Reverses encryptAccount: the Base64 text is decoded, decrypted by LibBili.aesDecrypt with
     * BiliConfig.getAppKey(), read as UTF-8 JSON and parsed into a PassportInfo. Null input, a
     * null decrypt result or any exception, such as bad Base64 or bad JSON, gives null, so a
     * damaged entry is skipped rather than failing the whole load.
     */
    private PassportInfo decryptAccount(String encryToken) {
        String input = encryToken;
        if (!(input == null)) {
            try {
                byte output[] = LibBili.aesDecrypt(BiliConfig.getAppKey(), Base64.decode(input, Base64.NO_WRAP));
                if (output != null) {
                    String decryptAccount = new String(output, "UTF-8");
                    return FastJsonUtils.parse(decryptAccount, PassportInfo.class, true);
                }
            } catch (Exception e) {
                BLog.w(AccountHistory.class.getSimpleName(), "error occurred on decrypt token", e);
            }
        }
        return null;
    }

    /**
     * Produces the string stored under each key: JSON bytes, encrypted with the same app key, then
     * NO_WRAP Base64; returns null for null input or on InvalidKeyException.
     */
    private String encryptAccount(PassportInfo accountInfo) {
        if (accountInfo != null) {
            // Field based, so the fields' JSON names are written (as FastJsonUtils.parse reads them).
            SerializeConfig config = new SerializeConfig(true);
            byte[] uncryptTokenBuff = JSON.toJSONBytes(accountInfo, config);
            try {
                return Base64.encodeToString(LibBili.aesEncrypt(BiliConfig.getAppKey(), uncryptTokenBuff), Base64.NO_WRAP);
            } catch (InvalidKeyException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Reads the keys "0" up to size-1, matching the consecutive keys saveAccounts writes; a value
     * under any other key, a non-string value or one that will not decrypt is skipped. With {"0":
     * a, "1": b} the loop reads a, then b, keeping their order.
     */
    private void loadAccounts() {
        Map<String, ?> values = multiAccountPrefs.getAll();

        if (values != null && !values.isEmpty()) {
            for (int i = 0; i < values.size(); i++) {
                Object aesTokenObj = values.get(String.valueOf(i));

                if (aesTokenObj instanceof String) {
                    PassportInfo passportInfo = decryptAccount((String) aesTokenObj);
                    if (passportInfo != null) {
                        accountList.add(passportInfo);
                    }
                }
            }
        }

        // With no stored history, a user who is already signed in is seeded from the passport's
        // token and cookie, and addAccount also persists that entry.
        if (accountList.isEmpty()) {
            AccessToken accessToken = passport.loadAccessToken();
            if (accessToken != null) {
                PassportInfo passportInfo = new PassportInfo(accessToken, passport.loadAccountCookie());
                addAccount(passportInfo);
            }
        }
        BLog.i("AccountHistory", "getMultiAccount accountList: " + accountList);

    }

    /**
     * Copies the saved guest id and access key into BiliConfig's static fields, each only when it
     * is present and non-empty, so a missing value leaves the current field unchanged.
     */
    private void loadTouristId() {
        Map<String, ?> guestInfos = guestPrefs.getAll();
        if (guestInfos != null && !guestInfos.isEmpty()) {
            for (int i = 0; i < guestInfos.size(); i++) {
                Object touristIdValue = guestInfos.get("touristId");
                if (!TextUtils.isEmpty((String) touristIdValue) && touristIdValue instanceof String) {
                    BiliConfig.touristId = (String) touristIdValue;
                }

                Object touristAccessKeyValue = guestInfos.get("touristAccessKey");
                if (!TextUtils.isEmpty((String) touristAccessKeyValue) && touristAccessKeyValue instanceof String) {
                    BiliConfig.touristAccessKey = (String) touristAccessKeyValue;
                }
            }
        }

        // the access key is a secret, so only its presence is logged
        BLog.i("AccountHistory", "getTouristId: " + BiliConfig.touristId + " getTouristAccessKey:" + (TextUtils.isEmpty(BiliConfig.touristAccessKey) ? BiliConfig.touristAccessKey : "***"));
    }

    /**
     * Synchronized on the class so only one instance is ever built; the sign-in observer keeps the
     * context from that first call. Each SIGN_IN event records the passport's current token
     * together with the account cookie through addAccount.
     */
    public static synchronized AccountHistory get(final Context context) {
        if (instance == null) {
            instance = new AccountHistory(context);
            BiliAccount.get(context).subscribe(Topic.SIGN_IN, new PassportObserver() {
                @Override
                public void onChange(Topic topic) {
                    BiliAccount biliAccount = BiliAccount.get(context);
                    PassportInfo passportInfo = new PassportInfo(instance.passport.loadAccessToken(), biliAccount.getAccountCookie());
                    instance.addAccount(passportInfo);
                }
            });
        }
        return instance;
    }

    /**
     * True only when someone is signed in and that token equals the account's token; with no
     * current token, every account counts as not current.
     */
    private boolean isCurrentToken(PassportInfo accountInfo) {
        AccessToken accessToken = passport.loadAccessToken();
        if (accessToken != null) {
            return accessToken.equals(accountInfo.accessToken);
        }
        return false;
    }

    /**
     * Rebuilds accountList from storage so that addAccount starts from what was last saved. Unlike
     * loadAccounts, it never seeds from the passport, and the list is replaced only after the full
     * read.
     */
    private void reloadAccounts() {
        ArrayList<PassportInfo> tempAccountList = new ArrayList<>();
        Map<String, ?> values = multiAccountPrefs.getAll();

        if (values != null && !values.isEmpty()) {
            for (int i = 0; i < values.size(); i++) {
                Object aesTokenObj = values.get(String.valueOf(i));

                if (aesTokenObj instanceof String) {
                    PassportInfo passportInfo = decryptAccount((String) aesTokenObj);
                    if (passportInfo != null) {
                        tempAccountList.add(passportInfo);
                    }
                }
            }
        }
        accountList.clear();
        accountList.addAll(tempAccountList);
    }

    /**
     * Entries that fail to encrypt are dropped and the rest are renumbered from "0", so [A, B, C]
     * with B failing is stored as "0": A, "1": C. Clearing first removes keys left over from a
     * longer earlier list; apply writes asynchronously.
     */
    private void saveAccounts() {
        ArrayList<String> accountListBase64Tokens = new ArrayList();
        for (PassportInfo accountInfo: accountList) {
            String encrypTokenBase64Str = encryptAccount(accountInfo);
            if (!TextUtils.isEmpty(encrypTokenBase64Str)) {
                accountListBase64Tokens.add(encrypTokenBase64Str);
            }
        }

        SharedPreferences.Editor editor = multiAccountPrefs.edit();
        editor.clear();
        for (int i = 0; i < accountListBase64Tokens.size(); i++) {
            String keyIndex = String.valueOf(i);
            editor.putString(keyIndex, accountListBase64Tokens.get(i));
        }
        editor.apply();
    }

    /**
     * Moves an account already in the list to the end, or evicts the oldest when three are held,
     * then appends. From [A, B, C], adding B gives [A, C, B] and adding D gives [B, C, D].
     * Matching uses PassportInfo.equals.
     */
    synchronized void addAccount(PassportInfo accountInfo) {
        reloadAccounts();
        BLog.i("AccountHistory", "addAccount accountInfo: " + accountInfo);

        if (accountList.contains(accountInfo)) {
            accountList.remove(accountInfo);
        } else if (accountList.size() == 3) {
            PassportInfo removeAccountInfo = accountList.remove(0);
            BLog.i("AccountHistory", "addAccount exceed max, remove: " + removeAccountInfo);
        }
        accountList.add(accountInfo);
        saveAccounts();
        BLog.i("AccountHistory", "addAccount accountList :" + accountList);
    }

    /**
     * Verifies every stored account and reports the affected account through the callback when a
     * token turns out invalid. Refreshed tokens are noted by index and invalid accounts are
     * collected; both are applied only after the loop, so indexes stay valid while iterating.
     * Replacements run before removals for the same reason.
     */
    public synchronized void callTvVerifyToken(LoginParamsInterceptor interceptor, CurrentAccountInvalidate currentAccountInvalidateCallback) {
        BLog.i("AccountHistory", "callTvVerifyToken accountList: " + accountList);
        AccountInfo currentAccountInfo = null;
        if (accountList.isEmpty()) {
            return;
        }

        boolean modify = false;
        SparseArray<PassportInfo> modifyMap = new SparseArray<>();
        ArrayList<PassportInfo> removeList = new ArrayList<>();
        int failCont = 0;
        PassportInfo passportInfo = null;
        for (int i = 0; i < accountList.size(); i++) {
            try {
                passportInfo = accountList.get(i);
                AuthInfo authInfo = com.bilibili.lib.passport.AccountVerifyHelper.verifyAccount(passportInfo, interceptor);
                if (authInfo != null && authInfo.accessToken.isValid()) {
                    // Only a valid refreshed token replaces the entry; a null result leaves the
                    // entry as it is.
                    modifyMap.put(i, new PassportInfo(authInfo.accessToken, authInfo.cookieInfo));
                }
                failCont = 0;
            } catch (BiliPassportException e) {
                BLog.e("AccountHistory", "callTvVerifyToken passportInfo: " + passportInfo + ", e: "+ e);
                // An invalid token marks the account for removal, code -1 triggers a retry, and
                // any other error leaves the account as it was.
                if (e.isTokenInvalid()) {
                    removeList.add(passportInfo);
                } else if (e.code == -1) {
                    // retry the same account a few times on network failure
                    if (failCont++ < 3) {
                        // Stepping i back repeats this index: failCont goes 0, 1, 2 across the
                        // retries, so one account gets at most four attempts before it is left
                        // unchanged and the count resets.
                        i--;
                    } else {
                        failCont = 0;
                    }
                }
            }
        }

        if (modifyMap.size() > 0) {
            modify = true;
            for (int i = 0; i < modifyMap.size(); i++) {
                int index = modifyMap.keyAt(i);
                PassportInfo modifyPassportInfo = modifyMap.get(index);
                // Checked before set, because afterwards the entry holds the new token and would
                // no longer match the passport's current one.
                if (isCurrentToken(accountList.get(index))) {
                    passport.notifyTokenRefresh(modifyPassportInfo);
                }
                accountList.set(index, modifyPassportInfo);
            }
        }

        if (!removeList.isEmpty()) {
            modify = true;
            for (PassportInfo removePassportInfo: removeList) {
                // An account also counts as current when nobody is signed in. currentAccountInfo
                // is overwritten on each match, so the callback receives the last matching
                // profile.
                if (isCurrentToken(removePassportInfo) || passport.loadAccessToken() == null) {
                    currentAccountInfo = accountInfoStore.loadAccountInfo(removePassportInfo.accessToken.mMid);
                    passport.notifyTokenInvalid();
                }
                accountList.remove(removePassportInfo);
            }
        }

        BLog.i("AccountHistory", "callTvVerifyToken modifyMap: " + modifyMap + " ,removeList: " + removeList);

        if (modify) {
            saveAccounts();
        }

        // The callback runs after saving and only when an invalid current account was found, so it
        // must be non-null whenever that can happen.
        if (currentAccountInfo != null) {
            currentAccountInvalidateCallback.accountInvalidate(currentAccountInfo);
        }
    }

    /**
     * Records a verification time even when there is nothing to check, then verifies only the
     * entry matching the signed-in token. Only the exception path changes state: an invalid token
     * loads that account's profile, notifies the passport, and removes and saves at once. Returns
     * that profile, or null when the current account stayed valid or was not in the list.
     */
    public synchronized AccountInfo verifyTokenAndShowDialog(LoginParamsInterceptor interceptor, Context context) {
        BiliAccount biliAccount = BiliAccount.get(context);
        biliAccount.updateLastVerifyTime();
        if (accountList.isEmpty()) {
            return null;
        }

        boolean removeCurrent = false;
        AccountInfo currentAccountInfo = null;
        int failCont = 0;
        PassportInfo passportInfo = null;
        for (int i = 0; i < accountList.size(); i++) {
            try {
                passportInfo = accountList.get(i);
                if (!isCurrentToken(passportInfo)) {
                    continue;
                }

                com.bilibili.lib.passport.AccountVerifyHelper.verifyAccount(passportInfo, interceptor);
                failCont = 0;
            } catch (BiliPassportException e) {
                BLog.e("AccountHistory", "callTvVerifyToken passportInfo: " + passportInfo + ", e: "+ e);
                if (e.isTokenInvalid()) {
                    removeCurrent = true;
                    currentAccountInfo = accountInfoStore.loadAccountInfo(passportInfo.accessToken.mMid);
                    passport.notifyTokenInvalid();
                    accountList.remove(passportInfo);
                    saveAccounts();
                } else if (e.code == -1) {
                    // retry the same account a few times on network failure
                    if (failCont++ < 3) {
                        // Same retry rule as callTvVerifyToken: at most four attempts on code -1.
                        i--;
                    } else {
                        failCont = 0;
                    }
                }
            }
        }
        BLog.e("AccountHistory", "callTvVerifyToken isTokenInvalid: " + removeCurrent);
        return removeCurrent ? currentAccountInfo : null;
    }

    /**
     * Lists accounts newest first, skipping any without a token or a stored profile. An account is
     * flagged current when its token equals the passport's, or, in login-home mode, when its mid
     * equals BiliAccount's mid. Returns null for an empty history, but an empty list when every
     * entry is skipped.
     */
    public synchronized ArrayList<AccountBean> getAccountHistory(Context context) {
        BLog.i("AccountHistory", "getAccountHistory accountList: " + accountList);
        int accountCount = accountList.size();
        if (accountCount > 0) {
            ArrayList<AccountBean> accountBeans = new ArrayList<AccountBean>();
            AccessToken currentAccessToken = passport.loadAccessToken();
            for (int i = accountCount - 1; i >= 0; --i) {
                PassportInfo passportInfo = accountList.get(i);
                if (passportInfo != null && passportInfo.accessToken != null) {
                    AccountInfo accountInfo = accountInfoStore.loadAccountInfo(passportInfo.accessToken.mMid);
                    if (accountInfo != null) {
                        AccountBean accountBean = new AccountBean(accountInfo);
                        boolean currentToken = passportInfo.accessToken.equals(currentAccessToken);
                        if (!currentToken) {
                            currentToken = BiliConfig.isLoginHomeMode() && passportInfo.accessToken.mMid == BiliAccount.get(context).mid();
                        }
                        if (currentToken) {
                            accountBean.isCurrentAccount = true;
                        }
                        accountBeans.add(accountBean);
                    }
                }
            }
            return accountBeans;
        }
        return null;
    }

    /**
     * Iterates over a copy so that a failing account can be removed mid-loop. The first account
     * with the target mid whose getTvOauthInfo call succeeds is switched to personal mode and its
     * access key returned. Each failing match is removed and saved, and null means no match
     * succeeded.
     */
    public synchronized String changeToPersonalMode(AccountInfo targetAccountInfo, HashMap<String, String> dict) {
        if (targetAccountInfo != null) {
            for (PassportInfo passportInfo: new ArrayList<PassportInfo>(accountList)) {
                if (passportInfo.accessToken != null
                        && passportInfo.accessToken.mMid == targetAccountInfo.getMid()) {
                    try {
                        com.bilibili.lib.passport.AccountVerifyHelper.getTvOauthInfo(passportInfo, new LoginParamsInterceptor(dict));
                        passport.changeToPersonalMode(passportInfo);
                        return passportInfo.accessToken.mAccessKey;
                    } catch (BiliPassportException e) {
                        e.printStackTrace();
                        accountList.remove(passportInfo);
                        saveAccounts();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same search and failure handling as changeToPersonalMode, but signs the account in through
     * switchSignIn.
     */
    public synchronized String switchAccount(AccountInfo targetAccountInfo, HashMap<String, String> dict) {
        if (targetAccountInfo != null) {
            for (PassportInfo passportInfo: new ArrayList<PassportInfo>(accountList)) {
                if (passportInfo.accessToken != null
                        && passportInfo.accessToken.mMid == targetAccountInfo.getMid()) {
                    try {
                        com.bilibili.lib.passport.AccountVerifyHelper.getTvOauthInfo(passportInfo, new LoginParamsInterceptor(dict));
                        passport.switchSignIn(passportInfo);
                        return passportInfo.accessToken.mAccessKey;
                    } catch (BiliPassportException e) {
                        e.printStackTrace();
                        accountList.remove(passportInfo);
                        saveAccounts();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Removes by equality with a cookie-less PassportInfo built from the current token, so it
     * succeeds only if PassportInfo.equals matches that copy; storage is rewritten whether or not
     * anything was removed.
     */
    public synchronized void deleteCurrentAccount() {
        AccessToken accessToken = passport.loadAccessToken();
        if (accessToken != null) {
            PassportInfo passportInfo = new PassportInfo(accessToken, null);
            boolean remove = accountList.remove(passportInfo);
            BLog.i("AccountHistory", "deleteCurrentAccount success: " + remove);
            saveAccounts();
        } else {
            BLog.e("AccountHistory", "deleteCurrentAccount fail, accessToken is null ");
        }
    }

    /**
     * Removes only the first account with the target mid, signing out first when it is the current
     * one; a failed sign-out is printed and the removal still happens. Iterating accountList
     * directly works here because the method returns right after removing.
     */
    public synchronized void deleteAccount(AccountInfo targetAccountInfo, HashMap<String, String> dict) {
        if (targetAccountInfo != null) {
            for (PassportInfo passportInfo: accountList) {
                if (passportInfo.accessToken != null
                        && passportInfo.accessToken.mMid == targetAccountInfo.getMid()) {
                    if (isCurrentToken(passportInfo)) {
                        try {
                            passport.callSignOutNew("", new LoginParamsInterceptor(dict));
                        } catch (BiliPassportException e) {
                            e.printStackTrace();
                        }
                    }
                    accountList.remove(passportInfo);
                    BLog.i("AccountHistory", "deleteAccount remove account: " + passportInfo + " \uff0caccountList: " + accountList);
                    saveAccounts();
                    return;
                }
            }
        }
    }

    /**
     * False when nobody is signed in; not synchronized.
     */
    public boolean isNewRegister() {
        if (passport.loadAccessToken() != null) {
            return passport.loadAccessToken().mIsNewRegister;
        }
        return false;
    }

    /**
     * Writes only to storage; loadTouristId copies these values into BiliConfig's fields only when
     * the instance is built. As with any SharedPreferences.Editor, a null value removes the key.
     */
    public synchronized void saveTouristId(String touristId, String touristAccessKey) {
        SharedPreferences.Editor editor = guestPrefs.edit();
        editor.remove("touristId");
        editor.remove("touristAccessKey");

        editor.putString("touristId", touristId);
        editor.putString("touristAccessKey", touristAccessKey);
        editor.apply();
    }

    /**
     * True when any account is remembered; reads the list without taking the lock.
     */
    public boolean exitLoginAccount() {
        return !accountList.isEmpty();
    }
}
