/*
 * Routes the player's danmaku (bullet comment) operations to one of three backends, chosen once
 * when the proxy is bound. bindPlayerContainer must run first: it stores the container, picks
 * danmakuType through DanmakuTypeProvider, and creates and binds only the matching service. Every
 * other method checks danmakuType and forwards to that one field, so a call meant for another type
 * does nothing or returns false or null. The live status set by onLiveStateChange decides how
 * appendDanmaku timestamps and filters comments. The setting methods check the value's range,
 * apply it to the backend, then persist it through playerSettingService.
 */
package tv.danmaku.biliplayerimpl.danmaku

import android.content.Context
import android.view.KeyEvent
import android.widget.FrameLayout
import app.core.DanmakuTypeProvider
import com.fenrafen.bilibili.tv.DmViewReply
import com.bilibili.base.MainThread
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerimpl.danmaku.lite.LiteDanmakuService
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver
import tv.danmaku.biliplayerv2.service.IDanmakuProxyService
import tv.danmaku.biliplayerv2.service.IDanmakuService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.interact.biz.IInteractLayerService
import tv.danmaku.biliplayerv2.service.interact.biz.InteractLayerService
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send.AddCustomDanmaku
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send.ShipChainChange
import tv.danmaku.biliplayerv2.service.kvo.PlayerKVOService
import tv.danmaku.biliplayerv2.view.DanmakuContainerView
import tv.danmaku.danmaku.external.DanmakuConfig
import tv.danmaku.danmaku.external.comment.CommentItem

/**
 * 弹幕代理，根据弹幕类型转发到 [InteractLayerService]、[DanmakuService] 或 [LiteDanmakuService]。
 */
class DanmakuProxy : IDanmakuProxyService {

    /**
     * Set only in bindPlayerContainer; any method that touches it before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerContainer: PlayerContainer

    // 弹幕类型：1 互动弹幕，2 DanmakuService，3 lite 弹幕
    private var danmakuType = 0

    // 直播状态，3 为回放
    private var liveStatus = 0

    /**
     * Decides danmakuType from the bound container. With simplePlay the type stays at its current
     * value (0 on a fresh proxy). Then no service is created, forwarding calls do nothing, and the
     * setters log "un support" and return false.
     */
    private fun initDanmakuType() {
        playerContainer.run {
            if (playerParams.config.simplePlay) {
                BLog.i(TAG, "initDanmakuSwitch simplePlay return")
                // The run block is inline, so this return leaves initDanmakuType itself, not just
                // the lambda.
                return
            }
            // isProjection 投屏专用弹幕策略
            val isProjection =
                playerParams.playerDataSource?.isProjection == true || playerParams.config.isProjection

            // A missing playerDataSource counts as not projecting, so the config flag alone can
            // still select the projection type.
            danmakuType =
                if (isProjection) DanmakuTypeProvider().projectionDanmakuType
                else DanmakuTypeProvider().danmakuType

            BLog.i(TAG, "initDanmakuSwitch isProjection $isProjection danmakuStrategy $danmakuType")
        }
    }

    /**
     * After binding, at most one of these three fields is non-null: the one matching danmakuType.
     */
    private var interactService: InteractLayerService? = null
    private var danmakuService: DanmakuService? = null
    private var liteService: LiteDanmakuService? = null

    override fun getInteractLayerService(): IInteractLayerService? {
        if (danmakuType == 1) {
            return interactService
        }
        return null
    }

    /**
     * Types 2 and 3 both come back as IDanmakuService. For type 1 this returns null and the
     * backend is reached through getInteractLayerService instead.
     */
    override fun getDanmakuService(): IDanmakuService? {
        if (danmakuType == 2) {
            return danmakuService
        } else if (danmakuType == 3) {
            return liteService
        }
        return null
    }

