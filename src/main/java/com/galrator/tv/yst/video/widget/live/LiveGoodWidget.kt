/*
 * Shows a live-commerce overlay on the player: an always-available product entrance and an
 * optional card for the product being explained, with price, promo text, a Lottie status animation
 * and a buy button. Player services are bound in bindPlayerContainer, views are found in
 * createContentView, and each LiveGoodWidget.Config2 that arrives (also on show) refreshes one or
 * both parts and then moves focus. onKey moves focus between the buy button and the entrance, and
 * lets the back-type keys close the product card. Both views keep their current data in their tag,
 * which onClick reads to build reports and open the product list or QR page.
 */
package com.galrator.tv.yst.video.widget.live

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.core.FunctionWidget
import app.core.IdResources
import app.core.LayoutResources
import app.core.LiveRoomService
import app.core.TipService
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.service.liveCommerce.ExplainGood
import com.galrator.tv.yst.video.service.liveCommerce.GoodEntrance
import com.galrator.tv.yst.video.service.liveCommerce.LiveCommerceRouter
import com.galrator.tv.yst.widget.BoldTextView
import com.vallevan.lib.util.showText
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager.Client
import tv.danmaku.biliplayerv2.service.PlayerServiceManager.ServiceDescriptor
import tv.danmaku.biliplayerv2.service.business.background.BackgroundPlayService
import tv.danmaku.biliplayerv2.service.business.background.IBackgroundPlayService
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class LiveGoodWidget(context: Context) : AbsFunctionWidget(context), FunctionWidget, View.OnClickListener {
    private lateinit var entranceView: View
    private lateinit var goodInfoView: View
    private lateinit var iconImage: BiliImageView
    private lateinit var nameText: TextView
    private lateinit var buyText: TextView
    private lateinit var statusAnimation: LottieAnimationView
    private lateinit var buyInfoText: TextView
    private lateinit var pricePrefixText: TextView
    private lateinit var priceText: TextView
    private lateinit var priceSuffixText: TextView
    private lateinit var oldPriceText: BoldTextView

    private lateinit var playerContainer: PlayerContainer
    private lateinit var keyEventClient: Client<TipService>
    private lateinit var backPlayClient: Client<IBackgroundPlayService>
    private lateinit var liveCommerceClient: Client<LiveRoomService>

    /**
     * Built once per widget and returned unchanged by getFunctionWidgetConfig.
     */
    private val widgetConfig: FunctionWidgetConfig =
        FunctionWidgetConfig.Builder().persistent(true)
            .launchType(1)
            .setPriority(16)
            .build()

    override fun getTag(): String = "LiveGoodWidget"

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig = widgetConfig

    /**
     * Keys in this list are never handled here: onKey returns false for them before any other
     * check, so other listeners can use them.
     */
    private val keyCodes = listOf<Int>(
        KeyEvent.KEYCODE_DPAD_LEFT,
        KeyEvent.KEYCODE_DPAD_RIGHT,
        KeyEvent.KEYCODE_MENU,
        KeyEvent.KEYCODE_VOLUME_DOWN,
        KeyEvent.KEYCODE_VOLUME_UP,
    )

    /**
     * Read once on first use and cached for the widget's lifetime, so playerContainer must be
     * bound first. The route helper's value wins, then the data source's report data, then an
     * empty string.
     */
    private val fromSpmidLazy = lazy {
        val dataSource =
            playerContainer.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
        val reportData = dataSource?.reportData
        PlayRouteHelper.getReportFromSpmid() ?: reportData?.fromSpmid ?: ""
    }

    /**
     * Also cached after the first read; falls back to an empty string when the data source is not
     * a CommonPlayerDataSource or has no report data.
     */
    private val spmidLazy = lazy {
        val dataSource =
            playerContainer.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
        val reportData = dataSource?.reportData
        reportData?.spmid ?: ""
    }

    private val fromSpmid: String by fromSpmidLazy
    private val spmid: String by spmidLazy

    /**
     * A null goodInfo hides the card and pauses the animation; otherwise every field is refilled
     * and an exposure is reported on each call. The tag is written in both cases, so onClick sees
     * null after the card is cleared.
     */
    private fun updateGoodInfo(config: Config2) {
        if (config.goodInfo == null) {
            goodInfoView.visibility = View.GONE
            statusAnimation.pauseAnimation()
        } else {
            goodInfoView.visibility = View.VISIBLE
            BiliImageLoader.with(mContext).url(config.goodInfo?.iconUrl).into(iconImage)
            nameText.showText(config.goodInfo?.name)
            // The prefix, price and suffix appear only together, and only when salePrice is
            // non-empty; for example, an empty salePrice hides all three while strockPrice is
            // still shown.
            val hasPrice = !config.goodInfo?.salePrice.isNullOrEmpty()
            val priceVisibility = if (hasPrice) View.VISIBLE else View.GONE
            pricePrefixText.visibility = priceVisibility
            priceText.visibility = priceVisibility
            priceSuffixText.visibility = priceVisibility
            if (hasPrice) {
                pricePrefixText.text = config.goodInfo?.salePricePre
                priceText.text = config.goodInfo?.salePrice
                priceSuffixText.text = config.goodInfo?.salePriceSuf
                oldPriceText.setAntiAlias()
            } else {
                oldPriceText.clearAntiAlias()
            }
            oldPriceText.showText(config.goodInfo?.strockPrice)
            buyInfoText.showText(config.goodInfo?.activity)
            buyText.showText(config.goodInfo?.gotoText)
            // The animation is loaded and started only when a URL is present; load failures are
            // logged by the listener set in createContentView.
            if (!TextUtils.isEmpty(config.goodInfo?.explainLottie)) {
                statusAnimation.setAnimationFromUrl(config.goodInfo?.explainLottie)
                statusAnimation.playAnimation()
            }
            val trackShop = config.goodInfo?.trackShop
            NeuronReportHelper.reportExposure(
                "ott-platform.live-streaming-buy.commodity_guide.0.show",
                buildReportParams(trackShop?.trackShopCard, trackShop?.trackShopPage, trackShop?.trackShopModule)
            )
        }
        goodInfoView.tag = config.goodInfo
    }

    /**
     * Null track fields become empty strings, so the map always holds all six keys. scmid comes
     * from the current video's extra only when it is an AutoPlayCard.
     */
    private fun buildReportParams(card: String?, page: String?, module: String?): Map<String, String> {
        return mapOf(
            "play_scene_card" to (card ?: ""),
            "play_scene_page" to (page ?: ""),
            "play_scene_module" to (module ?: ""),
            "from_spmid" to fromSpmid,
            "spmid" to spmid,
            "scmid" to ((playerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.scmid ?: "")
        )
    }

    /**
     * A null entrance, a null isShow or false all hide it; INVISIBLE keeps its layout space,
     * unlike the GONE used for the product card.
     */
    private fun updateEntrance(config: Config2) {
        if (config.goodEntrance?.isShow != true) {
            entranceView.visibility = View.INVISIBLE
        } else {
            entranceView.visibility = View.VISIBLE
            val trackShop = config.goodEntrance?.trackShop
            NeuronReportHelper.reportExposure(
                "ott-platform.live-streaming-buy.commodity_guide.0.show",
                buildReportParams(trackShop?.trackShopCard, trackShop?.trackShopPage, trackShop?.trackShopModule)
            )
        }
        entranceView.tag = config.goodEntrance
    }

    /**
     * Returning true consumes the key. Keys that reach the end are passed to the widget's own view
     * and also consumed. Focus moves happen on ACTION_UP, while the matching ACTION_DOWN is
     * consumed only when that move will happen.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCodes.contains(keyCode)) return false
        // Keys are ignored while the widget is hidden or none of its views has focus.
        if (!isShowing || !view.hasFocus()) return false
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (isNotFromPage25()) {
                        return buyText.hasFocus() && entranceView.visibility == View.VISIBLE
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (isNotFromPage25()) {
                        return entranceView.hasFocus() && goodInfoView.visibility == View.VISIBLE
                    }
                }
            }

            KeyEvent.ACTION_UP -> {
                // Closing the card also asks the live-room service to reload goods and puts focus
                // on the entrance if it is shown. With the card already hidden, the key is left to
                // others.
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_1 || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                    if (goodInfoView.visibility != View.VISIBLE) {
                        return false
                    }
                    goodInfoView.visibility = View.GONE
                    liveCommerceClient.service?.reloadGoods()
                    if (entranceView.visibility == View.VISIBLE && !entranceView.hasFocus()) {
                        entranceView.requestFocus()
                    }
                    return true
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (buyText.hasFocus() && entranceView.visibility == View.VISIBLE) {
                        entranceView.requestFocus()
                        return true
                    }
                    // When fromPage differs from 25, an unhandled down key is released to other
                    // listeners; with fromPage 25 it falls through to the widget's view.
                    if (isNotFromPage25()) {
                        return false
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (entranceView.hasFocus() && goodInfoView.visibility == View.VISIBLE) {
                        buyText.requestFocus()
                        return true
                    }
                    if (isNotFromPage25()) {
                        return false
                    }
                }
            }
        }
        view.dispatchKeyEvent(event)
        return true
    }

    /**
     * Also true when the current params are missing or are not TvPlayableParams.
     */
    private fun isNotFromPage25() =
        (playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams)?.fromPage != 25

    /**
     * Each client is bound before its service is used: the key listener is added only after the
     * tip service is bound, and the router receives the background-play service only after its
     * binding.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        keyEventClient = Client()
        playerContainer.playerServiceManager.bindService(
            ServiceDescriptor.obtain(TipService::class.java), keyEventClient
        )
        keyEventClient.service?.addKeyListener(this)

        backPlayClient = Client()
        playerContainer.playerServiceManager.bindService(
            ServiceDescriptor.obtain(
                BackgroundPlayService::class.java
            ), backPlayClient
        )

        liveCommerceClient = Client()
        playerContainer.playerServiceManager.bindService(
            ServiceDescriptor.obtain(LiveRoomService::class.java), liveCommerceClient
        )

        LiveCommerceRouter.setBackgroundPlayService(backPlayClient.service)
    }

    /**
     * The entrance and the buy button are the only clickable views and both go to onClick; the buy
     * text turns fake-bold while it has focus.
     */
    override fun createContentView(context: Context): View {
        val view = View.inflate(context, LayoutResources.layout_video_good_widget, null)

        // 以下为购物车的View提取
        entranceView = view.findViewById(IdResources.ll_good_entrance)
        entranceView.setOnClickListener(this)

        goodInfoView = view.findViewById(IdResources.good_info)
        iconImage = view.findViewById(IdResources.iv_icon)
        nameText = view.findViewById(IdResources.tv_name)
        buyText = view.findViewById(IdResources.tv_buy)
        buyText.setOnClickListener(this)
        statusAnimation = view.findViewById(IdResources.lv_status)
        statusAnimation.setFailureListener { error ->
            BLog.e(getTag(), "Unable to load composition $error")
        }
        buyInfoText = view.findViewById(IdResources.tv_buy_info)
        pricePrefixText = view.findViewById(IdResources.tv_price_prompt_1)
        priceText = view.findViewById(IdResources.tv_price)
        priceSuffixText = view.findViewById(IdResources.tv_price_prompt_2)
        oldPriceText = view.findViewById(IdResources.tv_price_old)
        buyText.setOnFocusChangeListener { _, hasFocus ->
            buyText.paint?.isFakeBoldText = hasFocus
        }
        return view
    }

    /**
     * The clicked view's id picks the action, and both branches report the same click event built
     * from the tag's track data.
     */
    override fun onClick(v: View?) {
        if (v?.id == IdResources.ll_good_entrance) {
            val entrance = entranceView.tag as? GoodEntrance
            val trackShop = entrance?.trackShop
            NeuronReportHelper.reportClick(
                "ott-platform.live-streaming-buy.guide.all.click",
                buildReportParams(trackShop?.trackShopCard, trackShop?.trackShopPage, trackShop?.trackShopModule)
            )
            val activity = playerContainer.playerParams.playerLifecycleOwner
            val roomId = playerContainer.videoPlayDirectorService.currentPlayableParamsV2?.roomId

            val autoPlay = playerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
            val scmid = autoPlay?.scmid ?: ""
            LiveCommerceRouter.openProductList(activity, roomId, fromSpmid, spmid, scmid)
        } else if (v?.id == IdResources.tv_buy) {
            // The tag is null or the last shown product, as stored by updateGoodInfo, so the QR
            // page may receive null.
            val good = goodInfoView.tag as? ExplainGood.GoodIndo
            val trackShop = good?.trackShop
            NeuronReportHelper.reportClick(
                "ott-platform.live-streaming-buy.guide.all.click",
                buildReportParams(trackShop?.trackShopCard, trackShop?.trackShopPage, trackShop?.trackShopModule)
            )
            val activity = playerContainer.playerParams.playerLifecycleOwner
            val roomId = playerContainer.videoPlayDirectorService.currentPlayableParamsV2?.roomId
            LiveCommerceRouter.openProductQr(activity, good, roomId)
        }
    }

    /**
     * The cast throws if any other configuration type is passed. refreshType 0 refreshes both
     * parts, 1 only the entrance, 2 only the product card, and any other value refreshes nothing
     * but still runs the focus step.
     */
    override fun onConfigurationChanged(configuration: AbsFunctionWidget.Configuration) {
        configuration as Config2
        when (configuration.refreshType) {
            0 -> {
                updateGoodInfo(configuration)
                updateEntrance(configuration)
            }

            1 -> updateEntrance(configuration)
            2 -> updateGoodInfo(configuration)
        }
        // Focus goes to the buy button when the card is visible, else to a visible entrance; a
        // view that already has focus is not requested again.
        var needFocusView: View?
        if (goodInfoView.visibility == View.VISIBLE) {
            needFocusView = if (buyText.hasFocus()) null else buyText
        } else {
            needFocusView = if (entranceView.visibility == View.VISIBLE &&
                !entranceView.hasFocus()
            ) entranceView else null
        }
        // Posting defers the request until after the visibility changes made above.
        view.post {
            needFocusView?.requestFocus()
        }
    }

    /** The configuration given with the show (LiveRoomService's first state) is taken as an update's. */
    override fun onWidgetShow(configuration: AbsFunctionWidget.Configuration?) {
        super.onWidgetShow(configuration)
        configuration?.let { onConfigurationChanged(it) }
    }

    /**
     * Mirrors bindPlayerContainer: the key listener is removed before its service is unbound, then
     * all three clients are released.
     */
    override fun onRelease() {
        keyEventClient.service?.removeKeyListener(this)
        playerContainer.playerServiceManager.unbindService(
            ServiceDescriptor.obtain(TipService::class.java), keyEventClient
        )

        playerContainer.playerServiceManager.unbindService(
            ServiceDescriptor.obtain(BackgroundPlayService::class.java), backPlayClient
        )

        playerContainer.playerServiceManager.unbindService(
            ServiceDescriptor.obtain(LiveRoomService::class.java), liveCommerceClient
        )
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        // Stops the status animation so it does not keep running while the widget is hidden.
        statusAnimation.pauseAnimation()
    }

    /**
     * refreshType selects which parts onConfigurationChanged refreshes; the two data fields hold
     * the entrance state and the explained product, and either may be null.
     */
    class Config2(
        var goodEntrance: GoodEntrance? = null,
        var goodInfo: ExplainGood.GoodIndo? = null,
        var refreshType: Int = 0
    ) : AbsFunctionWidget.Configuration() {
        /**
         * Reports every configuration as different from any other, whatever the field values.
         */
        override fun different(other: AbsFunctionWidget.Configuration): Boolean {
            return true
        }

        override fun toString(): String =
            "Config(entranceStatus=$goodEntrance, goodInfo=$goodInfo, refreshType=$refreshType)"

        companion object
    }
}
