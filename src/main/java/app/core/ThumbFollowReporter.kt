/*
 * Builds and sends analytics events for a like/follow interaction component during full-screen
 * playback, and for the login prompt it can lead to. Each report method returns early when no
 * component is given. Otherwise it gets a common map from buildReportParams, adds its own fields,
 * logs the map and sends it as an exposure or click event. The notLoggedIn flag is state that
 * every build reads, so updateLoginState must run before reporting for the user fields to match
 * the current account. Login-page parameters are stored in ThumbFollowAdReportHelper rather than
 * sent, and are cleared through it.
 */
package app.core

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.report.ThumbFollowAdReportHelper
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * 点赞关注互动组件上报工具类
 * 收敛互动组件相关的上报逻辑，包括组件曝光、点击、登录弹窗、登录成功上报
 */
object ThumbFollowReporter {
    private const val TAG = "ThumbFollowTag"
    
    // 未登录标记，随用户参数一并上报
    private var notLoggedIn: Boolean = false

    /**
     * 按当前登录状态更新未登录标记
     */
    fun updateLoginState() {
        // The value is captured when this is called; a later login or logout is not seen until it
        // is called again.
        notLoggedIn = !BiliAccount.get(FoundationAlias.getFapp()).isLogin
    }

    /**
     * 基础参数构建方法，收敛所有通用字段逻辑
     * @param component 互动组件数据
     * @param playerContainer 播放器容器
     * @param includeSessionId 是否包含 session_id 字段
     * @param includeSpmid 是否包含spmid和from_spmid字段（登录页参数不需要）
     * @return 基础上报参数映射
     */
    private fun buildReportParams(
        component: GuideData.InteractionComponent?,
        playerContainer: PlayerContainer?,
        includeSessionId: Boolean = true,
        includeSpmid: Boolean = true
    ): MutableMap<String, String> {
        // A new map for each call keeps one report's added fields out of every other report.
        val params = mutableMapOf<String, String>()
        
        // 获取 AutoPlayCard
        val autoPlayCard = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        
        // 添加组件相关参数
        component?.let { ThumbFollowAdReportHelper.appendComponentParams(params, it, autoPlayCard) }
        
        // 添加 TVPlayableParams 相关参数（spmid, from_spmid）
        if (includeSpmid) {
            // With no player, or params that are not TvPlayableParams, both keys are still sent as
            // empty strings, so the field set stays the same.
            val videoParams = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2
            val tvPlayableParams = videoParams as? TvPlayableParams
            params["spmid"] = tvPlayableParams?.spmid ?: ""
            params["from_spmid"] = tvPlayableParams?.fromSpmid ?: ""
        }
        
        // 添加 session_id
        if (includeSessionId) {
            // Empty string when the tracer has no session id.
            params["session_id"] = ApplicationTracer.initialize(FoundationAlias.getFapp()).sessionId ?: ""
        }
        
        // 添加用户参数
        ThumbFollowAdReportHelper.appendUserParams(params, notLoggedIn)
        
        // Callers put their own keys into this map afterwards, so those replace any same-named key
        // set here.
        return params
    }

    /**
     * 设置登录页上报参数
     * @param component 互动组件数据
     * @param playerContainer 播放器容器
     */
    fun refreshLoginPageParams(
        component: GuideData.InteractionComponent?,
        playerContainer: PlayerContainer?
    ) {
        // A null component leaves any previously stored login-page map unchanged.
        if (component == null) return
        
        // 登录页上报参数：无 spmid/from_spmid，无 session_id
        val params = buildReportParams(
            component = component,
            playerContainer = playerContainer,
            includeSessionId = false,
            includeSpmid = false
        )
        
        // The stored map stays in the helper until clearLoginPageParams is called.
        ThumbFollowAdReportHelper.setLoginPageParams(params)
    }

    /**
     * 组件曝光上报（组件显示时触发）
     * @param component 互动组件数据
     * @param playerContainer 播放器容器
     */
    fun reportComponentExposure(
        component: GuideData.InteractionComponent?,
        playerContainer: PlayerContainer?
    ) {
        if (component == null) return
        
        // The defaults include both spmid fields and session_id. Component exposure and component
        // click are the only reports here that send session_id.
        val params = buildReportParams(component, playerContainer)
        
        BLog.i(TAG, "上报组件曝光: $params")
        NeuronReportHelper.reportExposure(
            "ott-platform.fullscreen-play.daoliu-interact.0.show",
            params
        )
    }

