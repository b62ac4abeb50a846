/*
 * Detects the CPU architecture by reading the machine field from the ELF header of the system C
 * library, and caches the result in a static field. getMyCpuArch is synchronized, so concurrent
 * first calls read the file one at a time; isX86 builds on it.
 */
package tv.danmaku.videoplayer.core.api.utils;

import android.os.Environment;

import com.bilibili.droid.BuildHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class CpuUtils {

    /**
     * Cache that stays Unknown until a recognised machine value is read, so an unreadable file or
     * an unlisted value makes the next call read the file again.
     */
    private static ARCH sArch = ARCH.Unknown;

    /**
     * ELF e_machine values matched in the switch below.
     */
    private static final int EM_ARM = 0x28;   // 40

    private static final int EM_MIPS = 0x08;     // 8

    private static final int EM_AARCH64 = 0xb7;

    private static final int EM_X86_64 = 0x3E;   // 62

    private static final int EM_386 = 0x03;  // 3

    public enum ARCH {
        Unknown,
        ARM,
        X86,
        MIPS,
        ARM64,
        X86_64
    }

    public static synchronized ARCH getMyCpuArch() {
        if (sArch != ARCH.Unknown) {
            return sArch;
        }
        int machine = 0;
        File eFile = null;
        // On 64-bit-capable devices the 64-bit library is preferred; the 32-bit path is used when
        // it is absent or unreadable.
        if (BuildHelper.support64Bit()) {
            File file64 = new File(Environment.getRootDirectory(), "lib64/libc.so");
            if (file64.canRead()) {
                eFile = file64;
            }
        }
        if (eFile == null) {
            File file32 = new File(Environment.getRootDirectory(), "lib/libc.so");
            eFile = file32;
        }

        if (eFile.canRead()) {
            RandomAccessFile is = null;
            try {
                is = new RandomAccessFile(eFile, "r");
                // e_machine field of the ELF header
                is.seek(0x12);
                byte machineTemp[] = new byte[2]; // 16 bit integer
                is.readFully(machineTemp);
                // Assembles the 16-bit field little-endian: bytes {0xB7, 0x00} give 0x00B7 = 183,
                // which is EM_AARCH64, so ARM64.
                machine = (((machineTemp[1] & 0xFF) << 8) | (machineTemp[0] & 0xFF));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A machine value still 0 after a failed read, or any unlisted value, matches no case, and
        // sArch keeps Unknown.
        switch (machine) {
            case EM_MIPS:
                sArch = ARCH.MIPS;
                break;
            case EM_AARCH64:
                sArch = ARCH.ARM64;
                break;
            case EM_386:
                sArch = ARCH.X86;
                break;
            case EM_X86_64:
                sArch = ARCH.X86_64;
                break;
            case EM_ARM:
                sArch = ARCH.ARM;
                break;
        }
        return sArch;
    }

    public static boolean isX86() {
        ARCH arch = getMyCpuArch();
        return ARCH.X86 == arch || ARCH.X86_64 == arch;
    }
}
