/*
 * Callback that receives a named rectangle's edges when that region changes.
 */
package app.core

/**
 * Rect监听器，用于统一的Rect，在变化时通知外部
 */
interface RegionListener {
    fun onRegionUpdated(key: String, left: Int, top: Int, right: Int, bottom: Int)
}
