package com.galrator.tv.yst.widget.itembinder

import android.view.View

/**
 * Every callback has an empty default, so an implementer overrides only the ones it needs.
 */
interface AdapterListener {

    /**
     * 获取焦点
     * @param position      item position
     * @param view
     */
    fun onFocusChange(position: Int, view: View?, hasFocus: Boolean) {

    }

    /**
     * item被点击
     * @param position      item position
     * @param view
     */
    fun onItemClick(position: Int, view: View?) {

    }

    /**
     * item被长按
     * @param position      item position
     * @param view
     */
    fun onItemLongClick(position: Int, view: View?): Boolean {
        return false
    }

    /**
     * item展示
     */
    fun onItemShow(position: Int, view: View?) {

    }

    /**
     * Stays false unless an implementer overrides it.
     */
    val deleteMode: Boolean
        get() = false
}
