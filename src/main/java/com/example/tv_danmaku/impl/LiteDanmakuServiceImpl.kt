package com.example.tv_danmaku.impl

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenrafen.bilibili.tv.DmViewReply
import tv.danmaku.biliplayerimpl.danmaku.lite.LiteDanmakuService
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver
import tv.danmaku.biliplayerv2.service.IDanmakuParamsChangeObserver
import tv.danmaku.biliplayerv2.service.IDanmakuSettingsChangedObserver
import tv.danmaku.biliplayerv2.service.chronos.lite.IOpenLiteDanmakuService
import tv.danmaku.biliplayerv2.view.DanmakuContainerView
import tv.danmaku.danmaku.external.DanmakuConfig.DanmakuOptionName
import tv.danmaku.danmaku.external.comment.CommentItem

/**
 * The router's "default" IOpenLiteDanmakuService: the open API over the player's lite danmaku
 * engine ([LiteDanmakuService]), one engine per instance.
 */
class LiteDanmakuServiceImpl : IOpenLiteDanmakuService {

    private val lite = LiteDanmakuService()

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        lite.bindPlayerContainer(playerContainer)
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        lite.onStart(bundle)
    }

    override fun onStop() {
        lite.onStop()
    }

    override fun setup(reply: DmViewReply?) {
        lite.setDmViewReply(reply)
    }

    /**
     * A container that is not a danmaku container gets one, filling it, as its last child.
     */
    override fun attachContainer(container: FrameLayout) {
        val danmakuContainer = container as? DanmakuContainerView
            ?: DanmakuContainerView(container.context).also {
                container.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        lite.bindDanmakuContainer(danmakuContainer)
    }

    override fun show(visible: Boolean) {
        if (visible) lite.show() else lite.hide()
    }

    override fun hide(hidden: Boolean) {
        if (hidden) lite.hide() else lite.show()
    }

    override fun isDanmakuShow(): Boolean = lite.isShown()

    override fun addDanmakuSettingsChangedObserver(observer: IDanmakuSettingsChangedObserver) {
        lite.addDanmakuSettingsChangedObserver(observer)
    }

    override fun removeDanmakuSettingsChangedObserver(observer: IDanmakuSettingsChangedObserver) {
        lite.removeDanmakuSettingsChangedObserver(observer)
    }

    override fun addDanmakuParamsChangedObserver(observer: IDanmakuParamsChangeObserver) {
        lite.addDanmakuParamsChangedObserver(observer)
    }

    override fun removeDanmakuParamsChangedObserver(observer: IDanmakuParamsChangeObserver) {
        lite.removeDanmakuParamsChangedObserver(observer)
    }

    /**
     * Each entry named like a danmaku option (e.g. "TRANSPARENCY" with a Float) is applied as that
     * option; other entries are ignored.
     */
    override fun injectDanmakuParams(params: Bundle) {
        for (key in params.keySet()) {
            val name = DanmakuOptionName.values().firstOrNull { it.name == key } ?: continue
            @Suppress("DEPRECATION")
            val value = params.get(key) ?: continue
            lite.setDanmakuOptions(name, value)
        }
    }

    override fun interactDanmakuClosed(): Boolean = lite.interactDanmakuClosed()

    /**
     * A white danmaku of the given mode and font size at [progress] ms, keyed by [msgId].
     */
    override fun appendDanmaku(content: String, progress: Long, mode: Int, msgId: String, fontSize: Int) {
        val item = CommentItem.obtainDanmakuItem(mode, content, progress, fontSize, 0xFFFFFF)
        item.setDmId(msgId)
        lite.appendDanmaku(item)
    }

    override fun registerDanmakuVisibleObserver(observer: DanmakuVisibleObserver) {
        lite.registerDanmakuVisibleObserver(observer)
    }

    override fun unregisterDanmakuVisibleObserver(observer: DanmakuVisibleObserver) {
        lite.unregisterDanmakuVisibleObserver(observer)
    }

    override fun reloadDmViewReply() {
        lite.reloadDmViewReply()
    }
}
