/*
 * Holds the views of a description row: the text, plus an icon and a blank spacer on each side.
 * Each is found by id once, when the holder is built.
 */
package com.galrator.tv.yst.ui.main.content.ogv.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.IdRes6

class OGVV3DescHolder(itemView: View) : BaseHolder(itemView) {
  var content: TextView = itemView.findViewById(IdRes6.tv_desc_content)
  var ivDescIconLeft: ImageView = itemView.findViewById(IdRes6.iv_left_icon)
  var ivDescIconRight: ImageView = itemView.findViewById(IdRes6.iv_right_icon)
  var descBlankLeft: View = itemView.findViewById<View>(IdRes6.desc_blank_left)
  var descBlankRight: View = itemView.findViewById<View>(IdRes6.desc_blank_right)
}
