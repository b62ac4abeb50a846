package com.galrator.tv.yst.video.unite.decoupling

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewStub
import app.core.AutoPlayCardHelper
import app.core.IdRes3
import app.core.MenuItem2
import app.core.ModuleData2
import app.core.PanelController
import app.core.PlayControlReporter
import app.core.RecommendItem
import app.core.TabModuleData
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.service.LiveStateListener
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.search.SearchStoreManager
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.ui.unite.DynamicTopGroupWidget
import com.galrator.tv.yst.video.ui.unite.PlayerPanelTopMenu
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.UniteMenuAdapter
import com.galrator.tv.yst.video.unite.decoupling.danmaku_guide.DanmakuSettingGuide
import com.galrator.tv.yst.widget.ad.AdForbidOpView
import com.galrator.tv.yst.widget.ad.InlineAdBtnBar
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import tv.danmaku.biliplayerv2.DisplayOrientation
import tv.danmaku.biliplayerv2.service.IQualityChangedListener

class PlayerControlWidget : PlayerUniteControlWidget(), PanelController<MenuItem2>, IQualityChangedListener,
    LiveStateListener {

    companion object

    private fun reportPurchaseEntryExposure() {
        // Without a card, nothing is reported.
        val autoPlayCard = autoPlayCard ?: return
        val purchaseEntry = autoPlayCard.getPurchaseEntry()

        // 获取cid对象
        val cidPair = mPlayerContainer?.let { container ->
            val result = AutoPlayCardHelper.findCid(container, autoPlayCard)
            result
        }
        val cid = cidPair?.first

        // 获取上报数据
        val playDirectorService = mPlayerContainer?.getVideoPlayDirectorService()
        val dataSource = playDirectorService?.getPlayerDataSource() as? CommonPlayerDataSource
        val reportData = dataSource?.getReportData()

        // 获取播放参数
        val playParams = mPlayerContainer?.getVideoPlayDirectorService()?.getCurrentPlayableParamsV2()
        val tvParams = playParams as? TvPlayableParams

        // 来源页为11时视为主推荐
        val isPgc = tvParams?.getFromPage() == 11

        // is_login, is_vip判断
        val isLogin = BiliAccount.get(context).isLogin
        var isVip = "0"
        // The first matching check wins: "1" when AccountHelper reports VIP, "2" when only TvUtils
        // does, "0" otherwise.
        if (AccountHelper.isTvVip()) {
            isVip = "1"
        } else if (TvUtils.isTvVip()) {
            isVip = "2"
        }

        // 使用AutoPlayUtils.getCurrentEpInfo来获取BuyButton
        val epInfo = AutoPlayUtils.getCurrentEpInfo(tvParams?.getEpId(), autoPlayCard.getAutoPlay())
        val buy = epInfo?.getBuyButton()

        var buttonType = ""
        // A null button falls into else. Type 6 gives "1" and 8 or 9 give "3". Otherwise the PGC
        // extension's button type 1 or 4 gives "2", and anything else leaves it "".
        when (buy?.getType()) {
            6 -> {
                buttonType = "1"
            }
            8, 9 -> {
                buttonType = "3"
            }
            else -> {
                val sign = intArrayOf(1, 4)
                val tTag = autoPlayCard.getPgcExt()?.getBuyButton()?.getType() ?: 0
                buttonType = if (tTag in sign) {
                    "2"
                } else {
                    ""
                }
            }
        }

        val avid = tvParams?.getAvid()?.toString() ?: ""
        val seasonId = tvParams?.getSeasonId() ?: ""
        val epid = tvParams?.getEpId() ?: ""

        // source字段：JSON格式 {"seasonid":"","epid":""}
        val source = """{"seasonid":"$seasonId","epid":"$epid"}"""

        // from_spmid流程
        val fromSpmid = PlayRouteHelper.getReportFromSpmid()
            ?: (reportData?.getFromSpmid())
            ?: ""

        // spmid
        val spmid = reportData?.getSpmid() ?: ""

        // is_main_recommend
        val isMainRecommend = if (isPgc) {
            "1"
        } else {
            "2"
        }

        // watch_right和section_type
        val watchRight = autoPlayCard.getWatchRight() ?: ""
        val sectionType = cid?.getSectionType()?.toString() ?: ""
        val internalTrackId = purchaseEntry?.getInternalTrackId() ?: ""

        // vedio_type
        val vedioType = cid?.getVideoType()?.toString() ?: ""

        val params = hashMapOf(
            "avid" to avid,                                    // 投稿视频的唯一标识
            "source" to source,
            "from_spmid" to fromSpmid,                         // 关联上级的唯一标识
            "spmid" to spmid,                                  // 当前页面唯一标识
            "is_main_recommend" to isMainRecommend,            // 是否为主推荐
            "watch_right" to watchRight,                       // 观看权限信息
            "section_type" to sectionType,                     // 分区类型
            "button_type" to buttonType,                       // 按钮类型
            "internal_track_id" to internalTrackId,
            "is_login" to (if (isLogin) "1" else "0"),         // 是否登录
            "is_vip" to isVip,                                 // 是否为大会员
            "vedio_type" to vedioType                           // 视频类型
        )

        // Runs before the exposure call so whatever it appends to params is sent with the event.
        PlayControlReporter.appendPlayControlParams(params, mPlayerContainer)
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.purchase-entrance.0.show",
            params
        )
    }

    private fun getOrientation(): DisplayOrientation? {
        return mPlayerContainer?.getVideoPlayDirectorService()?.getCurrentPlayableParamsV2()?.getDisplayParams()?.getDisplayOrientation()
    }

    /**
     * -1 means no expected focus target, both before parsing and after a parse failure.
     */
    private var expectantFocusGroupId = -1
    private var expectantFocusListId = -1

    private fun parseExpectantFocusIds(): Boolean {
        val mConfigData = mPlayerContainer?.getPlayerParams()?.getConfig()
        try {
            // toInt() throws on a non-numeric group id. The catch then resets both ids to -1 and
            // returns false. A non-numeric list id only falls back to -1 through toIntOrNull and
            // still returns true.
            expectantFocusGroupId = mConfigData?.getExpectantFocusGroupId()?.toInt() ?: -1
            expectantFocusListId = mConfigData?.getExpectantFocusListId()?.toIntOrNull() ?: -1
            return true
        } catch (e: Exception) {
            expectantFocusGroupId = -1
            expectantFocusListId = -1
        }
        return false
    }

    private var menuAdapter: UniteMenuAdapter? = null

    private fun findMenuItemTypeTwentySix(): MenuItem2? {
        // The local adapter is searched first. The inherited adapter is used only when the first
        // has no "26" item or is null.
        return menuAdapter?.getItemList()?.firstOrNull { it.t() == "26" } ?: mUniteMenuAdapter?.getItemList()?.firstOrNull { it.t() == "26" }
    }

    private fun findRecommendedPlay(list: List<ModuleData2>?): RecommendItem? {
        if (list == null) {
            return null
        }
        // Returns the first recommend-type item in list order. Modules that are neither tabs nor
        // recommend items are skipped.
        for (data in list) {
            var item: RecommendItem? = null
            if (data is TabModuleData) {
                item = data.getItemData()?.firstOrNull { it.getPlay()?.isRecommendType() == true }
            } else if (data is RecommendItem) {
                if (data.getPlay()?.isRecommendType() == true) {
                    item = data
                }
            }
            if (item != null) {
                return item
            }
        }
        return null
    }

    private fun openSearch() {
        d2()
        val searchQueryData = SearchStoreManager.getInstance().getSearchQueryDataFromList(0)
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/search"))
                .extras(SearchExtrasBuilder(searchQueryData, this))
                .build(),
            context
        )
    }

    private var adForbidOpView: AdForbidOpView? = null
    private var danmakuSettingGuide: DanmakuSettingGuide? = null

    ///////////////////////////////////////////////////////////////////////////
    // 内嵌按钮栏
    ///////////////////////////////////////////////////////////////////////////

    private fun updateAdBtnBar(card: AutoPlayCard?, isForce: Boolean) {
        val canShowBtn = card?.getAdExt()?.getAdSubType() == "161" && card?.getAdExt()?.getVideo()?.getType() == 21
        // && binds tighter than ||, so isForce only skips the ad subtype and video type check. A
        // card that is not a URI ad, or cannot open a page, always clears the bar.
        if (!isForce && !canShowBtn || !AutoPlayUtils.isUriAd(card) || card?.getAdExt()?.canGotoPage() != true) {
            adBtnBar?.clearView()
            return
        }
        // A ViewStub can be inflated only once and is then removed from the tree, so the inflated
        // bar is cached. The scene is set only on that first inflate.
        if (adBtnBar == null) {
            adBtnBar = (findViewById<ViewStub>(IdRes3.vs_ad_btn_bar)?.inflate() as? InlineAdBtnBar)
            adBtnBar?.setScene(2)
        }
        adBtnBar?.setVisibility(View.VISIBLE)
        adBtnBar?.setData(card, playableParams?.getSpmid(), playableParams?.getFromSpmid())
    }

    private var episodeHintShown = false
    private lateinit var adapterLazy: Lazy<*>

    private fun openUriOrTopMenu(uri: String?) {
        d2()
        // With no uri, the type 7 menu opens only if the top layout is a DynamicTopGroupWidget.
        // Otherwise nothing happens.
        if (uri.isNullOrEmpty()) {
            // 无uri时打开类型为7的顶部菜单
            val topLayout = mTopGroupLayout
            (topLayout as? DynamicTopGroupWidget)?.jumpToMenuTarget(
                PlayerPanelTopMenu().apply {
                    this.type = 7
                }, "1"
            )
        } else {
            val dataSource = mPlayerContainer?.getPlayerParams()?.getPlayerDataSource() as? CommonPlayerDataSource
            val spmid = dataSource?.getReportData()?.getSpmid() ?: ""
            // from and from_spmid both carry the current spmid, or "" when none is known.
            // appendQueryParameter adds keys even if the uri already has them.
            val builder = Uri.parse(uri).buildUpon()
                .appendQueryParameter("from", spmid)
                .appendQueryParameter("from_spmid", spmid)
                .appendQueryParameter("play_control", "1")
            // stay=1 is added only when u3() is true.
            if (u3()) {
                builder.appendQueryParameter("stay", "1")
            }
            RouteHelper(context as? Activity).handStrUrl(builder.build().toString())
        }
    }

    private fun updateAdForbidOpView(card: AutoPlayCard?, isForce: Boolean) {
        // This view is shown only when forced and the card is a URI ad. In every other case an
        // existing view is reset.
        if (!isForce || !AutoPlayUtils.isUriAd(card)) {
            adForbidOpView?.resetView()
            return
        }
        // Same single-inflate rule as the button bar: once inflated, the stub can no longer be
        // found.
        if (adForbidOpView == null) {
            adForbidOpView = (findViewById<ViewStub>(IdRes3.vs_ad_forbid_op)?.inflate() as? AdForbidOpView)
        }
        adForbidOpView?.setData(card?.getAdExt())
    }
}
