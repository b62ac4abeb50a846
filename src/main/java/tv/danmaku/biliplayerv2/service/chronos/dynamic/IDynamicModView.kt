/*
 * Contract for views addressed by a string tag: templates are loaded by the suspending
 * loadTemplate, and createView builds a view for a tag. Key events, named events and playback
 * progress are then routed to that view by its tag until release(tag).
 */
package tv.danmaku.biliplayerv2.service.chronos.dynamic

import android.content.Context
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import com.bilibili.lib.blrouter.BLRouter
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video

interface IDynamicModView {

    companion object {

        fun getDynamicModView(): IDynamicModView {
            return BLRouter.get(IDynamicModView::class.java, "default")!!
        }
    }

    fun clearLastData()

    /**
     * Returns null when no view is produced; the handler is held weakly, so the view does not keep
     * it alive.
     */
    fun createView(
        tag: String,
        context: Context,
        lifecycle: Lifecycle,
        playableParams: Video.PlayableParams?,
        danmakuHandler: WeakReference<IDanmakuHandler>,
        reusedContainerId: Long? = null
    ): View?

    fun dispatchKeyEvent(tag: String, keyEvent: KeyEvent?): Boolean

    suspend fun loadTemplate(
        modItems: List<Pair<String, String>>,
        context: Context,
        lifecycle: Lifecycle
    )

    fun release(tag: String)

    fun sendEvent(tag: String, event: String, eventData: String)

    fun notifyFeedback(success: Boolean, extra: String, playerContainer: PlayerContainer?)

    fun notifyProgressChanged(tag: String, progress: Int, duration: Int, rate: Float)
}
