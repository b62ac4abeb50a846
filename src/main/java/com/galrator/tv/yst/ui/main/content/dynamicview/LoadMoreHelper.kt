/*
 * Pages a dynamic module's feed in from the network as the user moves down a TV RecyclerView with
 * the D-pad, and regroups the raw item strings into row cards of type 35. initData resets paging
 * and starts the first request. After that, each DPAD_DOWN press checks whether the focused child
 * is near the end of the previous page and, if so, requests the next one. Each response clears the
 * loading flag, updates hasMore, sends the parsed rows to callback, restores focus and advances
 * pageNum. parseData keeps leftover partial rows in extList and prepends them to the next page, so
 * pages must be parsed in the order they arrive.
 */
package com.galrator.tv.yst.ui.main.content.dynamicview

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.foundation.util.Objects
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.DynamicModDetailModel
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.dynamicview.page.FeedsItemData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 自动加载分页数据
 */
class LoadMoreHelper(private val adapter: NewDynamicAdapter, private val recyclerView: RecyclerView?) {

    private var mData: MainRecommendV3? = null
    private var isLoading: Boolean = false // 是否正在加载
    private var hasMore = true // 是否还有下一页
    /**
     * Advances only after a non-empty page has been parsed, so a failed or empty request retries
     * the same page on the next trigger.
     */
    private var pageNum = 0 // 下一页页号
    private val pageSize = 120 // 每页大小
    /**
     * With lastPagePosition 10 and this value 2, loading starts once the focused position is at
     * least 8.
     */
    private var prePosition = 2 // 请求下一页的触发点
    private var lastPagePosition = 0 // 上一页最后一个item位置
    /**
     * The focused child at the moment loading was triggered, refocused after new rows arrive if
     * focus was lost.
     */
    private var currentFocusView: View? = null

    /**
     * Receives each page's row cards and is replaced on every initData call.
     */
    var callback: BiliApiDataCallback<List<FeedsItemData>>? = null

    /**
     * 数据加载后的回调
     */
    private fun doOnLoadCallBack() {
        // Taken when the response arrives, which is before the new rows are handed to callback.
        lastPagePosition = adapter.itemCount
        isLoading = false
    }

    private fun loadData() {
        val data = mData ?: return
        isLoading = true
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        val call = service.dynamicModDetail(data.id, pageSize, pageNum,
            BiliAccount.get(FoundationAlias.getFapp()).accessKey)
        call.enqueue(object : Callback<GeneralResponse<DynamicModDetailModel>> {
            override fun onResponse(
                call: Call<GeneralResponse<DynamicModDetailModel>>,
                response: Response<GeneralResponse<DynamicModDetailModel>>
            ) {
                doOnLoadCallBack()
                // A missing body or data clears only the loading flag and leaves hasMore and
                // pageNum unchanged.
                val model = response.body()?.data ?: return
                val items = model.items
                // hasMore is set before parseData runs, so parseData sees the final page as final
                // and flushes any short row.
                hasMore = model.hasMore
                if (items.isNullOrEmpty()) {
                    return
                }
                callback?.onDataSuccess(parseData(data, items))
                // 加载更多后，聚焦回原来的view
                recyclerView?.post {
                    if (currentFocusView != null && recyclerView.focusedChild == null) {
                        currentFocusView?.requestFocus()
                    }
                }
                // Must come after parseData, which reads pageNum == 0 to decide whether the rows
                // get a title.
                pageNum++ // 页号加一
            }

            override fun onFailure(call: Call<GeneralResponse<DynamicModDetailModel>>, t: Throwable) {
                doOnLoadCallBack()
            }
        })
    }

    private fun loadMore() {
        if (mData == null) {
            return
        }
        // 是否已经处于最后几个item
        val focusChild = recyclerView?.focusedChild ?: return
        currentFocusView = focusChild
        val currentPosition: Int = recyclerView?.getChildAdapterPosition(focusChild) ?: 0
        // 触底判断：当前位置与上一页最后一个位置的差值不大于预加载范围，触发加载更多
        if (currentPosition >= lastPagePosition - prePosition) {
            safeLoadData()
        }
    }

