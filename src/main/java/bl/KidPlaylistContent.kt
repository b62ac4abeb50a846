package bl

/** The kid-playlist page: banner, theme rows and the help entry's text. */
class KidPlaylistContent(
    val background: String,
    val themes: List<KidPlaylistTheme>,
    val helpButtonText: String,
) {
    val bannerUrl: String get() = background
    val helpText: String get() = helpButtonText
}
