/*
 * Callback interface whose single method takes a possibly null child View.
 */
package app.core

import android.view.View

interface ChildFocusListener {
    fun onChildFocusChange(child: View?)
}
