package app.core

/**
 * What the home activity offers its pages: moving focus to the title bar, the top of the current
 * page or a tab by id, and which category is showing.
 */
interface MainPageHost {
    fun getCurrentCategory(): String?

    /**
     * True only on the first call after the individuation page was first shown.
     */
    fun isIndividuationFirstshow(): Boolean

    fun go2Top()

    fun go2Fragment(tId: Int)

    fun go2Title()
}
