/*
 * Measures how long a page takes to render and reports it, counting only pages whose key appears
 * in a page-to-API map loaded from config. The companion is shared by every helper: onApiLoaded
 * keeps recent timed API calls whose paths appear in that map. Each helper wraps a page view in
 * PageSpeedFrameLayout, whose callbacks stamp the times in one PageState. On each draw, the helper
 * moves matching API calls into that state and reports once every expected API is matched.
 * initPageSpeedMap must run first, because until then nothing is recorded and no state can be
 * created.
 */
package com.vallevan.lib.pagespeed

import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.PageApiConfig
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.neuron.api.Neurons
import tv.danmaku.android.log.BLog

class PageSpeedStatisticsHelper(var context: Context) {

    companion object {
        val TAG = PageSpeedStatisticsHelper::class.java.simpleName
        /**
         * Once the 51st call is added, the oldest is dropped, so the list holds at most 50.
         */
        val MAX_ITEM_SIZE = 50
        /**
         * In milliseconds; a render longer than 15000 is not reported.
         */
        val MAX_TOTAL_TIME = 15 * 1000
        var pageSpeedEnabled = false
        /**
         * Maps a page key to the API paths it waits for. It stays null unless the flag is on, and
         * while null no page or path is found.
         */
        private var pageSpeedMap: Map<String, List<String>>? = null
        var apiItemList = mutableListOf<ApiItem>()
        fun init() {
            initPageSpeedMap()
        }

        // Finds a recorded call of the given API that lies inside the page's render window.
        private fun findApiItem(url: String, pageState: PageState): ApiItem? {
            // A call counts only if it runs wholly inside the window. With a start of 1000 and
            // finishDraw at 1800, a call from 1100 to 1500 matches, but one from 900 to 1500 does
            // not. The oldest match is returned. Any exception is logged and treated as no match,
            // for example a ConcurrentModificationException from the shared list changing during
            // iteration.
            try {
                val iterator = apiItemList.iterator()
                val startTime = if (pageState.isLazyLoad) {
                    pageState.lazyLoadTime
                } else {
                    pageState.createTime
                }
                val finishDrawTime = pageState.finishDrawTime
                if (startTime > 0 && finishDrawTime > 0) {
                    while (iterator.hasNext()) {
                        val apiItem = iterator.next()
                        if (apiItem.url == url && apiItem.startTime >= startTime && apiItem.endTime <= finishDrawTime) {
                            return apiItem
                        }
                    }
                }
            } catch (e: Exception) {
                BLog.e(TAG, e.message)
            }
            return null
        }

        private fun hasPageKey(pageObjKey: String): Boolean {
            pageSpeedMap?.forEach {
                if (it.key == pageObjKey) {
                    return true
                }
            }
            return false
        }

        fun initPageSpeedMap() {
            // A null value gives false; the map is loaded only when the flag is on.
            pageSpeedEnabled =
                ConfigManager.ab().get("yst.page_speed") as Boolean? ?: false
            BLog.i(TAG, "yst.page_speed: enable=$pageSpeedEnabled")
            if (pageSpeedEnabled) {
                Log.i(TAG, "initPageSpeedMap")
                pageSpeedMap = PageApiConfig.loadPageApis()
            }
        }

        @JvmStatic
        fun isPageSupported(pageObjKey: String): Boolean {
            return pageSpeedEnabled && hasPageKey(pageObjKey)
        }

        @JvmStatic
        fun onApiLoaded(urlPath: String, startTime: Long, endTime: Long) {
            if (!pageSpeedEnabled) {
                return
            }
            if (!isPathContained(urlPath)) {
                return
            }
            val apiItem = ApiItem()
            apiItem.url = urlPath
            apiItem.startTime = startTime
            apiItem.endTime = endTime

            apiItemList.add(apiItem)
            Log.e(TAG, "apiItemList size:${apiItemList.size}")
            if (apiItemList.size > MAX_ITEM_SIZE) {
                apiItemList.removeFirst()
            }
        }

        internal fun isPathContained(urlPath: String): Boolean {
            pageSpeedMap?.iterator()?.forEach { it ->
                it.value.forEach {
                    if (it == urlPath) {
                        return true
                    }
                }
            }
            return false
        }

        private fun removeApiItem(apiItem: ApiItem?) {
            apiItem?.let {
                // ApiItem has no equals, so this removes that exact instance. A consumed call
                // cannot then match a later render.
                apiItemList.remove(it)
            }
        }
    }

