/*
 * Callback receiving history strings for a business whose name may be null.
 */
package com.galrator.tv.yst.ui.history

interface IQueryHistoryCallback {
    fun onLoadHistory(businessName: String?, histories: List<String>)
}
