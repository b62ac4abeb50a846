/*
 * Adapts the player's IDanmakuHandler calls onto a DanmakuDynamicCtrl, usually picking the target
 * by the style in DanmakuHandlerParam. Hide, show, focus, destroy and progress-observer calls are
 * logged and posted to the handler from HandlerThreads.getHandler(0), so they return at once and
 * run later in posting order. Queries, JSON-driven template launches and relationship calls run
 * directly on the caller's thread. Like, coin and favorite state are read and triggered through
 * ITripleInterface against the controller's player container, and projection-login calls go to the
 * optional IDynamicVC.
 */
package app.core

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.foundation.util.Objects
import com.google.gson.JsonObject
import com.vallevan.dynamic.danmaku.core.DanmakuDynamicCtrl
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.chronos.ITripleInterface
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DanmakuHandlerParam
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDanmakuHandler
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicVC
import tv.danmaku.biliplayerv2.service.chronos.dynamic.RelationShipChain

/**
 * All danmaku work goes to mDanmakuDynamicCtrl; when dynamicVc is null, the two projection-login
 * methods do nothing.
 */
internal class DanmakuHandlerImpl(
    private val mDanmakuDynamicCtrl: DanmakuDynamicCtrl,
    private val dynamicVc: IDynamicVC?
) : IDanmakuHandler {

    /**
     * Answers synchronously, so a call made right after a posted show or hide may still see the
     * state from before that task has run.
     */
    override fun hasDanmakuShowing(): Boolean {
        return mDanmakuDynamicCtrl.hasShowingDanmaku()
    }

    override fun isControlContainerShowing(): Boolean {
        return mDanmakuDynamicCtrl.isControlContainerShowing()
    }

    override fun hideDanmaku(params: DanmakuHandlerParam) {
        DynamicDanmakuHelper.logDebug("DanmakuHandlerImpl hideDanmaku style: ${params.style}")
        // Posting means the hide has not happened yet when this method returns.
        HandlerThreads.getHandler(0).post {
            mDanmakuDynamicCtrl.hideDanmaku(style = params.style)
        }
    }

    override fun showDanmaku(params: DanmakuHandlerParam) {
        DynamicDanmakuHelper.logDebug("DanmakuHandlerImpl showDanmaku style: ${params.style}")
        // Unlike the other posted calls, show also passes the order from the params.
        HandlerThreads.getHandler(0).post {
            mDanmakuDynamicCtrl.showDanmaku(params.style, params.order)
        }
    }

    override fun requestFocus(params: DanmakuHandlerParam) {
        DynamicDanmakuHelper.logDebug("DanmakuHandlerImpl requestFocus style: ${params.style}")
        HandlerThreads.getHandler(0).post {
            mDanmakuDynamicCtrl.requestFocus(style = params.style)
        }
    }

    override fun destroyDanmaku(params: DanmakuHandlerParam) {
        DynamicDanmakuHelper.logDebug("DanmakuHandlerImpl destroyDanmaku style: ${params.style}")
        HandlerThreads.getHandler(0).post {
            mDanmakuDynamicCtrl.destroyDanmaku(style = params.style)
        }
    }

    override fun addCommandDanmaku(bean: String) {
        // A null parse result ends the call without launching anything; malformed JSON makes Gson
        // throw, and nothing here catches it.
        val commandBean = Objects.getSGlobalGson().fromJson(bean, DanmakuBean::class.java) ?: return
        mDanmakuDynamicCtrl.launchCommandTemplate(commandBean)
    }

    override fun addMethodDanmaku(bean: String) {
        // Same parsing rules as addCommandDanmaku, but into DynamicDanmakuBean and the method
        // template.
        val methodBean = Objects.getSGlobalGson().fromJson(bean, DynamicDanmakuBean::class.java) ?: return
        mDanmakuDynamicCtrl.launchMethodTemplate(methodBean)
    }

    override fun isCommandVcShowing(): Boolean {
        return mDanmakuDynamicCtrl.isCommandVcShowing()
    }

    override fun reportProjLoginShow() {
        // With no dynamicVc, the safe call skips the report.
        dynamicVc?.reportProjLoginShow()
    }

    override fun onProjectionLoginWithCode(toast: String) {
        dynamicVc?.onProjectionLoginWithCode(toast)
    }

    override fun registerProgressChangedObserver(params: DanmakuHandlerParam) {
        DynamicDanmakuHelper.logDebug("DanmakuHandlerImpl registerProgressChangedObserver style: ${params.style}")
        // Posted like unregister, so it runs in order after any unregister posted earlier.
        HandlerThreads.getHandler(0).post {
            mDanmakuDynamicCtrl.registerProgressObserver(params.style)
        }
    }

    override fun unRegisterProgressChangedObserver(params: DanmakuHandlerParam) {
        DynamicDanmakuHelper.logDebug("DanmakuHandlerImpl unRegisterProgressChangedObserver style: ${params.style}")
        HandlerThreads.getHandler(0).post {
            mDanmakuDynamicCtrl.unregisterProgressObserver(params.style)
        }
    }

    override fun getRelationshipChain(): RelationShipChain.Result? {
        // A new Result is built on every call, so this never returns null despite the nullable
        // type; each flag is queried separately with the container, which is null when
        // containerProvider is.
        return RelationShipChain.Result().apply {
            val tripleInterface = ITripleInterface.getTripleInterface()
            like_state = tripleInterface.getIsLiked(mDanmakuDynamicCtrl.containerProvider?.playerContainer)
            coin_state = tripleInterface.getIsCoined(mDanmakuDynamicCtrl.containerProvider?.playerContainer)
            favorite_state = tripleInterface.getIsFavorite(mDanmakuDynamicCtrl.containerProvider?.playerContainer)
        }
    }

    override fun openShareQr() {
        mDanmakuDynamicCtrl.openShareQr()
    }

    override fun updateRelationshipChain(param: RelationShipChain.Param) {
        // The triple like fires only when all three flags are true. Otherwise a follow_state of
        // true triggers follow; false or null does not. A partial like, coin or favorite set
        // does nothing.
        if (param.like_state == true && param.coin_state == true && param.favorite_state == true) {
            ITripleInterface.getTripleInterface().onTriggerTripleLike(mDanmakuDynamicCtrl.containerProvider?.playerContainer)
        } else if (param.follow_state == true) {
            ITripleInterface.getTripleInterface().onFollow(mDanmakuDynamicCtrl.containerProvider?.playerContainer)
        }
    }

    override fun getCurrentPlayableParamsV2(): Video.PlayableParams? {
        return mDanmakuDynamicCtrl.getCurrentPlayableParams2()
    }

    /**
     * The object is passed through unchanged, including null.
     */
    override fun onBtnItemClick(`object`: JsonObject?) {
        mDanmakuDynamicCtrl.handleFeedbackResult(`object`)
    }

    /**
     * Runs synchronously, unlike the posted show and hide.
     */
    override fun shouldShowDanmaku(params: DanmakuHandlerParam): Boolean {
        return mDanmakuDynamicCtrl.shouldShowDanmaku(params.style)
    }

}
