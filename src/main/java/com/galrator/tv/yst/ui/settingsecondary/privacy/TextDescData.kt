/*
 * Parcelable holder of a nullable title and description, read back from an intent extra.
 */
package com.galrator.tv.yst.ui.settingsecondary.privacy

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TextDescData(val title: String?, val decs: String?): Parcelable
