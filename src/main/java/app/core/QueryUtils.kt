package app.core

/**
 * Reads parameters of a query string ("a=1&b=2", or a URL whose part after '?' is one).
 */
object QueryUtils {
    /** The value of the first parameter named [name], or null when there is none. */
    @JvmStatic
    fun getParameter(url: String?, name: String): String? {
        if (url.isNullOrEmpty()) return null
        val query = url.substringAfter('?').substringBefore('#')
        for (pair in query.split('&')) {
            val key = pair.substringBefore('=')
            if (key == name) return pair.substringAfter('=', "")
        }
        return null
    }
}
