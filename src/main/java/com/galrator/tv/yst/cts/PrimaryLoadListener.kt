/*
 * Callback that PrimaryProviderImpl invokes when next-card navigation nears the end of the list.
 */
package com.galrator.tv.yst.cts

fun interface PrimaryLoadListener {
    fun loadMore()
}
