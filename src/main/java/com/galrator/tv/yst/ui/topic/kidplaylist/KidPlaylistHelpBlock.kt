/*
 * Parcelable help content holding text lines and an image string, both empty by default.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class KidPlaylistHelpBlock(
    val lines: List<KidPlaylistHelpLine> = emptyList(),
    val image: String = "",
) : Parcelable
