package com.galrator.tv.yst.ui.main.content

import com.drakeet.multitype.MultiTypeAdapter

/**
 * Default-construct a `MultiTypeAdapter`. Used as the mAdapter
 * initializer.
 */
internal object MAdapterFactory : () -> MultiTypeAdapter {
    /**
     * Each call returns a new adapter with no binders registered.
     */
    override fun invoke(): MultiTypeAdapter = MultiTypeAdapter()
}
