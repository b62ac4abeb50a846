/*
 * Shows a timed follow card over the player and acts on the remote's keys: Enter follows the
 * uploader or the season, and Back closes the card. bindPlayerContainer must run first, because it
 * stores the player container and binds the card and key services that the other methods use. Each
 * showing reads its FollowData from a FollowConfiguration, then fills the texts, starts a
 * countdown and registers the key listener. Every path out of the card calls stopService, which
 * asks the bound card service to dismiss; the dismiss callback then cancels the timer and releases
 * the key listener. Exposure and click events share one parameter map built from the current
 * playable.
 */
package app.core

import android.content.Context
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.facade.viewmodel.PlayerDataRepository
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.util.ChidBroadcastHelper
import com.galrator.tv.yst.video.widget.follow.FollowData

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class FollowWidget(context: Context) : AbsFunctionWidget(context), FunctionWidget {
    private lateinit var rootView: ConstraintLayout
    private lateinit var followLayout: ConstraintLayout
    private lateinit var titleText: TextView
    private lateinit var followButtonLayout: LinearLayout
    private lateinit var iconImage: BiliImageView
    private lateinit var buttonText: TextView
    private lateinit var countDownText: TextView

    /**
     * Set on each showing from the configuration; the texts, the countdown length, the click type
     * and the success toast all come from it.
     */
    private var followData: FollowData? = null

    private lateinit var playerContainer: PlayerContainer
    private lateinit var playerCoreService: IPlayerCoreService
    private var playerDataRepository: PlayerDataRepository? = null
    private var reportData: CommonData.ReportData? = null
    private lateinit var countDownTimer: CountDownTimer
    private var autoPlayCard: AutoPlayCard? = null
    private var playableParams: TvPlayableParams? = null

    /**
     * Receives the bound card service; its dismiss is how this widget closes itself.
     */
    private val serviceClient = PlayerServiceManager.Client<FollowCardWidget>()
    /**
     * Receives the bound tip service, which delivers key events to onKey once this widget is
     * registered as a listener.
     */
    private val listenerClient = PlayerServiceManager.Client<TipService>()

    /**
     * Builds the shared parameters for the click and exposure reports from the current playable
     * and autoplay card.
     */
    private fun buildReportParams(): MutableMap<String, String> {
        var contentId = 0L
        var contentType = ""
        // The content id depends on the click type: type 1 reports the video's avid as "ugc", and
        // type 2 reports the episode's epId as "ogv". Any other type keeps id 0 and an empty type.
        // For example, type 2 with epId 123 gives content_id "123" and content_type "ogv".
        when (followData?.followClickType) {
            1 -> {
                contentId = playableParams?.avid ?: 0L
                contentType = "ugc"
            }

            2 -> {
                contentId = playableParams?.epId ?: 0L
                contentType = "ogv"
            }
        }
        val map = mutableMapOf(
            "content_id" to contentId.toString(),
            "content_type" to contentType,
            "cid" to playableParams?.cid.toString(),
            "spmid" to playableParams?.spmid.toString(),
            "from_spmid" to playableParams?.fromSpmid.toString()
        )
        // Adds the ad-effect fields from the autoplay card to the same map before it is returned.
        EffectAdReportHelper.appendEffectAdParams(map, autoPlayCard, true)
        return map
    }

    // Type 1 follows the uploader, type 2 follows the season.
    private fun onFollowClick(type: Int) {
        // An unknown type only logs, but the click is still reported below.
        when (type) {
            1 -> {
                requestFollow()
            }

            2 -> {
                requestFavorite()
            }

            else -> {
                BLog.i(tag, "click type error type = $type")
            }
        }
        // Runs for every type, including the rejected ones.
        reportFollowClick()
    }

    /**
     * Sends the uploader follow request for the autoplay card's uploader. A missing card or
     * uploader sends mid 0, and missing report fields are sent as empty strings.
     */
    private fun requestFollow() {
        val outerMid = autoPlayCard?.uploader?.upMid ?: 0L
        ServiceGenerator.createService(BiliApiApiService::class.java).upFollow(
            BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            outerMid,
            402,
            reportData?.spmid ?: "",
            autoPlayCard?.cardId ?: 0L,
            reportData?.fromSpmid ?: "",
            PlayerReportUtil.getActionId(),
            PlayerReportUtil.getTrackId(playerContainer),
            PlayerReportUtil.getFollowEntity(playerContainer),
            PlayerReportUtil.getFollowEntityId(playerContainer)
        ).enqueue(object : BiliApiDataCallback<JSONObject>() {
            // The success callback updates the shared interaction state so the rest of the player
            // sees the new follow status.
            override fun onDataSuccess(data: JSONObject?) {
                val activity = mContext as? FragmentActivity
                if (activity != null) {
                    val interactionData =
                        PlayerViewModel.Companion.get(activity).interactionData ?: return
                    (if (playableParams?.isBangumi == true) {
                        if (PlayerViewModel.Companion.get(activity).tripleConnectEpCollection) {
                            interactionData.is_following = true
                        } else {
                            interactionData.pgc_is_following = true
                        }
                    } else {
                        interactionData.is_following = true
                    })
                    // Writes the changed object back through the view model's setter rather than
                    // leaving the field change in place.
                    PlayerViewModel.Companion.get(activity).interactionData = interactionData
                }
                // Uses the server-configured toast text when FollowData has one, and the built-in
                // text otherwise.
                TvToastHelper.showToastShort(
                    FoundationAlias.getFapp(), followData?.toast
                        ?: "关注成功～喵～保存至默认分组"
                )
            }

            override fun onError(t: Throwable?) {
                TvToastHelper.showToastShort(FoundationAlias.getFapp(), "关注失败")
            }
        })
    }

    /**
     * Adds the current season to the user's followed list.
     */
    private fun requestFavorite() {
        // The id comes from the current video's extra. A season object gives its seasonId, and an
        // autoplay card gives its cardId as text.
        val seasonId: String? =
            playerContainer.videoPlayDirectorService.currentVideo?.extra.let {
                // Because let is inline, this return leaves requestFavorite itself. Any other
                // extra, including null, sends no request and shows no toast.
                when (it) {
                    is BangumiUniformSeason -> it.seasonId
                    is AutoPlayCard -> it.cardId.toString()
                    else -> return
                }
            }
        ServiceGenerator.createService(BiliApiApiService::class.java).favorite(
            BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            seasonId.toString()
        ).enqueue(object : BiliApiCallback<BangumiApiResponse<JSONObject?>>() {
            override fun onSuccess(response: BangumiApiResponse<JSONObject?>?) {
                // The shared flag is updated only when the live data currently holds an
                // InteractionDolby value.
                val data = InteractionDolbyLiveData.getInstance()?.value as? InteractionDolby
                if (data != null) {
                    data.pgc_is_following = true
                    InteractionDolbyLiveData.getInstance()?.setValue(data)
                }
                TvToastHelper.showToastShort(
                    FoundationAlias.getFapp(), followData?.toast
                        ?: "追番/追剧成功～"
                )
                // Passes the response result on to the broadcast helper after the toast is shown.
                ChidBroadcastHelper.handleFavouriteBroadcast(response?.result)
            }

            override fun onError(t: Throwable?) {
                TvToastHelper.showToastShort(FoundationAlias.getFapp(), "追番/追剧失败")
            }
        })

    }

    /**
     * Reports one click with the same parameters that the exposure report uses.
     */
    private fun reportFollowClick() {
        NeuronReportHelper.reportClick(
            "ott-platform.fullscreen-play.follow-after-sanlian.0.click",
            buildReportParams()
        )
    }

    /**
     * Called once per showing, from onWidgetShow.
     */
    private fun reportFollowExposure() {
        NeuronReportHelper.reportExposure(
            "ott-platform.fullscreen-play.follow-after-sanlian.0.show",
            buildReportParams()
        )
    }

    /**
     * Does nothing when no FollowData is set, so that showing gets no text and no timer.
     */
    private fun startCountDown() {
        followData?.let { data ->
            titleText.text = data.title
            buttonText.text = data.buttonText
            // The duration is in seconds and defaults to 10 when FollowData gives none.
            val dur = data.duration ?: 10
            // Ticks once per second over the whole duration; for example, a duration of 5 runs for
            // 5000 ms.
            countDownTimer = object : CountDownTimer(1000L * dur, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division rounds the remaining time down, so a tick with 2,400 ms
                    // left shows "2s".
                    countDownText.text = "${
                        millisUntilFinished / 1000

                    }s后消失，按【返回键】关闭"
                }

                // When the time runs out, the card closes through the same path that Back uses.
                override fun onFinish() {
                    stopService()
                }
            }
            countDownTimer.start()
        }
    }

    /**
     * Handles keys only while the card layout is visible, and returns false to let other listeners
     * see every other key.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Actions other than down and up, such as ACTION_MULTIPLE, are passed on untouched.
        if (followLayout.visibility != View.VISIBLE || event.action !in listOf(
                KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP
            )
        ) return false
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                // The down press is consumed but not acted on, so each press triggers the action
                // exactly once, on release.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    return true
                }
                stopService()
                true
            }

            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    return true
                }
                // A missing FollowData passes type 0, which only logs an error and reports the
                // click.
                onFollowClick(followData?.followClickType ?: 0)
                // Closes the card right after sending the request, so the result appears only as a
                // toast.
                stopService()
                true
            }

            else -> false
        }
    }

    /**
     * Binds both services here. onRelease unbinds them, and onWidgetDismiss unbinds only the card
     * service.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        this.playerCoreService = playerContainer.playerCoreService
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                FollowCardWidget::class.java
            ), serviceClient
        )
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                TipService::class.java
            ), listenerClient
        )
        // The report data is taken only when the data source is a CommonPlayerDataSource;
        // otherwise it stays null and requestFollow sends empty spmids.
        reportData = (playerContainer.videoPlayDirectorService.playerDataSource as? CommonPlayerDataSource)?.reportData
        (mContext as? FragmentActivity)?.let {
            playerDataRepository = PlayerViewModel.Companion.get(it).playerDataRepository
        }
        // Both values are read again in onWidgetShow, because the current video can change between
        // binding and showing.
        autoPlayCard =
            playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
        playableParams =
            playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
    }

    /**
     * Inflates the layout without a parent and keeps references to the child views that the
     * countdown fills in.
     */
    override fun createContentView(context: Context): View {
        rootView = LayoutInflater.from(context).inflate(
            R.layout.layout_follow_widget, null
        ) as ConstraintLayout
        followLayout = rootView.findViewById(R.id.follow_layout)
        titleText = rootView.findViewById(R.id.follow_title)
        followButtonLayout = rootView.findViewById(R.id.follow_btn_layout)
        iconImage = rootView.findViewById(R.id.follow_icon)
        buttonText = rootView.findViewById(R.id.follow_text)
        countDownText = rootView.findViewById(R.id.count_down)
        return rootView
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        val builder = FunctionWidgetConfig.Builder()
        builder.persistent(true)
        builder.launchType(16)
        builder.setPriority(4)
        builder.setChronosLevel(0)
        return builder.build()
    }

    /**
     * Closes the card first, then unbinds both services that bindPlayerContainer bound.
     */
    override fun onRelease() {
        stopService()
        playerContainer.playerServiceManager.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                FollowCardWidget::class.java
            ), serviceClient
        )
        playerContainer.playerServiceManager.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                TipService::class.java
            ), listenerClient
        )
    }

    /**
     * Undoes what onWidgetShow set up: the card service binding, the key listener and the running
     * timer.
     */
    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        playerContainer.playerServiceManager.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                FollowCardWidget::class.java
            ),
            serviceClient
        )
        // Removing the listener stops hidden key presses from reaching onKey; the tip service
        // itself stays bound.
        listenerClient.getService()?.removeKeyListener(this)
        // Cancelling here stops a timer from a showing that has already closed from calling
        // stopService again.
        countDownTimer.cancel()
    }

    override fun onWidgetShow(configuration: AbsFunctionWidget.Configuration?) {
        super.onWidgetShow(configuration)
        // The card service is unbound in onWidgetDismiss, so bind it again for this showing.
        if (serviceClient.getService() == null) {
            playerContainer.playerServiceManager.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    FollowCardWidget::class.java
                ), serviceClient
            )
        }
        // Only a FollowConfiguration sets new data and starts the countdown. Any other
        // configuration keeps the previous FollowData.
        if (configuration is FollowConfiguration) {
            followData = configuration.followData
            startCountDown()
        }
        // From this point, remote keys reach onKey until the card is dismissed.
        listenerClient.getService()?.addKeyListener(this)
        autoPlayCard =
            playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
        playableParams =
            playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        // The exposure is reported on every showing, after the playable has been refreshed so the
        // report uses current ids.
        reportFollowExposure()
    }

    override fun getTag(): String
        = "FollowWidget"

    /**
     * Dismisses through the card service; does nothing when that service is not bound.
     */
    fun stopService() {
        serviceClient.getService()?.dismiss()
    }

    class FollowConfiguration(val followData: FollowData) : AbsFunctionWidget.Configuration() {
        /**
         * Always returns true, so every configuration counts as different from any other.
         */
        override fun different(other: AbsFunctionWidget.Configuration): Boolean {
            return true
        }
    }
}
