package tv.danmaku.chronos.wrapper

import android.view.KeyEvent
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.chronos.DanmakuLiveQrParam
import tv.danmaku.biliplayerv2.service.chronos.DanmakuLotteryParam
import tv.danmaku.biliplayerv2.service.chronos.DanmakuQrParam
import tv.danmaku.biliplayerv2.service.chronos.IChronosInteractListener
import tv.danmaku.biliplayerv2.service.chronos.IChronosVc
import tv.danmaku.biliplayerv2.service.chronos.IOpenChronos
import tv.danmaku.biliplayerv2.service.chronos.ShipChainParam
import tv.danmaku.biliplayerv2.service.chronos.YstChronosKeyEvent
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicInteractListener
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicInteractService
import tv.danmaku.danmaku.external.comment.CommentItem

/**
 * The router's "default" IOpenChronos: the chronos API served by the dynamic interact service
 * (interactive danmakus, share/lottery panels) and the player's danmaku service (plain danmakus).
 */
class OpenChronosWrapper : IOpenChronos {

    private val interact: IDynamicInteractService by lazy { IDynamicInteractService.getDynamicInteractService() }
    private var playerContainer: PlayerContainer? = null
    private val listeners = LinkedHashMap<IChronosInteractListener, IDynamicInteractListener>()

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        interact.bindPlayerContainer(playerContainer)
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        interact.onStart(bundle)
    }

    override fun onStop() {
        interact.onStop()
    }

    override fun isChronosInteract(): Boolean = interact.isInteractShowing()

    override fun addInteractListener(listener: IChronosInteractListener) {
        if (listeners.containsKey(listener)) return
        val adapter = object : IDynamicInteractListener {
            override fun onTopViewControllerChanged(shown: Boolean, classSimpleName: String?) {
                listener.onTopViewControllerChanged(shown, classSimpleName)
            }
        }
        listeners[listener] = adapter
        interact.addInteractListener(adapter)
    }

    override fun removeInteractListener(listener: IChronosInteractListener) {
        listeners.remove(listener)?.let { interact.removeInteractListener(it) }
    }

    override fun openShareViewController(danmakuQrParam: DanmakuQrParam?, chronosVc: IChronosVc) {
        interact.openShareViewController(danmakuQrParam, chronosVc)
    }

    override fun updateRelationshipChainChanged(param: ShipChainParam) {
        interact.updateRelationshipChainChanged(param)
    }

    override fun openLiveShareViewController(danmakuLiveQrParam: DanmakuLiveQrParam?, chronosVc: IChronosVc) {
        interact.openLiveShareViewController(danmakuLiveQrParam, chronosVc)
    }

    override fun openLotteryDanmaku(danmakuLotteryParam: DanmakuLotteryParam) {
        interact.openLotteryDanmaku(danmakuLotteryParam)
    }

    /**
     * The interact service follows the playing item itself (video item change listener), so there
     * is nothing to pass on.
     */
    override fun updateCurrentWorkChanged() {
    }

    /**
     * The key goes to the interact panels as a key event; a long press carries FLAG_LONG_PRESS.
     */
    override fun dispatchRpcKeyEvent(
        singleClickEvent: YstChronosKeyEvent.Event,
        actionDown: YstChronosKeyEvent.Action,
        keyCode: Int
    ): Boolean {
        val action = if (actionDown == YstChronosKeyEvent.Action.ActionDown) KeyEvent.ACTION_DOWN else KeyEvent.ACTION_UP
        var event = KeyEvent(action, keyCode)
        if (singleClickEvent == YstChronosKeyEvent.Event.LongPressEvent) {
            event = KeyEvent.changeFlags(event, event.flags or KeyEvent.FLAG_LONG_PRESS)
        }
        return interact.dispatchKeyEvent(event)
    }

    override fun isTopViewControllerShowing(): Boolean = interact.getInteractShownCount() > 0

    /**
     * Hiding (or clearing) the command danmakus hides the interactive ones on screen; showing
     * lets the next ones appear as they come.
     */
    override fun onCommandDanmakuVisibleChange(visible: Boolean, clearDanmaku: Boolean) {
        if (!visible || clearDanmaku) {
            interact.hide()
        }
    }

    /**
     * A danmaku sent from this device, shown before the server has it.
     */
    override fun addFakeDanmaku(item: CommentItem) {
        item.mSentFromMe = true
        playerContainer?.getDanmakuService()?.appendDanmaku(item)
    }

    /**
     * The user's choice is kept as the danmaku setting.
     */
    override fun setDanmakuVisibleByUser(visible: Boolean) {
        val danmaku = playerContainer?.getDanmakuService() ?: return
        if (visible) danmaku.show(true) else danmaku.hide(true)
        if (!visible) interact.hide()
    }

    override fun addDanmaku(item: CommentItem) {
        playerContainer?.getDanmakuService()?.appendDanmaku(item)
    }

    /**
     * Messages are handed on at once, so none is pending here.
     */
    override fun clearPendingMessage() {
    }

    /**
     * The interact service loads the view progress (command danmakus) itself at each render start.
     */
    override fun reloadViewProgress() {
    }
}
