package app.core

/**
 * One playback line (main or backup route) of the player's line menu.
 */
class LineMenuItem(private val title: String) {
    fun getTitle(): String = title

    override fun toString(): String = "LineMenuItem(title=$title)"
}
