/*
 * Process-wide slot for one DanmakuReportParamsProvider, volatile so writes show across threads.
 */
package tv.danmaku.biliplayerv2.service

/**
 * 全局 [DanmakuReportParamsProvider] 注册槽。
 */
object ChronosDmExposureParamsHolder {
    @Volatile
    var provider: DanmakuReportParamsProvider? = null
}
