/*
 * Fills the top bar of a TopGroupWidget for UGC video, choosing what to show from the current
 * video's extra and the author info. show first makes the author stub and subtitle visible. It
 * then either takes the new-style label path or hides both when no author name exists. hide
 * rewrites the title only for live details and cards.
 */
package com.galrator.tv.yst.video.unite

import android.view.View
import app.core.ContentType3
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.video.ui.unite.TopGroupWidget

/**
 * UGC 视频组件绑定器
 * 用途:
 *   负责展示作者信息、视频标签、标题等
 * 数据流:
 *   outputs: 视频标题、标签数据、作者信息 -> 绑定的 TopGroupWidget
 * 状态流:
 *   init: 接收 ContentType3 和 TopGroupWidget 引用
 *   show: 显示 UGC 组件，展示视频标签
 *   hide: 更新直播或卡片的标题
 */
class UgcTopGroupBinder(
    private val category: ContentType3,
    private val topGroup: TopGroupWidget
) : CategoryWidgetHandler {

    override fun show() {
        topGroup.mUgcStub?.visibility = View.VISIBLE
        topGroup.mSubTitle?.visibility = View.VISIBLE

        val authorInfo = topGroup.viewModel?.getAuthorInfo()
        val extra = topGroup.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra

        // 处理新 UI 模式
        if (BiliConfig.isNewFullScreenStyle && extra is AutoPlayCard) {
            topGroup.mSubTitle?.setPlayerControlData(extra.labels)
        } else {
            // 无作者名时隐藏 UP 主和标签区域
            if (authorInfo == null || authorInfo.name.isNullOrEmpty()) {
                // Hiding the subtitle too means no tags show for a video without an author name.
                topGroup.mUgcStub?.visibility = View.GONE
                topGroup.mSubTitle?.visibility = View.GONE
            } else {
                // 设置 UP 主信息
                topGroup.mUgcStub?.let { ugcStub ->
                    ugcStub.bind(
                        topGroup.mPlayerContainer,
                        topGroup.viewModel!!,
                        topGroup.mActionCallback,
                        extra as? AutoPlayCard
                    )
                }

                // 根据视频类型设置展示数据
                when (extra) {
                    is AutoPlayCard -> {
                        // The result of setData decides visibility: true shows the subtitle, while
                        // false or a null subtitle view gives GONE.
                        val shouldShow = topGroup.mSubTitle?.setData(topGroup.assistant.getAutoPlayTags(extra), null, false, null)
                        topGroup.mSubTitle?.visibility = if (shouldShow == true) View.VISIBLE else View.GONE
                        topGroup.bindHomeButton(category)
                        topGroup.bindSearchClick(category)
                    }
                    is BangumiUniformSeason -> {
                        // Season tags keep the visibility set at the top of show.
                        topGroup.mSubTitle?.setData(topGroup.assistant.getSeasonTags(extra))
                    }
                }
            }
        }
    }

    override fun hide() {
        val videoExtra = topGroup.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra
        // Extras of any other type leave the current title untouched.
        when (videoExtra) {
            // 处理直播场景
            is NormalLiveDetail -> {
                // Title and stage are joined with no separator, so "Final" and "Round 2" give
                // "FinalRound 2"; if either is null, only the title is used, and it may itself be
                // null.
                topGroup.mVideoTitle?.text = if (videoExtra.title != null && videoExtra.gameStage != null) {
                    "${videoExtra.title}${videoExtra.gameStage}"
                } else {
                    videoExtra.title
                }
            }
            // 处理卡片类型
            is AutoPlayCard -> {
                topGroup.mVideoTitle?.text = videoExtra.title
            }
        }
    }
}
