/*
 * Holds an optional main and secondary subtitle; toString labels it SharedSubtitle.
 */
package app.core

import com.fenrafen.bilibili.tv.SubtitleItem

data class SubtitlePair(val main: SubtitleItem? = null, val vice: SubtitleItem? = null) {
    override fun toString(): String = "SharedSubtitle(main=$main, vice=$vice)"
}
