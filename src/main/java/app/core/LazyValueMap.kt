/*
 * Memoizes values by string key and casts each result to the caller's type without a check.
 */
package app.core

class LazyValueMap {
    private val values = mutableMapOf<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getOrPut(key: String, defaultValue: () -> T): T = values.getOrPut(key, defaultValue) as T
}
