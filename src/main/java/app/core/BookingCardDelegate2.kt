/*
 * Binds one booking card in a multitype list. onCreateViewHolder inflates the card layout into a
 * BaseViewHolder that carries its view binding. onBindViewHolder fills the title, subtitles, first
 * label, cover, first corner mark and edit-mode delete overlay from item.rawItem. Every bind also
 * reinstalls the focus, click and long-click listeners on the card root. Focus changes reshape the
 * cover corners and switch the title weight, while clicks and long clicks go, with the holder's
 * position, to the itemActionListener of the owning adapter when that adapter is a
 * BookingCardAdapter.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.ui.booking.view.sub.BookingCardAdapter
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import com.vallevan.secondary.databinding.SecondaryBookingCardItemLayoutBinding

class BookingCardDelegate2 : ItemViewDelegate<BookingCardItemViewData, BaseViewHolder<*>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<*> {
        val view = LayoutInflater.from(context).inflate(
            R.layout.secondary_booking_card_item_layout, parent, false
        )
        return BaseViewHolder(
            view,
            SecondaryBookingCardItemLayoutBinding::class.java
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: BookingCardItemViewData) {
        // A holder whose binding is not this card's binding type is left untouched.
        val itemBinding = holder.binding as? SecondaryBookingCardItemLayoutBinding ?: return
        itemBinding.apply {
            tvTitle.text = item.rawItem?.title
            // A blank or missing subtitle hides the view instead of showing empty text; a null
            // rawItem counts as blank for every field read here.
            if (item.rawItem?.subtitle.isNullOrBlank()) {
                tvSubtitle.setVisible(false)
            } else {
                tvSubtitle.text = item.rawItem?.subtitle
                tvSubtitle.setVisible(true)
            }
            val corner = item.rawItem?.labels?.getOrNull(0)
            // The info row is hidden only when both subtitle2 and the first label's text are
            // blank; otherwise each child is toggled on its own, e.g. subtitle2 "x" with no labels
            // shows the row with tvInfo and without tvLabel.
            if (item.rawItem?.subtitle2.isNullOrBlank() && corner?.text.isNullOrBlank()) {
                llInfo.setVisible(false)
            } else {
                llInfo.setVisible(true)
                if (item.rawItem?.subtitle2.isNullOrBlank()) {
                    tvInfo.setVisible(false)
                } else {
                    tvInfo.text = item.rawItem?.subtitle2
                    tvInfo.setVisible(true)
                }
                if (corner?.text.isNullOrBlank()) {
                    tvLabel.setVisible(false)
                } else {
                    tvLabel.setVisible(true)
                    tvLabel.text = corner?.text
                }
            }

            // The cover is requested again on every bind, so a recycled holder picks up the new
            // item's URL.
            BiliImageLoader.with(holder.itemView.context)
                .url(item.rawItem?.cover)
                .into(bivBookingCover)

            val cornerMark = item.rawItem?.cornermarks?.getOrNull(0)
            // The first argument is 2 only when the first corner mark's badgeType is 2, and 1
            // otherwise, including when there is no corner mark at all; the link passed may then
            // be null.
            cmvTag.loadUrl(
                if (cornerMark?.badgeType == 2) {
                    2
                } else {
                    1
                }, cornerMark?.link
            )

            // Edit mode shows the shade over the card together with the delete text; outside edit
            // mode both are hidden.
            if (item.editMode) {
                tvDelete.setVisible(true)
                viewShade.setVisible(true)
                tvDelete.text = item.editText
            } else {
                tvDelete.setVisible(false)
                viewShade.setVisible(false)
            }

            // Listeners are replaced on each bind so they capture the item now shown in this
            // recycled holder.
            root.setOnFocusChangeListener { v, hasFocus ->
                onCardFocusChanged(holder, item, v, hasFocus)
            }
            root.setOnClickListener {
                onCardClick(item, holder, it)
            }
            root.setOnLongClickListener {
                onCardLongClick(item, holder, it)
            }
        }
    }

    private fun onCardFocusChanged(
        holder: BaseViewHolder<*>,
        item: BookingCardItemViewData,
        v: View,
        hasFocus: Boolean
    ) {
        applyFocusStyle(holder, item, hasFocus)
    }

    /**
     * When not focused, all four cover corners get the px_8 radius and the title returns to normal
     * weight; when focused, the title is bold.
     */
    private fun applyFocusStyle(
        holder: BaseViewHolder<*>,
        item: BookingCardItemViewData,
        focus: Boolean
    ) {
        val itemBinding = holder.binding as? SecondaryBookingCardItemLayoutBinding ?: return
        if (focus) {
            // Focused cards only round the top corners of the cover.
            itemBinding.bivBookingCover.genericProperties.roundingParams =
                RoundingParams.fromCornersRadii(
                    R.dimen.px_8.res2Dimension().toFloat(),
                    R.dimen.px_8.res2Dimension().toFloat(),
                    0f,
                    0f
                )
            with(itemBinding.tvTitle) {
                boldStyle()
            }
        } else {
            itemBinding.bivBookingCover.genericProperties.roundingParams =
                RoundingParams.fromCornersRadius(
                    R.dimen.px_8.res2Dimension()
                )
            with(itemBinding.tvTitle) {
                normalStyle()
            }
        }
    }

    /**
     * Does nothing unless the delegate's adapter is a BookingCardAdapter with a listener set; the
     * position is read when the click happens, not at bind time.
     */
    private fun onCardClick(
        item: BookingCardItemViewData,
        holder: BaseViewHolder<*>,
        v: View
    ) {
        (adapter as? BookingCardAdapter)?.itemActionListener?.onItemClick(
            item,
            holder.bindingAdapterPosition
        )
    }

    private fun onCardLongClick(
        item: BookingCardItemViewData,
        holder: BaseViewHolder<*>,
        v: View
    ): Boolean {
        // A missing adapter or listener yields null, and orFalse turns it into false, so the long
        // click is reported as not consumed.
        return (adapter as? BookingCardAdapter)?.itemActionListener?.onItemLongClick(
            item,
            holder.bindingAdapterPosition
        ).orFalse()
    }
}
