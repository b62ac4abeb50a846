/*
 * Parcelable help section holding an ordered list of help blocks.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class KidPlaylistHelpSection(
    val items: List<KidPlaylistHelpBlock>
) : Parcelable
