/*
 * Process-wide map from int keys to strings; put overwrites an existing key, and matches is false
 * for an absent key.
 */
package app.core

object KeyedStringStore {
    private val map = LinkedHashMap<Int, String>()

    fun put(key: Int, value: String) {
        map.put(key, value)
    }

    fun matches(key: Int, value: String): Boolean {
        return map[key] == value
    }

    fun remove(key: Int) {
        map.remove(key)
    }
}
