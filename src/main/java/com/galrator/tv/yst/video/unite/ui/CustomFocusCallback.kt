package com.galrator.tv.yst.video.unite.ui

/**
 * Callback interface for custom focus management.
 */
interface CustomFocusCallback {
    fun setCustomFocusEnabled(enabled: Boolean)
    fun clearCustomFocus()
    fun hideCustomFocus()
    /**
     * replayPage defaults to false, so callers may pass only isSetting.
     */
    fun requestCustomFocus(isSetting: Boolean, replayPage: Boolean = false)
}
