/*
 * Renders a list of feed items as dynamic views in a RecyclerView, and turns their click, exposure
 * and script calls into reports, navigation and fragment actions. Items enter through set, add or
 * clear, which change dataList and notify the view. onBindViewHolder then takes each item's
 * DynamicModel and gets a DynamicContext from a cache, building one through
 * getDynamicContextOrCreate on first use. The callbacks built there read scmid, regionScenePage
 * and categoryMeta when an event fires, not when the context is built, so later setPageParams
 * calls affect later reports.
 */
package com.galrator.tv.yst.ui.main.content.dynamicview

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bilibili.base.BiliContext
import com.bilibili.base.util.HandlerThreads
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.DynamicModel
import com.bilibili.dynamicview2.js.DynamicJsBridgeDelegate
import com.google.gson.JsonObject
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.dynamicview.bridge.NewDynamicNativeBridge
import com.galrator.tv.yst.ui.main.content.dynamicview.page.DynamicViewHolder
import com.galrator.tv.yst.ui.main.content.dynamicview.page.FeedsItemData
import com.galrator.tv.ystdynamicview.DynamicViewHelper
import com.galrator.tv.ystdynamicview.util.dviOptString
import tv.danmaku.android.log.BLog

class NewDynamicAdapter(val fragment: NewDynamicFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Type codes. getItemViewType returns each item's own type, but onCreateViewHolder builds the
     * same holder whatever the viewType.
     */
    companion object ItemType {
        const val SECOND_LIST = 34
        const val TWO_PICTURE = 33
        const val FOUR_PICTURE = 35
        const val RANK = 39
        const val CALENDAR = 41
        const val OGV_INDEX = 27
    }

    var scmid: String = ""
    var regionScenePage: String = ""
    val lifecycle: Lifecycle = fragment.lifecycle
    /**
     * Filled by getDynamicContextOrCreate and emptied only by clear(), so a context lives until
     * the next clear or set.
     */
    private var dynamicDataToViewMap: MutableMap<DynamicModel, DynamicContext> = mutableMapOf()
    /**
     * add, set and clear change this list only while it is a MutableList; if an immutable List is
     * assigned here, those calls neither change data nor notify.
     */
    var dataList: List<FeedsItemData> = mutableListOf()


    var categoryMeta: CategoryMeta? = null

    @Suppress("UNCHECKED_CAST")
    fun add(data: List<Any>) {
        // An empty list takes the full set() path, which clears and calls notifyDataSetChanged,
        // instead of a range insert.
        if (dataList.isEmpty()) {
            set(data)
            return
        }

        if (dataList is MutableList<*>) {
            // The start is taken before addAll. With 5 items and 3 added, this notifies an insert
            // of 3 at position 5.
            val iPosition = dataList.size
            (dataList as MutableList<Any>).addAll(data)
            notifyItemRangeInserted(iPosition, data.size)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun set(data: List<Any>) {
        // Clearing first also drops every cached DynamicContext, so set() rebuilds contexts for
        // all models.
        clear()
        if (dataList is MutableList<*>) {
            (dataList as MutableList<Any>).addAll(data)
            notifyDataSetChanged()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun clear() {
        if (dataList is MutableList<*>) {
            // The count is taken before clearing so the removal covers every old row. With 8 items
            // this notifies a removal of 8 from position 0.
            val iCount = dataList.size
            (dataList as MutableList<Any>).clear()
            notifyItemRangeRemoved(0, iCount)
            dynamicDataToViewMap.clear()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return dataList[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DynamicViewHolder.newInstance(parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feedsItemData = dataList[position]
        // Items without a dynamicModel are left unbound and do not count toward the first-show
        // report.
        val dynamicFeedsItemData = feedsItemData.dynamicModel

        dynamicFeedsItemData?.let {
            (holder as? DynamicViewHolder)?.bindData(getDynamicContextOrCreate(holder.itemView.context, it))

            // 首屏上报
            if (!bFirstShow) {
                // The flag is set at once, so only the first bound item with a model posts
                // onRenderFinish. It is posted to the handler from HandlerThreads.getHandler(0),
                // so it runs after the bind rather than inside it.
                bFirstShow = true
                HandlerThreads.getHandler(0).post {
                    fragment.mPerformanceTrace.onRenderFinish()
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The same listener instance is added here and removed on detach, so a detached view keeps no
     * reference to the adapter.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // 监听滚动更新范围视图
        recyclerView.addOnScrollListener(onScrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(onScrollListener)
    }

    fun setPageParams(scmid: String?, regionScenePage: String?, categoryMeta: CategoryMeta?) {
        // Null values become empty strings, so the report maps built later never hold null for
        // these keys.
        this.scmid = scmid ?: ""
        this.regionScenePage = regionScenePage ?: ""
        this.categoryMeta = categoryMeta
    }

    private fun getDynamicContextOrCreate(context: Context, dynamicModel: DynamicModel): DynamicContext {
        // Contexts are cached per DynamicModel, so a model bound again reuses its context and
        // registered callbacks instead of building a new one. Entries are dropped by clear(),
        // which set() also calls.
        return dynamicDataToViewMap.getOrPut(dynamicModel) {
            // The builder is given the fragment's lifecycle and the item's model. The two event
            // callbacks and the script bridge below all share this adapter's page fields.
            DynamicViewHelper.createCommonDynamicContextBuilder(context, lifecycle, dynamicModel)
                    .onClickEvent { dynamicContext, iDynamicEventData ->
                        BLog.i("onClick", "tag:  " + iDynamicEventData.clickTag + "    nodedata:   " + iDynamicEventData.nodeData + "   clickReportData:   " + iDynamicEventData.clickReportData)
                        val regionSceneCard = iDynamicEventData.nodeData["region_scene_card"] as? String
                        val regionSceneModule = iDynamicEventData.nodeData["region_scene_module"] as? String
                        // When the node has no inside_scene, "3" is reported.
                        val cardInsideModule = iDynamicEventData.nodeData["inside_scene"]?.toString() ?: "3"
                        val neuronReportParams = getNeuronReportParams(regionSceneCard, regionSceneModule)
                        neuronReportParams["card_inside_module"] = cardInsideModule

                        //卡片尺寸
                        iDynamicEventData.nodeData["card_size"]?.toString()?.let {
                            neuronReportParams["card_size"] = it
                        }

                        NewDynamicNativeBridge.reportClick(iDynamicEventData.clickReportId, neuronReportParams)
                        // A uri takes precedence. itemData is used only when there is no uri. It
                        // is parsed from a JSON string, and nothing opens if parsing gives null.
                        if (iDynamicEventData.nodeData["uri"] != null) {
                            NewDynamicNativeBridge.clickUri(iDynamicEventData.nodeData["uri"].toString())
                        } else if (iDynamicEventData.nodeData["itemData"] != null) {
                            val dataItem: MainRecommendV3.Data? = JSON.parseObject(iDynamicEventData.nodeData.get("itemData") as? String, MainRecommendV3.Data::class.java)
                            if (dataItem != null) {
                                NewDynamicNativeBridge.click(context, dataItem, categoryMeta)
                            }
                        }
                    }
                    .onExposureEvent { dynamicContext, iDynamicEventData ->
                        BLog.i("onExpose", "    nodedata:   " + iDynamicEventData.nodeData + "   exposureReportData:   " + iDynamicEventData.exposureReportData)
                        // Exposure reports use the same page parameters as clicks but without
                        // card_inside_module, and they go out under exposureReportId.
                        val regionSceneCard = iDynamicEventData.nodeData["region_scene_card"] as? String
                        val regionSceneModule = iDynamicEventData.nodeData["region_scene_module"] as? String
                        val neuronReportParams = getNeuronReportParams(regionSceneCard, regionSceneModule)

                        //卡片尺寸
                        iDynamicEventData.nodeData["card_size"]?.toString()?.let {
                            neuronReportParams["card_size"] = it
                        }

                        NewDynamicNativeBridge.reportExposure(iDynamicEventData.exposureReportId, neuronReportParams)
                    }
                    .addJsBridgeDelegate("new_dynamic", object : DynamicJsBridgeDelegate {

                        // Script-facing methods registered under "new_dynamic". Here the report id
                        // comes from the params' report_show_name instead of the event data.
                        fun onExpose(params: JsonObject) {
                            BLog.i("onExpose", "params:   $params")
                            val naviName = params["report_show_name"].dviOptString()
                            val regionSceneCard = params["region_scene_card"].dviOptString()
                            val regionSceneModule = params["region_scene_module"].dviOptString()
                            val neuronReportParams = getNeuronReportParams(regionSceneCard, regionSceneModule)
                            //卡片尺寸
                            params["card_size"].dviOptString()?.let {
                                neuronReportParams["card_size"] = it
                            }
                            NewDynamicNativeBridge.reportExposure(naviName, neuronReportParams)
                        }

                        fun showLoading() {
                            // Loading changes are posted to the main handler, so they run there
                            // whichever thread the script call comes from.
                            BiliContext.mainHandler.post {
                                NewDynamicNativeBridge.showRankLoading(fragment)
                            }
                        }

                        fun hideLoading() {
                            BiliContext.mainHandler.post {
                                NewDynamicNativeBridge.hideRankLoading()
                            }
                        }

                        fun refresh() {
                            // Runs at once on the calling thread, without posting.
                            fragment.refreshData()
                        }
                    })
                    .build()
        }
    }

    /**
     * Each call builds a new map, so callers can add card_size or card_inside_module without
     * affecting other reports. With card "a", module null and scmid "s", the result maps
     * region_scene_card to "a", region_scene_module to "", region_scene_page to the current page
     * value and scmid to "s".
     */
    fun getNeuronReportParams(regionSceneCard: String?, regionSceneModule: String?): MutableMap<String, String> {
        return mutableMapOf("region_scene_card" to (regionSceneCard ?: ""),
                "region_scene_page" to regionScenePage,
                "region_scene_module" to (regionSceneModule ?: ""),
                "scmid" to scmid)
    }

    private fun tryToReportExposure() {

    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        // Only SCROLL_STATE_IDLE is handled; dragging and settling states do nothing.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    tryToReportExposure()
                }
            }
        }
    }

    /**
     * Never reset, not even by clear or set, so render finish is reported once per adapter.
     */
    var bFirstShow = false
}
