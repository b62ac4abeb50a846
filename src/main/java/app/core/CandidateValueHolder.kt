/*
 * Holds a requested value, its allowed candidates and the values picked so far, and reports the
 * selected flag through isEnabled.
 */
package app.core

/**
 * Candidate-value condition holder.
 */
internal class CandidateValueHolder(
    private val requestValue: String?,
    private val candidateValues: Set<String>
) : ConditionCheck {
    /**
     * LinkedHashSet keeps the picks in insertion order without duplicates; getSelectedValues
     * returns this same live set under the read-only Set type.
     */
    private val selectedValues = LinkedHashSet<String>()
    private var selected: Boolean = false

    fun getSelectedValues(): Set<String> = selectedValues
    override val isEnabled: Boolean get() = selected
}
