/*
 * Shows a side dialog over the player with details of the current OGV item, anchored to the end
 * edge. createAndShow builds the dialog from a PlayerContainer and adds it through the activity's
 * fragment manager. afterStart then makes the window transparent with no dim, looks up the header,
 * style and description views, and calls initOgvData. initOgvData reads the extended description
 * from the auto-play data source and shows or hides views and dividers to match. Each titled style
 * tag becomes a focusable TextView that can route to the bangumi index page. The clicked tag's
 * child position is kept in lastClickedTagIndex, so focus can return to that tag after the tags
 * are built and in onResume.
 */
package com.galrator.tv.yst.video.unite

import android.net.Uri
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.ChildModeGuard
import app.core.ColorRes
import app.core.DialogDimenRes
import app.core.DimenRes
import app.core.DrawableRes
import app.core.IdRes
import app.core.LayoutRes
import app.core.MenuTitleProvider
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.PgcIndexEntryGoTo
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * OGV 视频详情弹窗
 */
class OgvDetailDialog : FullScreenDialog() {
    companion object {
        /**
         * Returns null, and shows nothing, when the player's context is not a FragmentActivity. Of
         * reportParams, only the "play_control" entry is read. All fields are assigned inside
         * apply before the transaction is committed, so they are already set when afterStart runs.
         */
        fun createAndShow(
            playerContainer: PlayerContainer,
            assistant: MenuTitleProvider,
            reportParams: Map<String, String>,
            fallbackDesc: String?
        ): OgvDetailDialog? {
            // A non-Activity context maps to null here. The is-check below then rejects both that
            // null and any plain Activity that is not a FragmentActivity.
            val activity = if (playerContainer.context is android.app.Activity) {
                playerContainer.context as android.app.Activity
            } else {
                null
            }
            
            if (activity !is FragmentActivity) {
                return null
            }
            
            return OgvDetailDialog().apply {
                this.playerContainer = playerContainer
                this.assistant = assistant
                this.fallbackDesc = fallbackDesc
                // Stays null when reportParams has no "play_control" key. In that case onTagClick
                // adds no play_control extra.
                this.playControl = reportParams["play_control"]
                // commitAllowingStateLoss still commits after the activity has saved its state.
                // The dialog is returned at once, while the actual show happens later when the
                // transaction runs.
                activity.supportFragmentManager.beginTransaction()
                    .add(this, "ogv_detail_dialog")
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Every view field below stays null until afterStart looks it up, and also stays null if the
     * layout lacks that id. All later access goes through safe calls.
     */
    private var playerContainer: PlayerContainer? = null
    private var assistant: MenuTitleProvider? = null

    private var titleView: TextView? = null
    private var coverIcon: BiliImageView? = null
    private var scoreView: TextView? = null
    private var scoreDivider: View? = null
    private var rankContainer: LinearLayout? = null
    private var rankText: TextView? = null
    private var awardContainer: LinearLayout? = null
    private var awardText: TextView? = null
    private var episodeDivider: View? = null
    private var awardRankDivider: View? = null
    private var episodeInlineText: TextView? = null
    private var episodeNewlineText: TextView? = null
    
    private var styleSection: LinearLayout? = null
    private var styleContainer: LinearLayout? = null

    private var descScroll: ScrollView? = null
    private var videoDetailText: TextView? = null
    
    /**
     * The first tag added to styleContainer. restoreTagFocus falls back to it when no valid
     * clicked index exists.
     */
    private var firstTagView: TextView? = null

    /**
     * Read only when the auto-play card has no extendedDesc. It is then the only content rendered.
     */
    private var fallbackDesc: String? = null
    private var playControl: String? = null  // 播放控制透传参数

    override fun getGravity() = Gravity.END
    override fun getLayoutId() = LayoutRes.video_player_ogv_detail_v2
    /**
     * The width is the sum of three dimension resources, each converted to pixels separately.
     */
    override fun getWidth() = TvUtils.getDimensionPixelSize(DialogDimenRes.px_942) + 
        TvUtils.getDimensionPixelSize(DimenRes.px_20) +
        TvUtils.getDimensionPixelSize(DimenRes.px_140)
    override fun getTagOfDialog(): String = "OgvDetailDialog"

    /**
     * Yields an empty string when the data source is not a CommonPlayerDataSource or has no
     * reportData or spmid. onTagClick sends the result as bundle_from.
     */
    private fun resolveSpmid(): String {
        return (playerContainer?.playerParams?.playerDataSource as? CommonPlayerDataSource)?.reportData?.spmid ?: ""
    }

    /**
     * A value of -1 means no tag has been clicked. Otherwise it is a child position in
     * styleContainer, not an index into the pgcIndexEntry list, because buildStyleTagButton
     * receives container.childCount.
     */
    private var lastClickedTagIndex = -1

    private fun getAutoPlayCard(): AutoPlayCard? {
        // The director service's data source must be an AutoPlayDataSource; any other type, or a
        // missing player, gives a null card.
        val ds = playerContainer?.videoPlayDirectorService?.playerDataSource as? AutoPlayDataSource
        return ds?.getAutoPlayCard()
    }

    private fun initOgvData() {
        val autoPlayCard = getAutoPlayCard()
        BLog.d("OgvDetailDialog", "initOgvData: autoPlayCard=$autoPlayCard")
        
        val ext = autoPlayCard?.extendedDesc
        BLog.d("OgvDetailDialog", "initOgvData: extendedDesc=$ext")
        
        // With no extended description, every view except the description text keeps its layout
        // defaults. If the fallback is also null or empty, nothing is shown at all.
        if (ext == null) {
            BLog.w("OgvDetailDialog", "initOgvData: extendedDesc is null, try fallback desc")
            val fallback = fallbackDesc
            if (!fallback.isNullOrEmpty()) {
                videoDetailText?.text = fallback
                videoDetailText?.visibility = View.VISIBLE
                BLog.d("OgvDetailDialog", "initOgvData: rendered fallback desc, length=${fallback.length}")
            }
            return
        }

        ext.title?.takeIf { it.isNotEmpty() }?.let {
            titleView?.text = it
            BLog.d("OgvDetailDialog", "initOgvData: title=$it")
        }

        ext.icon?.takeIf { it.isNotEmpty() }?.let {
            // Errors thrown while parsing the URI or loading the image are logged and swallowed,
            // so the rest of the header still renders.
            try {
                coverIcon?.apply {
                    setImageURI(Uri.parse(it))
                    visibility = View.VISIBLE
                    BLog.d("OgvDetailDialog", "initOgvData: icon=$it")
                }
            } catch (e: Throwable) {
                BLog.e("OgvDetailDialog", "initOgvData: icon load failed, url=$it", e)
            }
        }

        // hasScore turns true only for a non-empty score, even when scoreView itself is null. It
        // later decides which dividers appear.
        val hasScore = ext.score?.takeIf { it.isNotEmpty() }?.let {
            scoreView?.apply {
                text = it
                visibility = View.VISIBLE
            }
            BLog.d("OgvDetailDialog", "initOgvData: score=$it")
            true
        } ?: false

        // Both flags are computed before any view changes, because the divider and episode
        // placement rules below need both values together.
        val hasRankInfo = ext.rankInfo?.isNotEmpty() == true
        val hasAward = ext.award?.isNotEmpty() == true

        ext.award?.takeIf { it.isNotEmpty() }?.let {
            awardText?.text = it
            awardContainer?.visibility = View.VISIBLE
            BLog.d("OgvDetailDialog", "initOgvData: award=$it")
        }
        ext.rankInfo?.takeIf { it.isNotEmpty() }?.let {
            rankText?.text = it
            rankContainer?.visibility = View.VISIBLE
            BLog.d("OgvDetailDialog", "initOgvData: rankInfo=$it")
        }
        
        if (hasAward && hasRankInfo) {
            awardRankDivider?.visibility = View.VISIBLE
        }

        // Episode placement: when both award and rank are present, the text goes on its own line.
        // Otherwise it stays inline. For example, an award with an empty rank uses
        // episodeInlineText.
        val hasEpisodeSet = ext.episodeInfo?.takeIf { it.isNotEmpty() }?.let {
            BLog.d("OgvDetailDialog", "initOgvData: episodeInfo=$it, hasAward=$hasAward, hasRank=$hasRankInfo")
            if (hasAward && hasRankInfo) {
                episodeNewlineText?.apply {
                    text = it
                    visibility = View.VISIBLE
                }
            } else {
                episodeInlineText?.apply {
                    text = it
                    visibility = View.VISIBLE
                }
            }
            true
        } ?: false

        // Example: score "9.1" with rank but no award shows scoreDivider here. episodeDivider then
        // also appears below if episode info exists.
        if (hasScore && (hasRankInfo || hasAward)) {
            scoreDivider?.visibility = View.VISIBLE
        }
        // episodeDivider appears only when exactly one of award or rank sits next to the inline
        // episode text. With neither award nor rank, scoreDivider instead separates score from
        // episode.
        if ((hasRankInfo || hasAward) && hasEpisodeSet && !(hasAward && hasRankInfo)) {
            episodeDivider?.visibility = View.VISIBLE
        } else if (!hasRankInfo && !hasAward && hasScore && hasEpisodeSet) {
            scoreDivider?.visibility = View.VISIBLE
        }

        ext.pgcIndexEntry?.takeIf { it.isNotEmpty() }?.let { tags ->
            styleContainer?.let { container ->
                styleSection?.let { section ->
                    container.removeAllViews()
                    // Reset along with the cleared container, so a stale view from an earlier
                    // build is never focused.
                    firstTagView = null
                    // This is an index into tags, not a child position. For tags [A, "", B, ""] it
                    // is 2: B gets isLast, and A and B become children 0 and 1.
                    val lastTitled = tags.indexOfLast { !it.title.isNullOrEmpty() }
                    val hasValidTag = lastTitled >= 0
                    tags.forEachIndexed { index, tag ->
                        val tagText = tag.title
                        if (!tagText.isNullOrEmpty()) {
                            // The index is the child position in the container; isLast marks the
                            // last entry that has a title.
                            val tagView = buildStyleTagButton(tagText, container.childCount, index == lastTitled, tag.pgcIndexEntryGoTo)
                            if (firstTagView == null) {
                                firstTagView = tagView
                            }
                            container.addView(tagView)
                        }
                    }
                    // The whole style section is hidden when no tag has a non-empty title, even if
                    // the list itself is non-empty.
                    section.visibility = if (hasValidTag) View.VISIBLE else View.GONE
                    BLog.d("OgvDetailDialog", "initOgvData: pgcIndexEntry tags count=${tags.size}")
                    
                    if (hasValidTag) {
                        val container = container
                        // Posted so the focus request runs after the new tags are attached to the
                        // container.
                        firstTagView?.post {
                            restoreTagFocus(this@OgvDetailDialog, container)
                        }
                    }
                }
            }
        }

        // When extendedDesc exists but its desc is empty, the fallback text is not used and the
        // description view keeps its layout default.
        ext.desc?.takeIf { it.isNotEmpty() }?.let {
            videoDetailText?.apply {
                text = it
                visibility = View.VISIBLE
            }
            BLog.d("OgvDetailDialog", "initOgvData: desc length=${it.length}")
        }
    }

    private fun buildStyleTagButton(
        text: String,
        tagIndex: Int,
        isLast: Boolean,
        goTo: PgcIndexEntryGoTo?
    ): TextView {
        return TextView(context).apply {
            this.text = text
            // The textSize setter takes sp, so the pixel dimension is divided by scaledDensity.
            // The text then renders at exactly that pixel size.
            textSize = TvUtils.getDimension(DimenRes.px_28) / resources.displayMetrics.scaledDensity
            gravity = Gravity.CENTER
            isFocusable = true
            isFocusableInTouchMode = true
            setBackgroundResource(DrawableRes.selector_ogv_tag_bg)
            setTextColor(TvUtils.getColorStateList(ColorRes.selector_ogv_tag_text))
            setPadding(TvUtils.getDimensionPixelSize(DimenRes.px_24), 
                TvUtils.getDimensionPixelSize(DimenRes.px_12), 
                TvUtils.getDimensionPixelSize(DimenRes.px_24), 
                TvUtils.getDimensionPixelSize(DimenRes.px_12))
            
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                TvUtils.getDimensionPixelSize(DimenRes.px_62)
            ).apply {
                // Only tags before the last titled one get an end margin, so no trailing gap
                // follows the row.
                if (!isLast) {
                    marginEnd = TvUtils.getDimensionPixelSize(DimenRes.px_12)
                }
            }
            
            // The last tag points next-focus-right at itself. Pressing right at the end of the row
            // therefore keeps focus on it instead of leaving the row.
            if (isLast) {
                id = View.generateViewId()
                setNextFocusRightId(id)
            }
            
            val scrollStep = TvUtils.getDimensionPixelSize(DimenRes.px_60)
            // Up and down key-down events are consumed to scroll the description by scrollStep
            // pixels. All other keys and key-up events, or a missing descScroll, return false so
            // default handling applies.
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val scrollView = descScroll ?: return@setOnKeyListener false
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            scrollView.smoothScrollBy(0, -scrollStep)
                            true
                        }
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            scrollView.smoothScrollBy(0, scrollStep)
                            true
                        }
                        else -> false
                    }
                } else false
            }
            
            // A click listener is attached only when goTo exists and its category is at least 0. A
            // null category becomes -1 and is rejected, leaving the tag focusable but inert.
            if (goTo != null) {
                val category = goTo.category ?: -1
                val searchParams = goTo.searchParams ?: ""
                val customLabelId = goTo.customLabelId ?: 0L
                BLog.d("OgvDetailDialog", "buildStyleTagButton: text=$text, category=$category, searchParams=$searchParams, customLabelId=$customLabelId")
                if (category >= 0) {
                    setOnClickListener { view ->
                        onTagClick(text, category, searchParams, customLabelId, this@OgvDetailDialog, tagIndex, view)
                    }
                } else {
                    BLog.w("OgvDetailDialog", "buildStyleTagButton: invalid category=$category for text=$text")
                }
            } else {
                BLog.w("OgvDetailDialog", "buildStyleTagButton: pgcGoto is null for text=$text")
            }
        }
    }

    /**
     * 标签点击事件
     * 
     * 根据点击的标签文本、category、searchParams和customLabelId跳转到对应频道
     * 
     * @param text 标签文本
     * @param category 分类值
     * @param searchParams 搜索参数
     * @param customLabelId 自定义标签ID（大于0时优先使用）
     * @param dialog OGV详情弹窗实例
     * @param tagIndex 点击的标签索引
     * @param view 触发点击的View，用于获取Context
     */
    private fun onTagClick(
        text: String,
        category: Int,
        searchParams: String,
        customLabelId: Long,
        dialog: OgvDetailDialog,
        tagIndex: Int,
        view: View
    ) {
        // Reached only from tag click listeners, which always pass this dialog, so dialog and this
        // refer to the same instance.
        BLog.d("OgvDetailDialog", "onTagClick: text=$text, category=$category, searchParams=$searchParams, customLabelId=$customLabelId")
        
        // 获取Context，这里使用View的Context
        val context = view.context ?: return
        
        // 记录当前焦点索引
        dialog.lastClickedTagIndex = tagIndex
        
        // Runs on every tag click, before the route is requested.
        ChildModeGuard.state.setEnabled(false)
        
        // Every extra is sent as a string. For example, category 3, customLabelId 0 and
        // searchParams "a=1" produce bundle_category "3" and bundle_search_params "a=1". A blank
        // or literal "null" searchParams sends neither optional key.
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/index/bangumi"))
                .extras { bundle ->
                    bundle.put("bundle_category", category.toString())
                    // customLabelId 大于 0 时优先使用
                    if (customLabelId > 0L) {
                        bundle.put("bundle_custom_style_id", customLabelId.toString())
                    } else if (searchParams.isNotEmpty() && searchParams != "null") {
                        // 否则使用 searchParams
                        bundle.put("bundle_search_params", searchParams)
                    }
                    
                    // bundle_back_home is always "0", and bundle_from is always set, even when the
                    // spmid is empty.
                    bundle.put("bundle_back_home", "0")
                    
                    // 设置来源标识（从PlayerParams中获取 spmid）
                    bundle.put("bundle_from", dialog.resolveSpmid())
                    
                    // 注入播放控制透传参数
                    dialog.playControl?.let { playControl ->
                        if (playControl.isNotEmpty()) {
                            // Forwarded unchanged from the "play_control" entry passed to
                            // createAndShow.
                            bundle.put("play_control", playControl)
                        }
                    }
                }
                .build(),
            context
        )
    }

    override fun afterStart() {
        BLog.d("OgvDetailDialog", "afterStart: mRootView=${mRootView != null}")
        // Window setup and initOgvData both sit inside this run block. Without a dialog window, no
        // data is rendered.
        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            val params = attributes
            params.dimAmount = 0f
            attributes = params
            
            // If mRootView is null, all view fields stay null and initOgvData's safe calls leave
            // the screen untouched.
            mRootView?.run {
                // 头部信息栏
                titleView = findViewById(IdRes.title)
                coverIcon = findViewById(IdRes.cover_icon)
                scoreView = findViewById(IdRes.score_text)
                scoreDivider = findViewById(IdRes.divider_score)
                // 排行信息
                rankContainer = findViewById(IdRes.rank_container)
                rankText = findViewById(IdRes.rank_text)
                // 荣誉信息
                awardContainer = findViewById(IdRes.award_container)
                awardText = findViewById(IdRes.award_text)
                // 分隔线
                episodeDivider = findViewById(IdRes.divider_episode)
                awardRankDivider = findViewById(IdRes.divider_award_rank)
                // 选集（单行/跟着荣誉排行）
                episodeInlineText = findViewById(IdRes.episode_text_inline)
                episodeNewlineText = findViewById(IdRes.episode_text_newline)
                // 风格区
                styleSection = findViewById(IdRes.style_section)
                styleContainer = findViewById(IdRes.style_container)
                // 简介区
                descScroll = findViewById(IdRes.desc_scroll)
                videoDetailText = findViewById(IdRes.video_detail)
            }
            // Must run after the lookups above, since every render step writes through these
            // fields.
            initOgvData()
        }
    }

    /**
     * Returns focus to the last clicked tag, typically when the dialog resumes after the routed
     * page. The request is posted so it runs after the current frame.
     */
    override fun onResume() {
        super.onResume()
        
        // 恢复焦点到上次点击的tag
        val container = styleContainer
        // The range check covers a container rebuilt with fewer children than the saved position.
        // An index of -1 only logs a warning.
        if (container != null && lastClickedTagIndex >= 0 && lastClickedTagIndex < container.childCount) {
            // 有点击的tag，恢复焦点到该tag
            val tagView = container.getChildAt(lastClickedTagIndex) as? TextView
            BLog.d("OgvDetailDialog", "onResume: restoring focus to tag at index $lastClickedTagIndex")
            tagView?.let {
                it.post {
                    requestTagFocus(it, this@OgvDetailDialog)
                }
            }
        } else if (container != null) {
            BLog.w("OgvDetailDialog", "onResume: invalid mLastClickedTagIndex=$lastClickedTagIndex, childCount=${container.childCount}")
        } else {
            BLog.w("OgvDetailDialog", "onResume: styleContainer is null")
        }
    }
    
    /**
     * 恢复tag焦点的辅助函数
     */
    private fun restoreTagFocus(dialog: OgvDetailDialog, container: LinearLayout) {
        // Prefers the clicked child position, checked against childCount. If it is out of range,
        // the first tag built gets focus.
        if (dialog.lastClickedTagIndex >= 0 && dialog.lastClickedTagIndex < container.childCount) {
            container.getChildAt(dialog.lastClickedTagIndex).let { it as? TextView }?.requestFocus()
        } else {
            // 没有点击的tag，恢复到第一个tag
            dialog.firstTagView?.requestFocus()
        }
    }
    
    /**
     * 请求tag获得焦点的辅助函数
     */
    private fun requestTagFocus(view: TextView, dialog: OgvDetailDialog) {
        // The log message reports onResume because requestTagFocus is called only from there.
        view.requestFocus()
        BLog.d("OgvDetailDialog", "onResume: focus requested for tag at index ${dialog.lastClickedTagIndex}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
