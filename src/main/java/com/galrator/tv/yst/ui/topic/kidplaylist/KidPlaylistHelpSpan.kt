/*
 * Parcelable pairing of a text fragment with an opacity value.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class KidPlaylistHelpSpan(
    val text: String,
    val opacity: Float
) : Parcelable
