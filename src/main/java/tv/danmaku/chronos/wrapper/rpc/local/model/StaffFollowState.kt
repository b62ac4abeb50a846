/*
 * Reports follow states as a nullable list of FollowState entries plus an optional reservation
 * state held in ReverseState.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class StaffFollowState {
    var follow_states: List<FollowState>? = null

    var reserve_state: ReverseState? = null

    /**
     * Its fields are non-null with defaults: an empty id, a false state and type 0.
     */
    @Keep
    class ReverseState {

        // id
        var id: String = ""

        // state 是否预约
        var state: Boolean = false

        // type  预约类型
        var type: Int = 0

    }

    @Keep
    class FollowState {

        // 用户mid
        var mid: String = ""

        // 是否已关注
        var state: Boolean = false

    }

}
