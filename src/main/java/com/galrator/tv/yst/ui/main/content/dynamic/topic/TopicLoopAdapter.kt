/*
 * Feeds a RecyclerView with TopicLoopCardView items that repeat the data list endlessly.
 * getItemCount reports Int.MAX_VALUE for any non-empty list, and onBindViewHolder folds each
 * adapter position back to a data index through TopicLoopHelper before binding the card. Region
 * scene labels, category metadata and listeners are stored on the adapter and passed to cards as
 * they are created or bound. Setting these values affects only later binds or creations, not cards
 * already bound.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.topic

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3

class TopicLoopAdapter : RecyclerView.Adapter<TopicLoopAdapter.TopicLoopViewHolder>() {

  /**
   * A null or empty list gives zero items; setData refreshes every view through
   * notifyDataSetChanged.
   */
  private var list: List<MainRecommendV3.Data>? = null
  private var focusChangeListener: View.OnFocusChangeListener? = null
  private var regionScenePage: String? = null
  private var regionSceneModule: String? = null

  private var categoryMeta: CategoryMeta? = null

  private var viewDetachListener: ((View) -> Unit)? = null

  fun setData(list: List<MainRecommendV3.Data>?) {
    this.list = list
    notifyDataSetChanged()
  }

  fun setRegionScene(regionScenePage: String?, regionSceneModule: String?) {
    this.regionScenePage = regionScenePage
    this.regionSceneModule = regionSceneModule
  }

  /**
   * Uses the same floored modulo as TopicLoopHelper: with 3 items, position 7 gives 1 and position
   * -1 gives 2. A null list gives 0.
   */
  fun transformDataPosition(position: Int): Int {
    list?.let {
      return (position % it.size + it.size) % it.size
    }
    return 0
  }

  override fun onBindViewHolder(holder: TopicLoopViewHolder, position: Int) {
    list?.let {
      // Binding only happens while getItemCount is non-zero, which means the list is non-empty.
      val item = it.getOrNull(TopicLoopHelper.transformDataPosition(position, getDataSize()))
      (holder.itemView as TopicLoopCardView).bindView(
        item,
        categoryMeta,
        regionScenePage,
        regionSceneModule,
      )
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicLoopViewHolder {
    return TopicLoopViewHolder.create(parent.context, focusChangeListener)
  }

  override fun onViewDetachedFromWindow(holder: TopicLoopViewHolder) {
    viewDetachListener?.invoke(holder.itemView)
  }

  fun getDataSize() = list?.size ?: 0

  override fun getItemCount(): Int = if (list.isNullOrEmpty()) 0 else Int.MAX_VALUE

  fun setCategoryMeta(categoryMeta: CategoryMeta?) {
    this.categoryMeta = categoryMeta
  }

  fun setOnFocusChangeListener(listener: View.OnFocusChangeListener) {
    this.focusChangeListener = listener
  }

  fun setOnViewDetachListener(viewDetachListener: ((View) -> Unit)?) {
    this.viewDetachListener = viewDetachListener
  }

  class TopicLoopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
      fun create(
        context: Context,
        listener: View.OnFocusChangeListener?,
      ): TopicLoopViewHolder {
        val cardView = TopicLoopCardView(context).apply {
          layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
          )
          // Each new card takes the listener held at creation time, so cards created earlier keep
          // the previous one.
          onFocusChangeListener = listener
          id = ViewIds.tab_id_loop_topic_card
        }
        return TopicLoopViewHolder(cardView)
      }
    }
  }
}
