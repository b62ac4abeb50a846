package app.core

import android.content.Context

interface UrlOpener {
    /**
     * Both arguments are non-null; the caller supplies the context used to open url.
     */
    fun open(url: String, context: Context)
}
