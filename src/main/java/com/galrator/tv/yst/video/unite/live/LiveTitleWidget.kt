/*
 * Shows the current live autoplay card's cover, title, labels, popularity text and jump image as a
 * player overlay, and opens the live square when a confirm key is released. Card data arrives
 * through onConfigurationChanged and is drawn by updateCard. Popularity text can later be replaced
 * by broadcasts that reach setUpTopWidget. onWidgetShow registers the broadcast receiver and the
 * key listener, and onWidgetDismiss and onRelease undo them. bindPlayerContainer must run before
 * the other callbacks, because they all read mPlayerContainer.
 */
package com.galrator.tv.yst.video.unite.live

import android.content.Context
import android.content.IntentFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.core.IdRes
import app.core.KeyEventService
import app.core.LayoutRes
import app.core.PrioritizedKeyHandler
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.eg.EgBroadcastTopPeople
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.jump.LiveJumpHelper
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.egLive.TopPeopleSumReceiver
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.getLiveRecommendJumpSpmid
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class LiveTitleWidget(context: Context) : AbsFunctionWidget(context), AdapterListener, PrioritizedKeyHandler,
    PageListShowingListener, TopPeopleSumReceiver.ItopPeopleSumReceiver {

    override fun getTag(): String = "LiveTitleWidget"

    private lateinit var mPlayerContainer: PlayerContainer

    private lateinit var cover: BiliImageView
    private lateinit var videoTitle: TextView
    private lateinit var subTitle: UniteCategoryLayout

    private lateinit var tvLiveHot: TextView
    private lateinit var liveHotDivider: View
    private lateinit var liveJumpImg: BiliImageView

    /**
     * The receiver holds this widget only through a WeakReference, so registering it does not by
     * itself keep the widget reachable. setUpTopWidget is this widget's side of the receiver's
     * interface.
     */
    private val topPeopleSumReceiver = TopPeopleSumReceiver(WeakReference(this))

    /**
     * Both dismiss and release call unregisterTopPeopleReceiver, and Android throws
     * IllegalArgumentException when an unregistered receiver is unregistered. This flag makes only
     * the first call after a registration actually unregister.
     */
    private var receiverRegistered = false

    private fun unregisterTopPeopleReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false
            mPlayerContainer.context.unregisterReceiver(topPeopleSumReceiver)
        }
    }

    /**
     * The client's service is always read with ?., so adding or removing the key listener is
     * skipped while no KeyEventService is bound.
     */
    private val serviceClient = PlayerServiceManager.Client<KeyEventService>()

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayerContainer = playerContainer
        mPlayerContainer.playerServiceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), serviceClient)
    }

    override fun createContentView(context: Context): View {
        val view = LayoutInflater.from(mContext).inflate(LayoutRes.layout_live_title_widget, null)
        with(view) {
            cover = findViewById(IdRes.bg_cover)
            videoTitle = findViewById(IdRes.video_title)
            subTitle = findViewById(IdRes.subtitle)

            tvLiveHot = findViewById(IdRes.tvLiveHot)
            liveHotDivider = findViewById(IdRes.liveHotDivider)
            liveJumpImg = findViewById(IdRes.liveJumpImg)
        }
        return view
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig = FunctionWidgetConfig.Builder().apply {
        setChronosLevel(0)
    }.build()

    override fun onConfigurationChanged(configuration: AbsFunctionWidget.Configuration) {
        super.onConfigurationChanged(configuration)
        // Any other configuration type is ignored. A status refresh hides only the cover and
        // leaves the title, labels and popularity as they were.
        when (configuration) {
            is LiveDecorationService.LiveWidgetConfiguration -> {
                updateCard(configuration.autoPlayCard, configuration.isAutoShow)
            }

            is LiveDecorationService.StatusRefreshConfiguration -> {
                cover.visibility = View.GONE
            }
        }
    }

    override fun onRelease() {
        unregisterTopPeopleReceiver()
        mPlayerContainer.playerServiceManager.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), serviceClient)
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        unregisterTopPeopleReceiver()
        serviceClient.service?.removeKeyListener(this)
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        mPlayerContainer.context.registerReceiver(topPeopleSumReceiver, IntentFilter("intent.action.top.people.sum"))
        receiverRegistered = true
        mPlayerContainer.playerServiceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), serviceClient)
        serviceClient.service?.addKeyListener(this)
    }

    /**
     * A null card is allowed. Every read goes through ?., so null labels, null popularity text
     * (which hides the divider) and a null jump image reach the helpers.
     */
    private fun updateCard(card: AutoPlayCard?, isShow: Boolean) {
        cover.visibility = if (isShow) View.VISIBLE else View.GONE
        AutoPlayUtils.dealVideoCover(cover, card)
        videoTitle.text = AutoPlayUtils.getVideoMainTitleWithoutSplit(card)
        // Keeps only labels of type 2 or 3, in their original order. For example, labels typed 1,
        // 3, 2 become the type-3 and type-2 labels.
        val list = card?.labels?.filter { it.labelType == 2 || it.labelType == 3 }
        subTitle.setNewStyleData(list, AutoPlayUtils.isOGV(card?.cardType), card)
        setPopularityText(card?.liveExt?.popularityText)
        // Only the first jump of type 20 supplies the image. With no match, null is passed.
        val jump = card?.jumps?.firstOrNull { it.jumpType == 20 }
        liveJumpImg.setHolderImageUrl(jump?.jumpImg)
    }

    private fun setPopularityText(text: String?) {
        tvLiveHot.text = text
        // The divider appears only for text with a non-blank character. For example, null, "" or "
        // " hide it, and "12k" shows it.
        liveHotDivider.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    override fun setUpTopWidget(data: EgBroadcastTopPeople) {
        val params = mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        // The broadcast is applied only when the current playable params are TvPlayableParams with
        // the same roomId. Broadcasts for any other room leave the text unchanged.
        if (params != null && data.roomid == params.roomId) {
            setPopularityText(data.text)
        }
    }

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // For Enter, numpad Enter and D-pad center, both DOWN and UP are consumed so other
        // handlers never see the press. Only UP jumps, so one press jumps once. All other keys and
        // actions return false.
        if (event.action == KeyEvent.ACTION_UP || event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    jumpToLiveSquare()
                }
                return true
            }
        }
        return false
    }

    private fun jumpToLiveSquare() {
        // The card comes from the current video's extra. If that is not an AutoPlayCard, the card
        // and cardType are null and are passed on as such.
        val card = mPlayerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
        val roomID = AutoPlayUtils.getRoomID(card)
        val cardType = card?.cardType
        // A missing report data or spmid becomes an empty string. fromSpmid below gets the same
        // default.
        val spmid = getReportData()?.spmid?:""
        LiveJumpHelper.jumpLiveSquare(
            roomID,
            cardType,
            getLiveRecommendJumpSpmid(spmid, getReportData()?.fromSpmid ?: ""),
            "1"
        )
        // The click is reported after the jump has been requested, using the same card.
        NeuronReportHelper.reportClick("ott-platform.ott-recommend.live.all.click", buildReportParams(card))
    }

    private fun buildReportParams(card: AutoPlayCard?): MutableMap<String, String> {
        // When the card or uploader is missing, ruid becomes the empty string. Otherwise it is
        // upMid converted with toString.
        val ruid = (card?.uploader?.upMid ?: "").toString()
        val spmid = getReportData()?.spmid?:""
        return mutableMapOf(
            "room_id" to AutoPlayUtils.getRoomID(card),
            "ruid" to ruid,
            "vider_type" to "5",
            "spmid" to spmid,
        )
    }

    private fun getReportData(): CommonData.ReportData? {
        // Returns null when the data source is not a CommonPlayerDataSource. Callers turn that
        // null into empty strings.
        return (mPlayerContainer.videoPlayDirectorService.playerDataSource as? CommonPlayerDataSource)?.reportData
    }
}
