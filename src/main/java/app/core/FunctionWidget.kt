/*
 * Handles key events for a widget and orders widgets by ascending priority; priority defaults to 0
 * and isConsumed to false.
 */
package app.core

import android.view.KeyEvent
import android.view.View

interface FunctionWidget : Comparable<FunctionWidget> {


    fun getPriority(): Int = 0

    fun isConsumed(): Boolean = false


    fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean

    override fun compareTo(other: FunctionWidget): Int =
        getPriority() - other.getPriority()
}
