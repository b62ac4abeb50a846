/*
 * Tab events: reset defaults to doing nothing, while selection must be implemented.
 */
package com.galrator.tv.yst.ui.main.content.my

interface TabCallback {
    fun onTabReset() {}
    fun onTabSelected(tabName: String)
}
