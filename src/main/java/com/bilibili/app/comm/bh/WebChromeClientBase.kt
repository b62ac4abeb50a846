/*
 * A base of do-nothing callbacks for BiliWebView chrome events, meant to be overridden one at a
 * time. Every boolean callback returns false, both view and bitmap getters return null, and
 * isPromptEnabled is true. Only three methods act on their arguments: the two quota callbacks and
 * the geolocation prompt each answer their callback immediately, so an override that wants a
 * different answer must not call super.
 */
package com.bilibili.app.comm.bh

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import app.core.JsCallback
import app.core.PositionListener
import app.core.Reporter2
import app.core.SettingsBridge
import app.core.TransformationMarker
import app.core.ResultCallback

open class WebChromeClientBase {

    @Suppress("unused")
    interface CustomViewCallback




    abstract class FileChooserParams {
        abstract fun createIntent(): Intent?
    }

    open fun onProgressChanged(view: BiliWebView?, newProgress: Int) {}
    open fun onReceivedTitle(view: BiliWebView?, title: String?) {}
    open fun onReceivedIcon(view: BiliWebView?, icon: Bitmap?) {}
    open fun onReceivedTouchIconUrl(
        view: BiliWebView?,
        url: String?,
        precomposed: Boolean
    ) {
    }

    open fun onShowCustomView(
        view: View?,
        requestedOrientation: Int,
        callback: CustomViewCallback?
    ) {
    }

    open fun onShowCustomView(
        view: View?,
        callback: CustomViewCallback?
    ) {

    }

    open fun onHideCustomView() {}
    open fun onCreateWindow(
        view: BiliWebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        return false
    }

    open fun onRequestFocus(view: BiliWebView?) {}
    open fun onCloseWindow(window: BiliWebView?) {}
    /**
     * Returns false and leaves result untouched; the same holds for onJsConfirm, onJsPrompt and
     * onJsBeforeUnload.
     */
    open fun onJsAlert(
        view: BiliWebView?,
        url: String?,
        message: String?,
        result: @JvmSuppressWildcards TransformationMarker?
    ): Boolean {
        return false
    }

    open fun onJsConfirm(
        view: BiliWebView?,
        url: String?,
        message: String?,
        result: @JvmSuppressWildcards TransformationMarker?
    ): Boolean {
        return false
    }

    open fun onJsPrompt(
        view: BiliWebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: @JvmSuppressWildcards SettingsBridge?
    ): Boolean {
        return false
    }

    open fun onJsBeforeUnload(
        view: BiliWebView?,
        url: String?,
        message: String?,
        result: @JvmSuppressWildcards TransformationMarker?
    ): Boolean {
        return false
    }

    open fun getVideoLoadingProgressView(): View? {
        return null
    }

    open val isPromptEnabled: Boolean
        get() = true

    open fun getDefaultVideoPoster(): Bitmap? {
        return null
    }

    open fun onExceededDatabaseQuota(
        url: String?,
        databaseIdentifier: String?,
        quota: Long,
        estimatedDatabaseSize: Long,
        totalQuota: Long,
        quotaUpdater: @JvmSuppressWildcards PositionListener
    ) {
        // Passes estimatedDatabaseSize straight to the updater, ignoring quota and totalQuota; an
        // estimate of 5_000_000 is answered with 5_000_000.
        quotaUpdater.onPosition(estimatedDatabaseSize)
    }

    open fun onAppCacheQuotaExceeded(
        spaceNeeded: Long,
        totalUsedQuota: Long,
        quotaUpdater: @JvmSuppressWildcards PositionListener
    ) {
        // Answers with totalUsedQuota, not spaceNeeded; spaceNeeded 200 with totalUsedQuota 1000
        // is answered with 1000.
        quotaUpdater.onPosition(totalUsedQuota)
    }

    open fun onGeolocationPermissionsShowPrompt(origin: String?, callback: JsCallback) {
        // Answers immediately, before any UI, with the origin and both flags false.
        callback.onResult(origin, false, false)
    }

    open fun onGeolocationPermissionsHidePrompt() {}
    open fun onShowFileChooser(
        webView: BiliWebView?,
        filePathsCallback: @JvmSuppressWildcards ResultCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        return false
    }

    /**
     * The request is ignored, so it stays unanswered unless an override responds.
     */
    open fun onPermissionRequest(request: @JvmSuppressWildcards ResultCallback<Array<String>>?) {}
    open fun onConsoleMessage(consoleMessage: Reporter2?): Boolean {
        return false
    }
}
