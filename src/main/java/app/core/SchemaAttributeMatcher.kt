package app.core

/**
 * This class implements attribute matching that uses a schema to find attribute details
 *
 * @param schema The schema to get attribute definitions
 */
class SchemaAttributeMatcher(private val schema: AttributeHolder) : AttributeSchema {

    /**
     * Identical values always match. Otherwise the comparator must be both compatible and finished
     * after the schema check.
     */
    override fun matches(attributeName: String, requested: String, candidate: String): Boolean {
        // Short-circuit if they are equal, no need to consult the schema
        if (requested == candidate) {
            return true
        }
        val requestComparator = RequestProducerState(requested, candidate)
        schema.getAttribute(attributeName).dispatchAvailability(requestComparator)
        return requestComparator.isAvailable() && requestComparator.isFinished()
    }

    /**
     * Precedence: schema disambiguation result, then the requested value alone if it is among the
     * candidates, else all candidates unchanged.
     */
    override fun filterCandidates(
        attributeName: String,
        requested: String?,
        candidates: Set<String>
    ): Set<String> {
        val candidateValueHolder = CandidateValueHolder(requested, candidates)
        schema.getAttribute(attributeName).dispatchConditionCheck(candidateValueHolder)
        return if (candidateValueHolder.isEnabled) {
            candidateValueHolder.getSelectedValues()
        } else if (requested != null && candidates.contains(requested)) {
            setOf(requested)
        } else {
            candidates
        }
    }

    /**
     * Returns attribute names found in any candidate but not in the requested set, deduplicated in
     * first-seen order. Example: {a,b} and {b,c} with requested {b} give [a, c].
     */
    override fun candidateNames(
        candidatesAttributes: List<AttributeContainer>,
        requested: AttributeContainer
    ): Array<String> {
        val keys: MutableSet<String> = LinkedHashSet()
        for (candidate in candidatesAttributes) {
            keys.addAll(candidate.attributeNames)
        }
        keys.removeAll(requested.attributeNames)
        return keys.toTypedArray()
    }
}
