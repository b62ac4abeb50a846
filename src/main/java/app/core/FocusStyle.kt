package app.core

/**
 * How a popular-page card looks in one focus state: the alphas of its cover, title and info
 * lines, and whether the title is bold.
 */
data class FocusStyle(
    val coverAlpha: Float,
    val titleAlpha: Float,
    val titleBold: Boolean,
    val infoAlpha: Float,
)
