/*
 * Draws an on-screen TV search keyboard as a six-column RecyclerView grid whose adapter positions
 * are the search box at 0, the clear and back keys at 1 and 2, 36 letter and digit keys at 3 to
 * 38, and a key at 39 that opens the system keyboard. refreshView builds the adapter, span lookup,
 * spacing, the inflated search box and its hint; until it runs, searchText and the adapter are
 * null and most other members have nothing to act on. Key clicks append to, trim or clear the
 * EditText, whose text watcher passes normalized text to the SearchCallback, while Enter or Search
 * is throttled into onSearch. Focus is steered by the layout manager's intercept, the two
 * dispatchKeyEvent overrides and edge shaking, with lastFocusedView and the SearchController
 * letting focus leave to the right and come back. The adapter dims or brightens the letter keys
 * through a Boolean payload.
 */
package com.galrator.tv.yst.ui.search

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes
import app.core.DimenRes
import app.core.DrawableIds
import app.core.IdRes
import app.core.LayoutRes
import app.core.SearchMode
import app.core.StringResIds
import app.core.ActivityUtils2.findActivity
import com.bilibili.droid.InputMethodManagerHelper
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.search.SearchConfig
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.util.shake.ViewShakable
import tv.danmaku.android.log.BLog

/**
 * Implements SearchEventListener so an owner can drive it through onSearchStart, hideKeyboard and
 * dispatchKeyEvent(event, focused); a SearchCallback and a SearchController must be installed for
 * text and edge events to reach anyone.
 */
class SearchKeyboardView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(mContext, attrs, defStyleAttr), SearchEventListener {
    /**
     * Mirrors whether the search EditText holds focus; written only by that field's focus
     * listener.
     */
    private var hasFocus = false
    /**
     * Found inside the inflated search box by initSearchInput; null before refreshView runs and in
     * edit mode.
     */
    var searchText: EditText? = null
    /**
     * Wall-clock time of the last accepted Enter or Search press, read by notifySearchThrottled
     * for its 600 ms gap.
     */
    var lastClickTime: Long = 0
    private var keyboardAdapter: KeyboardAdapter? = null
    /**
     * Uptime of the last accepted DPAD_CENTER or ENTER press, used by the 100 ms repeat filter in
     * dispatchKeyEvent(event).
     */
    private var lastKeyTime: Long = 0
    /**
     * Key that onSearchStart refocuses; set when DPAD_RIGHT reaches the grid's edge or by
     * focusKeyAt, cleared by clearLastFocusedView.
     */
    private var lastFocusedView: View? = null
    /**
     * Inflated search box layout that the adapter hands out as the full-row item at position 0.
     */
    private var keyboardRootView: View? = null
    /**
     * Read once per refreshView and passed to the new adapter; later changes do not reach an
     * existing adapter.
     */
    var requestDefaultFocus = true
    /**
     * True while the search EditText is focused and the soft input has been requested, false once
     * it loses focus.
     */
    var fullKeyboardMode = false
    /**
     * Receives hasResults when a right press finds no key further right, and from
     * onSlideRequested.
     */
    private var slideController: SearchEventListener.SearchController? = null
    /**
     * Receives text changes, searches and clears from the search box; those events are dropped
     * while it is null.
     */
    private var searchCallback: SearchCallback? = null

    /**
     * Labels for the clear and back keys, filled by loadKeyLabels; the size 2 plus the search box
     * gives the adapter's header count of 3.
     */
    private val functionKeys = arrayOfNulls<String>(2)
    /**
     * Label of the single bottom key; its size adds the last item to the adapter count.
     */
    private val bottomKeys = arrayOfNulls<String>(1)
    /**
     * 36 labels for adapter positions 3 to 38, six rows of six; findFocusPosition matches
     * queryFocus against them by exact string.
     */
    private val letterKeys =
        arrayOf(
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "0",
        )

