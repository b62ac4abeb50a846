package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

/** A report event from the package: click (0), exposure (1), tracker (3) or sampled timing (4). */
class EventReport {
    @Invokable(method = "EventReport")
    @Keep
    class Request {
        @JSONField(name = "name")
        var name: String? = null

        @JSONField(name = "type")
        var type: Int? = null

        @JSONField(name = "extends_args")
        var extendsArgs: Map<String, String>? = null

        @JSONField(name = "status_code")
        var statusCode: Int? = null

        @JSONField(name = "total_time")
        var totalTime: Long? = null

        @JSONField(name = "group_key")
        var groupKey: String? = null

        @JSONField(name = "sample")
        var sample: Float? = null
    }
}
