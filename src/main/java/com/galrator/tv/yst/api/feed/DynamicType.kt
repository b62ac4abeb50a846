package com.galrator.tv.yst.api.feed

/**
 * 动态种类
 */
object DynamicType {

    /**
     * type this feed is repost
     */
    const val DYNAMIC_TYPE_REPOST = 1

    /**
     * type this feed is pic
     */
    const val DYNAMIC_TYPE_PIC = 2

    /**
     * type this feed is word
     */
    const val DYNAMIC_TYPE_WORD = 4

    /**
     * type this feed is video
     */
    const val DYNAMIC_TYPE_VIDEO = 8

    /**
     * type this feed is clip
     */
    const val DYNAMIC_TYPE_CLIP = 16

    /**
     * type this feed is a drama
     */
    const val DYNAMIC_TYPE_DRAMA = 32

    /**
     * type this feed is article
     */
    const val DYNAMIC_TYPE_ARTICLE = 64

    /**
     * type this feed is music
     */
    const val DYNAMIC_TYPE_MUSIC = 256

    /**
     * type this feed is bangumi
     */
    const val DYNAMIC_TYPE_BANGUMI = 512

    /**
     * A Long with the low 28 bits set; it spans every single-bit type above (1 to 512).
     */
    const val DYNAMIC_TYPE_ALL = 0xFFFFFFF.toLong()

    /**
     * 无类型?
     */
    const val DYNAMIC_TYPE_NONE = 1024

    /**
     * 2048 is a single bit, but 2049 just below it is not, so these are plain codes.
     */
    const val DYNAMIC_TYPE_COMM = 2048

    const val DYNAMIC_TYPE_COMM_VERTICAL = 2049

    /**
     * From here the values are not single bits (4097 = 4096 + 1), so they cannot be OR-ed into a
     * mask.
     */
    const val DYNAMIC_TYPE_PGC_BANGUMI = 4097

    /**
     * 番剧-更新-电影详情
     */
    const val DYNAMIC_TYPE_PGC_MOVIE = 4098

    /**
     * 番剧-更新-电视剧详情
     */
    const val DYNAMIC_TYPE_PGC_TV = 4099

    /**
     * 番剧-更新-国创详情
     */
    const val DYNAMIC_TYPE_PGC_GUOCHUANG = 4100

    /**
     * 番剧-更新-纪录片详情
     */
    const val DYNAMIC_TYPE_PGC_DOCUMENTARY = 4101

    const val DYNAMIC_TYPE_PGC_COMIC = 4120

    // up动态-漫画
    const val DYNAMIC_TYPE_UP_COMIC = 4121

    const val DYNAMIC_TYPE_MIDIA_LIST = 4300

    const val DYNAMIC_TYPE_AD = 4301

    /**
     * 直播间
     */
    const val DYNAMIC_TYPE_LIVE_ROOM = 4200

    /**
     * 自动开始直播
     */
    const val DYNAMIC_TYPE_AUTO_LIVE = 4201


}
