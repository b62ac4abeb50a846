/*
 * Static default answers for a BiliConfig delegate: the string "0", an empty string, and false
 * twice; each one ignores its delegate argument.
 */
package app.core;

import androidx.annotation.NonNull;

import com.bilibili.api.BiliConfig;

public final class BiliConfigDefaults {
    public static String defaultZeroString(BiliConfig.Delegate delegate) {
        return "0";
    }

    @NonNull
    public static String defaultEmptyString(BiliConfig.Delegate delegate) {
        return "";
    }

    public static boolean defaultFlagOff(BiliConfig.Delegate delegate) {
        return false;
    }

    public static boolean defaultOtherFlagOff(BiliConfig.Delegate delegate) {
        return false;
    }
}