    /**
     * The container must be stored before initDanmakuType runs, because that method reads its
     * params.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        initDanmakuType()
        // There is no else branch, so type 0 or any other value leaves all three service fields
        // null.
        when (danmakuType) {
            1 -> {
                interactService = InteractLayerService().also {
                    it.bindPlayerContainer(playerContainer)
                }
            }

            2 -> {
                danmakuService = DanmakuService().also {
                    it.bindPlayerContainer(playerContainer)
                }
            }

            3 -> {
                liteService = LiteDanmakuService().also {
                    it.bindPlayerContainer(playerContainer)
                }
            }
        }
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return super.serviceConfig()
    }

    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    /**
     * Only the type 2 backend receives an explicit start call with the resolve params. For types 1
     * and 3 this method does nothing.
     */
    override fun startDanmaku(params: Video.DanmakuResolveParams?) {
        if (danmakuType == 2) {
            danmakuService?.start(params)
        }
    }

    /**
     * Each backend gets its own container: a plain FrameLayout for type 1, a DanmakuContainerView
     * built from a WeakReference for type 2, and one built from the Context directly for type 3.
     */
    override fun bindDanmakuContainer(context: Context) {
        if (danmakuType == 1) {
            interactService?.bindDanmakuContainer(FrameLayout(context))
        } else if (danmakuType == 2) {
            danmakuService?.bindDanmakuContainer(
                DanmakuContainerView(WeakReference<Context>(context))
            )
        } else if (danmakuType == 3) {
            liteService?.bindDanmakuContainer(
                DanmakuContainerView(context)
            )
        }
    }

    override fun getDanmakuType(): Int {
        return danmakuType
    }

    override fun showDanmaku(show: Boolean) {
        if (danmakuType == 1) {
            interactService?.showDanmaku(show)
        } else if (danmakuType == 2) {
            danmakuService?.show(show)
        } else if (danmakuType == 3) {
            liteService?.show(show)
        }
    }

    override fun hideDanmaku(hide: Boolean) {
        if (danmakuType == 1) {
            interactService?.hideDanmaku(hide)
        } else if (danmakuType == 2) {
            danmakuService?.hide(hide)
        } else if (danmakuType == 3) {
            liteService?.hide(hide)
        }
    }

    /**
     * Every branch posts the clear to the main thread. The lambda reads the service field when it
     * runs, not when it is posted. For type 1, clearing means setting a null reply, so clearParams
     * has no effect there.
     */
    override fun clearDanmaku(clearParams: Boolean) {
        if (danmakuType == 2) {
            MainThread.runOnMainThread {
                danmakuService?.clearAllDanmakus(clearParams)
            }
        } else if (danmakuType == 1) {
            MainThread.runOnMainThread {
                interactService?.setDmViewReply(null)
            }
        } else if (danmakuType == 3) {
            MainThread.runOnMainThread {
                liteService?.clearAllDanmakus(clearParams)
            }
        }
    }

    override fun setDmViewReply(reply: DmViewReply?) {
        if (danmakuType == 1) {
            interactService?.setDmViewReply(reply)
        } else if (danmakuType == 2) {
            danmakuService?.setDmViewReply(reply)
        } else if (danmakuType == 3) {
            liteService?.setDmViewReply(reply)
        }
    }

    /**
     * Only types 1 and 2 receive the subtitle rect; for type 3 the call does nothing.
     */
    override fun updateSubtitleDrawRect(drawRect: Int) {
        if (danmakuType == 1) {
            interactService?.updateSubtitleDrawRect(drawRect)
        } else if (danmakuType == 2) {
            danmakuService?.updateSubtitleDrawRect(drawRect)
        }
    }

    /**
     * The interactive layer takes its own observer interface, so the observer is wrapped in
     * DanmakuVisibleObserverAdapter. The other two backends accept it unchanged.
     */
    override fun registerDanmakuVisibleObserver(observer: DanmakuVisibleObserver) {
        if (danmakuType == 1) {
            interactService?.registerDanmakuVisibleObserver(
                DanmakuVisibleObserverAdapter(
                    observer
                )
            )
        } else if (danmakuType == 2) {
            danmakuService?.registerDanmakuVisibleObserver(observer)
        } else if (danmakuType == 3) {
            liteService?.registerDanmakuVisibleObserver(observer)
        }
    }

