/*
 * LiveData observer that acts on each non-null value while the player fragment is resumed. It
 * copies the fragment's live share bean into a DanmakuLiveQrParam and asks chronos to open the
 * live share view. It passes itself as the controller, so hideWidget from that view is forwarded
 * to the fragment. The factory fixes the type to Long, and the value is only checked for null,
 * never read.
 */
package com.galrator.tv.yst.video.unite

import androidx.lifecycle.Observer
import tv.danmaku.biliplayerv2.service.chronos.DanmakuLiveQrParam
import tv.danmaku.biliplayerv2.service.chronos.IChronosVc

class LiveShareObserver<T> private constructor(private val c: PlayerFragment) : Observer<T>, IChronosVc {
    companion object {
        fun create(playerFragment: PlayerFragment): LiveShareObserver<Long> {
            return LiveShareObserver(playerFragment)
        }
    }

    override fun onChanged(t: T) {
        if (t == null) {
            return
        }
        if (c.isResumed) {
            var p: DanmakuLiveQrParam? = null
            val liveShareBean = c.liveShareData?.liveShareBean
            if (liveShareBean != null) {
                p = DanmakuLiveQrParam()
                p.title = liveShareBean.title
                p.desc = liveShareBean.desc
                p.qr_image_url = liveShareBean.imageUrl
                p.video_type = liveShareBean.videoType
                p.activity_id = liveShareBean.activityId
                p.room_id = liveShareBean.roomId
                p.duration = liveShareBean.duration
                p.delay = liveShareBean.delay
                p.period = liveShareBean.period
            }

            // p stays null when there is no live share bean, and that null is still passed to
            // chronos.
            c.chronos?.openLiveShareViewController(p, this)
        }
    }

    override fun hideWidget() {
        c.hideWidget()
    }
}
