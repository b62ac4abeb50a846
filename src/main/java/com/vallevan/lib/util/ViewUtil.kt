/*
 * Sets a view's visibility to visible, invisible or gone and puts HTML text into a TextView, both
 * as Kotlin extensions and as static wrappers. The wrappers take a nullable view and do nothing
 * when it is null; their JvmName gives Java callers names ending in Of, such as letGoneOf.
 */
package com.vallevan.lib.util

import android.text.Html
import android.view.View
import android.widget.TextView

object ViewUtil {
    fun View.letInVisible() {
        this.visibility = View.INVISIBLE
    }

    fun View.letVisible() {
        this.visibility = View.VISIBLE
    }

    fun View.letGone() {
        this.visibility = View.GONE
    }

    @JvmStatic
    @JvmName("letInVisibleOf")
    fun letInVisible(view: View?) {
        view?.letInVisible()
    }

    @JvmStatic
    @JvmName("letVisibleOf")
    fun letVisible(view: View?) {
        view?.letVisible()
    }

    @JvmStatic
    @JvmName("letGoneOf")
    fun letGone(view: View?) {
        view?.letGone()
    }

    /**
     * Shows [text] parsed as HTML; an empty text hides the view (GONE).
     */
    fun TextView.setHtmlAndText(text: String?) {
        // Both null and an empty string hide the view with GONE rather than showing blank text.
        if (text.isNullOrEmpty()) {
            letGone()
        } else {
            letVisible()
            // The view is made visible before the text is set, so a view hidden by an earlier
            // empty call shows again.
            this.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        }
    }

    @JvmStatic
    @JvmName("setHtmlAndTextOf")
    fun setHtmlAndText(view: TextView?, text: String?) {
        view?.setHtmlAndText(text)
    }
}
