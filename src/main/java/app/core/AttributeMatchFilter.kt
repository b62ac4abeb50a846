/*
 * Keeps the candidates whose attributes fit the requested ones under the schema. An empty list
 * stays empty. One candidate is checked here key by key, and two or more go to AttributeMatcher2
 * to resolve.
 */
package app.core

import com.bilibili.lib.blrouter.internal.incubating.InternalAttributeContainer

internal class AttributeMatchFilter<T : AttributeProvider>(private val schema: AttributeSchema) : CandidateFilter<T> {
    private fun matchesAttributes(requested: AttributeContainer, candidate : AttributeContainer): Boolean{
        // An empty request or an empty candidate container counts as a match.
        if (requested.isEmpty || candidate.isEmpty) return true
        for ((key, value) in (requested as InternalAttributeContainer).asMap()) {
            val candidateAttribute = candidate.getAttribute(key)
            // A key the candidate lacks is no mismatch; only a value that is present and rejected
            // by the schema fails. The cast above throws unless requested is an
            // InternalAttributeContainer.
            if (candidateAttribute != null && !schema.matches(key, value, candidateAttribute)) return false
        }
        return true
    }

    override fun filter(requested: AttributeContainer, candidates: List<T>): List<T> {
        val matched : List<T> = when {
            candidates.isEmpty() -> emptyList()
            candidates.size == 1 -> if (matchesAttributes(requested, candidates[0].attributes)) listOf(candidates[0]) else emptyList()
            else -> AttributeMatcher2(schema, requested as InternalAttributeContainer, candidates).resolve()
        }
        return matched
    }
}
