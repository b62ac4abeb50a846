/*
 * Shows a paged grid of index cards for either a zone category or a course classification, with an
 * optional filter header at adapter position 0. Arguments are read into fields,
 * `applyLabelSelections` and `initSelectedLabels` turn them into a row-indexed selection map, and
 * `requestContent` builds request parameters from that map and the current `page`.
 * `FragmentResponseCallback` holds the fragment weakly and hands results to `onZoneResponse` or
 * `onLoadError`, which rebuild the adapter's model list. The shared state is `page`,
 * `isRequestPending`, `hasMoreData` and `selectedLabels`, used by scroll paging, D-pad key
 * interception and focus helpers. Every switch or reload path rewrites the arguments, re-derives
 * the selection and resets `page` before it requests again.
 */
package com.galrator.tv.yst.ui.index.v2

import android.os.Bundle
import android.text.TextUtils
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.DimenRes4
import app.core.FailListener
import app.core.IdRes5
import app.core.PlaySpmTracker
import app.core.StringResIds
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.widget.itembinder.bean.IIndexBaseModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.zone.IndexFilterData
import com.galrator.tv.yst.api.zone.IndexLabel
import com.galrator.tv.yst.api.zone.IndexLoadingData
import com.galrator.tv.yst.api.zone.Label
import com.galrator.tv.yst.api.zone.LoadStatus
import com.galrator.tv.yst.api.zone.ZoneIndexData
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.index.LoadingViewVH
import com.galrator.tv.yst.ui.index.classindex.ClassIndexActivity
import com.galrator.tv.yst.ui.index.v2.adapter.FilterHorizontalRvAdapter
import com.galrator.tv.yst.ui.index.v2.adapter.ZoneIndexRvAdapter
import com.galrator.tv.yst.ui.index.v2.holder.CardImageVH
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.BaseSideRecyclerViewFragment
import com.galrator.tv.yst.widget.IndexRightGridLayoutManger
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.util.res2Dimension
import java.lang.ref.WeakReference
import java.util.TreeMap

/**
 * Implements `FailListener` so that `onFail` can hand focus back to the hosting activity's
 * left-side area.
 */
class ZoneIndexFragment : BaseSideRecyclerViewFragment(), FailListener {

    /**
     * Set in `onViewCreated` and nulled in `onDestroyView`; `onZoneResponse`, `onLoadError` and
     * scroll paging check it, so results arriving after the view is gone change nothing.
     */
    private var zoneAdapter: ZoneIndexRvAdapter? = null
    internal val adapter: ZoneIndexRvAdapter? get() = zoneAdapter
    /**
     * Created in `onViewCreated` around a weak reference to this fragment and passed to every
     * enqueued call; `onDestroyView` clears it.
     */
    private var responseCallback: FragmentResponseCallback? = null
    /**
     * Filled with `Bundle.getInt`, so a bundle without "key_category" yields 0 rather than null.
     */
    private var categoryId: Int? = null

    /**
     * 当前的二级标签
     */
    private var customLabelId: String? = null
    //宫格样式id
    private var styleId: String? = null
    //多筛选参数值
    private var searchParams: String? = null

    /**
     * Filter rows in display order; a row's index in this list is the key used for it in
     * `selectedLabels`.
     */
    private var indexLabels: ArrayList<IndexLabel>? = null
    //加载锁
    private var isRequestPending = false
    /**
     * Built in `onViewCreated` with `columnCount` spans; its `mHeadCount` is re-set on every
     * switch or reload.
     */
    private var gridLayoutManager: IndexRightGridLayoutManger? = null
    internal val layoutManager: IndexRightGridLayoutManger? get() = gridLayoutManager

    /**
     * The in-flight request; `requestContent` cancels it before replacing it.
     */
    private var currentCall: BiliCall<GeneralResponse<ZoneIndexData>>? = null

    //选中标签
    private var selectedLabels: TreeMap<Int, Label> = TreeMap()
    /**
     * Page numbers start at 1. Page 1 replaces the adapter models with header plus results, while
     * a higher page appends to the existing models.
     */
    private var page: Int = 1
    /**
     * Becomes false once a page comes back with no results, which stops the scroll listener from
     * asking for more.
     */
    private var hasMoreData: Boolean = true
    //选中状态展示的文字
    private var sortTip: String = ""
        get() {
            field = ""
            for ((_, value) in selectedLabels) {
                if ("全部" == value.name) {
                    continue
                }
                field = field + value.name + "、"
            }
            // Drops the trailing separator left by the loop; an empty selection yields "".
            if (field.endsWith("、")) {
                return field.dropLast(1)
            }
            return field
        }

    /**
     * Filter row index pushed by the view model's `rowIndexLive`. It stays -1 until the first
     * update, and `focusItem` only targets the filter header once it is set.
     */
    private var selectedIndex: Int = -1
    /**
     * Used as the default "classification_id" request value when a type-2 filter label does not
     * override it.
     */
    private var classificationId: String = ""

    /**
     * 是否为课程二级
     */
    private var isClassIndex = false

    /**
     * Passed to the adapter constructor in `onViewCreated`; it is read from the arguments but not
     * otherwise used here.
     */
    private var fromButton:String = ""

    /**
     * 横向列表个数
     */
    internal var columnCount = 4

    /**
     * This field and the two below start empty and are filled only by `parseSearchParams`; an
     * empty value means `applyLabelSelections` leaves that filter row alone.
     */
    private var area = ""

    private var seasonStatus = ""

    private var producerId = ""

    /**
     * Besides asking `ZoneIndexActivity` to show or hide its layer, it refreshes the sort tip
     * whenever the layer is shown, so the tip matches the current selection.
     */
    private fun updateLayerVisibility(show: Boolean) {
        (activity as? ZoneIndexActivity)?.toggleLayerVisibility(show)
        if (show) {
            updateSortTip()
        }
    }

