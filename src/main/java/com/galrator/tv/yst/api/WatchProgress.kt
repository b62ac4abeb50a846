/*
 * Holds one video's playback progress as a parcelable value whose fields map to snake_case JSON
 * keys through fastjson. Every field defaults to zero, and type defaults to the string "0".
 */
package com.galrator.tv.yst.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class WatchProgress(
    @field:JSONField(name="progress")
    var progress: Long = 0,
    @field:JSONField(name="progress_end")
    var progressEnd: Long = 0,
    @field:JSONField(name="video_id")
    var videoId: Long = 0,
    @field:JSONField(name="type")
    var type: String = "0"
) : Parcelable
