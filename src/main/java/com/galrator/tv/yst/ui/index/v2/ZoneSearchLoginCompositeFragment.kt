/*
 * Builds and runs a TV top bar with a search button, an avatar and "mine" entry, a buy-VIP button,
 * a coupon bubble and an optional right-hand block of time and divider views. onViewCreated finds
 * the views, reads the show-right argument, applies logo URLs from remote config and shows the
 * login state. On each resume TopbarLoader reloads the server items, and onTopbarItemsLoaded
 * applies them: types 4 and 6 set the buy-VIP text and icons, and type 7 becomes the coupon handed
 * to a new TopBarHelper. onClick routes each tapped view and sends click reports, and the
 * lifecycle callbacks pause, resume and destroy the current TopBarHelper.
 */
package com.galrator.tv.yst.ui.index.v2

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import bl.TopbarDataListener
import bl.TopbarLoader
import bl.VipBadgeDrawables
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.ui.BaseFragment
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.main.TopbarItem
import com.galrator.tv.yst.databinding.FragmentZoneSloganBinding
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.report.appendUrlParam
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.OnlineParamsHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.topBar.TopBarHelper
import com.galrator.tv.yst.ui.personal.MainMyActivity
import com.galrator.tv.yst.vip.IVipBiz
import com.galrator.tv.yst.widget.FixedViewPager
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog

@Suppress("TooManyFunctions")
class ZoneSearchLoginCompositeFragment : BaseFragment(), View.OnClickListener, TopbarDataListener, View.OnFocusChangeListener {

    /**
     * Replaced on every item load; the old instance is destroyed first so only one helper runs at
     * a time.
     */
    private var topBarHelper: TopBarHelper? = null
    /**
     * Last list from the loader; onClick searches it, so taps before the first load do nothing for
     * the coupon and fall back to the default VIP page.
     */
    private var topbarItems: List<TopbarItem>? = null
    // 外层容器
    private var topBarContainer: ViewGroup? = null

    // ViewPager
    private var viewPager: FixedViewPager? = null
    private var loginIcon: SimpleDraweeView? = null
    private var avatarView: BiliImageView? = null // 头像
    private var bigVipBadge: SimpleDraweeView? = null // 大会员图标
    private var buyVipText: TextView? = null // 购买大会员的文字
    private var buyVipIcon: SimpleDraweeView? = null // 购买大会员的图标
    private var buyVipRegain: View? = null
    private var nameView: TextView? = null
    private var infoView: TextView? = null
    private var dividingLine: View? = null
    private var vYst: View? = null
    private var searchIcon: View? = null
    private var timeView: TextView? = null
    /**
     * Read and cleared in onResume; while false, resume leaves focus alone.
     */
    private var needFocusOnResume: Boolean = false
    /**
     * These three start empty and are filled by loadLogoConfig; logo and logoFocus can later be
     * overwritten by type 4/6 items.
     */
    private var faceLogo: String? = ""
    private var logo: String? = ""
    private var logoFocus: String? = ""
    /**
     * Kept by the buy-VIP focus listener so refreshBuyVipIcon can pick the focused or normal icon
     * when logos arrive later.
     */
    private var focused: Boolean? = false
    /**
     * Sent unchanged as the "vip" value in both buy-VIP click reports.
     */
    private var vipType: String = "4"

    // 是否显示右侧的时间、分割线等控件
    private var showRight: Boolean? = true

    /**
     * The online param wins; a blank or "0" value falls back to the string resource, formatted
     * with arg when one is given. A null online param is returned as null.
     */
    private fun getVipSaleString(@StringRes stringRes: Int, arg: String?): String? {
        var startText = OnlineParamsHelper.vipSale()
        if ((startText?.isBlank() == true) || startText == "0") {
            startText = if (arg == null) TvUtils.getString(stringRes) else TvUtils.getString(stringRes, arg)
        }
        return startText
    }

    private fun readArguments() {
        // Defaults to true only when a bundle exists without the key; newInstance always sets it.
        showRight = arguments?.getBoolean(EXTRA_KEY_SHOW_RIGHT, true)
    }

    /**
     * Passes this fragment as the TopbarDataListener, so results arrive in onTopbarItemsLoaded.
     */
    private var loginHelper: TopbarLoader = TopbarLoader(this)

    private var mBinding: FragmentZoneSloganBinding? by ViewBindingBinder(FragmentZoneSloganBinding::class.java) { view }

    /**
     * Used to reach includeTopBar for TopBarHelper; the binding is set to null in onDestroy.
     */
    private fun fetchBinding(): FragmentZoneSloganBinding? = mBinding

    private fun storeBinding(binding: FragmentZoneSloganBinding?) {
        mBinding = binding
    }

