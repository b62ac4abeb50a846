/*
 * Joins two keys and their hash codes with hyphens; join("a", 1, null, 2) gives "a-1-null-2".
 */
package app.core

object KeyJoiner {
    fun join(key: String?, myHashCode: Int, other: String?, otherHashCode: Int): String {
        return "$key-$myHashCode-$other-$otherHashCode"
    }
}