    private var pageObjKey = ""
    /**
     * Created once and reused for the life of the helper, even if onCreate is later called with
     * another key.
     */
    private var currentPageState: PageState? = null

    /**
     * Chooses lazyLoadTime instead of createTime as the render start.
     */
    private var useLazyLoad = false

    /**
     * Each expected API copies its times from a matching recorded call. APIs with no match keep
     * their current values, which resetPageState sets to zero.
     */
    private fun applyApiTimes(pageState: PageState?) {
        pageState?.apply {
            apiItems.iterator().forEach {
                val key = it.key
                val apiItem = findApiItem(key, pageState)
                apiItem?.apply {
                    it.value.url = apiItem.url
                    it.value.startTime = apiItem.startTime
                    it.value.endTime = apiItem.endTime
                }
                removeApiItem(apiItem)
            }
        }
    }

    /**
     * Gives the span from the earliest start to the latest end. Calls at 100–300 and 200–500 give
     * 400, so an overlap is counted once and a gap is included. A null or empty map gives 0.
     */
    private fun calcApiCost(apiItems: MutableMap<String, ApiItem>?): Long {
        var startTime = 0L
        var endTime = 0L
        apiItems?.iterator()?.forEach {
            if (startTime == 0L) {
                startTime = it.value.startTime
            }
            if (endTime == 0L) {
                endTime = it.value.endTime
            }
            if (it.value.startTime < startTime) {
                startTime = it.value.startTime
            }
            if (it.value.endTime > endTime) {
                endTime = it.value.endTime
            }
            Log.i(
                TAG,
                "api=${it.key}, cost=${it.value.endTime - it.value.startTime}"
            )
        }

        return endTime - startTime
    }

    private fun reportRenderCost(pageState: PageState) {
        val finishDrawTime = pageState.finishDrawTime
        // With a lazy start of 2000 and finishDraw at 2600, the cost is 600. backgroundTime is
        // only logged and is not subtracted.
        val startTime = if (useLazyLoad) {
            pageState.lazyLoadTime
        } else {
            pageState.createTime
        }
        val totalTime = finishDrawTime - startTime
        if (totalTime <= MAX_TOTAL_TIME) {
            Neurons.trackT(
                false, "ott.page.render.cost", mapOf(
                    "page" to getPageName(pageObjKey),
                    "cost" to totalTime.toString(),
                    "apiCost" to calcApiCost(pageState.apiItems).toString()
                )
            )

            Log.e(
                TAG, "page=${getPageName(pageObjKey)}" +
                        ", totalTime=${totalTime}" +
                        ", finishDrawTime=${pageState.finishDrawTime}" +
                        ", createTime=${pageState.createTime}" +
                        ", backgroundTime=${pageState.backgroundTime}" +
                        ", lazyLoadTime=${pageState.lazyLoadTime}"
            )
        }
    }

    /**
     * Returns null when there is no map, the key is absent or its list is empty. The new state has
     * one zeroed ApiItem per expected path.
     */
    private fun getOrCreatePageState(pageObjKey: String): PageState? {
        if (currentPageState != null) {
            return currentPageState
        }
        val apiList = pageSpeedMap?.get(pageObjKey)
        apiList?.apply {
            if (isNotEmpty()) {
                currentPageState = PageState()
                currentPageState?.apply {
                    isLazyLoad = useLazyLoad
                }
                forEach {
                    currentPageState?.apiItems?.put(it, ApiItem())
                }
            }
        }
        return currentPageState
    }

    private fun getPageName(pageObjKey: String): String {
        // "a.b.Home" gives "Home"; a key without dots is returned whole, since split never returns
        // an empty list.
        val list = pageObjKey.split(".")
        if (list.isEmpty()) {
            return ""
        }
        return list[list.size - 1]
    }

