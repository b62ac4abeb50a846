/*
 * A vertical LinearLayout that stores ValueHolder4 items and an item listener. setData appends a
 * non-empty list, while a null or empty list clears the stored items and hides the view.
 */
package com.galrator.tv.yst.ui.setting.feedback.view.expandable

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.core.ValueHolder4
import com.vallevan.lib.base.ItemActionListener

class MoveQaContainerLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val items = mutableListOf<ValueHolder4>()

    private val extras = mutableListOf<Any>()
    private var callback: ItemActionListener<ValueHolder4>? = null

    init {
        orientation = VERTICAL
    }

    fun setData(list: List<ValueHolder4>?) {
        if (list.isNullOrEmpty()) {
            items.clear()
            this.visibility = View.GONE
            return
        }
        // Items from earlier calls are kept, so the list grows with each non-empty call.
        items.addAll(list)

    }

    fun setCallback(callback: ItemActionListener<ValueHolder4>) {
        this.callback = callback
    }
}
