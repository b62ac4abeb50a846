/*
 * Single-method factory that Java can call as a static method, without INSTANCE.
 */
package app.core

/**
 * 始终返回 null
 */
object PlayerItemFactory {

    @JvmStatic
    fun createNullPlayerItem(): BaseMarker? {
        return null
    }

}
