/*
 * One parcelable text line made of styled spans, passed into the dialog.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class KidPlaylistHelpLine(
    val spans: List<KidPlaylistHelpSpan>,
) : Parcelable
