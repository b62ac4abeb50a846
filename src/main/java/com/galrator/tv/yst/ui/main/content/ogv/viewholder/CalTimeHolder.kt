/*
 * Holds a time label row. Its init undoes the focusable and enabled state set by BaseHolder, so
 * this row cannot take focus.
 */
package com.galrator.tv.yst.ui.main.content.ogv.viewholder

import android.view.View
import android.widget.TextView
import app.core.IdRes6

class CalTimeHolder(itemView: View) : BaseHolder(itemView) {
  val tvCalTime: TextView = itemView.findViewById(IdRes6.tv_cal_time)

  init {
    itemView.isFocusable = false
    itemView.isEnabled = false
  }
}
