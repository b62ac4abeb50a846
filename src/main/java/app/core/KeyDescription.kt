/*
 * Holds a fixed key and description read through getters; subclasses may extend it.
 */
package app.core

open class KeyDescription(private val key: String, private val desc: String) {
    fun getKey(): String {
        return this.key
    }

    fun getDesc(): String {
        return this.desc
    }
}
