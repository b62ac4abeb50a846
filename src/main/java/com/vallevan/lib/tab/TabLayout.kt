/*
 * A RecyclerView-based tab strip that turns item focus changes into deferred "tab selected"
 * callbacks. Delegates registered through registerTab report focus and clicks to the shared
 * callback object, which forwards them to the listeners and, on focus gain, posts one reusable
 * runnable so that only the latest focused position reaches the select listener.
 * lastSelectedPosition is shared state: it filters out repeated selections, is reset to -1 when
 * data is replaced, and is passed on as the previous position. While the view is attached with
 * auto-change enabled, a global focus listener detects focus leaving the items and asks the
 * adapter to refresh item UI.
 */
package com.vallevan.lib.tab

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.core.TabItemDelegate
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.galrator.tv.yst.widget.scrollToPositionCenter
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.tab.style.TabLayoutStyle
import com.vallevan.lib.util.orFalse

open class TabLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context!!, attrs, defStyleAttr) {

    val tabAdapter by lazy { TabAdapter() }
    private var clickListener: TabClickListener? = null
    private var focusChangeListener: TabFocusChangeListener? = null
    private var selectStateListener: TabSelectStateListener? = null
    /**
     * -1 means no selection has been reported yet, and it is what onTabSelected receives as
     * lastPosition for the first report.
     */
    private var lastSelectedPosition = -1

    private var tabStyle: TabLayoutStyle? = null
    private var autoChangeSelectedState = true

    /**
     * The same runnable is reused, and rescheduling removes the earlier post first, so several
     * quick focus moves produce one callback for the last position.
     */
    private var pendingSelect: TabSelectRunnable? = null

