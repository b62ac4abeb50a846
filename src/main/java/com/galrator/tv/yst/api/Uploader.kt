/*
 * Describes a video's uploader: avatar, name, id, follower and archive counts, and follow state.
 * The class is open, so subclasses inherit these key mappings and the Parcelable declaration.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.player.secondary.OfficialInfo
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
open class Uploader() : Parcelable {
    @JSONField(name = "official_info") var officialInfo: OfficialInfo? = null
    @JSONField(name = "up_face") var upFace: String? = null
    @JSONField(name = "up_name") var upName: String? = null
    /**
     * upMid is non-null and defaults to 0, unlike the nullable counts, so a missing id reads as 0
     * rather than null.
     */
    @JSONField(name = "up_mid") var upMid: Long = 0
    @JSONField(name = "fans_count") var fans: Long? = null
    @JSONField(name = "uri") var uri: String? = null
    @JSONField(name = "archive_count") var archiveCount: Long? = null
    /**
     * Both follow flags default to false when their keys are absent.
     */
    @JSONField(name = "has_follow") var hasFollow: Boolean = false
    @JSONField(name = "can_follow") var canFollow: Boolean = false
}
