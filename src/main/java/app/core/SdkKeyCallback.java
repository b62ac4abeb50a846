/*
 * Handles the result of requesting the SDK key. On success the key goes into AuthUtils.publicKey.
 * When a context exists and the key is non-empty, it is also stored in SdkState.cachedKey and in
 * the "sdk_info_sp" preferences with its save time. The AuthView is then marked initialized and
 * its listener notified. Errors are forwarded to AuthView.handleInitError.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SdkKeyCallback implements AuthCallback
{
    public final AuthView manager;

    public SdkKeyCallback(AuthView manager)
    {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object o) {
        // Assumes a String result; any other type throws ClassCastException before anything is
        // stored.
        String key = (String) o;
        AuthUtils.publicKey = key;

        Context context = manager.context;
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences("sdk_info_sp", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            SdkState.cachedKey = key;

            //保存密钥的时候，记住保存的时间
            edit.putLong("key_update_time", System.currentTimeMillis());
            edit.putString("key_encrypt_key", key);
            // apply writes the preferences asynchronously, so this callback does not wait on disk.
            edit.apply();
        } else {
            DebugLog.logInfo("SdkUtil", "set key sp error context = null..." + key);
        }
        // Runs even when persisting was skipped, so initialization still completes with the key
        // held only in memory.
        this.manager.initialized = true;
        if (this.manager.listener != null) {
            DebugLog.logError("SdkMangerImpl", "initSdkSuccess...");
            this.manager.listener.onSdkInitCompleted();
        }
    }

    @Override
    public void onError(int code, String message) {
        AuthView.handleInitError(manager, code, message);
    }
}
