/*
 * Models progress-view data for one video: style, video and work IDs, a guide map and a list of
 * Point entries. Values in the guide map are lists of Any, so each element must be cast before
 * use; the map's doc points to Attention and Point.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep
import java.util.ArrayList
import java.util.HashMap

/**
 * 播放进度视图参数
 *
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 */
@Keep
class ViewProgressParam {

    /**
     * Numeric fields default to 0, while string fields default to null.
     */
    @Keep
    class CommandDm {
        /**
         * 指令内容, json字符串
         */
        var extra: String? = null

        var ctime: String? = null

        var mid: Long = 0

        var command: String? = null

        /**
         * 指令弹幕ID
         */
        var id: String? = null

        var oid: Long = 0

        var progress = 0

        var mtime: String? = null

        var content: String? = null
    }

    var style = 0

    var video_id: String? = null

    /**
     *@see Attention
     *@see Point
     * */
    var video_guide: HashMap<String, List<Any>>? = null

    var video_points: ArrayList<Point>? = null

    var work_id: String? = null

    @Keep
    class Attention {
        /**
         * Times here are Int, unlike the Long times in Point.
         */
        var start_time // 高能开始时间
                = 0
        var end_time // 高能结束时间
                = 0
        var pos_x = 0.0
        var pos_y = 0.0
    }

    @Keep
    class Point {
        var type: Int = 0 // 1：高能点 2：热点
        var from: Long = 0L // 开始时间
        var to: Long = 0L // 结束时间
        var cover: String? = null // 高能点地址
        var content: String? = null // 热点标题
    }
}
