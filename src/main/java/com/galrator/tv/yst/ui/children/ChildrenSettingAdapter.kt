/*
 * Adapter that shows DisplayItem rows, choosing a title, multi-text or single-text binder by
 * displayType. It keeps the two text binders so their selected options can be gathered into one
 * map.
 */
package com.galrator.tv.yst.ui.children

import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.ui.children.data.DisplayItem
import com.galrator.tv.yst.ui.children.data.Setting
import com.galrator.tv.yst.widget.itembinder.AdapterListener

class ChildrenSettingAdapter(listener: AdapterListener) : MultiTypeAdapter() {

  /**
   * Only the text binders are kept, because the title binder is never asked for selections.
   */
  private val binders: MutableList<BaseItemViewBinder<*>> = mutableListOf()

  init {
    register(DisplayItem::class).to(
      TitleItemViewBinder(),
      MultiTextItemViewBinder(listener).also {
        binders.add(it)
      },
      SingleTextItemViewBinder(listener).also {
        binders.add(it)
      }
    ).withKotlinClassLinker { _, item ->
      when (item.displayType) {
        DisplayItem.titleDisplayType() -> TitleItemViewBinder::class
        DisplayItem.multiTextDisplayType() -> MultiTextItemViewBinder::class
        DisplayItem.singleTextDisplayType() -> SingleTextItemViewBinder::class
        else -> TitleItemViewBinder::class
      }
    }
    items = mutableListOf()
  }

  companion object {
  }

  fun getOptionIds(): HashMap<Setting.SettingOption, Int> {
    val map = HashMap<Setting.SettingOption, Int>()
    binders.forEach {
      // Binders are merged in order, so a key that appears twice takes the single-text binder's
      // value.
      map.putAll(it.getSelectedOptions())
    }
    return map
  }
}
