/*
 * Supplies the home screen's view pager with one page fragment per tab, choosing each page from
 * the tab's category metadata. Tabs arrive through setTitles as a map from position to MainTitle.
 * Each time they are set, the adapter adds open_type to the display URLs, gives the neighbours of
 * every H5 tab that tab's URL, and drops its page cache. getItem turns a tab into a route request,
 * or for one H5 case a web fragment directly, and resolves the request through BLRouter;
 * instantiateItem and destroyItem keep instantiatedFragments in step with the pager. On
 * notifyDataSetChanged, getItemPosition decides which pages survive, using flags set by setTitles
 * and markIndividuationPending, and setPrimaryItem reports page changes to a listener and passes
 * any neighbouring H5 URL to WebViewPreloadService.
 */
package com.galrator.tv.yst.ui.main

import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.extra.findFragment
import com.bilibili.lib.blrouter.toRouteRequest
import com.bilibili.lib.foundation.fapp
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.WebViewPreloadService
import com.bilibili.opd.app.bizcommon.hybridruntime.web.WebLog
import com.galrator.tv.yst.player.menu.MenuUtil
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.ui.individuation.IndividuationFragment
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.web.VideoWebViewFragment
import com.galrator.tv.yst.ui.web.WebFeatureFlags
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.ystdynamicview.YstDynamicManager
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog

