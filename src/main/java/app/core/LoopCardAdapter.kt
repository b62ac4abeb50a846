/*
 * Shows recommendation cards as picture-loop views and reports clicks and exposures to a nested
 * listener. Each holder wraps a new MembershipPictureLoopView. Binding tags the view with its
 * card, binds the card into the view, and hooks the picture-switch callback. On each switch,
 * ExposureChecker decides, using pointEmbedmentSet, whether the picture counts as exposed before
 * the listener hears of it. Clicks reach the listener with both the picture position inside the
 * loop and the card's adapter position.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galrator.tv.yst.ui.main.membership.view.ui.delegate.twocard.MembershipPictureLoopView
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.LoopCardViewHolder
import com.vallevan.lib.base.NestedItemActionListener

class LoopCardAdapter(
    listener: NestedItemActionListener<RecommendHolder, RecommendHolder>?,
    private val pointEmbedmentSet: Set<Any>
) : BaseMembershipAdapter<RecommendCardData, LoopCardViewHolder, ViewBinding>(
    null
) {

    /**
     * This is set from the constructor argument in init. When it is null, clicks and exposures are
     * dropped.
     */
    private var listener: NestedItemActionListener<RecommendHolder, RecommendHolder>? = null

    init {
        this.listener = listener
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): LoopCardViewHolder {
        val loopView = MembershipPictureLoopView(context)

        return LoopCardViewHolder(loopView, null, listener)
    }

    /**
     * Focus changes need no handling for this card.
     */
    override fun onItemFocusChanged(
        view: View,
        viewHolder: LoopCardViewHolder,
        hasFocus: Boolean,
        data: RecommendCardData
    ) {

    }

    override fun onItemClick(
        view: View,
        viewHolder: LoopCardViewHolder,
        data: RecommendCardData
    ) {
        // The second argument is the picture currently shown in the loop. The last argument is the
        // card's position in the adapter.
        listener?.onItemClick(
            TitleCardViewData(data.recommend, data.subData),
            viewHolder.currentPosition(),
            data,
            viewHolder.bindingAdapterPosition)
    }

    override fun onBindViewHolder(holder: LoopCardViewHolder, data: RecommendCardData) {
        super.onBindViewHolder(holder, data)
        // If the item view is not a loop view, binding stops after the base class's work.
        val loopView = holder.itemView as? MembershipPictureLoopView
        loopView?.apply {
            // The callback is replaced on every bind, so a recycled view reports exposures only
            // for the card it last bound.
            onPictureSwitchListener = {
                notifyItemExposed(holder, data, it)
            }
            setTag(R.id.item_data, data)
            bindView(data, null, false, null)
        }
    }

    override fun bindItem(
        holder: LoopCardViewHolder,
        binding: ViewBinding,
        data: RecommendCardData
    ) {

    }

    private fun notifyItemExposed(holder: LoopCardViewHolder, data: RecommendCardData, position: Int) {
        val titleData = TitleCardViewData(data.recommend, data.subData)
        // Exits without notifying when ExposureChecker does not count this picture as exposed.
        if(!ExposureChecker.isExposed(holder.itemView, titleData, position, holder.bindingAdapterPosition, pointEmbedmentSet)) return
        listener?.onItemExposed(
            holder.itemView,
            titleData,
            position,
            data,
            holder.bindingAdapterPosition
        )
    }
}