    /**
     * Six-span grid whose focus search is overridden so that up from the top keys reaches the
     * search box and down from the last row stops.
     */
    @Suppress("MagicNumber")
    private val keyboardLayoutManager =
        object : GridLayoutManager(mContext, 6) {
            @Suppress("MagicNumber")
            override fun onInterceptFocusSearch(
                focused: View,
                direction: Int,
            ): View? {
                // A view that is not directly inside a RecyclerView keeps focus, ending the search
                // here.
                if (focused.parent !is RecyclerView) {
                    return focused
                }
                val position = getPosition(focused)
                if (direction == View.FOCUS_UP) {
                    // Moving up from the top function keys goes to the search box.
                    if (position in 1..2) {
                        // The search box is made focusable before being returned so it can accept
                        // the focus.
                        searchText?.isFocusable = true
                        return searchText
                    }
                } else if (direction == View.FOCUS_DOWN) {
                    // Down from positions 37 and 38, the 9 and 0 keys at the end of the last row,
                    // and from the bottom key at 39 keeps focus in place; other down moves, such
                    // as from position 33, use the grid's normal search.
                    when (position) {
                        37, 38, 39 -> return focused
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }

    /**
     * Rebuilds the keyboard for config: labels, a new adapter whose first focus is the queryFocus
     * key, the span lookup, item spacing, the search box and its hint.
     */
    fun refreshView(config: SearchConfig?) {
        // The RecyclerView itself does not take focus, so focus lands on the key items.
        isFocusable = false
        loadKeyLabels()
        val targetAdapter =
            KeyboardAdapter(findFocusPosition(config), requestDefaultFocus)
        layoutManager = keyboardLayoutManager
        adapter = targetAdapter
        keyboardAdapter = targetAdapter
        // The lookup asks this adapter for view types, so it is installed together with the
        // adapter that serves those positions.
        keyboardLayoutManager.spanSizeLookup = KeyboardSpanSizeLookup(targetAdapter)
        // Lets children and their decorations draw outside the grid's bounds and padding.
        clipChildren = false
        clipToPadding = false
        @Suppress("UNUSED_VARIABLE")
        val spacingHorizontal = TvUtils.getDimensionPixelSize(DimenRes.px_9)
        @Suppress("UNUSED_VARIABLE")
        val spacingVertical = TvUtils.getDimensionPixelSize(DimenRes.px_3)
        @Suppress("MagicNumber")
        val topOffset = TvUtils.getDimensionPixelSize(DimenRes.px_5)
        val leftOffset = TvUtils.getDimensionPixelSize(DimenRes.px_6)
        @Suppress("UNUSED_VARIABLE")
        val verticalSpacing = TvUtils.getDimensionPixelSize(DimenRes.px_75)
        val bottomOffset = TvUtils.getDimensionPixelSize(DimenRes.px_40)
        val bottomLeftOffset = TvUtils.getDimensionPixelSize(DimenRes.px_80)
        addItemDecoration(
            object : ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: State,
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    @Suppress("MagicNumber")
                    val position = getChildAdapterPosition(view)
                    // Positions 0 to 2 (search box, clear, back) get bottomOffset below them; the
                    // back key at 2 also gets bottomLeftOffset on its left, apart from the clear
                    // key.
                    if (position < 3) {
                        if (position == 2) {
                            outRect.left = bottomLeftOffset
                        }
                        outRect.bottom = bottomOffset
                    } else if (position >= letterKeys.size + 3) {
                        outRect.top = bottomOffset - topOffset
                        if (position > letterKeys.size + 3) {
                            outRect.left = leftOffset
                        }
                    } else {
                        // Letter and digit keys at 3 to 38 leave topOffset below each row.
                        outRect.bottom = topOffset
                    }
                }
            },
        )
        // initSearchInput creates searchText, so it must run before applyQueryHighlight sets the
        // hint on it.
        initSearchInput()
        applyQueryHighlight(config)
    }

    /**
     * Fills the label arrays from string resources; their sizes, not their text, drive the
     * adapter's item count.
     */
    private fun loadKeyLabels() {
        functionKeys[0] = context.getString(StringResIds.keyboard_clear)
        functionKeys[1] = context.getString(StringResIds.keyboard_back)
        bottomKeys[0] = context.getString(StringResIds.keyboard_origin)
    }

