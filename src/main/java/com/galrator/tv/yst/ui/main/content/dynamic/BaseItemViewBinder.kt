/*
 * Base binder for cards in a multitype RecyclerView list. Each bind stores the item and its
 * adapter position as view tags, remembers the parent RecyclerView, and copies scmid, region-scene
 * page and category meta from a DynamicAdapter. The view holder sends click, long-click and focus
 * events back to the binder. onClick reads the item tag stored during binding, reports the click,
 * then jumps. setTextStyle styles a BoldTextView from a Texts config, and getNeuronReportParams
 * prefers the values copied from the adapter over the binder's own defaults.
 */
package com.galrator.tv.yst.ui.main.content.dynamic

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.core.Colors
import app.core.Drawables
import app.core.ViewIds

import com.bilibili.cm.BCMReporter
import com.bilibili.droid.StringUtil
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.ui.main.content.dynamic.type.EllipsizeType
import com.galrator.tv.yst.widget.BoldTextView
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.toJSONString

import tv.danmaku.android.log.BLog

abstract class BaseItemViewBinder<T : Any, VH : BaseItemViewBinder.BaseItemViewHolder> : ItemViewBinder<T, VH>(), RegionSceneParams {

    /**
     * 最近一次绑定数据时RecyclerView的实例对象
     */
    private var recyclerView: RecyclerView? = null

    /**
     * 透传的scmid
     */
    private var scmidParams: String? = null

    /**
     * 透传的地区数据分流scene标记页面
     */
    private var regionScenePageParams: String? = null

    /**
     * Stroke shape drawable, loaded again on every bind; it stays null if the resource is not a
     * GradientDrawable.
     */
    private var labelDrawable: GradientDrawable? = null

    /**
     * 视图创建方法
     * @param inflater LayoutInflater 布局加载器
     * @param parent ViewGroup 要添加到哪个容器
     */
    abstract override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH
    private val refreshTextPayload = "刷新文字"
    /**
     * Filled from a DynamicAdapter during binding; onClick uses it ahead of categoryMeta.
     */
    var categoryMetaParams: CategoryMeta? = null

    /**
     * Any exception thrown by Color.parseColor, such as for a malformed string, falls back to
     * grey_70.
     */
    private fun getColor(colorString: String?): Int {
        return try {
            Color.parseColor(colorString ?: "")
        } catch (e: Exception) {
            TvUtils.getColor(Colors.grey_70)
        }
    }

    /**
     * Focused style: if textFocus is empty the view is hidden; otherwise the focus text, colour
     * and weight are applied. The border uses borderColorFocus when it is not blank and falls back
     * to borderColor otherwise.
     */
    private fun setFocusTextStyle(textView: BoldTextView?, texts: MainRecommendV3.Texts) {
        if (TextUtils.isEmpty(texts.textFocus)) {
            textView?.letGone()
            return
        }
        textView?.apply {
            letVisible()
            text = texts.textFocus
            setTextColor(getColor(texts.colorFocus))
            toggleStyle(texts.isFocusBold)
            // 非单行时使用配置项中的lineNum值。
            isSingleLine = texts.isSingleLine
            // For example, isSingleLine false with lineNum 2 gives maxLines 2, while isSingleLine
            // true forces 1 whatever lineNum is.
            maxLines = if (texts.isSingleLine) 1 else texts.lineNum
            // 设置打点模式
            when (texts.ellipsizeFocus) {
                EllipsizeType.MARQUEE -> {
                    setEllipsizeStyle(TextUtils.TruncateAt.MARQUEE)
                }

                EllipsizeType.END -> {
                    setEllipsizeStyle(TextUtils.TruncateAt.END)
                }

                else -> {
                    setEllipsizeStyle(null)
                }
            }
            // 跑马灯需要选中状态才会滚动
            isSelected = ellipsize == TextUtils.TruncateAt.MARQUEE
            setHaveFrame(
                texts.isHaveFrame,
                if (StringUtil.isNotBlank(texts.borderColorFocus)) getColor(texts.borderColorFocus) else getColor(
                    texts.borderColor
                )
            )
        }
    }

    /**
     * Normal style follows the same rules but reads text, color, ellipsize and borderColor. It
     * calls removeDelayRunnable before rebinding the text. It sets ellipsize directly and clears
     * selection first, so only a marquee ends up selected.
     */
    private fun setNormalTextStyle(textView: BoldTextView?, texts: MainRecommendV3.Texts) {
        if (TextUtils.isEmpty(texts.text)) {
            textView?.letGone()
            return
        }
        textView?.apply {
            letVisible()
            removeDelayRunnable()
            text = texts.text
            setTextColor(getColor(texts.color))
            toggleStyle(texts.isNormalBold)
            isSingleLine = texts.isSingleLine
            maxLines = if (texts.isSingleLine) 1 else texts.lineNum
            // 默认取消选中状态
            isSelected = false
            // 设置打点模式
            when (texts.ellipsize) {
                EllipsizeType.MARQUEE -> {
                    isSelected = true
                    ellipsize = TextUtils.TruncateAt.MARQUEE
                }

                EllipsizeType.END -> {
                    ellipsize = TextUtils.TruncateAt.END
                }

                else -> {
                    ellipsize = null
                }
            }
            setHaveFrame(texts.isHaveFrame, getColor(texts.borderColor))
        }
    }

