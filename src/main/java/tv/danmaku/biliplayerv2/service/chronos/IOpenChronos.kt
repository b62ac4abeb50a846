/*
 * Declares the chronos service a player uses: it is bound to a PlayerContainer, started with an
 * optional sharing bundle and stopped, and carries key events, danmaku, share views and lottery
 * views. Interact listeners are added and removed through paired methods.
 */
package tv.danmaku.biliplayerv2.service.chronos

import com.bilibili.lib.blrouter.BLRouter

import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.danmaku.external.comment.CommentItem

interface IOpenChronos {

    fun bindPlayerContainer(playerContainer: PlayerContainer)

    fun onStart(bundle: PlayerSharingBundle?)

    fun onStop()

    fun isChronosInteract(): Boolean

    fun addInteractListener(listener: IChronosInteractListener)

    fun removeInteractListener(listener: IChronosInteractListener)

    fun openShareViewController(
        danmakuQrParam: DanmakuQrParam?,
        chronosVc: IChronosVc,
    )

    //查询关注关系
    fun updateRelationshipChainChanged(param: ShipChainParam)

    fun openLiveShareViewController(danmakuQrParam: DanmakuLiveQrParam?, chronosVc: IChronosVc)

    fun openLotteryDanmaku(danmakuLotteryParam: DanmakuLotteryParam)

    fun updateCurrentWorkChanged()

    /**
     * Takes a click kind and an action from YstChronosKeyEvent, plus the Android key code.
     */
    fun dispatchRpcKeyEvent(
        singleClickEvent: YstChronosKeyEvent.Event,
        actionDown: YstChronosKeyEvent.Action,
        keyCode: Int
    ): Boolean

    fun isTopViewControllerShowing(): Boolean

    /**
     * 切换弹幕时切换弹幕的展示或者隐藏
     */
    fun onCommandDanmakuVisibleChange(visible: Boolean, clearDanmaku: Boolean)

    fun addFakeDanmaku(item: CommentItem)

    fun setDanmakuVisibleByUser(visible: Boolean)

    fun addDanmaku(item: CommentItem)

    fun clearPendingMessage()

    fun reloadViewProgress()

    /**
     * Every method has an empty default and isChildLock returns false, so an implementer overrides
     * only what it needs.
     */
    interface IMainParameter {

        fun onProjectionLoginWithCode(toast: String) {}

        fun reportProjLoginShow() {}

        fun setFavorete(favorite: Boolean) {}

        fun openScheme(scheme: String?) {}

        fun isChildLock(): Boolean {
            return false;
        }
    }

    companion object {
        /**
         * The !! throws NullPointerException when no implementation is registered under "default".
         */
        fun getOpenChronos(): IOpenChronos {
            return BLRouter.get(IOpenChronos::class.java, "default")!! as IOpenChronos
        }
    }
}
