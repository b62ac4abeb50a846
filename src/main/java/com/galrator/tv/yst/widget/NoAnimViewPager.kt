package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The same pager under the name the play-history layout uses.
 */
class NoAnimViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.galrator.tv.yst.base.component.NoAnimViewPager(context, attrs)