    /**
     * Sets every animator duration to zero and turns off change animations, so whole-list
     * `setData` swaps and appended pages do not animate.
     */
    private fun disableItemAnimations() {
        recyclerView?.itemAnimator?.apply {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
            (this as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    /**
     * Course request: page size is fixed at 30. "classification_id" starts from the field and is
     * then overridden by a type-2 label unless its keyword is "-1". Type-3 labels fill "cond" and
     * type-4 labels fill "sort_type". Filter labels count only when the header exists, and a later
     * row of the same type overwrites an earlier one. Example: page 2, classificationId "7", with
     * a type-2 label "12" and a type-4 label "hot", gives {pn=2, ps=30, classification_id=12,
     * sort_type=hot}.
     */
    private fun buildClassParams(): HashMap<String,String> {
        val params = HashMap<String,String>()
        params["pn"] =  page.toString()
        params["ps"] = "30"
        params["classification_id"] = classificationId
        if (hasFilterHeader()) {
            for ((_, label) in selectedLabels) {
                val value = label.keyword ?: ""
                when (label.type) {
                    2 -> if ("-1" != label.keyword){
                        params["classification_id"] = value
                    }
                    3 -> params["cond"] = value
                    4 -> params["sort_type"] = value
                }
            }
        }
        return params
    }

    /**
     * Zone request: "custom_label_id" is sent only when non-empty, and "access_key" only when an
     * activity is attached. Filter rows with an empty field or keyword are skipped. A row whose
     * field is "sort" becomes a top-level "sort" parameter, and every other row is added to the
     * "search_params" JSON under its field name. Example: rows area=2 and sort=1 give sort=1 and
     * search_params={"area":"2"}. If building throws, "search_params" is not set.
     */
    private fun buildZoneParams(): HashMap<String,String> {
        val params = HashMap<String,String>()
        params["pn"] =  page.toString()
        params["category"] = categoryId?.toString() ?: ""
        activity?.apply {
            val accessKey = BiliAccount.get(applicationContext)?.accessKey ?: ""
            params["access_key"] = accessKey
        }
        if (!TextUtils.isEmpty(customLabelId)) {
            params["custom_label_id"] = customLabelId ?: ""
        }
        if (hasFilterHeader()) {
            try {
                val jsonObject = JsonObject()
                for ((key, label) in selectedLabels) {
                    val field = indexLabels?.get(key)?.field
                    val fieldValue = indexLabels?.get(key)?.field
                    if (TextUtils.isEmpty(fieldValue) || TextUtils.isEmpty(label.keyword))
                        continue
                    if ("sort" == field) {
                        params["sort"] = label.keyword ?: ""
                    } else {
                        jsonObject.addProperty(indexLabels?.get(key)?.field ?: "", label.keyword ?: "")
                    }
                }
                params["search_params"] = jsonObject.toString()
            } catch (e:Exception) {}
        }
        return params
    }

    /**
     * Report payload for a played or focused card. "avid" is set for the UGC types, and "seasonid"
     * for OGV or any non-UGC card on a course index. "vider_type" is 1 to 5 by card type, and
     * serial cards also carry "palylist_id". The other keys come from `PlaySpmTracker`.
     */
    private fun buildReportParams(card:AutoPlayCard?) = HashMap<String,String>().apply {
        when {
            AutoPlayUtils.isUGC(card?.cardType) || AutoPlayUtils.isIntentUgc(card?.cardType) -> {
                this["avid"] = card?.cardId?.toString() ?: ""
            }
            AutoPlayUtils.isOGV(card?.cardType) || isClassIndex ->{
                this["seasonid"] = card?.cardId?.toString() ?: ""
            }
            else -> {

            }
        }
        val tracker = PlaySpmTracker
        this["category_id"] = tracker.categoryId
        this["model_type"] = tracker.getModelType()
        this["label_name"] = tracker.toJsonString()
        this["spmid"] = "ott-platform.ott-index.0.0"
        this["from_spmid"] = tracker.fromSpmid
        when{
            AutoPlayUtils.isUGC(card?.cardType) -> {
                this["vider_type"] = "1"
            }
            AutoPlayUtils.isOGV(card?.cardType) -> {
                this["vider_type"] = "2"
            }
            AutoPlayUtils.isSerial(card?.cardType) -> {
                this["palylist_id"] = card?.cardId?.toString() ?: ""
                this["vider_type"] = "3"
            }
            AutoPlayUtils.isClass(card?.cardType) -> {
                this["vider_type"] = "4"
            }
            AutoPlayUtils.isLive(card?.cardType) -> {
                this["vider_type"] = "5"
            }
            else -> {

            }
        }
        // For a zone, "screening-condition" is JSON of category_id, label_id ("all" when there is
        // no custom label) and the filter values from `addFilterProperties`. For a course, it is
        // the full course request map, including pn and ps, serialized by Gson.
        try {
            if (!isClassIndex) {
                val jsonObject = JsonObject()
                jsonObject.addProperty("category_id", categoryId?.toString() ?: "")
                jsonObject.addProperty("label_id", customLabelId ?: "all")
                addFilterProperties(jsonObject)
                val screeningCondition = jsonObject.toString()
                this["screening-condition"] = screeningCondition
            } else {
                val screeningCondition = Gson().toJson(buildClassParams())
                this["screening-condition"] = screeningCondition
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //焦点id
    private fun takePendingFocusId(): String {
        val activity = activity ?: return ""
        val id = ZoneIndexViewModel.forActivity(activity).copyRightState.value
        // 清除已取出的值
        ZoneIndexViewModel.forActivity(activity).emitCopyRight("")
        return id
    }

    /**
     * 添加筛选参数
     */
    private fun addFilterProperties(jsonObject: JsonObject) {
        if (hasFilterHeader()) {
            for ((key, label) in selectedLabels) {
                val field = indexLabels?.get(key)?.field
                val fieldValue = indexLabels?.get(key)?.field
                if (TextUtils.isEmpty(fieldValue) || TextUtils.isEmpty(label.keyword))
                    continue
                if (label.sort == 1) {
                    jsonObject.addProperty("sort", label.keyword ?: "")
                } else {
                    jsonObject.addProperty(indexLabels?.get(key)?.field ?: "", label?.keyword ?: "")
                }
            }
        }
    }

    /**
     * Result handler, reached only through `FragmentResponseCallback.onSuccess`. Refresh and the
     * pending flag are cleared before any branch, so a toast-only return still allows the next
     * request. When data is null, `page` is left as it was requested.
     */
    private fun onZoneResponse(response: GeneralResponse<ZoneIndexData>?) {
        if (zoneAdapter == null) return
        setRefreshComplete()
        isRequestPending = false
        if (response?.data == null) {
            TvToastHelper.showToastShort(context, StringResIds.loading_error)
            return
        }
        // 首次加载成功后显示搜索框
        if (page == 1) {
            recyclerView?.post {
                (activity as? ZoneIndexActivity)?.toggleSearchVisibility(true)
                (activity as? ClassIndexActivity)?.toggleSearchVisibility(true)
            }
        }
        val data = response.data

        //有可能无数据
        if (data?.result.isNullOrEmpty() && page == 1) {
            val models = ArrayList<IIndexBaseModel>()
            //需要判断是否有二级标签,如果没有的话走默认逻辑
            if (hasFilterHeader()) {
                models.add(IndexFilterData(indexLabels))
            }
            models.add(IndexLoadingData(LoadStatus.Empty))
            zoneAdapter?.setData(models, true)

            //如果为空需要展示Toast
            TvToastHelper.showToastShort(context, StringResIds.index_nothing)
            return
        }
        //确定是否还有更多的数据可以加载
        hasMoreData = !(data?.result.isNullOrEmpty())

        if (data?.result.isNullOrEmpty()) {
            return
        }
        //将结果数据添加到集合中来
        data?.result?.also { list ->
            //有可能是第一页数据，也可能是第N页数据,如果是第一页需要展示分类即筛选参数集合
            if (page == 1) {
                val models = ArrayList<IIndexBaseModel>()
                if (hasFilterHeader()) {
                    models.add(IndexFilterData(indexLabels))
                }
                models.addAll(list)
                if (view?.hasFocus() == true) {
                    zoneAdapter?.setData(models, true)
                } else {
                    zoneAdapter?.setData(models, false)
                }

                // Jumps back to the top because the list was replaced, for example after a filter
                // change.
                recyclerView?.scrollToPosition(0)
            } else {
                // A later page copies the adapter's current models and appends the new results,
                // then sets the whole list again.
                zoneAdapter?.also { adapter ->
                    val models = ArrayList<IIndexBaseModel>()
                    models.addAll(adapter.models)
                    models.addAll(list)
                    zoneAdapter?.setData(models, true)
                }
            }
        }
    }

    /**
     * Network or server failure. A failed first page shows the header plus an Error placeholder. A
     * failed later page steps `page` back, so the next scroll-triggered increment retries the same
     * page; for example, a failure on page 3 sets it to 2, and the next trigger requests 3 again.
     */
    private fun onLoadError() {
        TvToastHelper.showToastShort(activity, StringResIds.loading_error)
        setRefreshComplete()
        isRequestPending = false
        if (zoneAdapter == null) return
        if (page == 1) {
            val models = ArrayList<IIndexBaseModel>()
            //需要判断是否有二级标签,如果没有的话走默认逻辑
            if (hasFilterHeader()) {
                models.add(IndexFilterData(indexLabels))
            }
            models.add(IndexLoadingData(LoadStatus.Error))
            zoneAdapter?.setData(models, true)
            recyclerView?.scrollToPosition(0)
        } else {
            page -= 1
        }
    }

    /**
     * Copies every known argument into fields. `parseSearchParams` runs right after
     * "bundle_search_params" is read, so a "style_id" inside that JSON replaces the separate
     * "bundle_style_id" value. Missing keys fall back to Bundle defaults: 0, null, false or "".
     */
    private fun readArguments() {
        arguments?.also {
            indexLabels = it.getParcelableArrayList("key_index_data")
            categoryId = it.getInt("key_category")
            customLabelId = it.getString("key_custom_label")
            styleId = it.getString("bundle_style_id")
            searchParams = it.getString("bundle_search_params")
            parseSearchParams()
            isClassIndex = it.getBoolean("bundle_is_class", false)
            classificationId = it.getString("bundle_classification_id", "")
            fromButton = it.getString("bundle_from_button","")
        }
    }

    /**
     * Rebuilds `selectedLabels` from each row's `selectedPosition`. A row whose position is
     * outside its values list is left out of the map, and nothing is rebuilt without a header. The
     * tip is refreshed in every case, so callers must set positions first.
     */
    private fun initSelectedLabels() {
        // 类型, 筛选签
        //需要判断是否有二级标签,如果没有的话走默认逻辑
        if (hasFilterHeader()) {
            indexLabels?.also { list ->
                if (list.size > 0) {
                    selectedLabels.clear()
                    for ((index, label) in list.withIndex()) {
                        label.values?.also {
                            if (!it.isNullOrEmpty() && it.size > label.selectedPosition) {
                                selectedLabels[index] = it[label.selectedPosition]
                            }
                        }
                    }
                }
            }
        }

        //更新标签信息
        updateSortTip()
    }

    /**
     * All observers use the activity as lifecycle owner. Played cards report an exposure, focused
     * cards report a click (both with `buildReportParams`), and row-index updates feed
     * `selectedIndex`, with null mapped to 0.
     */
    private fun observeViewModel() {
        activity?.let {
            val viewModel = ZoneIndexViewModel.forActivity(it)
            viewModel.playCardLive.observe(it) { card ->
                val params = buildReportParams(card)
                NeuronReportHelper.reportExposure("ott-platform.ott-index.content-card.content.show",
                    params
                )
            }
            viewModel.focusCardLive.observe(it) { card ->
                val params = buildReportParams(card)
                NeuronReportHelper.reportClick("ott-platform.ott-index.content-card.content.click",
                    params)
            }

            viewModel.rowIndexLive.observe(it) { index ->
                selectedIndex = index ?: 0
            }

        }
    }

    /**
     * Moves `selectedPosition` of the first row whose field matches to the value whose keyword
     * equals the preset. If several values match, the last one wins; if none matches, position 0
     * is used. The style_id row is always reset this way, even when `styleId` is null, while the
     * other three rows change only when their preset is non-empty. This must run before
     * `initSelectedLabels`, which reads the positions.
     */
    private fun applyLabelSelections() {
        indexLabels?.filter {
            "style_id" == it.field
        }?.firstOrNull()?.let { label ->
            var selected = 0
            label.values?.forEachIndexed { index, value ->
                if (styleId != null && styleId == value.keyword) {
                    selected = index
                }
            }
            label.selectedPosition = selected
        }
        if (seasonStatus.isNotEmpty()) {
            indexLabels?.filter {
                "season_status" == it.field
            }?.firstOrNull()?.let { label ->
                var selected = 0
                label.values?.forEachIndexed { index, value ->
                    if (seasonStatus == value.keyword) {
                        selected = index
                    }
                }
                label.selectedPosition = selected
            }
        }
        if (area.isNotEmpty()) {
            indexLabels?.filter {
                "area" == it.field
            }?.firstOrNull()?.let { label ->
                var selected = 0
                label.values?.forEachIndexed { index, value ->
                    if (area == value.keyword) {
                        selected = index
                    }
                }
                label.selectedPosition = selected
            }
        }
        if (producerId.isNotEmpty()) {
            indexLabels?.filter {
                "producer_id" == it.field
            }?.firstOrNull()?.let { label ->
                var selected = 0
                label.values?.forEachIndexed { index, value ->
                    if (producerId == value.keyword) {
                        selected = index
                    }
                }
                label.selectedPosition = selected
            }
        }
    }

    /**
     * True only when the adapter holds exactly one item and position 0 is currently bound as a
     * `LoadingViewVH`; an item that is not laid out counts as not loading.
     */
    private fun isShowingLoadingPlaceholder(): Boolean {
        if ((zoneAdapter?.itemCount ?: 0) != 1) {
            return false
        }

        val holder = recyclerView?.findViewHolderForAdapterPosition(0)
        return holder is LoadingViewVH
    }

    /**
     * Marks a request pending and cancels the previous call before building the new one from the
     * current page and selection, so `page` and `selectedLabels` must already be updated. The
     * course or zone endpoint is chosen by `isClassIndex`.
     */
    fun requestContent() {
        isRequestPending = true
        try {
            currentCall?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        currentCall = if (isClassIndex) {
            ServiceGenerator.createService(YstSecondaryApiService::class.java)
                .getClassIndexContent(buildClassParams())
        } else {
            ServiceGenerator.createService(YstSecondaryApiService::class.java)
                .getZoneIndexPgc(buildZoneParams())
        }
        currentCall?.enqueue(responseCallback)
    }

    /**
     * Reads only primitive values for the four known keys from the JSON text. Missing keys,
     * non-primitive values and unparsable text leave the fields unchanged. Example:
     * {"area":"3","style_id":"1"} sets area to "3" and styleId to "1".
     */
    private fun parseSearchParams() {
        val param = searchParams
        if (param.isNullOrEmpty()) {
            return
        }
        try {
            val json = JsonParser.parseString(param).asJsonObject
            json.get("style_id")?.also {
                if (it.isJsonPrimitive) {
                    styleId = it.asString
                }
            }
            json.get("area")?.also {
                if (it.isJsonPrimitive) {
                    area = it.asString
                }
            }
            json.get("producer_id")?.also {
                if (it.isJsonPrimitive) {
                    producerId = it.asString
                }
            }
            json.get("season_status")?.also {
                if (it.isJsonPrimitive) {
                    seasonStatus = it.asString
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Forwards to whichever of the two host activity types is attached; any other host is ignored.
     */
    private fun requestFakeFocus() {
        activity?.also {
            if (it is ZoneIndexActivity) {
                it.requestFakeFocus()
            } else if (it is ClassIndexActivity) {
                it.requestFakeFocus()
            }
        }
    }

    /**
     * 重置焦点位置
     */
    fun resetFocusPosition() {
        page = 1
        updateLayerVisibility(false)
        (activity as? ZoneIndexActivity)?.resetFocusPosition()
        (activity as? ClassIndexActivity)?.resetFocusPosition()
    }


    /**
     * Only `ZoneIndexActivity` shows the tip; reading `sortTip` rebuilds the text from
     * `selectedLabels`.
     */
    fun updateSortTip() {
        val tip = sortTip
        (activity as? ZoneIndexActivity)?.setSortTip(tip)

    }

    /**
     * A negative position falls back to item 0. The scroll delta is the view's on-screen vertical
     * center minus half the list height. Example: top 900, height 200, list height 1000 gives 900
     * + 100 - 500 = 400 pixels down.
     */
    private fun focusAndCenterItem(recyclerView: RecyclerView, position: Int) {
        val layoutManager = recyclerView.layoutManager!!
        val view: View? = if (position < 0) {
            layoutManager.findViewByPosition(0)
        } else {
            layoutManager.findViewByPosition(position)
        }
        view?.requestFocus()
        if (view != null) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            recyclerView.smoothScrollBy(0, location[1] + view.height / 2 - recyclerView.height / 2)
        }
    }

    /**
     * The 100 ms delay lets the smooth scroll lay out the target before `findViewByPosition` looks
     * it up; a view that is still missing then gets no focus.
     */
    fun scrollToPositionAndFocus(recyclerView: RecyclerView?, position: Int) {
        if (recyclerView == null) return
        recyclerView.smoothScrollToPosition(position)
        recyclerView.postDelayed({ focusAndCenterItem(recyclerView, position) }, 100)
    }

    /**
     * If the result container holds focus, `show` is passed straight to the activity. Otherwise
     * this only ever hides the search box. With a header it hides once the first visible position
     * is 1 or more, or the header's top is above px_140. Without a header it hides once the first
     * row (`columnCount` items) has scrolled out, or item 0's top is above px_140.
     */
    fun updateSearchVisibility(show: Boolean) {
        val container: FrameLayout? = when (activity) {
            is ZoneIndexActivity -> (activity as ZoneIndexActivity).mZoneResultContainer
            is ClassIndexActivity -> (activity as ClassIndexActivity).getFilterContainer()
            else -> null
        }
        if (container == null) {
            return
        }
        if (container.hasFocus()) {
            (activity as? ZoneIndexActivity)?.toggleSearchVisibility(show)
            (activity as? ClassIndexActivity)?.toggleSearchVisibility(show)
        } else {
            if (hasFilterHeader()) {
                val firstIndex = gridLayoutManager?.findFirstVisibleItemPosition()?: return
                if (firstIndex >= 1) {
                    (activity as? ZoneIndexActivity)?.toggleSearchVisibility(false)
                    (activity as? ClassIndexActivity)?.toggleSearchVisibility(false)
                } else {
                    val holder = recyclerView?.findViewHolderForLayoutPosition(0)
                    holder?.itemView?.apply {
                        if (top < resources.getDimensionPixelSize(DimenRes4.px_140)) {
                            (activity as? ZoneIndexActivity)?.toggleSearchVisibility(false)
                            (activity as? ClassIndexActivity)?.toggleSearchVisibility(false)
                        }
                    }
                }
            } else {
                val firstIndex = gridLayoutManager?.findFirstVisibleItemPosition() ?: 0
                if (firstIndex >= columnCount) {
                    (activity as? ZoneIndexActivity)?.toggleSearchVisibility(false)
                    (activity as? ClassIndexActivity)?.toggleSearchVisibility(false)
                } else {
                    val holder = recyclerView?.findViewHolderForLayoutPosition(0)
                    holder?.itemView?.apply {
                        if (top < resources.getDimensionPixelSize(DimenRes4.px_140)) {
                            (activity as? ZoneIndexActivity)?.toggleSearchVisibility(false)
                            (activity as? ClassIndexActivity)?.toggleSearchVisibility(false)
                        }
                    }
                }
            }

        }

    }

    /**
     * 准备加载完成后焦点请求
     */
    fun focusItem(itemId: Int): Boolean {
        val itemCount = zoneAdapter?.itemCount ?: 0
        val isLoading = isShowingLoadingPlaceholder()
        if (isLoading) {
            return true
        }
        //有筛选头部且记录了选中行时，聚焦到筛选项
        return if (itemId == 0 && hasFilterHeader() && selectedIndex != -1) {
            val recyclerView = recyclerView?.findViewHolderForAdapterPosition(0)?.itemView as? LinearLayout
            val filterRv = recyclerView?.findViewById<TvRecyclerView>(IdRes5.filter_rv)
            val item = filterRv?.findViewHolderForAdapterPosition(selectedIndex)?.itemView
            // The filter row keeps its selected column in the view tag `IdRes5.selected`; a
            // missing tag means column 0.
            val index = (item?.getTag(IdRes5.selected)?.toString()?.toInt()?.plus(0) ?: 0)
            ZoneIndexUtil.requestViewAndScrollByPosition(item as? RecyclerView, index)
        } else if (itemId < itemCount) {
            val firstIndex = gridLayoutManager?.findFirstVisibleItemPosition() ?: 0
            val lastIndex = gridLayoutManager?.findLastVisibleItemPosition() ?: 0
            if (firstIndex <= itemId && itemId <= lastIndex) {
                val item = recyclerView?.findViewHolderForAdapterPosition(itemId)?.itemView
                val result = item?.requestFocus() ?: false
                recyclerView?.smoothScrollToPosition(itemId)
                result
            } else {
                val itemView = recyclerView?.findViewHolderForAdapterPosition(
                    if (hasFilterHeader()) 1 else 0
                )?.itemView
                itemView?.requestFocus() ?: false
            }
        } else {
            if (hasFilterHeader()) {
                val result =
                    recyclerView?.findViewHolderForAdapterPosition(1)?.itemView?.requestFocus()
                        ?: false
                result
            } else {
                val result =
                    recyclerView?.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
                        ?: false
                result
            }
        }

    }

    /**
     * 处理向上按键
     */
    fun handleUpKey(): Boolean {
        val focused = gridLayoutManager?.focusedChild ?: return false
        val childPosition = recyclerView?.getChildAdapterPosition(focused)
        return when {
            hasFilterHeader() && childPosition == 0 -> {
                true
            }
            hasFilterHeader() && childPosition == 1 && (recyclerView?.findViewHolderForAdapterPosition(1) is CardImageVH) -> {
                true
            }
            hasFilterHeader() ->{
                gridLayoutManager?.scrollToPositionWithOffset(0,0)
                if ((zoneAdapter?.itemCount?:0) > 1) {
                    updateLayerVisibility(false)
                    updateSearchVisibility(true)
                    val holder = recyclerView?.findViewHolderForAdapterPosition(1)
                    val item = holder?.itemView
                    if (item != null) {
                        item.requestFocus()
                    } else {
                        HandlerThreads.getHandler(0).postDelayed({
                            recyclerView?.findViewHolderForAdapterPosition(1)?.itemView?.requestFocus()
                        },400)
                        requestFakeFocus()
                    }
                } else if ((zoneAdapter?.itemCount ?: 0) > 0) {
                    val holder = recyclerView?.findViewHolderForAdapterPosition(0)
                    val item = holder?.itemView
                    item?.requestFocus()
                }
                false
            }

            childPosition == -1 -> {
                false
            }
            childPosition == 0 -> {
                true
            }
            else -> {
                gridLayoutManager?.scrollToPositionWithOffset(0,0)
                if ((zoneAdapter?.itemCount?:0) > 0) {
                    updateSearchVisibility(true)
                    val holder = recyclerView?.findViewHolderForAdapterPosition(0)
                    val item = holder?.itemView
                    if (recyclerView == null || holder == null || item == null){
                        HandlerThreads.getHandler(0).postDelayed({
                            recyclerView?.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
                        },400)
                        requestFakeFocus()
                    }else {
                        item.requestFocus()
                    }
                    // Visibility is checked again 200 ms later because the jump to offset 0 may
                    // not be laid out yet when the first check runs.
                    recyclerView?.postDelayed({
                        updateSearchVisibility(true)
                    },200)
                }
                false
            }
        }
    }
    
    /**
     * 到底部边界时抖动
     */
    fun shakeAtBottomEdge(focus: View) {
        val focused = gridLayoutManager?.focusedChild ?: return
        val childPosition = recyclerView?.getChildAdapterPosition(focused)
        if (childPosition != null && childPosition == 0){
            return
        }
        val focusNext = FocusFinder.getInstance().findNextFocus(focus.parent as? RecyclerView, focus, View.FOCUS_DOWN)
        if (focusNext == null){
            ViewShakable.get().shake(focus, true)
        }
    }

    /**
     * 到右边界时抖动
     */
    fun shakeAtTopEdge(focus: View) {
        val focused = gridLayoutManager?.focusedChild ?: return
        val childPosition = recyclerView?.getChildAdapterPosition(focused)
        val lastIndex = (zoneAdapter?.itemCount ?: 0) - 1
        when {
            childPosition == 0 -> {
                val focusNext = FocusFinder.getInstance().findNextFocus(focus.parent as? RecyclerView, focus, View.FOCUS_RIGHT)
                if (focusNext == null){
                    ViewShakable.get().shake(focus, false)
                }
            }

            hasFilterHeader() && (childPosition == lastIndex || (childPosition?.rem(columnCount) ?: -1) == 0)-> {
                ViewShakable.get().shake(focus, false)
            }

            // Without a header, a remainder of columnCount - 1 marks the last column.
            !hasFilterHeader() && (childPosition == lastIndex || (childPosition?.rem(columnCount) ?: -1) == columnCount - 1) -> {
                ViewShakable.get().shake(focus, false)
            }
        }
    }

    /**
     * 判断加载中和加载网络错误
     */
    fun isLoading() = isRequestPending || recyclerView?.isComputingLayout == true || recyclerView?.hasPendingAdapterUpdates() == true

    /**
     * Unlike `isLoading`, this ignores layout and pending adapter updates and reports only the
     * network flag.
     */
    fun isRequesting() = isRequestPending

    /**
     * Without a header, the empty state means the grid holds only one item, bound as a
     * `LoadingViewVH`.
     */
    fun isEmptyState() =
        if (hasFilterHeader()) {
            indexLabels.isNullOrEmpty()
        } else {
            zoneAdapter?.itemCount == 1 && (recyclerView?.findViewHolderForAdapterPosition(0) is LoadingViewVH)
        }

    /**
     * Ignored once state is saved. Otherwise it resets all row positions to 0, writes the course
     * keys into the existing arguments (other keys stay), and re-derives the state. The order
     * matters: `readArguments` before `initSelectedLabels` before setting the head count, then
     * `page` is reset, the list scrolls to the top, and the first course page is requested.
     */
    fun switchToClassIndex(
        labels: List<IndexLabel>,
        classificationId: String
    ) {
        if (isStateSaved) {
            return
        }
        // 重置选中位置
        for (label in labels) {
            label.oldSelectedPosition = 0
            label.selectedPosition = 0
        }
        arguments?.apply {
            putParcelableArrayList("key_index_data", ArrayList(labels))
            putBoolean("bundle_is_class", true)
            putString("bundle_classification_id", classificationId)
        }
        isClassIndex = true
        page = 1
        zoneAdapter?.requestFilterRebind()
        readArguments()
        initSelectedLabels()
        gridLayoutManager?.mHeadCount = if (hasFilterHeader()) 1 else 0
        resetFocusPosition()
        recyclerView?.scrollToPosition(0)
        setRefreshing()
        requestContent()
    }

    /**
     * Rewrites only the category and custom label in the arguments and re-reads those two. Filter
     * rows, `isClassIndex` and `selectedLabels` keep their current values. A non-empty label makes
     * `hasFilterHeader` false, so the head count becomes 0; `resetFocusPosition` resets `page` to
     * 1 before the request.
     */
    fun switchToZoneIndex(
        labelId: String,
        categoryId: Int,
    ) {
        arguments?.apply {
            putInt("key_category", categoryId)
            putString("key_custom_label", labelId)
        }
        arguments?.also {
            this.categoryId = it.getInt("key_category")
            customLabelId = it.getString("key_custom_label")
        }
        gridLayoutManager?.mHeadCount = if (hasFilterHeader()) 1 else 0
        resetFocusPosition()
        recyclerView?.scrollToPosition(0)
        setRefreshing()
        requestContent()
    }

    /**
     * Replaces the whole arguments bundle, so `readArguments` finds no style, class,
     * classification or button keys and falls back to defaults, which makes `isClassIndex` false.
     * The `selectedPosition` values already inside the passed labels are kept, because
     * `applyLabelSelections` is not called.
     */
    fun reloadWithData(labels: List<IndexLabel>, categoryId: Int, customLabelId: String?) {
        if (isStateSaved) {
            return
        }
        arguments = Bundle().apply {
            putParcelableArrayList("key_index_data", ArrayList(labels))
            putInt("key_category", categoryId)
            putString("key_custom_label",customLabelId)
        }
        this.page = 1
        zoneAdapter?.requestFilterRebind()
        (activity as? ZoneIndexActivity)?.resetOriginalId()
        readArguments()
        initSelectedLabels()
        gridLayoutManager?.mHeadCount = if (hasFilterHeader()) 1 else 0
        updateLayerVisibility(false)
        setRefreshing()
        requestContent()
    }

    /**
     * Re-requests the current page after the base reload, without resetting `page` or the
     * selection.
     */
    override fun reload() {
        super.reload()
        requestContent()
    }

    /**
     * 恢复布局，滚动到顶部
     */
    fun recoveryLayout() {
        if (activityDie()) {
            return
        }
        (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0,0)
    }

    /**
     * 上报筛选项点击
     */
    fun reportFilterClick(select: Label, rowTitle: String) {
        try {
            val condition = if (isClassIndex) {
                val params = buildClassParams()
                params.remove("pn")
                params.remove("ps")
                Gson().toJson(params)
            } else {
                val params = buildZoneParams()
                params.remove("pn")
                params.remove("category")
                params.remove("access_key")
                params.remove("custom_label_id")
                Gson().toJson(params)
            }
            if (select.currentRowIndex > 0) {
                PlaySpmTracker.recordClick(1, rowTitle, select.name ?: "")
            } else {
                PlaySpmTracker.recordClick(1, "首行类型", rowTitle)
            }
            NeuronReportHelper.reportClick(
                "ott-platform.ott-index.screening-condition.all.click",
                mutableMapOf(
                    "screening-condition" to (condition ?: ""),
                    "category_id" to categoryId.toString(),
                    "model_type" to "1",
                    "label_name" to (select.name ?: ""),
                    "spmid" to "ott-platform.ott-index.0.0",
                    "from_spmid" to PlaySpmTracker.fromSpmid
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the label from the arguments rather than the field, so a missing key and an empty
     * value both give "".
     */
    private fun currentCustomLabel(): String {
        return arguments?.getString("key_custom_label") ?: ""
    }

    /**
     * A header exists only when no custom label is set and there is at least one filter row; most
     * of the paging, focus and key logic branches on this.
     */
    fun hasFilterHeader(): Boolean {
        return ("" == currentCustomLabel()) && !indexLabels.isNullOrEmpty()
    }

    /**
     * 获取position的位置
     */
    fun getPositionOf(child: View?): Int = child?.let { recyclerView?.findContainingViewHolder(it)?.bindingAdapterPosition } ?: 0

    /**
     * Replaces the selection for the label's row only; the caller must request again to apply it.
     */
    fun selectLabel(label: Label) {
        selectedLabels[label.currentRowIndex] = label
    }

    /**
     * Focus is allowed only while visible and once the adapter exists and has at least one model.
     */
    override fun isAllowFragmentRequestFocus(): Boolean {
        return isVisible && zoneAdapter != null && (zoneAdapter?.itemCount ?: 0) > 0
    }

    /**
     * Clears the adapter and callback first, so callbacks that arrive later find a null adapter
     * and return, then removes the scroll listeners before the base teardown.
     */
    override fun onDestroyView() {
        zoneAdapter = null
        responseCallback = null
        (recyclerView as? TvRecyclerView)?.removeFrescoScrollListener()
        recyclerView?.clearOnScrollListeners()
        super.onDestroyView()
    }

    /**
     * `ZoneIndexActivity` moves focus left from its current focus if there is one;
     * `ClassIndexActivity` requests its left focus directly.
     */
    override fun onFail() {
        activity?.also {
            if (it is ZoneIndexActivity) {
                val focus = it.currentFocus
                if (focus != null) {
                    it.handleLeftKey(focus, null)
                }
            }
            if (it is ClassIndexActivity) {
                it.requestLeftFocus()
            }
        }
    }

    /**
     * Setup order matters. Arguments are read before the padding and column count, which depend on
     * `categoryId`. Preset selections are applied before the selection map is built. `columnCount`
     * is fixed before the layout manager and span lookup use it. The pending focus id is consumed
     * when the adapter is created. The first page is requested last.
     */
    override fun onViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        super.onViewCreated(recyclerView, savedInstanceState)
        this.recyclerView = if (recyclerView is TvRecyclerView) recyclerView else null
        readArguments()
        this.recyclerView?.apply {
            val categoryId = categoryId
            // Left padding px_60 is used only for category -2; the right padding px_81 always
            // applies.
            setPadding(
                if (categoryId != null && categoryId == -2) res2Dimension(DimenRes4.px_60) else 0,
                0,
                resources.getDimensionPixelSize(DimenRes4.px_81),
                0
            )
            clipChildren = false
        }
        applyLabelSelections()
        initSelectedLabels()
        observeViewModel()
        val categoryId = categoryId
        // Category -2 uses 5 columns and every other category uses 4.
        columnCount = if (categoryId != null && categoryId == -2) 5 else 4
        responseCallback = FragmentResponseCallback(WeakReference(this))
        val gridLayoutManager = IndexRightGridLayoutManger(activity, columnCount)
        this.gridLayoutManager = gridLayoutManager
        // Here the head count follows the custom label alone; the switch and reload methods set it
        // from `hasFilterHeader`, which also needs filter rows.
        if ("" == currentCustomLabel()) {
            gridLayoutManager.mHeadCount = 1
        } else {
            gridLayoutManager.mHeadCount = 0
        }

        disableItemAnimations()
        gridLayoutManager.spanSizeLookup = ZoneSpanSizeLookup(gridLayoutManager, this)
        zoneAdapter = ZoneIndexRvAdapter(ZoneSelectListener(recyclerView,this), WeakReference(this), gridLayoutManager, fromButton, takePendingFocusId())
        (this.recyclerView as? TvRecyclerView)?.enableFrescoScrollListener()
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(ZoneItemDecoration(recyclerView, this))
        (recyclerView as TvRecyclerView).apply {
            // Returns 1, 2 or 3 to `TvRecyclerView`. The cases below decide which code applies to
            // each key.
            setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
                override fun onIntercept(
                    event: KeyEvent,
                    recyclerView: TvRecyclerView,
                    focused: View
                ): Int {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            when {
                                // On the filter header, DOWN is intercepted only from the last
                                // filter row. If the grid holds just the header and a
                                // `ZoneLoadingViewVH`, the row shakes. Otherwise the filter row's
                                // focus is reset and focus moves to the first card at position 1.
                                // From any other filter row the method returns 2.
                                focused.id == IdRes5.ll_filter -> {
                                    val findFocus = focused.findFocus()
                                    if (recyclerView.layoutManager == null) {
                                        return 1
                                    }
                                    val filterRv = focused.findViewById<TvRecyclerView>(IdRes5.filter_rv)
                                    val position = if (findFocus != null) filterRv.findContainingViewHolder(findFocus)?.bindingAdapterPosition else null
                                    val lastIndex = filterRv.layoutManager!!.itemCount - 1
                                    if (findFocus != null && position == lastIndex) {
                                        if (recyclerView.layoutManager != null && recyclerView.layoutManager!!.itemCount == 2 && (recyclerView.findViewHolderForAdapterPosition(1) is ZoneLoadingViewVH)) {
                                            ViewShakable.get().shake(findFocus, true)
                                            return 1
                                        }
                                        val filterAdapter = (findFocus.parent as? RecyclerView)?.adapter as? FilterHorizontalRvAdapter
                                        filterAdapter?.resetFocus()
                                        if (recyclerView.layoutManager != null && recyclerView.layoutManager!!.itemCount > 1) {
                                            scrollToPositionAndFocus(recyclerView, 1)
                                        }
                                        return 1
                                    }
                                    return 2
                                }
                                else -> {
                                    // From a card, when `FocusFinder` finds nothing below, the
                                    // card shakes. Unless a request is pending, the card is then
                                    // centered and the card one row down gets focus if it exists.
                                    // Example: 4 columns, focused at 9, and 14 items: position 13
                                    // is focused.
                                    val nextFocus = FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_DOWN)
                                    if (nextFocus == null) {
                                        ViewShakable.get().shake(focused, true)
                                        if (!isRequestPending) {
                                            val location = IntArray(2)
                                            focused.getLocationOnScreen(location)
                                            recyclerView.scrollBy(0, location[1] + focused.height / 2 - recyclerView.height / 2)
                                            val position = recyclerView.getChildLayoutPosition(focused) + columnCount
                                            val adapter = this@ZoneIndexFragment.recyclerView?.adapter?.itemCount ?: 0
                                            if (position < adapter) {
                                                recyclerView.findViewHolderForAdapterPosition(recyclerView.getChildLayoutPosition(focused) + columnCount)?.itemView?.requestFocus()
                                            }
                                        }
                                    } else {
                                        nextFocus.requestFocus()
                                        val location = IntArray(2)
                                        nextFocus.getLocationOnScreen(location)
                                        recyclerView.smoothScrollBy(0, location[1] + nextFocus.height / 2 - recyclerView.height / 2)
                                    }
                                    return 1
                                }
                            }
                        }
                        // UP from the header returns 2. From the first row of cards with a header,
                        // the list scrolls to the top and the last fully visible filter row's
                        // selected column takes focus; the result is 1 if that succeeds and 3 if
                        // not.
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            if (focused.id == IdRes5.ll_filter) {
                                return 2
                            }
                            val childPosition = recyclerView.getChildLayoutPosition(focused)
                            if (childPosition < columnCount && hasFilterHeader()) {
                                recyclerView.smoothScrollToPosition(0)
                                val position = ViewUtils.findLastCompletelyVisible(recyclerView.findViewById<TvRecyclerView>(IdRes5.filter_rv))
                                if (position is TvRecyclerView) {
                                    val index = (position.getTag(IdRes5.selected)?.toString()?.toInt()?.plus(0) ?: 0)

                                    return if (ViewUtils.requestViewAndScrollByPosition(
                                            position,
                                            index
                                        )
                                    ) 1 else 3
                                }
                            } else if (childPosition < columnCount && !hasFilterHeader()) {
                                // Without a header, the first row moves focus to the search bar,
                                // unless child lock is on or the account mode is 5, in which case
                                // the card shakes.
                                if (!ChildModeManager.isChildLock() && HomeModeStorage.getInstance().currentAccountMode != 5) {
                                    (activity as? ZoneIndexActivity)?.requestSearchBarFocus(focused)
                                    (activity as? ClassIndexActivity)?.requestSearchBarFocus(focused)
                                    return 3
                                }else {
                                    ViewShakable.get().shake(focused, true)
                                    return 1
                                }
                            }
                            // The scroll puts the new focus's center at the list's middle: -(h/2 -
                            // (top + height/2)). Example: list 1000, top 100, height 200 gives
                            // -(500 - 200) = -300, an upward scroll.
                            val nextFocus = FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_UP)
                            nextFocus?.apply {
                                nextFocus.requestFocus()
                                val location = IntArray(2)
                                nextFocus.getLocationOnScreen(location)
                                recyclerView.smoothScrollBy(
                                    0,
                                    -(recyclerView.height / 2 - (location[1] + nextFocus.height - nextFocus.height / 2))
                                )
                            }
                            return if (nextFocus != null) 1 else 3
                        }
                        // BACK is always consumed here with 1.
                        KeyEvent.KEYCODE_BACK -> {
                            return 1
                        }
                    }
                    // All other keys, and cases not returned above, give 3.
                    return 3
                }
            })
        }?.apply {
            //禁用水平方向touch事件
            (recyclerView as? TvRecyclerView)?.disableHorizontalTouch = true
        }?.setAdapter(zoneAdapter)
        // When scrolling comes to rest with a header, the layer shows only while the focused
        // item's layout position is 5 or more. The paging check below runs on every scroll-state
        // change.
        recyclerView.addOnScrollListener(object:RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (hasFilterHeader()) {
                        rv.findFocus()?.let {
                            updateLayerVisibility((rv.findContainingViewHolder(it)?.layoutPosition
                                ?: 0) >= 5)
                        } ?: kotlin.run {
                            updateLayerVisibility(false)
                        }
                    } else {
                        updateLayerVisibility(false)
                    }
                }

                // A pending request, an exhausted list or a destroyed view blocks paging, so one
                // scroll cannot enqueue two pages.
                if (isRequestPending || !hasMoreData || zoneAdapter == null) {
                    return
                }
                // Prefetch: the next page loads once the last visible position plus 10 reaches the
                // final index, and only when not every item is already on screen. Example: 61
                // items, last visible 52, so 62 ≥ 60 and page 2 becomes page 3.
                var lastPosition: Int = gridLayoutManager.findLastVisibleItemPosition()
                if (gridLayoutManager.childCount > 0) {
                    lastPosition += 10 // 提前10个位置预加载下一页

                    if (lastPosition >= gridLayoutManager.itemCount - 1 && gridLayoutManager.itemCount > gridLayoutManager.childCount) {
                        page += 1
                        requestContent()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any first visible position other than 0, including -1 for no children, counts as
                // scrolled away and hides the search box.
                if (this@ZoneIndexFragment.gridLayoutManager?.findFirstVisibleItemPosition() != 0) { //不在第一
                    this@ZoneIndexFragment.updateSearchVisibility(false)
                } else {    //在第一个
                    val view = this@ZoneIndexFragment.gridLayoutManager?.findViewByPosition(0)
                    // A missing item 0 is treated as exactly px_95 high, so it takes the hide
                    // branch below.
                    val top = view?.top ?: resources.getDimensionPixelSize(DimenRes4.px_95) //刚进入页面view为null
                    if (top <= resources.getDimensionPixelSize(DimenRes4.px_95)) {
                        this@ZoneIndexFragment.updateSearchVisibility(false)
                    } else {
                        this@ZoneIndexFragment.updateSearchVisibility(true)
                    }
                }
            }
        })
        // First load, once the adapter, layout manager and listeners are attached.
        setRefreshing()
        requestContent()
    }

    /**
     * Factories put everything in the arguments, so a recreated fragment rebuilds the same state
     * through `readArguments` in `onViewCreated`.
     */
    companion object {

        /**
         * 创建分区二级列表
         * @param labels 分类，筛选项数据
         * @param categoryId 分类ID
         * @param customLabelId 二级分类选中的ID
         * @param styleId 二级标签选中的id
         * @param searchParams 多选参数json字符串
         */
        fun newZoneInstance(
            labels: List<IndexLabel>,
            categoryId: Int,
            customLabelId: String,
            styleId: String,
            searchParams: String,
            isClass: Boolean = false,
            fromButton: String = ""
        ) = ZoneIndexFragment().apply {
            // No "bundle_classification_id" is written, so `classificationId` reads back as "".
            arguments = Bundle().apply {
                putParcelableArrayList("key_index_data", ArrayList(labels))
                putInt("key_category", categoryId)
                putString("bundle_from_button",fromButton)
                putString("key_custom_label", customLabelId)
                putString("bundle_style_id", styleId)
                putString("bundle_search_params", searchParams)
                putBoolean("bundle_is_class", isClass)
            }
        }

        /**
         * 创建课程二级列表
         * @param labels 分类，筛选项数据
         * @param classificationId 课程分类id
         */
        fun newClassInstance(
            labels: List<IndexLabel>,
            classificationId: String,
            isClass: Boolean = false,
            categoryId: Int = -3
        ) =  ZoneIndexFragment().apply {
            // No custom label is written, so `hasFilterHeader` depends only on whether `labels` is
            // non-empty; `categoryId` defaults to -3.
            arguments = Bundle().apply {
                putParcelableArrayList("key_index_data", ArrayList(labels))
                putBoolean("bundle_is_class", isClass)
                putString("bundle_classification_id", classificationId)
                putInt("key_category", categoryId)
            }
        }
    }

    /**
     * The weak reference lets the fragment be collected while a request is in flight; each
     * callback then checks that the fragment and a live activity still exist.
     */
    private class FragmentResponseCallback(fragmentWr: WeakReference<ZoneIndexFragment>):BiliApiCallback<GeneralResponse<ZoneIndexData>>(){
        private val fragmentRef = fragmentWr

        /**
         * Returns true when the fragment is gone, or when its activity is missing, finishing or
         * destroyed.
         */
        override fun isCancel(): Boolean {
            val fragment = fragmentRef.get()
            val activity = fragment?.activity
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        /**
         * The error is printed first; `onLoadError` runs only when the fragment and a live
         * activity remain, so `isRequestPending` stays set otherwise.
         */
        override fun onError(t: Throwable?) {
            t?.printStackTrace()
            val fragment = fragmentRef.get()
            val activity = fragment?.activity
            if (fragment != null && activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                fragment.onLoadError()
            }
        }

        /**
         * A non-null response that is not successful is sent through `onError` with the server
         * message, so it gets the error placeholder and the page rollback. A null response reaches
         * `onZoneResponse`, which shows a toast.
         */
        override fun onSuccess(response: GeneralResponse<ZoneIndexData>?) {
            if (response != null && !response.isSuccess) {
                onError(Throwable(response.message))
                return
            }
            val fragment = fragmentRef.get()
            val activity = fragment?.activity
            if (fragment != null && activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                fragment.onZoneResponse(response)
            }
        }
    }
}
