package com.vallevan.projection

import android.os.Parcelable
import app.core.CastProtocol
import com.galrator.tv.yst.api.UgcSeasonExtra
import com.galrator.tv.yst.player.compatible.ProjectionV2Param
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.facade.data.CommonData
import com.vallevan.projection.dlna.DLNAProjectionHandler

/**
 * Base for cast parameters. The V2 parameter may arrive after construction through
 * setProjectionV2Param.
 */
abstract class ProjectionParams(
    private var projectionV2Param: ProjectionV2Param?, // 投屏服务V2的参数
    val protocol: CastProtocol  // 投屏协议来源
) : Parcelable {

    var startPosition: Long = 0

    open val endPosition: Long = 0

    open val createTime: Long = 0

    open val totalDuration: Long = 0

    open val lastTime: Long = 0

    open val pauseTime: Long = 0

    open val timeLimit: Long = 0

    open val networkType: Int = 0

    open val highQuality: Boolean?  = null

    /**
     * 投屏打点数据
     */
    open val buriedData: DLNAProjectionHandler.BuriedData? = null

    open val title: String = ""

    open val desc: String = ""

    var danmakuSwitch: Boolean? = null

    var bizId: Long? = null

    var seasonId: Long? = null

    var roomId: Long? = null

    /**
     * Stays -1 until the caller assigns it.
     */
    var playIndex: Int = -1

    var listIndex: Int = -1

    var autoNext: Boolean = false

    fun setProjectionV2Param(v2Param: ProjectionV2Param) {
        projectionV2Param = v2Param
    }

    protected fun getProjectionV2Param(): ProjectionV2Param? {
        return projectionV2Param
    }

    /**
     * Null until a V2 parameter with common data has been set.
     */
    val commonData: CommonData?
        get() = projectionV2Param?.commonData

    // 获取业务类型code
    // 0: 稿件投屏  1: 番剧投屏  其他: -1
    val businessCode: Int
        get() = when (businessType) {
            BusinessType.TYPE_PROJECTION_UGC -> 0
            BusinessType.TYPE_PROJECTION_PGC -> 1
            // Live maps to -1, the same code as any unknown or null business type.
            BusinessType.TYPE_PROJECTION_LIVE -> -1
            else -> -1
        }

    /**
     * 是否已经校验过播放信息
     */
    abstract fun isVerified(): Boolean

    abstract fun setVerified(verified: Boolean)

    abstract val deviceId: String

    abstract val bvid: String

    abstract val episodeTitle: String

    /**
     * 投屏accessKey
     */
    abstract val accessKey: String

    abstract val playerType: Int?

    /**
     * 业务类型
     */
    abstract val businessType: BusinessType?

    abstract val projectionType: Int

    /**
     * 请求视频链接的参数
     */
    abstract fun buildRequestParams(isVerify: Boolean = false, extra: UgcSeasonExtra? = null): Map<String, Any?>

    abstract val spmid: String

    abstract val avatarUrl: String?

    abstract val isLive: Boolean

    abstract val videoUrl: String

    abstract val progress: Long

    abstract val duration: Long

    abstract val coverUrl: String?

    abstract val isPlaying: Boolean

    abstract val contentType: Int

    abstract val sessionId: String?

    abstract val favoriteStatus: Boolean?

    abstract fun setPauseTime(pauseTime: Long)

    abstract val playbackSpeed: Float

    abstract fun setHighQuality(highQuality: Boolean)

    abstract fun setTitle(title: String)

    /**
     * Does nothing when there is no V2 parameter, common data or event bus, so early events are
     * dropped.
     */
    fun dispatchPlayerEvent(event: Int, vararg args: Any) {
        commonData?.mPlayerEventBus?.dispatchEvent(event, *args)
    }
}
