/*
 * Reports a tracked event as an id plus string key-value parameters.
 */
package master.flame.danmaku.performance

interface IDanmakuEventTrack {
    /**
     * 上报数据
     */
    fun report(eventId: String, parameter: Map<String, String>)
}
