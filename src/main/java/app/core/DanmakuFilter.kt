package app.core

import com.bilibili.danmaku.lite.data.IDmMeta
import com.bilibili.danmaku.lite.data.IDmSize
import com.bilibili.danmaku.lite.data.DmMode

/**
 * Merges all modes; a renderer held in several sets is listed once per set.
 */
fun Map<DmMode, Set<ChainBuilder<*>>>.filterByDisplaySize(displaySize: IDmSize): List<IDmMeta> {
    return values.flatten()
        .filter { it.isOnScreen(displaySize) } // filter off screen danmakus
        .map { it.meta } // convert danmaku renderer to danmaku data provider
}

/**
 * The user's danmaku blocking settings. In FeatureFlags terms each flag answers "is it blocked":
 * scrolling (isLocked), bottom (isReady), top (isRequired), coloured (isVisible); keyword and
 * regex lists apply while [enabled].
 */
data class DanmakuFilter(
    val enabled: Boolean = false,
    val colorfulBlocked: Boolean = false,
    val topBlocked: Boolean = false,
    val bottomBlocked: Boolean = false,
    val scrollBlocked: Boolean = false,
    val keyWordsBlockSet: Set<String> = emptySet(),
    val regexBlockSet: Set<String> = emptySet(),
) : FeatureFlags {
    override val isVisible: Boolean get() = colorfulBlocked
    override val isEnabled: Boolean get() = enabled
    override val allowedKeys: Set<String> get() = regexBlockSet
    override val blockedKeys: Set<String> get() = keyWordsBlockSet
    override val isLocked: Boolean get() = scrollBlocked
    override val isReady: Boolean get() = bottomBlocked
    override val isRequired: Boolean get() = topBlocked
}
