/*
 * Keeps a process-wide count for each item and type pair, stored under a combined string key.
 */
package app.core

object CounterRegistry {

    fun increment(type: String?, item: String?) {
        // Null parts print as "null", so item null with type "x" uses the key "null-x".
        val key = "$item-$type"
        val count = (counts[key] ?: 0) + 1
        counts[key] = count
    }

    fun getCount(type: String?, item: String?): Int {
        val key = "$item-$type"
        return counts[key] ?: 0
    }

    fun clear() {
        counts.clear()
    }

    private val counts: HashMap<String, Int> = HashMap<String, Int>()
}
