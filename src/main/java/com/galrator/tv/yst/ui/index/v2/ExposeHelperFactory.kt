/*
 * Creates a new RecyclerViewItemExposeHelper on every call and never reuses one.
 */
package com.galrator.tv.yst.ui.index.v2

import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper

object ExposeHelperFactory: () -> RecyclerViewItemExposeHelper {
    override fun invoke(): RecyclerViewItemExposeHelper = RecyclerViewItemExposeHelper()
}
