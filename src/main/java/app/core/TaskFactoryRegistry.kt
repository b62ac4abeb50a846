package app.core

import androidx.collection.ArrayMap

/**
 * This is an in-memory registry that
 * keeps track of all task factories.
 * It provides thread safe methods to set, get or remove [DownloadTask2] factory.
 * TaskFactoryRegistry 需要管理 所有自定义的 Task 的 Factory
 */
object TaskFactoryRegistry {
    /**
     * ArrayMap is not synchronised. Every read and write below holds the object's lock.
     */
    private val factories = ArrayMap<String, () -> DownloadTask2>()

    /**
     * Registering an existing taskId replaces its factory.
     */
    fun register(taskId: String, constructor: () -> DownloadTask2) {
        synchronized(this) {
            factories[taskId] = constructor
        }
    }

    private fun getFactory(taskId: String): (() -> DownloadTask2)? {
        synchronized(this) {
            return factories[taskId]
        }
    }

    fun create(taskId: String): DownloadTask2? {
        // The factory runs outside the lock, so a slow constructor does not block register or
        // unregister.
        val f = getFactory(taskId)
        return f?.invoke()
    }

    /**
     * Returns the removed factory, or null if none was registered.
     */
    fun unregister(taskId: String): (() -> DownloadTask2)? {
        synchronized(this) {
            return factories.remove(taskId)
        }
    }
}
