/*
 * Holds one playback-quality entry for a menu: its display text, badge, tips and UI flags, with
 * equality based only on the quality number. The companion finds the quality code of the play
 * index whose description texts best match a given description, by scoring every index and taking
 * the highest score.
 */
package com.galrator.tv.yst.video.ui.menudata

import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.PlayIndex
import com.bilibili.lib.media.resource.QnTips
import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.api.pay.PayContent
import tv.danmaku.android.log.BLog

class QualityItem(
    val itemText: String,
    private val priority: Int?,
    val quality: Int?,
    var badge: BadgeContent? = null,
    content: PayContent? = null,
    qnTipsInit: QnTips? = null
) {
    var qnTips: QnTips? = null
    var selected: Boolean = false
    var position: Int = 0

    var vipExtra: VipVisionExtra? = null

    var enabled: Boolean = false
    var subtitle: String? = null
    var hint: String? = null
    var tag: String? = null
    var label: String? = null
    var locked: Boolean = false
    var badgeText: String? = null
    var extraText: String? = null
    var description: String? = null
    var superscript: String? = null

    init {
        this.qnTips = qnTipsInit
    }

    /**
     * Only quality is compared, so items with different text or badges but the same quality are
     * equal, and two items with null quality are equal too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QualityItem) return false
        if (this.quality != other.quality) return false

        return true
    }

    override fun hashCode(): Int {
        // Agrees with equals; a null quality hashes to 0, the same as a quality of 0.
        return quality ?: 0
    }

    class VipVisionExtra(
        val split: String?,
        val icon: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VipVisionExtra) return false
            if (this.split != other.split) return false
            if (this.icon != other.icon) return false

            return true
        }

        override fun hashCode(): Int {
            var result = split?.hashCode() ?: 0
            result = 31 * result + (icon?.hashCode() ?: 0)

            return result
        }

        override fun toString(): String {
            return "VipVisionExtra(split=" + this.split + ", icon=" + this.icon + ")"
        }
    }

    companion object {

        private fun scoreIndex(desc: String, index: PlayIndex): Int {
            // Adds the three text scores, so one index can score up to 300 when its description,
            // pithy description and superscript all match exactly.
            return scoreText(desc, index.mDescription) +
                scoreText(desc, index.mPithyDescription) +
                scoreText(desc, index.mSuperscript)
        }

        private fun scoreText(desc: String, target: String?): Int {
            // Both sides are lowercased with spaces removed. An exact match scores 100 and a
            // target that contains desc scores 50, for example "1080p" against "1080p60". A null
            // target scores 0.
            val d = desc.lowercase().replace(" ", "")
            val t = target?.lowercase()?.replace(" ", "")
            return when {
                d == t -> 100
                t?.contains(d) == true -> 50
                else -> 0
            }
        }

        fun getQnForDesc(desc: String, resource: MediaResource): Int {
            val vodList = resource.mVodIndex.mVodList
            // The map is keyed by score, so indexes with equal scores overwrite each other and the
            // later one in the VOD list is kept.
            val scoreMap = vodList.mapNotNull {
                if (it != null) scoreIndex(desc, it) to it else null
            }.associate { it.first to it.second }.toSortedMap()

            // The sorted map's last key is the highest score; -1 when no index matched at all.
            // An empty map, when the VOD list has no non-null entries, also gives -1.
            val maxScore = if (scoreMap.isNotEmpty() && scoreMap.lastKey() > 0) {
                scoreMap[scoreMap.lastKey()]?.mQuality ?: -1
            } else {
                -1
            }

            BLog.i("QualityItem", "getQn(), desc: $desc, qn:$maxScore")
            return maxScore
        }
    }
}
