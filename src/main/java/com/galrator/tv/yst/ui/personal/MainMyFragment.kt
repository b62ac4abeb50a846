/*
 * Builds and drives a personal page fragment for a TV layout. The page is inflated under a
 * FrameLayout that carries a loading overlay, its views are bound by id, and click, focus-change
 * and D-pad handlers are wired up. Content comes from two sources: cached account data, and a
 * PersonalPresenter that calls back through the PersonalView methods below. onViewCreated,
 * onLoginChanged and onTeenagerModeChanged all lead to refreshPage, which throttles itself,
 * reloads the info view and ends by hiding the overlay through setRefreshComplete. Presenter
 * callbacks set flags on a shared FavTabAuthority that later travels with the favourite, hot and
 * watch-later routes. The hasAssetInfo flag sets both the VIP-bar button layout and how onKeyDown
 * chains focus between those buttons.
 */
package com.galrator.tv.yst.ui.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import app.core.AccountChangeListener
import app.core.DimenRes2
import app.core.DrawableIds8
import app.core.TipDialogHelper

import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.TvAccountService
import com.bilibili.lib.account.model.AccountInfo
import com.bilibili.lib.account.model.SupervisorAccountInfo
import com.bilibili.lib.account.model.VipUserCombineInfo
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.drakeet.multitype.MultiTypeAdapter
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.account.IAccountMode
import com.galrator.tv.yst.api.bangumi.FollowBangumiSeason
import com.galrator.tv.yst.api.favorite.CollectionContent
import com.galrator.tv.yst.api.favorite.FavVideoContentV2
import com.galrator.tv.yst.api.favorite.WatchLaterContent
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.api.personal.PersonalCenterBean
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.databinding.FragmentMainMyExBinding
import com.galrator.tv.yst.favorite.FavTabAuthority
import com.galrator.tv.yst.jump.LiveJumpHelper
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.asset.AssetTextSwitcher
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.personal.adapters.SettingAdapter
import com.galrator.tv.yst.ui.personal.helper.PersonalAssistant
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.PersonalInfoView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.FooterCardItemBinder
import com.galrator.tv.yst.widget.itembinder.binder.LargeCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.orTrue
import com.vallevan.lib.util.setTopMargin

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig

import widget.MsgView

class MainMyFragment : BaseFragment(), View.OnClickListener, PersonalView, AdapterListener {

    companion object {

        /**
         * Returns the same live map that login and the VIP buy click write into, not a copy. A
         * reader therefore sees whichever option value was written last by any instance.
         */
        fun options(): HashMap<String, String> = optionMap

        /**
         * Held in the companion, so every instance of this fragment shares it.
         */
        private val optionMap = HashMap<String, String>()

    }

    /**
     * The lambda looks up the scroll view with requireView, which throws until onCreateView has
     * returned a view. onDestroy sets the property back to null.
     */
    private var binding: FragmentMainMyExBinding? by ViewBindingBinder(FragmentMainMyExBinding::class.java) {
        requireView().findViewById<View>(R.id.scroll_view)
    }

    /**
     * Attached to the outer FrameLayout in onCreateView. refreshPage puts it into its refreshing
     * state and setRefreshComplete ends that state.
     */
    private var loadingView: LoadingImageView? = null

    private var mainMyExView: ConstraintLayout? = null
    private var fakeView: View? = null
    private var scrollView: NestedScrollView? = null
    private var barrier: View? = null
    private var containerFavorite: View? = null
    private var favoriteTitle: TextView? = null
    private var favoriteDescription: TextView? = null
    private var containerWatchLater: View? = null
    private var watchLaterTitle: TextView? = null
    private var watchLaterDescription: TextView? = null
    private var clMyAsset: ConstraintLayout? = null
    private var tvMyAsset: TextView? = null
    private var assetSwitcher: AssetTextSwitcher? = null
    private var containerHot: ConstraintLayout? = null
    private var hotTitle: TextView? = null
    private var hotDescription: TextView? = null

    private var followFirst: CircleImageView? = null
    private var followSecond: CircleImageView? = null
    private var followThird: CircleImageView? = null

    private var hisFavoGuideModel: ConstraintLayout? = null
    private var hisFavoGuideTitle: TextView? = null
    private var hisFavoGuideBtn: TextView? = null
    private var hisFavoGuideImg: BiliImageView? = null

    internal var historyRv: RecyclerView? = null
    internal var historyTitle: BoldTextView? = null

    private var settingRv: RecyclerView? = null
    private var hotJumpUrl: String? = null
    private var settingTitle: TextView? = null

    var personalInfoView: PersonalInfoView? = null
        private set
    private var vipBar: ConstraintLayout? = null
    private var vipBarContainer: ConstraintLayout? = null
    var tvVipDeadline: TextView? = null
        private set
    var tvVipStatus: TextView? = null
        private set
    var vipBuyButton: BoldTextView? = null
        private set
    var privilegeButton: TextView? = null
        private set
    var vipBackground: SimpleDraweeView? = null
        private set
    var vipBarTitle: SimpleDraweeView? = null
        private set
    var couponButton: TextView? = null
        private set
    private var couponBadge: MsgView? = null
    private var couponBadgeBg: ImageView? = null

    private var capitalBtn: TextView? = null
    private var couponBadgeSmall: TextView? = null

    private var line: View? = null
    private var personalInfoBg: ImageView? = null
    private var vipBarBg: ImageView? = null
    private var redDot: View? = null
    /**
     * Set to whichever view onKeyDown last received. isFocusAwayFromOpenVip compares it with child
     * view 4 of personalInfoView.
     */
    private var lastFocusView: View? = null

    private var scrollLayoutManager: CanScrollLayoutManager? = null
    private val feedUri = "yst://com.galrator.tv.yst/feed"

    private val attentionUri = "yst://com.galrator.tv.yst/attention"
    private val favoriteUri = "yst://com.galrator.tv.yst/favorite"
    private val adapterLazy = lazy { MultiTypeAdapter() }

    private var settingAdapter: SettingAdapter? = null
    private var mPresenter: PersonalView? = null
    private var accountStatusListener: AccountChangeListener? = null
    private var favoriteUrl: String? = favoriteUri
    /**
     * True when the cached VIP combine info carries asset info. refreshAssetInfo sets it, and
     * openAssetRoute can only turn it on. It is read by updateSettingAndVipLayout and by the
     * LEFT/RIGHT key handling that chains the privilege, capital and coupon buttons.
     */
    private var hasAssetInfo = false
    /**
     * Stays true until onViewCreated has run its first refreshPage, so setUserVisibleHint ignores
     * any calls that arrive before that.
     */
    private var firstLoad = true
    private var isVip = false
    /**
     * Tri-state: null at start, and set to false by onTeenagerModeChanged. Most readers call
     * orFalse, so null counts as off for them. refreshHistory calls orTrue instead, so while the
     * value is null the history row stays hidden there.
     */
    private var guideEnabled: Boolean? = null
    private var logoUrl: String? = ""
    private var assistant = PersonalAssistant()
    private var reportParams: Map<String, String>? = null
    /**
     * openFavorites uses this URL when it is non-empty and otherwise falls back to favoriteUri.
     */
    private var favoriteOverrideUrl: String? = favoriteUri
    /**
     * Makes sure onResume runs hideHomeSections at most once per fragment instance.
     */
    private var homeSectionsHidden = AtomicBoolean(false)
    /**
     * Set to true when loadHistory starts a read; nothing in this class sets it back to false.
     */
    internal var historyLoadFlag = AtomicBoolean(false)

    /**
     * Scoped to the host activity, so the unread count and the exposure bookkeeping outlive this
     * fragment's view.
     */
    private val mineViewModel: MainMineViewModel by activityViewModels()

