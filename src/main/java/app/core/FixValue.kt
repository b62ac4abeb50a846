/*
 * Base for fixed-size values whose size is the content size plus four.
 */
package app.core

abstract class FixValue(contentSize: Int, value: Any) : BlkvValue {
    override val value: Any = value
    open val size: Int = contentSize + 4

    override fun toString(): String = "FixValue: $value size: $size"
}
