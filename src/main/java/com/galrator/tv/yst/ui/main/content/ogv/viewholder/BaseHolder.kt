/*
 * Makes every item focusable and enabled and relays its focus changes to an optional
 * focusStateListener. A subclass that sets its own focus listener on itemView replaces this one.
 */
package com.galrator.tv.yst.ui.main.content.ogv.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  interface HolderClickListener {
    fun onClick(position: Int, view: View?)
    fun onFocusChange(position: Int, view: View?, hasFocus: Boolean)
    fun onLongClick(position: Int, view: View?): Boolean
  }

  var focusStateListener: HolderFocusState? = null

  init {
    itemView.isFocusable = true
    itemView.isEnabled = true
    // Both branches make the same call, so the listener hears both gaining and losing focus; with
    // no listener set, the event is dropped.
    itemView.setOnFocusChangeListener { view, hasFocus ->
        if (hasFocus) {
          focusStateListener?.onFocusChange(view, hasFocus)
        } else {
          focusStateListener?.onFocusChange(view, hasFocus)
        }
      }
  }

  interface HolderFocusState {
    fun onFocusChange(view: View, hasFocus: Boolean)
  }

}
