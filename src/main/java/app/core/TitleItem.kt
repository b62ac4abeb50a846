package app.core

/**
 * A title row of a list (a feedback section, a settings section): its title and an optional
 * subtitle below it.
 */
data class TitleItem(
    val title: String?,
    val subTitle: String?,
)
