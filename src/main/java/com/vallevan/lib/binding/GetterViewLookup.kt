/*
 * Wraps an optional view getter as a function that ignores its argument.
 */
package com.vallevan.lib.binding

import android.view.View

internal class GetterViewLookup(
    private val getter: (() -> View?)?,
) : Function1<Any?, View?> {
    override fun invoke(p1: Any?): View? {
        return getter?.invoke()
    }
}
