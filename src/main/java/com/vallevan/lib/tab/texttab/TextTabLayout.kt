/*
 * A tab layout that applies the shared text-tab style from TabLayoutStyle when it is built.
 */
package com.vallevan.lib.tab.texttab

import android.content.Context
import android.util.AttributeSet
import com.vallevan.lib.tab.TabLayout
import com.vallevan.lib.tab.style.TabLayoutStyle

//文字属性切换标签的标签
class TextTabLayout : TabLayout {

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    init {
        // Runs after the superclass constructor on every constructor path.
        setTabStyle(TabLayoutStyle.textTab)
    }
}
