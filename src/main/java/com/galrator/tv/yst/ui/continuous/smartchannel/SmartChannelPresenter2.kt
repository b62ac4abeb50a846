/*
 * Pages smart-channel tags and each tag's videos from ChannelApi and pushes the results to
 * SmartChannelView. Tag pages accumulate in tagList. Video pages go through loadVideos into
 * applyVideoItems, which appends to the tag-state TagState and mirrors into the video-state
 * TagState while both hold the same tag id. reportTagClick fetches a tag's first page into a
 * PreloadVideoInfo, which isPlaying later moves into both TagStates. Snapshots from
 * buildCacheEntry are stored in a companion LruCache keyed by tag id and restored by findTagById;
 * loading flags, page counters and thresholds decide when the next page is requested.
 */
package com.galrator.tv.yst.ui.continuous.smartchannel

import androidx.collection.LruCache
import app.core.AutoPlayCacheItem
import app.core.ChannelApi
import app.core.PreloadVideoInfo
import app.core.TagState
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.mvp.BasePresenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

/**
 * Presenter whose paging state lives in plain mutable fields updated from Retrofit callbacks, with
 * a page counter, loading flag and has-more flag for tags and again for videos.
 */
class SmartChannelPresenter2(view: SmartChannelView) :
    SmartChannelPresenter, BasePresenter<SmartChannelView> {
    /**
     * In-flight video request; loadVideos cancels it before enqueuing the next one, so an older
     * page request is replaced by the newer one.
     */
    private var currentCall: BiliCall<GeneralResponse<SmartChannelVideo>>? = null
    private var currentChannelId: String? = null
    private var currentTagId: String? = null
    /**
     * Playing position restored from the cache by findTagById, 0 on a miss; exposed through
     * selectedIndex.
     */
    private var cachedCount = 0
    private var hasMoreTags = true
    override var hasMoreVideos = true
    override var view: SmartChannelView = view

    private var preloading = false
    private var channelPage = 0
    private var tagPage = 0
    private var spmid: String? = null
    private var tagLoading = false
    private var channelLoading = false
    private val tagApiLazy = lazy { ServiceGenerator.createService(ChannelApi::class.java) }
    private val tagListLazy = lazy { ArrayList<SmartChannelTag.Tag?>() }
    /**
     * Holds the first page fetched by reportTagClick until isPlaying moves it into the TagStates
     * and clears it.
     */
    private val channelStateLazy = lazy { PreloadVideoInfo("", ArrayList(), false) }
    private val tagStateLazy = lazy { TagState("", ArrayList()) }
    private val videoStateLazy = lazy { TagState("", ArrayList()) }
    override val tagList: MutableList<SmartChannelTag.Tag?>
        get() = tagListLazy.value


    /**
     * Index from which the next page is requested, reset to size minus 5 after each shown page;
     * for example, 10 tags give 5, so clicking position 4 (4 + 1 >= 5) loads more.
     */
    private var tagPreloadThreshold = 4
    private var videoPreloadThreshold = 4

    /**
     * Only the first presenter creates the shared cache; the size comes from config, falling back
     * to 5 when the value is missing or fails to parse as an integer.
     */
    init {
        if (cache == null) {
            var maxCacheNum = 5
            try {
                val cacheNum = ConfigManager.config().get("yst.smart_channel_cache_num")
                maxCacheNum = (cacheNum ?: "5").toString().toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            cache = LruCache(maxCacheNum)
        }
    }

    override val selectedIndex: Int
        get() = cachedCount

    override fun getTagLiveData(): TagState {
        return tagStateLazy.value
    }

    private val tagApi: ChannelApi
        get() = tagApiLazy.value

    override fun isRefreshing(): Boolean {
        // Copies the video state into the tag state when their tag ids differ and returns true;
        // returns false when they already match.
        return syncState(getTagLiveData(), getVideoLiveData())
    }

    override fun onAttach() {
        super<SmartChannelPresenter>.onAttach()
    }

    /**
     * A load-more is dropped while a tag request runs or when no more tags exist; a fresh load
     * resets the page so the request asks for page 1, with 10 per page.
     */
    override fun loadTagList(tagId: String, loadMore: Boolean) {
        if (loadMore) {
            if (tagLoading || !hasMoreTags) return
        } else {
            tagPage = 0
        }
        BLog.e("SmartChannelPresenter", "loadTagList() called with: tagId = $tagId, loadMore = $loadMore")
        // Set to loadMore, so a fresh load leaves the flag false and does not block a later
        // load-more.
        tagLoading = loadMore
        currentTagId = tagId
        tagPage++
        tagApi.getSmartChannelTags(BiliAccount.get(fapp).accessKey, TvUtils.getBuvid(), tagPage, 10, tagId).enqueue(object : Callback<GeneralResponse<SmartChannelTag>> {
            override fun onResponse(
                call: Call<GeneralResponse<SmartChannelTag>>,
                response: Response<GeneralResponse<SmartChannelTag>>,
            ) {
                BLog.e("SmartChannelPresenter", "loadTagList onResponse() called with: call = $call, response = $response")
                tagLoading = false
                // Page 1 replaces the list and later pages append; lastSize lets the view update
                // only the appended range.
                if (tagPage == 1) tagList.clear()
                val lastSize = tagList.size
                val body = response.body()
                if (body != null) {
                    if (body.isSuccess) {
                        val data = body.data
                        // A success without data still counts as having more tags.
                        hasMoreTags = if (data != null) data.has_more else true
                        if (data != null) {
                            val items = data.data
                            if (items != null) tagList.addAll(items)
                        }
                        if (tagList.isEmpty()) {
                            view.showNoMore()
                        } else {
                            view.showTags(tagPage, lastSize, tagList.size)
                            tagPreloadThreshold = tagList.size - 5
                        }
                    } else {
                        view.notifyTagListError(body.code, body.message)
                    }
                } else {
                    view.notifyTagListError(-1, "")
                }
            }

            override fun onFailure(call: Call<GeneralResponse<SmartChannelTag>>, t: Throwable) {
                BLog.e("SmartChannelPresenter", "loadTagList onFailure() called with: call = $call, t = $t")
                tagLoading = false
                hasMoreTags = false
                // Rolls the page back so a retry asks for the same page; hasMoreTags stays false
                // until a later response sets it, and an error is shown only when the first page
                // failed.
                tagPage--
                if (tagPage == 0) {
                    view.notifyTagListError()
                }
            }
        })
    }

    override fun loadVideoList(position: Int, perfParams: BusinessPerfParams?, from: String?, trackId: String?) {
        // With 20 videos the threshold is 15, so position 14 or beyond asks for the next page of
        // the current channel.
        if (position + 1 >= videoPreloadThreshold) {
            val channelId = currentChannelId
            if (channelId != null) {
                loadVideos(channelId, from, trackId, true, perfParams)
            }
        }
    }

    override fun onDetach() {
        super<SmartChannelPresenter>.onDetach()
    }

    override fun onTagClicked(position: Int) {
        if (position + 1 >= tagPreloadThreshold) {
            val tagId = currentTagId
            if (tagId != null) {
                loadTagList(tagId, true)
            }
        }
    }

    override fun setSelectedPosition(position: Int) {
        val item = buildCacheEntry(position)
        if (item != null) {
            // Keyed by tag id, so a new snapshot of a tag replaces the old one, and the LRU cache
            // evicts the least recently used tag beyond its size.
            cache?.put(item.tagid, item)
        }
    }

    override fun findTagById(tagIdClicked: String): AutoPlayCacheItem? {
        val item = cache?.get(tagIdClicked)
        // On a hit the cached list, page, has-more flag and spmid are reapplied to the tag state
        // with fresh perf params.
        cachedCount = if (item != null) item.playingPos else 0
        if (item != null) {
            currentChannelId = tagIdClicked
            applyVideoItems(item.tagid, item.videoList, item.hasMore, item.spmid, item.pageNum, BusinessPerfParams())
        }
        return item
    }

    /**
     * A fresh load empties the tag-state list, the preloaded channel state and the page counter,
     * and re-enables paging before page 1 is requested.
     */
    override fun loadVideos(tagId: String, from: String?, trackId: String?, loadMore: Boolean, params: BusinessPerfParams?) {
        if (loadMore) {
            if (channelLoading || !hasMoreVideos) return
        } else {
            clearVideoList()
            getChannelState().clear()
            channelPage = 0
            hasMoreVideos = true
        }
        BLog.e("SmartChannelPresenter", "loadChannelVideoList() called with: tagId = $tagId, loadMore = $loadMore")
        val perfParams = params ?: BusinessPerfParams()
        perfParams.viewApiNode.start()
        channelLoading = loadMore
        currentChannelId = tagId
        channelPage++
        if (currentCall != null) currentCall!!.cancel()
        currentCall = tagApi.getSmartChannelVideos(BiliAccount.get(fapp).accessKey, from, trackId, TvUtils.getBuvid(), tagId, channelPage, 10)
        currentCall?.enqueue(object : Callback<GeneralResponse<SmartChannelVideo>> {
            override fun onResponse(
                call: Call<GeneralResponse<SmartChannelVideo>>,
                response: Response<GeneralResponse<SmartChannelVideo>>,
            ) {
                perfParams.viewApiNode.end()
                BLog.e("SmartChannelPresenter", "loadChannelVideoList onResponse() called with: call = $call, response = $response")
                val body = response.body()
                val data = body?.data
                val items = data?.items
                // A missing body or data is treated as no more videos, and the null item list
                // still goes through applyVideoItems, which shows the empty view if nothing was
                // loaded before.
                val hasMore = if (data != null) data.has_more else false
                val spmid = data?.spmid ?: ""
                applyVideoItems(tagId, items, hasMore, spmid, channelPage, perfParams)
                hasMoreVideos = if (data != null) data.has_more else false
                this@SmartChannelPresenter2.spmid = data?.spmid ?: ""
            }

            override fun onFailure(call: Call<GeneralResponse<SmartChannelVideo>>, t: Throwable) {
                BLog.e("SmartChannelPresenter", "loadChannelVideoList onFailure() called with: call = $call, t = $t")
                channelLoading = false
                hasMoreVideos = false
                // On failure the page is rolled back and paging stops; loading is hidden only when
                // the first page failed.
                channelPage--
                if (channelPage == 0) view.hideLoading()
            }
        })
    }

    override fun reportTagClick(pos: Int, from: String?, trackId: String?) {
        // Only one of these fetches runs at a time, and a tag already held in the channel state is
        // not fetched again.
        if (preloading) return
        if (tagList.size > 0) {
            if (pos >= 0 && pos < tagList.size) {
                val tagId = tagList[pos]!!.tid
                if (getChannelState().tagId == tagId) return
                BLog.e("SmartChannelPresenter", "preloadChannelVideos() called with: tagPos = $pos")
                preloading = true
                tagApi.getSmartChannelVideos(BiliAccount.get(fapp).accessKey, from, trackId, TvUtils.getBuvid(), tagId, 1, 10).enqueue(object : Callback<GeneralResponse<SmartChannelVideo>> {
                    override fun onResponse(
                        call: Call<GeneralResponse<SmartChannelVideo>>,
                        response: Response<GeneralResponse<SmartChannelVideo>>,
                    ) {
                        preloading = false
                        // The tag id and has-more flag are stored even when no items arrive;
                        // isPlaying then returns false because the list is empty.
                        getChannelState().tagId = tagId
                        getChannelState().videoList.clear()
                        val data = response.body()?.data
                        getChannelState().hasMore = data != null && data.has_more
                        val items = data?.items
                        if (items == null || items.isEmpty()) return
                        getChannelState().videoList.addAll(items)
                    }

                    override fun onFailure(call: Call<GeneralResponse<SmartChannelVideo>>, t: Throwable) {
                        preloading = false
                    }
                })
            }
        }
    }

    /**
     * Copies r1's tag id and videos into r when the ids differ and returns true; equal ids leave r
     * unchanged and return false.
     */
    private fun syncState(r: TagState, r1: TagState): Boolean {
        if (r.tagId == r1.tagId) {
            return false //dont merge right to left
        }
        r.tagId = r1.tagId
        r.videoList.clear()
        r.videoList.addAll(r1.videoList)
        return true
    }

    private fun clearVideoList() {
        val lastSize = getTagLiveData().videoList.size
        getTagLiveData().videoList.clear()
        if (lastSize > 0) {
            // showLoading is told the old item count only when there was something to clear.
            view.showLoading(lastSize)
        }
    }

    /**
     * Shared by loadVideos responses and cache restores: it resets the loading flag and page from
     * the arguments, clears the list when pageNum is 1, and appends the items.
     */
    fun applyVideoItems(tagId: String, items: List<AutoPlayCard>?, hasMore: Boolean, spmid: String?, pageNum: Int, perfParams: BusinessPerfParams) {
        getTagLiveData().tagId = tagId
        channelLoading = false
        hasMoreVideos = hasMore
        this.spmid = spmid
        channelPage = pageNum
        if (pageNum == 1) {
            clearVideoList()
        }
        val lastSize = getTagLiveData().videoList.size
        if (items != null) {
            getTagLiveData().videoList.addAll(items)
            // The video-state list follows the tag-state list only while both carry the same tag
            // id.
            if (getTagLiveData().tagId == getVideoLiveData().tagId) {
                getVideoLiveData().videoList.addAll(items)
            }
        }
        if (getTagLiveData().videoList.isEmpty()) {
            view.showEmptyView()
        } else {
            view.showVideos(channelPage, lastSize, getTagLiveData().videoList.size, perfParams)
            // Next page is requested from position size minus 5; for example, 10 videos give 5.
            videoPreloadThreshold = getTagLiveData().videoList.size - 5
        }
    }

    // Keeps at most the first 100 videos of the current channel for the cache.
    fun buildCacheEntry(pos: Int): AutoPlayCacheItem? {
        // No entry is built before a channel has been loaded; otherwise the list is cut to 100
        // items, the position is clamped to 99, and channelPage is set from the kept count, for
        // example 35 items give 35 / 10 = 3 and 100 give 10.
        if (currentChannelId == null) return null
        else {
            var items: MutableList<AutoPlayCard> = ArrayList(getTagLiveData().videoList)
            if (getTagLiveData().videoList.size > 100) {
                items = ArrayList(getTagLiveData().videoList.subList(0, 100))
            }
            val playingPos = if (pos >= 100) 99 else pos
            channelPage = items.size / 10
            return AutoPlayCacheItem(currentChannelId ?: "", items, channelPage, hasMoreVideos, spmid, playingPos)
        }
    }

    override fun hasMoreTags(): Boolean {
        // Same copy as isRefreshing in the other direction, from the tag state into the video
        // state.
        return syncState(getVideoLiveData(), getTagLiveData())
    }

    override fun getSpmid(): String {
        val spmid = this.spmid
        // A null or blank spmid falls back to the fixed default value.
        return if (spmid == null || spmid.isBlank()) "ott-platform.ott-channel.0.0" else spmid
    }

    /**
     * When a preloaded first page exists, it becomes the current channel in both TagStates, paging
     * restarts at page 1 with its has-more flag, and the channel state is cleared; it returns
     * false when nothing was preloaded.
     */
    override fun isPlaying(): Boolean {
        val items = getChannelState().videoList
        if (items.isEmpty()) return false
        getTagLiveData().tagId = getChannelState().tagId
        getTagLiveData().videoList.clear()
        // The list was emptied just before, so clearVideoList finds it empty and does not call
        // showLoading here.
        clearVideoList()
        getTagLiveData().videoList.addAll(getChannelState().videoList)
        getVideoLiveData().tagId = getChannelState().tagId
        getVideoLiveData().videoList.clear()
        getVideoLiveData().videoList.addAll(getChannelState().videoList)
        hasMoreVideos = getChannelState().hasMore
        currentChannelId = getChannelState().tagId
        channelPage = 1
        videoPreloadThreshold = getChannelState().videoList.size - 5
        getChannelState().clear()
        return true
    }

    fun getChannelState(): PreloadVideoInfo {
        return channelStateLazy.value
    }

    override fun getVideoLiveData(): TagState {
        return videoStateLazy.value
    }

    companion object {
        // Channel states by tag id, shared by all presenter instances
        private var cache: LruCache<String, AutoPlayCacheItem>? = null
    }
}
