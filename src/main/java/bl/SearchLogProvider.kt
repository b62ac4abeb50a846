package bl

/**
 * What the search reports read from the result page: the searched keyword, the text typed, where
 * the search came from, the result tab shown and its search type.
 */
interface SearchLogProvider {
    /** The text in the search box. */
    fun getKeyword(): String?

    /** The keyword the results were searched for. */
    fun getKeywordText(): String

    fun getSearchSource(): String?

    fun getSearchType(): String

    /** Position of the result tab shown, or null when there is none. */
    fun getPartitionIndex(): Int?
}
