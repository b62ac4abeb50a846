/*
 * Shows a resume prompt for a kid playlist inside the player and turns a confirm key press into a
 * resume action. When attached to a player container, the widget binds a key-event service.
 * onWidgetShow checks the ResumeConfig, claims ownership through its callback, fills the tip and
 * starts listening for keys. A confirm key takes a temporary suppress token, hides the tip, stops
 * listening and hands the continue-watch data and both tokens to onConfirm. Dismissal releases
 * ownership and clears the pending state, and onRelease unbinds the service.
 */
package com.galrator.tv.yst.video.unite

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.core.isPlayable
import app.core.KeyEventService
import app.core.PlayerLayouts
import app.core.PlayerViewIds
import app.core.PrioritizedKeyHandler
import com.galrator.tv.yst.api.ContinueWatch
import com.galrator.tv.yst.report.NeuronReportHelper
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.TemporarySuppressToken
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class KidPlaylistResumeWidget(context: Context) : AbsFunctionWidget(context), PrioritizedKeyHandler {
    /**
     * Bound in bindPlayerContainer and unbound in onRelease; its service can be absent, so every
     * use goes through a null-safe call.
     */
    private val serviceClient = PlayerServiceManager.Client<KeyEventService>()

    private lateinit var playerContainer: PlayerContainer
    /**
     * Config of the tip now on screen; null means no tip is active, which makes
     * onConfigurationChanged ignore updates and onKey refuse keys.
     */
    private var pendingConfig: ResumeConfig? = null
    /**
     * Set while a confirm is being handled so a repeated key is ignored; cleared when a tip is
     * shown, on dismiss, and when no suppress token is granted.
     */
    private var confirmPending = false
    /**
     * Keeps adding and removing the key listener paired; it turns true even when the service is
     * absent, so a later registerService does not retry.
     */
    private var serviceRegistered = false
    /**
     * Prompt key of the last reported exposure; it is not cleared on dismiss, so showing the same
     * promptKey again on this instance sends no second report.
     */
    private var lastPromptKey: String? = null

    /**
     * Built with a display duration of 0; createConfig builds configs with other lengths.
     */
    private final val widgetConfig: FunctionWidgetConfig = buildConfig(0L)
    private final val tag: String = "KidPlaylistOgvResumeWidget"

    public override fun getFunctionWidgetConfig(): FunctionWidgetConfig = widgetConfig

    public override fun getTag(): String = tag

    protected override fun createContentView(context: Context): View {
        return LayoutInflater.from(context).inflate(PlayerLayouts.player_bottom_tip_kid_playlist_resume, null)
    }

    public override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        playerContainer.getPlayerServiceManager().bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
            serviceClient
        )
    }

    public override fun onConfigurationChanged(configuration: AbsFunctionWidget.Configuration) {
        if (pendingConfig == null) {
            return
        }
        val config = configuration as? ResumeConfig ?: return
        // Passing isShowing() reports exposure only while the widget is on screen, and even then
        // only for a new promptKey; registerService adds the listener at most once however often
        // updates arrive.
        showResumeTip(config, isShowing())
        registerService()
    }

    public override fun onRelease() {
        unregisterService()
        pendingConfig = null
        // bindPlayerContainer may never have run, and reading the lateinit field then would throw.
        if (::playerContainer.isInitialized) {
            playerContainer.getPlayerServiceManager().unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
                serviceClient
            )
        }
    }

    public override fun onWidgetDismiss() {
        // Ownership is returned before pendingConfig is cleared below, because the config holds
        // the only reference to releaseOwnership.
        pendingConfig?.releaseOwnership?.invoke(getToken())
        super.onWidgetDismiss()
        unregisterService()
        pendingConfig = null
        confirmPending = false
    }

    public override fun onWidgetShow(configuration: AbsFunctionWidget.Configuration?) {
        super.onWidgetShow(configuration)
        val config = configuration as? ResumeConfig
        // Ownership is tried last, so short-circuiting claims it only for a present, playable
        // config; any failed check hides the view and dismisses.
        if (config == null ||
            !config.continueWatch.isPlayable() ||
            !config.tryAcquireOwnership(config.ownerId, getToken())
        ) {
            scheduleDismiss()
            return
        }
        showResumeTip(config, shouldReport = true)
        registerService()
    }

    public override fun onKey(keyView: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-up events count, and no key is taken while the tip is hidden or a confirm is in
        // progress; returning false leaves the key to other handlers.
        if (!isTipVisible() || confirmPending || event.action != KeyEvent.ACTION_UP) {
            return false
        }
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER &&
            keyCode != KeyEvent.KEYCODE_ENTER &&
            keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER
        ) {
            return false
        }

        val config = pendingConfig ?: return false
        // Set before asking for the suppress token, so a key arriving during the request is
        // rejected.
        confirmPending = true
        val suppressToken = playerContainer
            .getFunctionWidgetService()
            .acquireTemporarySuppress(getToken())
        // Without a token the key is still consumed, the tip stays visible, and the flag is reset
        // so a later press can try again.
        if (suppressToken == null) {
            confirmPending = false
            return true
        }
        // An invisible view makes isTipVisible false, blocking further confirms before the widget
        // is dismissed.
        getView().visibility = View.INVISIBLE
        unregisterService()
        NeuronReportHelper.reportClick(
            "ott-platform.fullscreen-play.kid-playlist-ogv-resume.confirm.click",
            config.reportParams + ("action" to "resume_history")
        )
        // onConfirm receives the suppress token, so releasing it is left to that callback.
        config.onConfirm(config.continueWatch, getToken(), suppressToken)
        return true
    }

    public override fun getPriority(): Int = 100

    private fun showResumeTip(config: ResumeConfig, shouldReport: Boolean) {
        pendingConfig = config
        confirmPending = false
        getView().visibility = View.VISIBLE
        // Text views missing from the layout are skipped by the null-safe calls.
        getView().findViewById<TextView>(PlayerViewIds.tv_ok_left)?.text = config.continueWatch.message
        getView().findViewById<TextView>(PlayerViewIds.tv_ok_right)?.text = config.continueWatch.buttonText
        if (shouldReport && lastPromptKey != config.promptKey) {
            lastPromptKey = config.promptKey
            NeuronReportHelper.reportExposure(
                "ott-platform.fullscreen-play.kid-playlist-ogv-resume.tip.show",
                config.reportParams
            )
        }
    }

    private fun scheduleDismiss() {
        getView().visibility = View.INVISIBLE
        // The hide request is posted so it runs after onWidgetShow has returned; the view is
        // already invisible meanwhile.
        getView().post { dismissWidget(this) }
    }

    private fun dismissWidget(widget: KidPlaylistResumeWidget) {
        // The hide request is skipped when the container was never bound or the token is no longer
        // showing.
        if (widget::playerContainer.isInitialized && widget.getToken().isShowing()) {
            widget.playerContainer.getFunctionWidgetService().hideWidget(widget.getToken())
        }
    }

    private fun registerService() {
        if (serviceRegistered) {
            return
        }
        serviceClient.getService()?.addKeyListener(this)
        serviceRegistered = true
    }

    private fun unregisterService() {
        if (!serviceRegistered) {
            return
        }
        serviceClient.getService()?.removeKeyListener(this)
        serviceRegistered = false
    }

    private fun isTipVisible(): Boolean = isShowing() && getView().visibility == View.VISIBLE

    public class ResumeConfig(
        public val continueWatch: ContinueWatch,
        public val promptKey: String,
        public val reportParams: Map<String, String>,
        public val ownerId: Int,
        public val tryAcquireOwnership: (Int, FunctionWidgetToken) -> Boolean,
        public val releaseOwnership: (FunctionWidgetToken) -> Unit,
        public val onConfirm: (ContinueWatch, FunctionWidgetToken, TemporarySuppressToken) -> Unit
    ) : AbsFunctionWidget.Configuration() {
        /**
         * Only promptKey and ownerId decide difference; a config that changes only continueWatch,
         * reportParams or the callbacks counts as the same.
         */
        public override fun different(other: AbsFunctionWidget.Configuration): Boolean {
            if (other !is ResumeConfig) {
                return true
            }
            return promptKey != other.promptKey || ownerId != other.ownerId
        }
    }

    companion object {
        private fun buildConfig(displayDuration: Long): FunctionWidgetConfig {
            return FunctionWidgetConfig.Builder()
                .launchType(2)
                .forceNewInstance(true)
                .setPriority(15)
                .setShowTimeLength(displayDuration)
                .setChronosLevel(0)
                .build()
        }

        public fun createConfig(displayDuration: Long): FunctionWidgetConfig {
            // Negative durations are clamped: -500 becomes 0, while 5000 stays 5000.
            return buildConfig(displayDuration.coerceAtLeast(0L))
        }
    }
}
