/*
 * Detects the CPU architecture by reading the machine field of the ELF header in the system libc,
 * and prefers the 64-bit copy when the process reports a 64-bit ABI. The result is cached in a
 * static field under the class lock, and isX86 builds on it.
 */
package tv.danmaku.videoplayer.core.android.utils;

import android.os.Environment;

import com.bilibili.droid.AbiUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class CpuUtils {

    public enum ARCH {
        Unknown, ARM, X86, MIPS, ARM64, X86_64
    }

    /**
     * Cached result; Unknown means not yet detected, so a failed detection is tried again on the
     * next call.
     */
    private static ARCH sArch = ARCH.Unknown;

    public synchronized static ARCH getMyCpuArch() {
        if (sArch != ARCH.Unknown) {
            return sArch;
        }

        boolean is64bits;

        if (AbiUtils.is64Bit()) {
            is64bits = true;
        } else {
            is64bits = false;
        }

        File libc = null;
        // Falls back to lib/libc.so when lib64/libc.so is absent or unreadable.
        if (is64bits) {
            libc = new File(Environment.getRootDirectory(), "lib64/libc.so");
            if (!libc.canRead()) {
                libc = null;
            }
        }
        if (libc == null) {
            libc = new File(Environment.getRootDirectory(), "lib/libc.so");
        }

        int e_machine = 0;

        if (libc.canRead()) {
            RandomAccessFile libcAccess = null;
            try {
                // e_machine field of the ELF header
                libcAccess = new RandomAccessFile(libc, "r");
                // Offset 0x12 is where e_machine sits in both 32-bit and 64-bit ELF headers.
                libcAccess.seek(0x12);
                byte[] buf = new byte[2];
                libcAccess.readFully(buf);

                // Combines the two bytes low byte first; e.g. bytes 0x28, 0x00 give 40, which is
                // EM_ARM.
                e_machine = (buf[1] & 0xff) << 8 | (buf[0] & 0xff);
            } catch (FileNotFoundException fileNotFound) {
                fileNotFound.printStackTrace();
            } catch (IOException io) {
                io.printStackTrace();
            } finally {
                if (libcAccess != null) {
                    try {
                        libcAccess.close();
                    } catch (IOException io) {
                        io.printStackTrace();
                    }
                }
            }
        }

        final int EM_386 = 3;
        final int EM_MIPS = 8;
        final int EM_ARM = 40;
        final int EM_X86_64 = 62;
        final int EM_AARCH64 = 183;

        switch (e_machine) {
        case EM_386:
            sArch = ARCH.X86;
            break;
        case EM_X86_64:
            sArch = ARCH.X86_64;
            break;
        case EM_MIPS:
            sArch = ARCH.MIPS;
            break;
        case EM_ARM:
            sArch = ARCH.ARM;
            break;
        case EM_AARCH64:
            sArch = ARCH.ARM64;
            break;
        // Any other value, including 0 when libc could not be read, leaves sArch as Unknown.
        default:
        }
        return sArch;
    }

    public static boolean isX86() {
        ARCH curArch = getMyCpuArch();
        return ARCH.X86 == curArch || ARCH.X86_64 == curArch;
    }
}
