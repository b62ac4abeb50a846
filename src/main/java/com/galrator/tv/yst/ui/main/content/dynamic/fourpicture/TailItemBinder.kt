/*
 * Binds the tail card of a recommendation row: a cover, an optional overlay image, a title and
 * subtitle, and up to two history sub-item cards. onBindViewHolder sets the visibility of the two
 * images and then calls bindData. bindData counts the non-empty sub-items and picks one of three
 * layouts, each described by a TailLayoutSpec that bindContent applies. bindSubItem fills each
 * sub-item card, and a click on a card routes to the item's uri with spmid_from appended and
 * reports a click event. Call setPageInfo before binding, because its values feed the overridden
 * getters and the spmid read in bindSubItem.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.graphics.Typeface
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.RecommendSubItem
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.content.dynamic.BaseItemViewBinder
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.YstMultiSpanBuilder
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orTrue
import com.vallevan.lib.util.parseColor
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.res2String
import com.vallevan.lib.util.setLeftMargin
import com.vallevan.lib.util.setSize
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.TabColors
import com.vallevan.tab.TabDimens
import com.vallevan.tab.TabStrings
import com.vallevan.tab.ViewIds
import com.vallevan.tab.LayoutIds
import com.vallevan.tab.databinding.ItemTailBinding
import com.vallevan.tab.databinding.YsttabRcmdHistoryItemLayoutBinding

class TailItemBinder : BaseItemViewBinder<MainRecommendV3.Data, TailItemBinder.TailViewHolder>() {
    /**
     * Holds a nullable view binding plus four views found once by id on the same itemView; every
     * use of binding goes through ?. and does nothing when it is absent.
     */
    class TailViewHolder(
        itemView: View,
        binder: BaseItemViewBinder<*, *>?
    ) : BaseItemViewBinder.BaseItemViewHolder(itemView, binder) {

        // 绑定到 itemView
        val binding: ItemTailBinding? by ViewBindingBinder(ItemTailBinding::class.java) { _: RecyclerView.ViewHolder ->
            itemView
        }

        /**
         * Both images are hidden with isGone when their URL is null or empty, so an unused image
         * takes no layout space.
         */
        val overImage: SimpleDraweeView = itemView.findViewById(ViewIds.over_image)
        val coverImage: SimpleDraweeView = itemView.findViewById(ViewIds.cover_image)
        val tvTitle: TextView = itemView.findViewById(ViewIds.tv_title)
        val tvSubtitle: TextView = itemView.findViewById(ViewIds.tv_subtitle)
    }

    /**
     * These start as empty strings and are replaced by setPageInfo; the getters below turn a later
     * null into an empty string, so they never return null.
     */
    private var pageName: String? = ""
    private var spmTag: String? = ""
    private var sourceTag: String? = ""
    /**
     * Also supplies the spmid appended to sub-item jump URLs; while it is null, that parameter is
     * empty.
     */
    private var categoryMeta: CategoryMeta? = null

    fun setPageInfo(
        pageName: String?,
        spmTag: String?,
        sourceTag: String?,
        categoryMeta: CategoryMeta?
    ) {
        this.pageName = pageName
        this.spmTag = spmTag
        this.sourceTag = sourceTag
        this.categoryMeta = categoryMeta
    }

    override fun getSourceTag(): String = sourceTag.orEmpty()

    override fun getCategoryMeta(): CategoryMeta? = categoryMeta

    override fun getSpmTag(): String = spmTag.orEmpty()

    override fun getPageName(): String = pageName.orEmpty()

    override fun onBindViewHolder(holder: TailViewHolder, item: MainRecommendV3.Data) {
        super.onBindBase(holder, item)

        // 封面
        if (item.cover.isNullOrEmpty()) {
            // Both branches set visibility explicitly, so a recycled holder does not keep the
            // previous item's image shown.
            holder.coverImage.isGone = true
        } else {
            holder.coverImage.isVisible = true
            TvImageLoader.get().displayImage(item.cover, holder.coverImage)
        }

        // 顶部飞图
        if (item.overImg.isNullOrEmpty()) {
            holder.overImage.isGone = true
        } else {
            holder.overImage.isVisible = true
            TvImageLoader.get().displayImage(item.overImg, holder.overImage)
        }

        // 业务内容展示
        bindData(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TailViewHolder {
        val itemView = inflater.inflate(LayoutIds.item_tail, parent, false)
        return TailViewHolder(itemView, this)
    }

    /**
     * Also gates the sub-item click report in onSubItemClick, which runs only while this id is not
     * empty.
     */
    override fun getClickEventId(): String = "ott-platform.ott-region.card.all.click"

    /**
     * 业务内容展示
     */
    private fun bindData(holder: TailViewHolder?, data: MainRecommendV3.Data?) {
        holder ?: return
        data ?: return
        // Drops entries that are null or whose isEmpty() is true; orTrue turns a null result into
        // true, so null entries are removed too. Example: [A, null, emptyB] leaves [A].
        val subList: List<RecommendSubItem?>? = data.subItems?.filter { !it?.isEmpty().orTrue() }
        val binding = holder.binding
        // nullOr(0) treats a null list as size 0, so a null list or an all-empty list takes this
        // no-sub-item branch.
        if (subList?.size.nullOr(0) <= 0) {
            // 不展示卡片子项
            val subItems = listOf(binding?.includeItemOne?.root, binding?.includeItemTwo?.root)
            // Uses default margin, cover and text sizes with the card's own title; the subtitle is
            // made bold here, and bindContent hides it if its text is blank.
            val layoutSpec = TailLayoutSpec(
                leftMargin = res2Dimension(TabDimens.tail_size_default),
                coverSize = res2Dimension(TabDimens.tail_size_default),
                titleTextSize = res2Dimension(TabDimens.tail_text_size_default),
                title = data.title.orEmpty(),
                subtitle = YstMultiSpanBuilder().append(
                    data.subTitle,
                    StyleSpan(Typeface.BOLD)
                ).build()
            )
            subItems.forEach { it?.setVisible(false) }
            bindContent(holder, layoutSpec)
        } else if (subList?.size.nullOr(0) == 1) {
            // 展示一张卡片子项
            binding?.includeItemOne?.root?.setVisible(true)
            binding?.includeItemTwo?.root?.setVisible(false)
            // With one sub-item, only the cover shrinks to the with-items size; the margin and
            // title text size stay at their defaults.
            val layoutSpec = TailLayoutSpec(
                leftMargin = res2Dimension(TabDimens.tail_size_default),
                coverSize = res2Dimension(TabDimens.tail_size_with_items),
                titleTextSize = res2Dimension(TabDimens.tail_text_size_default),
                title = data.title.orEmpty(),
                subtitle = data.subTitle
            )
            bindContent(holder, layoutSpec)
            // 绑定卡片子项
            bindSubItem(binding?.includeItemOne, subList?.getOrNull(0), data)
        } else {
            // 展示两张卡片子项
            val subItems = listOf(binding?.includeItemOne?.root, binding?.includeItemTwo?.root)
            // With two or more sub-items, every size uses the with-items value and the title
            // becomes a fixed string resource with no subtitle; only the first two filtered items
            // are bound, so with three items the third is never shown.
            val layoutSpec = TailLayoutSpec(
                leftMargin = res2Dimension(TabDimens.tail_size_with_items),
                coverSize = res2Dimension(TabDimens.tail_size_with_items),
                titleTextSize = res2Dimension(TabDimens.tail_text_size_with_items),
                title = res2String(TabStrings.all_histories_title),
                subtitle = null
            )
            subItems.forEach { it?.setVisible(true) }
            bindContent(holder, layoutSpec)
            // Pairs each include with its index in subList; getOrNull yields null for a missing
            // index, and bindSubItem then shows empty text.
            val params = listOf(binding?.includeItemOne to 0, binding?.includeItemTwo to 1)
            params.forEach { param ->
                bindSubItem(param.first, subList?.getOrNull(param.second), data)
            }
        }
    }

    /**
     * 绑定布局样式，内容，点击事件
     */
    private fun bindContent(holder: TailViewHolder, layoutSpec: TailLayoutSpec) {
        // 封面
        holder.coverImage.setSize(layoutSpec.coverSize to layoutSpec.coverSize)
        // Size and margin are set on every bind because the spec differs between the three
        // layouts.
        holder.coverImage.setLeftMargin(layoutSpec.leftMargin)
        // 标题
        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutSpec.titleTextSize.toFloat())
        holder.tvTitle.text = layoutSpec.title.orEmpty()
        // 信息
        if (layoutSpec.subtitle == null || layoutSpec.subtitle.toString().isBlank()) {
            holder.tvSubtitle.setVisible(false)
        } else {
            holder.tvSubtitle.setVisible(true)
            // The subtitle is wrapped in bold here regardless of any spans it already carries.
            holder.tvSubtitle.text =
                YstMultiSpanBuilder().append(layoutSpec.subtitle, StyleSpan(Typeface.BOLD)).build()
        }
        // 图标
        holder.binding?.ivIcon?.setColorFilter(parseColor("#B1B1B1"))
        // 焦点，点击事件
        holder.binding?.clAllHistories?.run {
            // Focus on the all-histories area switches the icon tint; the color set just above is
            // the unfocused starting state.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                updateIconTint(holder, hasFocus)
            }
            // A click on the area is forwarded to itemView's own click listener through
            // triggerClick.
            setOnClickListener { triggerClick(holder) }
        }
    }

    /**
     * Focus uses the focused color resource; losing focus restores the same parsed color that
     * bindContent starts with.
     */
    private fun updateIconTint(holder: TailViewHolder, hasFocus: Boolean) {
        holder.binding?.ivIcon?.setColorFilter(
            when (hasFocus) {
                true -> res2Color(TabColors.icon_focused)
                false -> parseColor("#B1B1B1")
            }
        )
    }

    private fun triggerClick(holder: TailViewHolder) {
        // callOnClick runs the OnClickListener set on itemView, if there is one; with no listener
        // it does nothing and returns false.
        holder.itemView.callOnClick()
    }

    /**
     * 绑定卡片子项
     */
    private fun bindSubItem(
        binding: YsttabRcmdHistoryItemLayoutBinding?, item: RecommendSubItem?,
        data: MainRecommendV3.Data?
    ) {
        // A null item shows an empty title and subtitle, but its card still gets the click
        // listener below.
        binding?.tvItemTitle?.text = item?.title.orEmpty()
        binding?.tvItemSubtitle?.text = item?.subtitle.orEmpty()
        // The spmid is read at bind time, so a later setPageInfo call does not change listeners
        // that are already attached.
        val mSpmid = categoryMeta?.spmid.orEmpty()
        binding?.root?.setOnClickListener {
            onSubItemClick(item, mSpmid, data)
        }
        // The title marquee is toggled only by focus changes on the card's root view.
        binding?.let { itemBinding ->
            itemBinding.root.setOnFocusChangeListener { _, hasFocus ->
                updateTitleMarquee(itemBinding, hasFocus)
            }
        }
    }

    /**
     * 卡片子项点击：跳转并上报
     */
    private fun onSubItemClick(item: RecommendSubItem?, spmid: String, data: MainRecommendV3.Data?) {
        // Adds spmid_from with "&" if the uri already contains "?", and with "?" otherwise.
        // Example: uri "a?x=1" and spmid "s" give "a?x=1&spmid_from=s", and uri "a" gives
        // "a?spmid_from=s".
        if (!item?.uri.isNullOrBlank()) {
            RouteHelper(null).handStrUrl("${item?.uri}${if (item?.uri?.contains('?') == true) "&" else "?"}spmid_from=$spmid")
        } else {
            "\u8df3\u8f6c\u5931\u8d25".asShortToastShown()
            // This branch runs for a null, empty or blank uri: a short toast is shown, a trace is
            // written, and no navigation happens.
            traceReport("The uri for jumping is empty.")
        }
        // The click is reported whether or not navigation happened; the extras passed to
        // buildReportExtras are the card's regionSceneCard and the fixed value "2".
        if (getClickEventId().isNotEmpty()) {
            NeuronReportHelper.reportClick(
                getClickEventId(),
                buildReportExtras(data?.regionSceneCard.orEmpty(), "2")
            )
        }
    }

    /**
     * 标题焦点滚动
     */
    private fun updateTitleMarquee(
        binding: YsttabRcmdHistoryItemLayoutBinding, hasFocus: Boolean
    ) {
        if (hasFocus) {
            val value = ConfigManager.config().get("yst.cfg_history_record_card_marquee_delay")
            // The delay comes from a remote config key, and a missing, non-numeric or negative
            // value falls back to 500. Examples: "300" gives 300, while "-5" and "abc" both give
            // 500.
            val delay = value?.toLongOrNull().nullOr(-1L).takeIf { it >= 0L }.nullOr(500L)
            binding.tvItemTitle.setMarqueeDelay(delay)
            binding.tvItemTitle.setEllipsizeStyle(TextUtils.TruncateAt.MARQUEE)
        } else {
            // When the card loses focus, any pending delay is cancelled and the title goes back to
            // end ellipsis.
            binding.tvItemTitle.removeDelayRunnable()
            binding.tvItemTitle.setEllipsizeStyle(TextUtils.TruncateAt.END)
        }
    }
}
