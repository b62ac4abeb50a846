/*
 * Shows the player's playback position as a horizontal progress bar inside a persistent function
 * widget. On show it updates the bar at once and registers a player state observer for states 4
 * and 5. State 4 restarts the self-reposting update loop, and any other delivered state stops it.
 * The loop runs on handler 0 once a second while the widget is showing. Dismissal stops the loop,
 * zeroes the bar and unregisters the observer. A ScreenOffWidgetConfiguration toggles the bar's
 * visibility and syncs its values once. Updates need bindPlayerContainer to have been called
 * first.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.bilibili.base.util.HandlerThreads

import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

@Deprecated("小窗已剔除，后面可能会用到，暂时不要删除")
class SimpleProgressFunctionWidget(context: Context) : AbsFunctionWidget(context) {
    private var progressBar: ProgressBar? = null
    private var playerContainer: PlayerContainer? = null

    private val progressRunnable = object : Runnable {
        override fun run() {
            // Returning without reposting ends the chain once the widget is hidden.
            if (!isShowing) return
            playerContainer?.let {
                progressBar?.max = it.playerCoreService.getDuration()
                // A position of 0 leaves the previous progress in place instead of resetting the
                // bar.
                if (it.playerCoreService.getCurrentPosition() != 0) {
                    this@SimpleProgressFunctionWidget.progressBar?.progress = it.playerCoreService.getCurrentPosition()
                }
                // refresh the progress every second while shown
                HandlerThreads.remove(0, this)
                // The preceding remove keeps at most one pending copy when run is called again
                // from onWidgetShow or the observer. The delay is 1000 ms.
                HandlerThreads.postDelayed(0, this, 1000)
            }
        }
    }

    private val playerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            // Only state 4 starts the loop. State 5, the other registered state, stops it.
            when (state) {
                4 -> {
                    progressRunnable.run()
                }
                else -> {
                    stopProgressUpdate()
                }
            }
        }
    }

    private fun stopProgressUpdate() {
        // Uses the same handler 0 that the runnable posts to, so pending posts are dropped.
        HandlerThreads.getHandler(0).removeCallbacks(progressRunnable)
    }

    override fun createContentView(context: Context): View {
        val resource = context.resources
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            val padding = resource.getDimension(Dimens.px_4).toInt()
            isFocusable = false
            isFocusableInTouchMode = false
            setPadding(padding, 0, padding, 0)
            progressDrawable = ContextCompat.getDrawable(context, DrawableIds3.bplayer_seek_pink__scrubber_horizontal)
        }
        // Non-null here because it was assigned just above.
        return progressBar!!
    }

    override fun getTag() = "SimpleProgressFunctionWidget"

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return FunctionWidgetConfig.Builder().apply {
            // The widget stays in place across video changes, video completion and screen mode
            // changes.
            persistent(true)
            dismissWhenVideoChange(false)
            dismissWhenVideoCompleted(false)
            dismissWhenScreenModeChange(false)
            launchType(2)
        }.build()
    }

    override fun onConfigurationChanged(configuration: AbsFunctionWidget.Configuration) {
        super.onConfigurationChanged(configuration)
        // Other configuration types are ignored. The values are synced once, and the update loop
        // is not started.
        if (configuration is ScreenOffWidgetConfiguration) {
            progressBar?.visibility = if (configuration.enabled) View.VISIBLE else View.GONE
            playerContainer?.run {
                progressBar?.max = playerCoreService.getDuration()
                progressBar?.progress = playerCoreService.getCurrentPosition()
            }
        }
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        stopProgressUpdate()
        // The bar starts empty on the next show. The next update overwrites it only if the
        // position is non-zero.
        progressBar?.progress = 0
        playerContainer?.playerCoreService?.unregisterState(playerStateObserver)
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        // Runs the update at once, before the observer is registered, so the bar reflects the
        // current position immediately.
        progressRunnable.run()
        playerContainer?.playerCoreService?.registerState(playerStateObserver, 4, 5)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onRelease() {
    }
}
