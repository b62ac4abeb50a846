/*
 * Single-method contract that creates a view for a layout id and may return null.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface ViewFactory {
    fun onCreateView(layoutId: Int, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
}
