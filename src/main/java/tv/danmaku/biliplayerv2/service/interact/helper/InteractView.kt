/*
 * Holds one interaction's id, priority and showing flag, plus the callback InteractScheduler runs
 * to make its owner take it down.
 */
package tv.danmaku.biliplayerv2.service.interact.helper

import tv.danmaku.android.log.BLog

/**
 * 一次高级交互的描述符，包括输入和输出两方面，以及优先级问题
 */
class InteractView(
    showing: Boolean,
    val priority: Int,
    onDismiss: () -> Unit,
    val id: String,
    private val type: Int,
    private val describe: String,
) {


    /**
     * 是否正在展示
     */
    private var showingState: Boolean = showing

    /**
     * dismiss自己的方法，如果调用此方法，对应传递过来的api也应该dismiss自己
     */
    private var dismissSelfFunc: (() -> Unit)? = onDismiss

    var showing:Boolean
        get() = showingState
        set(showing) {
            // Every change is logged under the scheduler's tag with this id.
            BLog.i("InteractScheduler", "setShowing: $showing, id=$id")
            this.showingState = showing
        }


    /**
     * Once the scheduler has set the callback to null, this only resets the flag.
     */
    fun dismissSelf() {
        showingState = false
        dismissSelfFunc?.invoke()
    }

    fun setDismissSelfFunc(func: (() -> Unit)?) {
        dismissSelfFunc = func
    }

    override fun toString(): String {
        return "InteractView(id='$id', isShowing=$showingState, priority=$priority, dismissSelfFunc=$dismissSelfFunc, type=$type, describe='$describe')"
    }

}
