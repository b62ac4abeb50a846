package bl

/** A theme row of the kid-playlist page: its cards and the texts of its "add all" button. */
class KidPlaylistTheme(
    val key: String,
    val title: String,
    val cards: List<KidPlaylistCard>,
    val buttonText: String,
    val addedButtonText: String,
    val themeId: Long,
    val hasUnsupportedCard: Boolean,
) {
    val id: String get() = key
    /** Reported as the module id of the theme's clicks and add results. */
    val reportId: Long get() = themeId
}