    /**
     * Shows config.queryTemplate as the search box hint with each non-empty queryHighline string
     * colored white at its first occurrence; nothing happens when the template is null or empty,
     * and a highlight not found in the template is skipped. Example: template "Search abc" with
     * highlight "abc" gets a span from 7 to 10.
     */
    @Suppress("MagicNumber")
    private fun applyQueryHighlight(config: SearchConfig?) {
        if (config != null && !TextUtils.isEmpty(config.queryTemplate)) {
            val sb = SpannableStringBuilder(config.queryTemplate)
            val highlights = config.queryHighline
            if (highlights != null) {
                val validHighlights = highlights.filter { !TextUtils.isEmpty(it) }
                validHighlights.indices.forEach { index ->
                    val foreground =
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, ColorRes.white),
                        )
                    val text = validHighlights[index]
                    val start = config.queryTemplate?.indexOf(text) ?: -1
                    if (start >= 0) {
                        sb.setSpan(
                            foreground,
                            start,
                            (start + text.length).coerceAtMost(config.queryTemplate?.length ?: 0),
                            SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE,
                        )
                    }
                }
            }
            // Only the hint is set; the EditText's text is not touched.
            searchText?.setHint(sb)
        }
    }

    /**
     * Inflates the search box layout without attaching it and wires key, focus and text listeners
     * on its EditText. Skipped in the layout editor, where keyboardRootView stays null and
     * position 0 gets a plain KeyHolder.
     */
    @Suppress("TooGenericExceptionCaught", "PrintStackTrace")
    private fun initSearchInput() {
        if (!isInEditMode) {
            keyboardRootView =
                LayoutInflater.from(context).inflate(
                    LayoutRes.layout_keyboard_search,
                    this,
                    false,
                )
            searchText = keyboardRootView?.findViewById(IdRes.search_text)
            // The listener does not check the key action, so a press and its release both reach
            // notifySearchThrottled and the 600 ms gap drops the second; returning false leaves
            // the key to the EditText's own handling.
            searchText?.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    notifySearchThrottled()
                }
                false
            }
            searchText?.onFocusChangeListener =
                OnFocusChangeListener { v: View, hasFocus: Boolean ->
                    this.hasFocus = hasFocus
                    // On focus the bottom key at 39 is tinted pink, plain text input is set, the
                    // cursor moves to the end and the soft input is requested.
                    if (hasFocus) {
                        val viewHolder = findViewAtPosition(39)
                        val bottomText = viewHolder?.findViewById<View>(IdRes.bottom_text)
                        updateBottomTextColor(true, bottomText as? TextView)
                        searchText?.inputType = InputType.TYPE_CLASS_TEXT
                        val editable = searchText?.text
                        if (editable != null) {
                            searchText?.setSelection(editable.length)
                        }
                        try {
                            // A failure to show the soft input is printed and ignored, so
                            // fullKeyboardMode is still set.
                            InputMethodManagerHelper.showSoftInput(context, v, 0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        fullKeyboardMode = true
                    } else {
                        val viewHolder = findViewAtPosition(39)
                        val bottomText = viewHolder?.findViewById<View>(IdRes.bottom_text)
                        updateBottomTextColor(false, bottomText as? TextView)
                        // The context is cast to Activity to hide the soft input; outside an
                        // Activity context this cast throws.
                        InputMethodManagerHelper.tryHideSoftInput(
                            context as Activity,
                        )
                        fullKeyboardMode = false
                    }
                }
            searchText?.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    @Suppress("MagicNumber")
                    override fun afterTextChanged(s: Editable) {
                        // Without a callback nothing is reported, and the length toast is not
                        // shown either.
                        if (searchCallback == null) {
                            return
                        } else {
                            // At 20 or more characters a short toast appears on every further
                            // change; the text is not trimmed here.
                            if (s.length >= 20) {
                                ToastHelper.showToastShort(
                                    this@SearchKeyboardView.context,
                                    this@SearchKeyboardView.context.getString(
                                        StringResIds.max_input_size,
                                    ),
                                )
                            }
                            // handleSearchSpecialKey normalizes the text before it is reported; a
                            // blank result, including empty text, goes to onClear instead of
                            // onTextChanged2.
                            val currentIn =
                                TvUtils.handleSearchSpecialKey(
                                    searchText?.text.toString(),
                                )
                            BLog.d("KeyboardView", "afterTextChanged " + currentIn)
                            if (!currentIn.isBlank()) {
                                searchCallback?.onTextChanged2(currentIn)
                            } else {
                                searchCallback?.onClear()
                            }
                        }
                    }
                },
            )
        }
    }

    /**
     * Sends the normalized text to onSearch at most once per 600 ms of wall-clock time; Math.abs
     * counts the gap the same whether the clock moved forward or back. A press inside the window
     * is dropped without updating lastClickTime, while an accepted one updates it even when no
     * callback is set.
     */
    private fun notifySearchThrottled() {
        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 600) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        if (searchCallback != null) {
            val currentIn = TvUtils.handleSearchSpecialKey(searchText?.text.toString())
            searchCallback?.onSearch(currentIn)
        }
    }

    /**
     * Tints the bottom key's label pink while the search box has focus and with
     * focus_text_color_grey50_pink otherwise; a null label is ignored.
     */
    @Suppress("PrivateApi")
    private fun updateBottomTextColor(
        hasFocus: Boolean,
        btn: TextView?,
    ) {
        val color =
            resources.getColor(
                if (hasFocus) {
                    ColorRes.pink
                } else {
                    ColorRes.focus_text_color_grey50_pink
                },
            )
        btn?.setTextColor(color)
    }

    /**
     * Removes the last character of the search text, or shows a toast when it is already empty.
     * When exactly one character is left, the SearchActivity results are refreshed first, since
     * the delete empties the text.
     */
    private fun deleteLastChar() {
        NeuronReportHelper.reportClick("ott-platform.ott-search.keyboard.tweet.click")
        val editable = searchText?.text
        val length = editable?.length
        if (length != null && length == 1) {
            val activity = findActivity(context) as? SearchActivity
            activity?.refreshResults()
        }
        if ((length as Int) > 0) {
            searchText?.text?.delete(length - 1, length)
        } else {
            ToastHelper.showToastShort(
                FoundationAlias.getFapp(),
                resources.getString(StringResIds.search_none_word),
            )
        }
    }

    // Adapter position of the configured focus key (after the search box and the function keys), 18 by default.
    @Suppress("NestedBlockDepth")
    private fun findFocusPosition(config: SearchConfig?): Int {
        var index = 18
        if (config != null && !TextUtils.isEmpty(config.queryFocus)) {
            val firstChar = config.queryFocus
            // The whole queryFocus string is matched against the labels, so only a single
            // uppercase letter or a digit is found; anything else keeps 18.
            val position = letterKeys.indexOf(firstChar)
            if (position != -1) {
                // Offset by the two function keys plus the search box: queryFocus "C" has label
                // index 2 and gives position 5.
                index = functionKeys.size + 1 + position
            }
            return index
        } else {
            return index
        }
    }

    /**
     * Makes the search box focusable and asks it for focus; its focus listener then requests the
     * soft input and sets fullKeyboardMode.
     */
    fun showSystemKeyboard() {
        searchText?.isFocusable = true
        // The search box requests focus after the current event.
        searchText?.post { searchText?.requestFocus() }
    }

    /**
     * Refocuses the key remembered when focus reached the right edge, otherwise position 20, the R
     * key, then brightens all letter keys with a true payload.
     */
    override fun onSearchStart() {
        if (lastFocusedView != null) {
            lastFocusedView?.requestFocus()
        } else {
            val viewHolder = findViewAtPosition(20)
            viewHolder?.requestFocus()
        }
        keyboardAdapter?.notifyFocusChanged(true)
    }

    @Suppress(
        "ReturnCount",
        "MagicNumber",
        "NestedBlockDepth",
        "TooGenericExceptionCaught",
        "PrintStackTrace",
    )
    /**
     * Handles DPAD_RIGHT and DPAD_DOWN presses for a focused view and returns true when it
     * consumed the key; every down press first passes through shakeOnEdgeFocus. A null focused
     * view falls back to dispatchKeyEvent(event) with its confirm-key filter, and other keys,
     * releases and a null event give false.
     */
    override fun dispatchKeyEvent(
        event: KeyEvent?,
        focused: View?,
    ): Boolean {
        val action = event?.action
        val keyCode = event?.keyCode
        if (action != null && action == KeyEvent.ACTION_DOWN) {
            shakeOnEdgeFocus(event, focused)
            if (focused == null) {
                return super.dispatchKeyEvent(event)
            }
            // Right presses are handled only for views directly inside a RecyclerView.
            if (keyCode != null && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                try {
                    val parent = focused.parent
                    if (parent is RecyclerView) {
                        // With a neighbour to the right inside this keyboard, a search_top_btn
                        // neighbour is focused here and the press consumed; any other neighbour
                        // except the search box returns false and is left to normal focus
                        // handling.
                        if (FocusFinder.getInstance().findNextFocus(
                                this,
                                focused,
                                View.FOCUS_RIGHT,
                            ) != null
                        ) {
                            val nextFocus =
                                FocusFinder.getInstance().findNextFocus(
                                    this,
                                    focused,
                                    View.FOCUS_RIGHT,
                                )
                            if (nextFocus == null || nextFocus.id != IdRes.search_text) {
                                val searchTopBtn =
                                    FocusFinder.getInstance().findNextFocus(
                                        this,
                                        focused,
                                        View.FOCUS_RIGHT,
                                    ).id == IdRes.search_top_btn
                                if (searchTopBtn) {
                                    val nextViewFocus =
                                        FocusFinder.getInstance().findNextFocus(
                                            this,
                                            focused,
                                            View.FOCUS_RIGHT,
                                        )
                                    ViewUtils.requestFocus(nextViewFocus)
                                    return true
                                }
                                return false
                            }
                        }
                        // With no neighbour to the right, or only the search box, a key that is a
                        // direct child is remembered for onSearchStart, the controller gets
                        // hasResults, and the press is consumed.
                        if (focused.parent == this) {
                            lastFocusedView = focused
                        }
                        val controller = slideController
                        controller?.hasResults()
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    BLog.e("SearchKeyBoardView", e.message, e)
                }
            } else if (keyCode != null && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down from a key moves to the next focusable view below it; down from the search
                // box goes to the clear key at position 1. The press is consumed even when no
                // target is found, so it is not passed on.
                if (focused.parent is SearchKeyboardView) {
                    val nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, View.FOCUS_DOWN)
                    nextFocus?.requestFocus()
                }
                if (focused == searchText) {
                    val keyFocus = keyboardLayoutManager.findViewByPosition(1)
                    keyFocus?.requestFocus()
                }
                return true
            }
        }
        return false
    }

    // Shakes the focused view when there is nothing further in the pressed direction.
    @Suppress("ThrowsCount", "LabeledExpression", "ReturnCount")
    private fun shakeOnEdgeFocus(
        event: KeyEvent?,
        focused: View?,
    ) {
        // The search box never shakes; only LEFT and DOWN are checked, each against the focused
        // view's own parent, and any exception is ignored.
        if (event == null || focused == null || focused === searchText) return
        try {
            if (event.action != KeyEvent.ACTION_DOWN) return
            val dir =
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
                    KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
                    else -> return
                }
            val parentGroup = focused.parent as? android.view.ViewGroup ?: return
            val next = FocusFinder.getInstance().findNextFocus(parentGroup, focused, dir)
            if (next == null) {
                // The flag passed to shake is true only for a downward press.
                ViewShakable.get()
                    .shake(focused, dir == View.FOCUS_DOWN)
            }
        } catch (e: Exception) {
        }
    }

    @Suppress(
        "PrivateApi",
        "MagicNumber",
        "ReturnCount",
        "LocalVariableName",
        "LocalVariableNaming",
    )
    /**
     * Filters repeated confirm presses before normal dispatch, using uptime, which wall-clock
     * changes do not affect; only an accepted press moves lastKeyTime, so a held key is dropped
     * until 100 ms have passed since the last accepted one.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val action = event?.action
        val keyCode = event?.keyCode
        if (action != null && action == KeyEvent.ACTION_DOWN) {
            // Drop confirm keys repeated within 100 ms.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                val SystemClock_uptime = SystemClock.uptimeMillis()
                if (SystemClock_uptime - lastKeyTime < 100) {
                    return true
                }
                lastKeyTime = SystemClock_uptime
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Lets the bottom key's holder report focus changes of its label; the holder calls it before
     * its own styling.
     */
    interface BottomFocusListener {
        fun onFocusChanged(
            textView: TextView,
            hasFocus: Boolean,
        )
    }

    /**
     * Holder for the bottom key that opens the system keyboard; it registers itself as the item's
     * focus listener.
     */
    private class BottomButtonHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView),
        View.OnFocusChangeListener {
        val bottomText: TextView = itemView.findViewById(IdRes.bottom_text)
        private var listener: BottomFocusListener? = null

        init {
            itemView.onFocusChangeListener = this
        }

        @Suppress("PrivateApi", "TooGenericExceptionCaught")
        override fun onFocusChange(
            v: View?,
            hasFocus: Boolean,
        ) {
            // The outside listener runs first; on focus the holder then sets its own colors and
            // bold style, on blur it resets only the style and leaves colors to the listener. Any
            // Throwable is swallowed.
            try {
                listener?.onFocusChanged(bottomText, hasFocus)
                if (hasFocus) {
                    bottomText.setTextColor(
                        TvUtils.getColorStateList(
                            ColorRes.focus_text_color_black_text_white70_new,
                        ),
                    )
                    boldStyle(bottomText)
                } else {
                    normalStyle(bottomText)
                }
            } catch (t: Throwable) {
            }
        }

        fun setFocusListener(listener: BottomFocusListener) {
            this.listener = listener
        }

        companion object {
            fun createHolder(parent: android.view.ViewGroup): BottomButtonHolder {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            LayoutRes.layout_keyboard_item_bottom_btn,
                            parent,
                            false,
                        )
                return BottomButtonHolder(view)
            }
        }
    }

    /**
     * Holder for one letter or digit key; focus changes toggle the label's font style.
     */
    private class KeyHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView),
        View.OnFocusChangeListener {
        val textView: TextView = itemView.findViewById(IdRes.text_view)

        init {
            itemView.onFocusChangeListener = this
        }

        override fun onFocusChange(
            v: View?,
            hasFocus: Boolean,
        ) {
            // Selected state is cleared when focus leaves, so a key does not stay marked after
            // focus moves on.
            if (!hasFocus && v != null && v.isSelected) {
                v.isSelected = false
            }
            toggleStyle(textView, hasFocus)
        }

        fun bindText(text: String) {
            textView.text = text
        }

        companion object {
            fun createHolder(parent: android.view.ViewGroup): KeyHolder {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            LayoutRes.layout_keyboard_key,
                            parent,
                            false,
                        )
                return KeyHolder(view)
            }
        }
    }

    /**
     * Holder for the clear and back keys, a label and an icon, with the label's style toggled on
     * focus.
     */
    private class TopButtonHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView),
        View.OnFocusChangeListener {
        private val label: TextView = itemView.findViewById(IdRes.top_text)
        val icon: ImageView = itemView.findViewById(IdRes.top_ic)

        /**
         * Read-only access to the label for binding.
         */
        val textView: TextView
            get() = label

        init {
            itemView.onFocusChangeListener = this
        }

        override fun onFocusChange(
            v: View?,
            hasFocus: Boolean,
        ) {
            toggleStyle(label, hasFocus)
        }

        companion object {
            fun createHolder(parent: android.view.ViewGroup): TopButtonHolder {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutRes.layout_keyboard_item_top_btn, parent, false)
                return TopButtonHolder(view)
            }
        }
    }

    /**
     * Inner adapter over the outer label arrays and search box, laid out as the overview
     * describes; firstFocusPosition is reported to FocusRecyclerViewAdapter through
     * getFirstFocusPosition.
     */
    @Suppress("ExclicitThis")
    inner class KeyboardAdapter(
        private val firstFocusPosition: Int,
        requestDefaultFocus: Boolean,
    ) : FocusRecyclerViewAdapter<RecyclerView.ViewHolder>() {
        /**
         * 3 with two function keys, search box plus clear and back; a key's label index is its
         * position minus headerCount.
         */
        private val headerCount = functionKeys.size + 1
        /**
         * 3 + 36 + 1 = 40 items.
         */
        private val itemCount: Int = headerCount + letterKeys.size + bottomKeys.size

        init {
            // Copies the constructor flag onto the adapter's own requestDefaultFocus.
            this.requestDefaultFocus = requestDefaultFocus
        }

        override fun onCreateViewHolder(
            parent: android.view.ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                // Position 0 reuses the single inflated search box; in edit mode, with no search
                // box, a KeyHolder is created instead.
                VIEW_TYPE_SYSTEM_KEYBOARD -> {
                    val view: View? = keyboardRootView
                    if (view != null) {
                        CustomViewHolder(view)
                    } else {
                        KeyHolder.createHolder(parent)
                    }
                }

                VIEW_TYPE_FUNCTION_KEY -> {
                    TopButtonHolder.createHolder(parent)
                }

                VIEW_TYPE_BOTTOM_KEY -> {
                    BottomButtonHolder.createHolder(parent)
                }

                VIEW_TYPE_NORMAL_KEY -> {
                    KeyHolder.createHolder(parent)
                }

                else -> {
                    KeyHolder.createHolder(parent)
                }
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            when (getItemViewType(position)) {
                // The search box is wired in initSearchInput, so nothing is bound here.
                VIEW_TYPE_SYSTEM_KEYBOARD -> {
                }

                VIEW_TYPE_NORMAL_KEY -> {
                    (holder as KeyHolder).bindText(letterKeys[position - headerCount])
                    holder.itemView.setOnClickListener {
                        appendText(letterKeys[position - headerCount])
                        reportSearchTrace()
                    }
                }

                VIEW_TYPE_FUNCTION_KEY -> {
                    val cxt = holder.itemView.context
                    val tops = holder as TopButtonHolder
                    // Labels and icons are set by position: 1 is clear, 2 is back.
                    when (position) {
                        1 -> {
                            tops.textView.text = cxt.getString(StringResIds.keyboard_clear)
                            tops.icon.setImageResource(
                                DrawableIds.selector_search_clear,
                            )
                        }

                        2 -> {
                            tops.textView.text = cxt.getString(StringResIds.keyboard_back)
                            tops.icon.setImageResource(
                                DrawableIds.selector_search_back,
                            )
                        }
                    }
                    // Clear goes through onEmptyKeyClick and back through deleteLastChar; both
                    // then report the trace click.
                    tops.itemView.setOnClickListener {
                        if (position == 1) {
                            onEmptyKeyClick()
                        } else if (position == 2) {
                            deleteLastChar()
                        }
                        reportSearchTrace()
                    }
                }

                VIEW_TYPE_BOTTOM_KEY -> {
                    val ctx = holder.itemView.context
                    val bottoms = holder as BottomButtonHolder
                    bottoms.bottomText.text = ctx.getString(StringResIds.keyboard_origin)
                    bottoms.bottomText.setTextColor(
                        TvUtils.getColorStateList(
                            ColorRes.focus_text_color_grey50_pink,
                        ),
                    )
                    // A new color listener is attached on each bind, replacing the earlier one.
                    bottoms.setFocusListener(BottomFocusColorListener(this@SearchKeyboardView))
                    bottoms.itemView.setOnClickListener {
                        // Opens the system keyboard by focusing the search box.
                        showSystemKeyboard()
                        NeuronReportHelper.reportClick(
                            "ott-platform.ott-search.keyboard.system-keyboard.click",
                        )
                        reportSearchTrace()
                    }
                }

                else -> {
                }
            }
        }

        /**
         * An update without payloads goes to the base class bind; a Boolean payload from
         * notifyFocusChanged recolors a letter key, true to the focus state colors and false to
         * dim white_40. Payloads for other holders are ignored.
         */
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>,
        ) {
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else if (holder is KeyHolder) {
                // Only the first payload is read, and it must be a Boolean or the cast throws.
                if (payloads[0] as Boolean) {
                    holder.textView.setTextColor(
                        TvUtils.getColorStateList(
                            ColorRes.lib_focus_text_color_white_70_new,
                        ),
                    )
                } else {
                    holder.textView.setTextColor(
                        TvUtils.getColor(ColorRes.white_40),
                    )
                }
            }
        }

        override fun getItemCount(): Int {
            return itemCount
        }

        /**
         * 0 is the search box, 1 and 2 the function keys, 3 to 38 letter keys, and anything above
         * 38 the bottom key.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> VIEW_TYPE_SYSTEM_KEYBOARD
                1, 2 -> VIEW_TYPE_FUNCTION_KEY
                else -> {
                    if (position > letterKeys.size + 2) {
                        VIEW_TYPE_BOTTOM_KEY
                    } else {
                        VIEW_TYPE_NORMAL_KEY
                    }
                }
            }
        }

        /**
         * Reports a keyboard click with the current search trace id; called after each key's click
         * action.
         */
        @Suppress("MagicNumber")
        fun reportSearchTrace() {
            NeuronReportHelper.reportClick(
                "ott-platform.ott-search.searchkb.0.click",
                mapOf("searchid" to SearchTraceHelper.getTrace()),
            )
        }

        override fun getFirstFocusPosition(): Int {
            return firstFocusPosition
        }

        /**
         * Sends hasFocus as a payload to positions 3 to 38 only, so the search box, function keys
         * and bottom key keep their colors.
         */
        fun notifyFocusChanged(hasFocus: Boolean) {
            notifyItemRangeChanged(headerCount, letterKeys.size, hasFocus)
        }
    }

    /**
     * Six columns: the search box and the bottom key take a whole row, the two function keys half
     * a row each, and every letter or digit one cell.
     */
    private class KeyboardSpanSizeLookup(
        private val keyAdapter: RecyclerView.Adapter<*>,
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when (keyAdapter.getItemViewType(position)) {
                VIEW_TYPE_NORMAL_KEY -> 1
                VIEW_TYPE_FUNCTION_KEY -> 3
                else -> 6
            }
        }
    }

    /**
     * The bottom holder sets the focused colours itself; when focus leaves the key, this gives it
     * back the colours it was bound with.
     */
    private class BottomFocusColorListener(
        private val keyboardView: SearchKeyboardView,
    ) : BottomFocusListener {
        override fun onFocusChanged(
            textView: TextView,
            hasFocus: Boolean,
        ) {
            if (!hasFocus) {
                textView.setTextColor(
                    ContextCompat.getColorStateList(
                        keyboardView.context,
                        ColorRes.focus_text_color_grey50_pink,
                    ),
                )
            }
        }
    }

    /**
     * Receives text from the search box: onTextChanged2 for each non-blank change, onSearch for a
     * throttled Enter or Search, onClear when the text becomes blank.
     */
    interface SearchCallback {
        fun onTextChanged2(text: String)

        fun onSearch(text: String)

        fun onClear()
    }

    /**
     * Wraps the inflated search box for position 0; nothing is bound to it.
     */
    private inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Appending fires the EditText's text watcher, which reports the new text.
     */
    private fun appendText(text: CharSequence) {
        searchText?.append(text)
    }

    /**
     * Dims the letter keys with a false payload; the soft input is not touched here.
     */
    override fun hideKeyboard() {
        keyboardAdapter?.notifyFocusChanged(false)
    }

    /**
     * Forwards to the controller's hasResults, as the right-edge handling does; does nothing
     * without a controller.
     */
    fun onSlideRequested() {
        slideController?.hasResults()
    }

    fun isFullKeyboardSupported(): Boolean {
        return true
    }

    fun setSearchCallback(searchCallback: SearchCallback) {
        this.searchCallback = searchCallback
    }

    fun setSlideController(controller: SearchEventListener.SearchController) {
        slideController = controller
    }

    /**
     * Records, without focusing, the key for a 1-based letter index: 1 gives position 3, "A", and
     * 26 gives position 28, "Z". Indices outside 1 to 26 are ignored, and a key not currently laid
     * out is stored as null.
     */
    @Suppress("MagicNumber")
    fun focusKeyAt(index: Int) {
        if (index in 1..26) {
            lastFocusedView = findViewAtPosition(index + 2)
        }
    }

    /**
     * Refreshes the SearchActivity results first, then empties the text, which reaches the text
     * watcher like any other change.
     */
    fun clearSearchText() {
        val activity = findActivity(context) as? SearchActivity
        activity?.refreshResults()
        searchText?.setText("")
    }

    /**
     * In child mode an already empty box is left alone and no click is reported; otherwise the
     * text is cleared and the click reported.
     */
    @Suppress("MagicNumber")
    fun onEmptyKeyClick() {
        if (SearchMode.isChildMode()) {
            val text = searchText?.text?.toString()
            if (text.isNullOrEmpty()) {
                return
            }
        }
        clearSearchText()
        NeuronReportHelper.reportClick("ott-platform.ott-search.keyboard.empty.click")
    }

    @Suppress("MagicNumber")
    fun findViewAtPosition(index: Int): View? {
        return keyboardLayoutManager.findViewByPosition(index)
    }

    /**
     * The next onSearchStart then falls back to position 20.
     */
    fun clearLastFocusedView() {
        lastFocusedView = null
    }

    /**
     * View-type ids shared by KeyboardAdapter and KeyboardSpanSizeLookup, which maps them to span
     * sizes.
     */
    companion object {
        private const val VIEW_TYPE_SYSTEM_KEYBOARD = 0
        private const val VIEW_TYPE_NORMAL_KEY = 1
        private const val VIEW_TYPE_FUNCTION_KEY = 2
        private const val VIEW_TYPE_BOTTOM_KEY = 3
    }
}
