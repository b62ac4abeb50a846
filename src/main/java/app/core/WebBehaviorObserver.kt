package app.core

/**
 * Watches what a web view does; told about every URL the view loads.
 */
interface WebBehaviorObserver {
    fun onLoadUrl(url: String)
}
