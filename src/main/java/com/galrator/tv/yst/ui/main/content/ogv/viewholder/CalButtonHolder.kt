/*
 * Styles a button row by focus, with a highlighted icon, bold dark text when focused and normal
 * translucent text otherwise. It passes click, focus and long-click events to onClickListener,
 * each with the holder's adapter position. Its init runs after BaseHolder's and replaces that
 * focus listener, so focusStateListener is never called for this holder.
 */
package com.galrator.tv.yst.ui.main.content.ogv.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.DrawableResources
import app.core.IdRes6
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle

class CalButtonHolder(itemView: View) :
    BaseHolder(itemView), View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener {
  val tvButtonText: TextView = itemView.findViewById(IdRes6.tv_btn_text)
  private val ivButtonIcon: ImageView = itemView.findViewById(IdRes6.iv_btn_icon)
  var onClickListener: HolderClickListener? = null

  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    if (hasFocus) {
      ivButtonIcon.setBackgroundResource(DrawableResources.icon_ogv_rectangle_focus)
      boldStyle(tvButtonText)
      tvButtonText.setTextColor(Color.parseColor("#212121"))
    } else {
      ivButtonIcon.setBackgroundResource(DrawableResources.icon_ogv_rectangle)
      normalStyle(tvButtonText)
      tvButtonText.setTextColor(Color.parseColor("#b2eeeeee"))
    }
    // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not bound, and
    // the listener must handle that value.
    onClickListener?.onFocusChange(bindingAdapterPosition, v, hasFocus)
  }

  override fun onClick(view: View?) {
    onClickListener?.onClick(bindingAdapterPosition, view)
  }

  init {
    itemView.setOnFocusChangeListener(this)
    itemView.setOnClickListener(this)
    itemView.setOnLongClickListener(this)
  }

  override fun onLongClick(view: View?): Boolean {
    // With no listener, this returns false, so the long press is left unconsumed.
    return onClickListener?.onLongClick(bindingAdapterPosition, view) == true
  }
}
