/*
 * Shows a full-height panel docked to the end edge of the screen, describing whatever the player
 * is playing right now. The companion show method creates it, stores the player container, the
 * title provider and the report params, and then adds it as a fragment. When the panel starts,
 * afterStart sizes the window, looks up its views and picks a UGC or bangumi binder from the
 * current playable params. It then reports an exposure event. In the UGC binder, a BiliVideoDetail
 * gets a submission time and a description. An AutoPlayCard gets creator, IP and MCN lines, plus
 * an extra UP-info row and title area when the card is in experiment group 2.
 */
package com.galrator.tv.yst.video.unite

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.core.Colors
import app.core.CommonDimens
import app.core.Layouts
import app.core.MenuTitleProvider
import app.core.PlayControlReporter
import app.core.PlayerDimens
import app.core.StringResourceIds
import app.core.ViewIds
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import com.galrator.tv.yst.widget.itembinder.utils.setHolderText
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout
import com.vallevan.lib.util.ViewUtil.letGone
import com.vallevan.lib.util.ViewUtil.letVisible
import tv.danmaku.biliplayerv2.PlayerContainer
import java.text.SimpleDateFormat

class VideoInfoDialogV2 : FullScreenDialog() {
    /**
     * Source of the current playable params and the current video. While it is null, isUgcCard and
     * isBangumiCard return false, so neither binder runs and only the exposure report fires.
     */
    private var playerContainer: PlayerContainer? = null
    private var reportParams: Map<String, String>? = null
    /**
     * Supplies titles and tag lists. When it is null, resolveCardTitle yields an empty string and
     * categoryLayout.setData receives null.
     */
    private var assistant: MenuTitleProvider? = null
    /**
     * These view fields stay null until afterStart fills them from mRootView. Every later use goes
     * through a safe call, so a missing id just skips that view.
     */
    private var description: TextView? = null
    private var ugcStub: ConstraintLayout? = null
    private var submissionTime: TextView? = null
    private var categoryLayout: UniteCategoryLayout? = null
    private var upName: TextView? = null
    private var ipContent: TextView? = null
    private var ipDivider: View? = null
    private var mcnContent: TextView? = null

    // 186：UP 主信息
    private var upInfoLayout: LinearLayout? = null
    private var upAvatar: BiliImageView? = null
    // 186：标题区域
    private var titleLayout: ConstraintLayout? = null
    private var title: TextView? = null
    private var tipTitle: TextView? = null
    private var titleView186: TextView? = null

    /**
     * The window setup runs before super.afterStart. The view lookup and binding run after it,
     * once mRootView is expected to exist.
     */
    override fun afterStart() {
        // With no window, the method returns before binding or reporting anything.
        val window = dialog?.window ?: return
        window.setBackgroundDrawableResource(Colors.black_grey_100)
        // Docks the panel to the end edge with a fixed width from px_942 and the height from
        // getHeight. A dimAmount of zero leaves the player behind undimmed.
        val param = window.attributes.apply {
            gravity = Gravity.END
            width = TvUtils.getDimensionPixelSize(PlayerDimens.px_942)
            height = this@VideoInfoDialogV2.getHeight()
            dimAmount = 0f
        }
        window.attributes = param
        super.afterStart()
        // These lookups must happen before the binders below, which only read these fields.
        mRootView?.apply {
            description = findViewById(ViewIds.video_detail)
            ugcStub = findViewById(ViewIds.ugc_stub)
            categoryLayout = findViewById(ViewIds.category_layout)
            submissionTime = findViewById(ViewIds.submission_time)
            upName = findViewById(ViewIds.upName)
            ipContent = findViewById(ViewIds.ipContent)
            ipDivider = findViewById(ViewIds.ipDivider)
            mcnContent = findViewById(ViewIds.mcnContent)

            // 186：UP 主信息控件引用
            upInfoLayout = findViewById(ViewIds.ll_up_info_186)
            upAvatar = findViewById(ViewIds.biv_up_avatar)
            // 186：标题区域控件引用
            titleLayout = findViewById(ViewIds.cl_title_186)
            title = findViewById(ViewIds.tv_title)
            tipTitle = findViewById(ViewIds.tv_tip_title)
            titleView186 = findViewById(ViewIds.tv_title_186)
        }

        // The UGC check comes first, so params flagged as both UGC and bangumi get the UGC layout.
        // If neither flag is set, nothing is bound, but the exposure is still reported.
        if (isUgcCard()) {
            bindVideoInfo()
        } else if (isBangumiCard()) {
            bindBangumiInfo()
        }

        reportBriefIntroExposure()
    }