    private fun getBuyVipString(@StringRes stringRes: Int): String? {
        return getVipSaleString(stringRes, null)
    }

    /**
     * Exposes the included top bar container to callers outside the fragment.
     */
    fun getTopBarContainer() = topBarContainer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_zone_slogan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        topBarContainer = view.findViewById(R.id.includeTopBar)
        searchIcon = view.findViewById(R.id.search_icon)
        searchIcon?.setOnClickListener(this)

        avatarView = view.findViewById(R.id.sv_portrait)
        // Must run before the badge is set up, since faceLogo comes from this config.
        loadLogoConfig()
        bigVipBadge = view.findViewById(R.id.iv_big_vip_badge)
        // Without a configured face logo the badge uses the shared default drawable; it starts
        // hidden either way until refreshBigVipBadge shows it.
        if (faceLogo.isNullOrEmpty()) {
             bigVipBadge?.setActualImageResource(VipBadgeDrawables.defaultBadge)
        } else TvImageLoader.get().displayImage(faceLogo, bigVipBadge)
        bigVipBadge?.visibility = View.GONE
        buyVipRegain = view.findViewById(R.id.buyVipRegain)
        buyVipText = view.findViewById(R.id.buyVipText)
        buyVipIcon = view.findViewById(R.id.sv_buy_vip)
        buyVipRegain?.setOnClickListener(this)
        refreshBuyVipIcon()
        // Records focus before the logo check, so the state is right even if the icons are only
        // set later by onTopbarItemsLoaded.
        buyVipRegain?.setOnFocusChangeListener { v, hasFocus ->
            focused = hasFocus
            if (logoFocus.isNullOrEmpty() || logo.isNullOrEmpty()) return@setOnFocusChangeListener
            if (hasFocus) {
                TvImageLoader.get().displayImage(logoFocus, buyVipIcon)
            } else TvImageLoader.get().displayImage(logo, buyVipIcon)
        }
        // Starts hidden; refreshLoginState below makes it visible, and that change from GONE to
        // VISIBLE also rebuilds the focus chain.
        buyVipRegain?.visibility = View.GONE
        loginIcon?.setImageResource(R.drawable.selector_top_bar_ic_login)
        view.findViewById<View>(R.id.view_coupon)?.setOnClickListener(this)
        nameView = view.findViewById(R.id.name)
        view.findViewById<View>(R.id.flMineContainer)?.setOnClickListener(this)

