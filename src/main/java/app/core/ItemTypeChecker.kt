/*
 * Reports whether a module list holds special content: any RecommendItem, BottomButtonsItem or
 * RankModuleData returns true at once, while a TabModuleData counts only when hasNestedItems finds
 * one of its items with a non-null sub-item. A null list returns false.
 */
package app.core

object ItemTypeChecker {
    fun hasSpecialItem(data: List<ModuleData2>?): Boolean {
        if (data == null) return false
        var foundNested = false
        for (item in data) {
            when (item) {
                is RecommendItem -> return true
                is TabModuleData -> {
                    if (hasNestedItems(item.itemData)) {
                        foundNested = true
                        break
                    }
                }
                is BottomButtonsItem -> return true
                is RankModuleData -> return true
            }
        }
        return foundNested
    }

    /**
     * 检查嵌套列表中是否有项目含有效子项
     * @param nestedItems 要检查的嵌套项目列表
     * @return 任一 RecommendItem 的子项列表中含非空元素时返回true
     */
    fun hasNestedItems(nestedItems: List<RecommendItem>?): Boolean {
        // 处理null列表
        if (nestedItems == null) return false

        // 遍历列表，检查各项的子项列表中是否有非空元素
        for (item in nestedItems) {
            // Null entries are ignored, so sub-items [null, null] don't count.
            item.subItems()?.takeIf { it.filterNotNull().isNotEmpty() }?.let {
                return true
            }
        }
        return false
    }
}
