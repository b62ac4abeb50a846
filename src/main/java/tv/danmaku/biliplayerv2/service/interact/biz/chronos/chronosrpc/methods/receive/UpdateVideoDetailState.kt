package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

/** Follow, reserve and check-in states for the video detail page; each part is optional. */
class UpdateVideoDetailState {
    @Invokable(method = "UpdateVideoDetailState")
    @Keep
    class Request {
        @JSONField(name = "follow_states")
        var followStates: List<FollowState>? = null

        @JSONField(name = "reserve_state")
        var reserveState: ReserveState? = null

        @JSONField(name = "clock_in_state")
        var clockInState: CheckInState? = null
    }

    @Keep
    class FollowState

    @Keep
    class ReserveState

    @Keep
    class CheckInState
}
