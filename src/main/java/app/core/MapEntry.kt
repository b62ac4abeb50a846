/*
 * Holds one immutable key/value pair as a Map.Entry, compared by value.
 */
package app.core

internal class MapEntry<out K, out V>(override val key: K, override val value: V) :
    Map.Entry<K, V> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Only another MapEntry can be equal, never some other Map.Entry implementation.
        return other is MapEntry<*, *> && key == other.key && value == other.value
    }

    override fun hashCode(): Int {
        // A null key or value counts as 0; key hash 2 and value hash 3 give 65.
        return (key?.hashCode() ?: 0) * 31 + (value?.hashCode() ?: 0)
    }

    override fun toString(): String = "MapEntry(key=$key, value=$value)"
}
