package app.core

import android.net.Uri

/**
 * Every accessor except isEnabled may return null.
 */
interface RequestDescriptor {
    fun getUrl(): Uri?

    fun getHeaders(): Map<String, String>?

    fun getBody(): String?

    val isEnabled: Boolean
}
