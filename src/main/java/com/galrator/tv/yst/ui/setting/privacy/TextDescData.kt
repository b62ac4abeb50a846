/*
 * Parcelable title and description pair passed between screens; either field may be null.
 */
package com.galrator.tv.yst.ui.setting.privacy

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TextDescData(
    val title: String?,
    val desc: String?
): Parcelable {
    override fun toString(): String {
        return "TextDescData(title=${title}, decs=${desc})"
    }
}
