package app.core

/**
 * Told by FeedNumHelper when the red point of new feed items should show or hide.
 */
interface FeedNumListener {
    fun onRedPointChanged(show: Boolean)
}
