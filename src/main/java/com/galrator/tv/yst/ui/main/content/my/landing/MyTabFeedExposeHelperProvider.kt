/*
 * File-private factory that returns a new RecyclerViewItemExposeHelper on each invoke, so each
 * call gets its own instance.
 */
package com.galrator.tv.yst.ui.main.content.my.landing

import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper

private object MyTabFeedExposeHelperProvider : () -> RecyclerViewItemExposeHelper {
    override fun invoke(): RecyclerViewItemExposeHelper {
        return RecyclerViewItemExposeHelper()
    }
}
