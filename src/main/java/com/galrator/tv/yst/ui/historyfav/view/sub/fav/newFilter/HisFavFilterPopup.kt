/*
 * Shows a focusable popup list of filter options beside or below an anchor view, with texts chosen
 * by pageType. Construction inflates the layout, arranges its title row for the display mode,
 * builds the adapter and list, and then fills the list with type/title pairs from
 * HistoryFavFilterConfig or a built-in default list. show() places the popup and, after a post,
 * moves focus to the entry matching getSwitchFilterValue(). Item clicks go to the listener passed
 * to setFilterListener, and dismissal reaches onDismissCallback after a short delayed post. The
 * list handles D-pad keys itself, so focus moves only between its own items.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.fav.newFilter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Dimens
import app.core.FilterItemListener
import app.core.HistoryFavFilterConfig
import app.core.Ids
import app.core.Layouts
import app.core.TabFilterItem
import app.core.getSwitchFilterValue
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipHelper
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setLeftMargin
import com.vallevan.lib.util.setTopMargin
import tv.danmaku.android.log.BLog

/**
 * displayMode 2 stacks the title vertically, while 1 and every other value use the row layout;
 * only mode 1 changes where show() places the popup. pageType "10" selects the history texts and
 * "12" the favorites texts.
 */
class HisFavFilterPopup(
    context: Context?,
    private val anchorView: View,
    private var displayMode: Int,
    private val pageType: String,
    private val onDismissCallback: (() -> Unit)?,
) : PopupWindow(context) {

    /**
     * Both this and titleView are found in createContentView. They stay null when the context is
     * null, and every later use goes through ?., so the popup is then built with no list.
     */
    private var recyclerView: TvRecyclerView? = null
    private var titleView: TextView? = null
    private var adapter: HistoryFavNewFilterOptionsAdapter? = null

    /**
     * Stays null until setFilterListener is called; item clicks before that are dropped.
     */
    private var filterListener: FilterItemListener? = null

    /**
     * Gives titles and option lists per page type; any null it returns falls back to built-in
     * values.
     */
    private val textSource = HistoryFavFilterConfig()

    /**
     * Pixel gap below the anchor for the drop-down placement; horizontalOffset is the gap to the
     * right of the anchor in mode 1.
     */
    private val verticalOffset = TvUtils.getDimensionPixelSize(Dimens.px_8)
    private val horizontalOffset = TvUtils.getDimensionPixelSize(Dimens.px_24)

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Transparent background, with focus, touch and outside-touch dismissal enabled so the
        // popup receives D-pad input and closes when touched outside; turning clipping off lets it
        // extend past the screen edge.
        setBackgroundDrawable(ColorDrawable(0))
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        isClippingEnabled = false

        // Order matters: createContentView sets recyclerView, setRecyclerView creates the adapter
        // and attaches it, and loadFilterOptions needs that adapter because adapter?.set would
        // otherwise do nothing.
        contentView = createContentView(context)
        setRecyclerView(context)
        loadFilterOptions()

        setOnDismissListener {
            onPopupDismissed()
        }

        // This runs after the layout has been arranged, so it only changes what reads displayMode
        // later, namely the placement in show().
        if (LoginTipHelper.isLoginWallEnabled()) {
            displayMode = 1
        }
    }

    /**
     * Returns null when there is no context. Otherwise it inflates the layout and adjusts the
     * title row for displayMode in three steps: container orientation and margins, arrow offset,
     * and title margins.
     */
    private fun createContentView(context: Context?): View? {
        if (context == null) {
            return null
        }
        val view = LayoutInflater.from(context).inflate(Layouts.his_fav_pop_up_window_login, null)

        recyclerView = view.findViewById(Ids.optionView)
        titleView = view.findViewById(Ids.his_fav_pop_up_window_title)
        titleView?.let {
            // Pages "10" and "12" use their config titles; a null title or any other page type
            // gets the fixed default text.
            val title =
                when (pageType) {
                    "10" -> {
                        textSource.getHistoryFilterTitle() ?: "筛选显示范围"
                    }

                    "12" -> {
                        textSource.getFavoritesFilterTitle() ?: "筛选显示范围"
                    }

                    else -> {
                        "筛选显示范围"
                    }
                }
            it.text = title
        }

        BLog.d("FavFilterPopup", "mTitle is : " + titleView?.text)

        val filterWindowTitle =
            view.findViewById<LinearLayout>(Ids.filter_window_title)
        // Mode 2 stacks arrow and title vertically with a top margin; mode 1 and any other value
        // place them side by side.
        when (displayMode) {
            1 -> {
                filterWindowTitle.orientation = LinearLayout.HORIZONTAL
                filterWindowTitle.setLeftMargin(res2Dimension(Dimens.px_17))
                filterWindowTitle.setTopMargin(0)
            }

            2 -> {
                filterWindowTitle.orientation = LinearLayout.VERTICAL
                filterWindowTitle.setLeftMargin(res2Dimension(Dimens.px_17))
                filterWindowTitle.setTopMargin(res2Dimension(Dimens.px_17))
            }

            else -> {
                filterWindowTitle.orientation = LinearLayout.HORIZONTAL
                filterWindowTitle.setLeftMargin(res2Dimension(Dimens.px_17))
                filterWindowTitle.setTopMargin(0)
            }
        }

        val itemTitleArrow =
            view.findViewById<BiliImageView>(Ids.filter_title_arrow)
        // The arrow's negative margin equals the container's 17px margin on the same axis, left in
        // the row layout and top in the stacked one, so the two cancel for the arrow.
        when (displayMode) {
            1 -> {
                itemTitleArrow.setTopMargin(0)
                itemTitleArrow.setLeftMargin(res2Dimension(Dimens.px_minus_17))
            }

            2 -> {
                itemTitleArrow.setTopMargin(res2Dimension(Dimens.px_minus_17))
                itemTitleArrow.setLeftMargin(0)
            }

            else -> {
                itemTitleArrow.setTopMargin(0)
                itemTitleArrow.setLeftMargin(res2Dimension(Dimens.px_minus_17))
            }
        }

        // This is the same id as titleView, so it is the same view; CENTER_VERTICAL is set only
        // for the row layout.
        val itemTitle = view.findViewById<TextView>(Ids.his_fav_pop_up_window_title)
        when (displayMode) {
            1 -> {
                itemTitle.gravity = Gravity.CENTER_VERTICAL
                itemTitle.setLeftMargin(res2Dimension(Dimens.px_30))
                itemTitle.setTopMargin(0)
            }

            2 -> {
                itemTitle.setLeftMargin(res2Dimension(Dimens.px_47))
                itemTitle.setTopMargin(0)
            }

            else -> {
                itemTitle.gravity = Gravity.CENTER_VERTICAL
                itemTitle.setLeftMargin(res2Dimension(Dimens.px_30))
                itemTitle.setTopMargin(0)
            }
        }

        return view
    }

    /**
     * Looks up the adapter position of the current filter type, falling back to 0 when there is no
     * adapter. findViewByPosition returns null for a view that is not laid out, and then focus
     * does not move, but the adapter is still told about the position.
     */
    private fun requestDefaultFocus() {
        val currentType = getSwitchFilterValue()
        val defaultPosition = adapter?.findPositionByType(currentType) ?: 0
        BLog.d("FavFilterPopup", "requestDefaultFocus position is : $defaultPosition")

        val layoutManager = recyclerView?.layoutManager
        val targetView = layoutManager?.findViewByPosition(defaultPosition)
        targetView?.requestFocus()

        adapter?.notifyItemFocused(defaultPosition)
    }

    /**
     * Builds the option list for the page type, defaulting to defaultFilterOptions when the type
     * is not "10" or "12" or when the config returns null. Any exception is logged and leaves the
     * adapter data unchanged.
     */
    private fun loadFilterOptions() {
        try {
            val source: Iterable<Pair<String, String>>? =
                when (pageType) {
                    "10" -> textSource.getHistoryFilterPanel()
                    "12" -> textSource.getFavoritesFilterPanel()
                    else -> null
                }
            val allItems = source ?: defaultFilterOptions

            val currentType = getSwitchFilterValue()
            // Both flags are true only for the entry whose type equals the current switch value.
            // For example, with value "1" and the defaults, "2" maps to false/false and "1" to
            // true/true; with no match, no entry is flagged.
            val mappedItems =
                allItems.map { (type, title) ->
                    TabFilterItem(title, currentType == type, currentType == type, type)
                }

            BLog.d("FavFilterPopup", "setAdapterData result is : $mappedItems")
            adapter?.set(mappedItems)
        } catch (e: Exception) {
            BLog.e("FavFilterPopup", "setAdapterData error is : $e")
        }
    }

    private fun setRecyclerView(context: Context?) {
        // Forwards both kinds of click to filterListener, which is read at click time, so a
        // listener set after construction is still used.
        adapter =
            HistoryFavNewFilterOptionsAdapter(
                object : ItemActionListener<TabFilterItem> {
                    override fun onItemChildClick(view: View?, t: TabFilterItem, position: Int) {
                        filterListener?.onFavNewFilterItemChildClick(view, t, position)
                    }

                    override fun onItemClick(t: TabFilterItem, position: Int) {
                        filterListener?.onFavNewFilterItemClick(t, position)
                    }
                },
            )

        val layoutManager =
            object :
                LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false,
                ) {
                // Keeps focus on the current item at the list edges: moving up from position 0, or
                // down from the last index, returns the same view. A view outside any holder also
                // keeps focus, and null items let the search proceed.
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    val focusedViewHolder =
                        recyclerView?.findContainingViewHolder(focused) ?: return focused
                    val lastPosition = focusedViewHolder.bindingAdapterPosition
                    when (direction) {
                        View.FOCUS_UP -> {
                            if (lastPosition <= 0) {
                                return focused
                            }
                        }

                        View.FOCUS_DOWN -> {
                            val items = adapter?.items
                            if (items != null && lastPosition >= items.lastIndex) {
                                return focused
                            }
                        }
                    }
                    return super.onInterceptFocusSearch(focused, direction)
                }
            }

        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter

        // On key down for up and down, this moves focus itself, so the focus change and
        // notifyItemFocused stay in step. It returns 1 when it handled the key and 3 otherwise,
        // including when the target view is not laid out.
        recyclerView?.setOnInterceptListener(
            object : TvRecyclerView.OnInterceptListener {
                override fun onIntercept(
                    event: KeyEvent,
                    us: TvRecyclerView,
                    focused: View,
                ): Int {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        when (event.keyCode) {
                            KeyEvent.KEYCODE_DPAD_UP -> {
                                val focusedChild =
                                    recyclerView?.focusedChild ?: return 3
                                val currentPosition =
                                    recyclerView?.getChildAdapterPosition(focusedChild) ?: return 3
                                // Clamped at 0: from position 2 the target is 1, and from 0 it
                                // stays 0, so the same item is focused again.
                                val targetPosition = (currentPosition - 1).takeIf { it >= 0 } ?: 0
                                BLog.d("FavFilterPopup", "targetPos is : $targetPosition")

                                val target = recyclerView?.layoutManager?.findViewByPosition(
                                        targetPosition,
                                    )
                                if (target != null && target.isFocusable) {
                                    target.requestFocus()
                                    adapter?.notifyItemFocused(targetPosition)
                                    return 1
                                }
                                BLog.e("FavFilterPopup", "目标位置视图未加载或不可聚焦")
                                return 3
                            }

                            KeyEvent.KEYCODE_DPAD_DOWN -> {
                                val focusedChild =
                                    recyclerView?.focusedChild ?: return 3
                                val currentPosition =
                                    recyclerView?.getChildAdapterPosition(focusedChild) ?: return 3
                                var targetPosition = currentPosition + 1
                                // Clamped to the last index: with 2 items, moving down from
                                // position 1 keeps the target at 1. With no items the target is
                                // -1, findViewByPosition gives null, and 3 is returned.
                                val itemCount = adapter?.itemCount ?: 0
                                if (targetPosition > itemCount - 1) {
                                    targetPosition = itemCount - 1
                                }
                                BLog.d("FavFilterPopup", "targetPos is : $targetPosition")

                                val target = recyclerView?.layoutManager?.findViewByPosition(
                                        targetPosition,
                                    )
                                if (target != null && target.isFocusable) {
                                    target.requestFocus()
                                    adapter?.notifyItemFocused(targetPosition)
                                    return 1
                                }
                                BLog.e("FavFilterPopup", "目标位置视图未加载或不可聚焦")
                                return 3
                            }

                            // Left and right return 1 without moving focus.
                            KeyEvent.KEYCODE_DPAD_LEFT,
                            KeyEvent.KEYCODE_DPAD_RIGHT,
                            -> return 1
                        }
                    }
                    return 3
                }
            },
        )
    }

    /**
     * Mode 1 places the popup to the right of the anchor: the x offset is the anchor width plus
     * horizontalOffset, and the y offset of minus the anchor height lifts it from below the anchor
     * up to the anchor's top edge. Other modes drop it below the anchor, shifted down by
     * verticalOffset.
     */
    fun show() {
        val anchorLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)
        if (displayMode == 1) {
            PopupWindowCompat.showAsDropDown(
                this,
                anchorView,
                anchorView.width + horizontalOffset,
                -anchorView.height,
                Gravity.START,
            )
        } else {
            PopupWindowCompat.showAsDropDown(this, anchorView, 0, verticalOffset, Gravity.START)
        }
        // Posted so that default focus is requested after this call returns, when the list has had
        // a chance to lay out its items.
        contentView.post {
            requestFocusOnShow()
        }
    }

    /**
     * Runs onDismissCallback 50 ms after dismissal through HandlerThreads with thread id 0, so the
     * callback does not run inside the dismiss listener itself.
     */
    private fun scheduleDismiss() {
        HandlerThreads.postDelayed(
            0,
            { runDismissCallback() },
            50L,
        )
    }

    private fun onPopupDismissed() {
        scheduleDismiss()
    }

    private fun runDismissCallback() {
        onDismissCallback?.invoke()
    }

    private fun requestFocusOnShow() {
        requestDefaultFocus()
    }

    /**
     * Replaces any earlier listener; the adapter callbacks read it on each click.
     */
    fun setFilterListener(block: FilterItemListener) {
        filterListener = block
    }

    companion object {
        /**
         * Fallback type/label pairs in display order, used when the config gives no list for the
         * page.
         */
        private val defaultFilterOptions: List<Pair<String, String>> =
            listOf(
                "2" to "游客账号内容",
                "1" to "登录账号内容",
            )
    }
}
