/*
 * Carries an optional title, optional tab and page lists, a position and a tab-focus flag.
 * Equality and hashing cover all five fields.
 */
package app.core

class HostPageViewData(
    val title: String?,
    val tabs: List<CourseTabViewData>?,
    val pages: List<CoursePageViewData>?,
    val position: Int,
    val requireTabFocus: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HostPageViewData) return false
        if (title != other.title) return false
        if (tabs != other.tabs) return false
        if (pages != other.pages) return false
        if (position != other.position) return false
        if (requireTabFocus != other.requireTabFocus) return false
        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with multiplier 31, and nulls count as 0; e.g.
        // all lists and title null, position 2 and false give 2*31 + 1237 = 1299.
        return ((((title?.hashCode() ?: 0) * 31 + (tabs?.hashCode() ?: 0)
                ) * 31 + (pages?.hashCode() ?: 0)
                ) * 31 + position
                ) * 31 + requireTabFocus.hashCode()
    }

    override fun toString(): String {
        return "HostPageViewData(title=$title, tabs=$tabs, pages=$pages, position=$position, requireTabFocus=$requireTabFocus)"
    }
}
