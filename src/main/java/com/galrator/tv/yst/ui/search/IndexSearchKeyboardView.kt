/*
 * Builds an on-screen search keyboard as a six-column RecyclerView grid: adapter position 0 holds
 * an inflated search bar with an EditText, positions 1 to 36 hold the letter and digit keys, and
 * positions 37 and 38 hold the clear and delete keys. Key clicks edit the EditText directly, and a
 * TextWatcher on it reports each change to the registered SearchCallback as either new text or a
 * cleared field. Enter or Search on the field triggers onSearch. The custom GridLayoutManager
 * sends D-pad focus from the top key row up into the field and keeps it from leaving the bottom
 * row downward. setSearchText suppresses exactly one change notification through the shared
 * notifyEnabled flag.
 */
package com.galrator.tv.yst.ui.search

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import bl.AppContextHolder
import com.bilibili.droid.InputMethodManagerHelper
import com.bilibili.droid.ToastHelper
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter

/**
 * mContext is kept as a field because every key view holder is inflated from it rather than from
 * the parent ViewGroup's context.
 */
class IndexSearchKeyboardView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(mContext, attrs, defStyleAttr) {
    /**
     * Holds the clear and delete labels at indexes 0 and 1, filled from string resources in init;
     * the same index chooses the click action in onBindViewHolder.
     */
    private val functionKeys = arrayOfNulls<String>(2)
    private val gridLayoutManager: GridLayoutManager
    /**
     * When false, the next afterTextChanged skips the callback and sets this back to true, so one
     * programmatic change from setSearchText goes unreported.
     */
    private var notifyEnabled = true
    private var searchCallback: SearchCallback? = null
    /**
     * Thirty-six labels fill six full rows of the grid; the label for adapter position p is
     * letterKeys[p - 1] because position 0 is the search bar.
     */
    private val letterKeys = arrayOf(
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
        "0"
    )
    /**
     * Inflated in init only outside edit mode, so in the layout editor both this and searchText
     * stay null.
     */
    private var searchBar: View? = null
    var searchText: EditText? = null

    /**
     * onTextChanged2 receives non-empty text after a change, onTextCleared fires when the text
     * becomes empty, and onSearch fires on Enter or Search key down.
     */
    interface SearchCallback {
        fun onSearch(str: String)

        fun onTextChanged2(str: String)

        fun onTextCleared()
    }

    fun setSearchCallback(searchCallback: SearchCallback) {
        this.searchCallback = searchCallback
    }

    /**
     * The TextWatcher runs during setText, sees the flag off, skips the callback and turns the
     * flag back on.
     */
    fun setSearchText(text: String) {
        notifyEnabled = false
        searchText?.setText(text)
    }

    private fun appendToSearchText(charSequence: CharSequence?) {
        searchText?.append(charSequence)
    }

    /**
     * Removes one character from the end of the field; with an empty field it shows a toast and
     * leaves the text unchanged.
     */
    private fun deleteLastChar() {
        val length = searchText?.text?.length as Int
        if (length > 0) {
            searchText?.text?.delete(length - 1, length)
        } else {
            ToastHelper.showToastShort(
                AppContextHolder.getContext(),
                resources.getString(
                    R.string.search_none_word
                )
            )
        }
    }

