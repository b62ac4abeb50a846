/*
 * Declares the OnPlayerComponentsHeightChanged RPC payload, which holds two Int heights.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

/**
 * 高度变化通知
 */
class PlayerComponentsHeight {

    @Invokable(method = "OnPlayerComponentsHeightChanged")
    @Keep
    class Request {

        /**
         * Both heights are non-null Ints that default to 0, so both keys are always written, as 0
         * if they were never assigned.
         */
        @JSONField(name = "panel_height")
        var panelHeight: Int = 0

        @JSONField(name = "total_height")
        var totalHeight: Int = 0
    }

}
