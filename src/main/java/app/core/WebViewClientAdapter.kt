/*
 * Base adapter for web view client callbacks, where each open method has a default that subclasses
 * override as needed. Most callbacks do nothing; a client certificate request is run, HTTP auth
 * and permission requests are cancelled, and key events and URL loads are not overridden. Both
 * interception entry points end in resolveRequest, which returns null, so by default no response
 * is supplied for any request.
 */
package app.core

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.KeyEvent
import com.bilibili.app.comm.bh.BiliWebView

open class WebViewClientAdapter {
    open fun onPageStarted(
        webView: BiliWebView?,
        s: String?,
        bitmap: Bitmap?,
    ) {
        // ignored
    }

    open fun doUpdateVisitedHistory(
        webView: BiliWebView?,
        url: String?,
        isReload: Boolean,
    ) {
    }

    open fun onPageFinished(
        webView: BiliWebView?,
        str: String?,
    ) {
        // ignored
    }

    open fun shouldInterceptRequest(
        webView: BiliWebView,
        request: RequestDescriptor,
    ): WebResponse? = resolveRequest(webView, request.url)

    open fun onLoadResource(
        webView: BiliWebView?,
        str: String?,
    ) = Unit

    open fun onReceivedTitle(
        webView: BiliWebView?,
        str: String?,
    ) = Unit

    open fun onTooManyRedirects(
        webView: BiliWebView?,
        cancelMsg: Message?,
        continueMsg: Message?,
    ) {
    }

    open fun onReceivedClientCertRequest(
        webView: BiliWebView?,
        clientCertRequest: ActionBase,
    ) {
        // The default runs the supplied request action instead of ignoring it.
        clientCertRequest.run()
    }

    open fun onReceivedError(
        webView: BiliWebView?,
        i: Int,
        str: String?,
        str2: String?,
    ) = Unit

    open fun onReceivedHttpError(
        webView: BiliWebView?,
        request: RequestDescriptor?,
        error: LabelProvider?,
    ) = Unit

    open fun onReceivedHttpAuthRequest(
        webView: BiliWebView?,
        handler: Cancellable2?,
        str: String?,
        str2: String?,
    ) {
        // A null handler is ignored; otherwise the auth request is cancelled.
        handler?.cancel()
    }

    open fun onReceivedResponse(
        webView: BiliWebView?,
        request: RequestDescriptor?,
        response: WebResponse?,
    ) {
    }

    open fun onReceivedCredentials(
        webView: BiliWebView?,
        s: String?,
        s1: String?,
        s2: String?,
    ) {
    }

    open fun onReceivedPermissionRequest(
        view: BiliWebView?,
        request: Cancellable?,
        mediaSource2: MediaSource2?,
    ) {
        // A null request is ignored; otherwise the permission request is cancelled.
        request?.cancel()
    }

    open fun onScaleChanged(
        view: BiliWebView?,
        oldscale: Float,
        newscale: Float,
    ) {
    }

    open fun shouldOverrideKeyEvent(
        view: BiliWebView?,
        event: KeyEvent?,
    ) = false

    open fun onUnhandledKeyEvent(
        view: BiliWebView?,
        event: KeyEvent?,
    ) {
        return
    }

    open fun onFormResubmission(
        view: BiliWebView?,
        dontResend: Message?,
        resend: Message?,
    ) {
    }

    open fun shouldOverrideUrlLoading(
        view: BiliWebView?,
        request: RequestDescriptor?,
    ) = shouldOverrideUrl(view, request?.url.toString())

    open fun shouldOverrideUrl(
        webView: BiliWebView?,
        url: String?,
    ) = false

    open fun shouldInterceptUrl(
        webView: BiliWebView,
        url: String,
    ): WebResponse? = resolveRequest(webView, Uri.parse(url))
}

private fun WebViewClientAdapter.resolveRequest(
    view: BiliWebView,
    uri: Uri?,
): WebResponse? {
    // Ignores its arguments and returns null, so unless a subclass overrides the callers,
    // interception supplies no response.
    return null
}