    private fun safeLoadData() {
        if (hasMore && !isLoading) {
            loadData()
        }
    }

    /**
     * Reacts only to the key-down of DPAD_DOWN and does not consume the event.
     */
    fun dispatchKeyEvent(event: KeyEvent?) {
        if (event == null) {
            return
        }
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_DOWN -> loadMore()
                }
            }
        }
    }

    fun initData(data: MainRecommendV3, callback: BiliApiDataCallback<List<FeedsItemData>>) {
        pageNum = 0
        hasMore = true
        mData = data
        this.callback = callback
        // Skipped if a request is already in flight, because safeLoadData checks isLoading.
        safeLoadData()
    }

    /**
     * A row holds four slots: type 31 takes two and other types take one. For types 1, 31, 1 the
     * count goes 1, 3, 4, which closes a row of three items. Type 29 always gets a card of its own
     * and does not count toward the row.
     */
    fun parseData(data: MainRecommendV3, items: ArrayList<String>): List<FeedsItemData> {
        // 当前行已占用的位置数
        var count = 0
        // 每一行不足四个展示的类型，放到extList里，和下一行进行拼接
        if (extList.isNotEmpty()) {
            // Leftover items from the previous page go ahead of this page's items in the caller's
            // list and are counted again from zero.
            items.addAll(0, extList)
            extList.clear()
        }
        val mTitle = if (pageNum == 0) data.title else null
        val recommendList = mutableListOf<FeedsItemData>()
        val itemDataList = mutableListOf<JsonObject>()
        var first = true
        items.forEachIndexed { _, dataStr ->
            val itemData = Objects.getSGlobalGson().fromJson(dataStr, JsonElement::class.java)?.asJsonObject
            if (itemData != null) {
                // A missing or JSON-null type is treated as 0, which takes one slot.
                val type = if (itemData.get("type") != null && !itemData.get("type").isJsonNull) {
                    itemData.get("type").asInt
                } else {
                    0
                }
                if (type == 29) {
                    val card = JsonObject()
                    card.addProperty("type", 35)
                    card.addProperty("region_scene_module", data.regionSceneModule)
                    val itemArray = JsonArray()
                    itemArray.add(itemData)
                    card.add("data", itemArray)
                    recommendList.add(FeedsItemData(
                        35,
                        35.toString(), card))
                } else {
                    itemDataList.add(itemData)
                    // 类型为31的卡片要占两个位置
                    if (type == 31) {
                        count += 2
                    } else {
                        count++
                    }
                    if (count >= 4) {
                        val card = JsonObject()
                        card.addProperty("type", 35)
                        card.addProperty("region_scene_module", data.regionSceneModule)
                        // 添加标题
                        if (first) {
                            card.addProperty("title", mTitle)
                            first = false
                        }
                        val array = JsonArray()
                        for (j in itemDataList.indices) {
                            array.add(itemDataList[j])
                        }
                        card.add("data", array)
                        val feedsItemData = FeedsItemData(35, 35.toString(), card)
                        recommendList.add(feedsItemData)
                        itemDataList.clear()
                        count = 0
                    }
                }
            }
        }
        // 处理itemList中不足四个卡片的数据
        if (itemDataList.size in 1..3) {
            // A short row of one to three items is emitted only if no full row was built in this
            // call or no more pages follow. Otherwise its items are stored as JSON strings in
            // extList to start the next page.
            if (first || !hasMore) {
                val card = JsonObject()
                card.addProperty("type", 35)
                card.addProperty("region_scene_module", data.regionSceneModule)
                card.addProperty("title", if (first) mTitle else null)
                val array = JsonArray()
                for (i in itemDataList.indices) {
                    array.add(itemDataList[i])
                }
                card.add("data", array)
                val feedsItemData = FeedsItemData(35, 35.toString(), card)
                recommendList.add(feedsItemData)
                itemDataList.clear()
            } else {
                for (i in itemDataList.indices) {
                    extList.add(Objects.toJsonString(itemDataList[i]))
                }
                itemDataList.clear()
            }
        }
        return recommendList
    }

    private val extList = mutableListOf<String>()

    class LoadRunnable : Runnable {
        override fun run() {
        }
    }
}
