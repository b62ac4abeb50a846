/*
 * Defines a view-shaking capability looked up through the router, with a fallback that reports not
 * shaking and ignores every shake request when no "default" binding exists.
 */
package com.galrator.tv.yst.util.shake

import android.view.View
import com.bilibili.lib.blrouter.BLRouter

interface ViewShakable {
    fun isShaking(): Boolean

    fun shake(view: View?, flag: Boolean, amplitude: Float = 3f, duration: Long = 252)

    /**
     * This overload has an empty default body, so implementers that do not override it silently
     * ignore calls that pass a parent view.
     */
    fun shake(view: View?, parent: View?, flag: Boolean, amplitude: Float = 3f, duration: Long = 252) {}

    fun shakeNoCheck(view: View?, flag: Boolean, amplitude: Float = 3f, duration: Long = 252)

    companion object {
        fun get(): ViewShakable {
            return BLRouter.get<ViewShakable>(ViewShakable::class.java, "default") ?: NoOpViewShakable()
        }
    }

    private class NoOpViewShakable : ViewShakable {
        override fun isShaking(): Boolean = false

        override fun shake(view: View?, flag: Boolean, amplitude: Float, duration: Long) = Unit

        override fun shakeNoCheck(view: View?, flag: Boolean, amplitude: Float, duration: Long) = Unit
    }
}
