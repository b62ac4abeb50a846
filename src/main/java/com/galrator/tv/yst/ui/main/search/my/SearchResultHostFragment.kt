/*
 * Hosts the search results screen: a tab row, a ViewPager2 with one SearchResultChildFragment per
 * result tab, a hero cover, an operation banner with up to two action buttons, a ticket banner or
 * popup, and a loading view. search() sends the keyword to a SearchRepository that this fragment
 * binds itself to. The overridden callbacks then fill tabs, pages, cards, hero, banner and ticket,
 * while LiveData from the SearchViewModel obtained for the activity drives page switching, loading
 * state, reports and card clicks. The active page is reached only through a WeakReference that
 * page changes and page rebuilds reset, and a small per-keyword cache records whether pages were
 * built for a keyword. dispatchKeyEvent throttles key presses and routes D-pad and back keys, so
 * focus moves between the tabs, banner buttons, ticket, filter row and result list.
 */
package com.galrator.tv.yst.ui.main.search.my

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.FocusFinder
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.LruCache
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bl.ActivityUtils
import app.core.SortItem
import bl.DimenIds
import bl.DimenRes
import bl.IdRes
import bl.LayoutRes2
import bl.SearchLogProvider
import bl.StringIds
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.commons.StringUtils
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.eg.Booking
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.ui.main.search.SearchKeyboardHost
import com.galrator.tv.yst.ui.main.search.my.repo.PageState
import com.galrator.tv.yst.ui.main.search.my.repo.SearchCardType
import com.galrator.tv.yst.ui.main.search.my.repo.SearchRepository
import com.galrator.tv.yst.ui.main.search.my.repo.SearchViewModel
import com.galrator.tv.yst.ui.main.search.results.ResultTabLayoutAdapter
import com.galrator.tv.yst.ui.main.search.vh.PageTitleVH
import com.galrator.tv.yst.ui.main.search.vh.TabFilterVh
import com.galrator.tv.yst.ui.main.search.vh.TabLayoutVH
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.DisplayUtil
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.SearchCache
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.route.RouteHelper
import java.lang.ref.WeakReference
import com.galrator.tv.yst.ui.search.my.SearchResultLayoutHelper

