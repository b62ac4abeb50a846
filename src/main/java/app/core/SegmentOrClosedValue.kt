/*
 * Wraps either a segment or the CLOSED marker without boxing and tells them apart by reference
 * identity. asSegment throws IllegalStateException when the value is closed.
 */
package app.core

@JvmInline
internal value class SegmentOrClosedValue<S : Segment2<S>>(@PublishedApi internal val value: Any?) {
    @Suppress("UNCHECKED_CAST")
    inline fun asSegment(): S {
        check(value !== CLOSED) { "Does not contain segment" }
        return value as S
    }

    val isClosed: Boolean get() = value === CLOSED
}
