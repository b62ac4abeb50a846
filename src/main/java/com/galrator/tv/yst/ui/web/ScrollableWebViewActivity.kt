package com.galrator.tv.yst.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The web page for long texts (agreements, policies; route /web_v2_scrollable, extras "url" and
 * "autoFocus"): the remote's keys scroll the page itself instead of going to the web fragment
 * first.
 */
class ScrollableWebViewActivity : WebViewActivity() {
    override fun isDispatchBlocked(): Boolean = true

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, ScrollableWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("autoFocus", true)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun openUrl(context: Context, url: String) {
            start(context, url)
        }
    }
}