    private val globalFocusListener by lazy {
        ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
            // 通过post延后处理焦点变化
            post {
                // findContainingViewHolder gives null for views that are not inside this list, so
                // a non-null holder marks focus as being on a tab item.
                val oldHolder = if (oldFocus != null) findContainingViewHolder(oldFocus) else null
                val newHolder = if (newFocus != null) findContainingViewHolder(newFocus) else null

                // 旧焦点在列表项内而新焦点不在时，视为失去焦点
                if (oldHolder != null && newHolder == null) {
                    onFocusLost()
                }
            }
        }
    }

    init {
        // The list itself never takes focus, so focus lands on item views, whose delegates report
        // it through callback.
        isFocusable = false
        isFocusableInTouchMode = false
        setHasFixedSize(true)
        adapter = tabAdapter
    }

    val callback = object : ItemActionListener<BaseTabItemData> {

        override fun onItemFocusChanged(
            item: BaseTabItemData,
            position: Int,
            focused: Boolean
        ) {
            focusChangeListener?.onTabFocusChanged(item, position, focused)
            if (focused) {
                // Only focus gain schedules a selection; losing focus never clears or reports a
                // selection.
                scheduleTabSelected(item, position)
            }
        }

        override fun onItemClick(item: BaseTabItemData, position: Int) {
            clickListener?.onTabClick(item, position)
        }
    }

    private fun notifyTabSelected(item: BaseTabItemData, position: Int) {
        selectStateListener?.onTabSelected(item, position, lastSelectedPosition)
        lastSelectedPosition = position
    }

    private fun scheduleTabSelected(item: BaseTabItemData, position: Int) {
        // A repeat of the last reported position is ignored; for example, focusing tab 2 again
        // after tab 2 was already reported sends nothing.
        if (lastSelectedPosition == position) return

        if (pendingSelect == null) {
            pendingSelect = TabSelectRunnable()
        } else {
            removeCallbacks(pendingSelect)
        }

        pendingSelect?.setItem(item)
        pendingSelect?.setPosition(position)

        // View.post returns false when the runnable could not be queued, and then the selection is
        // delivered at once rather than dropped.
        if (!post(pendingSelect!!)) {
            notifyTabSelected(item, position)
        }
    }

    private inner class TabSelectRunnable : Runnable {

        private var item: BaseTabItemData? = null
        private var position: Int = 0

        override fun run() {
            // 如果执行Runnable时，保存的item不为null，则执行回调
            item?.let { notifyTabSelected(it, position) }
        }

        fun setItem(item: BaseTabItemData?) {
            this.item = item
        }

        fun setPosition(position: Int) {
            this.position = position
        }
    }

    inline fun <reified T : BaseTabItemData> registerTab(
        delegate: TabItemDelegate<T, *>
    ) {
        tabAdapter.register(T::class.java, delegate)
        delegate.setItemActionListener(callback)
    }

    fun setTabData(
        list: List<BaseTabItemData>?,
        selectPosition: Int = 0,
        focused: Boolean = true
    ) {
        // For example, with selectPosition 1 and focused false, item 1 gets selected=true and
        // focused=false, and every other item gets both false.
        list?.forEachIndexed { index, data ->
            data.focused = index == selectPosition && focused
            data.selected = index == selectPosition
        }
        setTabData(list)
    }

    fun setTabData(list: List<BaseTabItemData>?) {
        tabAdapter.set(list ?: emptyList())
        // Resetting makes the new data's selection reportable, even when it sits at the same index
        // as before.
        lastSelectedPosition = -1
        val selectPosition = selectedPosition
        val item = getItem(selectPosition)
        val state = orFalse(item?.focused)
        post {
            scrollToTabAndSelect(state, this, selectPosition, item)
        }
    }

    fun setTabStyle(style: TabLayoutStyle) {
        this.tabStyle = style
        style.apply(this)
    }

    fun enableAutoChangeSelectedState(enable: Boolean) {
        autoChangeSelectedState = enable
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is added only if auto-change is enabled at attach time, so enabling it
        // later has no effect until the next attach; removal on detach is unconditional.
        if (autoChangeSelectedState)
            viewTreeObserver?.addOnGlobalFocusChangeListener(globalFocusListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver?.removeOnGlobalFocusChangeListener(globalFocusListener)
    }

    override fun onFocusLost() {
        if (autoChangeSelectedState) {
            tabAdapter.notifyItemUiChanged()
        }
    }


    fun selectTabWithoutFocus(position: Int) {
        // Negative or out-of-range positions are ignored, with no adapter change and no callback.
        if (position < 0 || position >= tabAdapter.items.size) {
            return
        }
        tabAdapter.notifyItemSelected(position)
        // selectedItem is read after notifyItemSelected, so it comes from the adapter's
        // selectedPosition at that point, while scheduleTabSelected gets the requested position.
        val item = selectedItem
        if (item != null) {
            scheduleTabSelected(item, position)
        }
    }

    private fun scrollToTabAndSelect(
        focused: Boolean,
        tabLayout: TabLayout,
        position: Int,
        item: BaseTabItemData?
    ) {
        // A focused selection only scrolls here; an unfocused one also reports onTabSelected
        // directly, bypassing the repeat check in scheduleTabSelected.
        if (focused) {
            tabLayout.scrollToPositionCenter(position, false)
        } else {
            tabLayout.scrollToPositionCenter(position, false)
            item?.let { tabLayout.notifyTabSelected(it, position) }
        }
    }

    /**
     * Unlike the overload taking a position, this one does no bounds check and schedules no select
     * callback.
     */
    fun selectTabWithoutFocus() {
        tabAdapter.notifyItemSelected(selectedPosition)
    }


    fun focusTab(position: Int) {
        if (position < 0 || position >= tabAdapter.items.size) {
            return
        }
        // findViewByPosition returns null for a row that is not laid out, in which case no focus
        // is requested but the adapter is still told the row is focused.
        layoutManager?.findViewByPosition(position)?.requestFocus()
        tabAdapter.notifyItemFocused(position)
    }

    fun focusSelectedTab() {
        focusTab(selectedPosition)
    }

    fun getItem(position: Int): BaseTabItemData? {
        return tabAdapter.getItem(position)
    }

    val selectedItem: BaseTabItemData?
        get() = getItem(selectedPosition)

    val selectedPosition: Int
        get() = tabAdapter.selectedPosition

    fun getTabData(): List<Any> {
        return tabAdapter.items
    }

    fun setOnTabClickListener(listener: TabClickListener?) {

        this.clickListener = listener
    }

    fun setOnTabFocusChangeListener(listener: TabFocusChangeListener?) {

        this.focusChangeListener = listener
    }

    fun setOnTabSelectListener(listener: TabSelectStateListener?) {
        this.selectStateListener = listener
    }

    interface TabClickListener {

        fun onTabClick(item: BaseTabItemData, position: Int)
    }

    interface TabFocusChangeListener {

        fun onTabFocusChanged(item: BaseTabItemData, position: Int, hasFocus: Boolean)
    }

    interface TabSelectStateListener {

        fun onTabSelected(item: BaseTabItemData, position: Int, lastPosition: Int)
    }

}
