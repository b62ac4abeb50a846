package app.core

/** Told the size of a view once it is known (0 when a side can't be measured). */
interface SizeReadyRequest {
    fun onSizeReady(width: Int, height: Int)
}
