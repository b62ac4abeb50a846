package app.core

import android.view.View

/**
 * Callbacks for clicks and focus changes on cover items; view and item may be null.
 */
interface ItemInteractionListener {
    /**
     * 当用户点击物品时调用。
     *
     * @param position 选中物品的位置。
     * @param item 包含选中内容数据的对象
     */
    fun onItemClicked(view: View?, position: Int, item: CoverItemViewData?)

    /**
     * 当物品的焦点发生变化时调用。
     *
     * @param view 焦点发生变化的视图。
     * @param hasFocus 物品获得还是失去焦点。
     * @param position 选中物品的位置。
     * @param item 包含选中项目数据的对象。
     */
    fun onItemFocusChanged(view: View?, hasFocus: Boolean, position: Int, item: CoverItemViewData?)
}
