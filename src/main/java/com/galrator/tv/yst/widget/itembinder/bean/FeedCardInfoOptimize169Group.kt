/*
 * Sealed hierarchy of three singleton groups, so a when over it can be exhaustive without an else
 * branch.
 */
package com.galrator.tv.yst.widget.itembinder.bean

sealed class FeedCardInfoOptimize169Group {
    object ControlGroup : FeedCardInfoOptimize169Group()
    object GroupA : FeedCardInfoOptimize169Group()
    object GroupB : FeedCardInfoOptimize169Group()
}
