/*
 * Connects a web page's login request to the host screen and reports the outcome back to script.
 * beginLogin stores one pending entry, the URL to open on success and the script callback name, in
 * a static slot. It then either finishes that entry at once when the account is already logged in,
 * or asks the host to start login under request code 273. onLoginResult passes that code's result
 * to completePending, which on RESULT_OK opens the URL (finishing the current activity) and sends
 * {"state":1} to the callback, and otherwise sends {"state":0}, then clears the slot. Only one
 * entry exists at a time, and a new beginLogin first cancels the old one with state 0.
 */
package com.bilibili.lib.jsbridge.common.task;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.UiThread;

import app.core.ReleasableHost;
import app.core.ReleasableTask;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.base.BiliContext;
import com.bilibili.lib.account.BiliAccount;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LoginTaskHelper {
    private static class PendingTask {
        @Nullable
        private final String url;
        @Nullable
        private final String callbackName;

        private PendingTask(@Nullable String url, @Nullable String callbackName) {
            this.url = url;
            this.callbackName = callbackName;
        }
    }

    public interface BridgeHost extends ReleasableHost {
        void openUrl(Uri uri, boolean finishCurrentActivity);

        void requestLogin(int requestCode, @Nullable String url, @Nullable String jsCallback, @Nullable String type);
    }

    /**
     * Shared by every task and holds at most one login in flight; only completePending clears it,
     * and only when the task still has a host.
     */
    @Nullable
    private static LoginTaskHelper.PendingTask pendingTask;

    @UiThread
    public static void cancelPending(@NonNull ReleasableTask<? extends BridgeHost> task) {
        if (pendingTask != null) {
            completePending(task, 0);
        }
    }

    @UiThread
    public static void beginLogin(@NonNull ReleasableTask<? extends BridgeHost> task, @Nullable String url, @Nullable String successGoto, @Nullable String callback) {
        Application application = BiliContext.application();
        if (application == null) {
            return;
        }
        BridgeHost host = task.getResource();
        // Reports state 0 for any earlier unfinished login through the given task before the slot
        // is overwritten.
        cancelPending(task);
        // Must be set before the login check, because completePending reads this slot rather than
        // taking the values as arguments.
        pendingTask = new PendingTask(successGoto, callback);
        BiliAccount account = BiliAccount.get(application);
        if (account.isLogin() == true) {
            completePending(task, Activity.RESULT_OK);
        } else if (host != null) {
            // This request code must equal the one tested in onLoginResult, or the login result
            // never reaches completePending.
            host.requestLogin(273, url, successGoto, null);
        }
    }

    @UiThread
    private static void completePending(@NonNull ReleasableTask<? extends BridgeHost> task, int resultCode) {
        BridgeHost host = task.getResource();
        LoginTaskHelper.PendingTask pending = pendingTask;
        // If the host has been released, nothing is reported and the pending entry stays until a
        // later call arrives with a live host.
        if (pending != null && host != null) {
            if (resultCode == Activity.RESULT_OK) { // Success
                if (!TextUtils.isEmpty(pending.url)) {
                    host.openUrl(Uri.parse(pendingTask.url), true);
                }
                if (TextUtils.isEmpty(pendingTask.callbackName)) {
                    /* do nothing */
                } else {
                    JSONObject arg = new JSONObject();
                    arg.put("state", Integer.valueOf(1));
                    task.callbackToJs(pendingTask.callbackName, arg);
                }
            } else {
                if (TextUtils.isEmpty(pending.callbackName)) {
                    /* do nothing */
                } else {
                    JSONObject arg = new JSONObject();
                    arg.put("state", Integer.valueOf(0));
                    task.callbackToJs(pendingTask.callbackName, arg);
                }
            }
            pendingTask = null;
        }
    }

    @UiThread
    public static boolean onLoginResult(@NonNull ReleasableTask<? extends BridgeHost> task, int requestCode, int resultCode) {
        // Other request codes return false and leave the pending entry untouched.
        if (requestCode == 273) {
            completePending(task, resultCode);
            return true;
        } else {
            return false;
        }
    }
}
