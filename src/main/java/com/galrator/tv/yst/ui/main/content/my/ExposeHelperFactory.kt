/*
 * Supplies a new RecyclerViewItemExposeHelper on every call, as a no-argument function object.
 */
package com.galrator.tv.yst.ui.main.content.my

import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper

internal object ExposeHelperFactory : () -> RecyclerViewItemExposeHelper {
    override fun invoke(): RecyclerViewItemExposeHelper {
        return RecyclerViewItemExposeHelper()
    }
}
