package app.core

import android.net.Uri
import android.webkit.MimeTypeMap

/**
 * The mime type of a web resource that the hybrid web layer serves itself, guessed from its
 * extension; a resource without a known extension is taken for a page (text/html). Text is
 * served as UTF-8.
 */
object MimeTypeResolver {

    private const val DEFAULT_MIME = "text/html"
    private const val DEFAULT_ENCODING = "utf-8"

    /** The mime type for the extension of the url's path. */
    @JvmStatic
    fun convertUrl(url: String): String {
        val path = Uri.parse(url).path ?: return DEFAULT_MIME
        return mimeOf(path.substringAfterLast('/').substringAfterLast('.', ""))
    }

    /** The mime type and encoding for a file extension ("js", "css", "png"...). */
    @JvmStatic
    fun parse(extension: String): Pair<String, String> =
        mimeOf(extension) to DEFAULT_ENCODING

    private fun mimeOf(extension: String): String =
        extension.takeIf { it.isNotEmpty() }
            ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
            ?: DEFAULT_MIME
}
