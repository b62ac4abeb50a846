/*
 * Builds one esports match card: construction reads the styled attributes to pick a layout and a
 * portrait flag, inflates that layout into this frame and caches its child views. bindData then
 * fills the views from an EgDetail. When gameType is 1 it shows a season logo and an optional
 * winning team; otherwise it shows home and away teams. It then sets the share title and the
 * optional date, time and title block, and hands off to handleState. handleState sets the score or
 * heading text and calls handleGameState for the status label and its colour.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import bl.ColorIds
import bl.DimenIds
import bl.IdRes2
import bl.LayoutIds
import bl.StringRes2
import bl.StyleableIds
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TimeUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.egLive.EgUtils

/**
 * TV 端电竞赛事的控件Item
 */
class EGItemView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = -1,
) : FrameLayout(context, attr, defStyle) {

    /**
     * Each of these is filled once in init and stays null when the chosen layout lacks that id,
     * which is why every later access goes through a safe call.
     */
    private var mImgHome: ScalableImageView? = null
    private var mTxHome: TextView? = null
    private var mImgVisit: ScalableImageView? = null
    private var mTxVisit: TextView? = null
    private var mGameState: TextView? = null
    private var mGameDate: TextView? = null
    private var mGameTime: TextView? = null
    /**
     * Public, but bindData only writes it when isShowDetailInfo is true.
     */
    var mGameTitle: TextView? = null
    private var mScoreTitle: TextView? = null

    private var mShareTitle: TextView? = null

    private var mLayoutVisit: View? = null
    private var mGameDetail: View? = null

    /**
     * Read in init from the egLayout attribute, falling back to bl_yst_ui_widget_eg_item_layout,
     * so it is non-null by the time the non-null assertion on inflate runs.
     */
    @LayoutRes
    private var mLayoutRes: Int? = null

    init {
        init(context, attr)
    }

    private fun init(context: Context, attr: AttributeSet?) {
        // Both attributes are read before recycle, because the TypedArray must not be used after
        // it is recycled.
        val ta = context.obtainStyledAttributes(attr, StyleableIds.EGItemView)
        mLayoutRes = ta.getResourceId(StyleableIds.EGItemView_egLayout, LayoutIds.bl_yst_ui_widget_eg_item_layout)
        val isPortrait = ta.getBoolean(StyleableIds.EGItemView_isPortrait, false)
        ta.recycle()

        val inflater = LayoutInflater.from(context)
        // Inflating with this as root attaches the layout here and returns this view itself, so
        // the portrait branch below resizes the whole item.
        val view = inflater.inflate(mLayoutRes!!, this)
        mImgHome = findViewById(IdRes2.img_home)
        mTxHome = findViewById(IdRes2.tv_home)
        mLayoutVisit = findViewById(IdRes2.layout_visit)
        mImgVisit = findViewById(IdRes2.img_visit)
        mTxVisit = findViewById(IdRes2.tv_visit)
        mGameState = findViewById(IdRes2.game_state)
        mGameDetail = findViewById(IdRes2.game_detail)
        mGameDate = findViewById(IdRes2.game_date)
        mGameTime = findViewById(IdRes2.game_time)
        mGameTitle = findViewById(IdRes2.game_title)
        mScoreTitle = findViewById(IdRes2.score)
        mShareTitle = findViewById(IdRes2.share_title)

        // Portrait mode widens the guideline to bl_space_11 and sets the item height to
        // bl_space_4. The height change is posted because layout params are normally assigned only
        // once a parent adds the view, so they can still be null during construction.
        if (isPortrait) {
            findViewById<View>(IdRes2.guideline)?.layoutParams?.width =
                TvUtils.getDimensionPixelSize(DimenIds.bl_space_11)
            view?.post {
                view.layoutParams?.height = TvUtils.getDimensionPixelSize(DimenIds.bl_space_4)
                view.requestLayout()
            }
        }
    }

    /**
     * 绑定赛事信息
     */
    fun bindData(detail: EgDetail?, isShowDetailInfo: Boolean = false, shareTitle: String? = null) {
        // A null detail leaves the views showing whatever an earlier bind put there.
        if (detail == null) return
        // For gameType 1, the season logo takes the home slot and the home name is hidden. The
        // visit slot shows successTeam, or turns INVISIBLE so it keeps its space while empty.
        if (detail.gameType == 1) {
            TvImageLoader.get().displayImage(ImageUrlHelper.forEgItem(detail.seasonLogo), mImgHome)
            mTxHome?.visibility = GONE
            if (detail.successTeam != null) {
                mLayoutVisit?.visibility = VISIBLE
                TvImageLoader.get()
                    .displayImage(ImageUrlHelper.forEgItem(detail.successTeam?.logo), mImgVisit)
                if (detail.successTeam?.title.isNullOrBlank()) {
                    mTxVisit?.visibility = GONE
                } else {
                    mTxVisit?.visibility = VISIBLE
                    mTxVisit?.text = detail.successTeam?.title
                }
            } else {
                mLayoutVisit?.visibility = INVISIBLE
            }
        } else {
            // The visit slot is reset to VISIBLE because a gameType 1 bind on this same view may
            // have left it INVISIBLE.
            mLayoutVisit?.visibility = VISIBLE
            TvImageLoader.get()
                .displayImage(ImageUrlHelper.forEgItem(detail.homeTeam?.logo), mImgHome)
            mTxHome?.visibility = VISIBLE
            // A missing team or a tid of 0 shows the placeholder "待定" instead of a name. The logo
            // is still requested with whatever URL the helper builds.
            if (detail.homeTeam != null && detail.homeTeam?.tid != 0) {
                mTxHome?.text = detail.homeTeam?.title
            } else {
                mTxHome?.text = "待定"
            }
            TvImageLoader.get()
                .displayImage(ImageUrlHelper.forEgItem(detail.awayTeam?.logo), mImgVisit)
            if (detail.awayTeam != null && detail.awayTeam?.tid != 0) {
                mTxVisit?.text = detail.awayTeam?.title
            } else {
                mTxVisit?.text = "待定"
            }
        }
        if (shareTitle != null) {
            mShareTitle?.visibility = VISIBLE
            mShareTitle?.text = shareTitle
        } else {
            mShareTitle?.visibility = GONE
        }
        handleState(detail)
        if (isShowDetailInfo) {
            mGameDetail?.visibility = View.VISIBLE
            // roomStartTime is taken as seconds and turned into milliseconds. For example,
            // 1700000000 becomes 1700000000000 before formatting, while 0 hides the date and shows
            // "待定" as the time.
            if (detail.roomStartTime == 0L) {
                mGameDate?.visibility = View.GONE
                mGameTime?.text = "待定"
            } else {
                mGameDate?.visibility = View.VISIBLE
                mGameDate?.text = TimeUtils.formatDateOnlyDay(detail.roomStartTime * 1000)
                mGameTime?.text = TimeUtils.formatDateOnlyTime(detail.roomStartTime * 1000)
            }
            mGameTitle?.text = detail.fullTitle
        } else {
            mGameDetail?.visibility = View.GONE
        }
    }

    private fun handleState(detail: EgDetail) {
        val res = resources
        if (res == null) return
        if (detail.gameType != 1) {
            // A score is shown when there is no modConStat or it reports started. A home score of
            // 2 with no away team gives 2 and 0; otherwise the vs string is shown.
            if (detail.modConStat == null || detail.modConStat!!.isStarted) {
                mScoreTitle?.text = String.format(
                    res.getString(
                        StringRes2.egl_both_score,
                        detail.homeTeam?.score ?: 0,
                        detail.awayTeam?.score ?: 0
                    )
                )
            } else {
                mScoreTitle?.text = res.getString(StringRes2.egi_vs)
            }
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value from getDimension is
            // applied as-is.
            mScoreTitle?.setTextSize(0, res.getDimension(DimenIds.dp_w_48))
        } else {
            mScoreTitle?.text = detail.gameTitle
            mScoreTitle?.setTextSize(0, res.getDimension(DimenIds.dp_w_36))
        }
        handleGameState(detail)
    }

    private fun handleGameState(detail: EgDetail) {
        // With a modConStat, the label takes statMsg and its colour follows jumpTo. For jumpTo 1,
        // the text "直播中" gets color_FF5722 and any other text gets color_FF6633; jumpTo 3 gets
        // color_666666, and every other value gets color_FF6633.
        val roomStat = detail.modConStat
        if (roomStat != null) {
            mGameState?.text = roomStat.statMsg
            when (roomStat.jumpTo) {
                1 -> if (mGameState?.text == "直播中") {
                    mGameState?.setTextColor(TvUtils.getColor(ColorIds.color_FF5722))
                } else {
                    mGameState?.setTextColor(TvUtils.getColor(ColorIds.color_FF6633))
                }
                3 -> mGameState?.setTextColor(TvUtils.getColor(ColorIds.color_666666))
                else -> mGameState?.setTextColor(TvUtils.getColor(ColorIds.color_FF6633))
            }
        } else {
            // Without a modConStat, EgUtils derives the label from the start and end times and the
            // live, collection and replay fields. The same "直播中" test then picks the colour.
            mGameState?.text = EgUtils.getGameStateStr(
                detail.roomStartTime,
                detail.etime,
                detail.liveRoom,
                detail.collection,
                detail.replay
            )
            if (mGameState?.text == "直播中") {
                mGameState?.setTextColor(TvUtils.getColor(ColorIds.color_FF5722))
            } else {
                mGameState?.setTextColor(TvUtils.getColor(ColorIds.color_FF6633))
            }
        }
    }
}