    /**
     * Stays false when no backend exists, for example type 0 or an unbound service.
     */
    override fun isDanmakuVisible(): Boolean {
        var visible = false
        if (danmakuType == 1) {
            interactService?.also { visible = it.isDanmakuVisible }
        } else if (danmakuType == 2) {
            danmakuService?.also { visible = it.isShown() }
        } else if (danmakuType == 3) {
            liteService?.also { visible = it.isShown() }
        }
        return visible
    }

    /**
     * Only the interactive layer can consume keys. Returning false lets the caller keep
     * dispatching the event.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (danmakuType == 1) {
            return interactService?.dispatchKeyEvent(event) ?: false
        }
        return false
    }

    /**
     * Ignored unless the type is 1 and the request is non-null. A null remoteHandler also makes
     * the call do nothing.
     */
    override fun onInteractionChanged(request: ShipChainChange.Request?) {
        if (danmakuType != 1) {
            return
        }
        if (request == null) {
            return
        }
        interactService?.remoteHandler?.updateRelationshipChainChanged(request)
    }

    /**
     * LiveTotalOffsetReader acts as the lazy initializer, so the config is read on first use and
     * cached for the life of this proxy.
     */
    private val liveTotalOffsetLazy = lazy(LiveTotalOffsetReader)

    private fun getLiveTotalOffset(): Int {
        return liveTotalOffsetLazy.value
    }

    /**
     * Adds a comment the current user just sent. Type 1 and type 2 fill the same fields; the lite
     * path sets only the id and the sent-from-me flag.
     */
    override fun appendDanmaku(
        damaku: String,
        type: Int,
        textSize: Int,
        color: Int,
        danmakuId: String,
        action: String
    ) {
        // 直播时使用当前时间，否则使用播放进度
        val time = if (liveStatus != 0) {
            // Any non-zero liveStatus, including 3, uses wall-clock milliseconds. Only status 0
            // uses the player's current position.
            System.currentTimeMillis()
        } else {
            playerContainer.playerCoreService.getCurrentPosition().toLong()
        }
        if (danmakuType == 1) {
            val commentItem = CommentItem.obtainDanmakuItem(type, damaku, time, textSize, color)
            commentItem.mRemoteDmId = danmakuId
            commentItem.action = action
            commentItem.mSentFromMe = true
            // The publisher id is the logged-in account's mid, read at send time.
            commentItem.setPublisherId(BiliAccount.get(FoundationAlias.getFapp()).mid())
            commentItem.weight = 10
            interactService?.appendDanmaku(commentItem)
        } else if (danmakuType == 2) {
            val commentItem = CommentItem.obtainDanmakuItem(type, damaku, time, textSize, color)
            commentItem.mRemoteDmId = danmakuId
            commentItem.action = action
            commentItem.mSentFromMe = true
            commentItem.setPublisherId(BiliAccount.get(FoundationAlias.getFapp()).mid())
            commentItem.weight = 10
            danmakuService?.appendDanmaku(commentItem)
        } else if (danmakuType == 3) {
            val commentItem = CommentItem.obtainDanmakuItem(type, damaku, time, textSize, color)
            commentItem.mRemoteDmId = danmakuId
            commentItem.mSentFromMe = true
            liteService?.appendDanmaku(commentItem)
        }
    }

