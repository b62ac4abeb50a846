/*
 * Binds one membership marketing row in a TV recommendation list. It builds a full-width item
 * view, then on each bind fills a left panel and a right panel from the row's card items and raw
 * data. The left panel shows two images when the first card's data has dataType -1. Otherwise it
 * shows text and an image from the first raw entry of type 36. The right panel shows one large
 * image when a type-33 raw entry exists, or else up to three cards built from the card items after
 * the first. View stubs are inflated at most once per holder, and the inflated view is kept in the
 * stub's tag. The delegate-level fields are overwritten by every bind, whichever holder it is for.
 * Clicks on the button and the cards reach the optional listener with slot indexes 0 to 3.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.MembershipMarketingViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2ColorStateList
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabRecyclerViewItemVipModuleItemBinding
import tv.danmaku.android.log.BLog
import java.lang.ref.WeakReference

/**
 * The optional listener is handed to every holder this delegate creates and is called by every
 * click handler set in bindItem; when it is null, clicks do nothing.
 */
class MembershipMarketingBannerDelegate(
    private val itemActionListener: NestedItemActionListener<RecommendHolder, RecommendHolder>?,
) :
    BaseMembershipAdapter<MembershipMarketingViewData, MembershipMarketingViewHolder,
            TabRecyclerViewItemVipModuleItemBinding>(null) {

    /**
     * This is kept on the delegate, not the holder. Each bind sets it to the view inflated from
     * the bound holder's own stub.
     */
    private var inflatedView: View? = null
    /**
     * Set only on binds that find a type-33 entry, from that holder's stub, so between such binds
     * it still refers to the image of the last holder that had one; it is null when the stub's
     * inflated root is not a BiliImageView.
     */
    private var rightSingleImageView: BiliImageView? = null

    /**
     * Inflates without attaching, sizes the item to the screen width by px_500 tall, and shifts it
     * left by the parent's start padding so it covers that padding; for example, a paddingStart of
     * 48 gives translationX -48.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): MembershipMarketingViewHolder {

        val itemView = LayoutInflater.from(context)
            .inflate(LayoutIds.tab_recycler_view_item_vip_module_item, parent, false).apply {

                // The cast gives null when the context is not an Activity, and that null is what
                // gets wrapped.
                val width = TvUtils.getScreenWidth(WeakReference(context as? Activity))

                layoutParams = RecyclerView.LayoutParams(
                    width, res2Dimension(Dimens.px_500),
                )
                translationX = -parent.paddingStart.toFloat()
            }

        return MembershipMarketingViewHolder(itemView, itemActionListener)
    }

    /**
     * topData ends up as either the first card's data or the first type-36 raw entry; whichever it
     * is supplies the text of the button at the bottom of this method.
     */
    override fun bindItem(
        holder: MembershipMarketingViewHolder,
        binding: TabRecyclerViewItemVipModuleItemBinding,
        item: MembershipMarketingViewData,
    ) {

        // Declared var because the non-image branch replaces it with the type-36 entry.
        var topData = item.cardItems?.getOrNull(0)?.data

        /**
         * 左侧视图绘制第一张图
         * */
        if (topData != null && topData.dataType == -1) {
            // A view stub can be inflated only once. A later bind reuses the view inflated from
            // this holder's stub.
            try {
                inflatedView = binding.vsVipLeftImageView.inflateOnce()
            } catch (e: Exception) {
                // If inflation throws, inflatedView keeps whatever the previous bind set, and the
                // lookups below run against that view.
                BLog.e(TAG, "layout has been inflate, vsVipLeftImageView, message: ${e.message}")
            }

            val topImageView =
                inflatedView?.findViewById<BiliImageView>(ViewIds.biv_vip_left_textview_top_image)
            topImageView?.let {
                // A null cover is passed as an empty URL instead of skipping the load.
                BiliImageLoader.with(holder.itemView.context).url(topData.cover ?: "")
                    .into(it)
            }

            val bottomImageView =
                inflatedView?.findViewById<BiliImageView>(ViewIds.biv_vip_left_textview_bottom_image)
            bottomImageView?.let {
                // The bottom image uses the second cover field of the same first-card data.
                BiliImageLoader.with(holder.itemView.context).url(topData.cover2 ?: "")
                    .into(it)
            }
        } else {
            /**
             * 左侧视图绘制builder
             * */
            val builder = filterItemsByType(item, 36)?.getOrNull(0)
            // After this, topData is null when raw data is missing or holds no type-36 entry, and
            // the button text then becomes null.
            topData = builder
            try {
                // The text layout uses its own stub, so one holder can have both left stubs
                // inflated if its data changes type between binds.
                inflatedView = binding.vsVipLeftText.inflateOnce()
            } catch (e: Exception) {
                BLog.e(TAG, "layout has been inflate, vsVipLeftText, message: ${e.message}")
            }

            val topImageView =
                inflatedView?.findViewById<BiliImageView>(ViewIds.biv_vip_left_textview_top_image)

            topImageView?.let {
                // Falls back from cover to cover2, then to an empty string; with cover null and
                // cover2 set, cover2 is loaded.
                val cover = builder?.cover ?: builder?.cover2 ?: ""
                BiliImageLoader.with(holder.itemView.context).url(cover)
                    .into(it)
            }
            inflatedView?.findViewById<TextView>(ViewIds.biv_vip_left_textview_title)?.apply {
                text = builder?.title
            }

            inflatedView?.findViewById<TextView>(ViewIds.biv_vip_left_textview_content)?.apply {
                text = builder?.subTitle
            }
        }

        /**
         * 右侧视图绘制大图
         * */
        val coverItem = filterItemsByType(item, 33)?.getOrNull(0)
        // A single type-33 entry takes the whole right side; without one, the three-card layout is
        // used.
        if (coverItem != null) {
            try {
                // The cast keeps the field null if the stub's root is not a BiliImageView, and
                // then nothing is loaded or shown.
                rightSingleImageView =
                    binding.vsVipRightSingleImageView.inflateOnce() as? BiliImageView
            } catch (e: Exception) {
                BLog.e(TAG, "layout has been inflate, vsVipRightSingleImageView, message: ${e.message}")
            }

            rightSingleImageView?.let {
                BiliImageLoader.with(holder.itemView.context).url(coverItem.cover)
                    .into(it)
            }
            rightSingleImageView?.setVisible(true)
            // Hides the three-card container only if this holder inflated it on an earlier bind.
            holder.contentView?.setVisible(false)
        } else {

            /**
             *
             * 右侧视图绘制3张卡片
             * */
            val others =
                if (item.cardItems?.size ?: 0 > 1)
                    // The first card drives the button, so the right-side slots use the rest; 4
                    // cards give subList(1, 4), cards 1 to 3 in slots 1 to 3, while 0 or 1 card
                    // gives null and every slot is hidden.
                    item.cardItems?.subList(1, item.cardItems?.size ?: 0)
                else
                    null

            // The three-card view is kept on the holder and inflated with plain inflate, so this
            // null check is what stops a second inflate of the same stub.
            if (holder.contentView == null) {
                holder.contentView = binding.vsVipRightThreeCardView.inflate()
            }
            // The single image is hidden through the stub's tag, which inflateOnce set; if that
            // stub was never inflated the tag is null and nothing happens.
            holder.contentView?.setVisible(true)
            (binding.vsVipRightSingleImageView.tag as? View)?.setVisible(false)

            // 第一张卡片
            holder.contentView?.findViewById<BiliImageView>(ViewIds.biv_vip_right_view_first_image)
                .also { imageView ->
                    // 第一张卡片的 item 对象
                    val firstGameItem = others?.getOrNull(0)?.data
                    val mClFirstContentView =
                        holder.contentView?.findViewById<View>(ViewIds.cl_first_constraint_layout)
                    // Called with plain let, so the block runs even when the layout is not found;
                    // every use inside is null-safe.
                    mClFirstContentView.let { constraintLayout ->
                        val tvFirstTitle =
                            holder.contentView?.findViewById<TextView>(ViewIds.tv_first_image_title)
                        val mImgTagFirst =
                            holder.contentView?.findViewById<BiliImageView>(ViewIds.biv_tag_first)
                        // An empty slot hides its layout and title and returns before any listener
                        // is set, so listeners from an earlier bind stay on the hidden layout.
                        if (firstGameItem == null) {
                            constraintLayout?.visibility = View.GONE
                            tvFirstTitle?.visibility = View.GONE
                            return@let
                        }
                        constraintLayout?.visibility = View.VISIBLE
                        imageView?.visibility = View.VISIBLE
                        tvFirstTitle?.visibility = View.VISIBLE

                        imageView?.let {
                            // The first card rounds all corners by px_8, and its cover is passed
                            // with no empty-string fallback.
                            BiliImageLoader.with(holder.itemView.context).url(firstGameItem.cover)
                                .roundingParams(
                                    RoundingParams.fromCornersRadius(
                                        TvUtils.getDimensionPixelSize(Dimens.px_8).toFloat()
                                    )
                                ).into(it)
                        }

                        // The corner mark is loaded at a height of px_40.
                        mImgTagFirst?.loadUrlWithHeight(
                            firstGameItem.getCornerMarkUrl(),
                            TvUtils.getDimensionPixelSize(Dimens.px_40)
                        )
                        tvFirstTitle?.text = firstGameItem.title
                        constraintLayout?.setOnClickListener {
                            // Reads the list again when clicked and reports slot 1;
                            // bindingAdapterPosition is also read when clicked and is -1
                            // (NO_POSITION) if the holder is no longer bound.
                            val firstData = others?.getOrNull(0) ?: return@setOnClickListener
                            itemActionListener?.onItemClick(
                                firstData, 1, item, holder.bindingAdapterPosition
                            )
                        }
                        // 焦点改变时切换标题颜色
                        constraintLayout?.setOnFocusChangeListener { _, hasFocus ->
                            if (TvUtils.isCardFpcus173()) {
                                // With the flag on, the title gets a fixed color for each focus
                                // state; with it off, it gets a color state list that resolves by
                                // view state, and hasFocus is ignored.
                                if (hasFocus) {
                                    tvFirstTitle?.setTextColor(
                                        res2Color(Colors.grey_white)
                                    )
                                } else {
                                    tvFirstTitle?.setTextColor(
                                        res2Color(Colors.grey_70)
                                    )
                                }
                            } else {
                                tvFirstTitle?.setTextColor(
                                    res2ColorStateList(Colors.ysttab_membership_title_color)
                                )
                            }
                        }

                        // 触发面板一开始初始化第一张卡片的焦点状态
                        constraintLayout?.onFocusChangeListener?.onFocusChange(
                            constraintLayout, false
                        )
                    }
                }

            // 第二张卡片
            holder.contentView?.findViewById<BiliImageView>(ViewIds.biv_vip_right_view_second_image)
                .also { imageView ->
                    // 第二张卡片的 item 对象
                    val secondGameItem = others?.getOrNull(1)?.data
                    // Same steps as the first card, with slot index 2 and a px_5 radius on each
                    // corner.
                    val mClSecondContentView =
                        holder.contentView?.findViewById<View>(ViewIds.cl_second_constraint_layout)
                    mClSecondContentView.let { constraintLayout ->
                        val tvSecondTitle =
                            holder.contentView?.findViewById<TextView>(ViewIds.tv_second_title)
                        val mImgTagSecond =
                            holder.contentView?.findViewById<BiliImageView>(ViewIds.biv_tag_second)
                        if (secondGameItem == null) {
                            tvSecondTitle?.visibility = View.GONE
                            constraintLayout?.visibility = View.GONE
                            return@let
                        }
                        constraintLayout?.visibility = View.VISIBLE
                        tvSecondTitle?.visibility = View.VISIBLE
                        imageView?.visibility = View.VISIBLE

                        imageView?.let {
                            BiliImageLoader.with(holder.itemView.context).url(secondGameItem.cover ?: "")
                                .roundingParams(
                                    RoundingParams.fromCornersRadii(
                                        TvUtils.getDimensionPixelSize(Dimens.px_5).toFloat(),
                                        TvUtils.getDimensionPixelSize(Dimens.px_5).toFloat(),
                                        TvUtils.getDimensionPixelSize(Dimens.px_5).toFloat(),
                                        TvUtils.getDimensionPixelSize(Dimens.px_5).toFloat()
                                    )
                                ).into(it)
                        }
                        mImgTagSecond?.loadUrlWithHeight(
                            secondGameItem.getCornerMarkUrl(),
                            TvUtils.getDimensionPixelSize(Dimens.px_40)
                        )

                        tvSecondTitle?.text = secondGameItem.title
                        constraintLayout?.setOnClickListener {
                            // Slot index 2 tells the listener which card was clicked; data is read
                            // again at click time.
                            val secondData = others?.getOrNull(1) ?: return@setOnClickListener
                            itemActionListener?.onItemClick(
                                secondData, 2, item, holder.bindingAdapterPosition
                            )
                        }
                        // 焦点改变时切换标题颜色
                        constraintLayout?.setOnFocusChangeListener { _, hasFocus ->
                            if (TvUtils.isCardFpcus173()) {
                                if (hasFocus) {
                                    tvSecondTitle?.setTextColor(
                                        res2Color(Colors.grey_white)
                                    )
                                } else {
                                    tvSecondTitle?.setTextColor(
                                        res2Color(Colors.grey_70)
                                    )
                                }
                            } else {
                                tvSecondTitle?.setTextColor(
                                    res2ColorStateList(Colors.ysttab_membership_title_color)
                                )
                            }
                        }

                        // 触发面板一开始初始化第二张卡片的焦点状态
                        constraintLayout?.onFocusChangeListener?.onFocusChange(
                            constraintLayout, false
                        )
                    }
                }

            // 第三张卡片
            holder.contentView?.findViewById<BiliImageView>(ViewIds.biv_vip_right_view_third_image)
                .also { imageView ->
                    // 第三张卡片的 item 对象
                    val thirdGameItem = others?.getOrNull(2)?.data
                    // Same steps as the other cards, with slot index 3.
                    val mClThirdContentView =
                        holder.contentView?.findViewById<View>(ViewIds.cl_third_constraint_layout)
                    mClThirdContentView.let { constraintLayout ->
                        val tvThirdTitle = holder.contentView?.findViewById<TextView>(ViewIds.tv_third_title)
                        val mImgTagThird =
                            holder.contentView?.findViewById<BiliImageView>(ViewIds.biv_tag_third)
                        if (thirdGameItem == null) {
                            tvThirdTitle?.visibility = View.GONE
                            constraintLayout?.visibility = View.GONE
                            return@let
                        }
                        constraintLayout?.visibility = View.VISIBLE
                        tvThirdTitle?.visibility = View.VISIBLE
                        imageView?.visibility = View.VISIBLE

                        imageView?.let {
                            BiliImageLoader.with(holder.itemView.context).url(thirdGameItem.cover ?: "")
                                .roundingParams(
                                    RoundingParams.fromCornersRadii(
                                        TvUtils.getDimensionPixelSize(Dimens.px_5).toFloat(),
                                        TvUtils.getDimensionPixelSize(Dimens.px_5).toFloat(),
                                        TvUtils.getDimensionPixelSize(Dimens.px_5).toFloat(),
                                        TvUtils.getDimensionPixelSize(Dimens.px_5).toFloat()
                                    )
                                ).into(it)
                        }
                        mImgTagThird?.loadUrlWithHeight(
                            thirdGameItem.getCornerMarkUrl(),
                            TvUtils.getDimensionPixelSize(Dimens.px_40)
                        )
                        tvThirdTitle?.text = thirdGameItem.title
                        constraintLayout?.setOnClickListener {
                            val secondData = others?.getOrNull(2) ?: return@setOnClickListener
                            // Reports the card at index 2 of the remaining cards as slot 3.
                            itemActionListener?.onItemClick(
                                secondData, 3, item, holder.bindingAdapterPosition
                            )
                        }
                        // 焦点改变时切换标题颜色
                        constraintLayout?.setOnFocusChangeListener { _, hasFocus ->
                            if (TvUtils.isCardFpcus173()) {
                                if (hasFocus) {
                                    tvThirdTitle?.setTextColor(
                                        res2Color(Colors.grey_white)
                                    )
                                } else {
                                    tvThirdTitle?.setTextColor(
                                        res2Color(Colors.grey_70)
                                    )
                                }
                            } else {
                                tvThirdTitle?.setTextColor(
                                    res2ColorStateList(Colors.ysttab_membership_title_color)
                                )
                            }
                        }

                        // 触发面板一开始初始化第三张卡片的焦点状态
                        constraintLayout?.onFocusChangeListener?.onFocusChange(
                            constraintLayout, false
                        )
                    }
                }
        }

        // The row background comes from the raw icon, with an empty URL when raw or icon is null.
        BiliImageLoader.with(holder.itemView.context).url(item.raw?.icon ?: "")
            .into(binding.bivBackgroundView)

        // Set again on every bind, replacing the previous listener: focus makes the button text
        // bold and black_grey_100, and losing focus makes it normal and grey_70.
        binding.btnVipSureClick.setOnFocusChangeListener { _, hasFocus ->
            binding.tvVipButtonText.apply {
                if (hasFocus) {
                    boldStyle()
                    setTextColor(
                        ContextCompat.getColor(
                            binding.root.context, Colors.black_grey_100
                        )
                    )
                } else {
                    normalStyle()
                    setTextColor(
                        ContextCompat.getColor(
                            binding.root.context, Colors.grey_70
                        )
                    )
                }
            }
        }
        // Shows the videoDesc of whichever data topData holds after the left panel was chosen.
        binding.tvVipButtonText.text = topData?.videoDesc
        binding.btnVipSureClick.setOnClickListener {
            // Always sends card 0 with slot 0, even when the text and image on the left came from
            // the type-36 raw entry.
            val firstData = item.cardItems?.getOrNull(0) ?: return@setOnClickListener
            itemActionListener?.onItemClick(firstData, 0, item, holder.bindingAdapterPosition)
        }
    }

    /**
     * Left empty; focus styling is handled by the listeners set on each card and on the button in
     * bindItem.
     */
    override fun onItemFocusChanged(
        view: View,
        holder: MembershipMarketingViewHolder,
        hasFocus: Boolean,
        item: MembershipMarketingViewData,
    ) {
    }

    override fun isFocusTrapped(): Boolean = false

    /**
     * A ViewStub replaces itself in the layout when inflated and cannot be inflated twice. The tag
     * keeps the inflated view so later binds of the same holder get it back: the first call
     * inflates and stores it, and later calls return the stored view.
     */
    private fun ViewStub.inflateOnce(): View = (tag as? View) ?: inflate().also { tag = it }

    /**
     * Returns null when raw or its data list is null. Otherwise it returns a new, possibly empty
     * list of the entries whose dataType matches, in their original order; callers take only index
     * 0, using 36 for the left text panel and 33 for the right image.
     */
    private fun filterItemsByType(item: MembershipMarketingViewData, dataType: Int): MutableList<MainRecommendV3.Data>? {
        return item.raw?.data?.let { items ->
            mutableListOf<MainRecommendV3.Data>().apply {
                items.forEach { innerData ->
                    if (innerData.dataType == dataType) {
                        add(innerData)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Tag for the BLog errors written when a stub inflation throws.
         */
        private const val TAG = "MembershipMarketingBannerDelegate"
    }
}
