/*
 * Feeds an endlessly scrolling RecyclerView. It reports Integer.MAX_VALUE items whenever the list
 * is non-empty and maps each adapter position to a list index with modulo. Every holder wraps a
 * PictureCardView that receives the focus and click listeners stored when it is created, so those
 * listeners must be set before holders are made. Detached item views are passed to the optional
 * detach callback.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.twopicture.pictureloop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.picturecard.PictureCardView

class PictureLoopAdapter : RecyclerView.Adapter<PictureLoopAdapter.PictureLoopViewHolder>() {

    private var list: List<MainRecommendV3.Data>? = null
    private var focusChangeListener: View.OnFocusChangeListener? = null
    internal var onClickListener: View.OnClickListener? = null
    private var viewDetachListener: ((View) -> Unit)? = null

    /**
     * Returns the real number of items, not the virtual count reported by getItemCount.
     */
    fun getDataSize(): Int {
        return list?.size ?: 0
    }

    fun transformDataPosition(position: Int): Int {
        return list?.takeIf { it.isNotEmpty() }?.let {
            // Size 3 and position 7 give index 1. An empty list gives 0.
            position % it.size
        } ?: 0
    }

    /**
     * Uses the modulo mapping, so any adapter position resolves to an item, or to null when the
     * list is null or empty.
     */
    fun getDataByPosition(position: Int): MainRecommendV3.Data? {
        val realPosition = transformDataPosition(position)
        return list?.getOrNull(realPosition)
    }

    override fun getItemCount(): Int {
        return list?.let {
            // The huge count lets the user scroll in either direction without reaching an end. A
            // null or empty list yields 0 items, so nothing is bound.
            if (it.isEmpty()) 0 else Integer.MAX_VALUE
        } ?: 0
    }

    override fun onBindViewHolder(holder: PictureLoopViewHolder, position: Int) {
        list?.let {
            // The size cannot be zero here, because an empty list reports no items. Size 4 and
            // position 10 give index 2.
            val realPosition = position % it.size
            val data = it.getOrNull(realPosition)
            // The cast holds because onCreateViewHolder only ever creates PictureCardView items.
            val item = holder.itemView as PictureCardView
            item.bindView(
                ChoicenessCardItemModel(data),
                null, null, position
            )
        }
    }

    /**
     * The listeners are read once, at creation, so setting them later leaves existing holders
     * unchanged.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureLoopViewHolder {
        return PictureLoopViewHolder.createViewHolder(
            parent.context,
            focusChangeListener,
            onClickListener
        )
    }

    /**
     * Only stores the reference. Nothing in this class notifies the RecyclerView of the change.
     */
    fun setData(list: List<MainRecommendV3.Data>?) {
        this.list = list
    }

    fun setOnFocusChangeListener(listener: View.OnFocusChangeListener) {
        this.focusChangeListener = listener
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        this.onClickListener = listener
    }

    fun setOnViewDetachListener(listener: ((View) -> Unit)?) {
        this.viewDetachListener = listener
    }

    /**
     * Gives the caller the detached card view, for example to react when it leaves the screen.
     */
    override fun onViewDetachedFromWindow(holder: PictureLoopViewHolder) {
        viewDetachListener?.invoke(holder.itemView)
    }

    class PictureLoopViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        companion object {
            fun createViewHolder(
                context: Context,
                listener: View.OnFocusChangeListener?,
                onClickListener: View.OnClickListener?
            ): PictureLoopViewHolder {


                return PictureCardView(context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT
                    )
                    // Every card in the loop turns off the amplifier and shares the same view id.
                    enableCardAmplifier = false
                    setOnFocusChangeListener(listener)
                    setOnClickListener(onClickListener)
                    id = IdRes.tab_id_loop_picture
                }.let { PictureLoopViewHolder(it) }
            }
        }
    }
}
