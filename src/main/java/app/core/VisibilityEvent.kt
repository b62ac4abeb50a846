package app.core

/** A show/hide request of the home page's views: whether they show, and the switch's duration in ms. */
data class VisibilityEvent(val visible: Boolean, val duration: Long)
