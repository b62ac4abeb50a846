/*
 * Offers i, e, d and v entry points taking a tag and message; every body is empty, so they log
 * nothing.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view.utils;

public class LogUtil {

    public static void i(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }


    public static void d(String tag, String msg) {
    }

    public static void v(String tag, String msg) {
    }

}
