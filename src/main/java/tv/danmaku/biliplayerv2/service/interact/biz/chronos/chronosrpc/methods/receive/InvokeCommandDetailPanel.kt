package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

/** Opens the detail panel of a command danmaku; nothing opens without a type. */
class InvokeCommandDetailPanel {
    @Invokable(method = "InvokeCommandDetailPanel")
    @Keep
    class Request {
        @JSONField(name = "type")
        var type: Int? = null

        @JSONField(name = "params")
        var params: CommandDetailParams? = null
    }

    @Keep
    class CommandDetailParams
}
