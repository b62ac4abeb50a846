/*
 * Gives out a new RecyclerViewItemExposeHelper on each call, so it can serve as a factory
 * function.
 */
package com.galrator.tv.yst.ui.index.v2.holder

import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper

internal object ExposeHelperFactory: () -> RecyclerViewItemExposeHelper {
    override fun invoke(): RecyclerViewItemExposeHelper {
        return RecyclerViewItemExposeHelper()
    }
}
