/*
 * Pairs an optional timing point with a match flag; it defaults to no point and unmatched.
 */
package app.core

data class GuidePointMatchResult internal constructor(
    val time: GuideTimingPoint? = null,
    val matched: Boolean = false
) {
    override fun toString(): String {
        return "GuidePointMatchResult(time=$time, matched=$matched)"
    }
}
