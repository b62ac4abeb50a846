/*
 * Supplies a sparse map from an int view type to a player menu panel class.
 */
package app.core

import android.util.SparseArray

interface ViewTypeRegistry {
    fun getViewTypes(): SparseArray<Class<out PlayerMenuPanel<*>>>
}
