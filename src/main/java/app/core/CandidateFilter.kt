/*
 * Contract for narrowing a candidate list against a requested attribute container.
 */
package app.core

/** 选择一个子集的过滤器。 */
interface CandidateFilter<T : AttributeProvider> {

    fun filter(requested: AttributeContainer, candidates: List<T>): List<T>
}