class SearchResultHostFragment : BaseFragment(), SearchKeyboardHost, SearchRepository.ResultCallback,
    SearchLogProvider {
    /**
     * Pager adapter, created in initPager with childFragments. buildChildFragments gives it a new
     * page list for each search, updateLoadingState can give it an empty one, and clearResults
     * empties its list in place.
     */
    private var searchAdapter: SearchMyAdapter? = null
    /**
     * Weak handle to the page on screen. Every getActiveChild() call dereferences it, so after it
     * is cleared (setTabs, clearResults) or collected, all page-dependent logic does nothing until
     * onPageSelected or the post in buildChildFragments sets it again.
     */
    private var currentChildRef: WeakReference<SearchResultChildFragment>? = null
    /**
     * True between onShow and onHide; onScrollStopped uses it to decide whether the hero header
     * may show.
     */
    private var resumed = false
    private var viewModel: SearchViewModel? = null
    private var repository: SearchRepository? = null
    /**
     * Written by the tabInfo observer, setSearchReady and markSearchReady; read through
     * isSearchReady().
     */
    private var searchReady = false
    /**
     * Page info from the last onSearchResult; each new page receives it, and so does each page
     * when it is selected.
     */
    private var pageInfo: BiliTvSearchResult.SearchPageInfo? = null
    /**
     * Hero cover URL of the current results; the tabInfo observer and setHeaderVisible show the
     * hero only when it is non-empty.
     */
    private var heroImageUrl: String? = null
    /**
     * Banner data from bindOperate; setOperateVisibility will not show the banner while this is
     * null.
     */
    private var operate: BiliTvSearchResult.Operate? = null
    /**
     * Set when setRequestDefaultFocus found no attached rows to focus. The post in
     * buildChildFragments retries the default focus once and clears the flag, and the banner
     * branch of showTicketPopup also clears it.
     */
    private var pendingFocus: Boolean = false
    private var lastLoadState: PageState? = null
    /**
     * View that had focus when a left press moved focus out to the controller.
     * setRequestDefaultFocus returns focus here first and then clears it; search() drops it.
     */
    private var focusedView: View? = null
    /**
     * Last posted sort reload, kept so that a newer filter move can remove it before it runs.
     */
    private var scrollTask: OrderTask? = null
    private var searchSource: String? = null
    /**
     * Keyword the ticket was shown for; cleared by search() and clearResults().
     */
    private var ticketKeyword: String? = null
    /**
     * Listener given by setController; its onFocusRequest(true) is how a left press moves focus
     * out of this fragment.
     */
    private var controller: SearchKeyboardHost.SearchListener? = null
    private var loadingView: LoadingImageView? = null
    private var tabRecycler: RecyclerView? = null
    private var tabAdapter: ResultTabLayoutAdapter? = null
    private var coverImage: SimpleDraweeView? = null
    private var ticketImage: SimpleDraweeView? = null
    private var heroView: View? = null
    private var heroShadow: View? = null
    private var operateContainer: ConstraintLayout? = null
    private var coverFrame: SimpleDraweeView? = null
    private var adTextView: TextView? = null
    private var adImageView: BiliImageView? = null
    private var rightButtonView: TextView? = null
    private var leftButtonView: TextView? = null
    /**
     * Data behind the two banner buttons. The clicked flag matches the text the view shows (text
     * or clickText), and updateButtonText toggles it after each successful action.
     */
    private var leftButton: BiliTvSearchResult.Button? = null
    private var rightButton: BiliTvSearchResult.Button? = null
    private var loadingContainer: FrameLayout? = null
    private var pager: ViewPager2? = null
    private var currentKeyword: String = ""
    private var reportType: String = ""
    /**
     * Per-keyword flag for at most five keywords. It becomes true once the post in
     * buildChildFragments has built pages for the keyword, and false after search, clearResults or
     * cancelSearch. An evicted or unknown keyword reads as null, which matches neither the == true
     * nor the == false checks below.
     */
    private var tabCache = LruCache<String, Boolean>(5)
    /**
     * Tabs of the current results in pager order: page i is built from tab i. The focus code finds
     * the tab of the active page by matching searchType with indexOfFirst, where -1 means no
     * match.
     */
    private var tabInfos: MutableList<BiliTvSearchResult.TabInfo> = ArrayList()
    /**
     * Initial, empty page list given to the adapter in initPager; later searches replace it with
     * new lists.
     */
    private val childFragments: MutableList<Fragment> = ArrayList()

    /**
     * Registered in initPager and removed in onDestroyView. Because user swiping is off, pages
     * change only through code such as setCurrentItem.
     */
    private val mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The active page is re-pointed first, because every getActiveChild() call after it
            // must see the new page.
            val child = findPagerChild()
            if (child != null) {
                setCurrentChildRef(WeakReference(child))
            }
            getActiveChild()?.setSearchPageInfo(pageInfo)
            // Runs only when the page carries a loader state. A page that already has rows, for a
            // keyword whose pages are built, shows Complete instead of its stored state. Example:
            // returning to a tab with 12 attached rows whose loader still reads Loading stops the
            // spinner.
            getActiveChild()?.getExtraLoader()?.let { state ->
                val itemCount = getActiveChild()?.recyclerView?.childCount ?: 0
                if (itemCount > 0 && tabCache.get(currentKeyword) == true) {
                    updateLoadingState(PageState.Complete)
                } else {
                    updateLoadingState(state)
                }
            }
            // Tells the tab row which search type is active; with no page it passes an empty type.
            tabAdapter?.setTabType(getActiveChild()?.getSearchType() ?: "")
        }
    }

    /**
     * Centers the row at the active page's primary position before focus moves into the filter row
     * next to it. A position of -1, or a row that is not laid out, moves nothing.
     */
    private fun focusCurrentItem() {
        if (getCurrentPosition() != -1) {
            getActiveChild()?.recyclerView?.findViewHolderForAdapterPosition(getCurrentPosition())?.itemView?.let {
                SearchResultLayoutHelper.scrollToCenter(it, getActiveChild()?.recyclerView!!)
            }
        }
    }

    /**
     * Called after a banner action succeeds. It flips the named button's clicked flag, then shows
     * clickText if the button is now clicked and text otherwise, leaving the view as it is when
     * that text is null or empty. Example: a right button loaded with type 4 starts unclicked;
     * after a successful follow it is clicked and shows clickText. A value of which other than
     * left or right changes nothing.
     */
    private fun updateButtonText(which: String) {
        if (which == "left") {
            val button = leftButton
            if (button != null) {
                button.clicked = !button.clicked
            }
            if (button != null && button.clicked) {
                if (!button.clickText.isNullOrEmpty()) {
                    leftButtonView?.text = leftButton?.clickText
                }
            } else {
                if (!button?.text.isNullOrEmpty()) {
                    leftButtonView?.text = leftButton?.text
                }
            }
        } else if (which == "right") {
            val button = rightButton
            if (button != null) {
                button.clicked = !button.clicked
            }
            if (button != null && button.clicked) {
                if (!button.clickText.isNullOrEmpty()) {
                    rightButtonView?.text = rightButton?.clickText
                }
            } else {
                if (!button?.text.isNullOrEmpty()) {
                    rightButtonView?.text = rightButton?.text
                }
            }
        }
    }

    /**
     * Sends the favorite request for button.sid with the account access key. On success the button
     * toggles through updateButtonText; on error nothing happens, so text and flag stay as they
     * were.
     */
    private fun favoriteAndRefresh(
        button: BiliTvSearchResult.Button,
        which: String
    ) {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .favorite(BiliAccount.get(FoundationAlias.getFapp()).accessKey, button.sid.toString())
            .enqueue(object : BiliApiCallback<BangumiApiResponse<JSONObject>>() {
                override fun onSuccess(response: BangumiApiResponse<JSONObject>?) {
                    updateButtonText(which)
                }

                override fun onError(t: Throwable?) {}
            })
    }

    /**
     * Maps a page state onto the loading view and the tab row; null or any other state changes
     * nothing.
     */
    private fun updateLoadingState(state: PageState?) {
        if (state == PageState.Loading) {
            loadingView?.setRefreshing()
        } else if (state == PageState.Complete) {
            loadingView?.setRefreshComplete()
            tabRecycler?.visibility = View.VISIBLE
        } else if (state == PageState.Error) {
            // On a tv_ugc page, an error while rows are already attached only ends the spinner, so
            // the list stays on screen; with no rows the error view shows.
            if (getActiveChild()?.getSearchType() == "tv_ugc") {
                val itemCount = getActiveChild()?.recyclerView?.childCount ?: 0
                if (itemCount == 0) {
                    loadingView?.setRefreshError(false)
                } else {
                    loadingView?.setRefreshComplete()
                }
            } else {
                loadingView?.setRefreshError(false)
            }
            // With the full-width default fragment in front, the tabs hide only when the pager has
            // no pages.
            val fullWidth = (activity as? SearchActivity)?.getDefaultFragment()?.takeIf { it.isFullWidth() }
            if (fullWidth != null) {
                if ((searchAdapter?.getFragments()?.size ?: 0) == 0) {
                    tabRecycler?.visibility = View.GONE
                }
            }
            // When the default fragment is not full width and this keyword has no built pages
            // (cache false), the tabs hide and the pager is emptied. A keyword evicted from the
            // cache reads null and skips this step.
            val notFullWidth = (activity as? SearchActivity)?.getDefaultFragment()?.takeIf { !it.isFullWidth() }
            if (notFullWidth != null && tabCache.get(currentKeyword) == false) {
                tabRecycler?.visibility = View.GONE
                searchAdapter?.setFragments(ArrayList())
                searchAdapter?.notifyDataSetChanged()
            }
        } else if (state == PageState.Empty) {
            // Empty shows the no-result view with its tip; the tab row keeps its visibility.
            loadingView?.setRefreshNothing()
            loadingView?.showEmptyTips(StringIds.searchResultEmpty)
        }
    }

    /**
     * Null tabs hide the tab row and keep the old list. Otherwise the list is replaced, the row is
     * shown if the list is non-empty, and the active-page reference is cleared because the pages
     * are about to be rebuilt.
     */
    private fun setTabs(tabs: List<BiliTvSearchResult.TabInfo>?) {
        if (tabs == null) {
            // 如果为空就移除
            tabRecycler?.visibility = View.GONE
            return
        }
        tabInfos.clear()
        tabInfos.addAll(tabs)
        if (tabInfos.size > 0) {
            tabRecycler?.visibility = View.VISIBLE
        }
        currentChildRef?.clear()
        tabAdapter?.replaceTabs(tabs)
    }

    /**
     * Card report parameters: the base map plus card_type, location_detail ("0" for card type 16,
     * "" otherwise), collection_id equal to contentId for serial cards, and internal_track_id only
     * when trackId is non-empty. Example: a serial card with id 42 and trackId t adds card_type,
     * location_detail "", collection_id 42 and internal_track_id t to the base keys.
     */
    private fun buildReportParams(
        withOption: Boolean,
        cardType: Int,
        position: Int,
        reference: WeakReference<SearchLogProvider>,
        contentId: String,
        contentType: String,
        option: String?,
        insideLocation: String?,
        location: String?,
        partition: String?,
        ideaMap: String?,
        trackId: String?
    ): Map<String, String> {
        val map = buildBaseReportParams(
            withOption,
            reference,
            contentId,
            contentType,
            option,
            insideLocation,
            location,
            partition,
            ideaMap
        ).toMutableMap()
        map["card_type"] = cardType.toString()
        if (cardType == 16) {
            map["location_detail"] = "0"
        } else {
            map["location_detail"] = ""
        }
        if (AutoPlayUtils.isSerial(cardType)) {
            map["collection_id"] = contentId
        }
        if (!TextUtils.isEmpty(trackId)) {
            map["internal_track_id"] = trackId ?: ""
        }
        return map
    }

    /**
     * Stores the page info even when it is null; null info then stops here. With tabs present, it
     * builds one child page per tab, in tab order, using the current keyword, report type and
     * source, and swaps them into the adapter. With no tabs, the pages stay as they were.
     */
    private fun buildChildFragments(info: BiliTvSearchResult.SearchPageInfo?) {
        pageInfo = info
        if (info == null) return
        if (tabInfos.isNotEmpty()) {
            val newFrags: MutableList<Fragment> = ArrayList()
            for (tab in tabInfos) {
                val fragment = SearchResultChildFragment.createInstance(
                    tab.title ?: "",
                    tab.searchType ?: "",
                    currentKeyword,
                    reportType,
                    searchSource
                )
                fragment.setSearchPageInfo(info)
                newFrags.add(fragment)
            }
            searchAdapter?.setFragments(newFrags.toMutableList())
            searchAdapter?.notifyDataSetChanged()
            // Runs later on the pager's queue. The first page becomes the active one, the keyword
            // is marked as built, and a default-focus request deferred by setRequestDefaultFocus
            // is retried with hasContent false, so no exposure is reported for it.
            pager?.post {
                if (searchAdapter?.getFragments()?.isNotEmpty() == true) {
                    val firstChild = searchAdapter?.getFragments()?.get(0) as? SearchResultChildFragment
                    if (firstChild != null) {
                        currentChildRef = WeakReference(firstChild)
                    }
                }
                tabCache.put(currentKeyword, true)
                if (pendingFocus) {
                    pendingFocus = false
                    setRequestDefaultFocus(false)
                }
            }
        }
    }

    /**
     * Returns the page at the pager's current item, or null when the pager or adapter is missing,
     * the index is outside the page list, or that page is not a SearchResultChildFragment.
     */
    private fun findPagerChild(): SearchResultChildFragment? {
        if (pager == null || searchAdapter == null) return null
        val index = pager?.currentItem ?: -1
        if (index < 0) return null
        val size = searchAdapter?.getFragments()?.size ?: -1
        if (index >= size) return null
        return searchAdapter?.getFragments()?.get(index) as? SearchResultChildFragment
    }

    /**
     * Content type for reports, checked in order: live is 5, OGV is 2, a card of none of the three
     * UGC kinds is 1, and the UGC kinds are 3. Because live is checked first, a live card never
     * reaches the OGV test.
     */
    private fun resolveCardType(card: AutoPlayCard): String {
        return if (AutoPlayUtils.isLive(card.cardType)) {
            "5"
        } else if (AutoPlayUtils.isOGV(card.cardType)) {
            "2"
        } else if (!AutoPlayUtils.isUGC(card.cardType) &&
            !AutoPlayUtils.isIntentUgc(card.cardType) &&
            !AutoPlayUtils.isIntentUpInnerUgc(card.cardType)
        ) {
            "1"
        } else {
            "3"
        }
    }

    /**
     * Reports one result-list card exposure with the card's child and group positions, partition
     * and location type. withOption is false, so the map carries no option key.
     */
    private fun reportCardExposure(card: AutoPlayCard, position: Int) {
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-search.resultlist.0.show",
            buildReportParams(
                false,
                card.cardType,
                position,
                WeakReference(this),
                card.cardId.toString(),
                resolveCardType(card),
                if (card.searchType == "expand_btn_upper" || card.searchType == "expand_btn") "1" else null,
                "" + card.childPosition,
                "" + card.groupPosition,
                "" + card.partition,
                resolveLocationType(card),
                card.internalTrackId
            )
        )
    }

    /**
     * Books the appointment named by button.orderId, unless the button already reads as clicked,
     * so a booked button is never booked again from here. Success with data shows the server's
     * toast, if there is one, and toggles the button. Missing data or an error shows a failure
     * toast and leaves the button unchanged.
     */
    private fun bookAppointment(
        button: BiliTvSearchResult.Button,
        which: String
    ) {
        if (button.clicked) {
            return
        }
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .booking(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                BiliConfig.touristAccessKey,
                button.orderId.toLong().toInt(),
                0
            )
            .enqueue(object : BiliApiCallback<GeneralResponse<Booking>>() {
                override fun onSuccess(response: GeneralResponse<Booking>?) {
                    if (response?.data != null) {
                        response.data?.toast?.let {
                            TvToastHelper.showToastLong(FoundationAlias.getFapp(), it)
                        }
                        updateButtonText(which)
                    } else {
                        TvToastHelper.showToastLong(FoundationAlias.getFapp(), "预约失败请稍后再试")
                    }
                }

                override fun onError(t: Throwable?) {
                    TvToastHelper.showToastLong(FoundationAlias.getFapp(), "预约失败请稍后再试")
                }
            })
    }

    /**
     * Index of the first selected sort option of the active page. It is -1 when nothing is
     * selected, there are no options, or there is no page. Example: options A, B (selected), C
     * give 1.
     */
    private fun findFocusedIndex(): Int {
        getActiveChild()?.sortOptions?.also {
            for ((index, value) in it.withIndex()) {
                if (value.selected) return index
            }
            return -1
        }
        return -1
    }

    /**
     * Location type for reports: 1 for intent UGC, intent up inner UGC and intent up cards, 0 for
     * all others.
     */
    private fun resolveLocationType(card: AutoPlayCard): String {
        return if (!AutoPlayUtils.isIntentUgc(card.cardType) &&
            !AutoPlayUtils.isIntentUpInnerUgc(card.cardType) &&
            !AutoPlayUtils.isIntentUp(card.cardType)
        ) {
            "0"
        } else {
            "1"
        }
    }

    /**
     * Follows button.upMid with fixed source values and the account access key. Success toggles
     * the button through updateButtonText; failure shows a toast and leaves the button unchanged.
     */
    private fun followUploader(
        button: BiliTvSearchResult.Button,
        which: String
    ) {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .upFollow(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                button.upMid.toLong(),
                403,
                "ott-platform.ott-search.0.0",
                0L,
                null, null, null, null, null
            )
            .enqueue(object : BiliApiDataCallback<JSONObject>() {
                override fun onDataSuccess(data: JSONObject?) {
                    updateButtonText(which)
                }

                override fun onError(t: Throwable) {
                    TvToastHelper.showToastLong(FoundationAlias.getFapp(), "关注失败请稍后再试")
                }
            })
    }

    /**
     * Reloads the active page in the newly selected sort order, debounced. The previous OrderTask
     * is removed and a new one is posted 150 ms later, so moving quickly across several options
     * loads only the last one. The page's scroll offset is set at once to the selected index, or
     * -1 when nothing is selected, in which case no task is posted.
     */
    private fun scheduleFocusUpdate() {
        val selected = getActiveChild()?.sortOptions?.filter { it.selected }
        if (scrollTask != null) {
            BiliContext.mainHandler.removeCallbacks(scrollTask!!)
        }
        var scrollPosition = -1
        getActiveChild()?.sortOptions?.also {
            for ((index, value) in it.withIndex()) {
                if (value.selected) {
                    scrollPosition = index
                    break
                }
            }
        }
        getActiveChild()?.setScrollOffset(scrollPosition)
        if (!selected.isNullOrEmpty()) {
            scrollTask = OrderTask(selected[0].order, WeakReference(this), scrollPosition)
            BiliContext.mainHandler.postDelayed(scrollTask!!, 150L)
        }
    }

    /**
     * Same as followUploader, but sends upUnfollow and shows its own failure toast.
     */
    private fun unfollowUploader(
        button: BiliTvSearchResult.Button,
        which: String
    ) {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .upUnfollow(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                button.upMid.toLong(),
                403,
                "ott-platform.ott-search.0.0",
                0L,
                null, null, null, null, null
            )
            .enqueue(object : BiliApiDataCallback<JSONObject>() {
                override fun onDataSuccess(data: JSONObject?) {
                    updateButtonText(which)
                }

                override fun onError(t: Throwable) {
                    TvToastHelper.showToastLong(FoundationAlias.getFapp(), "取关失败请稍后再试")
                }
            })
    }

    /**
     * Shared report keys: the keyword text and keyword from the given provider (empty once the
     * provider is gone), content id and type, the search trace id, the sort type from SearchCache,
     * and the optional values with null turned into empty strings. When withOption is false, the
     * option key is removed entirely rather than left empty.
     */
    private fun buildBaseReportParams(
        withOption: Boolean,
        reference: WeakReference<SearchLogProvider>,
        contentId: String,
        contentType: String,
        option: String?,
        insideLocation: String?,
        location: String?,
        partition: String?,
        ideaMap: String?
    ): Map<String, String> {
        val map = mapOf(
            "text" to (reference.get()?.getKeywordText() ?: ""),
            "contentid" to contentId,
            "keyword" to (reference.get()?.getKeyword() ?: ""),
            "searchid" to SearchTraceHelper.getTrace(),
            "contenttype" to contentType,
            "option" to (option ?: ""),
            "modular_inside_location" to (insideLocation ?: ""),
            "is_Idea_map" to (ideaMap ?: ""),
            "modular_location" to (location ?: ""),
            "partition" to (partition ?: ""),
            "sort_type" to SearchCache.getInstance().sortType
        )
        if (!withOption) {
            val mutable = map.toMutableMap()
            mutable.remove("option")
            return mutable
        }
        return map
    }

    /**
     * Resets the indicator of every tab that has a laid-out holder; tabs without a holder are
     * skipped. Called before focus leaves for the controller.
     */
    private fun resetTabHighlights() {
        val size = tabInfos.size
        for (i in 0 until size) {
            (tabRecycler?.findViewHolderForLayoutPosition(i) as? TabLayoutVH)?.resetState()
        }
    }

    /**
     * Back key, in order. From a tab other than the first, focus and page jump to the first tab.
     * From the first tab, when the activity has a keyword, the activity handles back. With neither
     * banner button focused: a row below the filter row scrolls the filter to the top and
     * refocuses its selected option; any other row scrolls to the top and focuses the current tab;
     * the ticket focuses the current tab. From a banner button, focus goes to the current tab.
     * Returns false only when none of these applied.
     */
    private fun handleBackKey(focused: View): Boolean {
        if (tabRecycler?.hasFocus() == true) {
            val currentType = getActiveChild()?.getSearchType() ?: ""
            val target = tabInfos.indexOfFirst { currentType == it.searchType }
            // target is -1 when the active page's type is not among the tabs; then neither branch
            // runs.
            if (target != -1 && target != 0) {
                (tabRecycler?.findViewHolderForLayoutPosition(0) as? TabLayoutVH)?.itemView?.requestFocus()
                // 返回顶部tab
                pager?.setCurrentItem(0, false)
                return true
            }
            if (target == 0) {
                if ((activity as? SearchActivity)?.hasKeyword() == true) {
                    (activity as? SearchActivity)?.onBackPressed()
                    return true
                }
            }
        }
        if (rightButtonView?.hasFocus() != true && leftButtonView?.hasFocus() != true) {
            val focusedPosition =
                getActiveChild()
                    ?.recyclerView
                    ?.findContainingViewHolder(focused)
                    ?.bindingAdapterPosition ?: -1
            // getPrimaryPosition() is taken here as the position of the filter row. A focused row
            // after it means back first returns to the filter.
            val filterPosition = getActiveChild()?.getPrimaryPosition() ?: -1
            if (focusedPosition != -1 && filterPosition != -1) {
                if (getActiveChild()?.recyclerView != null && filterPosition < focusedPosition) {
                    (getActiveChild()?.recyclerView?.layoutManager as? LinearLayoutManager)
                        ?.scrollToPositionWithOffset(filterPosition, 0)
                    // 滚动到筛选项后再把焦点放到选中的筛选条目上
                    getActiveChild()?.recyclerView?.post {
                        // Runs after the scroll has laid the filter row out, because its holder
                        // may not exist before that. With no selected option nothing is focused,
                        // but back has already been consumed.
                        val index = findFocusedIndex()
                        if (index == -1) return@post
                        val itemView =
                            getActiveChild()?.recyclerView?.findViewHolderForAdapterPosition(filterPosition)?.itemView
                        if (itemView != null && itemView is ViewGroup) {
                            itemView.findViewById<RecyclerView>(IdRes.filterRecycler)
                                .findViewHolderForAdapterPosition(index)
                                ?.itemView
                                ?.requestFocus()
                        }
                    }
                    return true
                }
            }
            val adapter = getActiveChild()?.adapter
            if (adapter != null && adapter.itemCount > 0) {
                if (getActiveChild()?.recyclerView?.hasFocus() == true) {
                    val holder = getActiveChild()?.recyclerView?.findContainingViewHolder(focused)
                    if (holder != null) {
                        // 处于列表内部，返回列表顶部并选中当前tab
                        (getActiveChild()?.recyclerView?.layoutManager as? LinearLayoutManager)
                            ?.scrollToPositionWithOffset(0, 0)
                        val currentType = getActiveChild()?.getSearchType() ?: ""
                        val target = tabInfos.indexOfFirst { currentType == it.searchType }
                        if (target != -1) {
                            (tabRecycler?.findViewHolderForLayoutPosition(target) as? TabLayoutVH)
                                ?.itemView
                                ?.requestFocus()
                        }
                        // Marks the selected option of the tagged ugc filter row, so the filter
                        // still shows its choice while focus is on the tab.
                        val filterRecycler =
                            getActiveChild()?.recyclerView?.findViewWithTag<RecyclerView>("search_ugc_filter")
                        if (filterRecycler != null && findFocusedIndex() != -1) {
                            (filterRecycler.findViewHolderForAdapterPosition(findFocusedIndex()) as? TabFilterVh)
                                ?.showSelected()
                        }
                        return true
                    }
                }
            }
            if (ticketImage?.hasFocus() == true) {
                val currentType = getActiveChild()?.getSearchType() ?: ""
                val target = tabInfos.indexOfFirst { currentType == it.searchType }
                if (target != -1) {
                    (tabRecycler?.findViewHolderForLayoutPosition(target) as? TabLayoutVH)
                        ?.itemView
                        ?.requestFocus()
                }
                return true
            }
            return false
        }
        // Reached only while a banner button has focus: back moves to the current tab and is
        // always consumed.
        val currentType = getActiveChild()?.getSearchType() ?: ""
        val target = tabInfos.indexOfFirst { currentType == it.searchType }
        if (target != -1) {
            (tabRecycler?.findViewHolderForLayoutPosition(target) as? TabLayoutVH)?.itemView?.requestFocus()
        }
        return true
    }

    /**
     * Sends the general search click report, with the keyword as text and the given type.
     */
    private fun reportSearchClick(
        keyword: String,
        type: String
    ) {
        val map: MutableMap<String, String> = HashMap()
        map["text"] = keyword
        InfoEyesReportHelper.reportGeneral("tv_search_click", type, InfoEyesReportHelper.handleArgs3(map))
    }

    /**
     * Down key. The ticket shakes, but handling continues. With the tab row hidden, the key is
     * swallowed. The checks then cover, in order: moves around the ugc filter row, tabs to banner
     * buttons or ticket, tabs or buttons into the filter or list, moves out of the filter or jump
     * item, and finally the list's own handling. The return value tells dispatchKeyEvent whether
     * the key was consumed.
     */
    private fun handleDpadDown(
        focused: View,
        event: KeyEvent
    ): Boolean {
        if (ticketImage?.hasFocus() == true) {
            ViewShakable.get().shake(ticketImage, true)
        }
        if (tabRecycler?.visibility != View.VISIBLE) {
            return true
        }
        val filterRecycler: RecyclerView? =
            getActiveChild()
                ?.recyclerView
                ?.findViewWithTag<RecyclerView>("search_ugc_filter")
        if (filterRecycler != null) {
            val filterPosition =
                getActiveChild()
                    ?.recyclerView
                    ?.findContainingViewHolder(filterRecycler)
                    ?.bindingAdapterPosition ?: -1
            val focusedPosition =
                getActiveChild()
                    ?.recyclerView
                    ?.findContainingViewHolder(focused)
                    ?.bindingAdapterPosition ?: -1
            val layoutManager = getActiveChild()?.layoutManager
            // Rows come from the grid's span lookup. Example: if item 0 spans the whole grid,
            // items 1 to 4 share row 1 and the filter at position 5 is row 2, then down from item
            // 3 finds the filter in the next row and enters its selected option.
            if (layoutManager != null && focusedPosition != -1 && filterPosition != -1) {
                val focusedRow =
                    layoutManager.spanSizeLookup.getSpanGroupIndex(focusedPosition, layoutManager.spanCount)
                val filterRow =
                    layoutManager.spanSizeLookup.getSpanGroupIndex(filterPosition, layoutManager.spanCount)
                if (filterRow == focusedRow + 1) {
                    // 筛选项在下一行
                    val index = findFocusedIndex()
                    if (index != -1) {
                        focusCurrentItem()
                        (filterRecycler.findViewHolderForLayoutPosition(index) as? TabFilterVh)
                            ?.itemView
                            ?.requestFocus()
                        return true
                    }
                } else if (filterRow == focusedRow) {
                    // 与筛选项同一行，跳到筛选项后面的条目
                    val itemView =
                        getActiveChild()
                            ?.recyclerView
                            ?.findViewHolderForAdapterPosition(focusedPosition + 1)
                            ?.itemView
                    // Same row as the filter: down goes to the item just after the focused one,
                    // and a post then marks the selected option and centers that item. Down is
                    // consumed even when that item is not laid out.
                    if (itemView != null) {
                        val index = findFocusedIndex()
                        if (index != -1) {
                            BiliContext.mainHandler.post {
                                (filterRecycler.findViewHolderForLayoutPosition(index) as? TabFilterVh)
                                    ?.showSelected()
                                SearchResultLayoutHelper.scrollToCenter(itemView, getActiveChild()?.recyclerView!!)
                            }
                        }
                        itemView.requestFocus()
                    }
                    return true
                }
            }
        }

        // From the tab row with the banner showing, down goes to the left button, else to the
        // right one. The tab indicator is set in a posted call, which runs after this key event
        // returns. If neither button is visible, handling falls through.
        if ((tabRecycler?.childCount ?: 0) > 0 && tabRecycler?.hasFocus() == true &&
            operateContainer?.visibility == View.VISIBLE
        ) {
            HandlerThreads.getHandler(0).post { highlightCurrentTab() }
            if (leftButtonView?.visibility == View.VISIBLE) {
                leftButtonView?.requestFocus()
                return true
            }
            if (rightButtonView?.visibility == View.VISIBLE) {
                rightButtonView?.requestFocus()
                return true
            }
        }
        // When no banner button took focus, a visible ticket takes focus from the tab row.
        if ((tabRecycler?.childCount ?: 0) > 0 && tabRecycler?.hasFocus() == true &&
            ticketImage?.visibility == View.VISIBLE
        ) {
            HandlerThreads.getHandler(0).post { highlightCurrentTab() }
            ticketImage?.requestFocus()
            return true
        }
        if (((tabRecycler?.childCount ?: 0) > 0 && tabRecycler?.hasFocus() == true) ||
            rightButtonView?.hasFocus() == true ||
            leftButtonView?.hasFocus() == true
        ) {
            // From the tabs or a banner button, down is swallowed while the page is loading or has
            // failed.
            if (getActiveChild()?.getExtraLoader() == PageState.Loading) {
                return true
            }
            if (getActiveChild()?.getExtraLoader() == PageState.Error) {
                return true
            }
            if (filterRecycler != null) {
                val filterPosition =
                    getActiveChild()
                        ?.recyclerView
                        ?.findContainingViewHolder(filterRecycler)
                        ?.bindingAdapterPosition ?: -1
                // A filter row at position 0 takes focus at its selected option; down is consumed
                // even when no option is selected.
                if (filterPosition == 0) {
                    val index = findFocusedIndex()
                    if (index != -1) {
                        filterRecycler.findViewHolderForAdapterPosition(index)?.itemView?.requestFocus()
                        HandlerThreads.getHandler(0).post { highlightCurrentTab() }
                    }
                    return true
                }
            }
            // Otherwise the first focusable attached row takes focus and the tab keeps its
            // indicator.
            if ((getActiveChild()?.recyclerView?.childCount ?: 0) > 0) {
                val recyclerSize = getActiveChild()?.recyclerView?.childCount ?: 0
                for (i in 0..recyclerSize) {
                    val child = getActiveChild()?.recyclerView?.getChildAt(i)
                    if (child != null && child.isFocusable) {
                        child.requestFocus()
                        highlightCurrentTab()
                        return true
                    }
                }
            }
        }
        // From inside the filter row, down moves to the item laid out just after it. It returns
        // false when that item is missing or refuses focus, so the key goes on to default
        // handling.
        if ((getActiveChild()?.recyclerView?.childCount ?: 0) > 0 &&
            getActiveChild()?.recyclerView?.findViewWithTag<RecyclerView>("search_ugc_filter")?.hasFocus() == true
        ) {
            val recycler = getActiveChild()?.recyclerView!!
            val filterPosition = recycler.findContainingViewHolder(filterRecycler!!)?.bindingAdapterPosition ?: -1
            if (filterPosition != -1) {
                var moved = false
                val itemView = recycler.findViewHolderForLayoutPosition(filterPosition + 1)?.itemView
                if (itemView != null) {
                    moved = itemView.requestFocus()
                    if (moved && findFocusedIndex() != -1) {
                        (filterRecycler.findViewHolderForAdapterPosition(findFocusedIndex()) as? TabFilterVh)
                            ?.showSelected()
                    }
                }
                return moved
            }
        }
        // From the jump item at position p (p > 0), the title is expected at p + 1. When the
        // title's filter is hidden, focus skips the title to p + 2, and the list scrolls so that
        // item's center meets the list's center. Example: jump at 3, title at 4, focus goes to 5.
        // Down is consumed in every case.
        if ((getActiveChild()?.recyclerView?.childCount ?: 0) > 0 &&
            getActiveChild()?.recyclerView?.findViewWithTag<View>("ta_jump_tag")?.hasFocus() == true
        ) {
            val recycler = getActiveChild()?.recyclerView
            val jumpView: View? = recycler?.findViewWithTag<View>("ta_jump_tag")
            if (jumpView != null) {
                val jumpPosition = recycler.findContainingViewHolder(jumpView)?.bindingAdapterPosition ?: -1
                if (jumpPosition > 0) {
                    val titlePosition = jumpPosition + 1
                    val holder = recycler.findViewHolderForAdapterPosition(titlePosition) as? PageTitleVH
                    if (holder != null && !holder.isFilterShown()) {
                        val target = recycler.findViewHolderForAdapterPosition(titlePosition + 1)?.itemView
                        if (target != null) {
                            target.requestFocus()
                            recycler.smoothScrollBy(0, target.top + target.height / 2 - recycler.height / 2)
                        }
                    }
                }
            }
            return true
        }
        // Any other focus inside the list is passed to the list's own key handling.
        if ((getActiveChild()?.recyclerView?.childCount ?: 0) > 0 &&
            getActiveChild()?.recyclerView?.hasFocus() == true
        ) {
            return getActiveChild()?.recyclerView?.dispatchKeyEvent(event) ?: false
        }
        // Consumes down on the ticket, which has already shaken above; every other case returns
        // false.
        return ticketImage?.hasFocus() == true
    }

    /**
     * A filter option carries its SortItem as a tag. Posting it as the click event triggers
     * the sort-type report in initObservers.
     */
    private fun updateFocusTarget(focus: View) {
        val filterItem = focus.tag as? SortItem
        if (filterItem != null) {
            val current = ActivityUtils.getFragmentActivity(focus)
            if (current != null) {
                SearchViewModel.getInstance(current).setClickEvent(filterItem)
            }
        }
    }

    /**
     * Loads the banner cover resized to the screen width and the banner cover height dimension.
     */
    private fun displayOperateCover(url: String) {
        TvImageLoader.get()
            .displayImage(
                ImageUrlHelper.forCustom(
                    url,
                    DisplayUtil.getDisplayMetrics().widthPixels,
                    TvUtils.getDimensionPixelSize(DimenIds.operateCoverHeight)
                ),
                coverFrame
            )
    }

    /**
     * Left key. From the first tab, or with the tab row hidden, focus stays when the activity has
     * a keyword or the default page is full width; otherwise the controller takes focus. In the
     * filter row, left moves to the previous option, posts it as a click and reloads the sort
     * order; at the end of the row it shakes and continues. From the list's first column, focus
     * leaves for the controller and the focused view is saved. The right button (when the left one
     * is gone) and the ticket are handled last; left on the left button shakes.
     */
    private fun handleDpadLeft(focused: View): Boolean {
        if (tabRecycler?.visibility == View.GONE) {
            if ((activity as? SearchActivity)?.hasKeyword() == true) return true
        }
        if (((tabRecycler?.childCount ?: 0) > 0 && tabRecycler?.getChildAt(0)?.hasFocus() == true) ||
            tabRecycler?.visibility == View.GONE
        ) {
            if ((activity as? SearchActivity)?.hasKeyword() == true) return true
            if ((activity as? SearchActivity)?.getDefaultFragment()?.takeIf { it.isFullWidth() } != null) {
                return true
            }
            // With no controller set, this case falls through to the checks below.
            controller?.let {
                it.onFocusRequest(true)
                return true
            }
        }
        if ((getActiveChild()?.recyclerView?.childCount ?: 0) > 0 &&
            getActiveChild()?.recyclerView?.findViewWithTag<RecyclerView>("search_ugc_filter")?.hasFocus() == true
        ) {
            val item =
                FocusFinder.getInstance().findNextFocus(
                    getActiveChild()?.recyclerView?.findViewWithTag<RecyclerView>("search_ugc_filter"),
                    focused,
                    View.FOCUS_LEFT
                )
            if (item != null) {
                updateFocusTarget(item)
                item.requestFocus()
                scheduleFocusUpdate()
                return true
            }
            // No option further left: the view shakes and handling falls through to the list
            // checks below.
            ViewShakable.get().shake(focused, false)
        }
        if ((getActiveChild()?.recyclerView?.childCount ?: 0) > 0 &&
            getActiveChild()?.recyclerView?.hasFocus() == true
        ) {
            if (getActiveChild()?.recyclerView?.findContainingItemView(focused)?.hasFocus() == true &&
                SearchResultLayoutHelper.isFirstColumn(focused)
            ) {
                if ((activity as? SearchActivity)?.hasKeyword() == true) return true
                if ((activity as? SearchActivity)?.getDefaultFragment()?.takeIf { it.isFullWidth() } != null) {
                    return true
                }
                if (controller != null) {
                    // Saved so that the next setRequestDefaultFocus, as onShow calls it, returns
                    // focus to this row.
                    focusedView = focused
                    resetTabHighlights()
                    controller!!.onFocusRequest(true)
                }
                return true
            }
        }
        // Outside the list, left is consumed only on the left button and in the two cases below;
        // anything else returns false for default handling.
        if (leftButtonView?.hasFocus() != true) {
            if (leftButtonView?.visibility == View.GONE && rightButtonView?.hasFocus() == true) {
                ViewShakable.get().shake(focused, false)
                return true
            }
            if (ticketImage?.hasFocus() == true) {
                if (controller != null) {
                    focusedView = focused
                    resetTabHighlights()
                    controller!!.onFocusRequest(true)
                }
                return true
            }
            return false
        }
        ViewShakable.get().shake(focused, false)
        return true
    }

    /**
     * Right key. It shakes at every edge (ticket, hidden tabs, right button, last tab), and inside
     * the filter row it moves to the next option and reloads the sort order. Here the reload is
     * scheduled through a post, whereas left schedules it directly.
     */
    private fun handleDpadRight(focused: View): Boolean {
        if (ticketImage?.hasFocus() == true) {
            ViewShakable.get().shake(ticketImage, false)
        }
        if (tabRecycler?.visibility != View.VISIBLE) {
            ViewShakable.get().shake(focused, false)
            return true
        }
        if (rightButtonView?.hasFocus() == true) {
            ViewShakable.get().shake(focused, false)
            return true
        }
        if (tabRecycler?.hasFocus() == true) {
            // No tab further right means this is the last tab: shake and consume.
            if (FocusFinder.getInstance().findNextFocus(tabRecycler!!, focused, View.FOCUS_RIGHT) == null) {
                ViewShakable.get().shake(focused, false)
                return true
            }
        }
        if ((getActiveChild()?.recyclerView?.childCount ?: 0) > 0 &&
            getActiveChild()?.recyclerView?.findViewWithTag<RecyclerView>("search_ugc_filter")?.hasFocus() == true
        ) {
            val item =
                FocusFinder.getInstance().findNextFocus(
                    getActiveChild()?.recyclerView?.findViewWithTag<RecyclerView>("search_ugc_filter"),
                    focused,
                    View.FOCUS_RIGHT
                )
            if (item != null) {
                updateFocusTarget(item)
                item.requestFocus()
                BiliContext.mainHandler.post { scheduleFocusUpdate() }
            } else {
                ViewShakable.get().shake(focused, false)
            }
            return true
        }
        return false
    }

    /**
     * Loads the hero cover at the screen width and the hero height dimension; search() calls it
     * with an empty URL when a new search starts.
     */
    private fun displayHeroCover(url: String) {
        TvImageLoader.get()
            .displayImage(
                ImageUrlHelper.forCustom(
                    url,
                    DisplayUtil.getDisplayMetrics().widthPixels,
                    TvUtils.getDimensionPixelSize(DimenIds.heroCoverHeight)
                ),
                coverImage
            )
    }

    /**
     * Up key, the counterpart of handleDpadDown. Hidden tabs swallow it and the tab row shakes.
     * Moves around the filter row follow the grid rows. The list's edge item returns focus to a
     * banner button or the current tab, other list moves go to the list itself, and from a banner
     * button up lands on the current tab.
     */
    private fun handleDpadUp(
        focused: View,
        event: KeyEvent
    ): Boolean {
        if (tabRecycler?.visibility != View.VISIBLE) {
            return true
        }
        if (tabRecycler?.hasFocus() == true) {
            ViewShakable.get().shake(focused, true)
            return true
        }
        val filterRecycler: RecyclerView? =
            getActiveChild()
                ?.recyclerView
                ?.findViewWithTag<RecyclerView>("search_ugc_filter")
        if (filterRecycler != null) {
            val filterPosition =
                getActiveChild()
                    ?.recyclerView
                    ?.findContainingViewHolder(filterRecycler)
                    ?.bindingAdapterPosition ?: -1
            val focusedPosition =
                getActiveChild()
                    ?.recyclerView
                    ?.findContainingViewHolder(focused)
                    ?.bindingAdapterPosition ?: -1
            val layoutManager = getActiveChild()?.layoutManager
            if (layoutManager != null && focusedPosition != -1 && filterPosition != -1) {
                val focusedRow =
                    layoutManager.spanSizeLookup.getSpanGroupIndex(focusedPosition, layoutManager.spanCount)
                val filterRow =
                    layoutManager.spanSizeLookup.getSpanGroupIndex(filterPosition, layoutManager.spanCount)
                // Filter row directly above: the primary row is centered, then up enters the
                // filter's selected option.
                if (filterRow == focusedRow - 1) {
                    // 筛选项在上一行
                    val index = findFocusedIndex()
                    if (index != -1) {
                        focusCurrentItem()
                        (filterRecycler.findViewHolderForLayoutPosition(index) as? TabFilterVh)
                            ?.itemView
                            ?.requestFocus()
                        return true
                    }
                } else if (filterRow == focusedRow) {
                    // Same row as the filter: up moves to the item just before the focused one. At
                    // position 0 there is none, so only the selected option is marked in a post
                    // and the key continues to the checks below.
                    val previous = focusedPosition - 1
                    if (previous != -1) {
                        val itemView =
                            getActiveChild()
                                ?.recyclerView
                                ?.findViewHolderForAdapterPosition(previous)
                                ?.itemView
                        if (itemView != null) {
                            val index = findFocusedIndex()
                            if (index != -1) {
                                BiliContext.mainHandler.post {
                                    (filterRecycler.findViewHolderForLayoutPosition(index) as? TabFilterVh)
                                        ?.showSelected()
                                    SearchResultLayoutHelper.scrollToCenter(itemView, getActiveChild()?.recyclerView!!)
                                }
                            }
                            itemView.requestFocus()
                            return true
                        }
                    } else {
                        val index = findFocusedIndex()
                        BiliContext.mainHandler.post {
                            (filterRecycler.findViewHolderForLayoutPosition(index) as? TabFilterVh)
                                ?.showSelected()
                        }
                    }
                }
            }
        }
        if ((getActiveChild()?.recyclerView?.childCount ?: 0) > 0 &&
            getActiveChild()?.recyclerView?.hasFocus() == true
        ) {
            // The page decides whether the focused row is at its top edge. Focus then goes to the
            // banner's left button, else its right button, else the current tab. Up is consumed
            // even when the current tab is not found.
            if (getActiveChild()?.isEdgeItemFocused(focused) == true) {
                val currentType = getActiveChild()?.getSearchType() ?: ""
                val target = tabInfos.indexOfFirst { currentType == it.searchType }
                if (target != -1) {
                    if (operateContainer?.visibility == View.VISIBLE) {
                        if (leftButtonView?.visibility == View.VISIBLE) {
                            leftButtonView?.requestFocus()
                        } else if (rightButtonView?.visibility == View.VISIBLE) {
                            rightButtonView?.requestFocus()
                        } else {
                            tabRecycler?.findViewHolderForLayoutPosition(target)?.itemView?.requestFocus()
                        }
                    } else {
                        tabRecycler?.findViewHolderForLayoutPosition(target)?.itemView?.requestFocus()
                    }
                }
                return true
            }
        }
        if ((getActiveChild()?.recyclerView?.childCount ?: 0) > 0 &&
            getActiveChild()?.recyclerView?.hasFocus() == true
        ) {
            return getActiveChild()?.recyclerView?.dispatchKeyEvent(event) ?: false
        }
        // Outside the list, up is handled here only from a banner button.
        if (rightButtonView?.hasFocus() != true && leftButtonView?.hasFocus() != true) {
            return false
        }
        val currentType = getActiveChild()?.getSearchType() ?: ""
        val target = tabInfos.indexOfFirst { currentType == it.searchType }
        if (target != -1) {
            tabRecycler?.findViewHolderForLayoutPosition(target)?.itemView?.requestFocus()
            return true
        }
        return false
    }

    /**
     * Shows the indicator on the active page's tab, if that tab's holder is laid out.
     */
    private fun highlightCurrentTab() {
        val currentType = getActiveChild()?.getSearchType() ?: ""
        val target = tabInfos.indexOfFirst { currentType == it.searchType }
        if (target != -1) {
            (tabRecycler?.findViewHolderForLayoutPosition(target) as? TabLayoutVH)?.showIndicator()
        }
    }

    /**
     * Same as favoriteAndRefresh, but sends the unfavorite request.
     */
    private fun unfavoriteAndRefresh(
        button: BiliTvSearchResult.Button,
        which: String
    ) {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .unfavorite(BiliAccount.get(FoundationAlias.getFapp()).accessKey, button.sid.toString())
            .enqueue(object : BiliApiCallback<BangumiApiResponse<JSONObject>>() {
                override fun onSuccess(response: BangumiApiResponse<JSONObject>?) {
                    updateButtonText(which)
                }

                override fun onError(t: Throwable?) {}
            })
    }

    /**
     * Banner click report with the banner id, the button's current text and the track id. The
     * button click and a button gaining focus both use it, with different event ids.
     */
    private fun reportBannerClick(eventId: String, buttonView: TextView?) {
        NeuronReportHelper.reportClick(
            eventId,
            mapOf(
                "activity_id" to operate?.id.toString(),
                "button_name" to buttonView?.text.toString(),
                "internal_track_id" to (operate?.internalTrackId ?: "")
            )
        )
    }

    /**
     * Sets up the banner buttons. One button fills the right view and hides the left; two fill
     * left, then right. Following the type rule noted below, unclicked types show text and clicked
     * types show clickText and set the flag; other types leave both as they are. With no buttons
     * both views hide; with three or more, the method returns without changing the views.
     */
    private fun configureOperateButtons() {
        if (operate?.buttons != null && (operate?.buttons?.size ?: 0) > 0) {
            if ((operate?.buttons?.size ?: 0) == 1) {
                rightButtonView?.visibility = View.VISIBLE
                leftButtonView?.visibility = View.GONE
                rightButton = operate?.buttons?.get(0)
                val type = rightButton?.type
                // 1、2、4、6 为未点击态，3、5、7 为已点击态
                if (type == 1L || type == 2L || type == 4L || type == 6L) {
                    rightButtonView?.text = rightButton?.text
                    rightButton?.clicked = false
                } else if (type == 3L || type == 5L || type == 7L) {
                    rightButtonView?.text = rightButton?.clickText
                    rightButton?.clicked = true
                }
                // Each click is routed by type through handleButtonClick and then reported with
                // the view's text at that moment. The listener reads the field at click time, so
                // it uses the button set by the latest bindOperate.
                rightButtonView?.setOnClickListener {
                    rightButton?.let { handleButtonClick(it, "right") }
                    reportBannerClick("ott-platform.ott-search.searchbanner.button.click", rightButtonView)
                }
                rightButtonView?.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        reportBannerClick("ott-platform.ott-search.searchbanner.all.click", rightButtonView)
                    }
                }
                return
            }
            if ((operate?.buttons?.size ?: 0) == 2) {
                rightButtonView?.visibility = View.VISIBLE
                leftButtonView?.visibility = View.VISIBLE
                leftButton = operate?.buttons?.get(0)
                rightButton = operate?.buttons?.get(1)
                val leftType = leftButton?.type
                if (leftType == 1L || leftType == 2L || leftType == 4L || leftType == 6L) {
                    leftButtonView?.text = leftButton?.text
                    leftButton?.clicked = false
                } else if (leftType == 3L || leftType == 5L || leftType == 7L) {
                    leftButtonView?.text = leftButton?.clickText
                    leftButton?.clicked = true
                }
                val rightType = rightButton?.type
                if (rightType == 1L || rightType == 2L || rightType == 4L || rightType == 6L) {
                    rightButtonView?.text = rightButton?.text
                    rightButton?.clicked = false
                } else if (rightType == 3L || rightType == 5L || rightType == 7L) {
                    rightButtonView?.text = rightButton?.clickText
                    rightButton?.clicked = true
                }
                leftButtonView?.setOnClickListener {
                    leftButton?.let { handleButtonClick(it, "left") }
                    reportBannerClick("ott-platform.ott-search.searchbanner.button.click", leftButtonView)
                }
                rightButtonView?.setOnClickListener {
                    rightButton?.let { handleButtonClick(it, "right") }
                    reportBannerClick("ott-platform.ott-search.searchbanner.button.click", rightButtonView)
                }
                leftButtonView?.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        reportBannerClick("ott-platform.ott-search.searchbanner.all.click", leftButtonView)
                    }
                }
                rightButtonView?.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        reportBannerClick("ott-platform.ott-search.searchbanner.all.click", rightButtonView)
                    }
                }
            }
            return
        }
        rightButtonView?.visibility = View.GONE
        leftButtonView?.visibility = View.GONE
    }

    /**
     * Attaches the loading view inside its container; without the container, every later loading
     * call does nothing through the null view.
     */
    private fun initLoadingView() {
        val container = loadingContainer
        if (container != null) {
            loadingView = LoadingImageView.attachTo(container, false, false, true, false)
        }
    }

    /**
     * Horizontal tab row with stable ids and no item animator. It needs the activity, so with
     * none, nothing is set up and tabAdapter stays null.
     */
    private fun initTabNavigation() {
        val context = activity
        if (context != null) {
            val layoutManager: LinearLayoutManager = PageTitleLinearManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            tabRecycler?.itemAnimator = null
            tabRecycler?.layoutManager = layoutManager
            tabAdapter = ResultTabLayoutAdapter()
            tabAdapter?.setHasStableIds(true)
            tabRecycler?.adapter = tabAdapter
            tabRecycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
    }

    /**
     * Connects the view model's streams to the view lifecycle, so the observers stop with the
     * view. The repository is created once and bound to this fragment, whose overridden callbacks
     * receive the results.
     */
    private fun initObservers() {
        val context = activity
        if (context != null) {
            viewModel = SearchViewModel.getInstance(context)
        }
        // A chosen tab switches the pager to it and marks search as ready. The hero shows only on
        // the all_tv tab with a hero URL, and the banner only on all_tv with banner data. Tabs not
        // found in tabInfos are ignored.
        viewModel?.tabInfo?.observe(viewLifecycleOwner) { tabInfo ->
            if (tabInfo != null) {
                val indexOf = tabInfos.indexOf(tabInfo)
                if (indexOf != -1) {
                    setSearchReady(true)
                    pager?.setCurrentItem(indexOf, false)
                    if (!TextUtils.isEmpty(heroImageUrl) && tabInfo.searchType == "all_tv") {
                        setHeroVisibility(View.VISIBLE)
                    } else {
                        setHeroVisibility(View.GONE)
                    }
                    if (operate != null && tabInfo.searchType == "all_tv") {
                        setOperateVisibility(View.VISIBLE)
                    } else {
                        setOperateVisibility(View.GONE)
                    }
                }
            }
        }
        // 订阅分页加载状态
        viewModel?.pageState?.observe(viewLifecycleOwner) { state ->
            getActiveChild()?.setExtraLoader(state)
            // The state is stored on the active page first, so onPageSelected can restore it
            // later, and it is then applied to the loading view.
            lastLoadState = state
            updateLoadingState(state)
        }
        // 卡片曝光透传
        viewModel?.showData?.observe(viewLifecycleOwner) { data ->
            if (data == null) return@observe
            // Card exposures are reported through the view model, with this fragment as the log
            // provider.
            if (data.card() == null) return@observe
            viewModel?.reportCardExposure(data.card()!!, data.position(), data.cardType(), WeakReference(this))
        }
        viewModel?.autoPlayCardEvent?.observe(viewLifecycleOwner) { item ->
            if (item == null) return@observe
            viewModel?.reportSortTypeExposure(item, WeakReference(this))
        }
        viewModel?.clickEvent?.observe(viewLifecycleOwner) { item ->
            if (item == null) return@observe
            viewModel?.reportSortTypeClick(item, WeakReference(this))
        }
        viewModel?.cardIdEvent?.observe(viewLifecycleOwner) { cardId ->
            if (cardId == null) return@observe
            viewModel?.reportPartitionTabClick(WeakReference(this))
        }
        viewModel?.clickDataEvent?.observe(viewLifecycleOwner) { clickData ->
            if (clickData == null) return@observe
            if (clickData.card() == null) return@observe
            // Card clicks are routed by type: upper space with report, a normal card (with the
            // current page and its items), or plain upper space. Other types do nothing.
            val type = clickData.type()
            if (type == SearchCardType.UpperSpaceReport) {
                viewModel?.routeUpperSpaceWithReport(
                    clickData.position(),
                    clickData.card(),
                    activity,
                    WeakReference(this)
                )
            } else if (type == SearchCardType.Card) {
                viewModel?.onCardClick(
                    clickData.position(),
                    clickData.card(),
                    activity,
                    WeakReference(this),
                    getActiveChild(),
                    getChildResults()
                )
            } else if (type == SearchCardType.UpperSpace) {
                viewModel?.routeUpperSpace(
                    clickData.position(),
                    clickData.card(),
                    activity,
                    WeakReference(this)
                )
            }
        }
        // Created only once per fragment instance, because onViewCreated can run again when the
        // view is rebuilt.
        if (repository == null) {
            val searchRepository = SearchRepository(activity)
            searchRepository.bind(this)
            repository = searchRepository
        }
    }

    /**
     * Pages change only from code, because user swiping is off. One page is kept on each side of
     * the current one, and the pager's inner RecyclerView gets a view cache size of 0 and no item
     * prefetch.
     */
    private fun initPager() {
        searchAdapter = SearchMyAdapter(this)
        searchAdapter?.setFragments(childFragments)
        val topPadding = TvUtils.getDimensionPixelSize(DimenIds.pagerTopPadding)
        pager?.setPadding(0, topPadding, 0, 0)
        pager?.offscreenPageLimit = 1
        pager?.registerOnPageChangeCallback(mPageChangeCallback)
        if ((pager?.childCount ?: 0) > 0) {
            val recyclerView = pager?.getChildAt(0) as? RecyclerView
            recyclerView?.setItemViewCacheSize(0)
            recyclerView?.layoutManager?.isItemPrefetchEnabled = false
        }
        pager?.isUserInputEnabled = false
        pager?.adapter = searchAdapter
    }

    /**
     * Favorite toggle for types 6 and 7: an unclicked button favorites; a clicked or missing one
     * unfavorites. Both use button.sid.
     */
    private fun handleRightTextAction(
        button: BiliTvSearchResult.Button,
        which: String
    ) {
        if (which == "left") {
            val current = leftButton
            if (current != null && !current.clicked) {
                favoriteAndRefresh(button, which)
            } else {
                unfavoriteAndRefresh(button, which)
            }
        } else if (which == "right") {
            val current = rightButton
            if (current != null && !current.clicked) {
                favoriteAndRefresh(button, which)
            } else {
                unfavoriteAndRefresh(button, which)
            }
        }
    }

    /**
     * Follow toggle for types 4 and 5: a clicked button unfollows; otherwise it follows. Both use
     * button.upMid.
     */
    private fun handleLeftTextAction(
        button: BiliTvSearchResult.Button,
        which: String
    ) {
        if (which == "left") {
            val current = leftButton
            if (current != null && current.clicked) {
                unfollowUploader(button, which)
            } else {
                followUploader(button, which)
            }
        } else if (which == "right") {
            val current = rightButton
            if (current != null && current.clicked) {
                unfollowUploader(button, which)
            } else {
                followUploader(button, which)
            }
        }
    }

    /**
     * When the full-width default page is in front, the results are cleared 500 ms after the
     * current thread's queue next goes idle. The idle handler returns false, so it runs only once.
     * Nothing is cleared if that page has no view at that time.
     */
    private fun resetFromIdle() {
        val defaultFragment = (activity as? SearchActivity)?.getDefaultFragment()
        if (defaultFragment != null && defaultFragment.isFullWidth()) {
            Looper.myQueue().addIdleHandler {
                defaultFragment.view?.postDelayed({ clearResults() }, 500L)
                false
            }
        }
    }

    /**
     * Routes a banner button by type. Type 1 opens its schema with spmid_from added, and
     * runCatching swallows any parse or routing failure. Type 2 books, 4 and 5 follow or unfollow,
     * 6 and 7 favorite or unfavorite. Type 3 and any other type do nothing.
     */
    private fun handleButtonClick(button: BiliTvSearchResult.Button, which: String) {
        val type = button.type
        if (type == 1L) {
            runCatching {
                val schema =
                    Uri.parse(button.schema)
                        .buildUpon()
                        .appendQueryParameter("spmid_from", "ott-platform.ott-search.searchbanner.0")
                        .toString()
                RouteHelper(activity).handStrUrl(schema)
            }
        } else if (type == 2L) {
            bookAppointment(button, which)
        } else if (type == 4L || type == 5L) {
            handleLeftTextAction(button, which)
        } else if (type == 6L || type == 7L) {
            handleRightTextAction(button, which)
        }
    }

    /**
     * Skipped when the helper check returns true. Cards go only to an all_tv page, which is first
     * marked Complete; on any other active page they are dropped.
     */
    override fun onCardsLoaded(newModels: List<AutoPlayCard>, isRefresh: Boolean, callback: Runnable?) {
        if (SearchResultLayoutHelper.isFragmentAlive(this)) return
        if (getActiveChild()?.getSearchType() == "all_tv") {
            getActiveChild()?.updateExtraLoader(PageState.Complete)
            getActiveChild()?.onResultsLoaded(newModels, isRefresh, callback)
        }
    }

    /**
     * When shown, the loading view's end padding goes to 0, and default focus is requested with
     * hasContent true, so the focused card's exposure is reported.
     */
    override fun onShow() {
        resumed = true
        loadingView?.let {
            it.setPadding(0, it.paddingTop, 0, 0)
        }
        setRequestDefaultFocus(true)
    }

    /**
     * Stores the banner, or hides it when it is null. The ad area shows the text if present, else
     * the ad image, else nothing. The buttons are then configured, the banner is shown and its
     * exposure is reported.
     */
    override fun bindOperate(operate: BiliTvSearchResult.Operate?) {
        if (SearchResultLayoutHelper.isFragmentAlive(this)) return
        this.operate = operate
        if (operate == null) {
            setOperateVisibility(View.GONE)
            return
        }
        displayOperateCover(operate.cover)
        if (!operate.adInfo?.text.isNullOrEmpty()) {
            adTextView?.text = operate.adInfo?.text
            adTextView?.visibility = View.VISIBLE
            adImageView?.visibility = View.GONE
        } else if (!operate.adInfo?.cover.isNullOrEmpty()) {
            activity?.let { context ->
                adImageView?.let {
                    BiliImageLoader.with(context)
                        .url(operate.adInfo?.cover)
                        .into(it)
                }
            }
            adTextView?.visibility = View.GONE
            adImageView?.visibility = View.VISIBLE
        } else {
            adTextView?.visibility = View.GONE
            adImageView?.visibility = View.GONE
        }
        configureOperateButtons()
        setOperateVisibility(View.VISIBLE)
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-search.searchbanner.all.show",
            mapOf(
                "activity_id" to this.operate?.id.toString(),
                "internal_track_id" to (this.operate?.internalTrackId ?: "")
            )
        )
    }

    /**
     * Default focus, first match wins. First the view saved when focus left, with its exposure
     * reported when hasContent is true and its card is found. Then the ticket, then the first
     * focusable attached row whose item is not a page_title. With no attached rows at all, the
     * request is kept in pendingFocus and retried after the pages are built. The saved view is
     * dropped after use.
     */
    fun setRequestDefaultFocus(hasContent: Boolean?) {
        // 首先检查是否有需要聚焦的视图
        val view = focusedView
        if (view != null && view.isFocusable) {
            focusedView?.requestFocus()
            highlightCurrentTab()

            // 有内容时进行曝光上报
            if (hasContent == true) {
                val recyclerSize = getActiveChild()?.recyclerView?.childCount ?: 0
                if (recyclerSize > 0) {
                    val items = getActiveChild()?.adapter?.getItems()
                    if (items != null) {
                        val position = getActiveChild()?.recyclerView?.getChildAdapterPosition(focusedView!!)
                        if (position != null && position >= 0) {
                            val itemSize = getActiveChild()?.adapter?.getItems()?.size ?: 0
                            if (itemSize > position) {
                                val card = getActiveChild()?.adapter?.getItems()?.get(position)
                                if (card != null) {
                                    reportCardExposure(card, position)
                                }
                            }
                        }
                    }
                }
            }
            focusedView = null
            return
        }

        // 检查是否有图片显示
        if (ticketImage?.visibility == View.VISIBLE) {
            ticketImage?.requestFocus()
            highlightCurrentTab()
            return
        }
        val recyclerSize = getActiveChild()?.recyclerView?.childCount ?: 0
        if (recyclerSize > 0) {
            val childCount = getActiveChild()?.recyclerView?.childCount ?: 0
            // Child index i is used directly as the adapter position to look up the item's type
            // and card.
            for (i in 0..childCount) {
                val items = getActiveChild()?.adapter?.getItems()
                if (items != null) {
                    val itemSize = getActiveChild()?.adapter?.getItems()?.size ?: 0
                    if (itemSize > i) {
                        val searchType = getActiveChild()?.adapter?.getItems()?.get(i)?.searchType ?: ""
                        if (searchType != "page_title") {
                            val child = getActiveChild()?.recyclerView?.getChildAt(i)
                            if (child != null && child.isFocusable) {
                                child.requestFocus()
                                highlightCurrentTab()
                                if (hasContent == true) {
                                    val card = getActiveChild()?.adapter?.getItems()?.get(i)
                                    if (card != null) {
                                        reportCardExposure(card, i)
                                    }
                                }
                                return
                            }
                        }
                    }
                }
            }
        } else {
            pendingFocus = true
        }
    }

    /**
     * When hidden, the loading view gets its end padding back, and resetFromIdle may clear the
     * results once the queue is idle.
     */
    override fun onHide() {
        resumed = false
        loadingView?.let {
            it.setPadding(0, it.paddingTop, TvUtils.getDimensionPixelSize(DimenRes.loadingEndPadding), 0)
        }
        resetFromIdle()
    }

    /**
     * Reports a click on the expand button through the view model, using a new card whose
     * searchType is expand_btn.
     */
    fun expandMore() {
        val model = viewModel
        if (model != null) {
            val reference = WeakReference<SearchLogProvider>(this)
            val card = AutoPlayCard()
            card.searchType = "expand_btn"
            model.reportMoreClick(reference, card)
        }
    }

    /**
     * Skipped when the helper check returns true. An empty URL hides the hero; otherwise the cover
     * loads and the hero shows until the tabInfo observer decides per tab.
     */
    override fun setHeroImage(url: String?) {
        if (SearchResultLayoutHelper.isFragmentAlive(this)) return
        heroImageUrl = url
        if (TextUtils.isEmpty(url)) {
            setHeroVisibility(View.GONE)
        } else {
            displayHeroCover(url!!)
            setHeroVisibility(View.VISIBLE)
        }
    }

    /**
     * Hiding always takes effect; showing takes effect only when banner data exists, so callers
     * can ask for it without checking.
     */
    fun setOperateVisibility(visibility: Int) {
        if (visibility == View.GONE) {
            operateContainer?.visibility = visibility
        } else if (operate != null) {
            operateContainer?.visibility = visibility
        }
    }

    /**
     * Skipped when the helper check returns true. The extra PGC cards reach the active page
     * through a post on HandlerThreads handler 0, so the page is looked up when the post runs.
     */
    fun appendExtraPgc(extraPGCList: List<AutoPlayCard>) {
        if (SearchResultLayoutHelper.isFragmentAlive(this)) return
        HandlerThreads.getHandler(0).post { getActiveChild()?.onExtraPgcLoaded(extraPGCList) }
    }

    /**
     * Cover, mask and shadow always share one visibility.
     */
    fun setHeroVisibility(visibility: Int) {
        coverImage?.visibility = visibility
        heroView?.visibility = visibility
        heroShadow?.visibility = visibility
    }

    /**
     * Marks search as ready and, when pages are built for the current keyword, tells the active
     * page to flush the models it is holding.
     */
    fun markSearchReady() {
        searchReady = true
        if (tabCache.get(currentKeyword) == true) {
            getActiveChild()?.flushPendingModels()
        }
    }

    /**
     * Skipped when the helper check returns true. Tabs are set first, because buildChildFragments
     * builds one page per entry in tabInfos.
     */
    override fun onSearchResult(
        tabs: List<BiliTvSearchResult.TabInfo>?,
        info: BiliTvSearchResult.SearchPageInfo?
    ) {
        if (SearchResultLayoutHelper.isFragmentAlive(this)) return
        setTabs(tabs)
        buildChildFragments(info)
    }

    /**
     * Only key-down is handled; key-up and other actions return false. A key-down arriving faster
     * than KeyReduceHelper allows (reduceSpeed(400) in top-speed mode, 200 otherwise) is swallowed
     * before routing. Each D-pad handler returns true to consume the key; back and escape go to
     * handleBackKey. Keys not consumed fall back to default handling.
     */
    override fun dispatchKeyEvent(
        event: KeyEvent?,
        view: View?
    ): Boolean {
        val action = event?.action
        val keyCode = event?.keyCode
        if (view == null) return false
        if (event == null) return false
        if (action == KeyEvent.ACTION_DOWN) {
            if (TopSpeedHelper.isTopSpeed() && KeyReduceHelper.reduceSpeed(400)) {
                return true
            }
            if (!TopSpeedHelper.isTopSpeed() && KeyReduceHelper.reduceSpeed(200)) {
                return true
            }
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (handleDpadLeft(view)) return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (handleDpadRight(view)) return true
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (handleDpadDown(view, event)) return true
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (handleDpadUp(view, event)) return true
                }

                else -> {
                    if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) &&
                        handleBackKey(view)
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Ticket for the keyword: type 1 shows a dialog, while any other type or null shows the banner
     * image. The dialog has a first button when the list has at least one entry, and a second only
     * when it has exactly two. Each button routes its url when not blank, reports its name and
     * closes the dialog. Both forms report exposure with the same activity id, trace id and
     * keyword.
     */
    override fun showTicketPopup(
        res: BiliTvSearchResult.TokenSearchRes?,
        keyword: String
    ) {
        ticketKeyword = keyword
        if (res != null && res.type == 1) {
            setTicketVisibility(View.GONE)
            val builder = YstDialog.Builder()
            val imageView = activity?.let { SimpleDraweeView(it) }
            val width = DimenIds.popupImageWidth
            val height = DimenIds.popupImageHeight
            // The dialog's center view is a SimpleDraweeView sized by the popup dimensions, with
            // all four corners rounded by the same radius.
            val params = LinearLayout.LayoutParams(
                TvUtils.getDimensionPixelSize(width),
                TvUtils.getDimensionPixelSize(height)
            )
            params.gravity = Gravity.CENTER_HORIZONTAL
            imageView?.layoutParams = params
            val roundingParams = imageView?.hierarchy?.roundingParams ?: RoundingParams()
            val radius = DimenIds.popupCornerRadius
            roundingParams.setCornersRadii(
                TvUtils.getDimensionPixelSize(radius).toFloat(),
                TvUtils.getDimensionPixelSize(radius).toFloat(),
                TvUtils.getDimensionPixelSize(radius).toFloat(),
                TvUtils.getDimensionPixelSize(radius).toFloat()
            )
            imageView?.hierarchy?.roundingParams = roundingParams
            builder.setCenterView(imageView, null, TvUtils.getDimensionPixelSize(DimenIds.popupImageMargin))
            imageView?.setHolderImageUrl(
                res.popup?.img,
                TvUtils.getDimensionPixelSize(width),
                TvUtils.getDimensionPixelSize(height),
                true
            )
            builder.setCancelable(true)
            builder.setBackground(null)
            val reportMap = mapOf(
                "activity_id" to (res.popup?.actId?.toString() ?: ""),
                "searchid" to SearchTraceHelper.getTrace(),
                "text" to keyword
            )
            if ((res.popup?.notifyBtnList?.size ?: 0) >= 1) {
                val positiveText = res.popup?.notifyBtnList?.get(0)?.text
                builder.setPositiveButton(positiveText, { dialog, _ ->
                    val button = res.popup?.notifyBtnList?.get(0)
                    if (button != null && !StringUtils.isBlank(button.url)) {
                        RouteHelper(context).handStrUrl(button.url)
                    }
                    // Copies the shared report map and adds button_name; the cast is unchecked
                    // because the name may be null.
                    val clickMap = HashMap<String, String?>(reportMap)
                    clickMap["button_name"] = res.popup?.notifyBtnList?.get(0)?.text
                    @Suppress("UNCHECKED_CAST")
                    NeuronReportHelper.reportClick(
                        "ott-platform.ott-search.ticket-pop.0.click",
                        clickMap as Map<String, String>
                    )
                    dialog.dismiss()
                })
            }
            if ((res.popup?.notifyBtnList?.size ?: 0) == 2) {
                val negativeText = res.popup?.notifyBtnList?.get(1)?.text
                if (negativeText != null) {
                    builder.setNegativeButton(negativeText, { dialog, _ ->
                        val button = res.popup?.notifyBtnList?.get(1)
                        if (button != null && !StringUtils.isBlank(button.url)) {
                            RouteHelper(context).handStrUrl(button.url)
                        }
                        val clickMap = HashMap(reportMap)
                        clickMap["button_name"] = negativeText
                        NeuronReportHelper.reportClick("ott-platform.ott-search.ticket-pop.0.click", clickMap)
                        dialog.dismiss()
                    })
                }
            }
            builder.build().show(parentFragmentManager)
            NeuronReportHelper.reportExposure("ott-platform.ott-search.ticket-pop.0.show", reportMap)
        } else {
            // Drops any deferred default-focus request, so building the pages later does not move
            // focus.
            pendingFocus = false
            val reportMap = mapOf(
                "activity_id" to (res?.activity?.actId?.toString() ?: ""),
                "searchid" to SearchTraceHelper.getTrace(),
                "text" to keyword
            )
            setTicketVisibility(View.VISIBLE)
            val imageUrl = res?.activity?.img?.trim()?.let {
                ImageUrlHelper.forCustom(
                    it,
                    DisplayUtil.getDisplayMetrics().widthPixels,
                    TvUtils.getDimensionPixelSize(DimenIds.ticketBannerHeight)
                )
            }
            TvImageLoader.get().displayImage(imageUrl, ticketImage)
            ticketImage?.setOnClickListener {
                val jumpSchema = res?.activity?.jumpSchema
                if (jumpSchema != null && !StringUtils.isBlank(jumpSchema)) {
                    RouteHelper(activity).handStrUrl(jumpSchema)
                }
                NeuronReportHelper.reportClick("ott-platform.ott-search.ticket-pop.banner.click", reportMap)
            }
            NeuronReportHelper.reportExposure("ott-platform.ott-search.ticket-pop.banner.show", reportMap)
        }
    }

    /**
     * Source reported for the search: the stored source for hot searches, fixed labels for
     * suggestions and history, and null for other report types.
     */
    override fun getSearchSource(): String? {
        return if (reportType == TvSuggestResult.HOT_SEARCH_TYPE) {
            searchSource
        } else if (reportType == TvSuggestResult.SUGGEST_SEARCH_TYPE) {
            "suggest"
        } else if (reportType == TvSuggestResult.SEARCH_HISTORY_TYPE) {
            "history"
        } else {
            null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the page callback, so the old pager no longer calls into this fragment.
        pager?.unregisterOnPageChangeCallback(mPageChangeCallback)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The views must be found before the init steps, which all read these fields.
        super.onViewCreated(view, savedInstanceState)
        coverImage = view.findViewById(IdRes.heroCover)
        ticketImage = view.findViewById(IdRes.ticketBanner)
        heroView = view.findViewById(IdRes.heroMask)
        heroShadow = view.findViewById(IdRes.heroShadow)
        operateContainer = view.findViewById(IdRes.operateLayout)
        coverFrame = view.findViewById(IdRes.operateCover)
        adTextView = view.findViewById(IdRes.adText)
        adImageView = view.findViewById(IdRes.adImage)
        rightButtonView = view.findViewById(IdRes.rightButton)
        leftButtonView = view.findViewById(IdRes.leftButton)
        tabRecycler = view.findViewById(IdRes.tabRecycler)
        loadingContainer = view.findViewById(IdRes.loadingContainer)
        pager = view.findViewById(IdRes.resultPager)
        initLoadingView()
        initTabNavigation()
        initPager()
        initObservers()
    }

    /**
     * Drops all pages and tabs, resets keyword, source, type and ticket keyword, and hides the
     * ticket, banner and hero. The old keyword is marked unbuilt before currentKeyword becomes
     * empty, so any non-empty keyword searched next counts as new.
     */
    fun clearResults() {
        // The adapter's list is cleared in place, so the adapter sees no pages.
        searchAdapter?.getFragments()?.clear()
        currentChildRef?.clear()
        searchAdapter?.notifyDataSetChanged()
        tabAdapter?.clearTabs()
        tabCache.put(currentKeyword, false)
        currentKeyword = ""
        searchSource = ""
        reportType = ""
        ticketKeyword = null
        setTicketVisibility(View.GONE)
        setOperateVisibility(View.GONE)
        setHeroVisibility(View.GONE)
    }

    /**
     * Starts a search unless the keyword equals the current one. Even then, the current keyword's
     * cache entry and lastLoadState are reset. For a new keyword, the pager returns to page 0,
     * saved focus and ticket keyword are dropped, hero, banner and ticket hide, the hero cover
     * gets an empty URL, the click is reported, and the repository is asked to search with default
     * and all_tv as its first arguments.
     */
    fun search(keyword: String, type: String, source: String?) {
        tabCache.put(currentKeyword, false)
        lastLoadState = null
        if (isSameKeyword(keyword)) {
            return
        }
        pager?.setCurrentItem(0, false)
        focusedView = null
        ticketKeyword = null
        tabCache.put(keyword, false)
        setHeroVisibility(View.GONE)
        setOperateVisibility(View.GONE)
        setTicketVisibility(View.GONE)
        displayHeroCover("")
        reportSearchClick(keyword, type)
        currentKeyword = keyword
        reportType = type
        searchSource = source
        repository?.search("default", "all_tv", keyword, type, source, true)
    }

    /**
     * Null when no page is active or the page has been collected.
     */
    private fun getActiveChild(): SearchResultChildFragment? = currentChildRef?.get()

    private fun setTicketVisibility(visibility: Int) {
        ticketImage?.visibility = visibility
    }

    private fun isSameKeyword(keyword: String): Boolean = keyword == currentKeyword

    fun getHeroImageUrl(): String? = heroImageUrl

    override fun getKeyword(): String? {
        return (activity as? SearchActivity)?.getSearchText()
    }

    fun getFocusedIndex(): Int = findFocusedIndex()

    fun isSearchReady(): Boolean = searchReady

    fun getOperate(): BiliTvSearchResult.Operate? = operate

    fun getPgcKeyword(): String? = getKeyword()

    fun setCurrentChildRef(reference: WeakReference<SearchResultChildFragment>?) {
        currentChildRef = reference
    }

    fun setSearchReady(ready: Boolean) {
        searchReady = ready
    }

    fun getChildResults(): List<AutoPlayCard> = getActiveChild()?.getCurrentItems() ?: ArrayList()

    fun setController(controller: SearchKeyboardHost.SearchListener) {
        this.controller = controller
    }

    /**
     * Number of suggestions the activity holds for the current keyword; 0 when there is no
     * activity.
     */
    override fun getTabIndex(): Int = (activity as SearchActivity?)?.getSuggestionCount(currentKeyword) ?: 0

    /**
     * Falls back to all_tv, the type that search() requests first, when no page is active.
     */
    override fun getSearchType(): String = getActiveChild()?.getSearchType() ?: "all_tv"

    fun getCurrentPosition(): Int = getActiveChild()?.getPrimaryPosition() ?: -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.fragmentSearchResultHost, container, false)
    }

    /**
     * True unless the repository reports a request in progress; also true before the repository
     * exists.
     */
    fun isNotLoading(): Boolean = !(repository?.isLoading == true)

    /**
     * Drops the request in flight, if any, so its result is not shown. Returns true when one was
     * dropped; the keyword is then marked unbuilt, so searching it again sends a new request.
     */
    fun cancelSearch(): Boolean {
        if (repository?.cancel() != true) {
            return false
        }
        tabCache.put(currentKeyword, false)
        currentKeyword = ""
        return true
    }

    /**
     * The hero header (cover, mask, shadow) is hidden while the page slides in, and shown again
     * when the scroll stops on this page and the keyword has a hero image.
     */
    fun setHeaderVisible(visible: Boolean) {
        setHeroVisibility(if (visible && !heroImageUrl.isNullOrEmpty()) View.VISIBLE else View.GONE)
    }

    /**
     * The header follows resumed: it shows only while this fragment is shown and a hero URL
     * exists.
     */
    fun onScrollStopped() {
        setHeaderVisible(resumed)
    }

    /**
     * The suggestion column is in front: as when the default page lists suggestions itself, the
     * results of the next keyword may be shown as soon as they arrive.
     */
    fun onSuggestShown() {
        setSearchReady(true)
    }

    /**
     * The keyword this fragment searched, unlike getKeyword, which reads the activity's current
     * search text.
     */
    override fun getKeywordText(): String = currentKeyword

    /**
     * Current pager page index; null before the view exists.
     */
    override fun getPartitionIndex(): Int? = pager?.currentItem

    /** The keyword the ticket (token search) of the current results was shown for, if any. */
    fun getTicketKeyword(): String? = ticketKeyword

    /** How the searched word was chosen, as the search trace records it (keyboard, hot word, ...). */
    fun getSearchScene(): Int = SearchTraceHelper.SearchWordTool.searchWordType

    /**
     * Reports the cards on screen of the tab shown again, e.g. before cards are inserted and the
     * rows move.
     */
    fun refreshExposure() {
        val child = getActiveChild() ?: return
        val list = child.recyclerView ?: return
        // Only attached rows are visited, and a position with no card is skipped.
        for (i in 0 until list.childCount) {
            val position = list.getChildAdapterPosition(list.getChildAt(i))
            val card = child.adapter?.getCardAt(position) ?: continue
            reportCardExposure(card, position)
        }
    }

    /**
     * Posted by scheduleFocusUpdate. It holds the fragment weakly, so a pending task does not keep
     * the fragment alive, and when it runs it asks the page active at that moment to load results
     * in the given order.
     */
    class OrderTask(
        private val order: String,
        private val weakReference: WeakReference<SearchResultHostFragment>,
        private val position: Int
    ) : Runnable {
        override fun run() {
            val fragment = weakReference.get()
            if (fragment != null) {
                fragment.getActiveChild()?.loadSortedResults(order)
            }
        }
    }

    companion object {
        /**
         * Builds the fragment with an empty argument bundle.
         */
        fun create(): SearchResultHostFragment {
            val args = Bundle()
            val fragment = SearchResultHostFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
