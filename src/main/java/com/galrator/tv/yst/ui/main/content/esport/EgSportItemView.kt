/*
 * A FrameLayout card that shows one EgDetail match and restyles itself on focus changes. init
 * inflates a layout chosen by a styled attribute and caches its child views by id. bindData
 * switches on gameType: 1 shows the single-winner layout, and any other value shows the
 * home-versus-visiting layout. It then calls handleState, which sets the score or title text and
 * size and passes on to handleGameState for the status label and item title. Children may be
 * absent from a custom layout, so view references are nullable and text and visibility writes use
 * safe calls. The delayMarquee runnable is shared with the handler queue: it is posted when focus
 * is gained and removed when it is lost.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.core.Colors
import app.core.Dimens
import app.core.Ids
import app.core.Layouts
import app.core.Strings
import app.core.Styleables
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog

class EgSportItemView : FrameLayout {
    private var mLayoutVisit: View? = null
    private var mImgHome: ImageView? = null
    private var mTxHome: TextView? = null
    private var mImgVisit: ImageView? = null
    private var mTxVisit: TextView? = null
    private var mScoreTitle: TextView? = null
    private var mItemTitle: TextView? = null
    private var mGameState: TextView? = null
    private var mGameWinTv: TextView? = null
    private var mNameGameWinner: TextView? = null
    private var mImgGameWinner: ImageView? = null
    private var mSpecialGameState: TextView? = null
    private var mSpecialGameLayout: LinearLayout? = null
    private var mNoSpecialGameLayout: LinearLayout? = null

    @LayoutRes
    private var mLayoutRes: Int? = null

    /**
     * Switches the title to marquee scrolling. It is posted with a one-second delay when focus is
     * gained, so the title scrolls only after the card has held focus for that long.
     */
    val delayMarquee: Runnable = Runnable {
        mItemTitle?.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    /**
     * Both shorter constructors delegate here, so init runs once per instance; the two-argument
     * form passes -1 as defStyleAttr.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Reads viewLayout, falling back to item_egsport_layout, and the detailCard flag, recycling
     * the TypedArray before inflating. Inflating into this view makes the children descendants, so
     * findViewById can reach them.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, Styleables.EgItemView)

        mLayoutRes = typedArray.getResourceId(
            Styleables.EgItemView_viewLayout,
            Layouts.item_egsport_layout
        )
        val detailCard = typedArray.getBoolean(
            Styleables.EgItemView_detailCard,
            false
        )
        typedArray.recycle()
        val inflater = LayoutInflater.from(context)
        val inflate = inflater.inflate(mLayoutRes!!, this)
        mImgHome = findViewById(Ids.img_game_home)
        mTxHome = findViewById(Ids.name_game_home)
        mLayoutVisit = findViewById(Ids.game_visit)
        mImgVisit = findViewById(Ids.img_game_visit)
        mTxVisit = findViewById(Ids.name_game_visit)
        mGameState = findViewById(Ids.game_state)
        mScoreTitle = findViewById(Ids.score_title)
        mItemTitle = findViewById(Ids.item_title)
        mSpecialGameState = findViewById(Ids.spacial_game_state)
        mSpecialGameLayout = findViewById(Ids.special_game)
        mNoSpecialGameLayout = findViewById(Ids.no_special_game)
        mNameGameWinner = findViewById(Ids.name_game_winner)
        mImgGameWinner = findViewById(Ids.img_game_winner)
        mGameWinTv = findViewById(Ids.game_win)
        // Detail cards widen the score area to px_140 and set the card height to px_233.
        if (detailCard) {
            findViewById<View>(Ids.game_score)?.layoutParams?.width =
                TvUtils.getDimensionPixelSize(
                    Dimens.px_140
                )
            // With a root given, inflate attaches the layout and returns that root, so this
            // resizes the card itself. Its layoutParams stay null until a parent assigns them, and
            // in that case the height change is skipped.
            inflate?.layoutParams?.height =
                TvUtils.getDimensionPixelSize(Dimens.px_233)
        }
    }

    /**
     * If resources is null, nothing is updated, including the status label. Otherwise gameType 1
     * shows the game title at px_28, and other types show a versus label or the two scores at
     * px_48.
     */
    private fun handleState(item: EgDetail) {
        val resources = resources ?: return
        if (item.gameType != 1) {
            val modConStat = item.modConStat
            // A null modConStat falls through to the score branch, so scores show even before the
            // start, and a missing team score counts as 0.
            if (modConStat != null && !modConStat.isStarted()) {
                mScoreTitle?.text = resources.getString(Strings.vs)
            } else {
                mScoreTitle?.text = String.format(
                    resources.getString(
                        Strings.egtab_score,
                        item.homeTeam?.score ?: 0,
                        item.awayTeam?.score ?: 0
                    )
                )
            }
            mScoreTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(Dimens.px_48)
            )
        } else {
            mScoreTitle?.text = item.gameTitle
            mScoreTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(Dimens.px_28)
            )
        }
        handleGameState(item)
    }

    /**
     * contestStatus 1 shows the start time plus a suffix, 2 shows an in-progress label, and any
     * other value shows the replay label. Only 3 is dimmed to grey_40, so an unknown status reads
     * as replay but stays grey_white. gameType decides whether the special label or the regular
     * label receives the text.
     */
    private fun handleGameState(item: EgDetail) {
        val resources = resources
        val gameState = item.contestStatus
        val gameType = item.gameType
        if (gameType == 1) {
            val stateView = mSpecialGameState
            if (stateView != null) {
                stateView.text = if (gameState == 1) {
                    // stime is in seconds, and multiplying gives milliseconds for stampToDate,
                    // e.g. 1600 becomes "1600000".
                    TvUtils.stampToDate((item.stime * 1000).toString()) + " 开始"
                } else if (gameState == 2) {
                    "进行中"
                } else {
                    "回放"
                }
            }
            mSpecialGameState?.setTextColor(
                resources.getColor(
                    if (gameState == 3) Colors.grey_40 else Colors.grey_white
                )
            )
            BLog.e("egsport", "mSpecialGameState=${mSpecialGameState?.text}")
        } else {
            mGameState?.text = if (gameState == 1) {
                TvUtils.stampToDate((item.stime * 1000).toString()) + " 开始"
            } else if (gameState == 2) {
                "进行中"
            } else {
                "回放"
            }
            mGameState?.setTextColor(
                resources.getColor(
                    if (gameState == 3) Colors.grey_40 else Colors.grey_white
                )
            )
        }
        mItemTitle?.text = "${item.gameTitle} ${item.seasonTitle} ${item.gameStage}"
    }

    /**
     * On focus, the marquee switch is posted on handler 0 after 1000 ms. On blur, any pending post
     * is removed before END ellipsizing is restored, so a late runnable cannot reapply marquee.
     */
    fun switchFocusState(hasFocus: Boolean) {
        if (hasFocus) {
            HandlerThreads.postDelayed(0, delayMarquee, 1000L)
        } else {
            HandlerThreads.remove(0, delayMarquee)
            mItemTitle?.ellipsize = TextUtils.TruncateAt.END
        }
        // A TextView runs its marquee only while selected, so selection follows focus.
        mItemTitle?.isSelected = hasFocus
        switchTvState(mItemTitle, hasFocus)
        switchTvState(mTxHome, hasFocus)
        switchTvState(mScoreTitle, hasFocus)
        switchTvState(mTxVisit, hasFocus)
        switchTvState(mGameWinTv, hasFocus)
        switchTvState(mNameGameWinner, hasFocus)
        // The two status labels only toggle their style and keep the colour set by
        // handleGameState, while the texts above also switch between white and white_70.
        mSpecialGameState?.toggleStyle(hasFocus)
        mGameState?.toggleStyle(hasFocus)
    }

    private fun switchTvState(tv: TextView?, state: Boolean) {
        tv?.toggleStyle(state)
        tv?.setTextColor(
            resources.getColor(
                if (state) Colors.white else Colors.white_70
            )
        )
    }

    fun bindData(
        item: EgDetail?,
        selected: Boolean = false,
        gradientColor: String? = null
    ) {
        // A null item leaves all views as they were, so a reused card keeps its previous content.
        if (item == null) return
        val gameType = item!!.gameType
        val isSpecial = gameType == 1
        mSpecialGameLayout?.visibility = if (isSpecial) View.VISIBLE else View.GONE
        mNoSpecialGameLayout?.visibility = if (isSpecial) View.GONE else View.VISIBLE
        // contestStatus picks the winner views. With 1, only the image shows (season logo). With
        // 2, only the name shows (the started-at time). With 3, image, name and win label show
        // with the winning team. Any other value shows image and name without setting their
        // content.
        if (isSpecial) {
            mImgGameWinner?.visibility = if (item!!.contestStatus == 2) View.GONE else View.VISIBLE
            mNameGameWinner?.visibility = if (item!!.contestStatus == 1) View.GONE else View.VISIBLE
            mGameWinTv?.visibility = if (item!!.contestStatus == 3) View.VISIBLE else View.GONE
            when (item!!.contestStatus) {
                1 -> {
                    val url = ImageUrlHelper.forEgSportItem(item!!.seasonLogo)
                    TvImageLoader.get().displayImage(url, mImgGameWinner)
                }
                3 -> {
                    mNameGameWinner?.text = item!!.successTeam?.title
                    val url = ImageUrlHelper.forEgSportItem(item!!.successTeam?.logo)
                    TvImageLoader.get()
                        .displayImage(url, mImgGameWinner)
                }
                2 -> {
                    mNameGameWinner?.text =
                        "已开始 ${TvUtils.stampToDate((item!!.stime * 1000).toString())}"
                }
            }
        } else {
            // The visiting group is forced visible, and both team logos load through
            // ImageUrlHelper.
            mLayoutVisit?.visibility = View.VISIBLE
            val cover = ImageUrlHelper.forEgSportItem(item!!.homeTeam?.logo)
            TvImageLoader.get().displayImage(cover, mImgHome)
            mTxHome?.visibility = View.VISIBLE
            // ?: binds tighter than ==, so this reads (tid ?: 0) == 0: a missing team or a tid of
            // 0 gets the placeholder text instead of a title.
            if (item!!.homeTeam?.tid ?: 0 == 0) {
                mTxHome?.text = "待定"
            } else {
                mTxHome?.text = item!!.homeTeam?.title
            }
            val cover1 = ImageUrlHelper.forEgSportItem(item!!.awayTeam?.logo)
            TvImageLoader.get().displayImage(cover1, mImgVisit)
            if (item!!.awayTeam?.tid ?: 0 == 0) {
                mTxVisit?.text = "待定"
            } else {
                mTxVisit?.text = item!!.awayTeam?.title
            }
        }
        // handleState runs last for both layouts, since the score title and status label also
        // depend on gameType.
        handleState(item)
    }
}
