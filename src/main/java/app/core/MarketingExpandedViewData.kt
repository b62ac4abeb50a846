/*
 * Holds the display state of one expanded marketing entry in a top bar: the backing TopBarData,
 * its click type, icon URLs, fallback resource, text, and whether it should take focus. Equality
 * is written by hand over all eight constructor values. hashCode folds in the same values, so two
 * instances that compare equal also hash alike.
 */
package app.core

import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.topbar.TopBarData

class MarketingExpandedViewData(
    val raw: TopBarData? = null,
    override val uiBizType: ClickActionTypes,
    var requireFocus: Boolean = false,
    val iconUrl: String?,
    val focusIconUrl: String? = null,
    val defaultIconResId: Int = R.color.grey_70,
    var text: CharSequence?,
    val iconType: IconType = IconType.DefaultIcon
) : TopBarItem(raw, uiBizType = uiBizType) {

    /**
     * A closed set of icon modes; both cases are singleton objects, so comparing them is an
     * identity check.
     */
    sealed class IconType {
        val instance: IconType get() = this

        object NoIcon : IconType()

        object DefaultIcon : IconType()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MarketingExpandedViewData) {
            return false
        }
        if (this.raw != other.raw) {
            return false
        }
        if (this.uiBizType != other.uiBizType) {
            return false
        }
        if (this.requireFocus != other.requireFocus) {
            return false
        }
        if (this.iconUrl != other.iconUrl) {
            return false
        }
        if (this.focusIconUrl != other.focusIconUrl) {
            return false
        }
        if (this.defaultIconResId != other.defaultIconResId) {
            return false
        }
        if (this.text != other.text) {
            return false
        }
        if (this.iconType != other.iconType) {
            return false
        }
        return true
    }

    /**
     * Starts from raw, or 0 when raw is null, and multiplies by 31 before adding each further
     * value. Nullable strings hash to 0 through Kotlin's Any?.hashCode, and defaultIconResId is
     * added as it is. For example, with raw null the result is just uiBizType's hash after the
     * second step.
     */
    override fun hashCode(): Int {
        var result = raw?.hashCode() ?: 0
        result = 31 * result + uiBizType.hashCode()
        result = 31 * result + requireFocus.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + focusIconUrl.hashCode()
        result = 31 * result + defaultIconResId
        result = 31 * result + text.hashCode()
        result = 31 * result + iconType.hashCode()
        return result
    }

    override fun toString(): String{
        return "MarketingExpandedViewData(raw=$raw, uiBizType=$uiBizType, requireFocus=$requireFocus, iconUrl=$iconUrl, focusIconUrl=$focusIconUrl, defaultIconResId=$defaultIconResId, text=$text, iconType=$iconType)"
    }
}
