/*
 * Contract for opening a web page from a context, given a URL, a title and metadata.
 */
package app.core

import android.content.Context

interface WebPageLauncher {
    fun launchWebPage(context: Context, url: String, title: String, metaData: String)
}
