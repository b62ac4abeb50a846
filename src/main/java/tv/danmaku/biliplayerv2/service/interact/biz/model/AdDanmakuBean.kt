package tv.danmaku.biliplayerv2.service.interact.biz.model

/** The ad danmaku bean under the name the interact layer imports; one class for both. */
typealias AdDanmakuBean = tv.danmaku.videoplayer.core.danmaku.biliad.AdDanmakuBean
