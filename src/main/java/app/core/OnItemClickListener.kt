package app.core

import android.view.View

/**
 * 定义子项目点击监听器。
 */
public fun interface OnItemClickListener {
    /**
     * 当子项目被点击时调用。
     *
     * @param child 被点击的子项目的视图。
     * @param position 被点击的子项目的位置。
     */
    public fun onItemClick(
        child: View,
        position: Int,
    )
}