    /**
     * Adds a batch of live comments. The batch is dropped when liveStatus is 3 or when the core
     * state is 5, which the log labels as pause.
     */
    override fun appendDanmaku(elemList: List<IDanmakuProxyService.LiveDanmakuElem>) {
        if (liveStatus == 3) {
            BLog.i(TAG, "appendDanmaku liveStatus is playback")
            return
        }
        if (playerContainer.playerCoreService.getState() == 5) {
            BLog.i(TAG, "appendDanmaku playStatus is pause")
            return
        }
        when (danmakuType) {
            1 -> {
                // Type 1 does not build CommentItems. Each element's id and raw JSON are passed as
                // a custom danmaku with the fixed type 103.
                val elems = ArrayList<AddCustomDanmaku.CustomDanmaku>()
                elemList.forEach { elem ->
                    elems.add(
                        AddCustomDanmaku.CustomDanmaku().apply {
                            danmakuId = elem.idStr
                            type = 103
                            extra = elem.originJson
                        }
                    )
                }
                interactService?.addDanmaku(elems.toTypedArray(), null)
            }

            2 -> {
                // Spreads the batch over the configured total offset using integer division. With
                // the default 500 and 4 elements the offset is 125, giving times now+125, now+250,
                // now+375 and now+500. With 600 elements the offset is 0 and all share one
                // timestamp. The empty check avoids dividing by zero.
                var time = System.currentTimeMillis()
                val offset = if (elemList.isEmpty()) {
                    0
                } else {
                    getLiveTotalOffset() / elemList.size
                }
                elemList.forEach { elem ->
                    time += offset
                    // Every live comment uses the same fixed type 1 and size 22; only the text and
                    // color come from the element.
                    val commentItem = CommentItem.obtainDanmakuItem(
                        1, elem.damaku, time, 22, elem.danmakuColor
                    )
                    commentItem.mRemoteDmId = elem.idStr
                    commentItem.action = ""
                    commentItem.weight = 10

                    danmakuService?.appendDanmaku(commentItem)
                }
            }

            3 -> {
                var time = System.currentTimeMillis()
                val offset = if (elemList.isEmpty()) {
                    0
                } else {
                    getLiveTotalOffset() / elemList.size
                }
                // The lite path collects the whole batch and hands it over in a single
                // appendDanmakus call. The remote id is not set on these items.
                val itemList = ArrayList<CommentItem>(elemList.size)
                elemList.forEach {
                    time += offset
                    val commentItem = CommentItem.obtainDanmakuItem(
                        1, it.damaku, time, 22, it.danmakuColor
                    )
                    itemList.add(commentItem)
                }
                liteService?.appendDanmakus(itemList)
            }
        }
    }

    /**
     * Only the interactive layer handles live activity refreshes; other types only log.
     */
    override fun refreshLiveDmActivity(s: String?) {
        if (danmakuType == 1) {
            interactService?.refreshLiveDmActivity(s)
        } else {
            BLog.i(TAG, "refreshLiveDmActivity not chronos")
        }
    }

    override fun hideInteractDanmaku() {
        if (danmakuType == 1) {
            interactService?.hideInteractDanmaku()
        }
    }

    override fun hasInteractDanmaku(): Boolean {
        if (danmakuType == 1) {
            return interactService?.hasInteractDanmaku() ?: false
        }
        return false
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        if (danmakuType == 1) {
            interactService?.onStart(bundle)
        } else if (danmakuType == 2) {
            danmakuService?.onStart(bundle)
        } else if (danmakuType == 3) {
            liteService?.onStart(bundle)
        }
    }

    override fun onStop() {
        if (danmakuType == 1) {
            interactService?.onStop()
        } else if (danmakuType == 2) {
            danmakuService?.onStop()
        } else if (danmakuType == 3) {
            liteService?.onStop()
        }
    }

    /**
     * The mask flag is persisted for every type, even when no backend applies it. Only type 2
     * applies it live.
     */
    override fun setDanmakuMaskVisible(visible: Boolean) {
        playerContainer.playerSettingService.putBoolean("DanmakuMask", visible)
        if (danmakuType == 2) {
            danmakuService?.setDanmakuMaskVisible(visible)
        }
    }

