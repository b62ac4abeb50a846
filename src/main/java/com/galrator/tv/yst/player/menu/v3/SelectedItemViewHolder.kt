/*
 * Holds a bound menu row layout, sends its clicks to the given listener and registers itself for
 * focus changes.
 */
package com.galrator.tv.yst.player.menu.v3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.video.databinding.PlayerTextMenuItemSencondNormalV3ForDecouplingBinding

class SelectedItemViewHolder(
    val binding: PlayerTextMenuItemSencondNormalV3ForDecouplingBinding,
    onClickListener: View.OnClickListener
) :
    RecyclerView.ViewHolder(binding.root), View.OnFocusChangeListener {

    init {
        itemView.onFocusChangeListener = this
        itemView.setOnClickListener(onClickListener)
    }


    /**
     * Left empty, so gaining or losing focus does not change this row's look.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
    }

}