class MainFragmentAdapter(
    fm: FragmentManager,
    private var titles: HashMap<Int, MainTitle>? = null,
) : FragmentStatePagerAdapter(fm) {

    /**
     * The page last passed to setPrimaryItem. It is reset to null on every clear, refresh or
     * release, so that the next setPrimaryItem counts whatever page it gets as new and notifies
     * the listener again.
     */
    var currentFragment: Fragment? = null
        private set
    /**
     * Same flag that setTabInstalled writes and isTabInstalled reads; inside this class it is
     * otherwise only logged.
     */
    var pendingRefresh: Boolean = false
    /**
     * Set only while the current page is an IndividuationFragment. getItemPosition consumes it on
     * its next call for a page that is not a route error page, and keeps that page in place.
     */
    private var individuationPending: Boolean = false
    private var listener: OnPrimaryItemListener? = null
    /**
     * Position the pager is expected to show after setTitles; it picks the eager page in getItem
     * and is the only position setTitles checks for reuse.
     */
    private var selectedPosition: Int = 0
    /**
     * Raised by setTitles when the selected page can be kept; cleared by getItemPosition once it
     * finds that page's need_reuse argument.
     */
    private var reuseOnRefresh: Boolean = false
    /**
     * Lets only the first individual or feed page built since the adapter was made load eagerly;
     * setTitles never resets it.
     */
    private var firstLoad: Boolean = true
    private val logTag = "MainFragmentAdapter"
    private val fragmentManager: FragmentManager = fm
    /**
     * Position-to-page cache filled by instantiateItem. destroyItem empties one slot, and
     * setTitles, refreshTabs, refreshFragments and release empty it all. getItem returns a cached
     * page before building a new one.
     */
    val instantiatedFragments = SparseArray<Fragment>()

    /**
     * Rewrites displayUrl in place on each tab's categoryMeta. An empty URL is skipped, and so is
     * any URL containing the text open_type anywhere, so a second call leaves URLs unchanged. A
     * parse failure is logged and leaves that URL as it was.
     */
    private fun addOpenTypeToUrls() {
        if (titles == null) {
            return
        }

        titles!!.forEach { (_, mainTitle) ->
            mainTitle.categoryMeta.displayUrl?.let { url ->
                if (url.isNotEmpty() && !url.contains("open_type")) {
                    try {
                        Uri.parse(url).buildUpon().appendQueryParameter("open_type", "division").build().toString().apply {
                            mainTitle.categoryMeta.displayUrl = this
                        }
                    } catch (t: Throwable) {
                        BLog.e(logTag, t)
                    }
                }
            }
        }
    }

    /**
     * Runs after addOpenTypeToUrls, so the URL copied to a neighbour already carries open_type.
     * For an H5 tab at position 2 of 5, positions 1 and 3 get its displayUrl as closeTabUrl. A tab
     * between two H5 tabs ends up with the URL of whichever neighbour the HashMap visits last.
     */
    private fun linkCloseTabUrls() {
        if (titles == null) {
            return
        }

        titles!!.forEach { (position, mainTitle) ->
            val prevCategoryMeta = titles!![position - 1]?.categoryMeta
            val nextCategoryMeta = titles!![position + 1]?.categoryMeta

            if (mainTitle.categoryMeta.isH5()) {
                // The bounds checks stop position 0 and the last position from looking outside the
                // map; the lookups above simply return null there.
                if (position - 1 >= 0) prevCategoryMeta?.closeTabUrl = mainTitle.categoryMeta.displayUrl
                if (position + 1 < titles!!.size) nextCategoryMeta?.closeTabUrl = mainTitle.categoryMeta.displayUrl
            }
        }
    }

    /**
     * Dropping the slot means a later instantiateItem for this position asks getItem again rather
     * than reusing a page the pager has destroyed.
     */
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        super.destroyItem(container, position, any)
        if (any is Fragment) {
            instantiatedFragments.remove(position)
        }
    }

    override fun getItem(position: Int): Fragment {
        BLog.i(logTag, "getItem needRefreshTab:${MainFragmentHelper.needRefreshTab},pos:$position")
        // A page already built for this position is returned as it is, without rereading its tab.
        instantiatedFragments.get(position)?.let { return it }
        // Stamps the tab's own position and the current tab count onto its metadata before it is
        // handed to the page. With no titles or no entry at this position, categoryMeta is null
        // and the route falls to /main/other.
        val categoryMeta = titles?.get(position)?.categoryMeta?.also {
            it.position = position
            it.totalSize = titles?.size ?: 0
        }
        val request: RouteRequest
        // An H5 tab goes to the dynamic operate-tab page when that is enabled, or else to a direct
        // web page when neither TopSpeedHelper nor the H5 blacklist blocks it. If both checks
        // fail, it falls through to the kind tests below.
        request = if (categoryMeta != null && categoryMeta.isH5() && YstDynamicManager.isOperateTabDynamicEnabled()) {
            // H5 tabs drop a configured area background
            if (!categoryMeta.areaBg.isNullOrEmpty()) {
                categoryMeta.areaBg = ""
            }
            RouteRequest.Builder(schemeUri("/main/dynamicview")).extras {
                val bundle = Bundle().apply {
                    putString("style", "operate_tab")
                    putString("pageId", "new_operate_tab")
                    categoryMeta.let {
                        putParcelable("content_page_category", it)
                        putInt("zoneId", it.tid)
                        putString("name", it.name)
                        putString("spmid", it.spmid)
                        putInt("realId", it.realId)
                        putBoolean("from_tab", true)
                    }
                }
                put("arguments", bundle)
            }.build()
        } else if (categoryMeta != null && categoryMeta.isH5() && TopSpeedHelper.isTopSpeed().not() && MenuUtil.isInH5BlackList().not()) {
            if (!categoryMeta.areaBg.isNullOrEmpty()) {
                categoryMeta.areaBg = ""
            }
            // Returned directly, so this page skips router lookup and the trace logging at the
            // end.
            return VideoWebViewFragment.newInstance(categoryMeta, "MainFragmentAdapter")
        } else {
            // The kinds are tested in order and the first match wins, so a tab that would match
            // two tests gets only the earlier route.
            if (categoryMeta != null && categoryMeta.isRecommend()) {
                SetupTimeManager.trace("MainFragmentAdapter getItem:MainRecommendFragment")
                schemeUri("/main/recommend").toRouteRequest()
            } else if (categoryMeta != null && (categoryMeta.isIndividuation() || categoryMeta.isFeedStyleChannel())) {
                RouteRequest.Builder(schemeUri("/main/individual")).extras {
                    val bundle = Bundle().apply {
                        putParcelable("region_data", categoryMeta)
                    }
                    put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                    put("feed_id", "${categoryMeta.feedId}")
                    put("spmid", categoryMeta.spmid ?: "")
                    put("tag_id", categoryMeta.tagId ?: "")
                    put("server_info", categoryMeta.serverInfo ?: "")
                    put("region_name", categoryMeta.name)
                    // Carried as the text "true" or "false". It is "false" only for the first such
                    // page built while firstLoad is set and only if it sits at selectedPosition;
                    // with selectedPosition 2, a first build at 2 gives !true || false, which is
                    // false. Every later build gives "true".
                    put("lazy_load", "${!firstLoad || position != selectedPosition}")
                    firstLoad = false
                }.build()

            } else if (categoryMeta != null && categoryMeta.isOGV145()){
                RouteRequest.Builder(schemeUri("/main/ogv_v2")).extras {
                    val bundle = Bundle().apply {
                        putParcelable("content_page_category", categoryMeta)
                    }
                    put(BundleUtil.KEY_IS_4K, categoryMeta.is4K.toString())
                    put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                }.build()
            } else if (categoryMeta != null && categoryMeta.isOGV149()){
                RouteRequest.Builder(schemeUri("/main/ogv_v3")).extras {
                    val bundle = Bundle().apply {
                        putParcelable("content_page_category", categoryMeta)
                    }
                    put(BundleUtil.KEY_IS_4K, categoryMeta.is4K.toString())
                    put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                }.build()
            } else if (categoryMeta != null && categoryMeta.isVipV3()){
                RouteRequest.Builder(schemeUri("/main/vip_tab")).extras {
                    val bundle = Bundle().apply {
                        putParcelable("content_page_category", categoryMeta)
                    }
                    put(BundleUtil.KEY_IS_4K, categoryMeta.is4K.toString())
                    put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                }.build()
            } else if (categoryMeta != null && categoryMeta.isSVip()){
                RouteRequest.Builder(schemeUri("/main/svip_tab")).extras {
                    val bundle = Bundle().apply {
                        putParcelable("content_page_category", categoryMeta)
                    }
                    put(BundleUtil.KEY_IS_4K, categoryMeta.is4K.toString())
                    put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                }.build()
            } else if (categoryMeta != null && categoryMeta.isNewEsport()) {
                RouteRequest.Builder(schemeUri("/main/esport")).extras {
                    val bundle = Bundle().apply {
                        categoryMeta?.let {
                            putParcelable("content_page_category", it)
                        } ?: run {
                            putInt("content_page_id", 0)
                        }
                    }
                    put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                }.build()

            } else {
                if (categoryMeta != null && categoryMeta.isSmartChannel()) {
                    RouteRequest.Builder(schemeUri("/main/smartchannel")).extras {
                        val bundle = Bundle().apply {
                            putParcelable("content_page_category", categoryMeta)
                        }
                        put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                    }.build()
                } else if (categoryMeta != null && categoryMeta.isDynamic()) {
                    RouteRequest.Builder(schemeUri("/main/dynamic")).extras {
                        val bundle = Bundle().apply {
                            putParcelable("content_page_category", categoryMeta)
                            // Tells the dynamic page whether it is the tab the pager opens on.
                            putBoolean("is_default", position == selectedPosition)
                        }
                        put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                    }.build()
                } else if (categoryMeta != null && categoryMeta.isMy()) {
                    RouteRequest.Builder(schemeUri("/main/my")).extras {
                        val bundle = Bundle().apply {
                            putParcelable("content_page_category", categoryMeta)
                        }
                        put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                    }.build()
                } else if (categoryMeta != null && categoryMeta.type == 20) {
                    RouteRequest.Builder(schemeUri("/main/premium")).extras {
                        val bundle = Bundle().apply {
                            putParcelable("content_page_category", categoryMeta)
                        }
                        put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                    }.build()
                } else if (categoryMeta != null && categoryMeta.type == 21) {
                    // An abValue of 2 selects the square layout; any other value selects the
                    // channel layout.
                    if (categoryMeta.abValue == 2) {
                        RouteRequest.Builder(schemeUri("/main/ugc_square")).extras {
                            val bundle = Bundle().apply {
                                putParcelable("content_page_category", categoryMeta)
                            }
                            put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                        }.build()
                    } else {
                        RouteRequest.Builder(schemeUri("/main/ugc_channel")).extras {
                            val bundle = Bundle().apply {
                                putParcelable("content_page_category", categoryMeta)
                            }
                            put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                        }.build()
                    }
                } else if (categoryMeta != null && categoryMeta.type == 22) {
                    RouteRequest.Builder(schemeUri("/main/membership")).extras {
                        val bundle = Bundle().apply {
                            putParcelable("content_page_category", categoryMeta)
                        }
                        put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                    }.build()
                } else if (categoryMeta != null && categoryMeta.type == 99) {
                    BLog.d(logTag, "inflate child on tab")
                    RouteRequest.Builder(schemeUri("/child_main")).extras {
                        val bundle = Bundle().apply {
                            categoryMeta?.let {
                                putParcelable("content_page_category", categoryMeta)
                            }
                        }
                        put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                    }.build()
                } else if (categoryMeta != null && categoryMeta.type == 30) {
                    RouteRequest.Builder(schemeUri("/ogv/subZone")).extras {
                        val bundle = Bundle().apply {
                            categoryMeta?.let {
                                putParcelable("content_page_category", categoryMeta)
                            }
                        }
                        put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                    }.build()
                } else if (categoryMeta != null && categoryMeta.tid == 57 && categoryMeta.type == 32) {
                    BLog.i(logTag, "getItem: child region type=31, routing to ChildRegionOGVTabFragment")
                    RouteRequest.Builder(schemeUri("/main/child/ogv_region")).extras {
                        val bundle = Bundle().apply {
                            putParcelable("content_page_category", categoryMeta)
                        }
                        put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                    }.build()
                } else {
                    // Fallback for every tab matched by no test above, including a missing tab,
                    // which gets content_page_id 0 in place of the metadata.
                    RouteRequest.Builder(schemeUri("/main/other")).extras {
                        val bundle = Bundle().apply {
                            categoryMeta?.let {
                                putParcelable("content_page_category", categoryMeta)
                            } ?: run {
                                putInt("content_page_id", 0)
                            }
                        }
                        put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                    }.build()
                }
            }
        }

        // The !! throws if the router finds no fragment for the request, so every route built
        // above has to be registered.
        val target = BLRouter.findFragment(request)!!
        SetupTimeManager.trace("TribeFawkes MainFragmentAdapter getItem:${target.clazz.name},targetUri:${request.targetUri}")
        BLog.i("TribeFawkes", "getItem MainFragmentAdapter getItem:${target.clazz.name},targetUri:${request.targetUri}")
        // Builds the page by class name with the router's arguments. The result is not cached
        // here; instantiateItem records it.
        return Fragment.instantiate(fapp, target.clazz.name, target.args)
    }

    /**
     * On notifyDataSetChanged, POSITION_NONE makes the pager destroy and rebuild a page, while
     * POSITION_UNCHANGED keeps it. A pending individuation flag keeps the first non-error page
     * asked about and clears the flag. Otherwise a page is kept only when reuseOnRefresh is set
     * and its arguments hold need_reuse true, and both marks are then cleared so the next refresh
     * rebuilds it. Every other page is rebuilt.
     */
    override fun getItemPosition(any: Any): Int {
        val fragment = any as? IMainPagerFragment
        return if (fragment?.isRouteErrorFragment() == true || !individuationPending) {
            if (reuseOnRefresh) {
                val f = any as? Fragment
                if (f?.arguments?.get("need_reuse") == true) {
                    reuseOnRefresh = false
                    f?.arguments?.putBoolean("need_reuse", false)
                    POSITION_UNCHANGED
                } else {
                    POSITION_NONE
                }
            } else {
                POSITION_NONE
            }
        } else {
            individuationPending = false
            POSITION_UNCHANGED
        }
    }

    /**
     * Returns false and does nothing when there are no tabs. Otherwise, with titles set to null,
     * getCount falls to 0 and notifyDataSetChanged makes the pager remove every page.
     */
    fun clearTabs(): Boolean {
        return if (count > 0) {
            setTitles(null)
            notifyDataSetChanged()
            currentFragment = null
            true
        } else {
            false
        }
    }

    fun refreshTabs() {
        clearTabs()
        BLog.i(logTag,"refresh needRefreshTab:refresh315clearCache")
        // Also empties the cache when clearTabs found no tabs and so skipped setTitles.
        instantiatedFragments.clear()
    }
    
    override fun getPageTitle(position: Int): CharSequence = ""

    /**
     * The base class returns a page it already holds, or else one from getItem. Caching it lets
     * getItem return it for this position until the slot is cleared.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val instantiateItem = super.instantiateItem(container, position)
        if (instantiateItem is Fragment) {
            instantiatedFragments.put(position, instantiateItem)
        }
        return instantiateItem
    }

    fun setListener(listener: OnPrimaryItemListener?) {
        this.listener = listener
    }

    /**
     * The reuse check has to run before this.titles is replaced, because it compares the new
     * metadata at the selected position with the old metadata using equals. It only applies when
     * needUpdateTab is set and the new selection equals the old one. A match marks the live page
     * with need_reuse so getItemPosition keeps it.
     */
    fun setTitles(titles: HashMap<Int, MainTitle>?, position: Int = 0, needUpdateTab: Boolean = false) {
        if (needUpdateTab && titles != null && position == selectedPosition) {
            val fragment = instantiatedFragments.get(selectedPosition)
            if (titles[position]?.categoryMeta == this.titles?.get(selectedPosition)?.categoryMeta && fragment != null) {
                fragment.arguments?.putBoolean("need_reuse", true)
                reuseOnRefresh = true
            }
        }

        currentFragment = null
        BLog.i(logTag,"refresh needRefreshTab:${MainFragmentHelper.needRefreshTab}")
        // Every cached page is forgotten, so getItem rebuilds pages from the new titles and does
        // not return pages made for the old ones.
        instantiatedFragments.clear()

        this.titles = titles
        addOpenTypeToUrls()
        linkCloseTabUrls()
        // Stored last, so the reuse check above still compares against the previous selection.
        this.selectedPosition = position
    }

    override fun getCount(): Int = titles?.size ?: 0

    /**
     * Has an effect only while the shown page is an IndividuationFragment; the flag then spares
     * one page in the next getItemPosition round.
     */
    fun markIndividuationPending() {
        if (currentFragment is IndividuationFragment) {
            individuationPending = true
        }
    }

    /**
     * The pager calls this repeatedly for the same page, so the listener and the preload call run
     * only when the page object changes. The super call still runs every time.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, any: Any) {
        if (currentFragment != any) {
            currentFragment = any as Fragment
            listener?.onPrimaryItemChanged(container, position, any)

            // home tab中的web tab触发关闭逻辑
            val targetUrl = titles?.get(position)?.categoryMeta?.closeTabUrl
            // closeTabUrl is set only by linkCloseTabUrls, so this fires only when the new page
            // sits next to an H5 tab.
            if (targetUrl?.isNotEmpty() == true) {
                WebLog.d("Home Tab select h5 close tab, find target url:$targetUrl")
                WebViewPreloadService.onScrollCloseToWebTab(targetUrl, WebFeatureFlags.isPreloadUrlOnHomeTabEnabled())
            }
        }

        super.setPrimaryItem(container, position, any)
    }

    /**
     * Whether the tab bundle has been installed (TAB_INSTALL_SUCCESS, pendingRefresh); the pages
     * built before then are built again once, by refreshFragments.
     */
    fun setTabInstalled(installed: Boolean) {
        pendingRefresh = installed
    }

    fun isTabInstalled(): Boolean = pendingRefresh

    /**
     * Drops the built pages, so the next notifyDataSetChanged builds every page again.
     */
    fun refreshFragments() {
        BLog.i(logTag, "refreshFragments installed:$pendingRefresh")
        instantiatedFragments.clear()
        // Clearing currentFragment makes the next setPrimaryItem report its page to the listener
        // even if it is the same object.
        currentFragment = null
    }

    /**
     * The pager's view is going: drops the references to the pages and the listener.
     */
    fun release() {
        instantiatedFragments.clear()
        currentFragment = null
        listener = null
    }

    /**
     * Told once per change of the pager's primary page, with the container, its position and the
     * page object.
     */
    interface OnPrimaryItemListener {
        fun onPrimaryItemChanged(container: ViewGroup, position: Int, any: Any)
    }
}