        viewPager = view.findViewById(R.id.view_pager)
        infoView = view.findViewById(R.id.info)
        timeView = view.findViewById(R.id.time)
        dividingLine = view.findViewById(R.id.dividing_line)
        vYst = view.findViewById(R.id.v_yst)
        infoView?.setOnClickListener(this)
        infoView?.onFocusChangeListener = this
        // Only an explicit true shows the time, divider and v_yst views.
        setRightVisibility(showRight == true)
        refreshLoginState()
        refreshBuyVipText()
    }


    private fun refreshBuyVipText() {
        buyVipText?.text = getBuyVipString(R.string.title_bar_status_vip_buy)
    }

    private fun refreshLoginHelper() {
        loginHelper.load()
    }

    /**
     * Relinks focus across the bubble container's children after its visible items change.
     */
    private fun refreshTopBarFocus() {
        TvUtils.handleLinearFocus(topBarContainer?.findViewById<ViewGroup>(R.id.llBubbleContainer))
    }

    override fun onTopbarItemsLoaded(data: List<TopbarItem>) {
        var couponEntity: TopbarItem? = null
        this.topbarItems = data
        val isLogin = BiliAccount.get(FoundationAlias.getFapp()).isLogin()

        // For repeated types the last matching item wins: a second type-7 entry replaces the
        // coupon, and a later 4/6 entry overwrites text and icons.
        for (entity in data) {
            when (entity.type) {
                4, 6 -> {
                    // An empty name puts back the default buy-VIP text instead of keeping the
                    // previous server text.
                    if (entity.name.isNullOrEmpty()) refreshBuyVipText() else buyVipText?.text = entity.name
                    // Both icons are needed; with only one, the earlier logo values (from config
                    // or a prior load) stay. Both are requested square at the px_34 size.
                    if (!entity.icon.isNullOrEmpty() && !entity.focusedIcon.isNullOrEmpty()) {
                        val iconSize = TvUtils.getDimensionPixelSize(R.dimen.px_34)
                        logoFocus = ImageUrlHelper.forCustom(entity.focusedIcon, iconSize, iconSize)
                        logo = ImageUrlHelper.forCustom(entity.icon, iconSize, iconSize)
                    }
                    refreshBuyVipIcon()
                }
                7 -> couponEntity = entity
            }
        }

        topBarHelper?.destroy()
        // couponEntity may be null when no type-7 item came back; TopBarHelper is created and
        // started anyway.
        topBarHelper = TopBarHelper(couponEntity, fetchBinding()?.includeTopBar).also {
            it.start()
        }

        refreshTopBarFocus()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buyVipRegain -> {
                // Uses the first 4/6 item, while onTopbarItemsLoaded applied the last one, so
                // these can differ when several are sent.
                val topBarItem = topbarItems?.firstOrNull { it.type == 4 || it.type == 6 }
                val startUrl = topBarItem?.uri
                // With no item or no uri, opens the VIP activity with the "global" source;
                // otherwise the item uri gets cmsId and the click spm id appended and is routed.
                if (startUrl.isNullOrEmpty()) {
                    IVipBiz.getInstance()?.gotoVipActivity(
                        activity,
                        "global",
                        "",
                        "ott-platform.ott-upgrade.member.all.click",
                    )
                } else {
                    val uri = Uri.parse(startUrl.appendUrlParam(topBarItem?.cmsId ?: "", "ott-platform.ott-upgrade.member.all.click"))
                    RouteHelper().handleUri(uri)
                }

                // Reports are sent on either path, with an empty internal_link_id when no item
                // matched.
                InfoEyesReportHelper.reportGeneral("tv_global_click", vipType)

                val reportExtra: MutableMap<String, String> = HashMap()
                reportExtra["vip"] = vipType
                reportExtra["internal_link_id"] = topBarItem?.cmsId ?: ""
                NeuronReportHelper.reportClick("ott-platform.ott-upgrade.member.all.click", reportExtra)
            }
            R.id.view_coupon -> {
                if (activity == null) {
                    return
                }
                // Every type-7 item is handled: each with a uri is routed and each is reported,
                // even one without a uri.
                topbarItems?.forEach {
                    BLog.d("item type = ${it.type}")
                    if (it.type == 7) {
                        if (!TextUtils.isEmpty(it.uri)) {
                            var scmDefaultValue = "ott-platform.top-navigation.notification-bubble.0.click"
                            val uri = Uri.parse(it.uri.appendUrlParam(it.cmsId, scmDefaultValue))
                            var url = uri.toString()
                            // Chooses "&" or "?" as the separator by whether the URL already has a
                            // query.
                            url = if (url.contains("?")) {
                                "$url&spmid_from=$scmDefaultValue&url='${it.uri}'"
                            } else {
                                "$url?spmid_from=${it.uri}&url='${it.uri}'"
                            }
                            BLog.i("ZoneSearchLoginCompositeFragment", "onClick() called:$url")
                            RouteHelper(context).handStrUrl(url)
                        }
                        val extra = mapOf(
                            "txt" to it.name,
                            "url" to it.uri,
                            "internal_link_id" to (it.cmsId ?: ""),
                        )
                        NeuronReportHelper.reportClick("ott-platform.top-navigation.notification-bubble.0.click", extra)
                    }
                }
            }
            R.id.flMineContainer -> {
                MainMyActivity.start(context)
            }
            R.id.search_icon -> {
                // Opens search with tab id "0", then sends one general report and two Neuron click
                // reports.
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/search"))
                        .extras {
                            put("com.galrator.tv.yst.ui.main.search.SearchActivity.EXTRA_TID", "0")
                        }
                        .build(),
                    context,
                )
                InfoEyesReportHelper.reportGeneral("tv_global_click", "1")
                val extras = mapOf(
                    "option" to "1"
                )
                NeuronReportHelper.reportClick("ott-platform.ott-topbar.titlebar.all.click", extras)
                NeuronReportHelper.reportClick("ott-platform.ott-index.search.0.click")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        topBarHelper?.destroy()
        // Clears the binding so the view tree is not held after destroy.
        storeBinding(null)
    }

    override fun onPause() {
        super.onPause()
        topBarHelper?.pause()
    }

    override fun onResume() {
        super.onResume()
        // The loader runs on every resume, so items, text and icons are refreshed each time the
        // page comes back.
        refreshLoginHelper()
        // In teenager mode the search entry is removed from layout, not only hidden.
        var hideSearchIcon = BiliConfig.isTeenagerMode()
        searchIcon?.visibility = if (hideSearchIcon) View.GONE else View.VISIBLE

        if (needFocusOnResume) {
            // A logged-in user gets focus on buy-VIP, a guest on the name view.
            if (BiliAccount.get(FoundationAlias.getFapp()).isLogin()) {
                buyVipRegain?.requestFocus()
            } else nameView?.requestFocus()
            needFocusOnResume = false
        }
        topBarHelper?.resume()
    }



    /**
     * Size and margin depend on the avatar: without one the default icon uses the px_30 size and
     * px_25 left margin; with one it is drawn as a circle at px_60 with no margin.
     */
    private fun setAvatar(avatar: String?) {
        val view = avatarView ?: return
        var width = TvUtils.getDimensionPixelSize(R.dimen.px_30)
        var leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_25)
        // Clearing the rounding keeps the default icon from being cut to a circle left over from
        // an earlier avatar.
        if (avatar.isNullOrEmpty()) {
            view.genericProperties.setRoundingParams(null)
            view.setImageResource(R.drawable.selector_top_bar_ic_my)
            bigVipBadge?.visibility = View.GONE
        } else {
            width = TvUtils.getDimensionPixelSize(R.dimen.px_60)
            leftMargin = 0
            val radius = RoundingParams().apply {
                this.setRoundAsCircle(true)
            }
            view.genericProperties.setRoundingParams(radius)
            BiliImageLoader.with(this)
                .url(avatar)
                .into(view)
        }
        // The size is only applied when the parent is a FrameLayout; other params leave the layout
        // as it was.
        if (view.layoutParams is FrameLayout.LayoutParams) {
            (view.layoutParams as FrameLayout.LayoutParams).run {
                this.leftMargin = leftMargin
                height = width
                this.width = width
            }
            view.requestLayout()
        }
    }

    /**
     * The badge shows only for a TV VIP who is not in un-login home mode; otherwise it is hidden.
     */
    fun refreshBigVipBadge() {
        if (TvUtils.isTvVip() && !BiliConfig.isUnLoginHomeMode()) {
            bigVipBadge?.visibility = View.VISIBLE
        } else {
            bigVipBadge?.visibility = View.GONE
        }
    }

    /**
     * Both URLs must be present; otherwise the bundled default selector icon is shown.
     */
    private fun refreshBuyVipIcon() {
        if (!logo.isNullOrEmpty() && !logoFocus.isNullOrEmpty()) {
            if (focused == true) TvImageLoader.get().displayImage(logoFocus, buyVipIcon)
            else TvImageLoader.get().displayImage(logo, buyVipIcon)
        } else {
            buyVipIcon?.setImageResource(R.drawable.selector_vip_default_icon)
        }
    }

    fun refreshLoginState() {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        // Saves the visibility before the update so the focus chain is rebuilt only when it
        // actually changes.
        var visibility = buyVipRegain?.visibility
        if (account.isLogin()) {
            // The avatar comes from the cached account for the current mid; a missing cache entry
            // shows the default icon.
            val self = account.loadAccountFromCache(account.mid())
            setAvatar(self?.avatar)
            buyVipRegain?.visibility = View.VISIBLE
        } else {
            setAvatar(null)
            buyVipRegain?.visibility = View.VISIBLE
        }
        // For example, the first call after onViewCreated goes from GONE to VISIBLE and runs
        // refreshTopBarFocus; later calls find it unchanged and skip it.
        if (visibility != buyVipRegain?.visibility) {
            refreshTopBarFocus()
        }
    }

    fun setRightVisibility(isVisible: Boolean) {
        timeView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        dividingLine?.visibility = if (isVisible) View.VISIBLE else View.GONE
        vYst?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Mirrors the info view's focus into its selected state; it is the only view registered with
     * this listener.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        infoView?.isSelected = hasFocus
    }


    /**
     * Reads the logo_list JSON string; when parsing yields no object the three logo fields keep
     * their values, and missing keys set a field to null.
     */
    private fun loadLogoConfig(){
        val logoZoneConfig = BLConfigManager.getStringLatency(KEY_VIP_LOGO_CONFIG)
        val json: JSONObject? = JSON.parseObject(logoZoneConfig)

        json?.let {
            faceLogo = it.getString(KEY_FACE_LOGO)
            logo = it.getString(KEY_LOGO)
            logoFocus = it.getString(KEY_LOGO_FOCUS)
        }
    }

    companion object {
        const val KEY_VIP_LOGO_CONFIG = "logo_list"
        const val KEY_FACE_LOGO = "face_logo"
        const val KEY_LOGO = "logo"
        const val KEY_LOGO_FOCUS = "logo_focus"
        const val EXTRA_KEY_SHOW_RIGHT = "show_right"

        /**
         * Always stores the flag in a fresh bundle, so readArguments never sees missing arguments
         * for instances made here.
         */
        fun newInstance(showRight: Boolean) = ZoneSearchLoginCompositeFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_KEY_SHOW_RIGHT, showRight)
            this.arguments = bundle
        }
    }
}
