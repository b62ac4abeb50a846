/*
 * Wraps an android.webkit.WebSettings and exposes its options as setter methods, plus one getter
 * for the user agent. Each call writes straight to the wrapped object, with no checks and no
 * stored state. So the last call wins, and the change applies to whichever WebView owns those
 * settings.
 */
package app.core

import android.webkit.WebSettings

class WebSettingsWrapper(private val webSettings: WebSettings) {

    companion object

    fun setAllowFileAccess(allow: Boolean) {
        webSettings.allowFileAccess = allow
    }

    fun setAllowFileAccessFromFileURLs(allow: Boolean) {
        webSettings.allowFileAccessFromFileURLs = allow
    }

    fun setAllowUniversalAccessFromFileURLs(allow: Boolean) {
        webSettings.allowUniversalAccessFromFileURLs = allow
    }

    fun setBuiltInZoomControls(enabled: Boolean) {
        webSettings.builtInZoomControls = enabled
    }

    /**
     * The mode is passed unchecked and is expected to be one of the WebSettings cache constants,
     * such as LOAD_DEFAULT.
     */
    fun setCacheMode(mode: Int) {
        webSettings.cacheMode = mode
    }

    fun setDatabaseEnabled(enabled: Boolean) {
        webSettings.databaseEnabled = enabled
    }

    /**
     * Null is passed through as given.
     */
    fun setDatabasePath(databasePath: String?) {
        webSettings.databasePath = databasePath
    }

    fun setDisplayZoomControls(enabled: Boolean) {
        webSettings.displayZoomControls = enabled
    }

    fun setDomStorageEnabled(enabled: Boolean) {
        webSettings.domStorageEnabled = enabled
    }

    fun setJavaScriptEnabled(enabled: Boolean) {
        webSettings.javaScriptEnabled = enabled
    }

    fun setLoadWithOverviewMode(enabled: Boolean) {
        webSettings.loadWithOverviewMode = enabled
    }

    fun setMediaPlaybackRequiresUserGesture(enabled: Boolean) {
        webSettings.mediaPlaybackRequiresUserGesture = enabled
    }

    fun setSupportZoom(enabled: Boolean) {
        // Called as a method because WebSettings reads this option through supportZoom() rather
        // than a matching getter, so Kotlin offers no property form.
        webSettings.setSupportZoom(enabled)
    }

    fun setUseWideViewPort(enabled: Boolean) {
        webSettings.useWideViewPort = enabled
    }

    /**
     * Per the Android API, a null or empty string makes the WebView fall back to its default user
     * agent.
     */
    fun setUserAgentString(userAgent: String?) {
        webSettings.userAgentString = userAgent
    }

    /**
     * Reads the current value from the wrapped settings, so it reflects the default when none was
     * set.
     */
    fun getUserAgent(): String? {
        return webSettings.userAgentString
    }
}
