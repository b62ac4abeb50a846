/*
 * Wraps one UP filter item for display with its selection state, and turns an empty face URL into
 * null.
 */
package com.galrator.tv.yst.ui.main.content.my

data class MineUpAvatarViewData(
        val raw: MineUpFilterItem,
        val isSelected: Boolean = false,
) {
    /**
     * 头像 URL
     */
    val avatarUrl: String?
        get() = raw.upFace?.takeIf { it.isNotEmpty() }

    /**
     * 显示名称
     */
    val displayName: String?
        get() = raw.upName
}
