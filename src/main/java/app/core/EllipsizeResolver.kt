package app.core

import android.text.TextUtils
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.resource.StateResources
import com.bilibili.dynamicview2.resource.parseString

/**
 * The "ellipsize-mode" style as a stateful TextUtils.TruncateAt: "head", "middle", "tail",
 * "marquee"; any other value ("clip", none) means no ellipsis (null).
 */
object EllipsizeResolver {
    fun resolve(mode: String?, dynamicContext: DynamicContext): StateResources<TextUtils.TruncateAt?> {
        val modes = mode?.let { dynamicContext.parseString(it) } ?: return StateResources.single(null)
        return StateResources(modes.states, modes.resources.map { toTruncateAt(it) })
    }

    private fun toTruncateAt(mode: String): TextUtils.TruncateAt? = when (mode.trim().lowercase()) {
        "head" -> TextUtils.TruncateAt.START
        "middle" -> TextUtils.TruncateAt.MIDDLE
        "tail" -> TextUtils.TruncateAt.END
        "marquee" -> TextUtils.TruncateAt.MARQUEE
        else -> null
    }
}
