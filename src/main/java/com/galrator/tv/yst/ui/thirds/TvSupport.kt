/*
 * Detects WebView by loading its class by name; the layout check answers true for any model.
 */
@file:JvmName("TvSupport")

package com.galrator.tv.yst.ui.thirds

fun isSupportWebView(): Boolean {
    try {
        Class.forName("android.webkit.WebView")
        return true
    } catch (e: ClassNotFoundException) {
        // 找不到 WebView 类时视为不支持
    }
    return false
}

fun useDefaultLayout(model: String): Boolean {
    return true
}
