/*
 * Receives the top-bar item list once a refresh ends, whether it succeeded or failed.
 */
package com.galrator.tv.yst.topbar

import com.galrator.tv.yst.api.main.TopbarItem

interface ITopBarRefreshListener {
    fun onTopBarRefresh(topbarData: List<TopbarItem>)
}