    /**
     * 上报 ott-platform.play-control.brief-introduction.0.show
     */
    private fun reportBriefIntroExposure() {
        // Copies reportParams into a new HashMap, so the fill calls below add keys without
        // touching the map passed to show. A null map starts out empty.
        val extra = reportParams?.let { HashMap(it) } ?: HashMap()
        PlayControlReporter.fillPlayReportParams(extra, playerContainer)
        PlayControl186Config.appendTrackParams(extra, getPlayableParams()?.cardType)
        NeuronReportHelper.reportExposure("ott-platform.play-control.brief-introduction.0.show", extra)
    }

    override fun getLayoutId(): Int {
        return Layouts.player_unite_video_info_v2
    }

    fun setPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun getTagOfDialog(): String {
        return "VideoInfoDialogV2"
    }

    fun setAssistant(assistant: MenuTitleProvider) {
        this.assistant = assistant
    }

    private fun setReportParams(reportParams: Map<String, String>) {
        this@VideoInfoDialogV2.reportParams = reportParams
    }

    /**
     * Returns null when the container, the service or the current params are missing, or when the
     * params are not a TvPlayableParams. isUgcCard and isBangumiCard treat that null as false.
     */
    fun getPlayableParams(): TvPlayableParams? {
        return playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
    }

    private fun isUgcCard(): Boolean {
        return getPlayableParams()?.isUgc ?: false
    }

    private fun isSerialCard(): Boolean {
        return AutoPlayUtils.isSerial(getPlayableParams()?.cardType)
    }

    private fun isBangumiCard(): Boolean {
        return getPlayableParams()?.isBangumi ?: false
    }

    /**
     * 绑定 UP 主信息
     *
     * 从 AutoPlayCard.extendedDesc 取 UP 主相关字段：
     * - upName: UP 主昵称
     * - upAvatar: UP 主头像 URL
     * - tags: 标签
     * - updateTime: 更新时间
     * - title: 提示标题
     *
     * 拼接规则：
     * - 有头像 → 头像 + 名称 | 标签 | 更新时间
     * - 无头像 → 名称 | 标签 | 更新时间
     * 各项之间以分隔线隔开，空项不显示。
     */
    private fun bindUpInfo(card: AutoPlayCard) {
        // If either the layout or extendedDesc is null, this returns before touching the title
        // area or the avatar.
        val layout = upInfoLayout ?: return
        val extend = card.extendedDesc ?: return

        // 从 extendedDesc 取数据，为空就是空串
        val avatar = extend.upAvatar ?: ""
        val name = extend.upName ?: ""
        val tags = extend.tags ?: ""
        val updateTime = extend.updateTime ?: ""

        // 标题：隐藏原标题 tv_title，显示提示标题 tv_tip_title + 186 标题 tv_title_186
        title?.letGone()
        titleLayout?.letVisible()
        // 提示标题：取扩展描述中的标题
        tipTitle?.text = extend.title
        tipTitle?.letVisible()
        // 186 标题：显示视频标题
        titleView186?.text = resolveCardTitle(card)
        titleView186?.letVisible()

        // 头像：有 URL 才显示，否则隐藏
        val hasAvatar = avatar.isNotEmpty()
        // The avatar is loaded with this fragment as the loader's owner and is shown only when
        // there is a URL. An empty URL hides it.
        if (hasAvatar) {
            upAvatar?.let {
                BiliImageLoader.with(this@VideoInfoDialogV2)
                    .url(avatar)
                    .into(it)
                it.letVisible()
            }
        } else {
            upAvatar?.letGone()
        }

        // 名称、标签、更新时间之间插入分隔线；有头像时第一项带左边距
        val parts = mutableListOf<CharSequence>()
        if (name.isNotEmpty()) parts.add(name)
        if (tags.isNotEmpty()) parts.add(tags)
        if (updateTime.isNotEmpty()) parts.add(updateTime)

        // 只保留第一个子 View（头像），移除之前添加的文本和分隔线
        while (layout.childCount > 1) {
            layout.removeViewAt(layout.childCount - 1)
        }

        // Example: with an avatar, name "A", empty tags and updateTime "T", parts is [A, T]. The
        // children become avatar, A (px_10 start margin), divider, T. Without an avatar, A gets a
        // zero margin instead.
        parts.forEachIndexed { index, text ->
            if (index == 0 && hasAvatar) {
                layout.addView(createInfoTextView(text as String, TvUtils.getDimensionPixelSize(CommonDimens.px_10)))
            } else if (index > 0) {
                layout.addView(createDividerView())
                layout.addView(createInfoTextView(text as String, 0))
            } else {
                layout.addView(createInfoTextView(text as String, 0))
            }
        }

        // A null upAvatar also counts as not visible. For example, no avatar URL and all three
        // texts empty hide the row, even though the title area above was already shown.
        val shouldHideLayout = upAvatar?.visibility != View.VISIBLE && parts.isEmpty()
        layout.visibility = if (shouldHideLayout) android.view.View.GONE else android.view.View.VISIBLE
    }

