/*
 * Declares how to pick candidate attribute names, narrow a candidate set against a requested
 * value, and test one candidate against a request.
 */
package app.core

interface AttributeSchema {
    fun candidateNames(
        candidatesAttributes: List<AttributeContainer>,
        requested: AttributeContainer
    ): Array<String>

    fun filterCandidates(
        attributeName: String,
        requested: String?,
        candidates: Set<String>
    ): Set<String>

    fun matches(
        attributeName: String,
        requested: String,
        candidate: String
    ): Boolean
}
