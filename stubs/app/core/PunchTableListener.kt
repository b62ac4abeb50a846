// Stand-in for the screen-mirroring receiver SDK's result callback (outside code, not in the tree).
package app.core

interface PunchTableListener {
    fun onResult(result: Boolean, app: String, id: String)
}
