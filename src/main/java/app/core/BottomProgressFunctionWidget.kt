/*
 * Shows a thin bottom bar that follows playback progress as a persistent player widget.
 * bindPlayerContainer stores the container and core service, and it must run before
 * createContentView, because the Hisense branch reads the lateinit container. A
 * ProgressVisibilityConfiguration turns the progress observer on or off. Observer callbacks post
 * to the bar, which then sets its max and progress or hides itself. onRelease unregisters the
 * observer.
 */
package app.core

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class BottomProgressFunctionWidget(context: Context) : AbsFunctionWidget(context) {

    private lateinit var progressBar: ProgressBar
    private lateinit var playerContainer: PlayerContainer
    private var playerCoreService: IPlayerCoreService? = null

    override fun getTag(): String = "BottomProgressFunctionWidget"

    override fun createContentView(context: Context): View {
        BLog.e(tag, "createContentView() called with: context = $context")
        // The layout is inflated with no parent, so the XML root's layout params are not applied;
        // the Hisense branch sets explicit params instead.
        progressBar = LayoutInflater.from(context)
            .inflate(R.layout.player_unite_bottom_prograssbar, null) as ProgressBar
        
        // On a matching device this reads playerContainer, so without an earlier
        // bindPlayerContainer it throws UninitializedPropertyAccessException.
        setupHisenseLayout()
        
        progressBar.progress = 0
        return progressBar
    }

    override fun onRelease() {
        BLog.e(tag, "onRelease() called")
        playerCoreService?.removeProgressListener(progressObserver)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        if (configuration is ProgressVisibilityConfiguration) {
            if (configuration.visible) {
                // Removing before adding avoids a second registration when a visible configuration
                // arrives twice in a row.
                playerCoreService?.removeProgressListener(progressObserver)
                playerCoreService?.addProgressListener(progressObserver)
                progressBar.visibility = View.VISIBLE
            } else {
                // While the bar is hidden, no progress callbacks reach it.
                playerCoreService?.removeProgressListener(progressObserver)
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return FunctionWidgetConfig.Builder().persistent(true).build()
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        BLog.e(tag, "bindPlayerContainer() called with: playerContainer = $playerContainer")
        this.playerContainer = playerContainer
        playerCoreService = playerContainer.playerCoreService
    }

    /**
     * Hisense-specific layout adjustment.
     */
    private fun setupHisenseLayout() {
        // Both checks are exact, case-sensitive string matches, and the layout is adjusted only
        // when both match.
        if (Build.BRAND == "Hisense" && Build.MODEL == "SMART_BOX") {
            val bar = progressBar
            // The px_9 dimension becomes the bar's height in pixels, truncated to an Int; the
            // width fills the parent.
            val height = playerContainer.context.resources.getDimension(R.dimen.px_9).toInt()
            bar.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
    }

    private fun updateProgress(position: Int, duration: Int) {
        // A zero position or duration hides the bar, which also avoids a zero max. For example,
        // position 30000 with duration 120000 shows the bar a quarter full.
        if (position == 0 || duration == 0) {
            progressBar.visibility = View.GONE
        } else {
            progressBar.max = duration
            progressBar.progress = position
            progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Handles changes in playback progress.
     */
    private val progressObserver = object : IProgressObserver {
        override fun onProgressChanged(position: Int, secondary: Int, duration: Int, buffer: Int, speed: Float) {
            // post runs the update on the bar's UI thread, so the observer can be called from any
            // thread.
            progressBar.post {
                updateProgress(position, duration)
            }
        }
    }

    class ProgressVisibilityConfiguration(val visible: Boolean) : Configuration() {
        /**
         * Every comparison reports a change, so each applied configuration is delivered even when
         * its visible flag matches the last one.
         */
        override fun different(other: Configuration): Boolean = true
    }

    companion object
}
