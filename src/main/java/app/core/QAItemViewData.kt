/*
 * Holds a question, its answer and an expanded flag that starts out collapsed. getValue returns
 * the raw object also passed to ValueHolder4.
 */
package app.core

data class QAItemViewData(
    private val question: String?,
    private val answer: String?,
    private var expanded: Boolean = false,
    private val raw: Any? = null
) : ValueHolder4(raw) {

    override fun getValue(): Any? = raw

    fun getAnswer(): String? = answer

    fun isExpanded(): Boolean = expanded

    fun getQuestion(): String? = question

    /**
     * Changes the flag in place; because this is a data class, equals and hashCode change with it.
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }
}
