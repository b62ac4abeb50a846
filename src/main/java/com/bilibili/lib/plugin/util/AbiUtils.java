/*
 * Answers CPU ABI questions for the device. It reads the ABI list from Build and matches exact
 * 64-bit ABI names. ArchUtils reads the two-byte machine field of the system libc ELF header and
 * keeps the result in a static shared by every caller. That detection consults supports64BitAbi to
 * choose between lib64 and lib, and isX86 and isX86_64 in both classes all go through detectArch.
 */
package com.bilibili.lib.plugin.util;

import android.os.Build;
import android.os.Environment;

import com.bilibili.commons.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

final class AbiUtils {

    /**
     * From Lollipop the full ordered list comes from Build; older releases only expose a primary
     * and a secondary ABI, so the array always has two entries there.
     */
    public static String[] getSupportedAbis() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Build.SUPPORTED_ABIS;
        } else {
            return new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
    }

    public static boolean is64BitAbi(String abi) {
        // Exact, case-sensitive match on two names, so an empty abi or any other string such as
        // armeabi-v7a gives false.
        return !StringUtils.isEmpty(abi) && (StringUtils.equals(abi, "arm64-v8a") || StringUtils.equals(abi, "x86_64"));
    }

    public static boolean isX86() {
        return ArchUtils.isX86();
    }

    public static boolean isX86_64() {
        return ArchUtils.isX86_64();
    }

    /**
     * True as soon as any listed ABI is 64-bit; on older releases only the two Build fields are
     * checked.
     */
    public static boolean supports64BitAbi() {
        String[] supportedAbis = AbiUtils.getSupportedAbis();
        for (String abi : supportedAbis) {
            if (is64BitAbi(abi)) {
                return true;
            }
        }
        return false;
    }

    public static class ArchUtils {

        /**
         * Unknown means no successful detection yet. A failed read or an unlisted machine code
         * leaves it Unknown, so later calls read the file again.
         */
        private static ARCH cachedArch = ARCH.Unknown;

        public enum ARCH {
            Unknown,
            ARM,
            X86,
            MIPS,
            ARM64,
            X86_64
        }

        /**
         * Detects the architecture from the e_machine field (offset 18) of the system libc ELF header.
         */
        public synchronized static ARCH detectArch() {
            // The check sits inside the synchronized method, so concurrent first callers wait and
            // only one reads the file at a time.
            if (cachedArch != ARCH.Unknown) {
                return cachedArch;
            }
            boolean is64bitAbi = AbiUtils.supports64BitAbi();

            // lib64 is used only when a 64-bit ABI is listed and the file is readable; otherwise
            // the 32-bit lib path is tried.
            File sysApp = new File(Environment.getRootDirectory(), "lib64/libc.so");
            if(!is64bitAbi || !sysApp.canRead()){
                sysApp = null;
            }
            if(sysApp == null){
                sysApp = new File(Environment.getRootDirectory(), "lib/libc.so");
            }

            // Stays 0 when the file is unreadable or reading throws, which matches no case and
            // returns Unknown.
            int abp = 0;
            if (sysApp.canRead()) {
                RandomAccessFile randomAccessFile = null;
                try {
                    randomAccessFile = new RandomAccessFile(sysApp, "r");
                    randomAccessFile.seek(18);
                    byte[] arch = new byte[2];
                    randomAccessFile.readFully(arch);
                    // Combines the bytes little-endian, so bytes B7 then 00 give 0x00B7, which is
                    // 183 and selects ARM64.
                    abp = ((arch[1] & 0xff) << 8) | (arch[0] & 0xff);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (null != randomAccessFile) {
                        try {
                            randomAccessFile.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Only these five machine codes set the cache; every other value leaves the previous
            // Unknown in place.
            switch (abp) {
                case 0x28:
                    cachedArch = ARCH.ARM; //armeabi or armeabi-v7a arm:40
                    break;
                case 0x03:
                    cachedArch = ARCH.X86; //intel86:3
                    break;
                case 0x008:
                    cachedArch = ARCH.MIPS; //mips:8
                    break;
                case 0x00B7:
                    cachedArch = ARCH.ARM64; //arm64:183
                    break;
                case 0x003E:
                    cachedArch = ARCH.X86_64; //x86_64:62
                    break;
                default:
                    break;
            }
            return cachedArch;
        }

        /**
         * Each call goes through the synchronized detectArch, paying the file read until a known
         * architecture is cached.
         */
        public static boolean isX86() {
            ARCH arch = detectArch();
            return ARCH.X86 == arch;
        }

        public static boolean isX86_64() {
            ARCH arch = detectArch();
            return ARCH.X86_64 == arch;
        }

    }
}