    /**
     * Builds a thin vertical bar, px_2 wide and px_16 tall, with px_20 on each side and centred
     * vertically in the row.
     */
    private fun createDividerView(): View {
        return View(context).apply {
            setBackgroundResource(Colors.white_text_40)
            layoutParams = LinearLayout.LayoutParams(
                TvUtils.getDimensionPixelSize(CommonDimens.px_2),
                TvUtils.getDimensionPixelSize(CommonDimens.px_16)
            ).apply {
                gravity = android.view.Gravity.CENTER_VERTICAL
                marginStart = TvUtils.getDimensionPixelSize(CommonDimens.px_20)
                marginEnd = TvUtils.getDimensionPixelSize(CommonDimens.px_20)
            }
        }
    }

    /**
     * The text size is set in raw pixels from px_28, so it does not follow the font scale setting.
     * The start margin separates the first text from the avatar.
     */
    private fun createInfoTextView(content: String, leftMargin: Int): TextView {
        return TextView(context).apply {
            text = content
            setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(CommonDimens.px_28).toFloat())
            setTextColor(ContextCompat.getColor(requireContext(), Colors.white_text_70))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.CENTER_VERTICAL
                marginStart = leftMargin
            }
        }
    }

    /**
     * 获取视频标题
     *
     * 逻辑：
     * - 剧集卡片 → 由 assistant 生成分集标题
     * - UGC 卡片 → 由 assistant 按分 P 和投屏状态生成标题
     * - 番剧卡片 → 由 assistant 按来源页生成标题
     * - 其他 → card.title
     */
    private fun resolveCardTitle(card: AutoPlayCard): String {
        // The serial check comes before UGC, so a card that is both gets the episode title. Any
        // null result, including from a null assistant, becomes an empty string.
        return when {
            isSerialCard() -> assistant?.getEpisodeTitle(card, 0)

            isUgcCard() -> {
                // With no params, the page falls back to 0 and the projection flag to false.
                val page = getPlayableParams()?.page ?: 0
                assistant?.getUgcTitle(card, page, getPlayableParams()?.isProjection == true)
            }

            isBangumiCard() -> {
                val params = getPlayableParams()
                // fromPage decides between getTitle and getTitleWithoutSplit. Any other value, or
                // null params, takes getTitleWithoutSplit.
                if (params?.fromPage == 16) {
                    assistant?.getTitle(params)
                } else {
                    assistant?.getTitleWithoutSplit(params)
                }
            }

            else -> card.title
        } ?: ""
    }

    /**
     * 获取视频简介
     *
     * 逻辑：
     * - 实验组2 且扩展描述的 desc 不为空白 → 使用该 desc
     * - 剧集卡片 → 分集简介
     * - 其他 → card.desc
     *
     * @param card 当前播放卡片
     * @return 视频简介字符串
     */
    private fun resolveCardDesc(card: AutoPlayCard): String {
        // In experiment group 2 the extended desc wins only if it is not blank. A desc of "  "
        // falls through to the serial or card description.
        if (PlayControl186Config.isExpGroup2(card)) {
            val ext = card.extendedDesc
            ext?.desc?.takeIf { it.isNotBlank() }?.let {
                return it
            }
        }
        return if (isSerialCard()) {
            AutoPlayUtils.getSerialEpDesc(card)
        } else {
            card.desc
        } ?: ""
    }

    /**
     * Shows the category tags and hides the UGC block. If extra is any other type, the tags and
     * the description keep whatever they held before.
     */
    private fun bindBangumiInfo() {
        ugcStub?.visibility = View.GONE
        categoryLayout?.visibility = View.VISIBLE
        val cardEx = playerContainer?.videoPlayDirectorService?.currentVideo?.extra
        if (cardEx is BangumiUniformSeason) {
            categoryLayout?.setData(assistant?.getSeasonTags(cardEx))
            description?.text = cardEx.evaluate
        } else if (cardEx is AutoPlayCard) {
            categoryLayout?.setData(assistant?.getAutoPlayTags(cardEx))
            description?.text = cardEx.desc
        }
    }

    /**
     * Uses the default locale and time zone, so the same timestamp can print differently on
     * different devices.
     */
    private fun formatTime(time: Long?): String {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return date.format(time)
    }

    private fun bindVideoInfo() {
        ugcStub?.visibility = View.VISIBLE
        categoryLayout?.visibility = View.GONE
        val cardEx = playerContainer?.videoPlayDirectorService?.currentVideo?.extra
        if (cardEx is BiliVideoDetail) {
            // The multiplication turns ctime into the epoch milliseconds that format reads, so a
            // ctime of 1 becomes 1000.
            val timeStamp = cardEx.ctime * 1000L
            submissionTime?.apply {
                text = String.format(getString(StringResourceIds.submit_time), formatTime(timeStamp))
                visibility = View.VISIBLE
            }
            description?.text = cardEx.mDescription
        } else if (cardEx is AutoPlayCard) {
            // 隐藏提交时间，展示创作者、IP 属地和 MCN 信息
            submissionTime?.visibility = View.GONE
            if (isSerialCard()) {
                // The prefixes are added only when a field is non-null. A null field passes null
                // to setHolderText.
                upName?.setHolderText(cardEx.serialExt?.upExt?.upName?.let { "创作者：$it" })
                ipContent?.setHolderText(cardEx.serialExt?.upExt?.ipLocation?.let { "IP属地：$it" })
                mcnContent?.setHolderText(cardEx.serialExt?.upExt?.mcnName)
            } else if (isUgcCard()) {
                upName?.setHolderText(cardEx.ugcExt?.upExt?.upName?.let { "创作者：$it" })
                ipContent?.setHolderText(cardEx.ugcExt?.upExt?.ipLocation?.let { "IP属地：$it" })
                mcnContent?.setHolderText(cardEx.ugcExt?.upExt?.mcnName)
            }
            // This has to come after the setHolderText calls, since it reads the visibility they
            // leave behind. The divider shows only when both the IP and MCN views are visible.
            ipDivider?.visibility = if (ipContent?.visibility == View.VISIBLE && mcnContent?.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // 实验组2 时绑定 UP 主信息
            if (PlayControl186Config.isExpGroup2(cardEx)) {
                bindUpInfo(cardEx)
            }

            // 简介为空白时显示「本视频没有简介哦~」
            description?.text = resolveCardDesc(cardEx).let {
                if (it.isBlank()) "本视频没有简介哦~" else it
            }
        }
    }

    companion object {
        /**
         * The fields are set before the fragment is added, so afterStart sees them. If the
         * container's context is not a FragmentActivity, this returns null and the dialog is never
         * added. commitAllowingStateLoss lets the add go through even after state is saved, and in
         * that case it can be lost on restore.
         */
        fun show(playerContainer: PlayerContainer, assistant: MenuTitleProvider, reportParams: Map<String, String>): VideoInfoDialogV2? {
            val dialog = VideoInfoDialogV2().apply {
                setPlayerContainer(playerContainer)
                setAssistant(assistant)
                setReportParams(reportParams)
            }
            val activity = playerContainer.context as? FragmentActivity
                ?: return null
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, "favorite_right")
                .commitAllowingStateLoss()
            return dialog
        }
    }
}
