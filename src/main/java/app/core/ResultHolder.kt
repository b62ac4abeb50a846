/*
 * Wraps a possibly null value. Equality compares only the wrapped values, so two holders of null
 * are equal.
 */
package app.core

data class ResultHolder<T>(val value: T?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResultHolder<*>) {
            return false
        }
        if (value != other.value) return false

        return true
    }

    override fun toString(): String {
        return "ResultModel(result=$value)"
    }
}
