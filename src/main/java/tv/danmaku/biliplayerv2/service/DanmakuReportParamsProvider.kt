package tv.danmaku.biliplayerv2.service

/**
 * Either id may be null.
 */
interface DanmakuReportParamsProvider {
    /**
     * 用于 Polaris 上报的 action id。
     */
    fun getPolarisActionId(): String?

    /**
     * 用于上报的 track id。
     */
    fun getTrackId(): String?
}
