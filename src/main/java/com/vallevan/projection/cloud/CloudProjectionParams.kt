/*
 * Presents a cloud cast request body through the shared ProjectionParams interface. Most getters
 * call parseExtra, which parses the JSON in body.extra once into a cached Extra, and then return
 * one of its fields, often under an accessor name that differs from the field. The other getters
 * read ProjectionBody fields directly or return fixed values. The cache is replaced only by
 * setVerified, which also rewrites body.extra. Parcelling carries only the V2 param and the body,
 * so the Extra is rebuilt from body.extra on the receiving side.
 */
package com.vallevan.projection.cloud

import android.os.Parcel
import android.os.Parcelable
import app.core.CastProtocol
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.google.gson.Gson
import com.galrator.tv.yst.api.UgcSeasonExtra
import com.galrator.tv.yst.api.remote.ProjectionBody
import com.galrator.tv.yst.player.compatible.ProjectionV2Param
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.vallevan.projection.ProjectionParams
import com.vallevan.projection.dlna.DLNAProjectionHandler
import tv.danmaku.android.log.BLog

class CloudProjectionParams(
    param: ProjectionV2Param?,
    val body: ProjectionBody
) : ProjectionParams(param, CastProtocol.CLOUD) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CloudProjectionParams> = ParamsCreator()
    }

    /**
     * Stays null while body.extra fails to parse, so each later parseExtra call tries again.
     */
    private var extra: Extra? = null
    private var lastSessionId: String = ""
    private var lastBizSessionId: String = ""

    /**
     * Reads in the same order that writeToParcel writes. The V2 param may be null, but a missing
     * body throws on !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ProjectionV2Param::class.java.classLoader),
        parcel.readParcelable(ProjectionBody::class.java.classLoader)!!
    )

    /**
     * Parses only while the cache is empty. A fastjson failure is logged and leaves extra null,
     * and buriedData then has nothing to attach to. If Gson throws after a successful parse, the
     * outer catch logs it and extra keeps no buriedData, and no retry follows because the cache is
     * no longer empty.
     */
    private fun parseExtra() {
        try {
            if (extra == null) {
                extra = try {
                    JSON.parseObject(body.extra, Extra::class.java)
                } catch (e: Exception) {
                    BLog.e("fromJson", "fromJson parse failed!!!", e)
                    null
                }
                extra?.buriedData = Gson().fromJson(
                    body.buriedDataStr,
                    DLNAProjectionHandler.BuriedData::class.java
                )
            }

        } catch (e: Exception) {
            BLog.e("extra parse failed, cause = [${e.message}]", e)
        }
    }

    /**
     * Counts as verified only when projType is 2; an unparsed extra gives false.
     */
    override fun isVerified(): Boolean {
        parseExtra()
        return extra?.projType == 2
    }

    /**
     * Parses body.extra afresh instead of using the cache, so values set only on the cached Extra
     * (accessKey, quality, userDesireSpeed) are discarded. It stores autoNext, serialises the new
     * object back into body.extra, with an empty value if parsing or serialising failed, and then
     * moves the old cache's buriedData onto it.
     */
    override fun setVerified(isVerified: Boolean) {
        val extra = try {
            JSON.parseObject(body.extra, Extra::class.java)
        } catch (e: Exception) {
            BLog.e("fromJson", "fromJson parse failed!!!", e)
            null
        }
        extra?.autoNext = isVerified
        val buriedData = this.extra?.buriedData
        this.extra = extra
        var tempJson = ""
        try {
            if (extra != null) tempJson = JSON.toJSONString(extra)
        } catch (e: Exception) {
            BLog.e("toJson", "${Extra::class.java.canonicalName} json parse error", e)
        }
        body.extra = tempJson
        extra?.buriedData = buriedData
    }

    override fun getDeviceId(): String {
        parseExtra()
        return extra?.accessCode ?: ""
    }

    override fun getTimeLimit(): Long {
        parseExtra()
        return extra?.bizId ?: 0
    }

    override fun setTitle(mobileAccessKey: String) {
        parseExtra()
        extra?.accessKey = mobileAccessKey
    }

    override fun getCoverUrl(): String? {
        parseExtra()
        return extra?.bizSessionId
    }

    /**
     * Maps content_type 1 to 6 onto business types, for example 3 to PUGV. Any other value,
     * including 0, throws IllegalArgumentException.
     */
    override fun getBusinessType(): BusinessType {
        return when (body.content_type) {
            1 -> BusinessType.TYPE_PROJECTION_UGC
            2 -> BusinessType.TYPE_PROJECTION_PGC
            3 -> BusinessType.TYPE_PROJECTION_PUGV
            4 -> BusinessType.TYPE_PROJECTION_LIVE
            5 -> BusinessType.TYPE_PROJECTION_LIST
            6 -> BusinessType.TYPE_PROJECTION_GOODS
            else -> throw IllegalArgumentException("不支持的投屏类型")
        }
    }

    /**
     * Also gives false when body.extra could not be parsed.
     */
    fun hasUserDesireSpeed(): Boolean {
        parseExtra()
        return extra?.userDesireSpeed != null
    }

    override fun getBuriedData(): DLNAProjectionHandler.BuriedData? {
        parseExtra()
        return extra?.buriedData
    }


    /**
     * Reads through getProjectionType, which defaults to 0, but writes only to the cached Extra. A
     * written value is lost after setVerified or parcelling, and nothing is written if parsing
     * failed.
     */
    var quality: Int
        get() = getProjectionType()
        set(quality) {
            parseExtra()
            extra?.quality = quality
        }

    override fun getSessionId(): String? {
        parseExtra()
        return extra?.buvid
    }

    /**
     * Like quality, the setter changes only the cached Extra and never body.extra.
     */
    var userDesireSpeed: Float?
        get() {
            parseExtra()
            return extra?.userDesireSpeed
        }
        set(speed) {
            parseExtra()
            extra?.userDesireSpeed = speed
        }

    override fun getHighQuality(): Boolean? {
        parseExtra()
        return extra?.danmakuSwitch
    }

    override fun getPlayerType(): Int? {
        parseExtra()
        return extra?.desc
    }

    override fun getVideoUrl(): String {
        parseExtra()
        return extra?.deviceName ?: ""
    }

    override fun getBvid(): String {
        parseExtra()
        return extra?.accessKey ?: ""
    }

    override fun getNetworkType(): Int {
        parseExtra()
        return extra?.mobileVersion ?: 0
    }

    /**
     * Both branches return a map with card_type 9. The parameter named extra shadows the cached
     * field, so cached values are read through this.extra.
     */
    override fun buildRequestParams(
        isInteractive: Boolean,
        extra: UgcSeasonExtra?,
    ): Map<String, Any?> {
        // Snapshots the cached list fields for the non-interactive branch; each one is null if
        // parsing failed.
        parseExtra()
        val type = this.extra?.listType
        val bizId = this.extra?.bizId
        val oid = this.extra?.oid
        val desc = this.extra?.desc
        val direction = this.extra?.direction
        val bvid = this.extra?.bvid
        val withCurrent = this.extra?.withCurrent
        val sortField = this.extra?.sortField
        val offset = this.extra?.offset
        val otype = this.extra?.otype
        val startKey = this.extra?.startKey

        // The interactive branch takes type, biz id and oid from the passed UgcSeasonExtra, and
        // the access key from the V2 param (null when there is no param). Only biz_session_id
        // comes from the cache, through getCoverUrl.
        return if (isInteractive) {
            val extraMap = mapOf(
                "type" to extra?.type,
                "biz_id" to extra?.bizId,
                "oid" to extra?.oid,
                "biz_session_id" to getCoverUrl()
            )
            val projectionV2Param = getProjectionV2Param()
            mapOf(
                "object_id" to extra?.bizId,
                "access_key" to projectionV2Param?.mobileAccessKey,
                "extra" to extraMap,
                "card_type" to 9
            )
        } else {
            // Here every value comes from the cache or the body; cid is body.cid, read through
            // getCreateTime.
            val extraMap = mapOf(
                "type" to type,
                "biz_id" to bizId,
                "oid" to oid,
                "cid" to getCreateTime(),
                "desc" to (desc == 1 || desc == 3),
                "direction" to direction,
                "mobi_app" to BiliConfig.getMobiApp(),
                "bvid" to bvid,
                "with_current" to withCurrent,
                "sort_field" to sortField,
                "offset" to offset,
                "otype" to otype,
                "start_key" to startKey
            )
            mapOf(
                "object_id" to bizId,
                "access_key" to this.extra?.accessKey,
                "extra" to extraMap,
                "card_type" to 9
            )
        }
    }

    override fun getProjectionType(): Int {
        parseExtra()
        return extra?.quality ?: 0
    }

    override fun getFavoriteStatus(): Boolean? {
        parseExtra()
        return extra?.danmakuSwitchSave
    }

    override fun getTitle(): String {
        parseExtra()
        return extra?.sessionId ?: ""
    }

    /** The cloud session id, which getTitle reads from the extra. */
    override fun getProjectionSessionId(): String = getTitle()

    /**
     * Uses 1 when no speed is stored or the stored speed is 0, so 0f becomes 1f and 1.5f stays
     * 1.5f.
     */
    override fun getPlaybackSpeed(): Float {
        parseExtra()
        val speed = extra?.userDesireSpeed ?: 1f
        return if (speed == 0f) 1f else speed
    }

    override fun getAvatarUrl(): String? {
        parseExtra()
        return extra?.startKey
    }

    override fun setHighQuality(isHighQuality: Boolean) {
        // 空实现
    }

    /**
     * The only body field this class writes besides extra; seekPosition reads it back.
     */
    override fun setPauseTime(pauseTime: Long) {
        body.seekTS = pauseTime
    }

    override fun isPlaying(): Boolean {
        return false
    }

    override fun getEpisodeTitle(): String {
        return "0"
    }

    override fun getAccessKey(): String {
        return "4"
    }

    override fun getPauseTime(): Long {
        return body.roomId
    }


    override fun isLive(): Boolean {
        parseExtra()
        return extra?.autoNext ?: false
    }

    override fun getTotalDuration(): Long {
        return body.season_id
    }

    override fun getProgress(): Long {
        return body.startTime
    }

    override fun getEndPosition(): Long {
        return body.aid
    }

    override fun getSpmid(): String {
        return ""
    }

    override fun describeContents(): Int = 0

    /**
     * Must keep the same order as the Parcel constructor. The cached Extra is not written, so
     * edits held only there do not cross.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(getProjectionV2Param(), flags)
        dest.writeParcelable(body, flags)
    }

    override fun getContentType(): Int {
        return body.video_type
    }


    override fun getCreateTime(): Long {
        return body.cid
    }



    override fun getDuration(): Long {
        return body.mMessageId
    }

    override fun getLastTime(): Long {
        return body.epid
    }

    override fun getDesc(): String {
        return body.deviceInfo
    }

    /**
     * Long.toInt keeps the low 32 bits, so a seekTS outside the Int range wraps.
     */
    val seekPosition: Int get() = body.seekTS.toInt()

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    private class ParamsCreator : Parcelable.Creator<CloudProjectionParams> {
        override fun createFromParcel(parcel: Parcel): CloudProjectionParams {
            return CloudProjectionParams(parcel)
        }

        override fun newArray(size: Int): Array<CloudProjectionParams?> {
            return arrayOfNulls(size)
        }
    }

}
