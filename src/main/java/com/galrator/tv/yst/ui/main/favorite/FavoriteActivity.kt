/*
 * Runs a two-pane TV screen: a left RecyclerView of folder titles, and a fragment container whose
 * content FavoritePagerAdapter supplies for the focused title. continueCreate reads the intent
 * extras, binds the views and starts two requests, loadFolders and loadContentFilters. A folder
 * reply goes through FolderCallback to handleFolderResponse. That method orders the list with
 * buildFavoriteFolders or addUpdateFolders, gives it to the adapter, and then dealFragments
 * rebuilds the left list. Sign-in changes and filter changes reload the folders through the same
 * path. handleKeyEvent steers most D-pad focus moves between the left list, the filter button, the
 * footer and the current fragment.
 */
package com.galrator.tv.yst.ui.main.favorite

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.FavoriteTabListener
import bl.FavoritePagerAdapter
import bl.DimenRes
import bl.FocusableTab
import bl.IdRes
import bl.KeyEventReporter
import bl.LayoutRes2
import bl.StringIds
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.api.history.ContentFilter
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.favorite.FavTabAuthority
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.continuousplayback.IContinuousSaveDataInstance
import com.galrator.tv.yst.ui.favorite.revision.FolderInfo
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.ui.main.favorite.fragments.VideoFavoriteFragmentV3
import com.galrator.tv.yst.ui.main.history.FilterScopeDialog
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.base.BaseSideActivity
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.galrator.tv.yst.widget.base.BaseTitleSideRecyclerViewFragment
import com.galrator.tv.yst.widget.base.FavoriteLeftLinearLayoutManger
import com.galrator.tv.yst.widget.base.side.SideLeftSelectLinearLayout
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

