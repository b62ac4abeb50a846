package app.core

import android.net.Uri

/** Decides which image uris the loader's own pipeline takes (FrescoConfig.urlFilter). */
interface UrlFilter {
    /** The filter applies only while enabled. */
    val isFilterEnable: Boolean

    fun acceptUri(uri: Uri?): Boolean
}
