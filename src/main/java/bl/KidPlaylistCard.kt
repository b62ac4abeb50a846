package bl

import com.galrator.tv.yst.api.AutoPlayCard

/**
 * One card of a kid-playlist theme as parsed from the themes response. [collected] is null for a
 * card type the playlist does not take (its key then starts with "unsupported:").
 */
class KidPlaylistCard(
    val key: String,
    val card: AutoPlayCard,
    val collected: Boolean?,
    val buttonText: String,
    val addedText: String,
    val regionPage: String,
    val regionModule: String,
) {
    /** The playlist key ("archive:<aid>" / "pgc:<epid>"), the id add results and states use. */
    val id: String get() = key
    val autoPlayCard: AutoPlayCard get() = card
    val inPlaylist: Boolean? get() = collected
}
