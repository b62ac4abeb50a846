/*
 * Tab item data with a nullable name, passing its focused and selected flags to the base class.
 */
package com.vallevan.lib.tab.texttab

import com.vallevan.lib.tab.BaseTabItemData

open class TextTabItemData(val name: String?, override var focused: Boolean = false, override var selected: Boolean = false) : BaseTabItemData(focused, selected)
