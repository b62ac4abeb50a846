package bl

/**
 * The default page of the search screen as the keyboard side sees it: whether anything is typed,
 * and whether more than a title is listed (so the page can take focus).
 */
interface SearchPage {
    fun isSearchTextEmpty(): Boolean

    fun hasMultipleSuggestions(): Boolean
}
