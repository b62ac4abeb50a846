/*
 * Defines the numeric quality codes used by the player. It maps a code either to a display label
 * or to the next lower code in an offered list. getQnText looks in one of two separate code
 * tables, chosen by noPrefix, and returns an empty string for any unknown code. degraded sorts the
 * offered codes from high to low and steps one place down from the requested code.
 */
package tv.danmaku.videoplayer.core.api

object Quality {
    const val QUALITY_UNDEF = -1
    const val QUALITY_AUTO = 0 //自动画质
    const val QUALITY_360PFIX = 15 //360P
    const val QUALITY_360P = 16 //360P
    const val QUALITY_480P = 32 //480P
    const val QUALITY_720P = 64 //720P
    const val QUALITY_1080P = 80 //1080P
    const val QUALITY_1080PP = 112 //1080P+
    const val QUALITY_4K = 120 //4K
    const val QUALITY_1080P60 = 116 //1080P60
    const val QUALITY_SDR_ENHANCE = 122
    const val QUALITY_HDR = 125 //高清HDR
    const val QUALITY_DolbyVision = 126 //DolbyVision
    const val QUALITY_8K = 127 //8K
    const val QUALITY_4K_PRO = 128 //4KPRO

    fun getQnText(qn: Int, noPrefix: Boolean): String {
        // The two tables share no codes, so a code from one table gives "" when looked up in the
        // other.
        return (if (noPrefix) {
            when (qn) {
                150 -> "高清"
                250 -> "超清"
                400 -> "蓝光"
                10000 -> "原画"
                20000 -> "4K"
                else -> ""
            }
        } else {
            when (qn) {
                16 -> "360P"
                32 -> "480P"
                64, 74 -> "720P"
                80, 112, 116 -> "1080P"
                120, 122, 128 -> "4K"
                127 -> "8K"
                else -> ""
            }
        })
    }

    /**
     * For example, quality 80 with [16, 80, 64] sorts to [80, 64, 16] and returns 64. A lowest or
     * absent quality returns QUALITY_UNDEF, and with duplicates [80, 80] the first match returns
     * 80.
     */
    fun degraded(quality: Int, qnList: List<Int>): Int {
        val sortedList = qnList.sortedDescending()
        for (i in sortedList.indices) {
            val curQn = sortedList[i]
            if (curQn == quality) {
                return if (i < sortedList.lastIndex) {
                    sortedList[i + 1]
                } else {
                    QUALITY_UNDEF
                }
            }
        }
        return QUALITY_UNDEF
    }
}
