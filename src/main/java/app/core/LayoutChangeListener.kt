package app.core

/** Told the bounds of a node's view after each layout; null when the view is gone. */
interface LayoutChangeListener {
    fun onLayoutChanged(viewBounds: ViewBounds?)
}
