/*
 * Declares a media source contract: URL, optional headers and user agent, and creation of named,
 * sized Surfaces.
 */
package app.core

import android.view.Surface

interface MediaDataSource {
    fun setDataSource(url: String)
    fun getDataSource(): String?
    fun createSurface(surfaceName: String, width: Int, height: Int): Surface?
    fun setHeaders(headers: Array<String>?)
    fun getHeaders(): Array<String>?
    fun getUserAgent():String?
}
