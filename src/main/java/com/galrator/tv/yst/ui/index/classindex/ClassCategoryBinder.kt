/*
 * Binds each Classification as a row in the category list and keeps that row's look and the shared
 * label list in step with focus. On gaining focus, a row can write its own label into the first
 * slot of the view model's label list, then reports a click and stores its position in the adapter
 * as the focused one. On losing focus, the row either keeps its selected look with the unfocused
 * background or drops its selection, depending on whether the adapter is enabled. Payload-only
 * rebinds leave the row untouched.
 */
package com.galrator.tv.yst.ui.index.classindex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.core.LayoutResources
import app.core.PlaySpmTracker
import com.drakeet.multitype.ItemViewBinder
import com.google.gson.JsonObject
import com.galrator.tv.yst.api.classindex.Classification
import com.galrator.tv.yst.api.zone.IndexLabel
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.getActivityFromView
import com.vallevan.lib.util.getTAG
import tv.danmaku.android.log.BLog

class ClassCategoryBinder : ItemViewBinder<Classification, ClassCategoryAdapterHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ClassCategoryAdapterHolder {
        val itemView = inflater.inflate(LayoutResources.item_class_category, parent, false)
        return ClassCategoryAdapterHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: ClassCategoryAdapterHolder,
        item: Classification,
    ) {
        val adapter = adapter as? ClassCategoryAdapter

        // On rebind, the row the enabled adapter remembers as focused gets the
        // selected-but-unfocused background back, so recycling does not lose the marker.
        if (adapter != null && adapter.focusPosition == holder.bindingAdapterPosition && adapter.isEnabled) {
            holder.leftSideLayout.setSelectUnFocusBackground()
        }

        // Only the row at position 0 shows the divider.
        holder.dividerView.visibility =
            if (holder.bindingAdapterPosition == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

        holder.titleView.text = item.name
        // The listener is replaced on every bind, so it always captures the holder and item bound
        // last.
        holder.itemView.setOnFocusChangeListener { view, hasFocus ->

            if (hasFocus) {
                // Refocusing the row already stored as focused skips the label swap. For example,
                // with focusPosition 3, row 3 gaining focus again changes no labels but still
                // reports below.
                if (adapter == null || adapter.focusPosition != holder.absoluteAdapterPosition) {
                    (getActivityFromView(view) as? FragmentActivity)?.let { activity ->

                        // Replace the first label with the focused category's label
                        val labelList = ClassViewModel.obtain(activity).indexLabelLiveData.value as? MutableList<IndexLabel>
                        val indexLabel = item.indexLabel
                        if (indexLabel != null && labelList != null && labelList.isNotEmpty()) {
                            labelList[0] = indexLabel
                            // Assigning the same mutated list back to the LiveData value makes it
                            // notify observers. A null label or an empty or missing list leaves
                            // the labels as they are.
                            ClassViewModel.obtain(activity).indexLabelLiveData.value = labelList
                        }
                    }
                }
                reportCategoryClick(item)
                holder.itemView.isSelected = true
                // This runs after the check above, so that check compares against the row that was
                // focused before.
                adapter?.focusPosition = holder.absoluteAdapterPosition
            } else {
                if (adapter != null && adapter.isEnabled) {
                    (holder.leftSideLayout).setSelectUnFocusBackground()
                } else {
                    holder.itemView.isSelected = false
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: ClassCategoryAdapterHolder,
        item: Classification,
        payloads: List<Any>,
    ) {
        // A non-empty payload list does nothing, so partial updates never redraw the row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        }
    }

    /**
     * Builds a JSON filter with label_id set to the id, or "all" when the classification is null,
     * records the click on the SPM tracker and sends a neuron click report. Any exception is
     * logged with its message and stack trace instead of being thrown, so focus handling goes on.
     */
    private fun ClassCategoryBinder.reportCategoryClick(classification: Classification?) {
        try {
            val json =
                JsonObject().apply {
                    addProperty("label_id", classification?.id ?: "all")
                }
            val spmTracker = PlaySpmTracker
            spmTracker.retainClick("分区类型")
            spmTracker.recordClick(2, "配置名称", classification?.name ?: "")
            NeuronReportHelper.reportClick(
                "ott-platform.ott-index.screening-condition.all.click",
                mutableMapOf(
                    "screening-condition" to json.toString(),
                    "category_id" to spmTracker.categoryId,
                    "model_type" to "2",
                    "label_name" to (classification?.name ?: ""),
                    "spmid" to "ott-platform.ott-index.0.0",
                    "from_spmid" to spmTracker.fromSpmid,
                ),
            )
        } catch (e: Exception) {
            BLog.e(
                getTAG(this),
                "class zone category adapter click exception, message: ${e.message}, stack: ${e.stackTraceToString()}",
            )
        }
    }
}
