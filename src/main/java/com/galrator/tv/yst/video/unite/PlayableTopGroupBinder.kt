/*
 * Fills the top bar of a TopGroupWidget for playable content. show makes the subtitle and author
 * stub visible and fills them from the current video's extra. hide replaces the video title with
 * one built from the widget's TvPlayableParams. All state lives in the wrapped widget.
 */
package com.galrator.tv.yst.video.unite

import android.view.View
import app.core.ContentType3
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.video.ui.unite.TopGroupWidget

/**
 * Playable 组件绑定器
 * 用途: 
 *   负责展示可能为空的作者和标签数据
 * 数据流: 
 *   outputs: 播放器容器数据和 Playable 关联的信息 -> 绑定的 TopGroupWidget
 * 状态流: 
 *   init: 接收 ContentType3 和 TopGroupWidget 引用
 *   show: 显示基础 UGC 及 Tag 信息
 *   hide: 根据 TvPlayableParams 更新标题显示
 */
class PlayableTopGroupBinder(
    private val category: ContentType3,
    private val topGroup: TopGroupWidget
) : CategoryWidgetHandler {

    override fun show() {
        topGroup.mSubTitle?.visibility = View.VISIBLE
        topGroup.mUgcStub?.visibility = View.VISIBLE
        
        // 无作者名时隐藏 UP 主区域
        val authorInfo = topGroup.viewModel?.getAuthorInfo()
        // A null authorInfo gives a null name, so a missing author also hides the stub; the bind
        // below still runs either way.
        if (authorInfo?.name.isNullOrEmpty()) {
            topGroup.mUgcStub?.visibility = View.GONE
        }
        
        val videoExtra = topGroup.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra
        
        // 设置 Up 主信息
        topGroup.mUgcStub?.let { ugcStub ->
            ugcStub.bind(
                topGroup.mPlayerContainer, 
                topGroup.viewModel!!, 
                topGroup.mActionCallback, 
                videoExtra as? AutoPlayCard
            )
        }
        
        // Extras of any other type leave the subtitle content unchanged and bind no home button or
        // search click.
        when (videoExtra) {
            // 处理卡片类型（支持新 UI 控制）
            is AutoPlayCard -> {
                // The new style shows the card's own labels; the old style builds tags through the
                // assistant.
                if (BiliConfig.isNewFullScreenStyle) {
                    topGroup.mSubTitle?.setNewStyleData(videoExtra.labels, true)
                } else {
                    topGroup.mSubTitle?.setData(topGroup.assistant.getAutoPlayTags(videoExtra))
                }
                topGroup.bindHomeButton(category)
                topGroup.bindSearchClick(category)
            }
            // 处理季度信息
            is BangumiUniformSeason -> {
                topGroup.mSubTitle?.setData(topGroup.assistant.getSeasonTags(videoExtra))
            }
        }
    }

    override fun hide() {
        val params = topGroup.mTvPlayableParams
        val title = if (params != null) {
            // fromPage 16 takes getTitle; every other page takes getTitleWithoutSplit.
            if (params.fromPage == 16) {
                presenterSpec.getTitle(params)
            } else {
                presenterSpec.getTitleWithoutSplit(params)
            }
        } else {
            // With no params the title text is cleared rather than kept.
            null
        }
        topGroup.mVideoTitle?.text = title
    }
}
