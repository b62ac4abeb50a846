/*
 * Lists popular videos for continuous play. showLoading first tries an encrypted list cached in
 * the app cache directory and decodes it on a background task. It falls back to the network
 * request when the cache is blank or decodes to nothing. Either source goes through toCtsItems
 * before onDataLoaded. A hot entry of type 3 is remembered as currentItem and registers the
 * fragment with FollowManager; when its state turns off, onLiveStateChange removes it from the
 * adapter. The registration is dropped in onDestroy.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import bl.Crypto
import bolts.Task as Executors
import bl.AppContextHolder
import bl.IdRes2
import bl.LayoutRes2
import com.vallevan.lib.BundleUtil
import bl.StringRes2
import bolts.Continuation as TaskContinuation
import com.bilibili.droid.FileUtils
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.Callback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.player.facade.data.CtsEntry
import com.galrator.tv.yst.player.facade.data.CtsItem
import com.galrator.tv.yst.support.FollowManager
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.continuous.adapter.BaseCtsAdapter
import com.galrator.tv.yst.ui.continuous.adapter.CtsAdapterListener
import com.galrator.tv.yst.ui.continuous.adapter.HotCtsAdapter
import com.alibaba.fastjson.JSON
import java.io.File
import java.nio.charset.Charset
import java.util.concurrent.Callable
import tv.danmaku.android.log.BLog

/**
 * Continuous play, hot/popular.
 */
@Deprecated("replaced by HotCtsFragment2")
class HotCtsFragment : BaseCtsFragment(), CtsAdapterListener, FollowManager.Listener {
    /**
     * Read from the "aid" argument in onCreate and sent as the first parameter of the popular
     * request.
     */
    private var aid: Long = 0
    private var currentItem: CtsItem? = null

    private fun fetchHotList() {
        val account: BiliAccount = BiliAccount.get(AppContextHolder.get())
        // Logged-in accounts request type 2, everyone else type 1.
        val type = if (account.isLogin) 2 else 1
        ServiceGenerator.create(BiliApiApiService::class.java)
            .popular(aid, type, TvUtils.getBuvid(), account.accessKey)
            .enqueue(object : Callback<List<MainHot>?>() {
                override fun onDataSuccess(data: List<MainHot>?) {
                    onDataLoaded(toCtsItems(data))
                }

                override fun onError(t: Throwable?) {
                    showRefreshError(t)
                }
            })
    }

    override fun onLiveStateChange(liveRoom: Long, liveState: Boolean) {
        BLog.i(
            TAG,
            "onStateChange liveRoom: $liveRoom liveState: $liveState"
        )
        if (!liveState) {
            // Only the last type-3 item built by toCtsItems is tracked; when there is none, state
            // changes are ignored.
            val curItem = currentItem ?: return
            val aid = curItem.hot?.aid
            // The event must name the tracked item's aid; otherwise a different room changed and
            // nothing is removed.
            if (aid == null || aid != liveRoom) {
                return
            }
            val items: List<CtsEntry>? = adapter?.items
            // -1 when the item is not in the list or the adapter or list is absent, which skips
            // removal.
            var position = items?.indexOf(curItem) ?: -1
            if (position >= 0) {
                adapter?.items?.removeAt(position)
                adapter?.notifyItemRemoved(position)
                // Re-targets playback only when the removed item was the one auto-playing. Example
                // with 5 items: removing index 2 leaves count 4, and 2 < 4 keeps index 2, now the
                // following item. Removing index 4 gives 4 < 4 false, so playback returns to 0.
                if (autoPlayDisplay == curItem) {
                    val count: Int = adapter?.items?.size ?: 0
                    // past the last remaining item, start over from the first one
                    position = if (position < count) position else 0
                    val tempItems = adapter?.items
                    val items1 = tempItems ?: throw NullPointerException()
                    scrollToDisplay(items1, position)
                }
            }
        }
    }

    override fun createAdapter(): BaseCtsAdapter? {
        return HotCtsAdapter(this)
    }

    override fun bindViews() {
        super.bindViews()
        View.inflate(context, LayoutRes2.fragment_common_cts, contentView)
        val contentView: View? = contentView
        val pageTitle: TextView? = contentView?.findViewById(IdRes2.cts_tv_page)
        pageTitle?.setText(getString(StringRes2.hot_page_title))
    }

    fun toCtsItems(all: List<MainHot>?): List<CtsItem> {
        val items: MutableList<CtsItem> = ArrayList()
        all?.forEach { hot ->
            val item =
                CtsItem()
            item.title = hot.title
            item.cover = hot.cover
            when (hot.type) {
                // Hot types 0 and 2 map to item type 1, 1 maps to 2, and 3 maps to 3; any other
                // hot type keeps CtsItem's default type.
                0, 2 -> item.type =  1
                1 -> item.type =  2
                3 -> {
                    item.type = 3
                    // Registers once per type-3 entry, so currentItem ends up as the last such
                    // entry in the list.
                    FollowManager.register(this)
                    currentItem = item
                }
            }
            item.cidList = hot.cidList
            item.hot = hot
            val cidList = hot.cidList
            // Uploader name, id and face come from the first cid entry; a null name or face
            // becomes an empty string.
            if (cidList != null && cidList.size > 0) {
                item.hot?.up_name =  cidList[0].upper_name ?: ""
                item.hot?.up_id =  cidList[0].upper_id
                item.hot?.up_face =  cidList[0].upper_face ?: ""
            }
            items.add(item)
        }
        return items
    }

    override fun showLoading() {
        super.showLoading()
        val cacheDir = AppContextHolder.get().cacheDir
        val cache: String? =
            FileUtils.readFileAsString(File(cacheDir, "hot").absolutePath)
        // A null or blank cache file skips decoding and goes straight to the network.
        if (cache.isNullOrBlank()) {
            fetchHotList()
        } else {
            // HotCacheLoader runs off the UI thread, while the continuation runs on the UI thread
            // so adapter updates happen there.
            Executors.call(HotCacheLoader(cache))
                .continueWith(TaskContinuation<List<MainHot>, Unit> { task ->
                    val all = task.result
                    // A null or empty decoded list is treated like a missing cache.
                    if (all.isNullOrEmpty()) {
                        fetchHotList()
                    } else {
                        onDataLoaded(toCtsItems(all))
                    }
                }, Executors.UI_THREAD_EXECUTOR)
        }
    }

    override fun getFromPage(): Int {
        return 13
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        aid = BundleUtil.getLong(arguments, "aid")
        onFromSpmidChanged("ott-platform.ott-loopplay.loop-hot.all")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registrations made in toCtsItems.
        FollowManager.unregister(this)
    }

    private class HotCacheLoader(private val cache: String?) : Callable<List<MainHot>> {

        /**
         * Decrypts the cached string with the fixed key pair, reads the bytes as UTF-8 and parses
         * them as a JSON array of MainHot.
         */
        override fun call(): List<MainHot> {
            val res: ByteArray = Crypto.decrypt("YOUR_CACHE_KEY", "YOUR_CACHE_SECRET", cache)
            return JSON.parseArray(String(res, Charset.forName("UTF-8")), MainHot::class.java)
        }
    }

    companion object {
        private const val TAG = "HotCtsFragment"
    }
}
