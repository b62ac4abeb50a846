/*
 * Immutable pair of nullable title and subtitle texts with value equality: two instances are equal
 * exactly when both texts are equal, and hashCode combines the same two fields.
 */
package app.core

class CategoryTitleData(private val titleField: CharSequence?, private val subtitleField: CharSequence?) {
    val subtitle: CharSequence?
        get() = subtitleField
    val title: CharSequence?
        get() = titleField

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryTitleData) return false

        if (titleField != other.titleField) return false
        if (subtitleField != other.subtitleField) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so an instance with both texts null hashes to 0.
        var result = titleField?.hashCode() ?: 0
        result = 31 * result + (subtitleField?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CategoryTitleViewData(title=$titleField, subtitle=$subtitleField)"
    }
}
