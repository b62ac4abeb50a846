package app.core

import android.net.Uri
import com.bilibili.lib.image2.common.isBfsImageUrlByLegacyRule

/** Whether a uri is one of the image server's, when no configured pattern decides: the legacy url rule. */
object ImageUriMatcher {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun matches(uri: Uri): Boolean = uri.isBfsImageUrlByLegacyRule()
}
