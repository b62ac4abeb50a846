package com.galrator.tv.yst.ui.main.children.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The child-mode screens' name for the focus-bold text view (their layouts and view bindings use
 * this class): bold while focused, as the shared widget it extends.
 */
class FocusBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : com.galrator.tv.yst.widget.FocusBoldTextView(context, attrs, defStyleAttr)
