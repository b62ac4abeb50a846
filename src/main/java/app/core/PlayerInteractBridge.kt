/*
 * The host-side contract that player interaction RPC methods call into to read state and drive the
 * UI. Implementers must supply collapse, clearState, work info, current work, visibility of
 * controls, loading and progress, background permission, applyCurrentWork and the relationship
 * chain. Every other member has a default body that does nothing or returns null. A host that does
 * not override a member therefore gives an empty response or ignores the command. Request and
 * response types come from the receive-method classes, so the bridge's shape follows those RPC
 * payloads.
 */
package app.core

import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetWorkInfo
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.InvokeCommandDetailPanel
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdateCurrentWork
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdateFullscreenState
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdatePreference
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdateShipChain
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdateVideoDetailState

interface PlayerInteractBridge {
    fun loadUrl(url: String) {}

    fun setCollapsed(collapsed: Boolean)

    fun setTitleVisible(title: String?, visible: Boolean) {}

    fun getWorkInfo(): GetWorkInfo.Response?

    fun getPreference(key: String, defaultValue: String?): UpdatePreference.Response? = null

    /**
     * Kept for callers of the aggregated request; the deprecation message asks for the specific
     * behaviour methods instead.
     */
    @Deprecated(message = "使用明确的行为定义，而不是使用这个聚合体")
    fun updateShipChain(shipChain: UpdateShipChain.Request?) {
    }

    fun clearState()

    fun sendDanmaku(dmId: String, content: String, time: Long, midHash: String) {
    }

    fun getCurrentWork(): UpdateCurrentWork.Response?

    fun updateFollowStates(followStateList: List<UpdateVideoDetailState.FollowState>) {
    }

    /**
     * Both flags are nullable, and the default returns null whatever they hold.
     */
    fun getFullscreenState(
        isFullscreen: Boolean?,
        isLandscape: Boolean?,
    ): UpdateFullscreenState.Response? {
        return null
    }

    fun setControlsVisible(visible: Boolean)

    fun setLoading(loading: Boolean)

    fun setInteractEnabled(enabled: Boolean) {
    }

    fun setTitle(title: String?) {
    }

    /**
     * The default never invokes onComplete, so a caller waiting on it gets no answer unless this
     * is overridden.
     */
    fun fetchBundle(
        targetPageId: String?,
        reset: Boolean?,
        keepLastWork: Boolean?,
        onComplete: (Any?, Map<String, ByteArray>) -> Unit,
    ) {
    }

    fun setProgressVisible(visible: Boolean)

    fun showCheckIn(clockInState: UpdateVideoDetailState.CheckInState) {
    }

    /**
     * Null means the host provides no layout sizes.
     */
    fun getLayoutSizes(): IntArray? = null

    fun showReserve(reserveState: UpdateVideoDetailState.ReserveState) {
    }

    fun setBackgroundAllowed(allowed: Boolean)

    fun applyCurrentWork(state: UpdateCurrentWork.Request?): Boolean

    fun getRelationshipChain(): UpdateShipChain.Response?

    fun showCommandPanel(detail: InvokeCommandDetailPanel.CommandDetailParams?) {
    }
}
