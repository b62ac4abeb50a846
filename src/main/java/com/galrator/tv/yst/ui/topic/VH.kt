/*
 * Bare RecyclerView holder with only a protected no-argument constructor and an empty companion.
 */
package com.galrator.tv.yst.ui.topic

import androidx.recyclerview.widget.RecyclerView

class VH
protected constructor() : RecyclerView.ViewHolder(null) {
  companion object {

  }
}
