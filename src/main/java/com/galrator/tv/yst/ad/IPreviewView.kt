/*
 * Declares the view side of the splash preview and its host activity.
 */
package com.galrator.tv.yst.ad

import android.app.Activity
import android.view.View

interface IPreviewView {
    fun getAdView(): View?
    fun hideTopView(isImmediately: Boolean)
    fun recoverTopView(isImmediately: Boolean, withFocus: Boolean = true):Boolean
    fun switchFeedRegion():Boolean
    fun getActivity() :Activity?

    fun hasPrepared():Boolean = false
    fun setPreparedListener(listener: (() -> Unit)) {

    }
}
