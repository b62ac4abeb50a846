/*
 * Binds ICardInfo items to a footer row that shows the card title and subtitle, and can optionally
 * set a fixed background resource on the row. Each holder registers itself for click, focus and
 * long-click events. It passes each event and its current adapter position to the AdapterListener.
 * The binder holds that listener only through a WeakReference, so it does not keep the listener
 * from being garbage collected.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.core.LayoutRes
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.utils.setHolderText
import java.lang.ref.WeakReference

class FooterCardItemBinder(
    val listener: WeakReference<AdapterListener?>? = null,
    val backgroundRes: Int = -1,
) : ItemViewBinder<ICardInfo, FooterCardItemBinder.FooterHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): FooterHolder {
        // Inflates with the parent's context instead of the supplied inflater; attachToRoot is
        // false because RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_footer, parent, false)
        return FooterHolder(view)
    }

    override fun onBindViewHolder(
        holder: FooterHolder,
        item: ICardInfo,
    ) {
        if (backgroundRes != -1) {
            holder.itemView.setBackgroundResource(backgroundRes)
        }
        holder.tvTitle.setHolderText(item.getCardTitle())
        holder.tvSubTitle.setHolderText(item.getCardSubTitle())
    }

    /**
     * An inner class, so the holder reads the enclosing binder's listener.
     */
    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener,
        View.OnFocusChangeListener, View.OnLongClickListener {
        val tvTitle: TextView = itemView.findViewById(IdRes.tv_title)
        val tvSubTitle: TextView = itemView.findViewById(IdRes.tv_subtitle)

        init {
            itemView.setOnClickListener(this)
            itemView.onFocusChangeListener = this
            itemView.setOnLongClickListener(this)
        }

        override fun onClick(v: View?) {
            // Does nothing when no listener was given or it has been collected. adapterPosition
            // can be RecyclerView.NO_POSITION if the item was removed before the event.
            listener?.get()?.onItemClick(adapterPosition, v)
        }

        override fun onFocusChange(
            v: View?,
            hasFocus: Boolean,
        ) {
            listener?.get()?.onFocusChange(adapterPosition, v, hasFocus)
        }

        override fun onLongClick(v: View?): Boolean {
            // Returns false when no listener is reachable, which reports the long press as
            // unhandled.
            return listener?.get()?.onItemLongClick(adapterPosition, v) ?: false
        }
    }
}
