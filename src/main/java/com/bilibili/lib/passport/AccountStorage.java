/*
 * Keeps the access token and account cookie in memory, backed by PassportStorage and
 * AccountCookieStorage, and passes account change messages between processes. Getters fill the
 * memory copy lazily from storage, saves write storage and then memory, and a null save clears
 * both. All of these steps run under the object lock. load() registers this object as the
 * PassportMessageHandler listener and registers a TopicEvent for each Topic. notifyChanged sends a
 * code that onMessage maps to a Topic and reports to subscribers. A message from another process
 * id drops the memory copies, so the next read comes from storage.
 */
package com.bilibili.lib.passport;

import android.content.Context;
import android.os.Process;

import androidx.annotation.Nullable;

import app.core.AccountCookie;
import app.core.AccountCookieStorage;
import app.core.HomeModePreference;
import app.core.PassportMessageHandler;
import app.core.PassportTopicManager;
import app.core.TopicEvent;

import com.bilibili.droid.ProcessUtils;
import com.bilibili.lib.account.message.PassportMessage;
import com.bilibili.lib.account.subscribe.Topic;

import tv.danmaku.android.log.BLog;

/**
 * <p>保存用户信息</p>
 *
 */
class AccountStorage implements PassportMessageHandler.PassportMessageListener {
    private static final AccessToken emptyToken = new AccessToken();

    static {
        emptyToken.mMid = -1;
        emptyToken.mAccessKey = null;
    }

    private Context context;
    private PassportTopicManager subscriber;
    private AccessToken accessToken;
    private PassportStorage storage;
    private AccountCookie authInfo;
    private AccountCookieStorage authInfoStore;
    private PassportMessageHandler messageBus;
    private long lastCheckTime;
    private HomeModePreference userCache;

    AccountStorage(Context context, PassportTopicManager subscriber) {
        this.context = context;
        this.subscriber = subscriber;
        this.storage = new PassportStorage("bili.passport.storage");
        this.authInfoStore = new AccountCookieStorage();
        this.messageBus = new PassportMessageHandler(context);
        this.userCache = new HomeModePreference();
    }

    /**
     * A stored token that fails isValid is not cached, so this returns null and the next call
     * reads storage again. Once a token is cached, it is returned without being checked again.
     */
    @Nullable
    private AccessToken loadAccessToken() {
        synchronized (this) {
            if (accessToken == null) {
                AccessToken token = storage.local(context);
                if (token != null && token.isValid()) {
                    accessToken = token;
                }
            }
            return accessToken;
        }
    }

    private void broadcastTopics() {
        for (Topic topic : Topic.values()) {
            subscriber.register(new TopicEvent(topic));
        }
    }

    @Override
    public void onMessage(PassportMessage message) {
        int what = message.what;
        // A message from a different process id clears both memory copies, so the next getter
        // reloads what that process may have written to storage. A message from this process
        // leaves the cache as it is.
        if (message.pid != Process.myPid()) {
            synchronized (this) {
                accessToken = null;
                authInfo = null;
                BLog.dfmt("PassportController", "%s will reload access token!", ProcessUtils.myProcName());
            }
        }

        Topic topic;
        // Codes 1 to 5 map in order to SIGN_IN, SIGN_OUT, TOKEN_INVALID, TOKEN_REFRESHED and
        // CHANGE_TO_PERSONAL_MODE; for example, 3 notifies TOKEN_INVALID. Any other code returns
        // without notifying, but a cache reset done above still stands.
        switch (what) {
            case 1:
                topic = Topic.SIGN_IN;
                break;
            case 2:
                topic = Topic.SIGN_OUT;
                break;
            case 3:
                topic = Topic.TOKEN_INVALID;
                break;
            case 4:
                topic = Topic.TOKEN_REFRESHED;
                break;
            case 5:
                topic = Topic.CHANGE_TO_PERSONAL_MODE;
                break;
            default:
                return;
        }

        BLog.dfmt("PassportController", "receive topic message %s on process %s",
                topic.name(), ProcessUtils.myProcName());
        subscriber.notifyTopic(topic);
    }

    /**
     * Clears memory and storage under one lock, so no reader in this process sees one cleared
     * without the other.
     */
    void clearAccessToken() {
        synchronized (this) {
            accessToken = null;
            storage.clear(context);
        }
    }

    void clearAccountCookie() {
        synchronized (this) {
            authInfo = null;
            authInfoStore.clear(context);
        }
    }

    /**
     * Unlike clearAccountCookie, the stored copy stays, so the next getAccountCookie reads it back.
     */
    void clearMemoryAccountCookie() {
        synchronized (this) {
            authInfo = null;
        }
    }

    /**
     * Resets lastCheckTime to zero and empties userCache. The token and cookie are left alone.
     */
    void clearAccountInfo() {
        synchronized (this) {
            lastCheckTime = 0;
            userCache.clear();
        }
    }

    AccountCookie getAccountCookie() {
        synchronized (this) {
            // When storage holds nothing, authInfo stays null, so each later call tries storage
            // again.
            if (authInfo == null) {
                AccountCookie tmpAuthInfo = authInfoStore.read(context);
                if (tmpAuthInfo != null) {
                    authInfo = tmpAuthInfo;
                }
            }
            return authInfo;
        }
    }

    void load() {
        messageBus.setListener(this);
        broadcastTopics();
    }

    void saveAccessToken(AccessToken accessToken) {
        synchronized (this) {
            if (accessToken == null) {
                storage.clear(context);
                this.accessToken = null;
            } else {
                storage.persistent(accessToken, context);
                // Records the token's mid in userCache along with the persisted token.
                userCache.setMid(accessToken.mMid);
                this.accessToken = accessToken;
            }
        }
    }

    void saveAccountCookie(AccountCookie authInfo) {
        synchronized (this) {
            if (authInfo == null) {
                authInfoStore.clear(context);
                this.authInfo = null;
            } else {
                authInfoStore.store(authInfo, context);
                this.authInfo = authInfo;
            }
        }
    }

    @Nullable
    AccessToken getAccessToken() {
        return loadAccessToken();
    }

    boolean hasValidCookie() {
        // True only when a cookie exists and its cookies collection is non-null and not empty.
        return getAccountCookie() != null && (getAccountCookie().cookies != null && !getAccountCookie().cookies.isEmpty());
    }

    public void notifyChanged(int what) {
        // onMessage maps only the codes 1 to 5 to a topic.
        messageBus.sendMessage(PassportMessage.create(what));
    }
}
