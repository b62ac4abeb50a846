package app.core

/**
 * Decides whether two values of a named property count as equal (ObjectComparator asks it before
 * falling back to Objects.equals).
 */
fun interface ValueMatcher<N, A, B, R> {
    fun matches(name: N, first: A, second: B): R
}
