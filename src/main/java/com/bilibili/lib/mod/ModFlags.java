/*
 * Static bit tests on an int flag, where hasBitN checks the bit of value N. For example,
 * hasBit4(6) is true because 6 is binary 110.
 */
package com.bilibili.lib.mod;

public final class ModFlags {

    static boolean hasBit64(int flag) {
        return (flag & 1 << 6) == 1 << 6;
    }

    static boolean hasBit32(int flag) {
        return (flag & 1 << 5) == 1 << 5;
    }


    static boolean hasBit16(int flag) {
        return (flag & 1 << 4) == 1 << 4;
    }

    static boolean hasBit4(int flag) {
        return (flag & 1 << 2) == 1 << 2;
    }

    static boolean hasBit2(int flag) {
        return (flag & 1 << 1) == 1 << 1;
    }

    static boolean hasBit1(int flag) {
        return (flag & 1 << 0) == 1 << 0;
    }

    static boolean isZero(int flag) {
        return flag == 0;
    }

}
