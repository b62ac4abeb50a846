/*
 * Holds a tab item's title, selection line, red dot and vertical divider. parent is just the item
 * view, which BaseHolder makes focusable and enabled.
 */
package com.galrator.tv.yst.ui.main.content.ogv.viewholder

import android.view.View
import android.widget.TextView
import app.core.IdRes6

class OGVV3TabHolder(itemView: View) : BaseHolder(itemView) {
  var title: TextView = itemView.findViewById(IdRes6.tab_title)
  var selectLine: View = itemView.findViewById(IdRes6.view_header_tab_item_line_selected)
  var redDot: View = itemView.findViewById(IdRes6.red_dot)
  var viewVerticalLine: View = itemView.findViewById(IdRes6.view_vertical_line)
  var parent: View = itemView
}
