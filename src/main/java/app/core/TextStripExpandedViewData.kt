/*
 * Top-bar view data for an expanded text strip, with hand-written equality, hashing and text form
 * over raw, uiBizType, requireFocus and text.
 */
package app.core

import com.galrator.tv.yst.api.topbar.TopBarData

class TextStripExpandedViewData(
    val raw: TopBarData? = null,
    override val uiBizType: ClickActionTypes,
    var requireFocus: Boolean = false,
    val text: String?
) : TopBarItem(raw, uiBizType = uiBizType) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextStripExpandedViewData) {
            return false
        }

        if (raw != other.raw) {
            return false
        }
        if (uiBizType != other.uiBizType) {
            return false
        }
        // requireFocus is mutable, and it takes part in both equality and hashing, so changing it
        // changes both results for this object.
        if (!requireFocus.equals(other.requireFocus)) {
            return false
        }
        // Kotlin's equals on a nullable String treats two null texts as equal and a null text
        // against a non-null one as unequal.
        if (!text.equals(other.text)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, and each step multiplies by 31 before adding the next field,
        // in the same field order that equals compares.
        var result = raw?.hashCode() ?: 0
        result = 31 * result + uiBizType.hashCode()
        result = 31 * result + requireFocus.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextStripExpandedViewData(raw=$raw, uiBizType=$uiBizType, requireFocus=$requireFocus, text=$text)"
    }
}
