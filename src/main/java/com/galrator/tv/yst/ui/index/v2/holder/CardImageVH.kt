/*
 * Binds an AutoPlayCard to a grid cell with a cover image, title, two subtitles and a corner mark,
 * and restyles that cell on focus. create inflates the layout and builds the holder. bind stores
 * the card in currentCard, which jumpToDetail and getCard later read. In init the holder becomes
 * the item view's focus listener, so onFocusChange restyles text, padding and cover corners. When
 * TvUtils.ab166CardEnlarge is set, onFocusChange also drives SpringCardAmplifier to scale the
 * whole item to enlargeScale; the same flag decides in init which background is cleared.
 */
package com.galrator.tv.yst.ui.index.v2.holder

import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Colors
import app.core.Dimens
import app.core.Ids
import app.core.Layouts
import com.ChoicenessBusinesses
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.ui.index.v2.ZoneIndexViewModel
import com.galrator.tv.yst.util.AutoPlayUtils
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.util.getActivityFromView
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.itembinder.utils.setHolderText
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier

class CardImageVH(
  itemView: View,
  private val layoutManager: GridLayoutManager,
) : RecyclerView.ViewHolder(itemView),
  View.OnFocusChangeListener {
  /**
   * Set by bind and read by jumpToDetail and getCard; it stays null until the first bind.
   */
  internal var currentCard: AutoPlayCard? = null
  private val bgFrame: FrameLayout
  private val cardImage: ScalableImageView
  private val titleBg: LinearLayout
  private val title: TextView
  private val subtitle: TextView
  private val subtitle2: TextView
  private val badge: BadgeView
  private val marker: SimpleDraweeView
  private val dynamicMarker: LottieAnimationView
  /**
   * Target scale of the spring animation; the focused text and padding sizes divide by a literal
   * 1.1f, so both must change together to keep on-screen sizes constant.
   */
  private val enlargeScale: Float
  private val amplifier: SpringCardAmplifier

  init {
    bgFrame = itemView.findViewById<FrameLayout>(Ids.fl_img_bg)
    cardImage = itemView.findViewById<ScalableImageView>(Ids.zone_index_card_img)
    titleBg = itemView.findViewById<LinearLayout>(Ids.ll_title_bg)
    title = itemView.findViewById<TextView>(Ids.zone_index_card_title)
    subtitle = itemView.findViewById<TextView>(Ids.zone_index_card_subTitle)
    subtitle2 = itemView.findViewById<TextView>(Ids.zone_index_card_subTitle2)
    badge = itemView.findViewById<BadgeView>(Ids.zone_index_card_badge)
    marker = itemView.findViewById<SimpleDraweeView>(Ids.iv_marker)
    dynamicMarker = itemView.findViewById<LottieAnimationView>(Ids.iv_marker_dynamic)
    enlargeScale = 1.1f
    // Springs the scale and elevation of the whole item view; it only receives focus changes when
    // ab166CardEnlarge is set.
    amplifier =
      SpringCardAmplifier(
        scaleUpdateListener = { scale ->
          itemView.scaleX = scale
          itemView.scaleY = scale
        },
        elevationUpdateListener = { elevation ->
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // View.elevation needs API 21, so older devices get only the scale part.
            itemView.elevation = elevation
          }
        },
        scaleEnd = enlargeScale,
      )
    // The holder is its own focus listener, so every focus change of the item lands in
    // onFocusChange.
    itemView.onFocusChangeListener = this
    // With ab166CardEnlarge the image frame background is cleared, otherwise the title strip's
    // background; the other one is left as inflated.
    if (TvUtils.ab166CardEnlarge) {
      bgFrame?.setBackgroundColor(TvUtils.getColor(Colors.transparent))
    } else {
      titleBg?.setBackgroundColor(TvUtils.getColor(Colors.transparent))
    }
  }

  fun bind(autoPlayCard: AutoPlayCard) {
    currentCard = autoPlayCard
    val spanSizeLookup = layoutManager.spanSizeLookup
    // The grid's span lookup gives this item's column from adapterPosition; with spanCount 4 and
    // each item one span wide, position 5 gives index 1.
    val spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, layoutManager.spanCount)
    // Only first-column items carry TAG_NAME; the else branch clears the tag because a recycled
    // holder can land in another column.
    if (spanIndex == 0) {
      itemView.tag = TAG_NAME
    } else {
      itemView.tag = null
    }
    // 角标
    if (autoPlayCard.cornermark?.link.isNullOrEmpty()) {
      marker?.visibility = View.INVISIBLE
      badge.visibility = View.VISIBLE
      dynamicMarker.visibility = View.INVISIBLE
      badge.setBadge(autoPlayCard.getBadge())
    } else {
      ChoicenessBusinesses.setDyanmicCornerMark(
        autoPlayCard.getCornerMarkUrl(),
        badge,
        marker,
        dynamicMarker,
      )
    }

    title.setHolderText(autoPlayCard.getCardTitle(), true)
    // Null subtitles are turned into empty strings before they reach setHolderText.
    subtitle2.setHolderText(autoPlayCard.subtitle2 ?: "")
    subtitle.setHolderText(autoPlayCard.subtitle ?: "")
    TvImageLoader
      .get()
      .displayImage(
        ImageUrlHelper.forZoneIndexVerticalCover(autoPlayCard.getCardCover()),
        cardImage,
      )
  }

  /**
   * Does nothing when no activity is found from the item view or no card is bound; otherwise it
   * opens the card through the AutoPlayUtils goto extension and, for a FragmentActivity, records
   * it as the focus card in that activity's ZoneIndexViewModel.
   */
  fun jumpToDetail() {
    getActivityFromView(itemView)?.also { activity ->
      currentCard?.let {
        with(AutoPlayUtils) { it.goto(activity) }
      }
      currentCard?.let {
        (activity as? FragmentActivity)?.let { fa -> ZoneIndexViewModel.forActivity(fa).setFocusCard(it) }
      }
    }
  }

  override fun onFocusChange(
    v: View,
    hasFocus: Boolean,
  ) {
    // Only this branch changes colours, sizes, padding and corner radii and runs the spring; the
    // other branch only toggles bold and switches the title between two white shades.
    if (TvUtils.ab166CardEnlarge) {
      title.setTextColor(
        TvUtils.getColor(
          if (hasFocus) Colors.black_grey_100 else Colors.grey_70,
        ),
      )
      subtitle.setTextColor(
        TvUtils.getColor(
          if (hasFocus) Colors.black_grey_70 else Colors.grey_40,
        ),
      )
      subtitle2.setTextColor(
        TvUtils.getColor(
          if (hasFocus) Colors.black_grey_70 else Colors.grey_40,
        ),
      )
      if (hasFocus) {
        // Worked example: if px_16 resolves to 16 px, padding is (16 / 1.1f).toInt() = 14 px,
        // shown at about 15.4 px once scaled; a 28 px title becomes 25.45 px and shows at 28.
        title.paint.isFakeBoldText = true
        // 卡片放大1.1倍，图文尺寸除以1.1以保持原始大小
        titleBg.setPadding(
          (
            TvUtils
              .getDimensionPixelSize(Dimens.px_16) / 1.1f
          ).toInt(),
          (
            TvUtils
              .getDimensionPixelSize(Dimens.px_16) / 1.1f
          ).toInt(),
          (
            TvUtils
              .getDimensionPixelSize(Dimens.px_16) / 1.1f
          ).toInt(),
          (
            TvUtils
              .getDimensionPixelSize(Dimens.px_16) / 1.1f
          ).toInt(),
        )
        title.setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          TvUtils
            .getDimensionPixelSize(Dimens.px_28) / 1.1f,
        )
        subtitle.setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          TvUtils
            .getDimensionPixelSize(Dimens.px_22) / 1.1f,
        )
        subtitle2.setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          TvUtils
            .getDimensionPixelSize(Dimens.px_22) / 1.1f,
        )

        // 卡封面圆角随焦点变化
        cardImage.setRoundRadius(
          TvUtils.getDimensionPixelSize(Dimens.px_8).toFloat(),
          TvUtils.getDimensionPixelSize(Dimens.px_8).toFloat(),
          0f,
          0f,
        )
      } else {
        title.paint.isFakeBoldText = false
        // Unfocused padding is set only on top and bottom, with zero left and right, unlike the
        // four equal sides used while focused.
        titleBg.setPadding(
          0,
          TvUtils
            .getDimensionPixelSize(Dimens.px_16),
          0,
          TvUtils
            .getDimensionPixelSize(Dimens.px_16),
        )
        title.setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          TvUtils
            .getDimensionPixelSize(Dimens.px_28)
            .toFloat(),
        )
        subtitle.setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          TvUtils
            .getDimensionPixelSize(Dimens.px_22)
            .toFloat(),
        )
        subtitle2.setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          TvUtils
            .getDimensionPixelSize(Dimens.px_22)
            .toFloat(),
        )

        // 卡封面圆角随焦点变化
        cardImage.setRoundRadius(
          TvUtils.getDimensionPixelSize(Dimens.px_8).toFloat(),
          TvUtils.getDimensionPixelSize(Dimens.px_8).toFloat(),
          TvUtils.getDimensionPixelSize(Dimens.px_8).toFloat(),
          TvUtils.getDimensionPixelSize(Dimens.px_8).toFloat(),
        )
      }
      // Runs after the restyle and inside the flag branch, so the item only scales when
      // ab166CardEnlarge is set.
      amplifier.onFocusChange(hasFocus)
    } else {
      if (hasFocus) {
        title.paint.isFakeBoldText = true
        title.setTextColor(ContextCompat.getColor(v.context, Colors.white_text))
      } else {
        title.paint.isFakeBoldText = false
        title.setTextColor(ContextCompat.getColor(v.context, Colors.white_text_70))
      }
    }
  }

  fun getCard(): AutoPlayCard? = currentCard

  companion object {
    fun create(
      parent: ViewGroup,
      gridLayoutManager: GridLayoutManager,
    ): CardImageVH {
      // attachToRoot is false because the RecyclerView attaches holder views itself; parent is
      // still passed so the layout params are resolved against it.
      val view =
        LayoutInflater
          .from(parent.context)
          .inflate(
            Layouts.recycler_view_item_zone_index_card,
            parent,
            false,
          )
      ViewDebugHelper.debugVH(view, TAG_NAME)
      return CardImageVH(view, gridLayoutManager)
    }
  }
}

/**
 * Used both as the debug label in create and as the tag that bind puts on first-column item views.
 */
private const val TAG_NAME = "CardImageVH"
