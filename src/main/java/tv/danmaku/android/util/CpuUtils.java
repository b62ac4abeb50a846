package tv.danmaku.android.util;

import android.content.Context;
import android.os.Build;
import android.os.Process;

import androidx.annotation.NonNull;

/**
 * The CPU architecture of the device (read from the system libc's ELF header by the player's
 * CpuUtils) and the one this process runs as.
 */
public final class CpuUtils {

    public enum ARCH {
        Unknown("unknown"),
        ARM("armeabi-v7a"),
        X86("x86"),
        MIPS("mips"),
        ARM64("arm64-v8a"),
        X86_64("x86_64");

        /** The ABI name of the architecture. */
        public final String value;

        ARCH(String value) {
            this.value = value;
        }
    }

    private CpuUtils() {
    }

    /** The device's CPU architecture; Unknown when the system libc can't be read. */
    @NonNull
    public static ARCH getMyCpuArch() {
        return ARCH.valueOf(tv.danmaku.videoplayer.core.api.utils.CpuUtils.getMyCpuArch().name());
    }

    /**
     * The architecture this app's process runs as: the device's, or its 32-bit form when the
     * process is 32-bit on a 64-bit CPU.
     */
    @NonNull
    public static ARCH getMyCpuArch2(@NonNull Context context) {
        ARCH arch = getMyCpuArch();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Process.is64Bit()) {
            if (arch == ARCH.ARM64) {
                return ARCH.ARM;
            }
            if (arch == ARCH.X86_64) {
                return ARCH.X86;
            }
        }
        return arch;
    }
}
