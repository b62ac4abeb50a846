package bl

import com.galrator.tv.yst.api.firing.KidPlaylistData

/**
 * Outcome of adding cards to the kid playlist: the keys that are now in it, the server's toast,
 * an optional guide pop-up and the error code of a failed request (null on success).
 */
class KidPlaylistAddResult(
    val addedIds: Set<String>,
    val message: String?,
    val guide: KidPlaylistData?,
    val errorCode: String?,
)
