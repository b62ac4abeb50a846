/*
 * Shows the bar over the player with the title, category labels, a projection icon and an optional
 * esports scoreboard. bindPlayerContainer must run first: it sets the lateinit playerContainer,
 * binds DecouplingPlayerControl and finds the Activity's first-cover view. createContentView reads
 * the current params, so it depends on that call, and it inflates one of two layouts and caches
 * the child views. onWidgetShow builds the title from the current video's extra, fills the labels,
 * score and icon, and then subscribes to the top event. onWidgetDismiss unsubscribes, and
 * onRelease unbinds the service.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Team
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout

import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Acts as a PageListShowingListener so the top event can call isInTopChange and hide or show the
 * whole bar.
 */
class PlayerUniteTopFunctionWidget(context: Context) : AbsFunctionWidget(context),
    PageListShowingListener {

    /**
     * Assigned only in createContentView, so setRootViewHidden throws if it runs before the view
     * exists.
     */
    private lateinit var rootView: View
    private var titleText: TextView? = null
    private var categoryLayout: UniteCategoryLayout? = null
    private var titleLayout: LinearLayout? = null
    private var projectionIcon: ImageView? = null
    /**
     * Set only when the container's context is an Activity. When it stays null,
     * updateCardVisibility always takes the visible branch.
     */
    private var coverView: View? = null
    /**
     * Together with topEvent, this makes repeated onWidgetShow calls add the observer only once.
     * Removal then targets the same UpEvent instance even if the params have changed since.
     */
    private var observingTop = false
    private var topEvent: UpEvent? = null
    private lateinit var playerContainer: PlayerContainer
    /**
     * The stub is inflated at most once by updateEsportCard. Inflating detaches it from its
     * parent, and scoreLayout is reused after that.
     */
    private var scoreStub: ViewStub? = null
    private var scoreLayout: View? = null
    /**
     * Used as both width and height for the home and visiting team logos.
     */
    private val imageSize = TvUtils.getDimensionPixelSize(DimenRes.px_80)

    private var titleHelper: DefaultMenuParser = DefaultMenuParser()

    /**
     * Built once and returned unchanged by getFunctionWidgetConfig.
     */
    private val widgetConfig = FunctionWidgetConfig.Builder()
        .persistent(true)
        .launchType(2)
        .build()

    /**
     * Holds the bound service. It may stay null if the container has no service manager, which is
     * why later calls use ?.
     */
    private val serviceClient = PlayerServiceManager.Client<DecouplingPlayerControl>()

    /**
     * First checks that TvPlayableParams directly extends Video.PlayableParams and throws
     * IllegalArgumentException if it does not. This is a class-level check, independent of the
     * actual params. It then returns null when the current params are absent or of another type.
     */
    private fun getPlayableParams(): TvPlayableParams? {
        val directorService = playerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        return directorService.currentPlayableParamsV2 as? TvPlayableParams
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        playerContainer.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
            serviceClient
        )
        // Takes effect only if binding filled the client's service by this point.
        serviceClient.service?.setPlayerCallback(this)

        val context = playerContainer.context
        if (context is Activity) coverView = context.findViewById(R.id.common_first_cover)
    }

    override fun createContentView(context: Context): View {
        //判断是否是投屏
        val isProjection = getPlayableParams()?.isProjection ?: false
        rootView = if (isProjection && TvUtils.isProjectionNew()) {

            LayoutInflater.from(context).inflate(
                R.layout.player_projection_title_layout,
                null
            )
        } else {
            LayoutInflater.from(context).inflate(
                R.layout.player_unite_title_layout,
                null
            )
        }

        // Any id missing from the chosen layout leaves its field null, and every later use goes
        // through ?.
        titleText = rootView.findViewById(R.id.video_title)
        titleLayout = rootView.findViewById(R.id.video_title_fl)
        categoryLayout = rootView.findViewById(R.id.subtitle)
        projectionIcon = rootView.findViewById(R.id.iv_proj)
        scoreStub = rootView.findViewById(R.id.vs_score)
        return rootView
    }

    /**
     * 更新点播详情和直播预告的UI
     */
    private fun updateCardVisibility(card: AutoPlayCard?) {
        // While the first cover is shown, the title, score, labels and title background are all
        // hidden.
        if (coverView?.isShown == true) {
            titleText?.visibility = ViewStub.GONE
            scoreLayout?.visibility = View.GONE
            categoryLayout?.visibility = View.GONE
            titleLayout?.background = null
        } else {
            titleText?.visibility = ViewStub.VISIBLE
            // Can only show an already inflated scoreLayout and needs both team scores present. It
            // never inflates the stub.
            if (card?.cardType == 15) {
                if (card.esportExt?.awayTeam?.score != null && card.esportExt?.homeTeam?.score != null) {
                    scoreLayout?.visibility = View.VISIBLE
                }
            }
            categoryLayout?.visibility = View.VISIBLE
            titleLayout?.background =
                ContextCompat.getDrawable(mContext, R.drawable.unite_top_background)
        }
        // Runs after both branches, so labels stay hidden for card type 15 whether or not the
        // cover is shown.
        if (card?.cardType == 15) categoryLayout?.visibility = View.GONE
    }

    /**
     * A null team returns early and leaves the previously bound logo, name and score on screen.
     */
    private fun bindVisitingTeam(team: Team?) {
        if (team == null) return
        val visiting = scoreLayout?.findViewById<CircleImageView>(R.id.sdv_visiting)
        val visitingTeamName = scoreLayout?.findViewById<TextView>(R.id.tv_visiting_name)
        val visitingTeamScore = scoreLayout?.findViewById<TextView>(R.id.tv_visiting_score)
        TvImageLoader.get().displayImage(ImageUrlHelper.forCustom(team.logo ?: "", imageSize, imageSize), visiting)
        visitingTeamName?.text = team.title
        // A missing score is shown as "0".
        visitingTeamScore?.text = "${team.score ?: 0}"
    }

    private fun bindHomeTeam(team: Team?) {
        if (team == null) return
        val score = scoreLayout?.findViewById<CircleImageView>(R.id.sdv_home)
        val homeTeamName = scoreLayout?.findViewById<TextView>(R.id.tv_home_name)
        val homeTeamScore = scoreLayout?.findViewById<TextView>(R.id.tv_home_score)
        TvImageLoader.get().displayImage(ImageUrlHelper.forCustom(team.logo ?: "", imageSize, imageSize), score)
        homeTeamName?.text = team.title
        homeTeamScore?.text = "${team.score ?: 0}"
    }

    /**
     * Example: the first matching card inflates the stub, which detaches it. A later matching card
     * finds a null parent and only makes the existing layout visible again. Any other card hides
     * the score.
     */
    fun updateEsportCard(card: AutoPlayCard?) {
        if (card?.cardType == 15
            && card.esportExt?.gameType == 0
        ) {
            categoryLayout?.visibility = View.GONE
            if (scoreStub?.parent == null) {
                scoreLayout?.visibility = View.VISIBLE
            } else {
                scoreLayout = scoreStub?.inflate()
            }
            bindHomeTeam(card.esportExt?.homeTeam)
            bindVisitingTeam(card.esportExt?.awayTeam)
        } else {
            scoreLayout?.visibility = View.GONE
        }
    }

    /**
     * Same cast as getPlayableParams, but without the class check.
     */
    fun findTvPlayableParams() =
        playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams

    /**
     * Returns false when the current params are not TvPlayableParams.
     */
    fun isFromPageSixteen(): Boolean{
        val playableParams = findTvPlayableParams()
        return playableParams?.fromPage == 16
    }


    override fun onWidgetShow() {
        super.onWidgetShow()
        val video = playerContainer.videoPlayDirectorService?.currentVideo
        val card = video?.extra

        val title: String?
        if (card is AutoPlayCard) {
            title = if (AutoPlayUtils.isSerial(card.cardType)) {
                // Stays 0 when no entry matches, so the label falls back to episode 1.
                var index = 0
                card.playList?.firstOrNull { it.isSerialType }?.listCards?.let { listCards ->
                    for ((i, autoPlayCard) in listCards.withIndex()) {
                        if (card.autoPlay?.cidList?.get(0)?.playurlArgs?.objectId == autoPlayCard.cardId) {
                            index = i
                            break
                        }
                    }
                }
                // Example: title "A", the match found at i = 2 and suffix "B" give "A 第3集 B".
                val suffix = card.autoPlay?.cidList?.get(0)?.title ?: ""
                "${card.title} 第${index + 1}集 $suffix"
            } else if (AutoPlayUtils.isUGC(card.cardType)) {
                // For UGC cards, page 16 uses getUgcTitle and other pages use getEpisodeTitle. A
                // missing page number counts as 0.
                if(isFromPageSixteen()) {
                    titleHelper.getUgcTitle(card, getPlayableParams()?.page ?: 0)
                }else {
                    titleHelper.getEpisodeTitle(card, getPlayableParams()?.page ?: 0)
                }
            } else {
                val params = getPlayableParams()
                if(isFromPageSixteen()) {
                    titleHelper.getTitle(params)
                }else {
                    if (params?.isProjection == true) {
                        titleHelper.getTitle(getPlayableParams())
                    } else {
                        titleHelper.getTitleWithoutSplit(params)
                    }
                }
            }
            // Writes the computed title back into the params' extraInfoParam as realTitle, when
            // those exist.
            findTvPlayableParams()?.extraInfoParam?.realTitle = title
            titleText?.text = title
            // The decoupled player uses a 30px label margin and the new-style labels. The other
            // path uses an 18px margin and the classic tags plus UGC subtitles.
            if (playerContainer.playerParams.config.isDecouplingPlayer() == true) {
                (titleText?.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_120)
                    titleText?.layoutParams = this
                }
                (categoryLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_30)
                    categoryLayout?.layoutParams = this
                }

                categoryLayout?.setNewStyleData(
                    card.labels,
                    AutoPlayUtils.isOGV(card.cardType),
                    card
                )

                // Replaces the displayed serial title with getEpisodeTitle(card, 0), but realTitle
                // keeps the string computed above.
                if (AutoPlayUtils.isSerial(card.cardType))
                    titleText?.text = titleHelper.getEpisodeTitle(card, 0)

            } else {
                (titleText?.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_120)
                    titleText?.layoutParams = this
                }
                (categoryLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_18)
                    categoryLayout?.layoutParams = this
                }
                categoryLayout?.setData(
                    titleHelper.getAutoPlayTags(card),
                    card.ugcExt?.subTitles,
                    AutoPlayUtils.isOGV(card.cardType),
                    card = card
                )
            }
            // Runs after the labels are set, so a type-15, game-type-0 card ends with its labels
            // hidden and the scoreboard shown.
            updateEsportCard(card)
        } else if (card is BangumiUniformSeason) {
            // For a season, only the labels change, and the title text keeps whatever it held
            // before.
            categoryLayout?.setData(titleHelper.getSeasonTags(card))
        } else {
            // Content type 3 blanks the title. Otherwise the page title is shown.
            if (getPlayableParams()?.mProjectionContentType == 3) {
                titleText?.text = ""
            } else {
                titleText?.text = getPlayableParams()?.pageTitle
            }
        }

        titleText?.visibility = if ((titleText?.text ?: "").isNullOrEmpty()) View.GONE else View.VISIBLE
        // Hides the whole bar only when there is no title, no label children and the score stub
        // has never been inflated. Once inflated, scoreLayout is non-null, so the bar stays
        // visible even while the score is hidden.
        if ((titleText?.text ?: "").isNullOrEmpty() && categoryLayout?.childCount == 0 && scoreLayout == null
        )
            titleLayout?.visibility = View.GONE
        else
            titleLayout?.visibility = View.VISIBLE

        // Other data sources leave the projection icon's visibility as it was.
        if (playerContainer.playerParams?.playerDataSource is CommonPlayerDataSource) {
            when (((playerContainer.playerParams?.playerDataSource) as CommonPlayerDataSource).getContentType()) {
                BusinessType.TYPE_PROJECTION_UGC,
                BusinessType.TYPE_PROJECTION_PGC,
                BusinessType.TYPE_PROJECTION_PUGV,
                BusinessType.TYPE_PROJECTION_URL,
                BusinessType.TYPE_PROJECTION_LIST,
                BusinessType.TYPE_PROJECTION_LIVE,
                BusinessType.TYPE_PROJECTION_GOODS -> projectionIcon?.visibility = View.VISIBLE
                else -> projectionIcon?.visibility = ViewStub.GONE
            }
        }

        if (card is AutoPlayCard) {
            // Cards with cardFrom 4 or 6 skip updateCardVisibility, so the visibilities set above
            // stand.
            if (card.cardFrom != 4 && card.cardFrom != 6)
                updateCardVisibility(card)
        } else {
            updateCardVisibility(null)
        }

        // Runs last, so hiding the bar when the player is not at the top overrides every
        // visibility set above.
        registerTopObserver()
    }

    /**
     * Subscribes only on the first call until dismissal, but applies the current isPlayerNotInTop
     * on every call. Missing extra info leaves the bar visible.
     */
    private fun registerTopObserver() {
        val extra = getPlayableParams()?.extraInfoParam
        if (!observingTop) {
            topEvent = extra?.playerInTopListener
            topEvent?.addObserver(this)
            observingTop = true
        }
        setRootViewHidden(extra?.isPlayerNotInTop ?: false)
    }

    /**
     * Clears the flag so the next onWidgetShow subscribes again.
     */
    private fun unregisterTopObserver() {
        if (observingTop) {
            topEvent?.removeObserver(this)
            observingTop = false
        }
    }

    override fun isInTopChange(`in`: Boolean) {
        super.isInTopChange(`in`)
        // A true argument hides the bar, matching the isPlayerNotInTop value used in
        // registerTopObserver.
        setRootViewHidden(`in`)
    }


    private fun setRootViewHidden(hidden: Boolean) {
        // Uses INVISIBLE rather than GONE, so the bar keeps its space in the layout while hidden.
        rootView.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return widgetConfig
    }

    override fun getTag(): String {
        return "PlayerUniteTopFunctionWidget"
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        unregisterTopObserver()
    }

    /**
     * Releases only the service binding. Removing the top observer is left to onWidgetDismiss.
     */
    override fun onRelease() {
        playerContainer.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                DecouplingPlayerControl::class.java
            ), serviceClient
        )
    }
}
