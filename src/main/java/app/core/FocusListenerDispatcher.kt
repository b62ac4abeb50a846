/*
 * Fans one focus change out to each listener held in the sparse array, in index order. Callers add
 * and remove entries directly through listeners, and a null slot is skipped.
 */
package app.core

import android.view.View
import androidx.collection.SparseArrayCompat

internal class FocusListenerDispatcher : View.OnFocusChangeListener {
    val listeners = SparseArrayCompat<View.OnFocusChangeListener>()
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        for (i in 0 until listeners.size()) {
            listeners.valueAt(i)?.onFocusChange(v, hasFocus)
        }
    }
}
