package com.galrator.tv.yst.video.widget.live

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.goods.ExplainGoodEntity
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.video.databinding.LayoutVideoDemandGoodWidgetBinding
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.vallevan.lib.util.showText
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.report.EventId
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

/**
 * The goods card over the on-demand playback of a shop video: DemandLiveCommerceService shows it while a
 * good's show window runs and pushes the good to show. It shows the good's picture, name and price and
 * the number of goods; "more" opens the whole list (DemandProductDialog).
 */
class DemandLiveGoodsWidget(context: Context) : AbsFunctionWidget(context), View.OnClickListener {
    private lateinit var playerContainer: PlayerContainer
    private var binding: LayoutVideoDemandGoodWidgetBinding? = null
    private var config: WidgetConfiguration? = null

    private val widgetConfig: FunctionWidgetConfig =
        FunctionWidgetConfig.Builder().persistent(true)
            .launchType(1)
            .build()

    override fun getTag(): String = "DemandLiveGoodsWidget"

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig = widgetConfig

    private val fromSpmid: String
        get() = PlayRouteHelper.getReportFromSpmid()
            ?: (playerContainer.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource)?.reportData?.fromSpmid ?: ""

    private val spmid: String
        get() = (playerContainer.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource)?.reportData?.spmid ?: ""

    private val scmid: String
        get() = (playerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.scmid ?: ""

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun createContentView(context: Context): View {
        val binding = LayoutVideoDemandGoodWidgetBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
        binding.btnMore.setOnClickListener(this)
        return binding.root
    }

    override fun onConfigurationChanged(configuration: AbsFunctionWidget.Configuration) {
        val config = configuration as? WidgetConfiguration ?: return
        this.config = config
        val good = config.currentGood ?: return
        val binding = binding ?: return
        BiliImageLoader.with(binding.ivProduct.context).url(good.goodsIcon).into(binding.ivProduct)
        binding.tvTitle.text = good.goodsName
        binding.tvFlag.showText(good.sellingPoint)
        val normal = good.priceInfo?.normal
        binding.groupPrice.visibility = if (normal?.salePrice.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvPricePrompt1.text = normal?.prefixPrice
        binding.tvPrice.text = normal?.salePrice
        binding.tvPricePrompt2.text = normal?.suffixPrice
        binding.tvPriceOld.text = normal?.strockPrice
        binding.tvCount.text = config.goodsList.size.toString()
        binding.groupQr.visibility = View.GONE
        // A silent update is the good already on screen: it is not reported again.
        if (!config.silent) {
            report(config, good, EventId.demand_live_product_show, false)
        }
        view.post { binding.btnMore.requestFocus() }
    }

    override fun onClick(v: View?) {
        val config = config ?: return
        val good = config.currentGood
        report(config, good, EventId.demand_live_look_more_click, true)
        val activity = playerContainer.context as? AppCompatActivity ?: return
        DemandProductDialog.show(activity, config, fromSpmid, spmid, scmid)
    }

    private fun report(config: WidgetConfiguration, good: ExplainGoodEntity?, eventId: String, isClick: Boolean) {
        track(
            config.eventType, eventId, isClick, config.page ?: "", config.module ?: "",
            good?.trackShop?.trackShopCard ?: "", config.position, config.adExt, goodsCardShow, fromSpmid, spmid, scmid
        )
    }

    override fun onRelease() {
        binding = null
    }

    /**
     * What DemandLiveCommerceService shows: the goods of the video (goodsList), the good whose window runs
     * (currentGood; silent when it is already on screen), the playback position and the shop's tracking
     * fields (track_shop page/module, track_type, the card's adExt and the list's cover image).
     */
    class WidgetConfiguration : AbsFunctionWidget.Configuration() {
        var goodsList: List<ExplainGoodEntity> = emptyList()
        var currentGood: ExplainGoodEntity? = null
        var module: String? = null
        var page: String? = null
        var eventType: Int = 0
        var adExt: AdExt? = null
        var itemUrl: String? = ""
        var duration: Long = 0L
        var position: Int = 0
        var silent: Boolean = false

        /** Always true: each push is shown (silent decides about the report). */
        override fun different(other: AbsFunctionWidget.Configuration): Boolean = true
    }

    companion object {
        /** Where a report comes from: the card over the video, or a card of the goods list. */
        const val goodsCardShow = 1
        const val goodsListCardShow = 2

        /**
         * Reports a show or a click of a goods card with the shop's tracking fields; the ad's pos and
         * item_url are those of the card reported (the callers set them on adExt first).
         */
        fun track(
            eventType: Int,
            eventId: String,
            isClick: Boolean,
            page: String,
            module: String,
            card: String,
            position: Int,
            adExt: AdExt?,
            showFrom: Int,
            fromSpmid: String,
            spmid: String,
            scmid: String,
        ) {
            val params = mapOf(
                "play_scene_card" to card,
                "play_scene_page" to page,
                "play_scene_module" to module,
                "from_spmid" to fromSpmid,
                "spmid" to spmid,
                "scmid" to scmid,
                "track_type" to eventType.toString(),
                "position" to position.toString(),
                "pos" to (adExt?.pos ?: 0L).toString(),
                "item_url" to (adExt?.item_url ?: ""),
                "show_from" to showFrom.toString(),
            )
            if (isClick) {
                NeuronReportHelper.reportClick(eventId, params)
            } else {
                NeuronReportHelper.reportExposure(eventId, params)
            }
        }
    }
}
