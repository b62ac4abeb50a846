package tv.danmaku.bili.widget

import android.content.Context
import android.util.AttributeSet
import com.galrator.tv.yst.widget.SingleLineFlowLayout

/**
 * A flow layout with no row limit: children go left to right and wrap onto as many rows as they need.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SingleLineFlowLayout(context, attrs, defStyleAttr) {

    init {
        setMaxLines(Int.MAX_VALUE)
    }
}