    /**
     * When the bottom-blank setting is true (the default when unset), the requested area is first
     * passed through PlayerKVOService.transformDanmakuDomain. The transformed value must lie in
     * 0..2 inclusive and is what gets applied and saved. The type 1 branch saves inside its own
     * range check and returns before the shared save at the end.
     */
    override fun setAreaAndSave(tmpNewArea: Float): Boolean {
        val newArea = if (playerContainer.playerSettingService.getBoolean(DANMAKU_BOTTOM_BLANK, true)) PlayerKVOService.transformDanmakuDomain(tmpNewArea) else tmpNewArea
        if (danmakuType == 2) {
            if (danmakuService == null) {
                BLog.e(TAG, "dfmService == null, newArea = $tmpNewArea")
                return false
            }
            BLog.i(TAG, "dfm set newArea = $tmpNewArea realArea $newArea")
            if (newArea in 0f..2f) {
                danmakuService?.setDanmakuOptions(DanmakuConfig.DanmakuOptionName.SCREEN_DOMAIN, newArea)
            } else {
                BLog.e(TAG, "newArea invalid, newArea = $tmpNewArea realArea $newArea")
                return false
            }
        } else if (danmakuType == 1) {
            if (interactService == null) {
                BLog.e(TAG, "chronosService == null, newArea = $tmpNewArea")
                return false
            }
            BLog.i(TAG, "chronosService set newArea = $tmpNewArea realArea $newArea")
            if (newArea in 0f..2f) {
                playerContainer.playerSettingService.putFloat("danmaku_screen_domain", newArea)
                interactService?.setDanmakuOptions(DanmakuConfig.DanmakuOptionName.SCREEN_DOMAIN, newArea)
            }
            return true
        } else if (danmakuType == 3) {
            BLog.i(TAG, "lite set newArea = $tmpNewArea realArea $newArea")
            if (newArea in 0f..2f) {
                liteService?.setDanmakuOptions(DanmakuConfig.DanmakuOptionName.SCREEN_DOMAIN, newArea)
            } else {
                BLog.e(TAG, "newArea invalid, newArea = $tmpNewArea")
                return false
            }
        } else {
            BLog.e(TAG, "un support danmaku type, newArea = $tmpNewArea realArea $newArea")
            return false
        }
        // This shared save is reached only by types 2 and 3, after the value passed the range
        // check and was sent to the backend.
        playerContainer.playerSettingService.putFloat("danmaku_screen_domain", newArea)
        return true
    }

    /**
     * Follows the same pattern as setAreaAndSave but with the range 0.5..2 and no transform. For
     * example, 2.5 on type 2 or type 3 returns false and nothing is stored.
     */
    override fun setFontAndSave(newFont: Float): Boolean {
        if (danmakuType == 2) {
            if (danmakuService == null) {
                BLog.e(TAG, "dfmService == null, newFont = $newFont")
                return false
            }
            BLog.i(TAG, "dfm set newFont = $newFont")
            if (newFont in 0.5f..2f) {
                danmakuService?.setDanmakuOptions(DanmakuConfig.DanmakuOptionName.TEXTSIZE_SCALE, newFont)
            } else {
                BLog.e(TAG, "newFont invalid, newFont = $newFont")
                return false
            }
        } else if (danmakuType == 1) {
            if (interactService == null) {
                BLog.e(TAG, "chronosService == null, newFont = $newFont")
                return false
            }
            BLog.i(TAG, "chronosService set newFont = $newFont")
            if (newFont in 0.5f..2f) {
                playerContainer.playerSettingService.putFloat("danmaku_textsize_scale_factor", newFont)
                interactService?.setDanmakuOptions(DanmakuConfig.DanmakuOptionName.TEXTSIZE_SCALE, newFont)
            }
            return true
        } else if (danmakuType == 3) {
            BLog.i(TAG, "lite set newFont = $newFont")
            if (newFont in 0.5f..2f) {
                liteService?.setDanmakuOptions(DanmakuConfig.DanmakuOptionName.TEXTSIZE_SCALE, newFont)
            } else {
                BLog.e(TAG, "newFont invalid, newFont = $newFont")
                return false
            }
        } else {
            BLog.e(TAG, "un support danmaku type, newFont = $newFont")
            return false
        }
        playerContainer.playerSettingService.putFloat("danmaku_textsize_scale_factor", newFont)
        return true
    }

