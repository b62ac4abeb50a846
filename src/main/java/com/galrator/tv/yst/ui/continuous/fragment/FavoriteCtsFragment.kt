/*
 * Shows the videos of one favorites folder as a continuous-play list that grows in both directions
 * around a starting video. loadInitialData requests the first page, and its result replaces the
 * adapter data. After that, loadPage fetches more pages when scrolling reaches either end, when a
 * page comes back short, or once the first page has loaded. Every response passes through
 * FavoriteLoadCallback, which updates the cursors, the direction flags and isLoading before
 * handleResult inserts the items. handleResult then picks what to play.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.bilibili.base.BiliContext
import com.vallevan.lib.BundleUtil
import bl.Ids
import bl.Layouts

import com.bilibili.lib.account.AccountHelper
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.BiliCall
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.favorite.FavVideoContent
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.facade.data.PlayerMenuItem
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.continuous.adapter.BaseCtsAdapter
import com.galrator.tv.yst.ui.continuous.adapter.CommonCtsAdapter

import java.util.ArrayList

@Deprecated("replaced by FavoriteCtsFragment2")
class FavoriteCtsFragment : BaseCtsFragment() {

    private var favoriteFolderId: Long = 0
    private var aid: Long = 0
    /**
     * Offset cursors. headAid is sent for loads with loadNext true, which add items at the head,
     * and tailAid for tail loads. headAid starts at the starting aid, and tailAid stays 0 until
     * the first page sets it to that page's last video.
     */
    var headAid: Long = 0
    var tailAid: Long = 0
    /**
     * The scroll listener does nothing while this is true. It is cleared on any error, and on
     * success unless the activity is finishing or destroyed.
     */
    var isLoading: Boolean = false
    private var folderName: String = ""

    val pageSize = 100
    /**
     * Each flag is cleared once its direction returns an empty page or fails, which stops
     * scroll-triggered loads that way.
     */
    var hasPrevious = true
    var hasNext = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        favoriteFolderId = BundleUtil.getLong(args, "favorite_folder_id")
        aid = BundleUtil.getLong(args, "aid")
        folderName = BundleUtil.getString(args, "name")

        setSpmid("ott-platform.ott-loopplay.loop-favorites.all")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getRecyclerView()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (isLoading || getCtsAdapter() == null) {
                    return
                }
                val layoutManager: LinearLayoutManager = getLayoutManager() ?: return
                if (hasNext) {
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // childCount > 0 prevents a false match on an empty list, where
                    // findLastVisibleItemPosition gives -1 and itemCount - 1 is also -1.
                    if (layoutManager.childCount > 0 &&
                        lastVisibleItemPosition == layoutManager.itemCount - 1
                    ) {
                        loadPage(false)
                    }
                }

                if (hasPrevious) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    if (layoutManager.childCount > 0 &&
                        firstVisibleItemPosition == 0
                    ) {
                        loadPage(true)
                    }
                }
            }
        })
    }

    override fun getContentType(): Int {
        return 14
    }

    override fun createAdapter(): BaseCtsAdapter? {
        return CommonCtsAdapter(this)
    }

    override fun addHeaderView() {
        super.addHeaderView()

        View.inflate(context, Layouts.fragment_common_cts, getHeaderContainer())
        val tvFolderName = getHeaderContainer()?.findViewById<TextView?>(Ids.cts_tv_page)
        tvFolderName?.text = folderName
    }

    /**
     * The first request uses the starting aid as offset with replaceData true. Its result
     * therefore replaces the adapter contents, and handleResult then starts a head load.
     */
    override fun loadInitialData() {
        super.loadInitialData()

        isLoading = true
        headAid = aid
        val client = AccountHelper.getInstance(BiliContext.application())
        BiliCall.create(BiliApiApiService::class.java)
            .getFavoritesByOffset(favoriteFolderId, aid, pageSize, false, true, client.getAccessKey())
            .enqueue(FavoriteLoadCallback(false, true))
    }

    /**
     * loadNext tells which end the page belongs to: true for the head, false for the tail.
     * replaceData marks the initial page.
     */
    inner class FavoriteLoadCallback(
        private val loadNext: Boolean,
        private val replaceData: Boolean
    ) : BiliApiDataCallback<FavVideoContent>() {

        override fun onDataSuccess(data: FavVideoContent?) {
            // Responses that arrive while the activity is finishing or destroyed are dropped,
            // which leaves isLoading and the cursors as they were.
            if (!((activity != null && activity!!.isFinishing) || TvUtils.isActivityDestroy(activity))) {
                isLoading = false
                var size = 0

                if (data == null || data.isEmpty()) {
                    if (loadNext) {
                        hasPrevious = false
                    } else {
                        hasNext = false
                    }
                } else {
                    val videos = data?.mDataList
                    if (videos != null && videos.size > 0) {
                        // The cursor for the next request in the same direction comes from the
                        // page itself. For example, a tail page ending with aid 900 makes the next
                        // tail request use offset 900.
                        if (loadNext) {
                            headAid = videos[0].mAvid
                        } else {
                            tailAid = videos[videos.size - 1].mAvid
                        }
                    }
                    size = videos?.size ?: 0
                    if (size < pageSize) {
                        // a short page: keep loading in the same direction
                        loadPage(loadNext)
                    }
                }
                // This also runs for empty data, so the loading view can show the nothing state
                // when the adapter is still empty.
                handleResult(loadNext, convertToItems(data?.mDataList), replaceData)
            }
        }

        /**
         * A failure ends loading in that direction just as an empty page does, so scrolling never
         * retries it.
         */
        override fun onError(t: Throwable?) {
            isLoading = false
            if (loadNext) {
                hasPrevious = false
            } else {
                hasNext = false
            }
            onLoadError(t)
        }

        /**
         * Turns each favorite video into a playable item with title, cover and cid list, plus a
         * fresh MainHot holding the uploader's name, id and face. A null list gives an empty list.
         */
        private fun convertToItems(list: MutableList<BiliVideoDetail>?): MutableList<PlayerMenuItem> {
            val items = ArrayList<PlayerMenuItem>()
            if (list != null) {
                for (record in list) {
                    val item = PlayerMenuItem()
                    item.setTitle(record.mTitle)
                    item.setCover(record.mCover)
                    item.setPlayType(1)
                    item.setCidList(record.cidList)
                    item.setMainHot(MainHot())
                    item.getMainHot()?.apply {
                        this.up_name = record.mOwner?.name
                    }
                    item.getMainHot()?.apply {
                        this.up_id = record.mOwner?.mid
                    }
                    item.getMainHot()?.apply {
                        this.up_face = record.mOwner?.face
                    }
                    items.add(item)
                }
            }

            return items
        }
    }

    fun loadPage(loadNext: Boolean) {
        // No request is made, and isLoading stays unchanged, unless the refresh focus key equals
        // exactly this value.
        if (getRefreshFocusKey() != "ott-platform.ott-favorites.0.0") return

        isLoading = true
        val offset = if (loadNext) headAid else tailAid
        val client = AccountHelper.getInstance(BiliContext.application())
        BiliCall.create(BiliApiApiService::class.java)
            .getFavoritesByOffset(
                favoriteFolderId, offset, pageSize, loadNext, false, client.getAccessKey()
            )
            .enqueue(FavoriteLoadCallback(loadNext, false))
    }

    fun handleResult(
        loadNext: Boolean,
        data: MutableList<PlayerMenuItem>?,
        replaceData: Boolean
    ) {
        setRequesting(false)
        // An empty page changes no data. It only switches the loading view to the nothing state
        // when the adapter has no items at all.
        if (data.isNullOrEmpty()) {
            getCtsAdapter()?.apply {
                if (this.itemCount == 0) {
                    getLoadingView()?.setRefreshNothing()
                }
            }
            return
        }
        getLoadingView()?.setRefreshComplete()
        if (loadNext) {
            getCtsAdapter()?.addDataToHead(data)
            // Prepending shifts every index, so the current position moves by the batch size to
            // stay on the same item. For example, 100 items added in front of position 3 move it
            // to 103.
            setCurrentPosition(getCurrentPosition() + data.size)
        } else {
            if (replaceData) {
                getCtsAdapter()?.setData(data)
            } else {
                getCtsAdapter()?.addDataToTail(data)
            }
        }

        val playingIndex: Int
        if (isLocateByItem()) {
            setLocateByItem(false)
            // This is an index within this batch only. It is -1 when the located item is not in
            // the batch.
            playingIndex = data.indexOf(getLocateItem())
        } else {
            playingIndex = getLocateIndex()
        }
        if (replaceData) {
            // After the first page replaces the data, a head load fetches the items before the
            // starting video.
            loadPage(true)
            onFirstPageLoaded(data, playingIndex)
        } else if (isPendingPlayNext()) {
            setPendingPlayNext(false)
            val canPlayPos = getCtsAdapter()?.let { it.itemCount - 1 } ?: 0
            if (canPlayPos > getCurrentPosition()) {
                // Finds the item after the current one inside this batch, taken as appended at the
                // tail. For example, with 150 items after appending 50 and current position 99,
                // nextIndex = 99 + 1 - (150 - 50) = 0, the first new item.
                val nextIndex = getCurrentPosition() + 1 - (canPlayPos + 1 - data.size)
                if (nextIndex in data.indices) {
                    selectItem(data[nextIndex])
                    playItem(data[nextIndex])
                }
            }
        }
    }
}
