/*
 * Supplies DiffUtil with the old and new list sizes and treats a null list as empty. For example,
 * a null old list and three new items gives sizes 0 and 3, so subclasses only decide item identity
 * and content equality.
 */
package com.galrator.tv.yst.support.diffupdate

import androidx.recyclerview.widget.DiffUtil

abstract class BaseDiffCallback<T>(oldList: List<T>?, newList: List<T>?) : DiffUtil.Callback() {

    protected var oldList: List<T>? = oldList
        private set
    protected var newList: List<T>? = newList
        private set

    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }
}
