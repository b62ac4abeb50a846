/*
 * Player service that only takes a nullable provider of danmaku report parameters.
 */
package tv.danmaku.biliplayerv2.service

interface IDanmakuReportService : IPlayerService {
    fun setReportParamsProvider(provider: DanmakuReportParamsProvider?)
}
