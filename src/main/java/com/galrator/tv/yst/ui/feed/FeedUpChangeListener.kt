/*
 * Callback that receives the up whose avatar item gained focus.
 */
package com.galrator.tv.yst.ui.feed

interface FeedUpChangeListener{

    fun onUpFocused(up: DynamicUpers.UpInfo)
}
