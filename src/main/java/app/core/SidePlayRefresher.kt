/*
 * Callback that refreshes a side play-all button; by default it disables the button with empty
 * content.
 */
package app.core

interface SidePlayRefresher {
    fun refreshSidePlayAllButton(enable: Boolean = false, content: String? = "")
}
