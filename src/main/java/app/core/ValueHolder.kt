/*
 * Closed set of data classes, each wrapping one primitive value. Equality and exhaustive when
 * branches work per wrapped type.
 */
package app.core

/**
 * 存储不同类型值的持有者
 */
sealed class ValueHolder() {
    data class BooleanHolder(public val value: Boolean) : ValueHolder()
    data class DoubleHolder(public val value: Double) : ValueHolder()
    data class FloatHolder(public val value: Float) : ValueHolder()
    data class IntHolder(val value: Int) : ValueHolder()
    data class LongHolder(public val value: Long) : ValueHolder()
    data class ShortHolder(public val value: Short) : ValueHolder()
    data class ByteHolder(public val value: Byte) : ValueHolder()
    data class CharHolder(public val value: Char) : ValueHolder()
    /**
     * Wraps a Long; isZero only checks whether that value equals 0.
     */
    data class ReferenceHolder(public val value: Long) : ValueHolder() {

        val isZero: Boolean
            get() = value == 0L
    }

    companion object
}
