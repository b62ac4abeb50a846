/*
 * Holds one filter tab's label, its focus and selection flags, a type code that defaults to "0",
 * and an untyped raw payload.
 */
package app.core

data class HistoryFavLoginFilterItemData
@JvmOverloads constructor(
    /**
     * 过滤条件
     */
    val tabName: String?,
    /**
     * 是否获焦
     */
    var focused: Boolean = false,
    /**
     * 是否被选中
     */
    var selected: Boolean = false,
    /**
     * Tab选项类型
     */
    var tabType: String = "0",
    /**
     * raw data
     */
    var raw: Any? = null
)
