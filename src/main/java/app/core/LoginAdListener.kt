package app.core

/**
 * Callbacks for login ad refresh, data updates and integer state changes.
 */
interface LoginAdListener {
    fun onRefresh()
    fun onDataUpdate(loginAdState: LoginAdState)
    fun onStateChanged2(loginAdState: Int)
}
