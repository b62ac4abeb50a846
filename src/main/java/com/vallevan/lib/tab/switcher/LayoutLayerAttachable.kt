/*
 * A layer switcher that must first be bound to a container view and a slide offset.
 */
package com.vallevan.lib.tab.switcher

import android.view.View

interface LayoutLayerAttachable : LayeringSwitcher {

    /**
     * @param container View
     */
    fun attach(container: View, offset: Int)
}