    /**
     * Wraps the layout in a non-focusable FrameLayout so the loading overlay can sit on top of it.
     * Because inflate is called with attachToRoot set to true, it returns the FrameLayout itself,
     * and that becomes the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val frameLayout = FrameLayout(inflater.context)
        frameLayout.id = R.id.frame
        frameLayout.isFocusable = false
        frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val result = inflater.inflate(R.layout.fragment_main_my_ex, frameLayout, true)
        loadingView = LoadingImageView.attachTo(frameLayout)
        return result
    }

    /**
     * Each of the three marquee runnables is posted 1000 ms after its section gains focus and
     * removed when focus leaves. A quick D-pad pass over an item therefore never starts its
     * description scrolling.
     */
    private val marqueeFavorite = Runnable {
        favoriteDescription?.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    private val marqueeWatchLater = Runnable {
        watchLaterDescription?.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    private val marqueeHot = Runnable {
        hotDescription?.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    /**
     * The order of these steps matters. The account listener and presenter must exist before the
     * refresh uses them. Views and adapters must be bound before refreshPage touches them.
     * jumpFrom is read before the guide button can compare it. firstLoad is cleared only after the
     * first refresh has run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        accountStatusListener = AccountChangeListener.create(WeakReference(this))
        mPresenter = PersonalPresenter(this)
        bindViews(view)
        bindClicks()
        initListsAndAdapter()

        jumpFrom = arguments?.getString("jump_from")
        refreshPage(delay = false)
        firstLoad = false

        // Paired with removeTvVipInfoListener in onDestroyView. Each VIP info change sends the
        // cached account info through updateAccountInfo again.
        AccountHelper.addTvVipInfoListener(vipInfoListener)

        val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
        val combineInfo = biliAccount?.vipUserCombineInfo
        refreshAssetInfo()
        // The order button is shown only when orderIconText is non-empty. Each time it is shown,
        // an exposure is reported with user_type 1 for TV or guest VIPs and 2 otherwise.
        // refreshAssetUi repeats the same steps.
        if (combineInfo?.personalCard?.orderIconText?.isNotEmpty() == true) {
            couponButton?.text = combineInfo?.personalCard?.orderIconText
            couponButton?.let { ViewUtil.letVisible(it) }
            val params = HashMap<String, String>()
            params["option"] = "37"
            if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) {
                params["user_type"] = "1"
            } else {
                params["user_type"] = "2"
            }
            NeuronReportHelper.reportExposure("ott-platform.ott-me.order-information.0.show", params)
        } else {
            couponButton?.let { ViewUtil.letGone(it) }
        }
        // The status label is visible only when cached TV VIP info exists and its payType equals
        // 1; in every other case it is gone.
        tvVipStatus?.let {
            val tvVipInfo = AccountHelper.getTvVipInfo()
            val isDue = tvVipInfo != null && tvVipInfo.payType == 1
            it.visibility = if (isDue) View.VISIBLE else View.GONE
        }
        // Both ids default to empty strings so the map never holds a null. reportParams is kept so
        // the buy button's focus listener can report the same exposure again.
        val internalLinkId = combineInfo?.personalCard?.internalLinkId ?: ""
        val updateTargetUrl = TransitionHandler.getInstance().resource ?: ""
        reportParams = mutableMapOf("internal_link_id" to internalLinkId, "resource_id" to updateTargetUrl)
        NeuronReportHelper.reportExposure("ott-platform.ott-me.me-all.purchase-entrance.show", reportParams!!)
        reportOptionExposure()
    }

    private fun initListsAndAdapter() {
        initLists()
    }

    /**
     * Any id missing from the layout leaves its field null, which is why every later access is
     * null-safe. vipBar and vipBarContainer both resolve to R.id.vip_bar, so they are the same
     * view.
     */
    private fun bindViews(rootView: View) {
        mainMyExView = rootView.findViewById(R.id.main_my_ex_view)
        scrollView = rootView.findViewById(R.id.scroll_view)
        settingRv = rootView.findViewById(R.id.setting_rv)
        historyRv = rootView.findViewById(R.id.history_rv)
        historyTitle = rootView.findViewById(R.id.history_title)
        fakeView = rootView.findViewById(R.id.fake_view)
        loadLogo()
        barrier = rootView.findViewById(R.id.barrier)
        containerHot = rootView.findViewById(R.id.container_hot)
        clMyAsset = rootView.findViewById(R.id.cl_my_asset)
        containerFavorite = rootView.findViewById(R.id.container_favorite_v2)
        favoriteTitle = rootView.findViewById(R.id.favorite_title_v2)
        favoriteDescription = rootView.findViewById(R.id.favorite_description_v2)
        containerWatchLater = rootView.findViewById(R.id.container_watch_later)
        watchLaterTitle = rootView.findViewById(R.id.watch_later_title)
        watchLaterDescription = rootView.findViewById(R.id.watch_later_description)
        tvMyAsset = rootView.findViewById(R.id.tv_my_asset)
        assetSwitcher = rootView.findViewById(R.id.ts_my_asset_desc)
        hotTitle = rootView.findViewById(R.id.hot_title)
        hotDescription = rootView.findViewById(R.id.hot_description)
        hisFavoGuideModel = rootView.findViewById(R.id.his_favo_guide_model)
        hisFavoGuideTitle = rootView.findViewById(R.id.his_favo_guide_title)
        hisFavoGuideBtn = rootView.findViewById(R.id.his_favo_guide_btn)
        hisFavoGuideImg = rootView.findViewById(R.id.his_favo_guide_img)
        capitalBtn = rootView.findViewById(R.id.capital_btn)
        couponBadgeSmall = rootView.findViewById(R.id.coupon_bage_bg_small)
        settingTitle = rootView.findViewById(R.id.settings_title)
        vipBar = rootView.findViewById(R.id.vip_bar)
        vipBarBg = rootView.findViewById(R.id.vip_bar_bg)
        vipBarContainer = rootView.findViewById(R.id.vip_bar)
        vipBuyButton = rootView.findViewById(R.id.vip_buy_btn)
        privilegeButton = rootView.findViewById(R.id.privilege_button)
        vipBackground = rootView.findViewById(R.id.vip_background)
        vipBarTitle = rootView.findViewById(R.id.vip_bar_title)
        // FIT_CENTER scales the title image to fit inside the view's bounds without cropping.
        vipBarTitle?.hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
        tvVipDeadline = rootView.findViewById(R.id.tv_vip_deadline)
        tvVipStatus = rootView.findViewById(R.id.tv_vip_status)
        couponButton = rootView.findViewById(R.id.coupon_button)
        couponBadge = rootView.findViewById(R.id.coupon_bage)
        couponBadgeBg = rootView.findViewById(R.id.coupon_bage_bg)
        // Gives the badge a pill shape with a pink fill; updateCouponBadge later sizes it by digit
        // count.
        couponBadge?.setIsRadiusHalfHeight(true)
        couponBadge?.setBackgroundColor(ContextCompat.getColor(rootView.context, R.color.pink))
        followFirst = rootView.findViewById(R.id.follow_first)
        followSecond = rootView.findViewById(R.id.follow_second)
        followThird = rootView.findViewById(R.id.follow_third)
        personalInfoView = rootView.findViewById(R.id.info_bar)
        personalInfoBg = rootView.findViewById(R.id.personal_info_bg)
        line = rootView.findViewById(R.id.line)
        redDot = rootView.findViewById(R.id.ivRedDot)
        // Runs only after all lookups, because it resizes personalInfoView, vipBar and the VIP bar
        // buttons bound above.
        applyNewStyleLayout()
        // Both views are made visible through post. On vipBar this post is queued behind the
        // layout-parameter post from applyNewStyleLayout, so in the new style the bar first
        // appears at its adjusted size.
        personalInfoView?.post { personalInfoView?.visibility = View.VISIBLE }
        vipBar?.post { vipBar?.visibility = View.VISIBLE }
    }

    /**
     * A null list ends the loading state at once and drops the watch-later tab. An empty list
     * drops the tab but leaves the loading state alone. A non-empty list keeps the tab and ends
     * loading on a posted message. The interface's default showWatchLater runs for any non-null
     * list.
     */
    override fun showWatchLater(bean: WatchLaterContent?) {
        if (bean?.cardList == null) {
            setRefreshComplete()
            mFavTabAuthority.showWatchLater = false
            return
        }

        if (bean.cardList.isEmpty()) {
            mFavTabAuthority.showWatchLater = false
        } else {
            mFavTabAuthority.showWatchLater = true
            scrollView?.post {
                setRefreshComplete()
            }
        }
        super<PersonalView>.showWatchLater(bean)
    }

    /**
     * Every branch leaves showBangumi set to true. The branches differ only in when
     * setRefreshComplete runs: at once for null data, not at all for an empty list, and posted for
     * a non-empty list.
     */
    override fun showFollowBangumi(bean: FollowBangumiSeason?) {
        BLog.i(
                TAG,
                "番剧接口数据更新成功，数据是否为空：" + (bean?.data == null) + "  数据源：" + bean?.data
        )

        if (bean?.data == null) {
            setRefreshComplete()
            mFavTabAuthority.showBangumi = true
            return
        }

        if (bean.data.isEmpty()) {
            mFavTabAuthority.showBangumi = true
        } else {
            mFavTabAuthority.showBangumi = true
            scrollView?.post {
                setRefreshComplete()
            }
        }
    }

    /**
     * When the personal-centre request fails, the setting list falls back to the adapter's default
     * item types.
     */
    override fun onPersonalError(t: Throwable?) {
        settingAdapter?.applyDefaultTypes()
    }

    /**
     * Clears the collection tab flag and still ends the loading state, so a failed request does
     * not leave the overlay showing.
     */
    override fun onCollectionError(t: Throwable?) {
        BLog.e(TAG, "followCollection error:" + t?.message)

        mFavTabAuthority.showCollection = false

        scrollView?.post {
            setRefreshComplete()
        }
    }

    /**
     * Follows the same three-way pattern as showWatchLater, with showCollection in place of
     * showWatchLater. It differs in one respect: no interface default is called afterwards.
     */
    override fun showCollection(bean: CollectionContent?) {
        BLog.i(
                TAG,
                "付费合集接口数据更新成功，数据是否为空：" + (bean?.cardList == null) + "  数据源：" + bean?.cardList
        )

        if (bean?.cardList == null) {
            setRefreshComplete()
            mFavTabAuthority.showCollection = false
            return
        }

        if (bean.cardList.isEmpty()) {
            mFavTabAuthority.showCollection = false
        } else {
            mFavTabAuthority.showCollection = true
            scrollView?.post {
                setRefreshComplete()
            }
        }
    }
    /**
     * Clears showBangumi and posts setRefreshComplete so the loading state still ends after this
     * failure.
     */
    override fun onVipError(t: Throwable?) {
        BLog.e(TAG, "followBangumi error:" + t?.message)

        mFavTabAuthority.showBangumi = false

        scrollView?.post {
            setRefreshComplete()
        }
    }

    /**
     * Only ends the loading state; no tab flag changes on this failure.
     */
    override fun onFollowError(t: Throwable?) {
        BLog.e(TAG, "followMovieCallbackError:" + t?.message)

        setRefreshComplete()
    }

    override fun onFavoriteError(t: Throwable?) {
        BLog.e(TAG, "handleWatchLaterCallbackError:" + t?.message)

        setRefreshComplete()
    }

    /**
     * Same pattern as showFollowBangumi, applied to showTvPlay: the flag ends up true in every
     * branch and only the timing of setRefreshComplete changes.
     */
    override fun showFollowSeasonUpdate(bean: FollowBangumiSeason?) {
        if (bean?.data == null) {
            setRefreshComplete()
            mFavTabAuthority.showTvPlay = true
            return
        }

        if (bean.data.isEmpty()) {
            mFavTabAuthority.showTvPlay = true
        } else {
            mFavTabAuthority.showTvPlay = true
            scrollView?.post {
                setRefreshComplete()
            }
        }
    }

    /**
     * Sets showClass whatever the content is. The log records only whether the bean is empty, and
     * a null bean logs null.
     */
    override fun showFavorite(bean: FavVideoContentV2?) {
        BLog.e(TAG, "handleClassFavCallback 数据是否为空：" + bean?.isEmpty())

        mFavTabAuthority.showClass = true
    }

    /**
     * Shows any tip dialog from the bean, then passes the upgrade flag and the setting items to
     * the setting list. After that it restarts the asset text switcher with the new subtitles. A
     * null bean passes nulls to each of these calls.
     */
    override fun showPersonalCenter(bean: PersonalCenterBean?) {
        TipDialogHelper.showTipDialog(requireContext(), parentFragmentManager, bean?.tipDialog)
        settingAdapter?.setUpgradeFlag(bean?.versionBean?.hasUpdate)
        settingAdapter?.setItems(bean?.settingItems)
        assetSwitcher?.setTexts(bean?.asset?.subtitles)
        assetSwitcher?.start()
    }


    /**
     * canScrollVertically(-1) is true only when the view is not already at the top, so the jump is
     * skipped at the top. The setting item types are refreshed in both cases.
     */
    fun scrollToTopIfNeeded() {
        if (scrollView?.canScrollVertically(-1) == true) {
            scrollView?.scrollTo(0, 0)
        }
        settingAdapter?.refreshTypes()
    }

    /**
     * Returns early once the fragment is detached. Otherwise it hides the four home sections and
     * the guide, and refreshes assets in teenager mode, which hides the capital button when there
     * is no asset info. It then loads supervisor info and scrolls back to the top.
     */
    fun onTeenagerModeChanged() {
        if (!isAdded) return
        personalInfoView?.showTeenagerMode()
        containerFavorite?.visibility = View.GONE
        clMyAsset?.visibility = View.GONE
        containerWatchLater?.visibility = View.GONE
        containerHot?.visibility = View.GONE
        guideEnabled = false
        updateGuideVisibility()
        refreshAssetInfo(true)
        barrier?.visibility = View.GONE
        setupSupervisorInfo()
        scrollToTopIfNeeded()
    }

    /**
     * Throttled against the last accepted call: a call within 500 ms of it is dropped, so calls at
     * t=1000 and t=1300 run the body only once. lastRefreshTime starts at 0, so the first call
     * passes. History loads only for a delayed, non-VIP refresh with the guide off; any other
     * refresh ends the loading state straight away.
     */
    private fun refreshPage(delay: Boolean) {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastRefreshTime) < 500L) {
            return
        }
        lastRefreshTime = System.currentTimeMillis()
        loadingView?.setRefreshing()
        loadPersonalInfo()
        val biliAccount = BiliAccount.get(context)
        updateAccountInfo(biliAccount.accountInfoFromCache)
        if (delay && !isVip && !(guideEnabled.orFalse())) {
            loadHistory()
        } else {
            setRefreshComplete()
        }
    }

    /**
     * When the guide is shown, it replaces the history row and the four sections and widens to
     * px_1000 + px_740. The settings title then hangs below the guide with a px_167 margin. When
     * the guide is hidden, the settings title hangs below the history list with px_41 instead. A
     * missing anchor view yields id 0.
     */
    private fun updateGuideVisibility() {
        if (guideEnabled.orFalse()) {
            setHistorySectionVisibility(false)
            hisFavoGuideModel?.let { ViewUtil.letVisible(it) }
            NeuronReportHelper.reportExposure("ott-platform.personal-info.feature-guide-his-fav.0.show")
            hisFavoGuideModel?.let {
                val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = TvUtils.getDimensionPixelSize(R.dimen.px_1000) + TvUtils.getDimensionPixelSize(R.dimen.px_740)
                it.layoutParams = layoutParams
            }
            settingTitle?.let {
                val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToBottom = hisFavoGuideModel?.id ?: 0
                layoutParams.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_167)
                it.layoutParams = layoutParams
            }
        } else {
            hisFavoGuideModel?.let { ViewUtil.letGone(it) }
            settingTitle?.let {
                val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToBottom = historyRv?.id ?: 0
                layoutParams.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_41)
                it.layoutParams = layoutParams
            }
        }
    }

    /**
     * LOGIN, LOGOUT and MY_INFO run a full refresh, subject to the 500 ms throttle. TV_VIP_INFO
     * only re-sends cached account info, and any other type does nothing. All types then scroll to
     * the top and refresh the setting types.
     */
    fun onLoginChanged(type: LoginType) {
        when (type) {
            LoginType.LOGIN, LoginType.LOGOUT, LoginType.MY_INFO -> refreshPage(delay = false)
            LoginType.TV_VIP_INFO -> refreshUserInfoFromCache()
            else -> {}
        }
        scrollToTopIfNeeded()
    }

    /**
     * The section handling runs only when homeModeSwitch is on. With currentAccountMode equal to
     * 5, the four sections and the barrier are hidden and made unfocusable on every resume. In
     * other modes, focus is turned back on if favourites are visible, and then hideHomeSections
     * runs once. On that first resume it turns focus straight back off.
     */
    override fun onResume() {
        super.onResume()
        if (BiliConfig.homeModeSwitch) {
            if (HomeModeStorage.getInstance().currentAccountMode == 5) {
                containerFavorite?.visibility = View.GONE
                clMyAsset?.visibility = View.GONE
                containerWatchLater?.visibility = View.GONE
                containerHot?.visibility = View.GONE
                setSectionsFocusable(false)
                barrier?.visibility = View.GONE
            } else {
                if (containerFavorite?.visibility == View.VISIBLE) {
                    setSectionsFocusable(true)
                }
                if (!homeSectionsHidden.get()) {
                    hideHomeSections()
                    homeSectionsHidden.set(true)
                }
            }
            setupSupervisorInfo()
            // In the new style with teenager mode on, the buy button takes focus on a posted
            // message, after the current layout work.
            if (TvUtils.isMinePageNewStyle() && BiliConfig.isTeenagerMode()) {
                vipBuyButton?.post {
                    vipBuyButton?.requestFocus()
                }
            }
        }

        // Runs on every resume, whether or not homeModeSwitch is on.
        observeUnread()
    }

    /**
     * onResume calls this repeatedly, so an observer is added only when the LiveData has none. The
     * observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed and
     * added again on a later resume. The unread fetch runs on every call.
     */
    private fun observeUnread() {
        if (!mineViewModel.unreadCountLiveData2.hasObservers().orFalse()) {
            mineViewModel.unreadCountLiveData2.observe(viewLifecycleOwner) { unreadCount ->
                val count = unreadCount ?: 0
                // A null count is treated as 0, and the red dot is shown only for a positive count
                // in the old page style.
                if (count > 0 && !TvUtils.isMinePageNewStyle()) {
                    redDot?.visibility = View.VISIBLE
                } else {
                    redDot?.visibility = View.GONE
                }
            }
        }
        mineViewModel.fetchUnreadCount()
    }

    /**
     * Collapses the sections and the history row, then pulls the settings title up to a px_50 top
     * margin. It also removes focusability so D-pad navigation skips the hidden containers.
     */
    private fun hideHomeSections() {
        barrier?.visibleOrGone(false)
        containerFavorite?.visibleOrGone(false)
        containerWatchLater?.visibleOrGone(false)
        clMyAsset?.visibleOrGone(false)
        containerHot?.visibleOrGone(false)
        historyTitle?.visibleOrGone(false)
        historyRv?.visibleOrGone(false)
        historyTitle?.visibleOrGone(false)
        settingTitle?.setTopMargin(TvUtils.getDimensionPixelSize(DimenRes2.px_50))
        setSectionsFocusable(false)
    }

    /**
     * Sets touch-mode focusability to the same value as plain focusability for the four
     * containers, so the two settings never diverge.
     */
    private fun setSectionsFocusable(isFocusable: Boolean) {
        containerFavorite?.isFocusable = isFocusable
        clMyAsset?.isFocusable = isFocusable
        containerWatchLater?.isFocusable = isFocusable
        containerHot?.isFocusable = isFocusable
        containerFavorite?.isFocusableInTouchMode = isFocusable
        clMyAsset?.isFocusableInTouchMode = isFocusable
        containerWatchLater?.isFocusableInTouchMode = isFocusable
        containerHot?.isFocusableInTouchMode = isFocusable
    }

    private fun setSectionsVisibility(visibility: Int) {
        listOf(containerFavorite, containerWatchLater, clMyAsset, containerHot).forEach { view -> view?.visibility = visibility }
    }

    /**
     * Shows or hides the four section containers and the history title and list together as one
     * group.
     */
    private fun setHistorySectionVisibility(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        setSectionsVisibility(visibility)
        listOf(historyTitle, historyRv).forEach { it?.visibility = visibility }
    }

    /**
     * Starts login with request code 102 and returns early when there is no activity. The InfoEyes
     * report is sent only when a code is given. The Neuron click always reports, using the shared
     * optionMap after overwriting its option.
     */
    private fun login(infoEyesOption: String?, option: String, loginFrom: String) {
        val activity = activity ?: return
        val extend = AccountHelper.buildLoginExtend("ott-platform.ott-me.me-all.all.click", option)
        AccountHelper.login(activity, 102, loginFrom, "", extend)
        if (infoEyesOption != null) {
            InfoEyesReportHelper.reportGeneral("tv_me_click", infoEyesOption)
        }
        optionMap["option"] = option
        NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", optionMap)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.container_favorite_v2 -> {
                // Login is required only when the user is not logged in, either the
                // tourist-account check or the brand check fails, and homeModeSwitch is off. With
                // homeModeSwitch on, the route opens without login.
                if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin &&
                    (!BiliConfig.isTouristAccount() || !BiliConfig.isKukaiBrand())) {
                    if (!BiliConfig.homeModeSwitch) {
                        login("30", "24", "1")
                        return
                    }
                }
                // Sends the current tab flags along with the route so the favourite page receives
                // them.
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/favorite"))
                    .extras {
                        put("folder_id", "-2")
                        val bundle = Bundle()
                        bundle.putParcelable("bundle_show_authority", mFavTabAuthority)
                        put("bundle_extra", bundle)
                        put("from_spmid", "ott-platform.ott-me.0.0")
                    }
                    .build(), this)
                val map = HashMap<String, String>()
                map["option"] = "31"
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", map)
            }
            R.id.container_watch_later -> {
                // openFavorites runs its own login check. This click report is still sent when
                // that check redirects to login instead of opening the page.
                openFavorites()
                // 点击稍后再看
                val map = HashMap<String, String>()
                map["option"] = "33"
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", map)
            }
            R.id.container_hot -> {
                if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin &&
                    (!BiliConfig.isTouristAccount() || !BiliConfig.isKukaiBrand())) {
                    if (!BiliConfig.homeModeSwitch) {
                        login("30", "24", "1")
                        return
                    }
                }
                // After the login check, a null or blank hotJumpUrl makes the click do nothing,
                // and no report is sent.
                if (hotJumpUrl.isNullOrBlank()) return
                val url = hotJumpUrl ?: feedUri
                val extra = Bundle()
                extra.putParcelable("bundle_show_authority", mFavTabAuthority)
                BLRouter.routeTo(RouteRequest.Builder(url)
                    .extras {
                        put("bundle_extra", extra)
                    }
                    .build())
                InfoEyesReportHelper.reportGeneral("tv_me_click", "16")
                val map = HashMap<String, String>()
                map["option"] = "34"
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", map)
            }
            // Routes to the VIP page through the wrapper activity, passing internal_link_id, which
            // is empty when absent. It then sends three reports and leaves option set to 2 in the
            // shared optionMap.
            R.id.vip_buy_btn -> {
                //点击开通会员
                val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
                val combineInfo = biliAccount?.vipUserCombineInfo
                val internalLinkId = combineInfo?.personalCard?.internalLinkId ?: ""
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/vip"))
                    .extras { put("internal_link_id", internalLinkId) }
                    .requestCode(0).build(), TvUtils.getWrapperActivity(activity))
                InfoEyesReportHelper.reportGeneral("tv_me_click", "15")
                optionMap["option"] = "2"
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", optionMap)
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.purchase-entrance.click",
                    mapOf("internal_link_id" to internalLinkId)
                )
            }
            R.id.cl_my_asset -> {
                // Passes no asset info, so openAssetRoute takes its coupon-route branch.
                openAssetRoute()
            }
            R.id.coupon_button -> {
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/coupon")).extras {
                    put("from_spmid", "ott-platform.ott-me.0.0")
                }.build(), activity)
                val params = HashMap<String, String>()
                params["option"] = "37"
                if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) {
                    params["user_type"] = "1"
                } else {
                    params["user_type"] = "2"
                }
                NeuronReportHelper.reportClick("ott-platform.ott-me.order-information.0.click", params)
            }
            // Opens vipJumpUrl only when one is cached; the click report is sent either way.
            R.id.privilege_button -> {
                val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
                val combineInfo = biliAccount?.vipUserCombineInfo
                val vipJumpUrl = combineInfo?.personalCard?.vipJumpUrl
                vipJumpUrl?.let { RouteHelper(activity).handStrUrl(it) }
                NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", mapOf("option" to "29"))
            }
            else -> {}
        }
    }

    /**
     * With asset info, option and spmid_from are appended to its jumpurl as query parameters and
     * the result is opened through RouteHelper. Without asset info, the coupon route opens
     * instead. Both branches report option 26.
     */
    private fun openAssetRoute(assetInfo: VipUserCombineInfo.AssetInfo? = null) {
        val hasInfo = assetInfo != null
        // hasAssetInfo is set when asset info is passed. The cl_my_asset click passes null and
        // leaves it as refreshAssetInfo last set it.
        hasAssetInfo = hasInfo || hasAssetInfo
        if (hasInfo) {
            val urlAsset = Uri.parse(assetInfo?.jumpurl ?: "").buildUpon()
                .appendQueryParameter("option", "26")
                .appendQueryParameter("spmid_from", "ott-platform.ott-me.0.0.pv")
                .toString()
            RouteHelper(activity).handStrUrl(urlAsset)
            val map = HashMap<String, String>()
            map["option"] = "26"
            NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", map)
        } else {
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/coupon")).extras {
                put("from_spmid", "ott-platform.ott-me.0.0")
            }.build(), activity)
            val map = HashMap<String, String>()
            map["option"] = "26"
            NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", map)
        }
    }

    /**
     * Set by the guide button when the page was opened with jump_from equal to top_bar. On the
     * next onStart, which comes when the fragment starts again after the guide target, the host
     * activity is finished with RESULT_OK. The flag is cleared afterwards, and again in onDestroy.
     */
    private var finishOnStart = false
    override fun onStart() {
        super.onStart()
        if (finishOnStart) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
            finishOnStart = false
        }
    }

    /**
     * capitalBtn is not wired here; refreshAssetInfo gives it its own listener bound to the asset
     * info of that moment.
     */
    private fun bindClicks() {
        containerFavorite?.setOnClickListener(this)
        clMyAsset?.setOnClickListener(this)
        containerWatchLater?.setOnClickListener(this)
        containerHot?.setOnClickListener(this)
        vipBuyButton?.setOnClickListener(this)
        privilegeButton?.setOnClickListener(this)
        couponButton?.setOnClickListener(this)
        hisFavoGuideBtn?.setOnClickListener {
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/historyfav")).extras {
                put("from_spmid", "ott-platform.ott-me.0.0")
            }.build(), activity)
            NeuronReportHelper.reportClick("ott-platform.personal-info.feature-guide-his-fav.0.click")
            if (jumpFrom == "top_bar") {
                finishOnStart = true
            }
        }
        // Reports the purchase-entrance exposure again each time the buy button gains focus while
        // isPersonalLoaded returns false, which is while the host activity is alive and not
        // finishing. It reuses the params built in onViewCreated.
        vipBuyButton?.setOnFocusChangeListener { _, hasFocus ->
            if (!isPersonalLoaded() && hasFocus) {
                reportParams?.let {
                    NeuronReportHelper.reportExposure("ott-platform.ott-me.me-all.purchase-entrance.show", it)
                }
            }
        }
        // On focus, the description is selected so a marquee can run, the icon switches to its
        // focused version, and the marquee runnable is scheduled. On blur, any pending runnable is
        // cancelled and end ellipsis is restored, which stops the scrolling.
        containerFavorite?.setOnFocusChangeListener { view, b ->
            favoriteDescription?.isSelected = b
            if (b) HandlerThreads.postDelayed(0, marqueeFavorite, 1000)
            else {
                HandlerThreads.remove(0, marqueeFavorite)
                favoriteDescription?.ellipsize = TextUtils.TruncateAt.END
            }
            val iconRes = if (b) R.drawable.ic_favorite_focused else R.drawable.ic_favorite_normal
            favoriteTitle?.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        }
        // The asset section has no delayed runnable; it toggles the switcher's own marquee
        // directly with focus.
        clMyAsset?.setOnFocusChangeListener { view, b ->
            val iconRes = if (b) R.drawable.yustui_icon_my_asset else R.drawable.yustui_icon_my_asset_unfocused

            tvMyAsset?.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
            assetSwitcher?.setMarqueeEnabled(b)
        }
        containerWatchLater?.setOnFocusChangeListener { view, b ->
            watchLaterDescription?.isSelected = b
            if (b) {
                HandlerThreads.postDelayed(0, marqueeWatchLater, 1000)
            } else {
                HandlerThreads.remove(0, marqueeWatchLater)
                watchLaterDescription?.ellipsize = TextUtils.TruncateAt.END
            }
            val iconRes = if (b) R.drawable.ic_see_later_focused else R.drawable.ic_see_later_normal
            watchLaterTitle?.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        }
        containerHot?.setOnFocusChangeListener { view, b ->
            hotDescription?.isSelected = b
            val iconRes = if (b) R.drawable.ic_often_see_focused else R.drawable.ic_often_see_normal
            hotTitle?.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
            if (b) HandlerThreads.postDelayed(0, marqueeHot, 1000)
            else {
                HandlerThreads.remove(0, marqueeHot)
                hotDescription?.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    /**
     * Each refresh call forwards to the presenter. mPresenter is null before onViewCreated, so
     * calls made earlier do nothing.
     */
    override fun refreshUserInfo() {
        mPresenter?.refreshUserInfo()
    }

    override fun refreshLoginState() {
        mPresenter?.refreshLoginState()
    }

    override fun refreshFollow() {
        mPresenter?.refreshFollow()
    }

    override fun refreshHistory2() {
        mPresenter?.refreshHistory2()
    }

    override fun refreshCollections() {
        mPresenter?.refreshCollections()
    }

    override fun refreshExtras() {
        mPresenter?.refreshExtras()
    }

    /**
     * 页面刷新完成
     */
    fun setRefreshComplete() {
        // Also makes the scroll view visible, so the page content appears at the same time the
        // loading state ends.
        loadingView?.setRefreshComplete()
        scrollView?.visibility = View.VISIBLE
    }

    /**
     * The history callback receives only weak references to the activity and this fragment, so a
     * slow read does not keep either of them alive.
     */
    private fun loadHistory() {
        val weakRefActivity = WeakReference(activity)
        val storage = PlayerHistoryStorage(FoundationAlias.getFapp())
        historyLoadFlag.set(true)
        storage.readFirstAsync(
            1,
            50,
            true,
            true,
            HistoryLoadCallback(weakRefActivity, this)
        )
    }

    private var jumpFrom: String? = ""
    /**
     * Ignored until the first load has finished. After that, becoming visible reports a page visit
     * and becoming hidden smooth-scrolls the page back to the top.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (firstLoad) {
            return
        }
        if (isVisibleToUser) {
            InfoEyesReportHelper.reportVisit("tv_me_view")
        } else {
            scrollView?.smoothScrollTo(0, 0)
        }
    }

    private var lastRefreshTime = 0L

    /**
     * Cards whose display type is 4 render through the footer binder and all other cards through
     * the large binder; onItemClick applies the same test. The list starts empty.
     */
    private fun initLists() {
        val adapter = adapterLazy.value
        adapter.register(ICardInfo::class).to(
            LargeCardItemBinder(WeakReference(this)),
            FooterCardItemBinder(WeakReference<AdapterListener?>(this), DrawableIds8.selector_personal_12corner_blackgrey_solid)
        ).withKotlinClassLinker { _, item ->
            if (item.getCardDisplayType() == 4) FooterCardItemBinder::class else LargeCardItemBinder::class
        }
        adapter.items = ArrayList()

        // A horizontal layout manager whose scrolling is turned off. Focus search is intercepted
        // so the end cards keep focus instead of letting it leave the row.
        scrollLayoutManager = object : CanScrollLayoutManager(FoundationAlias.getFapp(), RecyclerView.HORIZONTAL, false) {

            // Applies only when the focused view's direct parent is a RecyclerView. Positions are
            // read from historyRv, so with 4 items, LEFT on position 0 and RIGHT on position 3
            // both return the focused view itself.
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                if (focused.parent !is RecyclerView) {
                    return super.onInterceptFocusSearch(focused, direction)
                }

                val position = historyRv?.getChildLayoutPosition(focused)
                if (direction == View.FOCUS_LEFT) {
                    if (position == 0) {
                        return focused
                    }
                } else if (direction == View.FOCUS_RIGHT) {
                    if (position == itemCount - 1) {
                        return focused
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }

            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                super.onLayoutChildren(recycler, state)
            }
        }
        scrollLayoutManager?.setScrollable(false)
        historyRv?.layoutManager = scrollLayoutManager
        historyRv?.adapter = adapter
        historyRv?.addItemDecoration(assistant.historyItemDecoration())

        settingAdapter = SettingAdapter()
        // Nested scrolling is disabled so vertical scrolling stays with the outer
        // NestedScrollView.
        settingRv?.isNestedScrollingEnabled = false
        settingRv?.layoutManager = assistant.settingLayoutManager()
        settingRv?.adapter = settingAdapter
        settingRv?.addItemDecoration(assistant.settingItemDecoration())
    }

    /**
     * Sends each of the five entry options through reportExposureOnce, keyed per option; option
     * 29, for example, uses the key element-29.
     */
    private fun reportOptionExposure() {
        arrayOf(29, 31, 33, 34, 26).forEach {
            mineViewModel.reportExposureOnce("element-$it", "ott-platform.ott-me.me-all.all.show", mapOf("option" to it.toString()))
        }
    }

    /**
     * 处理方向键焦点移动及边界抖动反馈
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent, v: View): Boolean {
        // Returns true when the key is consumed and false to let the default focus search
        // continue. Before any key-specific logic, the view is recorded for isFocusAwayFromOpenVip
        // and personalInfoView gets the first chance to shake.
        lastFocusView = v
        personalInfoView?.handleShake(keyCode, v)
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // The UP branch first runs several independent scroll-to-top checks, none of which
                // return. These cover a view tagged 12 in the new style, the info or bar area in
                // VIP mode, and the guide title with the guide on.
                if (TvUtils.isMinePageNewStyle() && v.tag == 12) {
                    scrollView?.scrollTo(0, 0)
                }
                if (isVip && (personalInfoView?.hasFocus() == true || vipBar?.hasFocus() == true))
                {
                    scrollView?.scrollTo(0, 0)
                }
                if (guideEnabled.orFalse() && hisFavoGuideTitle?.hasFocus() == true){
                    scrollView?.scrollTo(0, 0)
                }
                // Only in non-release builds with the new style. It sets the right-hand focus
                // targets of child views 3 and 6, then moves focus to child 3.
                if (v == personalInfoView?.getChildView(5) && isNotTeenOrDev() && TvUtils.isMinePageNewStyle()) {
                    personalInfoView?.getChildView(3)?.nextFocusRightId = R.id.tv_fawkes_config
                    personalInfoView?.getChildView(6)?.nextFocusRightId = R.id.tv_tribe_config
                    return personalInfoView?.getChildView(3)?.requestFocus() == true
                }
                // Child 1 and the four section containers scroll back to the top when needed, then
                // let normal focus search move upward.
                if (v == personalInfoView?.getChildView(1) || v == containerFavorite || v == clMyAsset || v == containerHot || v == containerWatchLater) {
                    if (scrollView?.canScrollVertically(-1) == true)
                        scrollView?.scrollTo(0, 0)
                    return false
                }
                // The VIP bar buttons shake and return false, so the default handling decides any
                // further move.
                if (v == vipBuyButton || v == privilegeButton || v == couponButton ||
                    v == capitalBtn) {
                    ViewShakable.get().shake(v, true)
                    return false
                }
                val canScrollUp = scrollView?.canScrollVertically(-1) ?: false
                if (historyRv?.hasFocus() == true && canScrollUp) {
                    scrollView?.scrollTo(0, 0)
                }
                // With the guide on, UP inside the settings list goes back six adapter positions:
                // position 8 focuses position 2, and position 3 focuses the guide button. The key
                // is consumed even when the target item is not laid out and nothing gets focus.
                if (guideEnabled.orFalse()) {
                    if (v.parent == settingRv) {
                        val scrollPosition = settingRv?.getChildViewHolder(v)?.absoluteAdapterPosition
                        if (scrollPosition != null) {
                            if (scrollPosition >= 6) {
                                settingRv?.layoutManager?.findViewByPosition(scrollPosition - 6)?.requestFocus()
                            } else {
                                hisFavoGuideBtn?.requestFocus()
                            }
                        }
                        return true
                    }

                    // UP from the guide button scrolls to the top if the page is scrolled, then
                    // gives focus to the buy button.
                    if (hisFavoGuideBtn?.hasFocus() == true) {
                        if (canScrollUp) {
                            scrollView?.scrollTo(0, 0)
                        }
                        vipBuyButton?.requestFocus()
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Inside the settings list, DOWN shakes the item when FocusFinder finds no next
                // view below it within the list; the key is not consumed.
                if (v.parent == settingRv) {
                    val findNextFocus = FocusFinder.getInstance().findNextFocus(v.parent as RecyclerView, v, View.FOCUS_DOWN)
                    if (findNextFocus == null) {
                        ViewShakable.get().shake(v, true)
                    }
                }
                // Applies when isVip is set, the guide is on, or currentAccountMode equals 5. DOWN
                // from info-card children 1, 2, 4 or 5, or from a bar button, goes to the guide
                // button if it is visible. Otherwise it goes to the first settings item on a
                // posted message.
                if (isVip || guideEnabled.orFalse() || (HomeModeStorage.getInstance().currentAccountMode == 5)){
                    val isUserCard = v == personalInfoView?.getChildView(5) || v == personalInfoView?.getChildView(1)
                    val isOpenVip = isUserCard || v == personalInfoView?.getChildView(4)
                    val isCouponAndPush = isOpenVip || v == personalInfoView?.getChildView(2)
                    if (isCouponAndPush || v == vipBuyButton || v == privilegeButton || v == couponButton || v == capitalBtn) {
                        if (guideEnabled.orFalse() && hisFavoGuideModel?.visibility == View.VISIBLE) {
                            hisFavoGuideBtn?.requestFocus()
                            return true
                        } else if (settingRv?.childCount != 0) {
                            settingRv?.post {
                                settingRv?.getChildAt(0)?.requestFocus()
                            }
                            return true
                        }
                    }
                }else{
                    // In other cases, DOWN from child 1 or a section scrolls by that view's
                    // bottom. If the history row is visible, focus moves to its first card; if the
                    // row is hidden, the key falls through.
                    if (v == personalInfoView?.getChildView(1) || v == containerFavorite || v == clMyAsset || v == containerWatchLater || v == containerHot) {
                        scrollView?.post{
                            scrollView?.smoothScrollBy(0, v.bottom)
                        }
                        if (historyRv?.visibility == View.VISIBLE) {
                            historyRv?.getChildAt(0)?.requestFocus()
                            return true
                        }
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Favourites shakes without consuming the key, and the guide button shakes and
                // consumes it. Capital and coupon move focus by hand: coupon goes to capital when
                // asset info exists and to privilege otherwise.
                if (v == containerFavorite) {
                    ViewShakable.get().shake(v, false)
                }
                if (v == hisFavoGuideBtn) {
                    ViewShakable.get().shake(v, true)
                    return true
                }

                if (v == capitalBtn) {
                    privilegeButton?.requestFocus()
                    return true
                }
                if (v == couponButton) {
                    if (hasAssetInfo) {
                        capitalBtn?.requestFocus()
                    } else {
                        privilegeButton?.requestFocus()
                    }
                    return true
                }
                // Inside either list, LEFT shakes the item when FocusFinder finds nothing further
                // left within that list.
                if (v.parent == historyRv || v.parent == settingRv) {
                    val findNextFocus = FocusFinder.getInstance().findNextFocus(v.parent as RecyclerView, v, View.FOCUS_LEFT)
                    if (findNextFocus == null) {
                        ViewShakable.get().shake(v, false)
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (v == couponButton || v == clMyAsset) {
                    ViewShakable.get().shake(v, false)
                }
                // RIGHT from privilege goes to capital when asset info exists and otherwise to
                // coupon, mirroring the LEFT handling.
                if (v == privilegeButton) {
                    if (hasAssetInfo) {
                        capitalBtn?.requestFocus()
                    } else {
                        couponButton?.requestFocus()
                    }
                    return true
                }
                if (v == hisFavoGuideBtn) {
                    ViewShakable.get().shake(v, true)
                    return true
                }
                if (v.parent == historyRv || v.parent == settingRv) {
                    val findNextFocus = FocusFinder.getInstance().findNextFocus(v.parent as RecyclerView, v, View.FOCUS_RIGHT)
                    // childCount counts attached children, not adapter items. With 4 attached
                    // cards, the card at adapter position 3 shakes even when FocusFinder finds a
                    // next view.
                    if (findNextFocus == null || (v.parent as RecyclerView).getChildAdapterPosition(v) == (v.parent as RecyclerView).childCount - 1) {
                        ViewShakable.get().shake(v, false)
                    }
                }
                // Only in non-release builds: RIGHT from child 2 goes straight to child 3.
                if (v == personalInfoView?.getChildView(2) && isNotTeenOrDev()){
                    return personalInfoView?.getChildView(3)?.requestFocus() == true
                }
                // clMyAsset has already shaken above; returning true keeps focus on it.
                if (v == clMyAsset) {
                    return true
                }
                return false
            }
        }
        return false
    }

    /**
     * True only when EnvConfig reports the build as neither release nor upgrade.
     */
    private fun isNotTeenOrDev() = !EnvConfig.isBuildRelease() && !EnvConfig.isUpgrade()

    /**
     * Returns false while the host activity exists and is neither finishing nor destroyed. It
     * returns true otherwise, including while the fragment has no activity.
     */
    override fun isPersonalLoaded(): Boolean {
        val act = activity
        return if (act != null && !act.isFinishing && !TvUtils.isActivityDestroy(act)) {
            false
        } else {
            true
        }
    }

    /**
     * Exposes the same lazily built MultiTypeAdapter that initLists registers and refreshHistory
     * fills.
     */
    internal val adapter get() = adapterLazy.value

    /**
     * A footer card opens the full history. Any other card is cast to PlayHistory and opened,
     * after which a local search_history_changed broadcast is sent. requireContext throws if the
     * fragment is detached.
     */
    override fun onItemClick(position: Int, itemView: View?) {
        val data = adapter.items[position] as? ICardInfo
        if (data?.getCardDisplayType() == 4){
            openHistoryFooter()
        }else{
            openHistoryItem(data as? PlayHistory)
            val act = requireContext()
            sendSearchChanged(act)
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process get it.
     */
    private fun sendSearchChanged(context: Context) {
        val intent = Intent()
        intent.action = "search_history_changed"
        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        localBroadcastManager.sendBroadcast(intent)
    }

    private fun openHistoryItem(item: PlayHistory?) {
        if (item == null) {
            return
        }
        // Item kinds are checked in order: bangumi, cheese, live, series, then a plain video as
        // the fallback. The first match wins.
        if (item.isBangumi()) {
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                put("bundle_season_id", item.seasonId.toString())
                put("from_spmid", "ott-platform.ott-me.0.0")
            }.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK).addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .build(), activity)
            InfoEyesReportHelper.reportGeneral("tv_me_click", "4", InfoEyesReportHelper.fetchId(item.seasonId.toString(), 1))
            val map = HashMap<String, String>()
            map["option"] = "6"
            NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", map)
        } else if (item.isCheese()) {
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                put("bundle_season_id", item.seasonId.toString())
                put("from_spmid", "ott-platform.ott-me.0.0")
            }.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK).addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .build(), activity)
            InfoEyesReportHelper.reportGeneral("tv_me_click", "4", InfoEyesReportHelper.fetchId(item.seasonId.toString(), 1))
            val map = HashMap<String, String>()
            map["option"] = "6"
            NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", map)
        } else if (item.isLive()) {
            // The trailing lambda routes to /live/normal with the aid passed as season id;
            // LiveJumpHelper decides whether and when to call it.
            LiveJumpHelper.jumpLiveSquareCompat(
                activity,
                item.aid.toString(),
                4,
                null,
                "ott-platform.ott-history.history-list.all.click",
                null, null, null
            ) {
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/live/normal")).extras {
                    put("bundle_season_id", item.aid.toString())
                }.build(), activity)
            }
        } else if (item.isSeries()) {
            val id: Long
            val type: Int
            // A non-zero epid wins and gives type 2, with cid set to the epid. Otherwise the aid
            // is used with type 1 and the item's cid. For example, epid=0, aid=100, cid=200 gives
            // id 100, type 1, cid 200.
            if (item.epid != 0L) {
                id = item.epid
                type = 2
            } else {
                id = item.aid
                type = 1
            }
            val from = InfoEyesReportHelper.generateFrom(
                "me",
                type == 1, id.toString(), null
            ) +
                    "ott-platform.ott-me.0.0"
            val cid = if (type == 1) item.cid else item.epid
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/videoPlay"))
                .extras {
                    put("bundle_avid", item.aid.toString())
                    put("bundle_jump_video_id", id.toString())
                    put("bundle_cid", cid.toString())
                    put("type", type.toString())
                    put("from", from)
                }
                .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                .build())
        } else {
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                put("bundle_avid", item.aid.toString())
                put("from_spmid", "ott-platform.ott-me.0.0")
            }.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK).addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .build(), activity)
            InfoEyesReportHelper.reportGeneral("tv_me_click", "4", InfoEyesReportHelper.fetchId(item.aid.toString(), 2))
            val map = HashMap<String, String>()
            map["option"] = "6"
            NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", map)
        }
    }

    /**
     * Uses the same login gate as the favourite and hot clicks; after sending the login it returns
     * without routing.
     */
    private fun openFavorites() {
        if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin &&
            (!BiliConfig.isTouristAccount() || !BiliConfig.isKukaiBrand())) {
            if (!BiliConfig.homeModeSwitch) {
                login("30", "24", "1")
                return
            }
        }
        val url = if (favoriteOverrideUrl.isNullOrEmpty()) favoriteUri else favoriteOverrideUrl
        if (!url.isNullOrBlank()) {
            val extra = Bundle()
            // Copies the current flags into a fresh FavTabAuthority with showWatchLater forced to
            // true, so mFavTabAuthority itself is left unchanged.
            extra.putParcelable("bundle_show_authority", FavTabAuthority().apply {
                showBangumi = mFavTabAuthority.showBangumi
                showCollection = mFavTabAuthority.showCollection
                showTvPlay = mFavTabAuthority.showTvPlay
                showWatchLater = true
            })
            BLRouter.routeTo(RouteRequest.Builder(url).extras {
                put("bundle_extra", extra)
            }.build())
            InfoEyesReportHelper.reportGeneral("tv_me_click", "16")
        }
    }

    /**
     * Tab flags written by the presenter callbacks above and passed along with the favourite, hot
     * and watch-later routes.
     */
    private var mFavTabAuthority = FavTabAuthority.create()


    /**
     * Ignores the VIP info it receives and re-sends the cached account info instead.
     */
    private val vipInfoListener = { _: TvVipInfo? ->
        updateAccountInfo(BiliAccount.get(context).accountInfoFromCache)
    }

    override fun onDestroy() {
        // The presenter is released before super runs; the binding and the finish flag are cleared
        // after it.
        mPresenter?.onDestroy()
        super.onDestroy()
        binding = null
        finishOnStart = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the VIP listener added in onViewCreated, so the view teardown and the listener
        // registration stay paired.
        AccountHelper.removeTvVipInfoListener(vipInfoListener)
        settingAdapter?.releaseUpgradeChecker()
    }

    fun refreshHistory(list: PlayHistoryList) {
        // An empty list clears every card and hides the row. A non-empty list while isVip is set,
        // or while guideEnabled is true or still null, hides the row and returns without touching
        // the items.
        if (list.isEmpty()) {
            adapter.clear()
            historyRv?.visibility = View.GONE
            historyTitle?.visibility = View.GONE
        } else {
            if (isVip || guideEnabled.orTrue()) {
                historyRv?.visibility = View.GONE
                historyTitle?.visibility = View.GONE
                return
            }
            historyRv?.recycledViewPool?.clear()
            historyRv?.visibility = View.VISIBLE
            historyTitle?.visibility = View.VISIBLE
            // An in-place update removes every non-footer card and keeps the footer cards. For
            // [footer, a, b, c], three cards are removed from position 1; adding x, y, z then
            // inserts three at position 1. Both notifications assume the kept footer sits at index
            // 0.
            if (adapter.items.isNotEmpty() && adapter.items is MutableList<*>) {
                @Suppress("UNCHECKED_CAST")
                val cast = adapter.items as MutableList<Any>
                val oldSize = cast.size
                val iterator = cast.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next() as ICardInfo
                    if (item.getCardDisplayType() != 4) {
                        iterator.remove()
                    }
                }
                adapter.notifyItemRangeRemoved(1, oldSize - cast.size)
                // Takes at most the first three entries, so a 5-entry list contributes 3 and a
                // 2-entry list contributes 2.
                cast.addAll(list.list.subList(0, list.list.size.coerceAtMost(3)))
                adapter.notifyItemRangeInserted(1, cast.size - 1)
                BLog.i("MainMyFragment invalidate")
                mainMyExView?.postInvalidate()
            } else {
                // On the first fill, or when the adapter is empty, a HistoryCardInfo goes first
                // and up to three history entries follow it.
                val first = HistoryCardInfo()
                val secondAfterCap = ArrayList<ICardInfo>()
                secondAfterCap.add(first)
                secondAfterCap.addAll(list.list.subList(0, list.list.size.coerceAtMost(3)))
                adapter.set(secondAfterCap)
            }
        }
    }
    private fun openHistoryFooter() {
        // Routing failures that throw IllegalStateException are logged and no click is reported.
        try {
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/video/history")).extras {
                put("from_spmid", "ott-platform.ott-me.0.0")
            }.build(), this)
            InfoEyesReportHelper.reportGeneral("tv_me_click", "5")
            val map = HashMap<String, String>()
            map["option"] = "5"
            NeuronReportHelper.reportClick("ott-platform.ott-me.me-all.all.click",map)
        } catch (e: IllegalStateException) {
            BLog.e("historyFooterClick requireActivity fail: ${e.message}")
        }
    }

    /**
     * Does nothing unless isVip is set. Both badge views are shown only when couponNum is
     * non-empty and parses above 0; every other case hides them.
     */
    fun refreshCouponBadge() {
        if (!isVip) return
        //处理粮票按钮
        val combineInfo = BiliAccount.get(FoundationAlias.getFapp())?.couponInfo
        if (combineInfo?.couponInfo != null) {
            val couponNumText = combineInfo?.couponInfo?.couponNum
            if (!TextUtils.isEmpty(couponNumText)) {
                val couponNum = combineInfo?.couponInfo?.couponNum?.toInt() ?: 0
                if (couponNum > 0) {
                    updateCouponBadge(combineInfo?.couponInfo?.couponNum?.toInt() ?: 0)
                    couponBadge?.visibility = View.VISIBLE
                    couponBadgeBg?.visibility = View.VISIBLE
                    return
                }
            }
        }
        couponBadge?.visibility = View.GONE
        couponBadgeBg?.visibility = View.GONE
    }

    /**
     * Badge text caps at "99+" for counts above 99. Width depends on count: 1–9 gets px_32, other
     * counts below 99 get px_46, and 99 or more gets px_60. So 7 shows "7" at px_32 and 150 shows
     * "99+" at px_60.
     */
    private fun updateCouponBadge(count: Int) {
        val text = if (count > 99) "99+" else count.toString()
        if (couponBadge != null) {
            val layoutParams = couponBadge!!.layoutParams as ConstraintLayout.LayoutParams
            if (count > 0 && count < 10) {
                layoutParams.height = TvUtils.getDimensionPixelSize(R.dimen.px_32)
                layoutParams.width = TvUtils.getDimensionPixelSize(R.dimen.px_32)
            } else if (count < 99) {
                layoutParams.height = TvUtils.getDimensionPixelSize(R.dimen.px_32)
                layoutParams.width = TvUtils.getDimensionPixelSize(R.dimen.px_46)
            } else {
                layoutParams.height = TvUtils.getDimensionPixelSize(R.dimen.px_32)
                layoutParams.width = TvUtils.getDimensionPixelSize(R.dimen.px_60)
            }
            couponBadge!!.layoutParams = layoutParams
            couponBadge!!.text = text
        }
    }

    /**
     * hasAssetInfo is recomputed from cache on every call. In teenager mode without asset info,
     * the capital button and small badge are hidden and the method returns. When combine info is
     * null, only the flag changes. Otherwise the capital button follows the flag, and the button
     * layout is updated.
     */
    fun refreshAssetInfo(teenagerMode: Boolean? = false) {
        val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
        val combineInfo = biliAccount?.vipUserCombineInfo
        val assetInfo = combineInfo?.personalCard?.assertInfo
        hasAssetInfo = assetInfo != null
        if (!hasAssetInfo && teenagerMode == true) {
            hasAssetInfo = false
            capitalBtn?.let { ViewUtil.letGone(it) }
            couponBadgeSmall?.let { ViewUtil.letGone(it) }
            updateSettingAndVipLayout()
            return
        }
        if (combineInfo != null) {
            //处理capital 按钮
            if (hasAssetInfo) {
                capitalBtn?.let { ViewUtil.letVisible(it) }
                capitalBtn?.text = assetInfo?.iconText
                // The click listener is bound to the asset info read on this call, so a later
                // change is picked up only after this method runs again.
                capitalBtn?.setOnClickListener {
                    openAssetRoute(assetInfo)
                }
                val popNum = assetInfo?.popNum ?: 0
                if (popNum > 0) {
                    //右上角小红点
                    couponBadgeSmall?.let { ViewUtil.letVisible(it) }
                    if (assetInfo != null) {
                        val num = assetInfo.popNum
                        // popNum is shown as-is up to 99 and as "99+" above that: 7 shows "7" and
                        // 120 shows "99+".
                        couponBadgeSmall?.text = if (num > 99) "99+" else num.toString()
                    }
                } else {
                    couponBadgeSmall?.let { ViewUtil.letGone(it) }
                }
            } else {
                capitalBtn?.let { ViewUtil.letGone(it) }
            }
            updateSettingAndVipLayout()
        }
    }



    /**
     * 处理新样式布局参数调整
     */
    private fun applyNewStyleLayout() {
        // Applies only in the new page style. It shows the info background and divider, and sets
        // the info view's margin and height directly. The VIP bar, its background and the four bar
        // buttons are resized through posted messages.
        if (!TvUtils.isMinePageNewStyle()) return
        // 调整布局参数
        val marginStart = TvUtils.getDimensionPixelSize(R.dimen.px_127)
        val vipBarWidth = TvUtils.getDimensionPixelSize(R.dimen.px_1000) + TvUtils.getDimensionPixelSize(R.dimen.px_17)
        val vipBarStart = TvUtils.getDimensionPixelSize(R.dimen.px_35)
        val itemWidth = TvUtils.getDimensionPixelSize(R.dimen.px_210)
        val itemHeight = TvUtils.getDimensionPixelSize(R.dimen.px_310)
        val itemMargin = TvUtils.getDimensionPixelSize(R.dimen.px_60)
        val vipBarHeight = TvUtils.getDimensionPixelSize(R.dimen.px_402)
        personalInfoBg?.visibility = View.VISIBLE
        line?.visibility = View.VISIBLE
        val infoLayoutParams = personalInfoView?.layoutParams as ViewGroup.MarginLayoutParams
        infoLayoutParams.leftMargin = marginStart
        infoLayoutParams.height = vipBarHeight
        personalInfoView?.layoutParams = infoLayoutParams
        // Places the bar right of the divider at px_1000 + px_17 wide, with the same px_402 height
        // as the info view.
        vipBar?.post {
            vipBar?.let { view ->
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.leftToRight = R.id.line
                layoutParams.leftMargin = vipBarStart
                layoutParams.width = vipBarWidth
                layoutParams.height = vipBarHeight
                view.layoutParams = layoutParams
            }
        }
        vipBarBg?.post {
            vipBarBg?.let { view ->
                val layoutParams = view.layoutParams
                layoutParams.height = itemHeight
                view.layoutParams = layoutParams
            }
        }
        vipBuyButton?.post {
            vipBuyButton?.let { view ->
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.width = itemWidth
                layoutParams.bottomMargin = itemMargin
                view.layoutParams = layoutParams
            }
        }
        privilegeButton?.post {
            privilegeButton?.let { view ->
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.width = itemWidth
                layoutParams.bottomMargin = itemMargin
                view.layoutParams = layoutParams
            }
        }
        capitalBtn?.post {
            capitalBtn?.let { view ->
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.width = itemWidth
                layoutParams.bottomMargin = itemMargin
                view.layoutParams = layoutParams
            }
        }
        couponButton?.post {
            couponButton?.let { view ->
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.width = itemWidth
                layoutParams.bottomMargin = itemMargin
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * With asset info, the buttons chain privilege → capital → coupon, with px_24 gaps, and the
     * buy button gets a px_45 left margin. Without it, coupon follows privilege directly and the
     * buy button's margin becomes px_55.
     */
    private fun updateSettingAndVipLayout() {
        if (hasAssetInfo) {
            capitalBtn?.let { ViewUtil.letVisible(it) }
            capitalBtn?.let {
                with(it.layoutParams as ConstraintLayout.LayoutParams) {
                    startToEnd = R.id.privilege_button
                    leftMargin = (TvUtils.getDimensionPixelSize(R.dimen.px_24))
                    it.layoutParams = this
                }
            }

            vipBuyButton?.let {
                with(it.layoutParams as ConstraintLayout.LayoutParams) {
                    leftMargin = (TvUtils.getDimensionPixelSize(R.dimen.px_45))
                    it.layoutParams = this
                }
            }
            couponButton?.let {
                with(it.layoutParams as ConstraintLayout.LayoutParams) {
                    startToEnd = R.id.capital_btn
                    leftMargin = (TvUtils.getDimensionPixelSize(R.dimen.px_24))
                    it.layoutParams = this
                }
            }
        } else {
            capitalBtn?.let { ViewUtil.letGone(it) }
            couponButton?.let {
                with(it.layoutParams as ConstraintLayout.LayoutParams) {
                    startToEnd = R.id.privilege_button
                    leftMargin = (TvUtils.getDimensionPixelSize(R.dimen.px_24))
                    it.layoutParams = this
                }
            }
            vipBuyButton?.let {
                with(it.layoutParams as ConstraintLayout.LayoutParams) {
                    leftMargin = (TvUtils.getDimensionPixelSize(R.dimen.px_55))
                    it.layoutParams = this
                }
            }
        }
    }

    /**
     * Requests supervisor info only when currentAccountMode equals 5, sending the access key and
     * the device name. A success is passed to personalInfoView, and errors are dropped silently.
     */
    private fun setupSupervisorInfo() {
        if(HomeModeStorage.getInstance().currentAccountMode == 5){
            val service = ServiceGenerator.createService(TvAccountService::class.java)
            val data = service.getSupervisorMessage(BiliAccount.get(context).accessKey, Build.DEVICE, "1")
            data.enqueue(object : BiliApiDataCallback<SupervisorAccountInfo>() {
                override fun onDataSuccess(data: SupervisorAccountInfo?) {
                    personalInfoView?.showAdminInfo(data)
                }

                override fun onError(t: Throwable?) {
                }
            })
        }
    }

    /**
     * Reads the logo_list config as JSON and stores its logo field only when parsing yields an
     * object.
     */
    private fun loadLogo() {
        val logoList = BLConfigManager.getStringLatency("logo_list")
        val logoConfig = JSON.parseObject(logoList)
        logoConfig?.let {
            logoUrl = it.getString("logo")
        }

    }

    /**
     * Sends cached account info through updateAccountInfo without running a full refresh.
     */
    private fun refreshUserInfoFromCache() {
        val bili = BiliAccount.get(FoundationAlias.getFapp())
        updateAccountInfo(bili?.accountInfoFromCache)
    }

    /**
     * The combine info is read on the calling thread and the UI is updated on the main thread.
     * Nothing happens when there is no activity.
     */
    fun refreshAssetFromCache() {
        val info = BiliAccount.get(FoundationAlias.getFapp())?.vipUserCombineInfo
        activity?.runOnUiThread {
            refreshAssetUi(info)
        }
    }

    /**
     * Refreshes the capital button first, then shows or hides the order button and reports its
     * exposure, using the same steps as onViewCreated.
     */
    private fun refreshAssetUi(info: VipUserCombineInfo?) {
        refreshAssetInfo()
        val url = info?.personalCard?.orderIconText
        if (url?.isNotEmpty() == true) {
            couponButton?.text = info?.personalCard?.orderIconText
            couponButton?.let { ViewUtil.letVisible(it) }
            //埋点
            val params = HashMap<String, String>()
            params["option"] = "37"
            if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) {
                params["user_type"] =  "1"
            } else {
                params["user_type"] =  "2"
            }

            NeuronReportHelper.reportExposure("ott-platform.ott-me.order-information.0.show", params)
        } else {
            couponButton?.let { ViewUtil.letGone(it) }
        }
    }

    /**
     * Cached info outside guest mode goes to onAccountRefresh when homeModeSwitch is on and mid is
     * 0, and to onAccountLogin otherwise. Guest mode, or a missing cache, always goes to
     * onAccountRefresh, even with null info.
     */
    fun loadPersonalInfo(guestMode: Boolean = false) {
        personalInfoView?.loadPersonalInfo(guestMode)
        val info = BiliAccount.get(FoundationAlias.getFapp())?.accountInfoFromCache
        if (info != null && !guestMode) {
            if (BiliConfig.homeModeSwitch && info.mid == 0L) {
                accountStatusListener?.onAccountRefresh(info)
            } else {
                accountStatusListener?.onAccountLogin(info)
            }
        } else {
            accountStatusListener?.onAccountRefresh(info)
        }
    }

    fun updateAccountInfo(accountInfo: AccountInfo?) {
        // Every account-info update from refreshPage, the VIP listener and the cache refresh
        // reaches the listener through this call.
        accountStatusListener?.onAccountLogout(accountInfo)
    }

    fun isFocusAwayFromOpenVip(): Boolean {
        // Also returns true before any key press, while lastFocusView is still null, provided
        // child 4 exists.
        return lastFocusView != personalInfoView?.getChildView(4)
    }

    fun onTabReselected() {}

    fun refreshPersonalInfoView() {
        personalInfoView?.refreshPersonalInfo()
    }

    fun switchAccountMode() {
        // The callback only handles the switch to teenager mode, running the same hiding and
        // refresh as onTeenagerModeChanged.
        IAccountMode.getInstance()?.switchMode(object : IAccountMode.ModeSwitchCallback {
            override fun changeToTeenagerMode() {
                onTeenagerModeChanged()
            }
        })
    }

}
