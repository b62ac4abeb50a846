/*
 * Static pass-through to the biliid library that keeps no state of its own. initBuvid sets up
 * BiliIdManager with the given delegate and then EnvironmentManager, and the getters read
 * identifiers from BuvidFingerprint, BuvidV2Helper and BuvidProvider.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bilibili.lib.biliid.api.EnvironmentManager;
import com.bilibili.lib.biliid.internal.buvid.BuvidV2Helper;
import com.bilibili.lib.biliid.internal.fingerprint.BuvidFingerprint;

public final class BuvidExtHelper {
    public static void initBuvid(BiliIdManager.BiliIdDelegate delegate) {
        BiliIdManager.initialize(delegate);
        EnvironmentManager.init();
    }

    @VisibleForTesting
    @NonNull
    public static String getFingerprintId() {
        // Reads the local fingerprint id from the shared BuvidFingerprint instance; it is marked
        // non-null, unlike the server-side token below, which is nullable.
        return BuvidFingerprint.INSTANCE.getBuvidLocalSafe();
    }

    @VisibleForTesting
    @Nullable
    public static String getFingerprintToken() {
        return BuvidFingerprint.INSTANCE.getBuvidServerSafe();
    }

    @NonNull
    public static String getFingerprintHash() {
        return BuvidFingerprint.getFingerprint();
    }

    public static String getBuvidV22() {
        return BuvidV2Helper.getInstance().getBuvidV2();
    }

    public static String getDeviceIdentity() {
        return BuvidProvider.getInstance()
                .getBuvid();
    }

    public static void resetFingerprint() {
        BuvidFingerprint.start();
    }
}