    /**
     * Clears every timestamp but keeps the expected API keys and isLazyLoad.
     */
    private fun resetPageState(pageState: PageState?) {
        pageState?.apiItems?.iterator()?.forEach {
            it.value.startTime = 0L
            it.value.endTime = 0L
        }
        pageState?.createTime = 0
        pageState?.backgroundTime = 0
        pageState?.pauseTime = 0
        pageState?.lazyLoadTime = 0
        pageState?.finishDrawTime = 0
    }

    fun createPageSpeedFrameLayout(view: View?, pageObjKey: String, useLazyLoad: Boolean): ViewGroup {
        this.useLazyLoad = useLazyLoad
        // The listener is set inside apply, before attachView fires onCreate, so that first
        // callback reaches this helper.
        return PageSpeedFrameLayout(context).apply {
            this.mListener = object : PageSpeedFrameLayout.PageSpeedListener {
                override fun onFinishDraw() {
                    this@PageSpeedStatisticsHelper.onFinishDraw()
                }

                override fun onCreate() {
                    this@PageSpeedStatisticsHelper.onCreate(pageObjKey)
                }

                override fun onPause() {
                    this@PageSpeedStatisticsHelper.onPause()
                }

                override fun onResume() {
                    this@PageSpeedStatisticsHelper.onResume()
                }
            }
        }.attachView(view)
    }

    fun onCreate(pageObjKey: String) {
        this.pageObjKey = pageObjKey
        Log.e(TAG, "onCreate:$pageObjKey")
        val pageState = getOrCreatePageState(pageObjKey)
        // Resetting here also zeroes lazyLoadTime, so onLazyLoad must be called after onCreate.
        resetPageState(pageState)
        pageState?.apply {
            createTime = SystemClock.elapsedRealtime()
        }
    }

    fun onFinishDraw() {
        // Runs on every draw pass. After a report, the reset zeroes the start stamps, so later
        // draws neither match calls nor report again until the start is stamped anew.
        val pageState = getOrCreatePageState(pageObjKey)?: return
        pageState.finishDrawTime = SystemClock.elapsedRealtime()
        applyApiTimes(pageState)
        val check = if (useLazyLoad) {
            pageState.lazyLoadTime > 0
        } else {
            pageState.createTime > 0
        }
        if (pageState.isAllApiLoaded() && check) {
            reportRenderCost(pageState)
            resetPageState(pageState)
        }
    }

    /**
     * In lazy mode this is the start stamp; without it, no report is ever made.
     */
    fun onLazyLoad() {
        getOrCreatePageState(pageObjKey)?.apply {
            lazyLoadTime = SystemClock.elapsedRealtime()
        }
    }

    fun onPause() {
        getOrCreatePageState(pageObjKey)?.apply {
            pauseTime = SystemClock.elapsedRealtime()
        }
    }

    fun onResume() {
        getOrCreatePageState(pageObjKey)?.apply {
            if (pauseTime > 0) {
                // Pausing at 5000 and resuming at 8000 gives 3000. pauseTime is not cleared, so a
                // later resume measures from the same pause.
                backgroundTime = SystemClock.elapsedRealtime() - pauseTime
            }
        }
    }

    fun createPageSpeedFrameLayout(layoutId: Int, pageObjKey: String): ViewGroup {
        // The view is inflated with a null parent, so it has no layoutParams and attachView keeps
        // the frame's own; lazy mode is off.
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        return createPageSpeedFrameLayout(view, pageObjKey, false)
    }

    class ApiItem {
        var url = ""
        /**
         * Zero times mean the call has not been matched yet.
         */
        var startTime = 0L
        var endTime = 0L
    }

    class PageState {
        var createTime = 0L
        var finishDrawTime = 0L
        val apiItems: MutableMap<String, ApiItem> = mutableMapOf()
        var pauseTime = 0L
        var backgroundTime = 0L
        var lazyLoadTime = 0L
        var isLazyLoad = false
            get() = field

        fun isAllApiLoaded(): Boolean {
            // True only when every expected API has an endTime above zero.
            apiItems.iterator().forEach {
                if (it.value.endTime <= 0) {
                    return false
                }
            }
            return true
        }
    }
}
