/*
 * Binds KidPlaylistCard items in a RecyclerView as a vertical column, with a compact video card
 * above an action button (HelpEntryView). Tapping the card calls open and tapping the button calls
 * add. Both get the item, the current itemId and a 1-based position. The button's label and state
 * come from KidPlaylistStatusProvider. A bind with payloads refreshes only that button, so status
 * changes can be pushed without rebinding the card.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import bl.KidPlaylistCard

import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.BaseVideoInfoItemBinder
import com.galrator.tv.yst.widget.itembinder.binder.LargeCardItemBinder

internal class KidPlaylistCardBinder(
  private val states: KidPlaylistStatusProvider,
  private val open: (KidPlaylistCard, Long, Int) -> Unit,
  private val add: (KidPlaylistCard, Long, Int) -> Unit,
) : ItemViewBinder<KidPlaylistCard, KidPlaylistCardBinder.Holder>() {
  /**
   * Shared by every holder this binder creates; click listeners read it when invoked, so setItemId
   * also changes what views that are already bound report.
   */
  private var itemId: Long = 0L
  /**
   * One style instance builds and binds every inner card, with showUpFace and showEpisode turned
   * off.
   */
  private val cardStyle = CompactCardStyle().apply {
    showUpFace = false
    showEpisode = false
  }

  fun setItemId(value: Long) {
    itemId = value
  }

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
    val context = parent.context
    val root = LinearLayout(context).apply {
      orientation = LinearLayout.VERTICAL
      // Lets the card and button draw beyond the column's bounds.
      clipChildren = false
      layoutParams = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      ).apply { rightMargin = R.dimen.px_18.toPixels() }
    }
    val cardHolder = cardStyle.onCreateViewHolder(inflater, root)
    root.addView(
      cardHolder.itemView,
      LinearLayout.LayoutParams(
        R.dimen.px_426.toPixels(),
        R.dimen.px_343.toPixels()
      )
    )
    cardHolder.tvTitle.apply {
      includeFontPadding = false
      gravity = android.view.Gravity.CENTER_VERTICAL
      val titleParams = layoutParams
      titleParams.height = R.dimen.px_38.toPixels()
      layoutParams = titleParams
    }
    cardHolder.tvSubTitle.apply {
      includeFontPadding = false
      gravity = android.view.Gravity.CENTER_VERTICAL
    }
    // Both text lines shift down by px_2 without changing the layout.
    cardHolder.tvTitle.translationY = R.dimen.px_2.toPixels().toFloat()
    cardHolder.tvSubTitle.translationY = R.dimen.px_2.toPixels().toFloat()
    val action = HelpEntryView(context, showSuccessTint = true).apply {
      minimumWidth = R.dimen.px_156.toPixels()
    }
    root.addView(
      action,
      LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        R.dimen.px_48.toPixels()
      ).apply { leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_9) }
    )
    return Holder(root, cardHolder, action)
  }

  override fun onBindViewHolder(holder: Holder, item: KidPlaylistCard) {
    cardStyle.onBindViewHolder(holder.card, item.card)
    holder.card.tvSubTitle.apply {
      text = item.card.subtitle
      // INVISIBLE rather than GONE keeps the subtitle's space in the layout when the text is
      // blank.
      visibility = if (text.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
    }
    // bindingAdapterPosition is read at click time, so the position follows moves; if the holder
    // is no longer bound it is NO_POSITION (-1), which gives 0.
    holder.card.itemView.setOnClickListener { open.invoke(item, itemId, holder.bindingAdapterPosition + 1) }
    holder.card.itemView.setOnLongClickListener(null)
    updateStatus(holder, item)
  }

  override fun onBindViewHolder(holder: Holder, item: KidPlaylistCard, payloads: List<Any>) {
    // Empty payloads mean a full bind; any non-empty payload, whatever it holds, only refreshes
    // the button.
    if (payloads.isEmpty()) return onBindViewHolder(holder, item)
    updateStatus(holder, item)
  }

  fun updateStatus(holder: Holder, item: KidPlaylistCard) {
    val status = states.getStatus(item.id)
    // For example, ADDING shows the adding string and sets neither flag, and ADDED shows the
    // item's addedText with isAdded true. Any other status, AVAILABLE included, shows buttonText,
    // and only AVAILABLE sets isAvailable.
    val label = when (status) {
      KidPlaylistStatusProvider.AddStatus.ADDING -> holder.itemView.context.getString(R.string.kid_playlist_adding)
      KidPlaylistStatusProvider.AddStatus.ADDED -> item.addedText
      KidPlaylistStatusProvider.AddStatus.UNKNOWN -> holder.itemView.context.getString(R.string.kid_playlist_status_unknown)
      else -> item.buttonText
    }
    // The listener is set again on each status update, so it captures the item of the latest bind.
    holder.action.setOnClickListener { add.invoke(item, itemId, holder.bindingAdapterPosition + 1) }
    holder.action.setState(
      label = label,
      isAvailable = status == KidPlaylistStatusProvider.AddStatus.AVAILABLE,
      isAdded = status == KidPlaylistStatusProvider.AddStatus.ADDED,
    )
  }

  private fun Int.toPixels(): Int = TvUtils.getDimensionPixelSize(this)

  class Holder(
    root: LinearLayout,
    val card: BaseVideoInfoItemBinder.CardHolder,
    val action: HelpEntryView,
  ) : RecyclerView.ViewHolder(root)

  /**
   * Reuses LargeCardItemBinder's view creation and binding, but with one-line titles, no label
   * text and isCardEnlarge166 returning false.
   */
  private class CompactCardStyle : LargeCardItemBinder(null, null, false) {
    override fun isCardEnlarge166(): Boolean = false
    override val titleMaxLines = 1
    override fun getLabelText(item: ICardInfo): String? = null
  }
}
