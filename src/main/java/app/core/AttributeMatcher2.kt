package app.core

import java.util.BitSet

/**
 * Picks the candidates that best match the requested attributes.
 *
 * `values` caches the requested value of each requested attribute in its first row and the
 * matched value of `(candidate, attribute)` in the following rows.
 */
internal class AttributeMatcher2<T : AttributeProvider>(
    private val schema: AttributeSchema,
    private val requested: AttributeContainer,
    private val candidates: List<T>
) {
    // Names of the requested attributes.
    private val attributeNames = requested.attributeNames.toList()
    /**
     * Row 0 holds requested values and row ci+1 holds candidate ci. With 2 candidates and 3
     * attributes there are 9 slots, and candidate 1's attribute 2 sits at (1+1)*3+2 = 8.
     */
    private val values = arrayOfNulls<String>((candidates.size + 1) * attributeNames.size)
    // Snapshot candidates once so repeated schema scans reuse the same candidate attributes.
    private val candidateAttributes = candidates.map { it.attributes }

    // Candidates eliminated by any requested attribute are cleared from this bitset.
    private val liveSet = BitSet(candidates.size).apply {
        set(0, candidates.size)
    }
    /**
     * Changes only on a strictly higher count, so ties keep the earliest candidate. If nothing
     * matches, it stays 0.
     */
    private var bestCandidateIndex = 0
    private var bestMatchCount = 0
    /**
     * Assigned only when more than one candidate survives the requested attributes. Later reads
     * happen only under that same condition, because remaining never grows.
     */
    private lateinit var extraAttributes: Array<String>
    // Copy of liveSet that is narrowed attribute by attribute.
    private lateinit var remaining: BitSet

    /**
     * Returns the candidates that best match the request.
     *
     * The search steps are:
     * 1. with no requested attributes, return the first candidate without any attributes
     * 2. eliminate candidates whose attributes do not match the request and pick the candidate
     *    matching the most requested attributes as the target candidate
     * 3. return early when at most one candidate is left or the target candidate covers the others
     * 4. narrow the candidates by the requested attributes, then by the extra schema attributes
     * 5. drop candidates having extra attributes that only some candidates have
     * 6. return the remaining candidates, or all live candidates if none remains
     */
    fun resolve(): List<T> {
        // With no requested attributes and no attribute-free candidate, every candidate stays live
        // and narrowing runs on extra attributes alone.
        if (attributeNames.isEmpty()) {
            // special case if request no attributes at all
            // return a candidate that has no attributes
            val index = candidateAttributes.indexOfFirst { it.isEmpty }
            if (index >= 0) {
                return listOf(candidates[index])
            }
        } else {
            // Cache the requested values in the first row.
            for ((i, name) in attributeNames.withIndex()) {
                values[i] = requested.getAttribute(name)
            }

            // start searching candidates
            for ((ci, ca) in candidateAttributes.withIndex()) {
                var matchedCount = 0
                var ok = true
                // A candidate attribute that is present must match the requested value,
                // otherwise the candidate is eliminated. Missing attributes are skipped.
                for (i in attributeNames.indices) {
                    val k = attributeNames[i]!!
                    val v = values[i]!!
                    val cv = ca.getAttribute(k)
                    if (cv != null) {
                        if (schema.matches(k, v, cv)) {
                            // Only matched values are cached. A missing attribute leaves null,
                            // which later counts as not matched.
                            values[valueIndex(ci, i)] = cv
                            matchedCount++
                        }
                        else {
                            liveSet.clear(ci)
                            ok = false
                            break
                        }
                    }
                }

                // Eliminated candidates can never become the target.
                if (ok && matchedCount > bestMatchCount) {
                    bestMatchCount = matchedCount
                    bestCandidateIndex = ci
                }
            }

            // Case 1: If at most one candidate left, we return directly
            if (liveSet.cardinality() <= 1) {
                // Returns an empty list when every candidate was eliminated.
                return liveSet.collectLive()
            }

            // Case 2: If every attribute matched by any other live candidate is also matched by
            // the target candidate, and that candidate matched fewer attributes, the target
            // candidate is returned directly.
            if (isUniquelyMatched()) {
                return listOf(candidates[bestCandidateIndex])
            }
        }

        // Narrow a copy of the live candidates attribute by attribute.
        remaining = BitSet(candidates.size).apply {
            // Narrowing works on a copy, so liveSet stays available as the fallback if remaining
            // empties.
            or(liveSet)
        }

        // First screening currently known attributes.
        for (i in attributeNames.indices) {
            narrowByAttribute(i)

            if (remaining.cardinality() == 0) {
                break
            }
        }

        if (remaining.cardinality() > 1) {
            // Then screening the extra attributes given by the schema
            extraAttributes = schema.candidateNames(candidateAttributes, requested)
            for (i in attributeNames.size until attributeNames.size + extraAttributes.size) {
                narrowByAttribute(i)

                if (remaining.cardinality() == 0) {
                    break
                }
            }
        }

        // Skipped when no attributes were requested.
        if (remaining.cardinality() > 1 && attributeNames.size > 0) {
            // Drop candidates having an extra attribute that only some candidates have.
            val candidateCount = candidateAttributes.size
            for (extra in extraAttributes) {
                val presentExtra = BitSet(candidateCount)
                for (ci in 0 until candidateCount) {
                    if (candidateAttributes[ci].contains(extra)) {
                        presentExtra.set(ci)
                    }
                }

                val presentCardinality = presentExtra.cardinality()
                // No difference, dont score on it
                if (presentCardinality == 0 || presentCardinality == candidates.size) {
                    continue
                }

                remaining.andNot(presentExtra)
                if (remaining.cardinality() == 0) {
                    break
                }
            }
        }

        // Falls back to every live candidate when narrowing removed them all.
        val finalSet =
            if (remaining.cardinality() == 0) liveSet else remaining
        return finalSet.collectLive()
    }

    /**
     * Narrows [remaining] by the attribute at [i] when the live candidates disagree on its
     * value. Once [remaining] becomes empty, callers should stop walking.
     */
    private fun narrowByAttribute(
        i: Int
    ) {
        val distinctValues = distinctValuesAt(i)
        // An attribute that the remaining candidates share, or that none has, cannot narrow anything.
        if (distinctValues.size <= 1) {
            return
        }

        val matchedValues = schema.filterCandidates(attributeNameAt(i), requestedValueAt(i), distinctValues)
        // If the schema keeps every value, no candidate is dropped.
        if (matchedValues.size < distinctValues.size) {
            retainMatchingCandidates(i, matchedValues)
        }
    }

    /**
     * Returns the distinct non-null values of the attribute at [i] among the remaining candidates.
     */
    private fun distinctValuesAt(i: Int): Set<String> {
        // state holds the first value seen; distinctValues is created once another value shows up
        var state: String? = null
        // Created only when a second distinct value appears. For A, A, B: state becomes A, then
        // the set becomes {A, B}.
        var distinctValues: MutableSet<String>? = null

        var ci = remaining.nextSetBit(0)
        while (ci >= 0) {
            val value = attributeValueAt(ci, i)
            if (value == null) {
                ci = remaining.nextSetBit(ci + 1)
                continue
            }

            if (state == null) {
                state = value
            } else if (state != value || distinctValues != null) {
                if (distinctValues == null) {
                    distinctValues = LinkedHashSet()
                    distinctValues.add(state)
                }
                distinctValues.add(value)
            }
            ci = remaining.nextSetBit(ci + 1)
        }

        return distinctValues ?: if (state == null) emptySet() else setOf(state)
    }

    private fun requestedValueAt(i: Int): String? {
        // Extra attributes have no requested value, so the schema gets null for them.
        return if (i < attributeNames.size) values[i] else null
    }

    private fun valueIndex(ci: Int, k: Int): Int {
        // we need one more row for storing requested values
        return (ci + 1) * attributeNames.size + k
    }

    private fun attributeNameAt(i: Int): String {
        return if (i < attributeNames.size) {
            attributeNames[i]
        } else {
            extraAttributes[i - attributeNames.size]
        }
    }

    private fun attributeValueAt(ci: Int, i: Int): String? {
        return if(i < attributeNames.size) {
            values[valueIndex(ci, i)]
        } else {
            // Extra attribute values are read from the candidate each time, not from the cache.
            candidateAttributes[ci].getAttribute(attributeNameAt(i))
        }
    }

    /**
     * False if another live candidate matched an attribute the target did not, or matched as many
     * attributes as the target.
     */
    private fun isUniquelyMatched() : Boolean {
        for (ci in candidateAttributes.indices) {
            if (ci == bestCandidateIndex || !liveSet.get(ci))  {
                continue
            }

            var matchedCount = 0

            for (k in attributeNames.indices) {
                if (attributeValueAt(ci, k) != null) {
                    matchedCount++
                    if (attributeValueAt(bestCandidateIndex, k) == null) {
                        return false
                    }
                }
            }

            if (matchedCount == bestMatchCount) {
                return false
            }
        }

        return true
    }

    private fun retainMatchingCandidates(k: Int, matchedValues: Set<String>) {
        // remaining is a copy of liveSet, searching state not commit to
        // liveSet yet
        var ci = remaining.nextSetBit(0)
        while (ci >= 0) {
            val value = attributeValueAt(ci, k)
            // Candidates lacking the attribute are dropped as well.
            if (value == null || !matchedValues.contains(value)) {
                remaining.clear(ci)
            }
            ci = remaining.nextSetBit(ci + 1)
        }
    }

    /**
     * Keeps the candidates in their original order.
     */
    private fun BitSet.collectLive(): List<T> {
        return when (cardinality()) {
            0 -> emptyList()
            1 -> listOf(candidates[nextSetBit(0)])
            else -> {
                val result = ArrayList<T>(cardinality())
                var ci = nextSetBit(0)
                while (ci >= 0) {
                    result.add(candidates[ci])
                    ci = nextSetBit(ci + 1)
                }
                result
            }
        }
    }
}
