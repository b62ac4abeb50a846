/*
 * Shows setting options as a horizontal single-row list, where every item is forced to a fixed
 * width and can show a marker image loaded from a URL. A caller either uses attach, which lets the
 * subclass build its data in initView, or uses attachWithData, which passes a ready list to
 * onDataReceived. Both routes store the recycler first and then run setupRecycler, which builds
 * the layout manager, decoration and adapter. As rows bind, the selected SettingConfig's view is
 * tracked, and hooks let subclasses react to each bind, to a bound selected row and to activity
 * results.
 */
package com.galrator.tv.yst.ui.setting.config

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.SettingConfig
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.player.widget.base.BaseAdapter
import com.galrator.tv.yst.player.widget.base.BaseTVAdapter
import com.galrator.tv.yst.player.widget.base.RecyclerHolder
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.setting.SettingItem
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent

abstract class BaseConfigRecycler<E> : BaseAdapter.OnItemClickListener {
   private var recyclerView: RecyclerView? = null
   private var selectedItem: SettingItem? = null
   /**
    * Both sizes are read from resources when the object is built, so TvUtils must be able to
    * resolve dimensions at construction time.
    */
   private val itemWidth = TvUtils.getDimension(R.dimen.px_337).toInt()
   private val itemMargin = TvUtils.getDimension(R.dimen.px_28).toInt()
   private var datas: List<E> = ArrayList()

   open fun getDatas(): List<E> {
      return datas
   }

   open fun setupRecycler() {
      val recyclerView = getRecyclerView() ?: return
      recyclerView.setLayoutManager(createLayoutManager())
      // This adds a decoration on every call with no check, so setting up the same RecyclerView
      // twice stacks the decorations.
      recyclerView.addItemDecoration(createItemDecoration())
      val baseAdapter = createAdapter()
      // This must come before setAdapter, because RecyclerView rejects a change to stable ids once
      // the adapter has registered observers.
      baseAdapter.setHasStableIds(true)
      baseAdapter.setData(getDatas())
      recyclerView.setAdapter(baseAdapter)
      baseAdapter.setOnItemClickListener(this)
   }

   private fun createAdapter(): BaseTVAdapter<E> {
      return object : BaseTVAdapter<E>(getRecyclerView()?.context, R.layout.item_setting_normal) {
         override fun bindItem(holder: RecyclerHolder, position: Int, item: E) {
            // The subclass hook runs before the row view is filled.
            onBindItem(item, position)
            val bindItem = bindSettingItem(holder, item)
            if (item is SettingConfig && item.isSelected()) {
               setSelectedItem(bindItem)
               onSelectedItemBound()
            }
            holder.itemView.setTag(R.id.setting_type, getSettingType())
         }

         /**
          * The id is simply the position, so an item keeps its id only while rows are not inserted
          * or moved.
          */
         override fun getItemId(position: Int): Long {
            return position.toLong()
         }
      }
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

   open fun createItemDecoration(): RecyclerView.ItemDecoration {
      return SettingsItemDecoration()
   }

   open fun createLayoutManager(): RecyclerView.LayoutManager {
      // Orientation 0 is horizontal, and the list is not reversed.
      return LinearLayoutManager(getRecyclerView()?.context, 0, false)
   }

   abstract fun getSettingType(): Any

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
    * The default is a no-op. Subclasses that start other screens override it to handle the result.
    */
   open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

   /**
    * Returns this so a caller can chain calls right after attaching.
    */
   open fun attach(recycler: RecyclerView): BaseConfigRecycler<E> {
      this.recyclerView = recycler
      initView()
      setupRecycler()
      return this
   }

   abstract fun initView()

   /**
    * With a null list only initView runs, and with a list, even an empty one, only onDataReceived
    * runs. Either way setupRecycler comes last.
    */
   open fun attachWithData(recycler: RecyclerView, dataList: List<SettingConfig>?) {
      this.recyclerView = recycler
      if (dataList == null) {
         initView()
      } else {
         onDataReceived(dataList)
      }
      setupRecycler()
   }

   open fun onDataReceived(list: List<SettingConfig>?) {}
   open fun onBindItem(item: E, position: Int) {}

   private fun bindSettingItem(holder: RecyclerHolder, item: E): SettingItem {
      val settingItem = holder.getView(R.id.player_menu_second) as SettingItem
      val viewGroup = settingItem.findViewById<ViewGroup>(R.id.setting_item_root)
      val textView = settingItem.findViewById<TextView>(R.id.setting_item_text)
      val simpleDraweeView = settingItem.findViewById<SimpleDraweeView>(R.id.setting_item_marker)
      // The layout width from XML is overwritten on every bind with itemWidth.
      val layoutParams = viewGroup.layoutParams
      layoutParams.width = this.itemWidth
      viewGroup.layoutParams = layoutParams
      if (item is SettingConfig) {
         if (textView != null) {
            textView.text = item.getText()
         }
         val markerUrl: CharSequence? = item.getMarkerUrl()
         // A null or empty URL hides the marker. Any other value shows it and loads the image,
         // with itemMargin passed to the loader.
         if (markerUrl == null || markerUrl.length <= 0) {
            if (simpleDraweeView != null) {
               simpleDraweeView.visibility = View.GONE
            }
         } else {
            if (simpleDraweeView != null) {
               simpleDraweeView.visibility = View.VISIBLE
            }
            if (simpleDraweeView != null) {
               simpleDraweeView.loadUrlWithWrapContent(item.getMarkerUrl(), this.itemMargin)
            }
         }
         // The view's selected state mirrors the config flag.
         settingItem.isSelected = item.isSelected()
      }
      return settingItem
   }
}
