/*
 * Once the video is prepared, fades out the cover. It then reports the play start to the
 * control-card helper, or pauses playback if the activity is not resumed.
 */
package com.galrator.tv.yst.ui.main.content.my.landing

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.base.VideoPrepareListener

class MyTabFeedPrepareListener(val activity: MyTabFeedActivity) : VideoPrepareListener {
    override fun onPrepared(dolby: Boolean) {
        activity.binding?.uniteCoverLayout?.fadeOutCover()
        if (activity.isResume()) {
            activity.playControlCardViewHelper.onPlayStart(activity.player?.getPlayCardData() as? AutoPlayCard)
        } else {
            activity.player?.pause()
        }
    }
}
