package app.core

/**
 * Child-mode page state shared by the player widgets: whether search was opened from the
 * player's top bar.
 */
object ChildModeState {

    @Volatile
    private var searchClicked = false

    fun setSearchClicked(clicked: Boolean) {
        searchClicked = clicked
    }

    fun isSearchClicked(): Boolean = searchClicked
}