    /**
     * 组件点击上报（组件被点击时触发）
     * @param component 互动组件数据
     * @param playerContainer 播放器容器
     * @param clickType 组件点击类型
     */
    fun reportComponentClick(
        component: GuideData.InteractionComponent?,
        playerContainer: PlayerContainer?,
        clickType: String
    ) {
        if (component == null) return
        
        val params = buildReportParams(component, playerContainer)
        // Set after the build, so it replaces any component_click_type key the build added.
        params["component_click_type"] = clickType
        
        BLog.i(TAG, "上报组件点击: $params")
        NeuronReportHelper.reportClick(
            "ott-platform.fullscreen-play.daoliu-interact.0.click",
            params
        )
    }

    /**
     * 登录提醒弹窗曝光上报
     * @param component 互动组件数据
     * @param playerContainer 播放器容器
     * @param isFollowAction 用于选择弹窗标题与文案
     */
    fun reportLoginPopupExposure(
        component: GuideData.InteractionComponent?,
        playerContainer: PlayerContainer?,
        isFollowAction: Boolean
    ) {
        if (component == null) return
        
        val params = buildReportParams(component, playerContainer, includeSessionId = false)
        // The texts depend on isFollowAction, and the popup click uses the same helper, so
        // exposure and click for one popup carry matching title and copywriting.
        addLoginTexts(params, isFollowAction)
        
        BLog.i(TAG, "上报提醒登录弹窗曝光: $params")
        NeuronReportHelper.reportExposure(
            "ott-platform.pop-up.window.login-leading.show",
            params
        )
    }

    /**
     * 登录提醒弹窗点击上报
     * @param component 互动组件数据
     * @param playerContainer 播放器容器
     * @param option 点击选项
     * @param isFollowAction 用于选择弹窗标题与文案
     */
    fun reportLoginPopupClick(
        component: GuideData.InteractionComponent?,
        playerContainer: PlayerContainer?,
        option: String,
        isFollowAction: Boolean
    ) {
        if (component == null) return
        
        // 登录提醒弹窗点击上报不包含 session_id 参数
        val params = buildReportParams(component, playerContainer, includeSessionId = false)
        // Same text selection as the popup exposure, so the click event can be matched to what was
        // shown.
        addLoginTexts(params, isFollowAction)
        
        // 添加特定字段
        params["option"] = option
        
        BLog.i(TAG, "上报提醒登录弹窗点击: $params")
        NeuronReportHelper.reportClick(
            "ott-platform.pop-up.window.login-leading.click",
            params
        )
    }

    /**
     * 登录成功后上报
     * @param component 互动组件数据
     * @param playerContainer 播放器容器
     */
    fun reportLoginSuccess(
        component: GuideData.InteractionComponent?,
        playerContainer: PlayerContainer?
    ) {
        if (component == null) return
        
        // 登录成功后上报参数：包含 spmid/from_spmid，不包含 session_id
        val params = buildReportParams(
            component = component,
            playerContainer = playerContainer,
            includeSessionId = false
        )
        
        // 添加 daoliu_login_type 参数
        params["daoliu_login_type"] = ThumbFollowAdReportHelper.loginType()
        
        // daoliu_login_type comes from the helper; clearLoginType goes through the same helper.
        BLog.i(TAG, "上报登录成功: $params")
        NeuronReportHelper.reportClick(
            "ott-platform.fullscreen-play.daoliu-interact-loginsuccess.0.click",
            params
        )
    }



    /**
     * 清理登录页参数
     */
    fun clearLoginPageParams() {
        ThumbFollowAdReportHelper.clearLoginPageParams()
    }

    /**
     * 清理登录类型标记
     */
    fun clearLoginType() {
        ThumbFollowAdReportHelper.clearLoginType()
    }


    private fun addLoginTexts(
        params: MutableMap<String, String>,
        isFollowAction: Boolean
    ) {
        // These puts replace any title or copywriting key the build may have added.
        params["title"] = ThumbFollowDialogHelper.getThumbTitle(isFollowAction)
        params["copywriting"] = ThumbFollowDialogHelper.getThumbMessage(isFollowAction)
    }
}
