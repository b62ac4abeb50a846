/*
 * Draws an on-screen TV search keyboard as a six-column grid, reports typed text to a
 * SearchCallback, and moves D-pad focus between the grid and a text field. refreshView must run
 * first: it builds KeyAdapter, span sizes, spacing, the header text field and its hint. Items are
 * laid out in a fixed order: position 0 holds the header text field, 1 and 2 the clear-all and
 * delete icons, 3 to 38 the 36 letter and digit keys, and 39 and 40 the two mode labels. Key
 * clicks and text edits go through searchText, whose TextWatcher turns each change into
 * onSearchChanged or onSearchCleared. The two dispatchKeyEvent overloads and the layout manager's
 * focus interceptor together decide where focus moves next.
 */
package com.galrator.tv.yst.ui.main.search

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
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

import bl.ActivityUtils
import bl.ColorRes
import bl.DimenRes
import bl.DrawableRes2
import bl.IdRes
import bl.LayoutRes2
import bl.StringIds

import com.bilibili.droid.OTT_InputMethodManagerHelper
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.ui.main.api.search.SearchConfig
import com.galrator.tv.yst.util.shake.ViewShakable

import kotlin.math.abs

import tv.danmaku.android.log.BLog

/**
 * 搜索时键盘的ui
 */
class SearchKeyboardView @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), SearchKeyboardHost {

    /**
     * Receives the processed keyword: on every text change, on submit, or when the processed text
     * is blank.
     */
    interface SearchCallback {
        fun onSearchSubmit(keyword: String)
        fun onSearchChanged(keyword: String)
        fun onSearchCleared()
    }

    /**
     * Lets a mode-label holder tell the adapter that its label gained or lost focus, so the other
     * label can be recoloured.
     */
    interface FocusCallback {
        fun onFocusChanged(textView: TextView, hasFocus: Boolean)
    }

    private var searchCallback: SearchCallback? = null
    /**
     * The sizes of these two arrays, not their contents, fix the layout: functionLabels.size + 1 =
     * 3 is where the letter keys start, and actionLabels.size adds the two trailing label items.
     */
    private val functionLabels = Array<String?>(2) { null }
    private val actionLabels = Array<String?>(2) { null }
    /**
     * 36 keys fill adapter positions 3 to 38, which is six full rows of six columns.
     */
    private val letterKeys = arrayOf(
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
        "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
        "1", "2", "3", "4", "5", "6", "7", "8", "9", "0"
    )

    /**
     * Header input; it exists only after setupSearchText has run.
     */
    var searchText: EditText? = null
    /**
     * The grid item to restore when focusKeyboard is called; it is stored when focus leaves the
     * grid to the right, or set through focusItemAt.
     */
    private var focusedView: View? = null
    private var searchView: View? = null
    /**
     * Mirrors searchText focus; the mode labels read it to decide which one stays highlighted.
     */
    private var searchFocused: Boolean = false
    /**
     * Notified through onFocusLeft when DPAD_RIGHT has nowhere to go inside the grid.
     */
    private var slideController: SearchKeyboardHost.SearchListener? = null
    private var keyAdapter: KeyAdapter? = null
    /**
     * Time of the last accepted submit; submitSearch ignores calls less than 600 ms after it.
     */
    var lastClickTime = 0L
    /**
     * Set to true while searchText has focus and the soft input has been requested, and false when
     * it loses focus.
     */
    var fullKeyboardMode = false
    /**
     * Overwritten by KeyAdapter's init with the value refreshView passes in.
     */
    var requestDefaultFocus: Boolean = true
    /**
     * Time of the last accepted CENTER or ENTER key-down, used for the 100 ms filter in
     * dispatchKeyEvent.
     */
    private var lastKeyTime = 0L

