/*
 * A tab layout that applies the shared text-strip style when it is built.
 */
package com.vallevan.lib.tab.strip

import android.content.Context
import android.util.AttributeSet
import com.vallevan.lib.tab.TabLayout
import com.vallevan.lib.tab.style.TabLayoutStyle

class TextWithStripTabLayout : TabLayout {

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    init {
        // Runs on every constructor path, after the superclass constructor, so each instance
        // starts with this style.
        setTabStyle(TabLayoutStyle.textStripTab)
    }
}
