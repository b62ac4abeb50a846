/*
 * A FrameLayout that inflates a match-item layout into itself and fills it from an EgDetail. The
 * constructor reads a layout resource and a card flag from styled attributes, inflates the layout,
 * and caches its child views. bindData then sets the logos, names and the optional share and
 * detail sections. After that it calls handleState, which sets the centre score or title text and
 * then calls handleGameState to set the status label and its colour. Every child lookup may be
 * null, so a layout without a given id simply skips that part, and in card mode the view's height
 * is pinned by the setLayoutParams override.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import app.core.DimenRes5
import app.core.ColorRes2
import app.core.IdRes6
import app.core.LayoutIds
import app.core.StringResources3
import app.core.Styleables
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TimeUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.ScalableImageView

class EGItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is the layout inflated in init; it falls back to item_eg_game when the attribute is
     * absent.
     */
    @LayoutRes
    private var mLayoutRes: Int? = null
    private var mImgHome: ScalableImageView? = null
    private var mTxHome: TextView? = null
    private var mLayoutVisit: View? = null
    private var mImgVisit: ScalableImageView? = null
    private var mTxVisit: TextView? = null
    private var mGameState: TextView? = null
    private var mGameDetail: View? = null
    private var mGameDate: TextView? = null
    private var mGameTime: TextView? = null
    /**
     * This field is public, unlike the other view references, so code outside the class can reach
     * the title view.
     */
    var mGameTitle: TextView? = null
    private var mScoreTitle: TextView? = null
    private var mShareTitle: TextView? = null
    /**
     * Holds the detailCard attribute, kept so setLayoutParams can reapply the fixed card height
     * after construction.
     */
    private var mIsCard = false

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.EgItemView)
        mLayoutRes = typedArray.getResourceId(Styleables.EgItemView_viewLayout, LayoutIds.item_eg_game)
        val isCard = typedArray.getBoolean(Styleables.EgItemView_detailCard, false)
        mIsCard = isCard
        typedArray.recycle()
        val li = LayoutInflater.from(context)
        // Inflating with this view as root attaches the children and returns this view itself, so
        // the lookups below search inside this FrameLayout.
        val layout = li.inflate(mLayoutRes!!, this)
        mImgHome = layout.findViewById(IdRes6.img_game_home)
        mTxHome = layout.findViewById(IdRes6.name_game_home)
        mLayoutVisit = layout.findViewById(IdRes6.game_visit)
        mImgVisit = layout.findViewById(IdRes6.img_game_visit)
        mTxVisit = layout.findViewById(IdRes6.name_game_visit)
        mGameState = layout.findViewById(IdRes6.game_state)
        mGameDetail = layout.findViewById(IdRes6.eg_game_detail)
        mGameDate = layout.findViewById(IdRes6.game_date)
        mGameTime = layout.findViewById(IdRes6.game_time)
        mGameTitle = layout.findViewById(IdRes6.game_title)
        mScoreTitle = layout.findViewById(IdRes6.score_title)
        mShareTitle = layout.findViewById(IdRes6.share_title)
        // Card mode narrows the score view to px_140; the height set here only takes effect if
        // params already exist, and later assignments are covered by setLayoutParams.
        if (isCard) {
            val score = layout.findViewById<View>(IdRes6.game_score)
            score?.layoutParams?.width = TvUtils.getDimensionPixelSize(DimenRes5.px_140)
            layout.layoutParams?.height = TvUtils.getDimensionPixelSize(DimenRes5.px_233)
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // This replaces whatever height the parent supplies, so a card always lays out at px_233
        // tall.
        if (mIsCard) params?.height = TvUtils.getDimensionPixelSize(DimenRes5.px_233)
        super.setLayoutParams(params)
    }

    fun bindData(
        detail: EgDetail?,
        showDetail: Boolean = false,
        shareTitle: String? = null
    ) {
        // A null detail returns before any view is touched, so a reused view keeps the previous
        // item's content.
        detail ?: return
        // gameType 1 shows the season logo in the home slot with no name, and shows successTeam in
        // the visit slot or makes it INVISIBLE (keeping its space) when there is none; every other
        // type shows both teams.
        if (detail.gameType == 1) {
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forEgItem(detail.seasonLogo),
                mImgHome
            )
            mTxHome?.isVisible = false
            if (detail.successTeam != null) {
                mLayoutVisit?.visibility = View.VISIBLE
                TvImageLoader.get()
                    .displayImage(ImageUrlHelper.forEgItem(detail.successTeam?.logo), mImgVisit)
                if (detail.successTeam?.title.isNullOrBlank()) {
                    mTxVisit?.isVisible = false
                } else {
                    mTxVisit?.visibility = View.VISIBLE
                    mTxVisit?.text = detail.successTeam?.title
                }
            } else {
                mLayoutVisit?.visibility = View.INVISIBLE
            }
        } else {
            mLayoutVisit?.visibility = View.VISIBLE
            TvImageLoader.get()
                .displayImage(ImageUrlHelper.forEgItem(detail.homeTeam?.logo), mImgHome)
            mTxHome?.visibility = View.VISIBLE
            val homeTeam = detail.homeTeam
            // A missing team or a tid of 0 shows the fixed placeholder text instead of a title,
            // and the away team follows the same rule below.
            if (homeTeam == null || homeTeam.tid == 0) mTxHome?.text = "待定" else mTxHome?.text = homeTeam.title
            TvImageLoader.get()
                .displayImage(ImageUrlHelper.forEgItem(detail.awayTeam?.logo), mImgVisit)
            val awayTeam = detail.awayTeam
            if (awayTeam == null || awayTeam.tid == 0) mTxVisit?.text = "待定" else mTxVisit?.text = awayTeam.title
        }
        // The share title is shown whenever a non-null string is passed, including an empty one.
        if (shareTitle != null) {
            mShareTitle?.visibility = View.VISIBLE
            mShareTitle?.text = shareTitle
        } else {
            mShareTitle?.visibility = View.GONE
        }
        // This runs after the team views are set; it overwrites the score text and also refreshes
        // the status label.
        handleState(detail)
        if (showDetail) {
            mGameDetail?.visibility = View.VISIBLE
            // A roomStartTime of 0 is treated as no start time, so the date is hidden and the time
            // shows the placeholder; any other value is multiplied by 1000 before both formatters.
            if (detail.roomStartTime == 0L) {
                mGameDate?.visibility = View.GONE
                mGameTime?.text = "待定"
            } else {
                mGameDate?.visibility = View.VISIBLE
                mGameDate?.text = TimeUtils.formatDateOnlyDay(detail.roomStartTime * 1000)
                mGameTime?.text = TimeUtils.formatDateOnlyTime(detail.roomStartTime * 1000)
            }
            mGameTitle?.text = detail.fullTitle
        } else mGameDetail?.visibility = View.GONE
    }

    private fun handleState(detail: EgDetail) {
        val res = resources ?: return
        // For types other than 1, a score is shown unless modConStat exists and reports not
        // started, which shows the vs string instead. Missing scores count as 0, so a null home
        // team and an away score of 2 format egtab_score with 0 and 2.
        if (detail.gameType != 1) {
            if (detail.modConStat != null) {
                if (detail.modConStat!!.isStarted().not()) {
                    mScoreTitle?.text = res.getString(StringResources3.vs)
                } else {
                    val score = res.getString(
                        StringResources3.egtab_score,
                        detail.homeTeam?.score ?: 0,
                        detail.awayTeam?.score ?: 0
                    )
                    mScoreTitle?.text = String.format(score)
                }
            } else {
                val score = res.getString(
                    StringResources3.egtab_score,
                    detail.homeTeam?.score ?: 0,
                    detail.awayTeam?.score ?: 0
                )
                mScoreTitle?.text = String.format(score)
            }
            // Score text uses the larger px_48 size, while the gameTitle shown for gameType 1 uses
            // px_28.
            mScoreTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                res.getDimension(DimenRes5.px_48)
            )
        } else {
            mScoreTitle?.text = detail.gameTitle
            mScoreTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                res.getDimension(DimenRes5.px_28)
            )
        }
        handleGameState(detail)
    }

    private fun handleGameState(detail: EgDetail) {
        // With modConStat present, statMsg is shown and jumpTo picks the colour: 3 uses the
        // forecast colour, and 1 uses the living colour only when the text equals the fixed live
        // literal. Every other case uses white_text_50.
        if (detail.modConStat != null) {
            mGameState?.text = detail.modConStat!!.statMsg
            when (detail.modConStat!!.jumpTo) {
                3 -> mGameState?.setTextColor(TvUtils.getColor(ColorRes2.color_text_forecast))
                1 -> if (mGameState?.text == "直播中") {
                    mGameState?.setTextColor(TvUtils.getColor(ColorRes2.color_text_living))
                } else mGameState?.setTextColor(TvUtils.getColor(ColorRes2.white_text_50))
                else -> mGameState?.setTextColor(TvUtils.getColor(ColorRes2.white_text_50))
            }
        } else {
            // Without modConStat, the text comes from EgUtils.getGameStateStr using the start and
            // end times plus the live room, collection and replay fields. The colour follows the
            // same live-literal comparison.
            mGameState?.text = EgUtils.getGameStateStr(
                detail.roomStartTime, detail.etime, detail.liveRoom, detail.collection, detail.replay
            )
            if (mGameState?.text == "直播中") {
                mGameState?.setTextColor(TvUtils.getColor(ColorRes2.color_text_living))
            } else mGameState?.setTextColor(TvUtils.getColor(ColorRes2.white_text_50))
        }

    }
}
