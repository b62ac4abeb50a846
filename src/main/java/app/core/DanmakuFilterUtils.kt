/*
 * Extension predicates test a danmaku item against flags and key lists from one FeatureFlags
 * instance; the closing object wraps some of them as static methods.
 */
package app.core

import com.bilibili.danmaku.lite.data.DmMode
import com.bilibili.danmaku.lite.data.IDmMeta

/**
 * Both scrolling modes share isLocked, BOTTOM reads isReady, TOP reads isRequired, and OTHER
 * passes regardless of flags.
 */
fun DmMode.isModeVisible(filter: FeatureFlags): Boolean {
    return when (this) {
        DmMode.R2L, DmMode.L2R -> filter.isLocked
        DmMode.BOTTOM -> filter.isReady
        DmMode.TOP -> filter.isRequired
        DmMode.OTHER -> true
    }
}

/**
 * Substring match; with isEnabled false or an empty blockedKeys list the result is false.
 */
fun IDmMeta.matchesKeywordFilter(filter: FeatureFlags): Boolean {
    if (filter.isEnabled) {
        return filter.blockedKeys.any { content.contains(it) }
    }
    return false
}

/**
 * Uses the same isEnabled gate as the keyword filter; each rule is compiled on every call and must
 * match the whole content, not just part of it.
 */
fun IDmMeta.matchesRegexFilter(filter: FeatureFlags): Boolean {
    if (filter.isEnabled) {
        return filter.allowedKeys.any { rule ->
            rule.toRegex().matches(content)
        }
    }
    return false
}

fun IDmMeta.isVisibleByMode(filter: FeatureFlags): Boolean = mode.isModeVisible(filter)

fun IDmMeta.isVisible(filter: FeatureFlags): Boolean {
    return isColorAllowed(filter) || isVisibleByMode(filter)
}

fun IDmMeta.hasCustomColor(): Boolean = color != null && color != -1

fun IDmMeta.isColorAllowed(filter: FeatureFlags): Boolean {
    return hasCustomColor() && filter.isVisible
}

/**
 * The comparison is strict: with progress 1000, a null duration and fallback 5000, the item is
 * expired at now 6001 but not at 6000.
 */
fun IDmMeta.isExpired(now: Long, fallbackDuration: Long): Boolean {
    return this.progress + (this.duration ?: fallbackDuration) < now
}

fun IDmMeta.isTextAllowed(filter: FeatureFlags): Boolean {
    return matchesKeywordFilter(filter) || matchesRegexFilter(filter)
}

/** Static-style entries to the filters above, for callers that pass the danmaku as an argument. */
object DanmakuFilterUtils {
    @JvmStatic
    fun isModeVisible(mode: DmMode, filter: FeatureFlags): Boolean = mode.isModeVisible(filter)

    @JvmStatic
    fun isVisible(meta: IDmMeta, filter: FeatureFlags): Boolean = meta.isVisible(filter)

    @JvmStatic
    fun isColorAllowed(meta: IDmMeta, filter: FeatureFlags): Boolean = meta.isColorAllowed(filter)

    @JvmStatic
    fun isExpired(meta: IDmMeta, now: Long, fallbackDuration: Long): Boolean = meta.isExpired(now, fallbackDuration)
}
