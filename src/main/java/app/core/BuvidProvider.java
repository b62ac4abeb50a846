/*
 * Keeps one process-wide buvid string, read from a persisted environment record the first time a
 * non-empty value is asked for and cached from then on.
 */
package app.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bilibili.base.util.HandlerThreads;
import com.bilibili.lib.biliid.internal.storage.external.PersistEnv;

public class BuvidProvider {

    private String buvid = "";

    @Nullable
    private String readBuvidFromStorage() {
        PersistEnv env = EnvReader.readCommonEnv("environment.pub");
        return env == null ? "" : env.buvid;
    }

    private void loadBuvidAsync() {
        String loadBuvid = readBuvidFromStorage();
        if (!TextUtils.isEmpty(loadBuvid)) {
            synchronized (BuvidProvider.class) {
                this.buvid = loadBuvid;
            }
        }
    }

    public String getBuvid() {
        String temp = "";
        synchronized (BuvidProvider.class) {
            if (!TextUtils.isEmpty(buvid)) {
                temp = buvid;
            }
        }
        if (TextUtils.isEmpty(temp)) {
            // Cache empty: the storage read is handed to runOnBlocking and the field is then
            // reread under the class lock. If storage also yields nothing, the field stays "" and
            // "" is returned, so the next call tries the read again.
            HandlerThreads.runOnBlocking(2, this::loadBuvidAsync);
            synchronized (BuvidProvider.class) {
                temp = buvid;
            }
        }
        return temp;
    }

    public static final BuvidProvider getInstance() {
        return InstanceHolder.instance;
    }

    private BuvidProvider() {}


    static private class InstanceHolder {
        static private final BuvidProvider instance = new BuvidProvider();
    }

}