class FavoriteActivity : BaseSideActivity(),
    VideoFavoriteFragmentV3.EmptyListener,
    IPvTracker, FavoriteTabListener, FocusableTab {
    companion object {
        /**
         * BUNDLE_PAGE_TYPE is the intent key for the page type. FAVORITE and UPDATE are its two
         * known values, and an absent or empty extra falls back to FAVORITE.
         */
        private const val BUNDLE_PAGE_TYPE = "bundle_page_type"
        private const val FAVORITE = "favorite"
        private const val UPDATE = "update"
    }

    /**
     * Created in continueCreate, exposed through getPagerAdapter and setPagerAdapter, and set to
     * null in onDestroy. Every use goes through ?. for that reason.
     */
    internal var pagerAdapter: FavoritePagerAdapter? = null
    /**
     * Replaced on every dealFragments call, so it stays null until the first folder reply or
     * error. Position lookups then fall back to 0 or to no result.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Also null until dealFragments runs. handleKeyEvent uses this to skip all custom key handling
     * before the folders have loaded.
     */
    private var leftListAdapter: LeftListRvAdapter? = null

    private var footerLayout: LinearLayout? = null
    private var footerTitle: TextView? = null

    private var backToHome = false
    /**
     * When true and focusDefaultFold is false, buildFavoriteFolders gives first focus to index 0
     * of the finished folder list.
     */
    private var showLaterView = false
    /**
     * Holds the activity only through a WeakReference. A folder request still pending after the
     * screen closes can therefore neither keep the activity alive nor touch its views. Every
     * loadFolders call reuses this one instance.
     */
    private val folderCallback = FolderCallback(WeakReference(this))
    private var fakeView: View? = null

    private var filterContainer: View? = null
    private var filterButton: TextView? = null
    private var filterButtonText: TextView? = null

    /**
     * The left-list index that had focus before the current one. scrollLeftListOnFocus compares it
     * with the new index to tell whether focus moved up or down.
     */
    private var lastPosition = 0

    /**
     * The time, in milliseconds, when the menu key last opened a delete dialog. It is used for the
     * 500 ms debounce in handleKeyEvent.
     */
    private var lastDeleteClickTime = 0L

    /**
     * Per-tab visibility flags read from the intent. When this is null, buildFavoriteFolders only
     * reorders the watch-later folder and adds no placeholder folders.
     */
    private var authority: FavTabAuthority? = null

    /**
     * The index that buildFavoriteFolders picks for first focus. It is kept here because
     * dealFragments creates a fresh LeftListRvAdapter after the folders are built and must pass
     * the index on to it.
     */
    private var selectedIndex = 0

    /**
     * Defaults to true, and the intent default is also "true". The folder with the default-folder
     * name therefore gets first focus unless the caller passes "false", and this wins over
     * folder_id.
     */
    private var focusDefaultFold = true

    private var scrollOffset = TvUtils.getDimensionPixelSize(DimenRes.left_list_scroll_offset)

    /**
     * A folder fid to focus on open. The default of -1 is meant to match no folder, though it is
     * compared against fid values like any other number.
     */
    private var folderId = -1

    /**
     * Reloads the folder list whenever the account signs in, signs out or loses its token, so the
     * tabs follow the current account. The topics must match the unsubscribe call in onDestroy.
     */
    private val passportObserver = PassportObserver {
        when (it) {
            Topic.SIGN_IN, Topic.SIGN_OUT, Topic.TOKEN_INVALID -> {
                loadFolders()
            }
            else -> Unit
        }
    }

    private var pageType = FAVORITE

    /**
     * The filter options from the last content-filter reply. The call is kept so that onDestroy
     * can cancel a request that has not finished.
     */
    private var contentFilters: MutableList<ContentFilter>? = null
    private var contentFilterCall: BiliCall<GeneralResponse<MutableList<ContentFilter>>>? = null

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        // Clears any refresh request left over from earlier, so onResume reloads a fragment only
        // for refreshes requested after this screen opened.
        RefreshHelper.favoriteInfoRefresh = false
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        InfoEyesReportHelper.reportVisit("tv_favorites_view")
        // Must run first: pageType, authority and folderId feed the title text, the pager adapter
        // and both requests below.
        parseIntentExtras()
        fakeView = findViewById(IdRes.fake_view)
        filterContainer = findViewById(IdRes.filter_container)
        filterButton = findViewById(IdRes.filter_button)
        footerLayout = findViewById(IdRes.footer_layout)
        footerLayout?.setOnClickListener {
            onContinuousPlayClick()
        }
        footerTitle = findViewById(IdRes.footer_title)
        filterButton?.setOnFocusChangeListener { v, hasFocus ->
            onFilterFocusChanged(v, hasFocus)
        }
        setLeftRecyclerView(findViewById<RecyclerView>(IdRes.left_recycler_view)!!)
        filterButtonText = findViewById(IdRes.filter_text)
        // Only UPDATE selects the update title. loadFolders and handleFolderResponse instead test
        // for FAVORITE, so any other value takes their update branch.
        filterButtonText?.text =
            if (pageType == UPDATE) TvUtils.getString(StringIds.favorite_update) else TvUtils.getString(
                StringIds.favorite_title
            )
        // Created before loadFolders so that handleFolderResponse always finds an adapter to
        // receive the folders.
        pagerAdapter = FavoritePagerAdapter(supportFragmentManager, IdRes.fragment_container, this, pageType)
        loadFolders()
        loadContentFilters()
        BiliAccount.get(this).subscribe(
            passportObserver,
            Topic.SIGN_IN, Topic.SIGN_OUT, Topic.TOKEN_INVALID
        )
    }

    override fun getCurrentFragment(): Fragment? {
        // Returns null when the left list is not built yet. Otherwise it returns the page at the
        // adapter's pending position, which may differ from the view that currently has focus.
        return pagerAdapter?.getItemByPosition(leftListAdapter?.getPendingPosition() ?: return null)
    }

    override fun focusCurrentLeftItem() {
        // Falls back to row 0 if there is no pending position. Nothing happens if that row is not
        // laid out.
        layoutManager?.findViewByPosition(leftListAdapter?.getPendingPosition() ?: 0)?.requestFocus()
    }

    override fun onChildFocusChange(view: View?) {
        if (view == null) return
        // getPosition falls back to 0 when there is no layout manager. lastPosition is updated
        // only after scrolling, because the scroll logic needs the previous value.
        val position = layoutManager?.getPosition(view) ?: 0
        scrollLeftListOnFocus(view, position, lastPosition)
        lastPosition = position

        // A position with no page hides the footer. Otherwise the page, if it is a FocusableTab,
        // decides what the footer shows.
        val item = pagerAdapter?.getItemByPosition(position)
        if (item == null) {
            showFooter(false)
        } else {
            (item as? FocusableTab)?.showFooter(true)
        }

        val tabName = pagerAdapter?.getPageTitle(position)
        val extra = hashMapOf<String, String>()
        // Every focus change on a tab sends a click report, with an empty tab name when the
        // adapter gives no title.
        extra["tab_name"] = tabName?.toString() ?: ""
        NeuronReportHelper.reportClick("ott-platform.ott-favorites.tab.all.click", extra)
    }

    override fun onDestroy() {
        // The content-filter call is cancelled explicitly. The folder call is left running and is
        // made harmless by FolderCallback's checks.
        contentFilterCall?.cancel()
        pagerAdapter?.clean()
        pagerAdapter = null
        leftListAdapter = null
        BiliAccount.get(this)
            .unsubscribe(
                passportObserver,
                Topic.SIGN_IN,
                Topic.SIGN_OUT,
                Topic.TOKEN_INVALID
            )
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-selects the page for the pending left position, with 0 as the fallback, each time the
        // screen comes back.
        pagerAdapter?.setCurrentItem((leftListAdapter?.getPendingPosition() ?: 0))

        // The flag is cleared before the reload, so one refresh request leads to exactly one
        // reload, and only of the page currently shown.
        if (RefreshHelper.favoriteInfoRefresh) {
            RefreshHelper.favoriteInfoRefresh = false
            val fragment = getCurrentFragment()
            if (fragment is BaseTitleSideRecyclerViewFragment) {
                fragment.reload()
            }
        }
    }

    private fun getStringParam(key: String): String {
        // Reads the value as a plain string extra first. If that is missing, it reads it through
        // BundleUtil from the extras bundle, whose result is typed as a non-null String.
        var value: String? = intent?.getStringExtra(key)
        if (value == null) {
            val fromExtras: String = BundleUtil.getString(intent.extras, key)
            value = fromExtras
        }
        return value
    }

    /**
     * Used for the update page. It appends two fixed entries, with fid -2 and -4, and then moves
     * the collection folder last. For example, [A, C, B] where C is the collection becomes [A, B,
     * fid -2, fid -4, C].
     */
    private fun addUpdateFolders(folders: MutableList<FolderInfo>): List<FolderInfo> {
        folders.add(
            FolderInfo().apply {
                name = getString(StringIds.favorite_bangumi)
                isPublic = true
                fid = -2
            }
        )
        folders.add(
            FolderInfo().apply {
                name = getString(StringIds.favorite_tv_play)
                isPublic = true
                fid = -4
            }
        )
        moveCollectionToEnd(folders)
        return folders
    }

    private fun moveCollectionToEnd(folders: MutableList<FolderInfo>): List<FolderInfo> {
        // Matches on the name literal or on id or fid 2. Only the first match is moved, and the
        // list is left unchanged if nothing matches.
        folders.find {
            it.name == "合集" || it.id == 2L || it.fid == 2L
        }?.let {
            folders.remove(it)
            folders.add(it)
        }
        return folders
    }

    private fun buildFavoriteFolders(folders: MutableList<FolderInfo>): List<FolderInfo> {
        // With no authority, no placeholders are added. The watch-later folder, matched by name or
        // fid -8, is taken out and put back at index 0 unless its noShow flag is set, in which
        // case it is dropped.
        authority ?: let {
            // 收藏夹没有权限过滤 只需要处理稍后再看的权限
            val watchLaterFolder = folders.find {
                it.name == "稍后再看" || it.fid == -8L
            }?.also {
                folders.remove(it)
            }
            watchLaterFolder?.let { if (!it.noShow) folders.add(0, it) }
            return folders
        }

        // Local placeholder folders, each identified by a negative fid. The variable names do not
        // follow the string resources they use, so go by fid and string id. Each one is inserted
        // only if its authority flag allows it.
        val historyFolder = FolderInfo().apply {
            name = getString(StringIds.favorite_bangumi)
            isPublic = true
            fid = -2
        }
        val newFolder = FolderInfo().apply {
            name = getString(StringIds.favorite_tv_play)
            isPublic = true
            fid = -4
        }
        val laterViewFolder = FolderInfo().apply {
            name = getString(StringIds.favorite_watch_later)
            isPublic = true
            fid = -8
        }
        val sortFolder = FolderInfo().apply {
            name = getString(StringIds.favorite_collection)
            isPublic = true
            fid = -16
        }
        val bAnimeFolder = FolderInfo().apply {
            name = getString(StringIds.favorite_update)
            isPublic = true
            fid = -32
        }
        val dragonBallFolder = FolderInfo().apply {
            name = getString(StringIds.favorite_more)
            isPublic = true
            fid = -64
        }
        val classFolder = FolderInfo().apply {
            name = getString(StringIds.favorite_class)
            isPublic = true
            fid = -128
        }

        // hide watch later
        var watchLaterNoShow = false
        // A server watch-later folder whose noShow flag is set is removed, and that also stops a
        // placeholder being added for it.
        val watchLaterFolder = folders.find {
            it.name == "稍后再看" || it.fid == -8L
        }
        if (watchLaterFolder != null && watchLaterFolder.noShow) {
            folders.remove(watchLaterFolder)
            watchLaterNoShow = true
        }
        val showWatchLater = authority!!.showWatchLater && !watchLaterNoShow

        // 第一
        if (showWatchLater) {
            if (watchLaterFolder != null) {
                if (watchLaterFolder.noShow && !watchLaterNoShow) folders.remove(watchLaterFolder)
            } else {
                folders.add(0, laterViewFolder)
            }
        } else {
            if (authority!!.showBangumi) {
                folders.add(0, historyFolder)
            } else {
                if (authority!!.showTvPlay) {
                    folders.add(0, newFolder)
                } else {
                    if (authority!!.showCollection) {
                        folders.add(0, sortFolder)
                    }
                }
            }
        }
        // 第二
        if (showWatchLater && authority!!.showBangumi) {
            folders.add(1, historyFolder)
        } else if ((showWatchLater && !authority!!.showBangumi || !showWatchLater && authority!!.showBangumi) && authority!!.showTvPlay) {
            folders.add(1, newFolder)
        } else if ((showWatchLater && !authority!!.showBangumi && !authority!!.showTvPlay || !showWatchLater && authority!!.showBangumi && !authority!!.showTvPlay || !showWatchLater && !authority!!.showBangumi && authority!!.showTvPlay) && authority!!.showCollection) {
            folders.add(1, sortFolder)
        }
        // 第三
        if (showWatchLater && authority!!.showBangumi && authority!!.showTvPlay) {
            folders.add(2, newFolder)
        } else if ((showWatchLater && authority!!.showBangumi && !authority!!.showTvPlay || showWatchLater && !authority!!.showBangumi && authority!!.showTvPlay || !showWatchLater && authority!!.showBangumi && authority!!.showTvPlay) && authority!!.showCollection) {
            folders.add(2, sortFolder)
        }
        // 第四
        if (showWatchLater && authority!!.showBangumi && authority!!.showTvPlay && authority!!.showCollection) {
            folders.add(3, sortFolder)
        }

        // 要求聚焦的收藏夹不存在时依次换用其他收藏夹
        var position: Int = folders.indexOfFirst { it.fid == folderId.toLong() }
        if (position == -1 && folderId == -2) {
            position = folders.indexOfFirst { it.fid == -4L }
        }
        if (position == -1 && folderId == -2) {
            position = folders.indexOfFirst { it.name == "默认收藏夹" }
        }
        // 课堂
        if (position == -1 && folderId == -128) {
            position = folders.indexOfFirst {
                it.fid == -128L
            }
        }
        // Sets the first focus on the current adapter, if there is one, and also stores it in
        // selectedIndex for the adapter that dealFragments creates.
        if (position >= 0 && position < folders.size) {
            leftListAdapter?.setFirstFocusPosition(position)
            selectedIndex = position
        }

        // An existing class folder, matched by name or fid -128, is dropped if noShow is set. If
        // there is none and showClass is true, a placeholder is inserted just before the
        // default-named folder, and skipped if that folder is missing.
        folders.find {
            it.name == "课堂" || it.fid == -128L
        }?.let {
            if (it.noShow) {
                folders.remove(it)
            }
        } ?: run {
            if (authority!!.showClass) {
                val index = folders.indexOfFirst { it.name == "默认收藏夹" }
                if (index >= 0) folders.add(index, classFolder)
            }
        }

        // Runs last, so focus on the default-named folder overrides any folder_id choice above.
        // showLaterView has an effect only when this flag is false.
        if (focusDefaultFold) {
            val id = folders.indexOfFirst { it.name == "默认收藏夹" }
            if (id >= 0) {
                leftListAdapter?.setFirstFocusPosition(id)
                selectedIndex = id
            }
        } else if (showLaterView) {
            leftListAdapter?.setFirstFocusPosition(0)
        }

        return folders
    }

    public fun getPagerAdapter(): FavoritePagerAdapter? {
        return pagerAdapter
    }

    fun setPagerAdapter(pagerAdapter: FavoritePagerAdapter?) {
        this.pagerAdapter = pagerAdapter
    }

    fun getFakeView(): View? {
        return fakeView
    }

    fun setMFakeView(fakeView: View?) {
        this.fakeView = fakeView
    }

    /**
     * Every callback first checks that the activity still exists and is neither finishing nor
     * destroyed, so a late reply never touches views that are gone.
     */
    class FolderCallback(private val activityRef: WeakReference<FavoriteActivity>) :
        BiliApiCallback<GeneralResponse<MutableList<FolderInfo>>>() {
        override fun onSuccess(response: GeneralResponse<MutableList<FolderInfo>>?) {
            val activity = activityRef.get()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                return
            }
            activity.handleFolderResponse(response)
        }

        override fun onError(throwable: Throwable?) {
            val activity = activityRef.get()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                return
            }
            activity.handleFolderError(throwable)
        }
    }

    private fun handleFolderResponse(response: GeneralResponse<MutableList<FolderInfo>>?) {
        // A reply with no data leaves the adapter's folders unchanged, but the left list is still
        // rebuilt.
        response?.data?.let {
            pagerAdapter?.setFolders(if (FAVORITE == pageType) buildFavoriteFolders(it) else addUpdateFolders(it))
        }
        dealFragments()
    }

    private fun handleFolderError(throwable: Throwable?) {
        BLog.i(
            "FavoriteActivity",
            "FavoriteActivity handleFolderCallbackError, throwable: " + throwable?.localizedMessage + ", stack: " + throwable?.stackTraceToString()
        )
        // An error is only logged. The left list is still rebuilt from whatever folders the
        // adapter already holds.
        dealFragments()
    }

    private fun initFavoriteNotice() {
        // Writes the preference flag only the first time, and there is no other effect.
        if (!TvPreferenceHelper.getInitNoticeFavorite(this)) {
            TvPreferenceHelper.setInitNoticeFavorite(this, true)
        }
    }

    override fun getContentLayoutId(): Int = LayoutRes2.activity_favorite

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-favorites.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(null, "ott-platform.ott-favorites.0.0")
    }

    private fun reportPlayAll() {
        NeuronReportHelper.reportClick(
            "ott-platform.ott-favourate.play-all.0.click"
        )
    }

    /**
     * Collects the AutoPlayCard items of the current VideoFavoriteFragmentV3 into a list, stores
     * that list through the BLRouter service, and then opens the continuous-play page. Any other
     * fragment type gives an empty list and no media id.
     */
    private fun onContinuousPlayClick() {
        val currentFragment = getCurrentFragment()
        val cardList = ArrayList<AutoPlayCard>()
        currentFragment?.let {
            if (it is VideoFavoriteFragmentV3) {
                it.getDataList()?.forEach { card ->
                    if (card is AutoPlayCard) cardList.add(card)
                }
            }
        }
        BLRouter.get(IContinuousSaveDataInstance::class.java)?.setContinuousPlaybackData(cardList)
        if (currentFragment is VideoFavoriteFragmentV3) {
            routeToContinuousPage(currentFragment.getMediaId())
        } else {
            routeToContinuousPage(null)
        }
        reportPlayAll()
    }

    private fun routeToContinuousPage(mediaId: String?) {
        // Routing failures are caught and logged so the key press cannot crash the screen. The
        // media_id extra is added only when an id is present.
        try {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/continuous_page"))
                    .extras {
                        mediaId?.let { put("media_id", it) }
                    }.build()
            )
        } catch (e: Exception) {
            BLog.d(
                "FavoriteActivity",
                "requireActivity error, message: " + e.message
            )
        }
    }

    private fun parseIntentExtras() {
        intent?.run {
            backToHome = BundleUtil.getBoolean(getIntent().extras, "bundle_back_home", false)
            pageType = getStringParam(BUNDLE_PAGE_TYPE)
            if (pageType.isEmpty()) {
                pageType = FAVORITE
            }
            showLaterView = "true" == BundleUtil.getString(
                getIntent().extras,
                "bundle_later_view",
                "false"
            )
            focusDefaultFold = "true" == BundleUtil.getString(
                getIntent().extras,
                "bundle_focus_default_fold",
                "true"
            )
            // The authority is looked up in this order: bundle_extra inside
            // bundle_extra_show_authority, then bundle_extra_show_authority directly, then the
            // intent's bundle_extra, then a top-level parcelable extra.
            authority = let {
                val extras = getIntent().extras
                val bundleExtraShowAuthority = extras?.getBundle("bundle_extra_show_authority")
                val pssibleFavTabAuthority =
                    bundleExtraShowAuthority?.getBundle("bundle_extra")
                        ?.getParcelable<FavTabAuthority>("bundle_show_authority")
                pssibleFavTabAuthority ?: bundleExtraShowAuthority?.getParcelable<FavTabAuthority>(
                    "bundle_show_authority"
                ) ?: it.getBundleExtra("bundle_extra")
                    ?.getParcelable<FavTabAuthority>("bundle_show_authority")
                    ?: it.getParcelableExtra<FavTabAuthority>("bundle_show_authority")
            }
            // If no parcelable is found, the flags are built from string extras, where only "1"
            // enables a flag. showBangumi is read through getStringParam, so it can also come from
            // the extras bundle.
            if (authority == null) {
                authority = FavTabAuthority.create()
                authority?.showBangumi = "1" == getStringParam("bundle_show_bangumi")
                authority?.showTvPlay = "1" == getStringExtra("bundle_show_tv")
                authority?.showWatchLater = "1" == getStringExtra("bundle_show_watchlater")
                authority?.showCollection = "1" == getStringExtra("bundle_show_collection")
                authority?.showClass = "1" == getStringExtra("bundle_show_class")
            }
            folderId = getIntExtra("folder_id", -1)
        }
    }

    /**
     * Called after every folder reply or error. It replaces the layout manager and adapter, so the
     * left list always matches the adapter's current pages.
     */
    private fun dealFragments() {
        layoutManager = FavoriteLeftLinearLayoutManger(this, LinearLayoutManager.VERTICAL, false)
        mLeftRecyclerView?.layoutManager = layoutManager
        mLeftRecyclerView?.run {
            for (i in 0 until itemDecorationCount) {
                removeItemDecorationAt(i)
            }
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }

        // Titles are copied by index from the pager adapter, so row i of the left list always
        // stands for page i. A null title becomes the text "null" through toString.
        val pageCount = pagerAdapter?.count() ?: 0
        val titleArray = SparseArrayCompat<String>()
        for (i in 0 until pageCount) {
            titleArray.put(i, pagerAdapter?.getPageTitle(i).toString())
        }
        leftListAdapter = LeftListRvAdapter(this, titleArray, this)
        // Must come after buildFavoriteFolders has set selectedIndex, which handleFolderResponse
        // guarantees by calling it first.
        leftListAdapter?.setFirstFocusPosition(selectedIndex)
        mLeftRecyclerView?.adapter = leftListAdapter
        // The RecyclerView itself is not focusable, so D-pad focus lands on its rows.
        mLeftRecyclerView?.isFocusable = false

        mLeftRecyclerView?.setHasFixedSize(true)
        initFavoriteNotice()
    }

    /**
     * Scrolls the left list by a fixed offset once focus passes the screen middle in the direction
     * of travel. For example, on a 1080 px screen the middle is 540. Moving from row 5 to row 4 at
     * y=300 with first visible row 2 scrolls up, while moving down at y=700 scrolls down if rows
     * remain below.
     */
    private fun scrollLeftListOnFocus(view: View, pos: Int, lastPos: Int) {

        val intArray = IntArray(2)
        view.getLocationOnScreen(intArray)
        val screenHeight = TvUtils.getScreenHeight(WeakReference(this)) / 2

        val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastVisible = layoutManager?.findLastVisibleItemPosition() ?: 0

        if (!(firstVisible <= 0 || pos >= lastPos || intArray[1] >= screenHeight)) {
            this.mLeftRecyclerView?.scrollBy(0, -scrollOffset)
        } else if (!(lastVisible >= (leftListAdapter?.itemCount ?: 0) || pos <= lastPos || intArray[1] <= screenHeight)) {
            this.mLeftRecyclerView?.scrollBy(0, scrollOffset)
        }
    }

    /**
     * Used when focus leaves a left row for the right side. It calls setPinkLine(0) and
     * setGayBackground on that row and locks left-list focus, which the left-key handler later
     * unlocks.
     */
    private fun markLeftItemSelected(view: View) {
        (view as? SideLeftSelectLinearLayout)?.let {
            it.setPinkLine(0)
            it.setGayBackground()
            leftListAdapter?.setFocusLocked(true)
        }
    }

    private fun showFilterButton() {
        updateFilterButtonText()
        filterContainer?.visibility =
            if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) View.VISIBLE else View.GONE
        filterButton?.setOnClickListener {
            showFilterDialog()
        }
    }

    private fun updateFilterButtonText() {
        val filterText = ContentFilterSwitch.getFilterButtonText()
        // An empty text from ContentFilterSwitch keeps the button's current label.
        if (filterText.isNotEmpty()) {
            filterButton?.text = filterText
        }
    }

    private fun showFilterDialog() {
        val filterList = contentFilters
        // Without options, a click only logs. After a choice is confirmed, the label is refreshed
        // and the folders reload, and loadFolders passes the new filter state.
        if (filterList.isNullOrEmpty()) {
            BLog.e("content option is empty")
        } else {
            FilterScopeDialog(
                filterList, filterButtonText?.text?.toString() ?: ""
            ) {
                updateFilterButtonText()
                loadFolders()
            }
                .show(supportFragmentManager)
        }
    }

    private fun onFilterFocusChanged(view: View, hasFocus: Boolean) {
        // Bold text marks the focused filter button.
        filterButton?.paint?.isFakeBoldText = hasFocus
    }

    private fun loadContentFilters() {
        contentFilterCall = ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
            .contentFilter(BiliAccount.get(this).accessKey).apply {
                enqueueSafe(object : Callback<GeneralResponse<MutableList<ContentFilter>>> {
                    override fun onResponse(
                        call: Call<GeneralResponse<MutableList<ContentFilter>>>,
                        response: Response<GeneralResponse<MutableList<ContentFilter>>>
                    ) {
                        // A missing or empty option list resets the filter switch to "0", and the
                        // filter button is then not shown.
                        if (response.body()?.data.isNullOrEmpty()) {
                            ContentFilterSwitch.switchFilter("0")
                        }
                        contentFilters = response.body()?.data
                        if (!contentFilters.isNullOrEmpty()) {
                            showFilterButton()
                        }
                    }

                    // Failures are ignored, and showFilterButton is never called in that case.
                    override fun onFailure(
                        call: Call<GeneralResponse<MutableList<ContentFilter>>>,
                        t: Throwable
                    ) {
                    }
                })
            }
    }

    /**
     * The favorite page sends the current filter state with the request, while the update page
     * uses another endpoint without it. Both replies go to folderCallback.
     */
    private fun loadFolders() {
        val call = ServiceGenerator.createService(BiliApiApiService::class.java).let {
            if (pageType == FAVORITE)
                it.getFolders(BangumiHelper.getAccessKey(this), null, ContentFilterSwitch.getSwitchFilter())
            else
                it.getFoldersForUpdate(BangumiHelper.getAccessKey(this), null)
        }
        call.enqueue(folderCallback)
    }

    /**
     * A visible footer takes right-focus from the filter button, and its own right and up focus
     * point back to itself so focus cannot leave that way. Hiding it points the filter button back
     * at itself.
     */
    override fun showFooter(visible: Boolean, title: String?) {
        if (visible) {
            footerLayout?.visibility = View.VISIBLE
            filterButton?.nextFocusRightId = footerLayout?.id ?: filterButton?.id ?: -1
            footerLayout?.nextFocusRightId = footerLayout?.id ?: -1
            footerLayout?.nextFocusUpId = footerLayout?.id ?: -1
            footerTitle?.text = title
        } else {
            footerLayout?.visibility = View.GONE
            filterButton?.nextFocusRightId = filterButton?.id ?: -1
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Every key event is reported before it is handled, including events that handleKeyEvent
        // consumes.
        KeyEventReporter.report(event)
        return handleKeyEvent(event)
    }

    private fun handleKeyEvent(event: KeyEvent?): Boolean {
        // Until the folders are loaded, all keys get default handling.
        if (leftListAdapter == null || pagerAdapter == null) {
            return super.dispatchKeyEvent(event)
        }

        if (event?.action == KeyEvent.ACTION_DOWN) {
            // With no focused view, nothing can be steered, so default dispatch applies.
            val currentFocusView = currentFocus ?: return super.dispatchKeyEvent(event)
            when (event.keyCode) {

                // From the filter button, left returns focus to the selected left row. From a view
                // whose parent is tagged "right", left unlocks the left list and returns false
                // without passing the event on.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (currentFocusView is SideLeftSelectLinearLayout) {
                        ViewShakable.get().shake(currentFocusView, false)
                    }

                    if (filterButton != null && filterButton!!.isFocused) {
                        requestFocusInLeftRecyclerViewSelectedItem()
                        return true
                    } else {
                        if (TextUtils.equals(
                                (currentFocusView.parent as? View)?.tag as? CharSequence,
                                "right"
                            )
                        ) {
                            leftListAdapter?.setFocusLocked(false)
                            return false
                        }
                    }
                }

                // Right shakes at the right edge (footer focused, or filter button focused while
                // the footer is hidden). It then lets the fragment consume the event.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (footerLayout != null && footerLayout!!.hasFocus()) {
                        ViewShakable.get().shake(currentFocusView, false)
                    } else if (footerLayout?.visibility == View.GONE) {
                        if (filterButton?.hasFocus() == true) {
                            ViewShakable.get().shake(currentFocusView, false)
                        }
                    }
                    val fragment = getCurrentFragment()
                    if (fragment is BaseTitleSideRecyclerViewFragment) {
                        if (fragment.handleShake(event, currentFocusView)) {
                            return true
                        }
                    }
                    // With no page for the left row, the key is consumed so focus stays in the
                    // list.
                    if (fragment == null) {
                        return true
                    }
                    // A fragment that refuses focus sends focus to the filter button when that is
                    // visible, and otherwise shakes. The key is consumed in both cases.
                    if (fragment is BaseSideFragment && !fragment.isAllowFragmentRequestFocus()) {
                        if (filterContainer?.visibility == View.VISIBLE) {
                            //focus on the filter button
                            markLeftItemSelected(currentFocusView)
                            filterButton?.requestFocus()
                        } else {
                            ViewShakable.get().shake(currentFocusView, false)
                        }
                        return true
                    }
                    // Otherwise the row is marked and the event falls through to default dispatch,
                    // which moves focus into the fragment.
                    markLeftItemSelected(currentFocusView)
                }

                KeyEvent.KEYCODE_MENU -> {
                    val fragment = getCurrentFragment()
                    val currentTimeMillis = System.currentTimeMillis()
                    // The delete dialog opens only for list fragments and only when focus is not
                    // on a left row. Presses within 500 ms of the last dialog are dropped: with a
                    // dialog at t=1000, a press at 1400 is consumed and a press at 1600 opens a
                    // new one.
                    if (fragment is BaseTitleSideRecyclerViewFragment) {
                        if (currentFocusView.parent == mLeftRecyclerView) {
                            return true
                        }
                        if (currentTimeMillis - lastDeleteClickTime <= 500L) {
                            return true
                        }
                        fragment.showDeleteDialog(currentFocusView)
                        lastDeleteClickTime = currentTimeMillis
                    } else {
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_UP -> {

                    // The footer and filter button are top-edge views, so up shakes them.
                    if (footerLayout != null && footerLayout!!.hasFocus()) {
                        ViewShakable.get().shake(currentFocusView, true)
                    } else if (filterButton?.hasFocus() == true) {
                        ViewShakable.get().shake(currentFocusView, true)
                    }

                    // Shakes a left row when the list has no focusable row above it.
                    if (currentFocusView is SideLeftSelectLinearLayout) {
                        val parent = currentFocusView.parent
                        if (parent is RecyclerView) {
                            val nextFocus = FocusFinder.getInstance().findNextFocus(
                                parent, currentFocusView, View.FOCUS_UP
                            )
                            if (nextFocus == null) {
                                ViewShakable.get().shake(currentFocusView, true)
                            }
                        }
                    }
                    // 筛选按钮
                    if ((getCurrentFragment() as? BaseTitleSideRecyclerViewFragment)?.focusInTop() == true
                        && filterContainer?.visibility == View.VISIBLE
                    ) {
                        // Focus is moved to the filter button, but the event still goes to default
                        // dispatch afterward.
                        filterButton?.requestFocus()
                        return super.dispatchKeyEvent(event)
                    }

                    val focusInTop = (getCurrentFragment() as? BaseTitleSideRecyclerViewFragment)
                        ?.focusInTop() == true

                    // When the fragment's focus is at its top and no filter is shown, up moves to
                    // a visible footer. The return value reports whether that focus request
                    // succeeded.
                    if (focusInTop && footerLayout?.visibility == View.VISIBLE) {
                        return footerLayout?.requestFocus() == true
                    }
                    // A focused footer consumes up so focus stays there.
                    if (footerLayout?.isFocused == true) {
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    val fragment = getCurrentFragment()

                    // Shakes a left row when there is no focusable row below it.
                    if (currentFocusView is SideLeftSelectLinearLayout) {
                        val parent = currentFocusView.parent
                        if (parent is RecyclerView) {
                            val nextFocus = FocusFinder.getInstance().findNextFocus(
                                parent, currentFocusView, View.FOCUS_DOWN
                            )
                            if (nextFocus == null) {
                                ViewShakable.get().shake(currentFocusView, true)
                            }
                        }
                    }

                    if (fragment is BaseTitleSideRecyclerViewFragment) {
                        if (fragment.handleShake(event, currentFocusView)) {
                            return true
                        }
                    }

                    // 筛选按钮
                    var fragment1 = getCurrentFragment() as? BaseSideFragment
                    // When the fragment refuses focus, down from the filter button or from the
                    // footer shakes and is consumed, so focus cannot drop into the empty fragment.
                    if (fragment1 != null && !fragment1.isAllowFragmentRequestFocus()) {
                        if (filterContainer?.visibility == View.VISIBLE && filterButton != null && filterButton!!.isFocused) {
                            ViewShakable.get().shake(currentFocusView, true)
                            return true
                        }
                    }
                    // 翻到底继续往下按
                    fragment1 = getCurrentFragment() as? BaseSideFragment
                    if (fragment1 != null && !fragment1.isAllowFragmentRequestFocus()) {
                        if (footerLayout != null && footerLayout!!.visibility == View.VISIBLE && footerLayout!!.isFocused) {
                            ViewShakable.get().shake(currentFocusView, true)
                            return true
                        }
                    }
                }
            }
        }

        // Keys not consumed above, and all key-up events, get default dispatch.
        return super.dispatchKeyEvent(event)
    }
}
