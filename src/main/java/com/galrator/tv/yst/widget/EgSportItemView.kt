/*
 * Shows one esports match card: a layout chosen by a styleable attribute is inflated into this
 * FrameLayout, and its child views are cached. bindData shows either the special-event layout
 * (gameType 1) or the home-versus-away layout and fills it. It then calls handleState, which sets
 * the score or title line, and handleGameState, which sets the status label, its color and the
 * item title. Callers drive switchFocusState on focus changes to restyle the texts and to start or
 * stop a delayed marquee on the title. When fixed size is on, the height is enforced again on
 * every setLayoutParams call.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import bl.ColorIds
import bl.DimenIds
import bl.IdRes2
import bl.LayoutIds
import bl.StringRes2
import bl.StyleableIds
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog

class EgSportItemView : FrameLayout {
    /**
     * Read once in init from the layoutRes attribute, falling back to eg_sport_item_view.
     */
    @LayoutRes private var mLayoutRes: Int? = null
    /**
     * Any of these views is null when the chosen layout lacks its id; every use goes through ?. so
     * a missing view is just skipped.
     */
    private var mImgHome: ImageView? = null
    private var mTxHome: TextView? = null
    private var mLayoutVisit: View? = null
    private var mImgVisit: ImageView? = null
    private var mTxVisit: TextView? = null
    private var mGameState: TextView? = null
    private var mScoreTitle: TextView? = null
    private var mItemTitle: TextView? = null
    private var mSpecialGameState: TextView? = null
    private var mSpecialGameLayout: LinearLayout? = null
    private var mNoSpecialGameLayout: LinearLayout? = null
    private var mNameGameWinner: TextView? = null

    /**
     * Shows the season logo for contest status 1 and the winning team's logo for status 3.
     */
    private var mImgGameWinner: ImageView? = null

