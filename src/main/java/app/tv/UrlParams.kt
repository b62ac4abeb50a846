package app.tv

import android.net.Uri

object UrlParams {
    /**
     * Appends the pairs as query parameters (values encoded) to url; a null url counts as "".
     */
    fun appendQueryParams(url: String?, vararg params: Pair<String, String>): String {
        val builder = Uri.parse(url.orEmpty()).buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }
}
