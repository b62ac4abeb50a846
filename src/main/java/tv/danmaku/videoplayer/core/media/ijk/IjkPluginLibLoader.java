/*
 * Supplies the ijk player with native libraries by passing both lookup and loading to
 * PluginApkManager through one shared instance tied to the application context. The first
 * getInstance call needs a non-null context, otherwise it returns null.
 */
package tv.danmaku.videoplayer.core.media.ijk;

import android.content.Context;

import java.io.File;

import tv.danmaku.ijk.media.player.IjkLibLoader;
import tv.danmaku.videoplayer.core.pluginapk.PluginApkManager;

public class IjkPluginLibLoader implements IjkLibLoader {
    private Context mAppContext;

    private static IjkPluginLibLoader sInstance;

    private IjkPluginLibLoader(Context context) {
        // Keeping only the application context means the long-lived singleton never holds an
        // Activity.
        mAppContext = context.getApplicationContext();
    }

    public static synchronized IjkPluginLibLoader getInstance(Context context) {
        // Once created, later calls ignore their context argument.
        if (sInstance == null && context != null) {
            sInstance = new IjkPluginLibLoader(context);
        }
        return sInstance;
    }

    @Override
    public File findLibrary(String libName) {
        return PluginApkManager.findLibrary(mAppContext, libName);
    }

    @Override
    public void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException {
        PluginApkManager.loadLibrary(mAppContext, libName);
    }
}