//    冠军队伍
    private var mGameWinTv: TextView? = null

    /**
     * True only when the fixedSize attribute was set; setLayoutParams reads it.
     */
    private var mFixedSize = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Values are copied out before recycle, because the TypedArray must not be read after it
        // is recycled.
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.EgSportItemView)
        mLayoutRes = ta.getResourceId(StyleableIds.EgSportItemView_layoutRes, LayoutIds.eg_sport_item_view)
        val isFixedSize = ta.getBoolean(StyleableIds.EgSportItemView_fixedSize, false)
        ta.recycle()

        // With this view as the root, inflate attaches the layout and returns the root, so view
        // below is this FrameLayout itself.
        val view = LayoutInflater.from(context).inflate(mLayoutRes!!, this)
        mImgHome = findViewById(IdRes2.img_home)
        mTxHome = findViewById(IdRes2.tx_home)
        mLayoutVisit = findViewById(IdRes2.layout_visit)
        mImgVisit = findViewById(IdRes2.img_visit)
        mTxVisit = findViewById(IdRes2.tx_visit)
        mGameState = findViewById(IdRes2.game_state)
        mScoreTitle = findViewById(IdRes2.score_title)
        mItemTitle = findViewById(IdRes2.item_title)

        mSpecialGameState = findViewById(IdRes2.special_game_state)
        mSpecialGameLayout = findViewById(IdRes2.special_game_layout)
        mNoSpecialGameLayout = findViewById(IdRes2.no_special_game_layout)
        mNameGameWinner = findViewById(IdRes2.name_game_winner)
        mImgGameWinner = findViewById(IdRes2.img_game_winner)
        mGameWinTv = findViewById(IdRes2.game_win_tv)

        //固定尺寸时覆盖布局宽高
        if (isFixedSize) {
            // Width goes on the inner layout_content child and height on this view; the
            // setLayoutParams override keeps the height when a parent later assigns new params.
            findViewById<View>(IdRes2.layout_content)?.layoutParams?.width = TvUtils.getDimensionPixelSize(DimenIds.fixed_item_width)
            view?.layoutParams?.height = TvUtils.getDimensionPixelSize(DimenIds.fixed_item_height)
            mFixedSize = true
        }
    }

    /**
     * Only the height of the incoming params is forced to fixed_item_height; width stays as the
     * caller set it.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        if (mFixedSize) params?.height = TvUtils.getDimensionPixelSize(DimenIds.fixed_item_height)
        super.setLayoutParams(params)
    }

    /**
     * Null data leaves the view unchanged. The two layouts are shown exclusively, the chosen one
     * is filled, then handleState runs for both kinds.
     */
    fun bindData(data: EgDetail?, isLeft: Boolean = false, title: String? = null) {
        if(data == null) return
        /**
         *gameType 为 1 时为特殊赛事
         */
        val isSpecialGame = data.gameType == 1

        mSpecialGameLayout?.visibility = if (isSpecialGame) View.VISIBLE else View.GONE
        mNoSpecialGameLayout?.visibility = if (isSpecialGame) View.GONE else View.VISIBLE

        if(isSpecialGame){

            // Visibility by contestStatus: for 1 the image is shown and the name and win label
            // hidden; for 2 only the name is shown; for 3 all three are shown. Any other value
            // shows image and name, hides the win label and sets no content.
            mImgGameWinner?.visibility = if (data.contestStatus == 2) View.GONE else View.VISIBLE
            mNameGameWinner?.visibility = if (data.contestStatus == 1) View.GONE else View.VISIBLE
            mGameWinTv?.visibility = if (data.contestStatus == 3) View.VISIBLE else View.GONE

            when (data.contestStatus) {
                1 -> {
                    TvImageLoader.get().displayImage(ImageUrlHelper.forEgSportItem(data.seasonLogo), mImgGameWinner)
                }
                2 -> {
                    // stime is multiplied by 1000 and passed to stampToDate as a string.
                    mNameGameWinner?.text = "已开始 " + TvUtils.stampToDate((data.stime * 1000).toString())
                }
                3 -> {
                    val winnerTeam = data.successTeam
                    mNameGameWinner?.text = winnerTeam?.title
                    TvImageLoader.get().displayImage(ImageUrlHelper.forEgSportItem(winnerTeam?.logo), mImgGameWinner)
                }
            }
        }else{
        //没有队伍信息时默认为待定
        mLayoutVisit?.visibility = View.VISIBLE

        TvImageLoader.get()
            .displayImage(ImageUrlHelper.forEgSportItem(data.homeTeam?.logo), mImgHome)
        mTxHome?.visibility = View.VISIBLE
        // A team counts as known only when it is non-null and its tid is not 0. Otherwise the run
        // branch writes 待定. Its logo is still requested above, even when the team is missing.
        data.homeTeam?.takeIf { it.tid != 0 }?.also {
            mTxHome?.text = it.title
        } ?: run {
            mTxHome?.text = "待定"
        }

        TvImageLoader.get()
            .displayImage(ImageUrlHelper.forEgSportItem(data.awayTeam?.logo), mImgVisit)
        data.awayTeam?.takeIf { it.tid != 0 }?.also {
            mTxVisit?.text = it.title
        } ?: run {
            mTxVisit?.text = "待定"
        }
        }

        handleState(data)
    }

    /**
     * For normal matches the score line shows either the not-started text or the score; for
     * special events it shows gameTitle, with its own text size.
     */
    private fun handleState(data: EgDetail) {
        val res = resources ?: return
        if (data.gameType != 1) {
            // With no modConStat the score is shown as if the match had started. A missing team
            // score becomes 0, so home 2 with no away team formats with 2 and 0.
            data.modConStat?.also {
                if (!it.isStarted) {
                    //还未开始
                    mScoreTitle?.text = res.getString(StringRes2.eg_sport_not_started)
                } else {

                    mScoreTitle?.text = String.format(res.getString(StringRes2.eg_sport_score,
                        data.homeTeam?.score ?: 0,
                        data.awayTeam?.score ?: 0))
                }
            } ?: run {
                mScoreTitle?.text = String.format(res.getString(StringRes2.eg_sport_score,
                    data.homeTeam?.score ?: 0,
                    data.awayTeam?.score ?: 0))
            }
            // Size is set in px on every bind because a reused view can switch between normal and
            // special data.
            mScoreTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                res.getDimension(DimenIds.score_title_text_size))
        } else{
            mScoreTitle?.text = data.gameTitle
            mScoreTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                res.getDimension(DimenIds.special_title_text_size))
        }

       handleGameState(data)
    }

    /**
     * Status text: 1 gives the start time followed by 开始, 2 gives 进行中, and 3 or any other value
     * gives 回放. It goes to mSpecialGameState for gameType 1, otherwise to mGameState.
     */
    private fun handleGameState(data: EgDetail) {
       if(data.gameType == 1){
           mSpecialGameState?.also {
               it.text = when (data.contestStatus) {
                   1 -> {
                       "${TvUtils.stampToDate((data.stime * 1000).toString())} 开始"
                   }
                   2 -> {
                       "进行中"
                   }
                   3 -> {
                       "回放"
                   }
                   else -> {
                       "回放"
                   }
               }
           }
           mSpecialGameState?.also {
               // Only status 3 gets course_audition_tag_bg_color; every other status uses
               // color_white_spo.
               val color = if (data.contestStatus == 3)
                   ColorIds.course_audition_tag_bg_color else ColorIds.color_white_spo
               it.setTextColor(resources.getColor(color)) }
           BLog.e("egsport","mSpecialGameState=" + mSpecialGameState?.text)
       }else{
           mGameState?.also {
               it.text = when (data.contestStatus) {
                   1 -> {
                       "${TvUtils.stampToDate((data.stime * 1000).toString())} 开始"
                   }
                   2 -> {
                       "进行中"
                   }
                   3 -> {
                       "回放"
                   }
                   else -> {
                       "回放"
                   }
               }
           }
           mGameState?.also {
               val color = if (data.contestStatus == 3)
                   ColorIds.course_audition_tag_bg_color else ColorIds.color_white_spo
               it.setTextColor(resources.getColor(color)) }
       }
        // Set for both kinds of match: game title, season title and stage joined by single spaces.
        mItemTitle?.text = data.gameTitle + " " + data.seasonTitle + " " + data.gameStage
    }

    /**
     * Kept as one instance so the same Runnable can be both posted and removed in
     * switchFocusState.
     */
    val delayMarquee = Runnable {
        mItemTitle?.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    /**
     * On focus the marquee is posted on handler 0 after 1000 ms, and isSelected is set because a
     * TextView marquee scrolls only while selected or focused. On blur the pending post is removed
     * first, so it cannot turn the marquee back on after the ellipsis reset.
     */
    fun switchFocusState(isFocused: Boolean) {
        if (isFocused) {
            //1秒后切换为跑马灯
            HandlerThreads.postDelayed(0, delayMarquee, 1000)
        } else {
            HandlerThreads.remove(0, delayMarquee)
            //去除跑马灯
            mItemTitle?.ellipsize = TextUtils.TruncateAt.END
        }
        mItemTitle?.isSelected = isFocused

        switchTvState(mItemTitle, isFocused)
        switchTvState(mTxHome, isFocused)
        switchTvState(mScoreTitle, isFocused)
        switchTvState(mTxVisit, isFocused)
        switchTvState(mGameWinTv, isFocused)
        switchTvState(mNameGameWinner, isFocused)
        // The state labels only get the style toggle, not a new color, so the status colors from
        // handleGameState stay.
        mSpecialGameState?.also { toggleStyle(it, isFocused) }
        mGameState?.also { toggleStyle(it, isFocused) }

    }

    /**
     * Toggles the font style and sets the color to color_black when focused, color_ffffff_a60
     * otherwise.
     */
    private fun switchTvState(view: TextView?, isFocused: Boolean) {
        view?.also {
            toggleStyle(it, isFocused)
        }
        view?.also { it.setTextColor(resources.getColor(if (isFocused) ColorIds.color_black else ColorIds.color_ffffff_a60)) }
    }
}