    /**
     * The span count of 6 must match the SpanSizeLookup in refreshView, where the header spans 6,
     * each icon and mode label spans 3, and each key spans 1.
     */
    private val layoutManager =
        object : GridLayoutManager(context, 6) {
            // Applies grid-specific focus rules before the default search runs; focus that is not
            // on a direct grid child is left where it is.
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                if (focused.parent !is RecyclerView) {
                    return focused
                }
                val focusPos = getPosition(focused)
                when (direction) {
                    View.FOCUS_UP -> {
                        // UP from either icon in row 1 (positions 1 and 2) goes to the header text
                        // field, which is made focusable first because it may not be focusable
                        // yet.
                        if (focusPos in 1..2) {
                            searchText?.isFocusable = true
                            return searchText
                        }
                    }
                    View.FOCUS_DOWN -> {
                        when (focusPos) {
                            // DOWN is blocked on positions 37, 38 and 39, so focus stays on the
                            // same view.
                            37, 38, 39 -> {
                                return focused
                            }
                        }
                    }
                }

                return super.onInterceptFocusSearch(focused, direction)
            }
        }


    /**
     * Shakes the focused view when a LEFT or DOWN key-down has no focus target among the view's
     * siblings, giving feedback at an edge; the text field is never shaken.
     */
    private fun shakeIfNoNextFocus(event: KeyEvent?, focusView: View?) {
        event ?: return
        focusView ?: return
        if (focusView == searchText) {
            return
        }
        try {
            if (event.action != KeyEvent.ACTION_DOWN) {
                return
            }
            // Only LEFT and DOWN are checked; for any other key, direction is null and the method
            // returns.
            val direction = when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> FOCUS_LEFT
                KeyEvent.KEYCODE_DPAD_DOWN -> FOCUS_DOWN
                else -> null
            }
            direction ?: return
            // The search is limited to the focused view's own parent, so a view in another
            // container does not count as a target; any exception, such as a parent that is not a
            // ViewGroup, is swallowed by the catch below.
            val findNext = FocusFinder.getInstance().findNextFocus(focusView.parent as ViewGroup, focusView, direction)
            if (findNext == null) {
                // The boolean tells the shaker whether the blocked move was vertical (DOWN) rather
                // than horizontal (LEFT).
                ViewShakable.get().shake(focusView, direction == FOCUS_DOWN)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Fills the label arrays from string resources; the icon and label items take their text from
     * resources directly when bound.
     */
    private fun loadLabels() {
        functionLabels[0] = context.getString(StringIds.yst_search_clear_all)
        functionLabels[1] = context.getString(StringIds.yst_search_delete_single)
        actionLabels[0] = context.getString(StringIds.yst_search_type_on_keyboard)
        actionLabels[1] = context.getString(StringIds.yst_show_full_screen_keyboard)
    }

    /**
     * Builds the text-field hint from the config template and colours each non-empty highlight
     * string in the theme colour; a null config or empty template leaves the hint unchanged.
     */
    private fun applyHint(searchConfig: SearchConfig?) {
        if (searchConfig == null || TextUtils.isEmpty(searchConfig.queryTemplate)) {
            return
        }
        // The hint is built from the template, so a highlight that does not appear in it adds no
        // span.
        val builder = SpannableStringBuilder(searchConfig.queryTemplate)
        val highlights = searchConfig.queryHighline
        highlights?.let {
            val list = ArrayList<String>()
            // Null and empty entries are dropped so that indexOf is never run on an empty pattern.
            for (a in it) {
                if (!TextUtils.isEmpty(a)) {
                    a?.let {
                        list.add(it)
                    }
                }
            }
            for (queryHighline in list) {
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.yst_theme))
                // Only the first occurrence is coloured. For example, template "find X now" with
                // highlight "X" gives a span from 5 to 6.
                val indexOf = searchConfig.queryTemplate?.indexOf(queryHighline) ?: -1
                if (indexOf >= 0) {
                    // The end index is clamped to the template length so that setSpan cannot go
                    // out of range.
                    builder.setSpan(
                        colorSpan,
                        indexOf,
                        (indexOf + queryHighline.length).coerceAtMost(searchConfig.queryTemplate?.length ?: 0),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        // Runs after setupSearchText in refreshView, because before that searchText is null and
        // the hint is dropped.
        searchText?.hint = builder
    }

    /**
     * Inflates the header input that KeyAdapter shows at position 0, and connects submit, focus
     * and text-change handling to it; it does nothing in the layout editor.
     */
    private fun setupSearchText() {
        if (isInEditMode) {
            return
        }

        // Inflated without attaching, because the adapter later places it in the grid through a
        // HeaderHolder.
        searchView = LayoutInflater.from(context).inflate(LayoutRes2.yst_layout_search_input_header, this, false)

        searchText = searchView?.findViewById(IdRes.search_text)
        // ENTER or SEARCH submits on both key-down and key-up; the 600 ms filter in submitSearch
        // absorbs the second event. Returning false lets the event continue to its normal
        // handling.
        searchText?.setOnKeyListener { v, keyCode, event ->

            if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                submitSearch()
            }
            false
        }
        // Focus on the text field highlights the full-screen-keyboard label (position 40) and dims
        // the on-screen label (position 39), and the reverse on loss, so the highlighted label
        // shows the active input mode.
        searchText?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                searchFocused = hasFocus
                if (hasFocus) {
                    setLabelColor(
                        true,
                        findItemView(40)?.findViewById<View>(IdRes.tv_label) as? TextView
                    )
                    setLabelColor(
                        false,
                        findItemView(39)?.findViewById<View>(IdRes.tv_label) as? TextView
                    )
                    // Switches the field to plain text input and moves the cursor to the end
                    // before asking the IME to show.
                    searchText?.inputType = InputType.TYPE_CLASS_TEXT
                    val text = searchText?.text
                    if (text != null) {
                        searchText?.setSelection(text.length)
                    }
                    try {
                        // Exceptions from the IME helper are printed and ignored, so
                        // fullKeyboardMode is still set.
                        OTT_InputMethodManagerHelper.showSoftInput(context, v, 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    fullKeyboardMode = true
                } else {
                    setLabelColor(false, findItemView(40)?.findViewById<View>(IdRes.tv_label) as? TextView)
                    setLabelColor(true, findItemView(39)?.findViewById<View>(IdRes.tv_label) as? TextView)
                    // Casting context to Activity requires the view to be inflated with an
                    // Activity context.
                    OTT_InputMethodManagerHelper.tryHideSoftInput(context as Activity)
                    fullKeyboardMode = false
                }
            }
        }
        searchText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Does nothing until setSearchCallback is called; every edit, including key clicks and
            // deletes, passes through here.
            override fun afterTextChanged(s: Editable) {
                searchCallback?.let {
                    // Shows a warning at 20 or more characters but does not shorten the text.
                    if (s.length >= 20) {
                        ToastHelper.showToastShort(context, context.getString(StringIds.yst_search_keyword_too_long_tip))
                    }
                    // The raw text is passed through handleSearchSpecialKey, and a blank result is
                    // reported as cleared instead of changed.
                    val newKey = TvUtils.handleSearchSpecialKey(searchText?.text.toString())
                    BLog.d("KeyboardView","afterTextChanged $newKey")
                    if (newKey.isNotBlank()) {
                        it.onSearchChanged(newKey)
                    } else {
                        it.onSearchCleared()
                    }
                }
            }
        })
    }

    /**
     * Sends the processed keyword to the callback, at most once every 600 ms.
     */
    private fun submitSearch() {
        // abs also rejects calls when the clock has moved backwards by less than 600 ms.
        if (abs(System.currentTimeMillis() - lastClickTime) < 600) {
            return
        }
        lastClickTime = System.currentTimeMillis()

        searchCallback?.let {
            val newKey = TvUtils.handleSearchSpecialKey(searchText?.text.toString())
            it.onSearchSubmit(newKey)
        }
    }

    /**
     * Sets the text colour of a mode label to the focused or the normal resource colour; a null
     * view is ignored.
     */
    private fun setLabelColor(focused: Boolean, textView: TextView?) {
        val colorRes = if (focused) {
            ColorRes.yst_label_focused
        } else {
            ColorRes.yst_label_normal
        }
        val color = resources.getColor(colorRes)
        textView?.setTextColor(color)
    }

    /**
     * Removes the last character and shows a toast when the field is already empty; the deletion
     * triggers the TextWatcher like typing does.
     */
    private fun deleteLastChar() {
        NeuronReportHelper.reportClick("ott-platform.ott-search.keyboard.tweet.click")
        val length = searchText?.text?.length
        // When one character is left, the result page of a hosting SearchActivity is refreshed
        // before that character is removed.
        if (length == 1) {
            val topActivity = ActivityUtils.getActivity(context)

            (topActivity as? SearchActivity)?.refreshResultPage()
        }

        // The delete range is [length-1, length), which is exactly the last character.
        if ((length as Int) > 0) {
            searchText?.text?.delete(length - 1, length)
        } else {
            ToastHelper.showToastShort(
                FoundationAlias.getFapp(),
                resources.getString(StringIds.yst_duplicate_toast)
            )
        }
    }

    /**
     * Gives the adapter position to focus first: the key matching queryFocus, or position 18
     * (third letter row) when there is no match or no config.
     */
    private fun findFocusIndex(searchConfig: SearchConfig?): Int {
        // 3 * 6 = 18; position 18 is letterKeys[15], "P".
        val defaultIndex = 3 * 6

        if (searchConfig == null || TextUtils.isEmpty(searchConfig.queryFocus)) {
            return defaultIndex
        }
        var index = -1
        run {
            letterKeys.forEachIndexed { i, key ->
                if (key == searchConfig.queryFocus) {
                    index = i
                    return@run
                }

            }
        }
        if (index != -1) {
            // Shifts a letter index to its adapter position by adding 3. For example, queryFocus
            // "C" is index 2, which becomes position 5, the same position onBindViewHolder gives
            // "C".
            index += (1 + functionLabels.size)
            return index
        }
        return defaultIndex
    }

    /**
     * Returns focus to the grid at the remembered item, or at position 20 (letterKeys[17], "R"),
     * and switches the letters to their selected colour.
     */
    override fun focusKeyboard() {
        if (focusedView != null) {
            focusedView?.requestFocus()
        } else {
            // findItemView returns null when position 20 is not laid out, in which case nothing is
            // focused.
            findItemView(20)?.requestFocus()
        }

        // A Boolean payload of true recolours only the letter range without rebinding click
        // listeners.
        keyAdapter?.refreshLetterColors(true)
    }

    /**
     * Sets up the whole keyboard, so it must be called before the keyboard is used; it also builds
     * a new adapter and adds another ItemDecoration each time it runs.
     */
    fun refreshView(searchConfig: SearchConfig?) {
        // The container itself takes no focus, so focus goes to its items.
        isFocusable = false
        loadLabels()
        // The adapter's size arithmetic reads the array sizes, so the labels are loaded first.
        val adapter = KeyAdapter(findFocusIndex(searchConfig), requestDefaultFocus)
        setLayoutManager(layoutManager)
        setAdapter(adapter)
        keyAdapter = adapter
        // Each row must add up to 6 spans: the header takes 6 alone, the two icons or two mode
        // labels take 3 each, and six keys take 1 each.
        layoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapter.getItemViewType(position)) {
                        0 -> 6
                        1 -> 1
                        2 -> 3
                        3 -> 3
                        else -> 0
                    }
                }
            }
        // Clipping is turned off so that children can draw outside their bounds.
        setClipChildren(false)
        setClipToPadding(false)

        TvUtils.getDimensionPixelSize(DimenRes.px_0)
        TvUtils.getDimensionPixelSize(DimenRes.px_1)

        val letterSpacing = TvUtils.getDimensionPixelSize(DimenRes.px_15)
        val horizontalSpacing = TvUtils.getDimensionPixelSize(DimenRes.px_12)

        TvUtils.getDimensionPixelSize(DimenRes.px_31)
        val verticalSpacing = TvUtils.getDimensionPixelSize(DimenRes.px_19)
        val letterStartOffset = TvUtils.getDimensionPixelSize(DimenRes.search_keyboard_icon_margin)
        // Spacing is based on the three position bands used by getItemViewType.
        addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = this@SearchKeyboardView.getChildAdapterPosition(view)
                when {
                    // Header and icons (0 to 2) get verticalSpacing below; the delete icon at
                    // position 2 is also pushed right.
                    position < 3 -> {
                        if (position == 2) {
                            outRect.left = letterStartOffset
                        }
                        outRect.bottom = verticalSpacing
                    }
                    // The mode labels (39 and 40) get verticalSpacing minus letterSpacing on top,
                    // because the last key row already adds letterSpacing below it, so the total
                    // gap equals verticalSpacing; only position 40 is pushed right.
                    position >= letterKeys.size + 3 -> {
                        outRect.top = verticalSpacing - letterSpacing
                        if (position > letterKeys.size + 3) {
                            outRect.left = horizontalSpacing
                        }
                    }
                    else -> {
                        outRect.bottom = letterSpacing
                    }
                }
            }
        })
        // The header view is created here, after setAdapter but still inside this call, so it
        // exists when the adapter creates the position 0 holder.
        setupSearchText()
        applyHint(searchConfig)
    }

    /**
     * Makes the text field focusable and posts a focus request on the keyboard view, so it runs
     * after the current event has finished.
     */
    fun openSystemKeyboard() {
        searchText?.isFocusable = true
        searchText?.post { this@SearchKeyboardView.requestFocus() }
    }

    /**
     * Host-level key routing on key-down: DPAD_RIGHT either stays in the grid or hands focus off
     * through slideController, and DPAD_DOWN is always consumed. Any other key returns false.
     */
    override fun dispatchKeyEvent(event: KeyEvent?, focusedView: View?): Boolean {
        val action = event?.action
        val keyCode = event?.keyCode

        if (action == KeyEvent.ACTION_DOWN) {
            // Shake feedback is checked before any routing, so it is given even when the key is
            // consumed below.
            shakeIfNoNextFocus(event, focusedView)
            // With nothing focused, the event goes to the single-argument overload, which applies
            // the 100 ms CENTER/ENTER filter.
            if (focusedView == null) {
                return super.dispatchKeyEvent(event)
            }

            when (keyCode) {
                // Applies only when focus is on a direct child of some RecyclerView; otherwise it
                // falls through to return false.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    try {
                        val parent = focusedView.parent
                        // Finds the next item to the right within this view.
                        if (parent != null && parent is RecyclerView) {
                            val findNextFocus = FocusFinder.getInstance().findNextFocus(this, focusedView, View.FOCUS_RIGHT)
                            if (findNextFocus != null) {
                                val findNextFocus1 = FocusFinder.getInstance().findNextFocus(this, focusedView, View.FOCUS_RIGHT)
                                // If a right target exists and is not the text field, focus moves
                                // there only when that target is yst_choose_hide; in every other
                                // such case false is returned so normal handling moves focus.
                                if (findNextFocus1?.id != IdRes.search_text
                                ) {
                                    if (FocusFinder.getInstance().findNextFocus(this, focusedView, FOCUS_RIGHT).id ==
                                        IdRes.yst_choose_hide
                                    ) {
                                        ViewUtils.requestFocus(
                                            FocusFinder.getInstance().findNextFocus(this, focusedView, FOCUS_RIGHT)
                                        )
                                        return true
                                    }
                                    // Returning false here leaves the move to the framework's
                                    // normal focus search.
                                    return false
                                }
                            }
                            // With no right target, or with the text field as the target, the
                            // current grid item is remembered for focusKeyboard and the listener
                            // is told that focus is leaving.
                            if (focusedView.parent == this) {
                                this.focusedView = focusedView
                            }
                            // The key is consumed, so the framework does not also move focus.
                            slideController?.onFocusLeft()
                            return true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        BLog.e("SearchKeyBoardView",e.message,e)
                    }
                }
                // DOWN is always consumed here, so the layout manager's interceptor is not reached
                // through the framework for this key.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (focusedView.parent is SearchKeyboardView) {
                        val findNextFocus = FocusFinder.getInstance().findNextFocus(this, focusedView, View.FOCUS_DOWN)
                        findNextFocus?.requestFocus()
                    }
                    // DOWN from the header text field goes to position 1, the clear-all icon.
                    if (focusedView == searchText) {
                        val focusItemAt = findItemView(1)
                        focusItemAt?.requestFocus()

                    }
                    return true
                }
            }
        }

        // Key-up events and keys other than RIGHT and DOWN are not handled here.
        return false
    }

    /**
     * Ignores a CENTER or ENTER key-down that comes within 100 ms of the previous accepted one, so
     * one press cannot click a key twice.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val action = event?.action
        val code = event?.keyCode
        if (action == KeyEvent.ACTION_DOWN && (code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER)) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastKeyTime < 100) {
                return true
            }
            lastKeyTime = currentTimeMillis
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Switches the letters back to their unselected colour.
     */
    override fun onKeyboardHidden() {
        keyAdapter?.refreshLetterColors(false)
    }

    /**
     * Lets outside code send the same hand-off as a blocked DPAD_RIGHT.
     */
    fun notifySlideController() {
        slideController?.onFocusLeft()
    }

    fun isSearchEnabled() = true

    fun setSearchCallback(searchCallback: SearchCallback) {
        this.searchCallback = searchCallback
    }

    fun setSlideController(listener: SearchKeyboardHost.SearchListener) {
        slideController = listener
    }

    /**
     * Takes a 1-based letter index (1 = "A" to 26 = "Z") and stores the matching view for
     * focusKeyboard without focusing it. Values outside 1 to 26, including the digits, are
     * ignored.
     */
    fun focusItemAt(position: Int) {
        if (position in 1..26) {
            focusedView = findItemView(position + 2)
        }
    }

    fun clearFocusedView() {
        focusedView = null
    }

    /**
     * Returns null for a position that is not currently laid out, so callers must allow for a
     * missing view.
     */
    fun findItemView(position: Int): View? {
        return layoutManager.findViewByPosition(position)
    }

    private fun appendSearchText(text: CharSequence) {
        searchText?.append(text)
    }

    /**
     * Refreshes the result page of a hosting SearchActivity, then empties the field, which runs
     * the TextWatcher.
     */
    fun clearSearchText() {
        (ActivityUtils.getActivity(context) as? SearchActivity)?.refreshResultPage()
        searchText?.setText("")
    }

    /**
     * Click handler of the clear-all icon at position 1.
     */
    fun onClearClick() {
        clearSearchText()
        NeuronReportHelper.reportClick("ott-platform.ott-search.keyboard.empty.click")
    }

    /**
     * Wraps the single header input view inflated in setupSearchText.
     */
    private class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holder for the two mode labels at positions 39 and 40; on focus it first calls the adapter's
     * callback, then sets its own colour and weight.
     */
    private class TextItemHolder private constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

        private val textView: TextView = itemView.findViewById(IdRes.tv_label)
        private var listener: FocusCallback? = null

        init {
            itemView.onFocusChangeListener = this
        }

        /**
         * runCatching swallows any exception from the callback or the styling, so a focus change
         * never crashes the app.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            runCatching {
                listener?.onFocusChanged(textView, hasFocus)
                if (hasFocus) {
                    textView.setTextColor(TvUtils.getColorStateList(ColorRes.yst_black))
                    boldStyle(textView)
                } else {
                    normalStyle(textView)
                }
            }
        }

        fun setListener(callback: FocusCallback) {
            listener = callback
        }

        fun getTextView(): TextView = textView

        companion object Companion {
            fun create(parent: ViewGroup): TextItemHolder {
                val inflate = LayoutInflater.from(parent.context).inflate(LayoutRes2.yst_keyboard_text_item, parent, false)
                return TextItemHolder(inflate)
            }
        }
    }

    /**
     * Holder for one letter or digit key; its colour can be updated through the adapter's Boolean
     * payload.
     */
    private class KeyHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnFocusChangeListener {

        private val textView: TextView = itemView.findViewById(IdRes.tv_key)

        init {
            itemView.onFocusChangeListener = this
        }

        fun getTextView(): TextView = textView

        fun setLabel(text: String) {
            textView.text = text
        }

        /**
         * Clears the selected state when focus leaves, so a selected key does not keep its
         * selected look.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (!hasFocus && v != null && v.isSelected) {
                v.isSelected = false
            }
            toggleStyle(textView, hasFocus)
        }

        companion object Companion {
            fun create(parent: ViewGroup): KeyHolder {
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes2.yst_layout_search_keyboard_key, parent, false)
                return KeyHolder(view)
            }
        }
    }

    /**
     * Holder for the clear-all and delete icons, each with an icon and a label.
     */
    private class IconHolder private constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

        private val iconView: ImageView = itemView.findViewById(IdRes.iv_icon)
        private val labelView: TextView = itemView.findViewById(IdRes.tv_icon_label)

        init {
            itemView.onFocusChangeListener = this
        }

        fun getIconView(): ImageView = iconView

        fun getLabelView(): TextView = labelView

        /**
         * Only the label's style follows focus; the icon is unchanged.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            toggleStyle(labelView, hasFocus)
        }

        companion object Companion {
            fun create(parent: ViewGroup): IconHolder {
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes2.yst_layout_search_keyboard_icon, parent, false)
                return IconHolder(view)
            }
        }
    }

    /**
     * Maps the 41 grid positions to four view types and binds each type's text, icon and click
     * action; it reports focusPosition as the first item to focus.
     */
    inner class KeyAdapter(
        private val focusPosition: Int,
        defaultFocus: Boolean
    ) : FocusRecyclerViewAdapter<ViewHolder>() {

        /**
         * Letters start at position 3, after the header and the two icons.
         */
        private val functionStart = functionLabels.size + 1
        private val letterCount = letterKeys.size
        /**
         * 3 + 36 + 2 = 41 items.
         */
        private val totalItemCount = functionStart + letterCount + actionLabels.size

        /**
         * Writes the constructor flag to the outer view's public field.
         */
        init {
            requestDefaultFocus = defaultFocus
        }

        override fun getFirstFocusPosition(): Int = focusPosition

        override fun getItemCount(): Int = totalItemCount

        /**
         * 0 is the header, 1 is a key, 2 is an icon and 3 is a mode label; positions 39 and above
         * are labels, 1 and 2 are icons, and the rest are keys.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> 0
                1, 2 -> 2
                in (3 + letterCount)..Int.MAX_VALUE -> 3
                else -> 1
            }
        }

        /**
         * Type 0 returns the shared header view; if setupSearchText has not run, a KeyHolder is
         * used in its place.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return when (viewType) {
                0 -> {
                    // The header view is a single instance, so the header holder must not be
                    // created twice while one is in use.
                    val headerView = searchView
                    if (headerView != null) HeaderHolder(headerView) else KeyHolder.create(parent)
                }
                1 -> KeyHolder.create(parent)
                2 -> IconHolder.create(parent)
                3 -> TextItemHolder.create(parent)
                else -> KeyHolder.create(parent)
            }
        }

        /**
         * A Boolean payload from refreshLetterColors recolours a key without a full rebind;
         * payloads on other holder types are ignored.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else if (holder is KeyHolder) {
                // Only the first payload is read, and it must be a Boolean.
                val selected = payloads[0] as Boolean
                if (selected) {
                    holder.getTextView().setTextColor(TvUtils.getColorStateList(ColorRes.yst_color_3B3A41))
                } else {
                    holder.getTextView().setTextColor(TvUtils.getColor(ColorRes.yst_color_252627))
                }
            }
        }

        /**
         * Full bind, used for the first bind and whenever there is no payload.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                0 -> {
                    // Header, no binding required
                }
                1 -> {
                    val keyHolder = holder as KeyHolder
                    // The key label and the text it appends both come from letterKeys[position -
                    // 3]; for example, position 3 gives "A".
                    keyHolder.setLabel(letterKeys[position - functionStart])
                    keyHolder.itemView.setOnClickListener {
                        appendText(letterKeys[position - functionStart])
                        reportSearchClick()
                    }
                }
                2 -> {
                    val ctx = holder.itemView.context
                    val icHolder = holder as IconHolder
                    // Position 1 is clear-all and position 2 is delete-single, matching the click
                    // handler below.
                    when (position) {
                        1 -> {
                            icHolder.getLabelView().text = ctx.getString(StringIds.yst_search_clear_all)
                            icHolder.getIconView().setImageResource(DrawableRes2.yst_screen)
                        }
                        2 -> {
                            icHolder.getLabelView().text = ctx.getString(StringIds.yst_search_delete_single)
                            icHolder.getIconView().setImageResource(DrawableRes2.yst_keyboard_delete)
                        }
                    }
                    // The click action is chosen by position when the click happens, and every
                    // click also sends the shared keyboard report.
                    icHolder.itemView.setOnClickListener {
                        when (position) {
                            1 -> onClearClick()
                            2 -> deleteLastChar()
                        }
                        reportSearchClick()
                    }
                }
                3 -> {
                    val ctx = holder.itemView.context
                    val textHolder = holder as TextItemHolder
                    // 39 - 36 - 3 = 0 is the on-screen-keyboard label and 40 gives 1 is the
                    // full-screen-keyboard label.
                    val index = position - letterKeys.size - functionStart
                    val label = textHolder.getTextView()
                    if (index == 0) {
                        textHolder.getTextView().setTextColor(resources.getColor(ColorRes.yst_label_focused))
                        label.text = ctx.getString(StringIds.yst_search_type_on_keyboard)
                    } else {
                        textHolder.getTextView().setTextColor(TvUtils.getColorStateList(ColorRes.yst_label_normal))
                        label.text = ctx.getString(StringIds.yst_show_full_screen_keyboard)
                    }
                    // When one label gains focus the other is dimmed; when it loses focus, the
                    // highlight goes back to the label for the current input mode, using
                    // searchFocused.
                    textHolder.setListener(object : FocusCallback {
                        override fun onFocusChanged(textView: TextView, hasFocus: Boolean) {
                            if (hasFocus) {
                                if (textView.text.toString() == resources.getString(StringIds.yst_show_full_screen_keyboard)) {
                                    applyLabelColor(false, findItemView(39)?.findViewById<View>(IdRes.tv_label) as TextView)
                                } else {
                                    applyLabelColor(false, findItemView(40)?.findViewById<View>(IdRes.tv_label) as TextView)
                                }
                            } else {
                                applyLabelColor(!isSearchFocused(), findItemView(39)?.findViewById<View>(IdRes.tv_label) as TextView)
                                applyLabelColor(isSearchFocused(), findItemView(40)?.findViewById<View>(IdRes.tv_label) as TextView)
                            }
                        }
                    })
                    // Index 0 hides the system IME; index 1 focuses the field to bring it up.
                    textHolder.itemView.setOnClickListener {
                        when (index) {
                            0 -> OTT_InputMethodManagerHelper.tryHideSoftInput(context as Activity)
                            1 -> {
                                openSystemKeyboard()
                                NeuronReportHelper.reportClick("ott-platform.ott-search.keyboard.system-keyboard.click")
                            }
                        }
                        reportSearchClick()
                    }
                }
            }
        }

        /**
         * Sends a click event tagged with the current search trace id.
         */
        fun reportSearchClick() {
            NeuronReportHelper.reportClick(
                "ott-platform.ott-search.searchkb.0.click",
                mapOf("searchid" to SearchTraceHelper.getTrace())
            )
        }

        /**
         * Passes the Boolean as the payload to every letter position (3 to 38).
         */
        fun refreshLetterColors(selected: Boolean) {
            notifyItemRangeChanged(functionStart, letterCount, selected)
        }

        private fun appendText(text: CharSequence) {
            this@SearchKeyboardView.appendSearchText(text)
        }
    }

    companion object {
        /**
         * Gives the adapter's callbacks short access to setLabelColor and the searchFocused flag
         * of this view.
         */
        private fun SearchKeyboardView.applyLabelColor(selected: Boolean, textView: TextView?) {
            setLabelColor(selected, textView)
        }

        private fun SearchKeyboardView.isSearchFocused() = searchFocused
    }
}
