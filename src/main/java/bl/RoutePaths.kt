package bl

import android.net.Uri

/**
 * Route paths of the app's pages, and their route uris (see [RouteUris]).
 */
object RoutePaths {
    /** Plays an episode of a series; the request carries bundle_season_id. */
    const val PLAY_BANGUMI = "/videoPlay"

    /** Plays a video; the request carries bundle_avid and bundle_cid. */
    const val PLAY_PGC = "/videoPlay"

    /** The detail page of a season. */
    @JvmField
    val seasonDetail = Path("/pgc/detail")

    class Path(private val value: String) {
        fun path(): String = value
    }

    @JvmStatic
    fun toUri(path: String): Uri = RouteUris.toUri(path)
}
