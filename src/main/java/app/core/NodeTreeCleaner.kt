package app.core

import com.bilibili.dynamicview2.dyenginewrapper.RustLib

/**
 * Cleans up native node trees for a given node id.
 */
object NodeTreeCleaner {

    /**
     * Clears the native node tree of the given root node.
     *
     * @param rootNodeId The root node id to anchor the cleanup.
     */
    @JvmStatic
    fun clearNodeTree(rootNodeId: Long) {
        clearNodeTreeOnWorker(rootNodeId)
    }

    /**
     * Posts the cleanup as a task.
     */
    private fun clearNodeTreeOnWorker(rootNodeId: Long) {
        // Cleanup runs through runOnUiThread, so native tree access happens on that thread.
        runOnUiThread{
            // A new engine interface is created for every cleanup call.
            val interfaceInstance = RustLib.newDyEngineInterface()
            interfaceInstance.clearNodeTree(rootNodeId)
        }
    }
}