    /**
     * Follows the same pattern with the range 0.2..1; values outside it return false for types 2
     * and 3.
     */
    override fun setOpacityAndSave(newOpacity: Float): Boolean {
        if (danmakuType == 2) {
            if (danmakuService == null) {
                BLog.e(TAG, "dfmService == null, newOpacity = $newOpacity")
                return false
            }
            BLog.i(TAG, "dfm set newOpacity = $newOpacity")
            if (newOpacity in 0.2f..1f) {
                danmakuService?.setDanmakuOptions(DanmakuConfig.DanmakuOptionName.TRANSPARENCY, newOpacity)
            } else {
                BLog.e(TAG, "newOpacity invalid, newOpacity = $newOpacity")
                return false
            }
        } else if (danmakuType == 1) {
            if (interactService == null) {
                BLog.e(TAG, "chronosService == null, newOpacity = $newOpacity")
                return false
            }
            BLog.i(TAG, "chronosService set newOpacity = $newOpacity")
            if (newOpacity in 0.2f..1f) {
                playerContainer.playerSettingService.putFloat("danmaku_alpha_factor", newOpacity)
                interactService?.setDanmakuOptions(DanmakuConfig.DanmakuOptionName.TRANSPARENCY, newOpacity)
            }
            return true
        } else if (danmakuType == 3) {
            BLog.i(TAG, "lite set newOpacity = $newOpacity")
            if (newOpacity in 0.2f..1f) {
                liteService?.setDanmakuOptions(DanmakuConfig.DanmakuOptionName.TRANSPARENCY, newOpacity)
            } else {
                BLog.e(TAG, "newOpacity invalid, newOpacity = $newOpacity")
                return false
            }
        } else {
            BLog.e(TAG, "un support danmaku type, newOpacity = $newOpacity")
            return false
        }
        playerContainer.playerSettingService.putFloat("danmaku_alpha_factor", newOpacity)
        return true
    }

    /**
     * Unlike the other setters there is no range check: any value is applied and saved for types 1
     * to 3.
     */
    override fun setSpeedAndSave(newLocalSpeed: Float): Boolean {
        if (danmakuType == 2) {
            if (danmakuService == null) {
                BLog.e(TAG, "dfmService == null, newLocalSpeed = $newLocalSpeed")
                return false
            }
            BLog.i(TAG, "dfm set newLocalSpeed = $newLocalSpeed")
            danmakuService?.setDanmakuOptions(DanmakuConfig.DanmakuOptionName.SCROLL_DURATION_FACTOR, newLocalSpeed)
        } else if (danmakuType == 1) {
            if (interactService == null) {
                BLog.e(TAG, "chronosService == null, newLocalSpeed = $newLocalSpeed")
                return false
            }
            BLog.i(TAG, "chronosService set newLocalSpeed = $newLocalSpeed")
            interactService?.setDanmakuOptions(DanmakuConfig.DanmakuOptionName.SCROLL_DURATION_FACTOR, newLocalSpeed)
        } else if (danmakuType == 3) {
            BLog.i(TAG, "lite set newLocalSpeed = $newLocalSpeed")
            liteService?.setDanmakuOptions(DanmakuConfig.DanmakuOptionName.SCROLL_DURATION_FACTOR, newLocalSpeed)
        } else {
            BLog.e(TAG, "un support danmaku type, newLocalSpeed = $newLocalSpeed")
            return false
        }
        playerContainer.playerSettingService.putFloat("danmaku_duration_factor", newLocalSpeed)
        return true
    }

    /**
     * Only persists the flag and always reports success.
     */
    override fun setSwitchSave(switchSave: Boolean): Boolean {
        BLog.i(TAG, "danmaku set switchSave = $switchSave")
        playerContainer.playerSettingService.putBoolean("danmaku_switch_save", switchSave)
        return true
    }

    /**
     * The bottom-blank flag is written first so that setAreaAndSave reads the new value when
     * deciding whether to transform. An unparsable fullAreaValue such as "abc" falls back to 1f.
     * Without isSave, nothing beyond the flag changes and the result is true.
     */
    override fun setBottomBlank(isBottom100: Boolean, isSave: Boolean, fullAreaValue: String): Boolean {
        playerContainer.playerSettingService.putBoolean(DANMAKU_BOTTOM_BLANK, isBottom100)
        if (isSave) {
            val value = fullAreaValue.toFloatOrNull() ?: 1f
            return setAreaAndSave(value)
        }
        return true
    }

    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(bundle)
    }

    override fun onCollectSharedParams(type: PlayerSharingType, bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(type, bundle)
    }

    /**
     * Only stores the status; both appendDanmaku methods read it.
     */
    override fun onLiveStateChange(status: Int) {
        liveStatus = status
    }

    companion object {
        private const val TAG = "DanmakuProxyService"
        /**
         * Written by setBottomBlank and read by setAreaAndSave, so both must use this same key.
         */
        private val DANMAKU_BOTTOM_BLANK = "danmaku_bottom_blank"
    }
}
