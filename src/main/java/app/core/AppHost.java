/*
 * Static access point for host-supplied app services through a pluggable Delegate. Methods that
 * depend on the delegate read the static field once and fall back to a fixed default when no
 * delegate is set: an empty map, an empty string, null, 0, the unchanged request, or
 * params.toString(). Version and app identity values come straight from Foundation and ignore the
 * delegate. One main-thread Handler is shared by all callers.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.foundation.Foundation;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class AppHost {
    public static Map<String, Class<? extends FileStore>> getServices() {
        // The static is copied to a local so that the null check and the call use the same object,
        // even if setDelegate runs in between.
        Delegate current = delegate;
        if (current != null) {
            return current.getServices();
        }
        // With no delegate set, each call gets a fresh empty HashMap, so no caller shares the
        // fallback instance.
        return new HashMap<>();
    }

    public interface Delegate {

        String getAppKey();

        FileLoader getAccount();

        String signParams(Map<String, String> params);

        long getTimeOffset();

        Request decorateRequest(Request request);

        Map<String, Class<? extends FileStore>> getServices();
    }

    private static Delegate delegate;

    /**
     * The Handler is created during class initialization and bound to Looper.getMainLooper().
     * Posting through it runs work on the main thread no matter which thread first touched
     * AppHost.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static String getAppKey2() {
        Delegate current = delegate;
        return current != null ? current.getAppKey() : "";
    }

    @Nullable
    public static FileLoader getAccount() {
        Delegate current = delegate;
        return current != null ? current.getAccount() : null;
    }

    public static int getVersionCode2() {
        return Foundation.instance().getApps().getVersionCode();
    }

    public static String getVersionName2() {
        return Foundation.instance().getApps().getVersionName();
    }

    public static String getMobiApp2() {
        return Foundation.instance().getApps().getMobiApp();
    }

    public static String getFawkesAppKey2() {
        return Foundation.instance().getApps().getFawkesAppKey();
    }

    public static long getTimeOffset() {
        Delegate current = delegate;
        return current != null ? current.getTimeOffset() : 0;
    }

    /**
     * Passing null is accepted and switches every delegate-backed method back to its fallback.
     */
    public static void setDelegate(Delegate delegate) {
        AppHost.delegate = delegate;
    }

    public static Request decorateRequest(Request request) {
        Delegate current = delegate;
        return current != null ? current.decorateRequest(request) : request;
    }

    public static String signParams(Map<String, String> params) {
        Delegate current = delegate;
        // The fallback is the Map's own string form, for example "{a=1}" for a HashMap holding
        // a→1. A null params throws NullPointerException on this path.
        return current != null ? current.signParams(params) : params.toString();
    }

    @NonNull
    public static Handler getMainHandler() {
        return mainHandler;
    }

}
