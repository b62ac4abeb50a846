/*
 * Builds the main screen's tab list from category metadata and selects which tab opens.
 * loadCategories reads the stored category set and either applies it at once or, when the
 * activity's zone id is missing and insertion is allowed, fetches that one category and applies
 * the list from the network callback. applyCategories filters the list, fills the fragment's title
 * map, and chooses the default and target indices through a chain of overriding rules. It then
 * pushes the titles to the navigator and adapter, positions the pager, and installs a page-change
 * reporter. Companion state keeps the last default index found and a flag that is true only while
 * the pager position is being written.
 */
package app.core

import android.net.Uri
import android.view.ViewGroup
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.ad.IAdBiz
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.category.RegionService
import com.galrator.tv.yst.api.category.RelCategotyBean
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.individuation.IRcmdGlobalFacade
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.main.MainActivity
import com.galrator.tv.yst.ui.main.MainFragment
import com.galrator.tv.yst.ui.main.MainFragmentAdapter
import com.galrator.tv.yst.ui.main.MainTitle
import com.galrator.tv.yst.ui.main.content.IndividualHelper
import com.galrator.tv.yst.ui.messagedialog.ForcePopupHelper
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.vallevan.lib.tribe.IChildrenModeManager
import com.vallevan.lib.util.traceReport
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class ZoneInsertHelper {
    companion object {
        /**
         * True only between the direct pager write and the navigator notification in
         * applyCategories, so isSwitchingTab sees it set only when called synchronously inside
         * that window.
         */
        private var switchingTab: Boolean = false
        /**
         * Starts at 1 and changes only when a default tab is found, so after a call with no match
         * it still holds the earlier value.
         */
        private var defaultIndex: Int? = 1
        /**
         * Shared single-entry list with tid -1 that replaces the whole filtered list when the
         * account mode equals 5.
         */
        private var childModeCategories: ArrayList<CategoryMeta> = arrayListOf(CategoryMeta(-1, "少儿模式", -1, 99))
        fun create(): ZoneInsertHelper {
            return ZoneInsertHelper()
        }

        fun getDefaultIndex(): Int? {
            return defaultIndex
        }

        fun isSwitchingTab(): Boolean {
            return switchingTab
        }
    }

    /**
     * A null zoneId returns before any request, so applyCategories is not reached from this path.
     */
    private fun requestSingleCategory(ref: WeakReference<MainFragment>, originalList: ArrayList<CategoryMeta>, zoneId: Int?) {
        if (zoneId == null) {
            return
        }
        // The request carries the account access key, the zone id as a string and the device id;
        // the callback uses only the first returned element.
        ServiceGenerator.createService(RegionService::class.java)
                .getSingleCategoryMeta(BiliAccount.get(FoundationAlias.getFapp()).accessKey, zoneId.toString(), HwIdHelper.getDid(FoundationAlias.getFapp()))
                .enqueue(object : BiliApiDataCallback<ArrayList<CategoryMeta>>() {
                    override fun onDataSuccess(data: ArrayList<CategoryMeta>?) {
                        // Null or empty data gives a null category, and the list is still applied,
                        // just without an inserted entry.
                        val category = data?.getOrNull(0)
                        BLog.i("ZoneInsertHelper", "onDataSuccess..data:$category")
                        if (category == null) {
                            BLog.e("ZoneInsertHelper", "data is null!")
                        }
                        // The fragment is held weakly; if it has been collected by the time the
                        // response arrives, the result is dropped.
                        ref.get()?.let {
                            applyCategories(it, originalList, category, false)
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        BLog.e("ZoneInsertHelper", "onError:$throwable")
                        // Unlike the success path, the error path posts applyCategories through
                        // HandlerThreads.post(0) instead of calling it directly, and applies the
                        // list with no inserted category.
                        HandlerThreads.post(0) {
                            ref.get()?.let {
                                applyCategories(it, originalList, null, false)
                            }
                        }
                    }
                })
    }

    /**
     * False for a null zoneId; the list is force-unwrapped, so a bean with a null list throws
     * here.
     */
    fun containsTid(zoneId: Int?, realCategoryBean: RelCategotyBean): Boolean {
        return realCategoryBean.list!!.any {
            zoneId != null && it.tid == zoneId
        }
    }

    /**
     * Mutates listOrigin when specialCategory is given, and does nothing at all if the fragment's
     * activity is not a MainActivity.
     */
    fun applyCategories(mainFragment: MainFragment, listOrigin: ArrayList<CategoryMeta>, specialCategory: CategoryMeta? = null, reuseDefaultTab: Boolean = false) {
        val activity = mainFragment.activity as? MainActivity ?: return
        if (specialCategory != null) {
            // Keeps a trailing category-manager entry last: for [A, B, M], inserting S gives [A,
            // B, S, M]; otherwise S is appended.
            if (CategoryManager.isCategoryManager(listOrigin.getOrNull(listOrigin.lastIndex))) {
                listOrigin.add(listOrigin.lastIndex, specialCategory)
            } else {
                listOrigin.add(specialCategory)
            }
        }
        // The facade is updated before it is queried, so the individuation decision reflects
        // current state.
        IRcmdGlobalFacade.get().update()
        val rcmdIn = IRcmdGlobalFacade.get().shouldDisplayIndividuation()
        // Individuation entries are dropped only when individuation should not be shown; otherwise
        // every entry is kept.
        var list = listOrigin.filter { meta ->
            !(!rcmdIn && meta.isIndividuation())
        }
        if (HomeModeStorage.getInstance().currentAccountMode == 5) {
            list = childModeCategories
        }
        mainFragment.setTitleMap(HashMap(list.size))
        ChildModeManager.updateIfRegionChanged(CategoryManager.hasChildRegion(list))
        // Without individuation the default is the first recommend or well-chosen entry, otherwise
        // the first with isDefault true; for a match at index 2, defaultIndex and the tab both
        // become 2, while no match sends 0 to the fragment and leaves defaultIndex unchanged.
        mainFragment.setDefaultTabIndex(list.indexOfFirst {
            if (!rcmdIn) {
                (it.isRecommend() || it.isWellChosen())
            } else {
                it.isDefault == true
            }
        }.also {
            if (it != -1) {
                defaultIndex = it
            }
        }.let {
            if (it == -1) {
                0
            } else {
                it
            }
        })

        // With a current tab (index 0 or more), a restore tid found in the list wins: current 3
        // and restore tid 20 at index 1 gives 1. A missing tid or a negative restore value keeps
        // the current index, and with no current tab the pending index is used.
        var targetId: Int = when {
            mainFragment.getCurrentTabIndex() >= 0 -> mainFragment.getRestoreTid().let {
                if (it >= 0) {
                    list.indexOfFirst { it1 ->
                        it1.tid == it
                    }.let { index ->
                        if (index < 0) {
                            mainFragment.getCurrentTabIndex()
                        } else {
                            index
                        }
                    }
                } else {
                    mainFragment.getCurrentTabIndex()
                }
            }
            else -> mainFragment.pendingIndex
        }
        // Cleared before the rebuild and set to targetId again near the end, which happens only
        // when the title map exists.
        mainFragment.setCurrentTabIndex(-1)

        var hasTargetZone = false
        mainFragment.getTitleMap()?.let { map ->
            BLog.i("ZoneInsertHelper", "targetZoneId:${activity.getZoneId()}")
            // Titles use style 2 when the device is not low-level and the entry shows an image,
            // otherwise style 1; a tid equal to the activity's zone id overrides targetId, and
            // with duplicates the last match wins.
            list.forEachIndexed { index, meta ->
                map[index] = MainTitle(if (!TvUtils.isDeviceLevelLow() && meta.showImage()) 2 else 1, meta)
                if (activity.getZoneId() == meta.tid) {
                    hasTargetZone = true
                    BLog.i("ZoneInsertHelper", "findTargetZoneId:${meta.tid},name:${meta.name}")
                    targetId = index
                }
            }
            // When forced feed is on and neither an individuation title nor the zone id was hit,
            // the target moves to the primary individuation entry; if several qualify, the last in
            // map iteration order wins.
            if (IAdBiz.getInstance()?.needForceFeed() == true) {
                val isIndividuationTitle = mainFragment.getTitleMap()?.get(targetId)?.categoryMeta?.isIndividuation() == true
                if (!(isIndividuationTitle || hasTargetZone)) {
                    mainFragment.getTitleMap()?.forEach {
                        if (it.value.categoryMeta.isIndividuation() && IndividualHelper.isPrimary(it.value.categoryMeta.feedId.toString())) {
                            targetId = it.key
                        }
                    }
                }
            }
            // A null or true previewing state clears the preview listener; only an explicit false
            // shows content.
            if (IAdBiz.getInstance()?.isPreviewing() != false) {
                mainFragment.setPreviewListener(null)
            } else {
                mainFragment.showContent()
            }
            // These later overrides beat every earlier choice, with account mode 5 applied last
            // and forcing index 0.
            if (ChildModeManager.isChildLock()) {
                targetId = CategoryManager.findChildRegionIndex(list)
            }
            if (HomeModeStorage.getInstance().currentAccountMode == 5) {
                targetId = 0
            }
            // The size check runs first so list[targetId] is not read past the end.
            if (mainFragment.defaultVisible && (targetId >= list.size || !list[targetId].isIndividuation())) {
                mainFragment.defaultVisible = false
            }
            val currentName = mainFragment.getTitleMap()?.get(targetId)?.categoryMeta?.name
            traceReport("The default item.", mapOf("currentPos" to targetId, "currentName" to currentName))
            // Item-selected interception is turned off before the navigator is refreshed with the
            // new map.
            mainFragment.getNavigatorAdapter()?.setInterceptItemViewSelected(false)
            mainFragment.getNavigatorAdapter()?.refresh(map)
            // Used only in the log line below.
            val isManIndividuation = mainFragment.getTitleMap()?.get(targetId)?.categoryMeta?.type == 5 ||
                    mainFragment.getTitleMap()?.get(targetId)?.categoryMeta?.type == 38

            BLog.i("ZoneInsertHelper", "refresh needRefreshTab with isManIndividuation:$isManIndividuation,type:${mainFragment.getTitleMap()?.get(targetId)?.categoryMeta?.type}" + " reuseDefaultTab $reuseDefaultTab")

            // pendingRefresh follows the tab install flag, and requestPageByTab below gets its
            // inverse.
            mainFragment.getFragmentAdapter()?.pendingRefresh = activity.getTabInstallFlag()?.get() == true
            mainFragment.getFragmentAdapter()?.setTitles(mainFragment.getTitleMap(), targetId, reuseDefaultTab)
            switchingTab = true
            // Write ViewPager's current item directly so the page is selected before the adapter refresh
            val clazzMViewPager = Class.forName("androidx.viewpager.widget.ViewPager")
            // Writing the private field needs a non-null pager; Field.setInt on a null instance
            // throws NullPointerException.
            val field = clazzMViewPager.getDeclaredField("mCurItem")
            field.isAccessible = true
            field.setInt(mainFragment.getViewPager(), targetId)
            mainFragment.getNavigator()?.onPageSelected(targetId)
            switchingTab = false

            activity.setRequestPageByTab(activity.getTabInstallFlag()?.get() != true)
            mainFragment.getFragmentAdapter()?.notifyDataSetChanged()
            // Applied without smooth scrolling after the adapter refresh, so the pager lands on
            // targetId directly.
            mainFragment.getViewPager()?.setCurrentItem(targetId, false)

            // Stored so the restore branch of the next call starts from this tab.
            mainFragment.setCurrentTabIndex(targetId)
            if (TvUtils.mainPagePvFix) {
                PageViewTracker.getInstance().observePageChange(mainFragment.getViewPager())
            }
            // Opening from outside with no matching zone shows the failure toast, but only when
            // TransitionHandler allows it.
            if (activity.isFromOutsideFlag() && !hasTargetZone) {
                if (TransitionHandler.getInstance().showFailTip) {
                    TransitionHandler.getInstance().showFailToast()
                }
            }
        }

        // The listener captures this call's list and is replaced on each call; positions beyond
        // that list are ignored.
        mainFragment.getFragmentAdapter()?.setListener(object : MainFragmentAdapter.OnPrimaryItemListener {
            override fun onPrimaryItemChanged(container: ViewGroup, position: Int, any: Any) {
                if (position < list.size) {
                    // The popup-showing flag is set true for type 17 entries and cleared for every
                    // other page.
                    ForcePopupHelper.setPopupShowing(list[position].type == 17)
                    BLog.i("MainFragment", "onPagerSelected $position name=" + list[position].name + " tid=" + list[position].tid)
                    val meta = list[position]
                    // Type 32 entries report a fixed region name plus extra keys, and non-VIP is
                    // reported as "2" instead of "0".
                    val isMinor = meta.type == 32
                    val kv = mutableMapOf(
                            "region_type" to meta.type.toString(),
                            "region_id" to meta.tid.toString(),
                            "region_name" to if (isMinor) "少儿新分区" else meta.name,
                            "pos" to (position + 1).toString(),
                            "is_vip" to (if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) "1" else "0"),
                            "login_type" to if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) "1" else "0"
                    )
                    if (isMinor) {
                        kv["teenager_mode"] = HomeModeStorage.getInstance().currentAccountMode.toString()
                        kv["template_type"] = "kid_region_new"
                        kv["is_vip"] = if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) {
                            "1"
                        } else {
                            "2"
                        }
                        kv["trigger_type"] = "focus"
                    }
                    if (meta.type == 17) {
                        runCatching {
                            // Parsing is wrapped in runCatching; the track id falls back to
                            // internal_link_id, then to an empty string.
                            kv["internal_track_id"] = Uri.parse(meta.displayUrl)?.getQueryParameter("internal_track_id")
                                    ?: Uri.parse(meta.displayUrl)?.getQueryParameter("internal_link_id") ?: ""
                        }
                    }
                    // Reports only when the title map is non-empty and its first entry's type,
                    // read when the page changes, is not 99.
                    if (!mainFragment.getTitleMap().isNullOrEmpty() && mainFragment.getTitleMap()?.get(0)?.categoryMeta?.type != 99) {
                        NeuronReportHelper.reportClick("ott-platform.ott-region.tab.0.click", kv)
                    }
                }
            }
        })

        // Child lock hides the top mask and starts the timer; mode 5 hides the mask and leaves the
        // timer alone; otherwise the mask is shown only when previewing is exactly false, and the
        // timer is stopped.
        if (ChildModeManager.isChildLock()) {
            mainFragment.updateTopMask(showTopMask = false, alpha = false)
            BLRouter.get(IChildrenModeManager::class.java)?.startTimer(activity)
        } else {
            if (HomeModeStorage.getInstance().currentAccountMode == 5) {
                mainFragment.updateTopMask(showTopMask = false, alpha = false)
            } else {
                if (IAdBiz.getInstance()?.isPreviewing() == false) {
                    mainFragment.updateTopMask(showTopMask = true, alpha = false)
                }
                BLRouter.get(IChildrenModeManager::class.java)?.stopTimer()
            }
        }
    }

    /**
     * Returns the stored bean at once even when applying is deferred to a network callback; a
     * missing MainActivity yields an empty bean and nothing is applied.
     */
    fun loadCategories(mainFragment: MainFragment): RelCategotyBean {
        val activity = mainFragment.activity as? MainActivity ?: return RelCategotyBean(null, false)
        val cateRet = CategoryManager.getRelCategory(WeakReference(FoundationAlias.getFapp()))
        val originalList = cateRet.list
        // A zone already in the stored list is applied directly; otherwise enableInsertZone
        // decides between fetching it and applying without it.
        if (containsTid(activity.getZoneId(), cateRet)) {
            BLog.i("ZoneInsertHelper", "hasLocalZone")
            applyCategories(mainFragment, originalList!!, null, false)
        } else {
            if (mainFragment.enableInsertZone(activity.isFromOutsideFlag() || activity.isFromRouter(), activity.isNeedInsertZone())) {
                BLog.i("ZoneInsertHelper", "enableInsertZone")
                val ref = WeakReference(mainFragment)
                requestSingleCategory(ref, originalList!!, activity.getZoneId())
            } else {
                applyCategories(mainFragment, originalList!!, null, false)
            }
        }
        return cateRet
    }
}
