package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

/** Shows or fills the danmaku input panel. */
class UpdateDanmakuInputPanel {
    @Invokable(method = "UpdateDanmakuInputPanel")
    @Keep
    class Request {
        @JSONField(name = "input_text")
        var inputText: String? = null

        @JSONField(name = "show_state")
        var showState: Boolean? = null

        @JSONField(name = "get_dm_property")
        var getDmProperty: Boolean? = null
    }
}
