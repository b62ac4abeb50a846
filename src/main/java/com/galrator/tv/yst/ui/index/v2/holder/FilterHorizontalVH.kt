/*
 * Shows a horizontal row of filter labels for one IndexLabel and reports which labels are exposed.
 * bind builds a FilterHorizontalRvAdapter for the label group, then attaches a
 * RecyclerViewItemExposeHelper. The helper's callback, onLabelExposed, maps an exposed position
 * back to a label name and hands it to the LabelSelectListener given to create. The ZoneListener
 * is only passed on to the adapter.
 */
package com.galrator.tv.yst.ui.index.v2.holder

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Ids
import app.core.Layouts
import app.core.ZoneListener
import com.bilibili.base.MainThread
import com.galrator.tv.yst.api.zone.IndexLabel
import com.galrator.tv.yst.ui.index.v2.adapter.FilterHorizontalRvAdapter
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.TvRecyclerView

class FilterHorizontalVH(
  itemView: View,
  exposeInterface: LabelSelectListener,
  listener: ZoneListener,
) : RecyclerView.ViewHolder(itemView) {
  private val recyclerView: TvRecyclerView
  private var adapter: FilterHorizontalRvAdapter? = null
  private var selectedPosition: Int? = null
  /**
   * Stored by bind; onLabelExposed reads it to turn positions into labels.
   */
  private var indexLabel: IndexLabel? = null
  private val labelSelectListener: LabelSelectListener
  private val listener: ZoneListener

  init {
    this.listener = listener
    recyclerView = itemView.findViewById<TvRecyclerView>(Ids.filter_rv)
    labelSelectListener = exposeInterface
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
    recyclerView.tag = "right"
  }

  fun bind(
    selectedPosition: Int,
    indexLabel: IndexLabel,
  ) {
    this.selectedPosition = selectedPosition
    this.indexLabel = indexLabel
    // A new adapter is built on every bind; its constructor gets the label group's own
    // selectedPosition, while setSelectedIndex gets the bind argument.
    adapter = FilterHorizontalRvAdapter(listener, indexLabel.selectedPosition)
    recyclerView.adapter = adapter
    adapter?.setLabels(indexLabel.values)
    adapter?.setIndexLabel(indexLabel)
    adapter?.setSelectedIndex(selectedPosition)
    adapter?.notifyDataSetChanged()

    // A new expose helper is created on every bind; after the position callback is registered,
    // handleCurrentVisibleItems is run through MainThread.
    RecyclerViewItemExposeHelper().apply {
      setRecyclerItemExposeListener(
        recyclerView,
      ) { exposedPosition ->
        onLabelExposed(this@FilterHorizontalVH, exposedPosition)
      }
      MainThread.runOnMainThread {
        handleCurrentVisibleItems()
      }
    }
  }

  private fun onLabelExposed(
    holder: FilterHorizontalVH,
    i: Int,
  ) {
    Log.d("_MyC", "mIndexLabel: ${holder.indexLabel}")

    val indexLabel = holder.indexLabel
    val labelList = indexLabel?.values
    val labelListIndices = labelList?.indices
    // A position is reported only when the label group and its values exist and the position lies
    // inside them; with three values, positions 0 to 2 pass and 3 is dropped.
    val isExposed = indexLabel != null && labelList != null && labelListIndices?.contains(i) == true

    if (isExposed) {
      val label = holder.indexLabel?.values?.get(i)
      // The exposure goes out through onLabelSelected with the label's name, which may be null.
      holder.labelSelectListener.onLabelSelected(label?.name)
    }
  }

  interface LabelSelectListener {
    fun onLabelSelected(label: String?)
  }

  companion object {
    fun create(
      group: ViewGroup?,
      exposeInterface: LabelSelectListener,
      listener: ZoneListener,
    ): FilterHorizontalVH {
      val itemView =
        LayoutInflater
          .from(group?.context)
          .inflate(Layouts.layout_filter_zone_category, group, false)

      return FilterHorizontalVH(itemView, exposeInterface, listener)
    }
  }
}
