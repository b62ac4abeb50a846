/*
 * Contract for a host exposing a settable renderer, a DynamicBackground helper and layout params.
 */
package app.core

import android.view.ViewGroup

interface NodeViewHost {
    var nodeViewRenderer: SapNodeRenderer<*>?

    val nodeViewHelper: DynamicBackground

    val nodeViewLayoutParams: ViewGroup.LayoutParams
}
