/*
 * Turns a RecyclerView into a single-choice group over its RadioTagView children. It registers
 * itself as its own hierarchy listener, gives each added RadioTagView one shared check callback,
 * and detaches that callback when the child is removed. The callback reports each change outward,
 * unchecks the previously checked visible child and stores the new checkedPosition.
 */
package com.galrator.tv.yst.ui.continuous.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import app.core.FocusChangeListener

import com.galrator.tv.yst.widget.TvRecyclerView

class RadioGroupTvRecyclerview : TvRecyclerView, ViewGroup.OnHierarchyChangeListener {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**选中的位置变化监听*/
    private var checkChangeListener: OnChildCheckChangeListener? = null
    /**子View的构建和删除监听*/
    private var hierarchyChangeListener: ViewGroup.OnHierarchyChangeListener? = null
    /**
     * One lazily built instance serves every child, and each position is looked up from the view
     * at callback time.
     */
    private val childOnCheckListener: FocusChangeListener by lazy {
        object : FocusChangeListener {
            override fun onFocusChanged(view: View, hasFocus: Boolean) {
                val itemPosition = this@RadioGroupTvRecyclerview.getChildAdapterPosition(view)
                checkChangeListener?.onItemChecked(hasFocus, itemPosition)
                // 当已有选中的条目时，取消原先被选择的条目
                if (hasFocus && checkedPosition != -1) {
                    (layoutManager?.findViewByPosition(checkedPosition) as? RadioTagView)?.setChecked(false)
                }

                // Unchecking the old view re-enters this callback with false and briefly stores
                // the old position; this later assignment then leaves the new one. If the old
                // position is off screen, findViewByPosition returns null and nothing is
                // unchecked.
                checkedPosition = itemPosition
            }
        }
    }

    /**最新选中的位置*/
    var checkedPosition = NO_POSITION
        private set

    /**
     * 设置指定的position为选中状态
     */
    fun checkPosition(position: Int) {
        (layoutManager?.findViewByPosition(position) as? RadioTagView)?.setChecked(true)
    }

    override fun onChildViewAdded(parent: View?, child: View?) {
        hierarchyChangeListener?.onChildViewAdded(parent, child)
        if (parent == this) {
            (child as? RadioTagView)?.setOnCheckedChangeListener(childOnCheckListener)
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
        hierarchyChangeListener?.onChildViewRemoved(parent, child)

        if (parent == this) {
            (child as? RadioTagView)?.setOnCheckedChangeListener(null)
        }
    }


    private fun init(context: Context) {
        // Goes to super because the override below only stores the listener; routed through it,
        // this view would forward events to itself endlessly.
        super.setOnHierarchyChangeListener(this)
    }

    fun setOnChildCheckChangeListener(listener: OnChildCheckChangeListener) {
        this.checkChangeListener = listener
    }

    /**
     * 设置子View被添加和删除的监听者
     */
    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener?) {
        // Stored instead of handed to ViewGroup so the view's own registration stays in place;
        // onChildViewAdded and onChildViewRemoved forward events to it.
        hierarchyChangeListener = listener
    }


    /**
     * 自定onItemChecked监听，此事件在被选择或者被取消选择的时候均会调用，若要区别选择操作，可以检查参数check
     */
    interface OnChildCheckChangeListener {
        /**
         * 当自身获取选中时，传入true，当取消选中时，传入false，两种情况都会传入被触发的position
         */
        fun onItemChecked(check: Boolean, position: Int)
    }

    companion object
}
