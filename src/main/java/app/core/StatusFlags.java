/*
 * Null-safe static checks over a public bit field and an expiry time. Each method returns false
 * for a null argument and otherwise tests one or more bits of flags.
 */
package app.core;

import androidx.annotation.Nullable;

public class StatusFlags {

    /**
     * Expiry time in milliseconds; only whether it is positive is checked here.
     */
    public long expiryMillis;
    /**
     * Bit set tested with masks 1, 2, 4, 8, 16 and 32.
     */
    public int flags;

    /**
     * True when any of the low six bits (mask 63) is set; bits 1 and 2 are first tested together
     * with isOnline and a positive expiryMillis. For example, flags 4 with isOnline false gives
     * true, and flags 64 gives false.
     */
    public static boolean isAvailable(@Nullable StatusFlags statusFlags, boolean isOnline) {
        if (statusFlags == null) {
            return false;
        }
        if ((statusFlags.flags & 1) != 0 && isOnline) {
            return true;
        }
        if ((statusFlags.flags & 2) != 0 && statusFlags.expiryMillis > 0) {
            return true;
        }
        if ((statusFlags.flags & 63) != 0) {
            return true;
        }
        return false;
    }

    /**
     * True only when bit 2 is set and expiryMillis is greater than zero, so flags 2 with
     * expiryMillis 0 gives false.
     */
    public static boolean hasFlag2WithValue(@Nullable StatusFlags statusFlags) {
        if (statusFlags == null) {
            return false;
        }
        if (statusFlags.expiryMillis <= 0) {
            return false;
        }
        if ((statusFlags.flags & 2) != 0) {
            return true;
        }
        return false;
    }

    public static boolean hasFlag1(@Nullable StatusFlags statusFlags) {
        if (statusFlags == null) {
            return false;
        }
        if ((statusFlags.flags & 1) != 0) {
            return true;
        }
        return false;
    }

    public static boolean hasFlag0x20(@Nullable StatusFlags statusFlags) {
        if (statusFlags == null) {
            return false;
        }
        if ((statusFlags.flags & 32) != 0) {
            return true;
        }
        return false;
    }

    public static boolean hasFlag4(@Nullable StatusFlags statusFlags) {
        if (statusFlags == null) {
            return false;
        }
        if ((statusFlags.flags & 4) != 0) {
            return true;
        }
        return false;
    }

    public static boolean hasFlag8(@Nullable StatusFlags statusFlags) {
        if (statusFlags == null) {
            return false;
        }
        if ((statusFlags.flags & 8) != 0) {
            return true;
        }
        return false;
    }

    public static boolean hasFlag0x10(@Nullable StatusFlags statusFlags) {
        if (statusFlags == null) {
            return false;
        }
        if ((statusFlags.flags & 16) != 0) {
            return true;
        }
        return false;
    }
}
