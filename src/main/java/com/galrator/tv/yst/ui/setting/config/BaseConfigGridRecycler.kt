/*
 * Shows a list of setting options as a five-column grid inside a RecyclerView that is handed in
 * from outside. A caller passes the view to attach, which stores it, lets the subclass fill its
 * data in initData, and then builds the layout manager, decoration and adapter. Each time a row
 * binds, its SettingItem view is filled from a SettingConfig, and the view becomes the tracked
 * selected item when that config is marked selected. Subclasses change the selection by flipping
 * flags with updateSelection and supply their rows by overriding getDatas.
 */
package com.galrator.tv.yst.ui.setting.config

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.SettingConfig
import com.galrator.tv.yst.R
import com.galrator.tv.yst.player.widget.base.BaseAdapter
import com.galrator.tv.yst.player.widget.base.BaseTVAdapter
import com.galrator.tv.yst.player.widget.base.RecyclerHolder
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.ui.setting.SettingItem

/**
 * Base for grid-style setting pages, where E is the row type and only rows that are SettingConfig
 * get text and selection applied.
 */
abstract class BaseConfigGridRecycler<E> : BaseAdapter.OnItemClickListener {
   private var recyclerView: RecyclerView? = null
   private var selectedItem: SettingItem? = null
   /**
    * Starts empty, so subclasses override getDatas to feed rows to the adapter.
    */
   private var datas: List<E> = ArrayList()

   open fun getDatas(): List<E> {
      return datas
   }

   open fun setupRecycler() {
      val recyclerView = getRecyclerView() ?: return
      recyclerView.setLayoutManager(createLayoutManager())
      // Only adds the grid decoration when the recycler has none yet
      if (recyclerView.itemDecorationCount > 0) {
         val itemDecorationAt = recyclerView.getItemDecorationAt(0)
         if (itemDecorationAt == null) {
            recyclerView.addItemDecoration(createItemDecoration())
         }
      } else {
         recyclerView.addItemDecoration(createItemDecoration())
      }
      // A new adapter is built on every setup, holding whatever getDatas returns at that moment.
      val baseAdapter = createAdapter()
      baseAdapter.setData(getDatas())
      recyclerView.setAdapter(baseAdapter)
      // Clicks from the adapter are routed back to this object's onItemClick.
      baseAdapter.setOnItemClickListener(this)
   }

   private fun createAdapter(): BaseTVAdapter<E> {
      return object : BaseTVAdapter<E>(getRecyclerView()?.context, R.layout.item_setting_normal) {
         override fun bindItem(holder: RecyclerHolder, position: Int, item: E) {
            // The focus listener is set again on every bind, so recycled views keep scaling when
            // they gain or lose focus.
            holder.itemView.onFocusChangeListener = createFocusListener()
            val bindItem = bindSettingItem(holder, item)
            // If several rows are flagged selected, the last one bound wins, and the hook runs
            // again each time such a row is rebound while scrolling.
            if (item is SettingConfig && item.isSelected()) {
               setSelectedItem(bindItem)
               onSelectedItemBound()
            }
            // Tags the row with the page's setting type so onItemClick can read it from the
            // clicked view.
            holder.itemView.setTag(R.id.setting_type, getSettingType())
         }
      }
   }

   private fun createFocusListener(): View.OnFocusChangeListener {
      return View.OnFocusChangeListener { view, hasFocus ->
         ScaleUtils.onScaleViewWithFocus(view, hasFocus)
      }
   }

   private fun createItemDecoration(): RecyclerView.ItemDecoration {
      return SettingsGridItemDecoration()
   }

   override fun onItemClick(parent: ViewGroup?, view: View?, position: Int) {
      val hasSettingType = view?.getTag(R.id.setting_type) is Int
   }

   fun getContext(): Context? {
      return getRecyclerView()?.context
   }

   protected fun getSelectedItem(): SettingItem? {
      return this.selectedItem
   }

   fun getRecyclerView(): RecyclerView? {
      return this.recyclerView
   }

   protected fun setSelectedItem(selectedItem: SettingItem?) {
      this.selectedItem = selectedItem
   }

   open fun createLayoutManager(): RecyclerView.LayoutManager {
      // The context is taken from the attached recycler, so this must run after attach has stored
      // it.
      return GridLayoutManager(getRecyclerView()?.context, 5)
   }

   abstract fun getSettingType(): Any

   /**
    * Marks only the row at position as selected and clears every other one, skipping null entries.
    * With three configs and position 1 the flags become false, true, false, and with position 5
    * they all become false.
    */
   protected fun updateSelection(itemList: List<SettingConfig?>?, position: Int) {
      if (itemList == null || itemList.isEmpty()) {
         return
      }
      val size = itemList.size
      for (i in 0 until size) {
         val settingItemConfig = itemList[i]
         if (settingItemConfig != null) {
            settingItemConfig.setSelected(i == position)
         }
      }
   }

   open fun onSelectedItemBound() {}

   /**
    * The recycler is stored first because initData and setupRecycler both reach it through
    * getRecyclerView, and initData runs before setup so the adapter gets filled data.
    */
   open fun attach(recycler: RecyclerView) {
      this.recyclerView = recycler
      initData()
      setupRecycler()
   }

   abstract fun initData()

   private fun bindSettingItem(holder: RecyclerHolder, item: E): SettingItem {
      // Throws if the view with this id is not a SettingItem.
      val settingItem = holder.getView(R.id.player_menu_second) as SettingItem
      val textView = settingItem.findViewById<TextView>(R.id.setting_item_text)
      // A row that is not a SettingConfig is returned untouched, so a recycled view keeps its
      // earlier text and state.
      if (item is SettingConfig) {
         if (textView != null) {
            textView.text = item.getText()
         }
         settingItem.isSelected = item.isSelected()
      }
      return settingItem
   }
}
