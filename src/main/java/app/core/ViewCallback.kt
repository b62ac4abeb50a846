/*
 * Callbacks a view implements for refresh, data-update and state-change notifications.
 */
package app.core

interface ViewCallback {
    fun onRefresh()
    fun onDataUpdate(loginAdState: IntPair)
    fun onStateChanged2(loginAdState: Int)
}
