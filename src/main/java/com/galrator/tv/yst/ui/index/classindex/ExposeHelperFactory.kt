/*
 * Builds a new RecyclerViewItemExposeHelper on every call, so no two calls return the same
 * instance.
 */
package com.galrator.tv.yst.ui.index.classindex

import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper

object ExposeHelperFactory : () -> RecyclerViewItemExposeHelper {
    override fun invoke(): RecyclerViewItemExposeHelper {
        return RecyclerViewItemExposeHelper()
    }
}