    /**
     * Inflates the shared key layout for the clear and delete keys without attaching it; the
     * RecyclerView attaches it when laying out.
     */
    private fun createTextKeyViewHolder(
        context: Context,
        viewGroup: ViewGroup?
    ): TextKeyViewHolder {
        return TextKeyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.layout_index_keyboard_key, viewGroup, false)
        )
    }

    private fun createLetterKeyViewHolder(
        context: Context,
        viewGroup: ViewGroup?
    ): LetterKeyViewHolder {
        return LetterKeyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.layout_index_keyboard_key, viewGroup, false)
        )
    }

    private class EmptyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    private class LetterKeyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val textView: TextView

        init {
            textView = itemView.findViewById(R.id.text_view)
            // A long-click listener is attached only when the hosting context implements
            // OnLongClickListener; otherwise the key has no long-press handler here.
            if (itemView.getContext() is OnLongClickListener) {
                itemView.setOnLongClickListener(
                    itemView.getContext() as OnLongClickListener
                )
            }
            itemView.setOnFocusChangeListener { view, focused ->
                FocusScaleHelper.scaleOnFocus(view, focused)
            }
        }

        fun bindText(value: String) {
            textView.text = value
        }
    }

    /**
     * Same setup as LetterKeyViewHolder, but it binds a nullable label because functionKeys is an
     * array of nullable strings.
     */
    private class TextKeyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val textView: TextView

        init {
            textView = itemView.findViewById(R.id.text_view)
            if (itemView.getContext() is OnLongClickListener) {
                itemView.setOnLongClickListener(
                    itemView.getContext() as OnLongClickListener
                )
            }
            itemView.setOnFocusChangeListener { view, focused ->
                FocusScaleHelper.scaleOnFocus(view, focused)
            }
        }

        fun bindText(text: String?) {
            textView.text = text
        }
    }

    /**
     * Maps positions to three view types: 0 for the search bar, 1 for positions 1 to 36, and 2 for
     * every position past letterKeys.size.
     */
    private inner class KeyboardAdapter : FocusRecyclerViewAdapter<ViewHolder>() {
        override fun getItemCount(): Int {
            // 36 letter keys plus the search bar plus two function keys gives 39 items.
            return letterKeys.size + 1 + functionKeys.size
        }

        override fun getItemViewType(i: Int): Int {
            if (i == 0) {
                return 0
            }
            return if (i > letterKeys.size) 2 else 1
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            i: Int
        ): ViewHolder {
            when (i) {
                0 -> {
                    // The single inflated searchBar becomes the item view; when it is null, as in
                    // edit mode, a letter key holder takes its place and receives no binding.
                    val view = searchBar
                    return if (view != null) {
                        EmptyViewHolder(view)
                    } else {
                        createLetterKeyViewHolder(
                            mContext,
                            viewGroup
                        )
                    }
                }

                1 -> return createLetterKeyViewHolder(
                    mContext,
                    viewGroup
                )

                2 -> return createTextKeyViewHolder(
                    mContext,
                    viewGroup
                )

                else -> return createLetterKeyViewHolder(mContext, viewGroup)
            }
        }

        override fun onBindViewHolder(
            viewHolder: ViewHolder,
            i: Int
        ) {
            when (getItemViewType(i)) {
                1 -> {
                    val letterKeyViewHolder = viewHolder as LetterKeyViewHolder
                    // Position 1 shows "A" and position 27 shows "1"; the click listener is set
                    // again on every bind, so it captures the position being bound.
                    letterKeyViewHolder.bindText(letterKeys[i - 1])
                    letterKeyViewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            appendToSearchText(letterKeys[i - 1])
                        }
                    })
                }

                2 -> {
                    val textKeyViewHolder = viewHolder as TextKeyViewHolder
                    textKeyViewHolder.bindText(
                        functionKeys[i - letterKeys.size - 1]
                    )
                    textKeyViewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            when (i - letterKeys.size - 1) {
                                0 -> clearSearchText()
                                1 -> deleteLastChar()
                            }
                        }
                    })
                }
            }
        }

        /**
         * Initial focus goes to the first letter key rather than the search bar at position 0.
         */
        override fun getFirstFocusPosition(): Int {
            return 1
        }
    }

    init {
        isFocusable = false
        functionKeys[0] = mContext.getString(R.string.keyboard_clear)
        functionKeys[1] = mContext.getString(R.string.keyboard_delete)
        val keyboardAdapter = KeyboardAdapter()
        // Six spans per row; with the span sizes below, the letters fill rows 1 to 6 and the two
        // function keys share the last row.
        gridLayoutManager = object : GridLayoutManager(mContext, 6) {
            override fun onInterceptFocusSearch(view: View, i: Int): View? {
                // Returning the same view keeps focus where it is, so views not directly inside a
                // RecyclerView do not move.
                if (view.parent !is RecyclerView) {
                    return view
                }
                val childAdapterPosition = getPosition(view)
                if (i != View.FOCUS_UP) {
                    // Pressing down on the bottom-row function keys, positions 37 and 38, returns
                    // the key itself, so focus cannot leave the keyboard below.
                    if (i != View.FOCUS_DOWN || (childAdapterPosition != 37 && childAdapterPosition != 38 && childAdapterPosition != 39)) {
                        return super.onInterceptFocusSearch(view, i)
                    }
                    return view
                } else if (1 <= childAdapterPosition && 6 >= childAdapterPosition) {
                    if (searchText != null) {
                        searchText!!.isFocusable = true
                    }
                    return searchText
                } else {
                    return super.onInterceptFocusSearch(view, i)
                }
            }
        }
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                // The search bar spans all 6 columns, a letter key 1 and a function key 3, so
                // clear and delete at 3 spans each fill the last row together.
                when (keyboardAdapter.getItemViewType(i)) {
                    0 -> return 6
                    1 -> return 1
                    2 -> return 3
                    else -> return 0
                }
            }
        }
        layoutManager = gridLayoutManager
        adapter = keyboardAdapter
        clipChildren = false
        clipToPadding = false
        val px_60 = TvUtils.getDimensionPixelSize(R.dimen.px_60)
        val px_6 = TvUtils.getDimensionPixelSize(R.dimen.px_6)
        val px_12 = TvUtils.getDimensionPixelSize(R.dimen.px_12)
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(
                rect: Rect,
                view: View,
                recyclerView: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(rect, view, recyclerView, state)
                // The search bar gets a larger bottom gap that separates it from the keys; every
                // key gets the same side padding and a smaller bottom gap.
                if (getChildAdapterPosition(view) == 0) {
                    rect.bottom = px_60
                    rect.left = px_6
                    rect.right = px_6
                    return
                }
                rect.left = px_6
                rect.right = px_6
                rect.bottom = px_12
            }
        })
        if (!isInEditMode) {
            searchBar = LayoutInflater.from(mContext).inflate(R.layout.layout_keyboard_search, this, false)
            searchText = searchBar?.findViewById(R.id.search_text)
            searchText?.setOnKeyListener(object : OnKeyListener {
                override fun onKey(view: View, i: Int, keyEvent: KeyEvent): Boolean {
                    // Only key-down of Search or Enter starts a search, so the matching key-up
                    // does not fire it a second time; returning false lets the EditText still
                    // handle the key.
                    if ((i == KeyEvent.KEYCODE_SEARCH || i == KeyEvent.KEYCODE_ENTER) && keyEvent.action == KeyEvent.ACTION_DOWN) {
                        notifySearch()
                    }
                    return false
                }
            })
            searchText?.setOnFocusChangeListener(OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    // Gaining focus also moves the cursor to the
                    // end of the text and opens the soft keyboard.
                    searchText?.inputType = InputType.TYPE_CLASS_TEXT
                    // Puts the cursor after the last character so that keys from the grid and the
                    // soft keyboard both add to the end.
                    val editableText = searchText?.text
                    if (editableText != null && editableText.length >= 0) {
                        searchText?.setSelection(editableText.length)
                    }
                    // A failure to show the soft keyboard is printed and ignored, and the field
                    // keeps its focus.
                    try {
                        InputMethodManagerHelper.showSoftInput(context, view, 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Losing focus hides the soft keyboard; the view's context is cast to Activity
                    // for this call.
                    InputMethodManagerHelper.tryHideSoftInput(context as Activity)
                }
            })
            searchText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                }

                // With notifyEnabled true, non-empty text goes to onTextChanged2 and empty text to
                // onTextCleared; with it false nothing is reported and the flag is restored, which
                // uses up exactly one suppressed change.
                override fun afterTextChanged(editable: Editable) {
                    if (notifyEnabled) {
                        if (searchCallback != null) {
                            if (searchText?.text.toString().isNotEmpty()) {
                                searchCallback?.onTextChanged2(searchText?.text.toString())
                            } else {
                                searchCallback?.onTextCleared()
                            }
                        }
                        return
                    }
                    notifyEnabled = true
                }
            })
        }
    }

    /**
     * Does nothing without a callback; otherwise it passes the current text to onSearch and
     * reports a tv_search_click event with the same text.
     */
    private fun notifySearch() {
        if (searchCallback != null) {
            searchCallback?.onSearch(searchText?.text.toString())
            ReportHelper.reportEvent(
                "tv_search_click",
                "4",
                searchText?.text.toString()
            )
        }
    }

    /**
     * Setting empty text triggers the TextWatcher, so the callback receives onTextCleared unless a
     * notification is being suppressed.
     */
    fun clearSearchText() {
        searchText?.setText("")
    }

    /**
     * Returns null for positions that are not currently laid out, since findViewByPosition only
     * looks at attached views.
     */
    fun getViewAt(i: Int): View? {
        return gridLayoutManager.findViewByPosition(i)
    }

    /**
     * Returns false both when the position has no view and when requestFocus refuses focus.
     */
    fun requestFocusAt(i: Int): Boolean {
        val findViewByPosition = gridLayoutManager.findViewByPosition(i)
        if (findViewByPosition != null) {
            return findViewByPosition.requestFocus()
        }
        return false
    }

    companion object
}