    fun setTextStyle(
        isFocusForm: Boolean,
        textView: BoldTextView?,
        style: MainRecommendV3.Texts
    ) {
        // Calling this again when focus changes restyles the same view: true selects the focus
        // fields and false the normal fields.
        if (isFocusForm) setFocusTextStyle(textView, style) else setNormalTextStyle(
            textView,
            style
        )
    }

    /**
     * 卡片被点击
     */
    open fun onClick(v: View?) {
        // Depends on the item_data tag set in onBindViewHolder. If that tag is not a
        // ChoicenessCardItemModel, value is null: reporting still runs with empty card fields, but
        // no jump happens.
        BLog.e("BaseItemViewBinder", "onClick: ")
        val data = v?.getTag(ViewIds.item_data)
        val itemData = data as? ChoicenessCardItemModel
        val value = itemData?.raw
        // 卡片点击上报
        if (cardClickEventId.isNotEmpty()) {
            // Skipped when cardClickEventId is empty; "1" becomes card_inside_module.
            NeuronReportHelper.reportClick(
                cardClickEventId,
                getNeuronReportParams(value, "1")
            )
        }
        val adReportInfo = itemData?.raw?.adReportInfo
        // Ad info flagged isReserve skips both fee and MMA click reports.
        if (adReportInfo != null && !adReportInfo.isReserve) {
            BCMReporter.fee.click(
                adReportInfo,
                true
            )
            BCMReporter.mma.click(
                adReportInfo,
                adReportInfo.mClickUrls,
                null,
                true
            )
        }
        traceReport(
            "Choiceness item was clicked.",
            mapOf("data" to value, "context" to v?.context?.javaClass?.canonicalName).toJSONString()
        )
        // The jump needs both raw data and a context. A context that is not an Activity is passed
        // on as null.
        if (value == null || v?.context == null) return
        val targetCategoryMeta = categoryMetaParams ?: categoryMeta
        // A missing category gives tid 0 and an empty spmid.
        val tid = targetCategoryMeta?.tid ?: 0
        val spmid = targetCategoryMeta?.spmid ?: ""
        value.jump(v.context as? Activity, tid, spmid)
    }


    /**
     * 卡片长按
     */
    open fun onLongClick(v: View?): Boolean? {
        // Consumes nothing, so the holder's long-click listener returns false.
        return false
    }

    /**
     * 卡片焦点变当
     * @param view 变化焦点的View对象
     * @param hasFocus 当前View是否获得了焦点
     */
    open fun onFocusChange(view: View?, hasFocus: Boolean) {
    }

    override fun onBindViewHolder(holder: VH, item: T) {
        // Overwritten on every bind; null when the item view is not currently attached to a
        // RecyclerView.
        recyclerView =
            if (holder.itemView.parent is RecyclerView) holder.itemView.parent as RecyclerView else null
        holder.itemView.setTag(ViewIds.item_data, item)
        // The position is captured at bind time, so it goes stale if items move without a rebind.
        holder.itemView.setTag(ViewIds.position, holder.bindingAdapterPosition)
        labelDrawable =
            ContextCompat.getDrawable(holder.itemView.context, Drawables.shape_stroke_with_4corner_grey_70) as? GradientDrawable
        // Only a DynamicAdapter supplies scmid, regionScenePage and categoryMeta; these then take
        // precedence in onClick and getNeuronReportParams.
        if (adapter is DynamicAdapter) {
            (adapter as? DynamicAdapter)?.run {
                scmidParams = scmid
                regionScenePageParams = regionScenePage
                categoryMetaParams = categoryMeta
            }
        }
    }

    fun View.letGone() {
        visibility = View.GONE
    }

    fun View.letVisible() {
        visibility = View.VISIBLE
    }

    /**
     * With a null binder the listeners are still installed but do nothing, and a long click
     * returns false.
     */
    abstract class BaseItemViewHolder(
        itemView: View,
        binder: BaseItemViewBinder<*, *>? = null
    ) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                binder?.onClick(it)
            }
            itemView.setOnLongClickListener {
                binder?.onLongClick(it) ?: false
            }
            itemView.setOnFocusChangeListener { view, hasFocus ->
                binder?.onFocusChange(view, hasFocus)
            }
        }
    }

    /**
     * region_scene_page and scmid use the adapter-copied values when they are set, and fall back
     * to regionPage and scmid otherwise. card_size is "1" only when dataType is 31; any other
     * type, or null data, gives "2".
     */
    protected fun getNeuronReportParams(data: MainRecommendV3.Data?, type: String): Map<String, String> {
        val region_scene_card = data?.regionSceneCard ?: ""
        val region_scene_page = this.regionScenePageParams ?: regionPage
        val scmid = this.scmidParams ?: this.scmid
        val card_size = if (data?.dataType == 31) "1" else "2"

        return mapOf(
            "region_scene_card" to region_scene_card,
            "region_scene_page" to region_scene_page,
            "region_scene_module" to regionSceneModule,
            "scmid" to scmid,
            "card_inside_module" to type,
            "card_size" to card_size
        )
    }
}
