/*
 * Binds a tail card that holds an "all histories" button and zero, one or two history rows, all
 * taken from one MainRecommendV3.Data. onBindViewHolder paints a layered rounded background and
 * loads the cover and overlay images, then setSubItem counts the usable sub-items and picks one of
 * three layouts. setAllHistoryItem styles the button from a PlayHistoryViewModel, and
 * setHistoryItem fills each row and handles its focus and clicks. setPageParams supplies the page
 * values behind scmid, regionPage and regionSceneModule, and its categoryMeta supplies the spmid
 * that is appended to row routes.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import android.graphics.Typeface.BOLD
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.StateSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.core.ColorRes
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutIds
import app.core.StringRes
import app.core.TagIds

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
import com.vallevan.lib.util.YstShapeBuilder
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
import com.vallevan.lib.util.toJSONString
import com.vallevan.tab.databinding.ItemTailBinding
import com.vallevan.tab.databinding.YsttabRcmdHistoryItemLayoutBinding

/**
 * Binds the play-history tail card with up to two recent history items.
 */
class HistoryRecordDelegate() : BaseItemViewBinder<TailMoreViewData, HistoryRecordDelegate.TailViewHolder>() {

    /**
     * Looks up the image and text views directly by id, and reaches the remaining views through a
     * ViewBindingBinder built on the same itemView. That binding is nullable, so every use of it
     * below goes through ?.
     */
    class TailViewHolder(itemView: View, binder: BaseItemViewBinder<*, *>? = null) :
        BaseItemViewHolder(itemView, binder) {
        val ivIcon = itemView.findViewById<SimpleDraweeView>(IdRes.iv_icon)
        val ivBg = itemView.findViewById<SimpleDraweeView>(IdRes.iv_bg)
        val tvTitle = itemView.findViewById<TextView>(IdRes.tv_title)
        val tvSubtitle = itemView.findViewById<TextView>(IdRes.tv_subtitle)
        val binding: ItemTailBinding? by ViewBindingBinder(ItemTailBinding::class.java) {
            itemView
        }
    }

    /**
     * Set through setPageParams. Its spmid is read when a row is bound and is added as spmid_from
     * to that row's route.
     */
    override var categoryMeta: CategoryMeta? = null

    /**
     * These start as empty strings and are exposed through orEmpty in the overrides at the end, so
     * a null passed to setPageParams still yields "".
     */
    private var scmidPage: String? = ""
    private var scenePage: String? = ""
    private var sceneModule: String? = ""

    /**
     * Call this before binding. Otherwise the rows capture a null categoryMeta and route with an
     * empty spmid_from, and the report overrides return "".
     */
    fun setPageParams(scmidPage:String?,scenePage:String?,sceneModule:String?,categoryMeta: CategoryMeta?) {
        this.scmidPage = scmidPage
        this.scenePage = scenePage
        this.sceneModule = sceneModule
        this.categoryMeta = categoryMeta
    }

    /**
     * This is always non-empty, so the isNotEmpty check in setHistoryItem always passes.
     */
    override val cardClickEventId: String
        get() = "ott-platform.ott-region.card.all.click"

    override val cardShowEventId: String
        get() = "ott-platform.ott-region.card.all.show"

    override fun onBindViewHolder(holder: TailViewHolder, item: TailMoreViewData) {
        super.onBindViewHolder(holder, item)
        // Stores the bound item on itemView under item_data, so code that holds only the view can
        // recover its data.
        holder.itemView.setTag(TagIds.item_data, item)
        // The background has two layers: a base shape, and above it a rounded px_8 shape inset by
        // px_9 on every side. The inset shape is colored from raw.color, with black_grey_100 given
        // to parseColor as the fallback.
        val backgroundDrawable = YstShapeBuilder().setShape(0).setColor(0).build()
        val foregroundDrawable = YstShapeBuilder()
            .setShape(0)
            .setColor(parseColor(item.raw?.color, res2Color(ColorRes.black_grey_100)))
            .setCornerRadius(radius = DimenRes.px_8.res2Dimension())
            .build()
        val inset = DimenRes.px_9.res2Dimension()
        val insetDrawable = android.graphics.drawable.InsetDrawable(foregroundDrawable, inset)
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(backgroundDrawable, insetDrawable))
        // The background is set before the raw null check, so a null raw still gets the card
        // background with the fallback color.
        holder.binding?.llRoot?.background = layerDrawable

        // With no raw data, binding stops here and leaves the images and rows as they were.
        val tailItem = item.raw ?: return
        // An empty cover hides ivBg. overImg is only loaded when it is non-empty, and ivIcon is
        // not cleared otherwise.
        if (tailItem.cover.isNullOrEmpty()) {
            holder.ivBg.visibility = View.GONE
        } else {
            holder.ivBg.visibility = View.VISIBLE
            TvImageLoader.get().displayImage(tailItem.cover, holder.ivBg)
        }
        if (tailItem.overImg?.isNotEmpty() == true) {
            TvImageLoader.get().displayImage(tailItem.overImg, holder.ivIcon)
        }

