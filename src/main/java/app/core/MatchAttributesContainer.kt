/*
 * Collects attribute-carrying values with integer flags, queues them cheaply under a lock, and
 * only on the first query after new adds folds the queue into a map keyed by each value's
 * attributes, then lets the candidate filter pick the matches for a request. merge drains another
 * container's queue into this one. Each method holds the lock of at most one container at a time,
 * so merging two containers into each other cannot deadlock.
 */
package app.core

internal class MatchAttributesContainer<T>(
    val matchRule: String,
    private val matcher: CandidateFilter<T>,
) : Mergeable<MatchAttributesContainer<T>> where T : AttributeProvider {
    private val pendingValues: MutableList<Pair<T, Int>> = mutableListOf()
    private val lazyMap: MutableMap<AttributeContainer, Pair<T, Int>> = HashMap()

    fun add(t: T, flag: Int) {
        synchronized(this) {
            pendingValues.add(t to flag)
        }
    }

    override fun merge(other: MatchAttributesContainer<T>) {
        val otherPending = synchronized(other) {
            val copy = other.pendingValues.toList()
            other.pendingValues.clear()
            copy
        }
        if (otherPending.isNotEmpty()) {
            synchronized(this) {
                pendingValues.addAll(otherPending)
            }
        }
    }

    fun collectMatches(request: AttributeProvider): List<T> {
        val values = synchronized(this) {
            if (pendingValues.isNotEmpty()) {
                for ((value, flags) in pendingValues) {
                    val old = lazyMap.put(value.attributes, value to flags)
                    // A repeated attributes key is accepted only when hasFlags(1) holds for the
                    // stored flags and hasFlags(2) for the new ones, in which case the later value
                    // replaces the earlier; any other repeat throws.
                    if (old != null &&
                        (!old.second.hasFlags(1) ||
                            !flags.hasFlags(2))
                    ) {
                        error("Found duplicated values: $value, ${old.first}.")
                    }
                }
                pendingValues.clear()
            }
            lazyMap.values.mapTo(ArrayList(lazyMap.size)) { it.first }
        }
        return matcher.filter(request.attributes, values)
    }

    override fun toString(): String {
        return "HasAttributesContainer(pendingValues=$pendingValues)"
    }

    companion object
}
