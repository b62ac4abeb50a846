package app.core

import tv.danmaku.android.log.BLog

/**
 * Creates optional implementations by class name, so a module that is not packed in the app only
 * gives null.
 */
object ClassLoadHelper {
    /**
     * A new instance made with the class's no-argument constructor, or null when the class is
     * missing or cannot be instantiated.
     */
    fun createInstance(className: String): Any? {
        return try {
            Class.forName(className).getDeclaredConstructor().newInstance()
        } catch (e: Throwable) {
            BLog.w("ClassLoadHelper", "cannot create $className: $e")
            null
        }
    }
}
