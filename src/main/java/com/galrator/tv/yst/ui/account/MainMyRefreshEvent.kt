/*
 * Data class carrying one mutable flag, needRefresh, with generated equality and copy.
 */
package com.galrator.tv.yst.ui.account

data class MainMyRefreshEvent(var needRefresh: Boolean)