        // 动态设置子项
        setSubItem(holder, tailItem)
    }

    /**
     * Sets the sub item of the holder based on the data preset.
     *
     * @param holder The TailViewHolder containing the views for the sub items.
     * @param data The preset data for the sub items.
     */
    private fun setSubItem(holder: TailViewHolder?, data: MainRecommendV3.Data?) {
        holder ?: return
        data ?: return

        // Keeps only entries whose isEmpty() is false. A null entry gives null.orTrue(), which is
        // true, so it is dropped. For example, [null, emptyItem, A, B] becomes [A, B], size 2.
        val list = data.subItems?.filter {
            !it?.isEmpty().orTrue()
        }
        // A null subItems list counts as 0 entries.
        val listSize = list?.size.nullOr(0)
        // With no entries, both rows are hidden. The button then shows the card's own title and
        // bold subtitle, with a px_40 icon and margin and px_36 title text.
        if (listSize <= 0) {
            holder.binding?.let { binding ->
                arrayOf(binding.includeItemOne?.root, binding.includeItemTwo?.root).forEach {
                    it?.setVisible(false)
                }
            }

            setAllHistoryItem(
                holder = holder,
                model = PlayHistoryViewModel(
                    iconSize = DimenRes.px_40.res2Dimension(),
                    iconLeftMargin = DimenRes.px_40.res2Dimension(),
                    titleTextSize = DimenRes.px_36.res2Dimension(),
                    title = data.title.orEmpty(),
                    subtitle = YstMultiSpanBuilder()
                        .append(data.subTitle, StyleSpan(BOLD))
                        .build(),
                ),
                data = data
            )
        } else if (listSize == 1) {
            // With one entry, only the first row is shown. The icon margin shrinks to px_30, and
            // the subtitle is passed plain because setAllHistoryItem applies the bold span itself.
            holder.binding?.includeItemOne?.root?.setVisible(true)
            holder.binding?.includeItemTwo?.root?.setVisible(false)

            setAllHistoryItem(
                holder = holder,
                model = PlayHistoryViewModel(
                    iconSize = DimenRes.px_40.res2Dimension(),
                    iconLeftMargin = DimenRes.px_30.res2Dimension(),
                    titleTextSize = DimenRes.px_36.res2Dimension(),
                    title = data.title.orEmpty(),
                    subtitle = data.subTitle,
                ),
                data = data
            )

            setHistoryItem(
                holder.binding?.includeItemOne,
                list?.getOrNull(0),
                data = data
            )
        } else {
            // With two or more entries, both rows are shown. The button gets a smaller icon and
            // text, the ysttab_all_histories string and no subtitle. Entries after index 1 are not
            // displayed.
            arrayOf(holder.binding?.includeItemOne?.root, holder.binding?.includeItemTwo?.root).forEach {
                it?.setVisible(true)
            }

            setAllHistoryItem(
                holder = holder,
                model = PlayHistoryViewModel(
                    iconSize = DimenRes.px_30.res2Dimension(),
                    iconLeftMargin = DimenRes.px_30.res2Dimension(),
                    titleTextSize = DimenRes.px_28.res2Dimension(),
                    title = res2String(StringRes.ysttab_all_histories),
                    subtitle = null,
                ),
                data = data
            )

            arrayOf(
                holder.binding?.includeItemOne to 0,
                holder.binding?.includeItemTwo to 1,
            ).forEach {
                // Each pair's index is a literal 0 or 1, so the !! cannot fail. Because listSize
                // is at least 2, both getOrNull calls find an entry.
                setHistoryItem(it?.first, list?.getOrNull(it?.second!!), data)
            }
        }
    }

    /**
     * 设置播放历史的 shape
     *
     * @param data The RecommendData object containing the data for the history item.
     * @return The StateListDrawable object with the shape of the history item.
     */
    private fun buildStateShape(
        data: MainRecommendV3.Data?
    ): StateListDrawable {
        // StateListDrawable uses the first state that matches, so the focused shape must be added
        // before WILD_CARD. In the reverse order the wildcard would always match and the focus
        // color would never appear.
        return StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_focused),
                YstShapeBuilder()
                    .setColor(res2Color(ColorRes.grey_white))
                    .setCornerRadius(radius = DimenRes.px_8.res2Dimension())
                    .build()
            )
            addState(
                StateSet.WILD_CARD,
                YstShapeBuilder()
                    .setColor(
                        parseColor(data?.color,
                            res2Color(ColorRes.black_grey_100)
                        )
                    )
                    .setCornerRadius(radius = DimenRes.px_8.res2Dimension())
                    .build()
            )
        }
    }

    /**
     * Applies the model's sizes and texts to the button's icon, title and subtitle. It then wires
     * the clAllHistories container's focus tint, click forwarding and state background.
     */
    private fun setAllHistoryItem(
        holder: TailViewHolder,
        model: PlayHistoryViewModel,
        data: MainRecommendV3.Data?
    ) {

        holder.ivIcon.apply {
            setSize(
                model.iconSize to model.iconSize,
            )
            this.setLeftMargin(
                model.iconLeftMargin,
            )
        }

        holder.tvTitle.apply {
            // Uses COMPLEX_UNIT_PX because titleTextSize comes from res2Dimension, which is
            // already a pixel value.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, model.titleTextSize.toFloat())
            this.text = model.title.orEmpty()
        }

        holder.tvSubtitle.apply {
            // A null subtitle gives a null string here and a blank one counts as blank, so either
            // case hides tvSubtitle.
            if (model.subtitle?.toString().isNullOrBlank()) {
                setVisible(false)
            } else {
                setVisible(true)
                this.text = YstMultiSpanBuilder()
                    .append(
                        model.subtitle,
                        StyleSpan(BOLD)
                    )
                    .build()
            }
        }

        // Sets the unfocused look: a grey_white tint at 0.7 alpha. On focus the listener switches
        // to black_grey_100 at full alpha, so the icon stays dark against the light grey_white
        // focused background from buildStateShape.
        holder.binding?.ivIcon?.setColorFilter(res2Color(ColorRes.grey_white))
        holder.binding?.ivIcon?.alpha = 0.7f

        holder.binding?.clAllHistories?.setOnFocusChangeListener { _, hasFocus ->
            holder.binding?.ivIcon?.setColorFilter(
                if (hasFocus) {
                    holder.binding?.ivIcon?.alpha = 1f
                    res2Color(ColorRes.black_grey_100)
                } else {
                    holder.binding?.ivIcon?.alpha = 0.7f
                    res2Color(ColorRes.grey_white)
                }
            )
        }

        holder.binding?.clAllHistories?.run {
            this.setOnClickListener {
                // Forwards the click to whatever click listener itemView has, so the button
                // behaves like a click on the whole card.
                holder.itemView.callOnClick()
            }
            // The button and both rows share the same focused and unfocused colors.
            this.background = buildStateShape(data)
        }
    }

    /**
     * Sets the history item for the play history section.
     *
     * @param item The play history item sub item to be displayed.
     * @param data The recommendation data for the play history section.
     */
    private fun setHistoryItem(
        binding: YsttabRcmdHistoryItemLayoutBinding?,
        item: RecommendSubItem?,
        data: MainRecommendV3.Data?
    ) {
        // A null item leaves empty texts, but the row still gets its click and focus listeners.
        binding?.tvItemTitle?.text = item?.title.orEmpty()
        binding?.tvItemSubtitle?.text = item?.subtitle.orEmpty()

        // spmid is captured once, when the row is bound. A later setPageParams call does not
        // change an already bound row.
        val scmid = categoryMeta?.spmid.orEmpty()
        binding?.root?.background = buildStateShape(data)
        binding?.root?.setOnClickListener {
            // A blank uri shows a toast and traces the card data. Otherwise the uri gets the
            // spmid_from suffix, for example "x?id=1" with spmid "a.b" becomes
            // "x?id=1&spmid_from=a.b".
            if (item?.uri.isNullOrBlank()) {
                "跳转失败".asShortToastShown()
                traceReport(
                    "The uri for jumping is empty.", data.toJSONString()
                )
            } else {
                RouteHelper(null).handStrUrl("${item?.uri}&spmid_from=$scmid")
            }
            // The click is reported whether or not routing happened, and "2" is passed to
            // getNeuronReportParams.
            if (cardClickEventId.isNotEmpty()) {
                NeuronReportHelper.reportClick(
                    cardClickEventId, getNeuronReportParams(data, "2")
                )
            }
            traceReport(
                "History record item was clicked.",
                mapOf(
                    "card_data" to data,
                    "history_item" to item,
                ).toJSONString()
            )
        }

        // On focus, the marquee delay comes from config and is kept only if it parses as a Long
        // that is 0 or more. Otherwise it is 500: "abc" gives 500, "-5" gives 500, and "0" gives
        // 0.
        binding?.root?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.tvItemTitle.setMarqueeDelay(
                    ConfigManager.config().get("yst.cfg_history_record_card_marquee_delay")
                        ?.toLongOrNull().takeIf {
                            it.nullOr(-1L) >= 0
                        }.nullOr(500L))

                binding.tvItemTitle.ellipsizeStyle = TextUtils.TruncateAt.MARQUEE
            } else {
                // On focus loss, this drops any pending delayed marquee start and returns the
                // ellipsis to END.
                binding.tvItemTitle.removeDelayRunnable()
                binding.tvItemTitle.ellipsizeStyle = TextUtils.TruncateAt.END
            }
        }
    }

    /**
     * Inflates with attachToRoot false because the list attaches the view itself. Passing this
     * binder links the holder back to it.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TailViewHolder {
        val view = inflater.inflate(LayoutIds.item_tail, parent, false)
        return TailViewHolder(view,this)
    }

    /**
     * These three overrides return the values from setPageParams, or "" if it was never called.
     */
    override val scmid: String get() = scmidPage.orEmpty()

    override val regionPage: String get() = scenePage.orEmpty()

    override val regionSceneModule: String get() = sceneModule.orEmpty()
}
