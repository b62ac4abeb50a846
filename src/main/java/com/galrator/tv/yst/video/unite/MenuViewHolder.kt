/*
 * Builds one entry of the player's menu row and restyles it whenever its root view gains or loses
 * focus. The view's tag carries the MenuItem, and its type, menuType and URLs pick which branch of
 * onFocusChange runs. The adapter's style number picks the inflated layout in create and also
 * gates the style-3 and style-4 behaviour. Every icon, cover and focus-state change goes through
 * adapter helpers, and long presses show or hide the adapter listener's triple-connect panel.
 */
package com.galrator.tv.yst.video.unite

import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes
import app.core.DrawableIds
import app.core.IdRes
import app.core.LayoutRes
import app.core.MenuItem
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ImageInfo
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.api.video.TripleConnectData
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.util.setVisible

class MenuViewHolder(root: View, uniteMenuAdapter: UniteMenuAdapter) :
    RecyclerView.ViewHolder(root),
    View.OnFocusChangeListener,
    View.OnLongClickListener {
    /**
     * Every view lookup is nullable because the four layouts chosen in create need not contain all
     * of these ids, so each later use is null-guarded.
     */
    val itemRoot: View? = root.findViewById(IdRes.item_root)
    val itemIcon: BiliImageView? = root.findViewById(IdRes.item_icon)
    val itemIconDanmaku: ImageView? = root.findViewById(IdRes.item_icon_danmaku)
    val itemIconLottie: LottieAnimationView? = root.findViewById(IdRes.item_icon_lottie)
    val itemIconLottieSelected: LottieAnimationView? = root.findViewById(IdRes.item_icon_lottie_selected)
    private val iconFrame: FrameLayout? = root.findViewById(IdRes.fl_icon)
    val itemTitle: TextView? = root.findViewById(IdRes.item_title)
    val itemImageCover: BiliImageView? = root.findViewById(IdRes.item_image_cover)
    val adapter: UniteMenuAdapter = uniteMenuAdapter

    /** The adapter's names for the views above. */
    fun getContainerView(): View? = itemRoot
    fun getIconView(): BiliImageView? = itemIcon
    fun getSubIconView(): ImageView? = itemIconDanmaku
    fun getLottieView(): LottieAnimationView? = itemIconLottie
    fun getFocusLottieView(): LottieAnimationView? = itemIconLottieSelected
    fun getTitleView(): TextView? = itemTitle
    fun getBasicImageView(): BiliImageView? = itemImageCover

    /**
     * Focus and long-click callbacks both go to the root, so only the root's tag is read in them,
     * never a child's.
     */
    init {
        itemRoot?.onFocusChangeListener = this
        itemRoot?.setOnLongClickListener(this)
    }

    /**
     * Sizes for the style-4 expand layout, read once per holder: the collapsed width fixes a bare
     * icon, while the paddings only apply when the title is shown.
     */
    private val collapsedWidth =
        TvUtils.getDimension(DimenRes.px_72).toInt()
    private val expandedPaddingEnd =
        TvUtils.getDimension(DimenRes.px_32).toInt()
    private val expandedPaddingStart =
        TvUtils.getDimension(DimenRes.px_30).toInt()
    private val smallPadding =
        TvUtils.getDimension(DimenRes.px_28).toInt()

    /**
     * Full mode gives the title a px_10 start gap from the icon, otherwise zero. Writing the
     * params back through the setter makes the title lay out again.
     */
    private fun updateTitleMargin(isFullMode: Boolean) {
        val params = itemTitle?.layoutParams as? LinearLayout.LayoutParams ?: return
        params.leftMargin =
            if (isFullMode) {
                itemView.resources.getDimensionPixelSize(DimenRes.px_10)
            } else {
                0
            }
        params.rightMargin = 0
        params.gravity = Gravity.CENTER
        itemTitle?.layoutParams = params
    }

    /**
     * Gives the root the horizontal selector background with asymmetric padding, then sets the
     * icon's width and height to iconSizePx on its existing params.
     */
    private fun applyHorizontalStyle(
        horizontalPadding: Int,
        rightPadding: Int,
        iconSizePx: Int,
        iconParentSizePx: Int,
    ) {
        itemRoot?.apply {
            background =
                ContextCompat.getDrawable(
                    context,
                    DrawableIds.selector_menu_horizontal_bg2,
                )
            setPaddingRelative(horizontalPadding, 0, rightPadding, 0)
        }
        itemIcon?.apply {
            val params = layoutParams
            params?.width = iconSizePx
            params?.height = iconSizePx
        }
    }

    /**
     * Uses the cycle selector background with the same padding on both sides, and leaves the icon
     * size as it is.
     */
    private fun applyCycleStyle(
        horizontalPadding: Int,
    ) {
        itemRoot?.apply {
            background =
                ContextCompat.getDrawable(
                    context,
                    app.core.DrawableIds5.selector_menu_horizontal_cycle_danmaku,
                )
            setPaddingRelative(horizontalPadding, 0, horizontalPadding, 0)
        }
    }

    /**
     * Style-4 layout: the row shrinks to a fixed-width icon or widens to fit the title, driven by
     * focus and a remote boolean.
     */
    private fun updateExpandLayout(
        isSelected: Boolean,
    ) {
        itemTitle?.visibility =
            if (isSelected) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

        // When the remote flag is true, the title never shows and the icon always stays visible,
        // whatever the focus.
        val expandFullOnly =
            BLConfigManager.getBoolean(
                "menu_expand_compat",
                false,
            )
        val showTitle = if (expandFullOnly) false else isSelected
        // With the flag off, the icon hides only when the item is focused, the root is selected,
        // and the item is not type "35" or has no position. Example: focused, selected, type "12"
        // gives icon hidden and title shown. The same case with type "35" keeps both.
        val bothVisible =
            expandFullOnly ||
                !(
                    isSelected &&
                        itemView.isSelected &&
                        (
                            bindingAdapterPosition == RecyclerView.NO_POSITION ||
                                adapter.getItems()[bindingAdapterPosition].type != "35"
                        )
                )
        itemIcon?.setVisible(bothVisible)
        itemTitle?.setVisible(showTitle)
        // Types "35" and "56" reload their remote icon in the focused or unfocused variant, but
        // only while the holder is bound to a position.
        if (bindingAdapterPosition != RecyclerView.NO_POSITION &&
            (adapter.getItems()[bindingAdapterPosition].type == "35" || adapter.getItems()[bindingAdapterPosition].type == "56")
        ) {
            val target = itemIcon
            val item = adapter.getItems()[bindingAdapterPosition]
            if (item.hasRemoteIcon() && target != null) {
                BiliImageLoader.with(target.context)
                    .url(item.getIcon(isSelected))
                    .into(target)
            }
        }

        // Example: with the title shown, width becomes WRAP_CONTENT with px_30/px_32 padding.
        // Hidden, it becomes px_72 wide with no padding, so every collapsed item is the same size.
        val width = if (showTitle) ViewGroup.LayoutParams.WRAP_CONTENT else collapsedWidth
        itemView.layoutParams = itemView.layoutParams.apply { this.width = width }
        val paddingStart = if (showTitle) expandedPaddingStart else 0
        val paddingEnd = if (showTitle) expandedPaddingEnd else 0
        itemView.setPadding(paddingStart, 0, paddingEnd, 0)
    }

    /**
     * Style 4 manages its own layout in updateExpandLayout, so it is skipped here. In the other
     * styles, selection or the experiment flags choose the horizontal look.
     */
    fun updateItemStyle(
        isSelected: Boolean,
        cardType: Int?,
        isLiveRoom: Boolean,
    ) {
        if (adapter.getStyle() == 4) {
            return
        }

        val horizontalPadding = itemView.resources.getDimensionPixelSize(DimenRes.px_30)
        val horizontalCyclePadding = itemView.resources.getDimensionPixelSize(DimenRes.px_22)
        val rightPadding = itemView.resources.getDimensionPixelSize(DimenRes.px_35)
        val iconPaddingFinal = itemView.resources.getDimensionPixelSize(DimenRes.px_34)
        val iconInParentSize = itemView.resources.getDimensionPixelSize(DimenRes.px_10)

        val isExpGroupLarger11 = PlayControl186Config.isExpGroup1OrAbove(cardType)
        val isAdCardLarger185 = AutoPlayUtils.isEffectAdUseUgcPlayControl(adapter.getCurrentCard())
        // The experiment group and the effect-ad check only force the horizontal look outside a
        // live room.
        val isNeedChangeStyle = (isExpGroupLarger11 || isAdCardLarger185) && !isLiveRoom
        if (isSelected || isNeedChangeStyle) {
            applyHorizontalStyle(
                horizontalPadding,
                rightPadding,
                iconPaddingFinal,
                iconInParentSize,
            )
        } else {
            applyCycleStyle(horizontalCyclePadding)
        }
        updateTitleMargin(isSelected || isNeedChangeStyle)
    }

    /**
     * Branches on the tagged MenuItem. Image menu items end early. Later checks do not exclude one
     * another, so an item can match several of them, e.g. type "35" in style 3.
     */
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
        val item = v?.tag as? MenuItem

        var isCanUseImage = false
        item?.let {
            // Image menu item: focus prefers focusedImageUrl, falling back to imageUrl when it is
            // empty. A placeholder background is shown until the image is set, and again if
            // loading fails.
            if (it.menuType == 2 && !it.imageUrl.isNullOrEmpty()) {
                val imageUrl =
                    if (hasFocus) {
                        if (it.focusedImageUrl.isNullOrEmpty()) {
                            it.imageUrl
                        } else {
                            it.focusedImageUrl
                        }
                    } else {
                        it.imageUrl
                    }
                isCanUseImage = true

                it.type == "57"
                itemImageCover?.let { target ->
                    adapter.setDefaultBackground(this)
                    BiliImageLoader.with(target.context)
                        .url(imageUrl)
                        .fadeDuration(0)
                        .imageLoadingListener(
                            object : ImageLoadingListener {
                                override fun onImageLoading(uri: Uri?) {
                                    adapter.setDefaultBackground(this@MenuViewHolder)
                                }

                                override fun onImageLoadFailed(e: Throwable?) {
                                    adapter.setDefaultBackground(this@MenuViewHolder)
                                }

                                override fun onImageSet(imageInfo: ImageInfo?) {
                                    adapter.clearBackground(this@MenuViewHolder)
                                }
                            },
                        )
                        .into(target)
                }
            }
        }

        // Image items skip the focus-state report and all later icon and title handling.
        if (isCanUseImage) {
            return
        }

        // Untagged views are not reported, so the listener only hears about real menu entries.
        if (item != null) {
            // Any focus change on a tagged item, gained or lost, records whether the menu row holds the focus.
            adapter.getListener()?.setMenuFocusState(hasFocus)
        }

        // Swaps the two Lottie views so exactly one is visible: the selected one while focused.
        // Type "56" is left out because it has its own branch below.
        if (!item?.lottieUrl.isNullOrEmpty() && item?.type != "56") {
            itemIconLottieSelected?.visibility =
                if (hasFocus) View.VISIBLE else View.GONE
            itemIconLottie?.visibility =
                if (!hasFocus) View.VISIBLE else View.GONE
        }

        // Type "56" loads focusIcon or unFocusIcon. When that URL is empty or there is no icon
        // view, it falls back to the local iconRes if one is set.
        if (item?.type == "56") {
            val coverUrl = if (hasFocus) item.focusIcon else item.unFocusIcon
            val target = itemIcon
            if (coverUrl.isNullOrEmpty() || target == null) {
                val placeholderRes = item?.iconRes
                if (placeholderRes != null) {
                    itemIcon?.setImageResource(placeholderRes)
                }
            } else {
                BiliImageLoader.with(target.context)
                    .url(coverUrl)
                    .fadeDuration(0)
                    .into(target)
            }
        }

        if (item?.type == "57") {
            val imageUrl = item?.getIcon(hasFocus)
            if (adapter.isRemoteIconItem(item)) {
                adapter.bindRemoteIcon(itemIcon, item, hasFocus)
            }
        }

        // Style 3 restyles type "35" items in place: padding and background first, then the
        // adapter's danmaku text and icon for the new focus.
        if (adapter.getStyle() == 3) {
            if (item?.type == "35") {
                updateItemStyle(hasFocus, adapter.getCardType(), adapter.isLive)
                adapter.updateDanmakuText(hasFocus, item, itemTitle)
                adapter.updateDanmakuIcon(hasFocus, item, itemIcon)
            }
            if (item?.type == "56") {
                adapter.updateType56Icon(hasFocus, item, itemIcon)
            }
        }
        // Type "51" shows the live-share focused or default icon from the interaction data. If
        // either URL is empty, the phone selector background is used instead. The non-null
        // assertion on v holds because item was read from v's tag.
        if (item?.type == "51") {
            val mInteractionData = adapter.getInteractionData()
            val liveShareMsg = mInteractionData?.liveShareButton
            val focusedIcon = liveShareMsg?.getFocusedIcon()
            if (!focusedIcon.isNullOrEmpty()) {
                val defaultIcon = liveShareMsg?.getDefaultIcon()
                if (!defaultIcon.isNullOrEmpty()) {
                    itemIcon?.let {
                        BiliImageLoader.with(v!!.context)
                            .url(
                                if (hasFocus) {
                                    liveShareMsg?.getFocusedIcon()
                                } else {
                                    liveShareMsg?.getDefaultIcon()
                                },
                            )
                            .into(it)
                    }
                } else {
                    itemIcon?.setBackgroundResource(DrawableIds.selector_icon_use_phone)
                }
            } else {
                itemIcon?.setBackgroundResource(DrawableIds.selector_icon_use_phone)
            }
        }
        // Style 4 returns after the expand layout, so the title handling below never runs for it.
        if (adapter.getStyle() == 4) {
            updateExpandLayout(hasFocus)
            return
        }

        // Outside expand mode, the title shows only while focused and keeps its space when hidden
        // (INVISIBLE, not GONE). Inside expand mode it stays visible and only its style is
        // toggled.
        if (!adapter.isExpandMode()) {
            itemTitle?.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        } else {
            val viewTag = v?.tag as? MenuItem
            if (adapter.getStyle() == 3 &&
                viewTag?.type == "35"
            ) {
                // For style-3 type "35", the title gets the focused style only when focused in
                // experiment group 1 or above and not live.
                val isExpGroup1 = PlayControl186Config.isExpGroup1OrAbove(adapter.getCardType())
                val isNeedChangeStyle = isExpGroup1 && !adapter.isLive
                itemTitle?.toggleStyle(
                    if (isNeedChangeStyle && hasFocus) true else false,
                )
            } else {
                itemTitle?.toggleStyle(hasFocus)
            }
        }
    }

    /**
     * Returning false lets normal long-click handling go on. Only a "26" item in experiment group
     * 1 or above consumes the press.
     */
    override fun onLongClick(v: View?): Boolean {
        val item = v?.tag as? MenuItem
        if (v == null || item == null) {
            return false
        }
        val isSanLian = item.type == "26"
        // In experiment group 2, only the "26" item opens the triple-connect panel on a long
        // press.
        if (PlayControl186Config.isExpGroup2(adapter.getCardType()) && !isSanLian) {
            return false
        }
        if (v.visibility == View.VISIBLE) {
            // Only the "26" item gets a result listener, and it fires the adapter callback once
            // the server reports the action done.
            val muenData = TripleConnectData(0, 2, 0, 0, if (isSanLian) object : OnTripleConnectListener {
                override fun tripleResult(isServerDone: Boolean, isIndeedTripleLike: Boolean?, isDoubleLike: Boolean?, nextOp: Boolean?) {
                    if (isServerDone) {
                        adapter.getCallback()?.invoke()
                    }
                }
            } else null, 3)
            adapter.getListener()?.showTripleConnect(muenData)
            if (isSanLian && PlayControl186Config.isExpGroup1OrAbove(adapter.getCardType())) {
                return true
            }
        } else {
            adapter.getListener()?.hideTripleConnect()
        }
        return false
    }

    companion object {
        /**
         * Layout follows the adapter's style: 2, 3 and 4 get horizontal variants, and any other
         * value gets the default item layout.
         */
        fun create(parent: ViewGroup, uniteMenuAdapter: UniteMenuAdapter): MenuViewHolder {
            val layoutId =
                when (uniteMenuAdapter.getStyle()) {
                    2 -> LayoutRes.player_unite_menu_item_horizantal
                    3 -> LayoutRes.player_unite_menu_item_horizantal_for_decoupling
                    4 -> LayoutRes.player_unite_menu_item_horizantal_for_expand
                    else -> LayoutRes.player_unite_menu_item
                }
            val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false) as View
            return MenuViewHolder(itemView, uniteMenuAdapter)
        }
    }
}
