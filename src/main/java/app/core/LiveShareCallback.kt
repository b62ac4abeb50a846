/*
 * Handles the result of a live-share request for the video that is playing now. On success it
 * stores the returned data on the current video's AutoPlayCard extra, then writes the current time
 * to the ShareViewModel play event of the hosting activity. On failure it clears that data and
 * shows a fixed retry message through the player's toast service. The widget is held weakly, so
 * each step does nothing once the widget has been collected.
 */
package app.core

import com.bilibili.base.util.findFragmentActivityOrNull
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.LiveShareData
import com.galrator.tv.yst.video.unite.ShareViewModel
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast

class LiveShareCallback(private val playWidgetRef: WeakReference<PlayerControlWidget>) : BiliApiDataCallback<LiveShareData>() {
    override fun onDataSuccess(data: LiveShareData?) {
        // The extra is cast with as?, so when it is not an AutoPlayCard nothing is stored, but the
        // view model event below still fires.
        val autoPlayCard = playWidgetRef.get()?.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        autoPlayCard?.liveShare = data
        val container = playWidgetRef.get()?.mPlayerContainer
        container?.context?.findFragmentActivityOrNull()?.let {
            // A fresh timestamp gives each success a distinct event value.
            ShareViewModel.obtain(it).playEvent.value = System.currentTimeMillis()
        }
    }

    override fun onError(e: Throwable?) {
        val autoPlayCard = playWidgetRef.get()?.mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        // Clearing liveShare stops an earlier success's data from staying on the card after a
        // failed request.
        autoPlayCard?.liveShare = null
        val itemParam = PlayerToast.Builder().toastItemType(17).location(33)
                .duration(2000).setExtraString("extra_title", "正在努力准备中，请稍后再试一次！").build()
        playWidgetRef.get()?.mPlayerContainer?.toastService?.showToast(itemParam)
    }
}
