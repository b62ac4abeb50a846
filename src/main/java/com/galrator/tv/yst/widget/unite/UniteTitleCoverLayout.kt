/*
 * Overlays an autoplaying card with a cover image, a title block (main title, subtitle labels, ad
 * marks, esports score), an optional live pay guide and an optional inline ad layer. renderLayout
 * is the main entry point. It stores the card and spmid values, may re-inflate a variant layout,
 * shows the root and cover, fills in titles and score, and posts a delayed runnable. That runnable
 * hides the root after HIDE_INTERVAL unless the cover is still showing. mCountDownOver,
 * mIsPayGuide and mNeedShowTitle are shared flags that notifyOuterViewVisible and
 * toggleCoverVisible read to decide whether the title follows the outer controls or stays hidden.
 * Key events go first to the ad layer, then to the pay guide.
 */
package com.galrator.tv.yst.widget.unite

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.ViewCompat

import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes

import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Label
import com.galrator.tv.yst.api.Team
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.adStyleV160
import com.galrator.tv.yst.support.ad.adStyleV186
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.ad.InlineAdCoverLayout
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.util.ViewUtil

import tv.danmaku.android.log.BLog

open class UniteTitleCoverLayout @JvmOverloads constructor(
    mContext: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(mContext, set, defStyleAttr) {
    /**
     * Assigned by initLayout and replaced by setupLayout. Every widget field below is looked up
     * from it, so initWidgets must run again whenever it changes.
     */
    private lateinit var mRootView: View
    private var mTitle: TextView? = null
    private var mSubTitle: UniteCategoryLayout? = null
    private var mTitleLayout: LinearLayout? = null
    private var mCover: BiliImageView? = null
    /**
     * A ViewStub loses its parent once inflated, and dealCardScore uses that to tell whether
     * mScoreContainer already exists.
     */
    private var mVsScore: ViewStub? = null
    /**
     * Same inflate-once pattern as mVsScore, used by showLivePayGuide to create
     * mLivePayGuideContainer.
     */
    private var mVsLivePayGuide: ViewStub? = null
    private var mLivePayGuideView: LivePayGuideView? = null
    private var mLivePayGuideContainer: View? = null
    private var mTitleBg: View? = null
    private var mScoreContainer: View? = null
    private var mNoTrySeeEpisodeHintView: LinearLayout? = null
    private var mNoTrySeeEpisodeHintLoading: ProgressBar? = null
    private var tvVipPrompt: TextView? = null
    private var ivAdGroupIcon: BiliImageView? = null
    private var tvAdGroupMark: TextView? = null
    private var topLiveAliasAndMark: LinearLayout? = null
    private var tvTopLiveAdGroupMark: TextView? = null
    private var ivTopLiveAlias: ImageView? = null
    private var liveAlias: ImageView? = null
    /**
     * Created only by addAdLayout; until then every pass* call and updateView on it is a no-op.
     */
    private var adLayout: InlineAdCoverLayout? = null

    private var mAutoCard: AutoPlayCard? = null
    private var spmid: String? = null
    private var spmidFrom: String? = null
    var isFullScreen = false
    /**
     * Set by displayOnlyCover and showLivePayGuide and cleared by renderLayout; while it is set
     * and the cover is visible, notifyOuterViewVisible keeps the title hidden.
     */
    private var mIsPayGuide = false
    /**
     * Set by showPinnedTitleForNoTrySee; while true, shouldConsumeBackForTitle returns false even
     * though the title is visible.
     */
    private var noTrySeeTitlePinned = false
    /**
     * Passed to isDetailPage, which decides whether the cover is forced GONE on a detail page.
     */
    var isFirstPlay = true

    /**
     * Resolved once per instance; used for team logo size and for title and subtitle margins.
     */
    private val px80 = TvUtils.getDimensionPixelSize(DimenRes.px_80)
    private val px160 = TvUtils.getDimensionPixelSize(DimenRes.px_160)
    private val px120 = TvUtils.getDimensionPixelSize(DimenRes.px_120)
    private val px173 = TvUtils.getDimensionPixelSize(DimenRes.px_173)
    private val px20 = TvUtils.getDimensionPixelSize(DimenRes.px_20)
    private val px109 = TvUtils.getDimensionPixelSize(DimenRes.px_109)

    private var titleListener: TitleVisibleListener? = null

    /**
     * False while a hide countdown is pending: commonInit clears it and mCountDownRunnable sets
     * it. Once it is true, hiding the cover also hides the title.
     */
    private var mCountDownOver = true
    /**
     * Copied from renderLayout's showTitle; when false, toggleTitleLayoutVisible changes nothing.
     */
    private var mNeedShowTitle = true
    /**
     * Tracks the last state passed to notifyOuterViewVisible; read by isNoListShow.
     */
    private var outerViewVisible = true

    /**
     * Initializers and init blocks run in source order, so the px fields are ready here.
     * initLayout must come first because initWidgets reads mRootView.
     */
    init {
        initLayout()
        initWidgets()
    }

    /**
     * Posted by countDownHideTitleLayout. It hides the whole root only when the cover is not
     * showing. Either way it marks the countdown as over, so a later toggleCoverVisible(GONE) will
     * hide the title.
     */
    private val mCountDownRunnable: Runnable = Runnable {
        if (mCover == null || mCover!!.visibility != View.VISIBLE) {
            mRootView.visibility = View.GONE
            titleListener?.onChange(View.GONE)
            tvVipPrompt?.visibility = View.GONE
            onTitleLayoutHide()
        }
        mCountDownOver = true
    }

    /**
     * The old style has one layout. The new style picks from four, by the "detail" tag and the
     * experiment group. For example, new style, tag "detail" and group 1 or above give
     * unite_outer_top_title_layout_for_detail. initLayout passes null here, so the
     * construction-time choice uses a null card.
     */
    protected open fun getLayoutRes(card: AutoPlayCard?): Int {
        return if (BiliConfig.isNewFullScreenStyle) {
            if (isDetail()) {
                if (PlayControl186Config.isExpGroup1OrAbove(card)) LayoutRes.unite_outer_top_title_layout_for_detail
                else LayoutRes.unite_outer_title_layout_for_detail
            } else {
                if (PlayControl186Config.isExpGroup1OrAbove(card)) LayoutRes.unite_outer_title_layout_top_for_decoupling
                else LayoutRes.unite_outer_title_layout_for_decoupling
            }
        } else LayoutRes.unite_outer_title_layout
    }

    private fun initLayout() {
        // Inflated without a parent, then added as the only child after removeAllViews.
        mRootView = FrameLayout.inflate(context, getLayoutRes(null), null)
        removeAllViews()
        this.addView(mRootView)
    }

    private fun initWidgets() {
        mTitle = mRootView.findViewById(IdRes.video_title)
        liveAlias = mRootView.findViewById(IdRes.live_alias)
        topLiveAliasAndMark = mRootView.findViewById(IdRes.top_live_alias_and_mark)
        ivTopLiveAlias = mRootView.findViewById(IdRes.iv_top_live_alias)
        tvTopLiveAdGroupMark = mRootView.findViewById(IdRes.tv_top_live_ad_group_mark)
        mSubTitle = mRootView.findViewById(IdRes.subtitle)
        mTitleLayout = mRootView.findViewById(IdRes.video_title_fl)
        mCover = mRootView.findViewById(IdRes.bg_cover)
        mVsScore = mRootView.findViewById(IdRes.vs_score)
        mVsLivePayGuide = mRootView.findViewById(IdRes.vs_live_pay_guide)
        mTitleBg = mRootView.findViewById(IdRes.v_title_bg)
        mNoTrySeeEpisodeHintView = mRootView.findViewById(IdRes.ll_no_try_see_episode_hint_view)
        mNoTrySeeEpisodeHintLoading = mRootView.findViewById(IdRes.ll_no_try_see_episode_hint_loading)
        tvVipPrompt = mRootView.findViewById(IdRes.tv_vip_prompt)
        tvVipPrompt?.visibility = View.GONE
        ivAdGroupIcon = mRootView.findViewById(IdRes.iv_ad_group_icon)
        tvAdGroupMark = mRootView.findViewById(IdRes.tv_ad_group_mark)
    }

    /**
     * view is the player view. The title is shown only when that view is not VISIBLE and a title
     * is wanted. For example, a null playerView makes view?.visibility null, which is not VISIBLE,
     * so the title becomes VISIBLE when mNeedShowTitle is true.
     */
    private fun commonInit(view: View?) {
        if (mCover == null) {
            BLog.e(TAG, "renderCover error,mCover is null")
            return
        }
        // Cleared before toggleCoverVisible so that the call below cannot take its hide-title
        // branch.
        mCountDownOver = false //还原成没倒计时结束的状态
        mRootView.visibility = View.VISIBLE

        toggleCoverVisible(View.VISIBLE)

        val visible = if (!(view?.visibility == View.VISIBLE) && mNeedShowTitle) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The VIP prompt appears only for main-recommend cards whose corner mark matches this
        // exact text, for a VIP user, while this view itself is VISIBLE.
        if ((mAutoCard?.isFromMainRecommend) == true) {
            val tag = mAutoCard?.cornermark?.text //会员专享
            if (tag == "会员专享") {
                if (TvUtils.isTvVip() && visibility == View.VISIBLE) {
                    tvVipPrompt?.visibility = View.VISIBLE
                }
            }
        }
        handleTitleVisible(visible)

        // Restarted last, so every render gets a full HIDE_INTERVAL before the runnable can hide
        // the root.
        countDownHideTitleLayout()
    }

    /**
     * 启动/重置 标题栏隐藏倒计时
     */
    private fun countDownHideTitleLayout() {
        // Removing first leaves at most one pending hide on handler 0, the same handler every
        // other call in this class uses.
        HandlerThreads.remove(0, mCountDownRunnable)
        HandlerThreads.postDelayed(0, mCountDownRunnable, HIDE_INTERVAL)
    }

    /**
     * 根据卡片数据填充主标题和副标题
     * @param card 视频卡片数据
     * @param index 视频分集下标
     */
    private fun dealCardTitles(card: AutoPlayCard?, index: Int) {
        // Runs before addAdLabel so that any leading margin applied there indents the new title
        // text rather than the old one.
        setMainTitle(card, index)
        mSubTitle?.visibility = View.VISIBLE
        // The new-style subtitle is used only when some label has labelType 2 or 3, and only those
        // labels are passed; otherwise the tag list from buildTags and the ugc subtitles are used.
        if (BiliConfig.isNewFullScreenStyle && card?.labels?.firstOrNull { it.labelType == 2 || it.labelType == 3 } != null) {
            mSubTitle?.setNewStyleData(card.labels?.filter { it.labelType == 2 || it.labelType == 3 }, AutoPlayUtils.isOGV(card.cardType), card)
        } else {
            mSubTitle?.setData(buildTags(card), card?.ugcExt?.subTitles, AutoPlayUtils.isOGV(card?.cardType), AutoPlayUtils.findLabelType3(card), card)
        }
        addAdLabel(card)
    }

    //新料理添加广告标签
    private fun addAdLabel(card: AutoPlayCard?) {
        // Every mark is reset to GONE first, so a reused overlay drops marks left by the previous
        // card.
        ivAdGroupIcon?.visibility = View.GONE
        tvAdGroupMark?.visibility = View.GONE
        topLiveAliasAndMark?.visibility = View.GONE
        val adTag = card?.adExt?.adTag
        val isGdt162Ad = card?.adExt?.adSubType == "162"
        val isGdt161Ad = card?.adExt?.adSubType == "161"
        // First branch: ad cards under the 186 style, or ad subtypes "161" or "162". An icon URL
        // takes priority over text, and every path ends by setting the subtitle top margin to
        // px_12.
        if (AutoPlayUtils.isAd(card?.cardType) && (adStyleV186() || isGdt162Ad || isGdt161Ad)) {
            val url = adTag?.fullPlayIcon
            val string = adTag?.fullPlayText
            when {
                url.isNullOrEmpty().not() -> {
                    ivAdGroupIcon?.visibility = View.VISIBLE
                    // The indent is applied only after the icon loads and a post runs, so width
                    // reflects the icon as laid out at its px_42 height.
                    ivAdGroupIcon?.loadUrlWithHeight(url!!, TvUtils.getDimensionPixelSize(DimenRes.px_42), {
                        ivAdGroupIcon?.post {
                            applyTitleLeadingMargin(ivAdGroupIcon)
                        }
                    })
                    setSubTitleLp(TvUtils.getDimensionPixelSize(DimenRes.px_12))
                }
                string?.isNotEmpty() == true -> {
                    // Subtype "161" text goes into the top alias-and-mark row, which setMainTitle
                    // also uses. Any other text goes into tvAdGroupMark beside the title.
                    if (card?.adExt?.adSubType == "161") {
                        tvTopLiveAdGroupMark?.text = string
                        tvTopLiveAdGroupMark?.visibility = View.VISIBLE
                        tvAdGroupMark?.let { ViewUtil.letGone(it) }
                        topLiveAliasAndMark?.let { ViewUtil.letVisible(it) }
                        topLiveAliasAndMark?.let { v ->
                            if (ViewCompat.isLaidOut(v) && !v.isLayoutRequested) {
                                applyTitleLeadingMargin(topLiveAliasAndMark)
                            } else {
                                v.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                                    override fun onLayoutChange(
                                        v: View,
                                        left: Int,
                                        top: Int,
                                        right: Int,
                                        bottom: Int,
                                        oldLeft: Int,
                                        oldTop: Int,
                                        oldRight: Int,
                                        oldBottom: Int
                                    ) {
                                        v.removeOnLayoutChangeListener(this)
                                        applyTitleLeadingMargin(topLiveAliasAndMark)
                                    }
                                })
                            }
                        }
                    } else {
                        tvAdGroupMark?.text = string
                        tvAdGroupMark?.visibility = View.VISIBLE
                        tvAdGroupMark?.let { v ->
                            if (ViewCompat.isLaidOut(v) && !v.isLayoutRequested) {
                                applyTitleLeadingMargin(tvAdGroupMark)
                            } else {
                                v.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                                    override fun onLayoutChange(
                                        v: View,
                                        left: Int,
                                        top: Int,
                                        right: Int,
                                        bottom: Int,
                                        oldLeft: Int,
                                        oldTop: Int,
                                        oldRight: Int,
                                        oldBottom: Int
                                    ) {
                                        v.removeOnLayoutChangeListener(this)
                                        applyTitleLeadingMargin(tvAdGroupMark)
                                    }
                                })
                            }
                        }
                    }
                    setSubTitleLp(TvUtils.getDimensionPixelSize(DimenRes.px_12))
                }
                else -> {
                    setSubTitleLp(TvUtils.getDimensionPixelSize(DimenRes.px_12))
                }
            }
        } else if (AutoPlayUtils.isAd(card?.cardType) && AutoPlayUtils.isUriAd(card).not() && adStyleV160()) {
            val isGdt161Ad = card?.adExt?.adSubType == "161"
            val isGdt162Ad = card?.adExt?.adSubType == "162"
            if (isGdt161Ad || isGdt162Ad) { // 161、162 广告不显示营销标识
                setSubTitleLp(TvUtils.getDimensionPixelSize(DimenRes.px_12))
                return
            }

            val url = adTag?.fullPlayIcon
            val iconTextString = adTag?.fullPlayText
            when {
                url.isNullOrEmpty().not() -> {
                    // Index 0 places the image label ahead of the existing subtitle labels; the
                    // text travels with it.
                    mSubTitle?.addImgLabel(0, Label().also {
                        it.text = iconTextString
                        it.link = url
                    })
                    setSubTitleLp(px20)
                }
                iconTextString?.isNotEmpty() == true -> {
                    mSubTitle?.addBorderLabel(Label().also {
                        it.text = iconTextString
                        it.borderColor = "#b2eeeeee"
                        it.textColor = "#b2eeeeee"
                    })
                    setSubTitleLp(px20)
                }
                else -> {
                    setSubTitleLp(TvUtils.getDimensionPixelSize(DimenRes.px_12))
                }
            }
        } else {
            // Non-ad cards always get the default px_12 subtitle margin.
            setSubTitleLp(TvUtils.getDimensionPixelSize(DimenRes.px_12))
        }
    }

    /**
     * Keeps labels that are subtitle-type or labelType 3, in order, and maps a null text to "".
     * For example, labels [sub "A", type 1 "B", type 3 null] give ["A", ""]. A null card or null
     * labels give null.
     */
    private fun buildTags(card: AutoPlayCard?): List<String>? {
        val cacheLabels = card?.labels?.filter { it.isSubTitleType || it.labelType == 3 }
        return cacheLabels?.map {
            it.text ?: ""
        }?.toMutableList()
    }

    /**
     * Cancels any pending hide so the runnable does not change views after they are detached.
     */
    override fun detachAllViewsFromParent() {
        super.detachAllViewsFromParent()
        Log.i("Juniper", "detachAllViewsFromParent")
        HandlerThreads.remove(0, mCountDownRunnable)
    }

    /**
     * The ad layer gets the first chance, then the pay guide. Any other event returns false
     * without reaching super, so no other child receives keys through this method.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (adLayout?.dispatchKeyEvent(event) == true) {
            return true
        }
        if (mLivePayGuideView?.dispatchKeyEvent(event) == true) {
            return true
        }
        return false
    }

    /**
     * 只展示封面，隐藏标题
     */
    fun displayOnlyCover(url: String?) {
        if (mCover == null) {
            BLog.e(TAG, "displayOnlyCover error,mCover is null")
            return
        }
        mIsPayGuide = true
        toggleCoverVisible(View.VISIBLE)
        handleTitleVisible(View.GONE)
        AutoPlayUtils.dealVideoCoverWithUrl(mCover, url)
    }

    /**
     * 隐藏封面
     */
    fun fadeOutCover() {
        // Acts only when the cover is visible; through toggleCoverVisible this also hides the
        // title if the countdown has ended.
        if (mCover != null && mCover?.visibility == View.VISIBLE) {
            toggleCoverVisible(View.GONE)
            BLog.i(TAG, "fadeOutCover end")
        }
    }

    /**
     * 监听外部控制区域的显隐
     * @param visible 显隐状态
     */
    fun notifyOuterViewVisible(visible: Int) {
        // When outer controls hide during a running countdown, the title shows unless a pay-guide
        // cover is up. Once the countdown has ended, it stays hidden. Showing the outer controls
        // always hides it. For example, GONE with mCountDownOver false and mIsPayGuide false gives
        // a VISIBLE title.
        if (visible == View.GONE || visible == View.INVISIBLE) {
            if (!mCountDownOver) {
                if (mCover?.visibility == View.VISIBLE && mIsPayGuide) {
                    toggleTitleLayoutVisible(View.GONE)
                } else {
                    toggleTitleLayoutVisible(View.VISIBLE)
                }
            } else {
                toggleTitleLayoutVisible(View.GONE)
            }
        } else {
            toggleTitleLayoutVisible(View.GONE)
        }

        outerViewVisible = visible == View.VISIBLE
        adLayout?.passListVisibleChange(outerViewVisible)

        // With no list showing while this overlay is on screen, focus moves to the pay guide so it
        // can take key input.
        if (isNoListShow()) {
            liveGuideViewRequestFocus()
        }
    }

    private fun liveGuideViewRequestFocus() {
        // Focus is requested after 200 ms; if no guide view has been created, the call does
        // nothing.
        HandlerThreads.postDelayed(0, Runnable {
            mLivePayGuideView?.requestFocus()
        }, 200)
    }

    /**
     * 监听播放详情页控制面板显隐
     * @param isShow 显隐状态
     */
    fun notifyControlVisibleChanged(isShow: Boolean) {
        adLayout?.passControlVisibleChange(isShow)
    }

    /**
     * 监听播放进度变化
     * @param position 播放进度
     * @param duration 总时长
     */
    fun notifyProgressChanged(position: Int, duration: Int) {
        adLayout?.passProgressChange(position)
    }

    /**
     * Resets per-card state, optionally swaps the layout, shows the overlay and starts the
     * countdown, sets the cover, then titles, score and the ad layer, in that order.
     */
    fun renderLayout(
        autoPlayCard: AutoPlayCard?,
        playerView: View? = null,
        position: Int = 0,
        showTitle: Boolean? = true,
        spmid: String? = null,
        spmidFrom: String? = null,
    ) {
        this.spmid = spmid
        this.spmidFrom = spmidFrom
        // A null showTitle counts as false.
        this.mNeedShowTitle = showTitle == true
        this.mAutoCard = autoPlayCard
        this.mIsPayGuide = false

        // Detail pages in experiment group 1 or above re-inflate their layout on every render,
        // using this card.
        if (isDetail() && PlayControl186Config.isExpGroup1OrAbove(autoPlayCard)) {
            setupLayout(autoPlayCard)
        }

        // Sets the prompt from the same conditions commonInit uses, so it also becomes GONE when
        // they fail.
        tvVipPrompt?.let {
            it.visibility = if (this.mAutoCard?.isFromMainRecommend == true && mAutoCard?.cornermark?.text == "会员专享" && TvUtils.isTvVip() && visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
        commonInit(playerView)

        //详情页且非全屏时不设置封面
        if (!(isDetailPage(mAutoCard, isDetail(), isFirstPlay) && !isFullScreen)) {
            AutoPlayUtils.dealVideoCover(mCover, autoPlayCard, position)
        }
        if (showTitle == true) {
            dealCardTitles(autoPlayCard, position)
        }
        // Runs after the titles, because for a score card it hides the subtitle that
        // dealCardTitles has just shown.
        dealCardScore(autoPlayCard)

        // Here a null playerView counts as visible, unlike updateAdCoverLayout.
        adLayout?.updateView(autoPlayCard, playerView == null || playerView.visibility == View.VISIBLE, spmid, spmidFrom)
    }

    /**
     * With attachToRoot true, the inflater returns this view itself, so mRootView then refers to
     * this layout. The ad layer is removed and then added again after the new content, so it stays
     * on top.
     */
    private fun setupLayout(autoPlayCard: AutoPlayCard?) {
        removeAllViews()
        mRootView = LayoutInflater.from(context).inflate(getLayoutRes(autoPlayCard), this, true)
        initWidgets()
        adLayout?.let { addView(it) }
    }

    /**
     * 存在比分的时候展示比分布局
     * 主客队分别使用对应名称和比分填充
     * @param card 视频卡片数据
     */
    fun dealCardScore(card: AutoPlayCard?) {
        if (card == null) {
            return
        }

        if (card.cardType == 15 && card.esportExt?.gameType == 0) {
            mSubTitle?.visibility = View.GONE
            if (mVsScore?.parent == null) {
                mScoreContainer?.visibility = View.VISIBLE
            } else {
                mScoreContainer = mVsScore?.inflate()
            }
            inflateHomeTeam(card.esportExt?.homeTeam)
            inflateAwayTeam(card.esportExt?.awayTeam)
        } else {
            mScoreContainer?.visibility = View.GONE
        }
    }

    /**
     * A null logo becomes an empty URL at px80 square, and a null score shows as "0". Views are
     * looked up inside mScoreContainer, so nothing is set before the stub is inflated.
     */
    private fun inflateHomeTeam(team: Team?) {
        if (team == null) {
            return
        }

        val sdvHome = mScoreContainer?.findViewById<CircleImageView>(IdRes.sdv_home)
        val tvHome = mScoreContainer?.findViewById<TextView>(IdRes.tv_home_name)
        val scoreHome = mScoreContainer?.findViewById<TextView>(IdRes.tv_home_score)
        val homeUrl = ImageUrlHelper.forCustom(team.logo ?: "", px80, px80)
        TvImageLoader.get().displayImage(homeUrl, sdvHome)
        tvHome?.text = team.title
        scoreHome?.text = (team.score ?: 0).toString()
    }

    /**
     * Same as inflateHomeTeam, but for the visiting-team views.
     */
    private fun inflateAwayTeam(team: Team?) {
        if (team == null) {
            return
        }

        val sdvAway = mScoreContainer?.findViewById<CircleImageView>(IdRes.sdv_visiting)
        val tvAway = mScoreContainer?.findViewById<TextView>(IdRes.tv_visiting_name)
        val scoreAway = mScoreContainer?.findViewById<TextView>(IdRes.tv_visiting_score)
        val awayUrl = ImageUrlHelper.forCustom(team.logo ?: "", px80, px80)
        TvImageLoader.get().displayImage(awayUrl, sdvAway)
        tvAway?.text = team.title
        scoreAway?.text = (team.score ?: 0).toString()
    }

    /**
     * Assigning the title text here replaces any earlier leading-margin span. Each branch then
     * re-applies an indent only where a marker is shown.
     */
    private fun setMainTitle(card: AutoPlayCard?, position: Int) {
        mTitle?.text = AutoPlayUtils.getVideoMainTitleWithoutSplit(card, position)
        val isGdt161Ad = card?.adExt?.adSubType == "161" && AutoPlayUtils.isLiveAd(card)
        // For a "161" live ad with the live feature on, non-blank mark text uses the top
        // alias-and-mark row and hides the inline alias; addAdLabel handles that row's indent.
        // Blank text shows the inline alias and indents past it.
        if (isGdt161Ad && TvUtils.getLiveFeatureEnable()) {
            val adTag = card?.adExt?.adTag
            val text = adTag?.fullPlayText
            if (text.isNullOrBlank() == false) {
                liveAlias?.visibility = View.GONE
                topLiveAliasAndMark?.visibility = View.VISIBLE
                ivTopLiveAlias?.visibility = View.VISIBLE
            } else {
                liveAlias?.visibility = View.VISIBLE
                // 布局完成后再设置标题缩进
                liveAlias?.let { v ->
                    if (ViewCompat.isLaidOut(v) && !v.isLayoutRequested) {
                        applyTitleLeadingMargin(liveAlias)
                    } else {
                        v.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                v.removeOnLayoutChangeListener(this)
                                applyTitleLeadingMargin(liveAlias)
                            }
                        })
                    }
                }
            }
        } else {
            // Other cards show the inline alias only when the live feature is on and the card is
            // live or a live ad.
            liveAlias?.let { v ->
                val shouldShow = if (TvUtils.getLiveFeatureEnable())
                    AutoPlayUtils.isLive(card?.cardType) || AutoPlayUtils.isLiveAd(card)
                else false
                v.visibility = if (shouldShow) View.VISIBLE else View.GONE
            }
            // 布局完成后再设置标题缩进
            if (liveAlias?.visibility == View.VISIBLE) {
                liveAlias?.let { v ->
                    if (ViewCompat.isLaidOut(v) && !v.isLayoutRequested) {
                        applyTitleLeadingMargin(liveAlias)
                    } else {
                        v.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                v.removeOnLayoutChangeListener(this)
                                applyTitleLeadingMargin(liveAlias)
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Indents the title's first line by the marker's width plus px_10; later lines get 0. For
     * example, a 60 px marker and a 10 px gap give a 70 px first-line indent. The text is rebuilt
     * from its plain string, so any other spans are dropped, and an empty title is left alone.
     */
    private fun applyTitleLeadingMargin(view: View?) {
        // 标题首行缩进，为左侧标识留出位置
        val targetView = view ?: return
        val text = mTitle?.text ?: return
        val plain = text.toString()
        if (plain.isEmpty()) {
            return
        }
        val padding = targetView.width + TvUtils.getDimensionPixelSize(DimenRes.px_10)
        val ssb = SpannableStringBuilder(plain)
        ssb.setSpan(LeadingMarginSpan.Standard(padding, 0), 0, plain.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        mTitle?.text = ssb
    }

    /**
     * A layer that is already attached is reused for non-ad cards, and only its callbacks are
     * re-bound. For an ad, any attached layer is replaced. Otherwise a new layer px_700 high is
     * pinned bottom-left. Its visibility callback drives adjustTitle.
     */
    fun addAdLayout(isAd: Boolean, enableOp: (Boolean) -> Unit) {
        if (adLayout != null && this.indexOfChild(adLayout) >= 0 && !isAd) {
            adLayout?.setDependency(enableOp, { visible ->
                adjustTitle(visible)
            })
            return
        }
        if (isAd) {
            if (adLayout != null && this.indexOfChild(adLayout) >= 0) {
                this.removeView(adLayout)
            }
        }

        val layout = InlineAdCoverLayout(context)
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, TvUtils.getDimensionPixelSize(DimenRes.px_700))
        lp.gravity = Gravity.LEFT or Gravity.BOTTOM
        this.addView(layout, lp)
        layout.setDependency(enableOp, { visible ->
            adjustTitle(visible)
        })
        adLayout = layout
    }

    /**
     * Without the 160 style, the title's bottom margin is px173 while the ad layer shows and px120
     * otherwise. With it, a visible layer also indents the title by the width adjustAdMark returns
     * for the current line count, and uses px109.
     */
    fun adjustTitle(isVisible: Boolean) {
        if (!adStyleV160()) {
            setTitleLp(if (isVisible) px173 else px120)
        } else {
            if (isVisible) {
                // The non-empty check is what makes text!! below non-null.
                if (mTitle?.text.isNullOrEmpty().not()) {
                    val lineCount = mTitle?.lineCount ?: 0
                    val hintWidth = adLayout?.adjustAdMark(lineCount) ?: 0
                    val text = mTitle?.text
                    val ssb = SpannableStringBuilder(text)
                    ssb.setSpan(LeadingMarginSpan.Standard(hintWidth, 0), 0, text!!.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    mTitle?.text = ssb
                }
                setTitleLp(px109)
            } else {
                setTitleLp(px120)
            }
        }
    }

    /**
     * 单独控制顶部封面和标题区域的显隐
     */
    fun toggleCoverVisible(visible: Int) {
        if (visible == View.VISIBLE || visible == View.GONE || visible == View.INVISIBLE) {
            if (isDetailPage(mAutoCard, isDetail(), isFirstPlay) && !isFullScreen) {
                mCover?.visibility = View.GONE
            } else {
                mCover?.visibility = visible
            }
            if (mCountDownOver && (visible == View.GONE || visible == View.INVISIBLE)) {
                toggleTitleLayoutVisible(View.GONE)
                titleListener?.onChange(View.GONE)
                onTitleLayoutHide()
            }
        } else {
            BLog.i(TAG, "illegal argument,visible:$visible")
        }
    }

    /**
     * 控制顶部标题区域的显隐
     */
    private fun toggleTitleLayoutVisible(visible: Int) {
        if (visible == View.VISIBLE || visible == View.GONE || visible == View.INVISIBLE) {
            if (mNeedShowTitle) {
                handleTitleVisible(visible)
                if (visible == View.GONE) {
                    tvVipPrompt?.visibility = View.GONE
                }
            }
        } else {
            BLog.i(TAG, "illegal argument,visible:$visible")
        }
    }

    /**
     * Sets the title block and its background together, without checking mNeedShowTitle.
     */
    fun handleTitleVisible(visible: Int) {
        mTitleLayout?.visibility = visible
        mTitleBg?.visibility = visible
    }

    /**
     * Writes the margin only when it differs, so repeated renders do not request extra layouts;
     * for example, a topMargin of 12 asked for 12 again is skipped.
     */
    private fun setSubTitleLp(marginTop: Int) {
        val lp = mSubTitle?.layoutParams as? ViewGroup.MarginLayoutParams
        if (lp == null || marginTop != lp.topMargin) {
            lp?.topMargin = marginTop
            mSubTitle?.requestLayout()
        }
    }

    /**
     * Changes the title block's bottom margin only when it differs from the requested value.
     */
    private fun setTitleLp(bottomMargin: Int) {
        val lp = mTitleLayout?.layoutParams as? ViewGroup.MarginLayoutParams
        if (lp != null && bottomMargin != lp.bottomMargin) {
            lp.bottomMargin = bottomMargin
        }
    }

    /**
     * Sets the title block's bottom margin to px160 with an ad mark and px120 without. It requires
     * the block's layout params to be MarginLayoutParams.
     */
    fun setSubTitleMargin(hasAdMark: Boolean) {
        mTitleLayout?.let {
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = if (hasAdMark) px160 else px120
            it.layoutParams = lp
        }
    }

    /**
     * isShown also checks ancestors, so this is true only when the outer list is hidden and the
     * overlay is actually on screen.
     */
    fun isNoListShow(): Boolean {
        return !outerViewVisible && mRootView.isShown
    }

    /**
     * Receives VISIBLE or GONE changes of the title; only the hide paths here call it.
     */
    interface TitleVisibleListener {
        fun onChange(visible: Int)
    }

    fun setTitleVisibleListener(titleListener: TitleVisibleListener) {
        this.titleListener = titleListener
    }

    /**
     * Compares the view's tag to the string "detail"; any other tag, including null, means not a
     * detail page.
     */
    private fun isDetail(): Boolean {
        return tag == "detail"
    }

    interface IVipPayGuideService {
        fun show()
        fun hide()
        fun setUserVisibleCompat(isVisibleToUser: Boolean)
        fun release()

        val puErrorCode: Int?
    }

    /**
     * Uses isShown, so a hidden root or ancestor makes the title count as not visible.
     */
    fun isTitleVisible(): Boolean {
        return mTitleLayout?.isShown == true
    }

    /**
     * A pinned no-try-see title is not dismissed by back.
     */
    fun shouldConsumeBackForTitle(): Boolean {
        return isTitleVisible() && !noTrySeeTitlePinned
    }

    fun showNoTrySeeEpisodeHint(loading: Boolean) {
        mNoTrySeeEpisodeHintView?.visibility = View.VISIBLE
        mNoTrySeeEpisodeHintLoading?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun hideNoTrySeeEpisodeHint() {
        mNoTrySeeEpisodeHintView?.visibility = View.GONE
        mNoTrySeeEpisodeHintLoading?.visibility = View.GONE
    }

    fun hideNoTrySeeEpisodeHintLoading() {
        mNoTrySeeEpisodeHintLoading?.visibility = View.GONE
    }

    /**
     * Cancels the hide countdown so the title stays. It shows the root and hides the cover, then
     * rebuilds titles and score for the card's preloadEpIndex, ignoring mNeedShowTitle. Call
     * hidePinnedTitleForNoTrySee to release it.
     */
    fun showPinnedTitleForNoTrySee(loading: Boolean = true) {
        noTrySeeTitlePinned = true
        HandlerThreads.remove(0, mCountDownRunnable)
        ViewUtil.letVisible(mRootView)
        mCover?.let { ViewUtil.letGone(it) }
        mAutoCard?.let {
            dealCardTitles(it, it.preloadEpIndex)
            dealCardScore(it)
        }
        handleTitleVisible(View.VISIBLE)
        if (mAutoCard?.isFromMainRecommend == true && mAutoCard?.cornermark?.text == "会员专享" && TvUtils.isTvVip()) {
            tvVipPrompt?.visibility = View.VISIBLE
        }
        showNoTrySeeEpisodeHint(loading)
    }

    /**
     * Clears the pin before hideAndReset so back handling reverts at the same time the title goes.
     */
    fun hidePinnedTitleForNoTrySee() {
        noTrySeeTitlePinned = false
        hideNoTrySeeEpisodeHint()
        hideAndReset()
    }

    /**
     * Acts only while the root is VISIBLE, so the countdown is cancelled and the ad layer hears
     * passTitleHide once per shown cycle.
     */
    fun hideAndReset() {
        if (mRootView.visibility == View.VISIBLE) {
            mRootView.visibility = View.GONE
            HandlerThreads.remove(0, mCountDownRunnable)
            onTitleLayoutHide()
        }
    }

    private fun onTitleLayoutHide() {
        adLayout?.passTitleHide()
    }

    /**
     * Unlike renderLayout, a null playerView counts as not visible here.
     */
    fun updateAdCoverLayout(adItem: AutoPlayCard, playerView: View?, spmid: String?, spmidFrom: String?) {
        adLayout?.updateView(adItem, playerView?.visibility == View.VISIBLE, spmid, spmidFrom)
    }

    interface LivePayGuideCallback {
        fun show(data: GuideData?, timer: IVipPayGuideTimer?, payBtnClickListener: LivePayGuideView.PayBtnClickListener?, timeDifference: Long?)
        fun interLivePayView(): View?
        fun hide()
        fun updateCountDownUi(kickTime: Long)
        fun isFullScreenPlay(): Boolean
        fun onCountDownFinish()
    }

    /**
     * 展示直播付费引导
     */
    fun showLivePayGuide(data: GuideData?,
                         timer: IVipPayGuideTimer?,
                         payBtnClickListener: LivePayGuideView.PayBtnClickListener?,
                         timeDifference: Long?
    ) {
        val guideWindow = data?.guideWindow
        val liveExt = data?.liveExt
        if (guideWindow == null || !AutoPlayUtils.isLive(mAutoCard?.cardType) ) {
            return
        }
        mTitleBg?.visibility = View.GONE
        mTitleLayout?.visibility = View.GONE
        if (mVsLivePayGuide?.parent == null) {
            mLivePayGuideContainer?.visibility = View.VISIBLE
        } else {
            mLivePayGuideContainer = mVsLivePayGuide?.inflate()
        }
        // Looked up on every call, because the container may have only just been inflated.
        mLivePayGuideView = mLivePayGuideContainer?.findViewById(IdRes.livePayGuideView)
        guideWindow.roomId = AutoPlayUtils.getRoomID(mAutoCard)
        guideWindow.spmid = spmid
        guideWindow.spmidFrom = spmidFrom
        mLivePayGuideView?.resetDataFlag()
        mLivePayGuideView?.setData(guideWindow, liveExt, timer, payBtnClickListener, timeDifference)
        liveGuideViewRequestFocus()
        mIsPayGuide = true
    }
    /**
     * Hides only the container; mIsPayGuide stays set until the next renderLayout.
     */
    fun hideLivePayGuide() {
        mLivePayGuideContainer?.visibility = View.GONE
    }

    /**
     * 动态改变封面的的ScaleType
     */
    fun changeCoverScaleType(type: ScaleType) {
        mCover?.genericProperties?.setActualImageScaleType(type)
    }
    fun getCover(): ImageView? {
        return mCover
    }


    /**
     * Forwards to the guide view; nothing happens before showLivePayGuide has created it.
     */
    fun updateCountDownUi(kickTime: Long){
        mLivePayGuideView?.updateCountDownUi(kickTime)
    }

    companion object {
        private const val TAG = "UniteTitleCoverLayout"
        /**
         * Read once, when the companion object is first initialized.
         */
        val HIDE_INTERVAL = TvUtils.getTitleHideInterval()

        /**
         * True only for the new full-screen style, on a detail page, on first play, for UGC, class
         * or serial card types; any failed check returns false.
         */
        fun isNewStylePage(card: AutoPlayCard?, isDetail: Boolean, isFirstPlay: Boolean): Boolean {
            if (BiliConfig.isNewFullScreenStyle.not()) {
                return false
            }
            if (isDetail.not()) {
                return false
            }
            if (isFirstPlay.not()) {
                return false
            }
            val type = card?.cardType
            return AutoPlayUtils.isUGC(type) || AutoPlayUtils.isClass(type) || AutoPlayUtils.isSerial(type)
        }

        /**
         * True only when fromPage is 16, this is the first play, and the card type is serial or
         * OGV; a null card gives false.
         */
        fun isDetailOGvOrSerial(card: AutoPlayCard?, isFirstPlay: Boolean = true): Boolean {
            return if (card?.fromPage == 16) {
                val isSerialType = AutoPlayUtils.isSerial(card.cardType)
                val isOgv = AutoPlayUtils.isOGV(card.cardType)
                //有详情页时类型为OGV或serial都显示详情页
                if (!isFirstPlay) {
                    false
                } else {
                    isSerialType || isOgv
                }
            } else {
                false
            }
        }

        /**
         * 判断是否当前页是详情页
         * 注意意思是前排详情页 并非自动播放
         */
        fun isDetailPage(card: AutoPlayCard?, isDetail: Boolean, isFirstPlay: Boolean): Boolean {
            return isDetailOGvOrSerial(card, isFirstPlay) || isNewStylePage(card, isDetail, isFirstPlay)
        }
    }

}
