/*
 * View data holding a nullable text and a value kept by ValueHolder4, with equality and hashing
 * based on both.
 */
package app.core

class ContactServiceItemViewData(
     val text: String?,
     value: Any? = null
) : ValueHolder4(value) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactServiceItemViewData) return false

        if (text != other.text) return false
        if (getValue() != other.getValue()) return false

        return true
    }

    override fun hashCode(): Int {
        // A null text or value contributes 0, so an instance with both null hashes to 0.
        var result = text?.hashCode() ?: 0
        result = 31 * result + (getValue()?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContactServiceItemViewData(text=$text, raw=${getValue()})"
    }
}
