/*
 * When the first item starts, reads the current item's extra info and registers BottomFlyService
 * as an observer of its bottom-fly and in-top events. itemStarted blocks repeats, so later items
 * keep the first item's events; readExtraInfo is called once for each event.
 */
package com.galrator.tv.yst.video.service

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.Video

class VideoItemStartObserver(private val service: BottomFlyService) : IVideoItemStartListener{
    override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
        //when video item start
        BLog.e("BottomProgressService","onVideoItemStart() called with: item = $item, video = $video")
        if (!service.itemStarted) {
            service.bottomFlyEvent = service.readExtraInfo()?.bottomFlyListener
            service.upEvent = service.readExtraInfo()?.playerInTopListener
            service.bottomFlyEvent?.addObserver(service)
            service.upEvent?.addObserver(service)
            service.itemStarted = true
        }
    }
}
