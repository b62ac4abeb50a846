/*
 * Shows a player overlay with two guide text labels and turns an enter key press into the remedy
 * action for the current guide type. bindPlayerContainer binds the tip and block-guide services.
 * onWidgetShow then registers the widget as a key listener with the tip service and fills the
 * labels from a BlockGuideConfiguration, and onWidgetDismiss removes the listener. The guide kept
 * by updateGuideText is shared state that onKey and reportGuideClick both read. On enter key down
 * the action runs and a click is reported, and on key up the widget hides itself.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.core.FunctionWidget
import app.core.IdRes3
import app.core.LayoutRes3
import app.core.TipService
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.service.blockguide.BlockGuideService
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class BlockGuideWidget(mContext: Context) : AbsFunctionWidget(mContext), FunctionWidget {

    private val mainServiceClient = PlayerServiceManager.Client<TipService>()
    private val blockGuideServiceClient = PlayerServiceManager.Client<BlockGuideService>()

    private var leftText: TextView? = null
    private var rightText: TextView? = null
    private var playerContainer: PlayerContainer? = null
    private var blockGuide: GuideData.BlockGuide? = null

    override fun getTag(): String {
        return "BlockGuideWidget"
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Without a bound block-guide service the key is not consumed, so other listeners can
        // still handle it.
        val blockGuideService = blockGuideServiceClient.service ?: return false
        // Guide type to the action the enter key triggers for it
        val guideAction = hashMapOf<Int, () -> Unit>(
            1 to { blockGuideService.switchToLine() },
            2 to { blockGuideService.resetPlaySpeed() },
            3 to { blockGuideService.switchQuality() }
        )
        if (TvUtils.isKeycodeEnter(keyCode)) {
            // Only guide types 1, 2 and 3 map to an action. For a null guide or any other type,
            // such as 4, enter is left unconsumed.
            if (blockGuide == null || !guideAction.containsKey(blockGuide?.guideType)) {
                return false
            }
            val action = guideAction[blockGuide?.guideType]
            when (event.action) {
                // The action and the report run on each down event, so every down event that
                // reaches this listener triggers them again.
                KeyEvent.ACTION_DOWN -> {
                    action?.invoke()
                    reportGuideClick()
                }

                // Hiding happens only on key up and only when a token is set. The up event is
                // consumed by the return below either way.
                KeyEvent.ACTION_UP -> {
                    action?.also {
                        token?.let { playerContainer?.functionWidgetService?.hideWidget(
                            it, true
                        ) }
                    }
                }
            }
            return true
        }
        return false
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        BLog.d(tag, "bindPlayerContainer: ")
        this.playerContainer = playerContainer
        // The two clients can only supply their services after these bindings. onRelease unbinds
        // the same descriptors from the stored container.
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            mainServiceClient
        )
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(BlockGuideService::class.java),
            blockGuideServiceClient
        )
    }

    override fun onRelease() {
        BLog.d(tag, "onRelease: ")
        playerContainer?.playerServiceManager?.also {
            it.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
                mainServiceClient
            )
            it.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(BlockGuideService::class.java),
                blockGuideServiceClient
            )
        }
    }

    override fun createContentView(context: Context): View {
        BLog.d(tag, "createContentView: ")
        // The layout is inflated without a parent. If this has not run yet, the labels are still
        // null and updateGuideText skips setting their text.
        return LayoutInflater.from(context)
            .inflate(LayoutRes3.video_layout_block_guide_widget, null).apply {
                leftText = findViewById<TextView?>(IdRes3.tvLeft)
                rightText = findViewById<TextView?>(IdRes3.tvRight)
            }
    }

    override fun onWidgetShow(configuration: Configuration?) {
        super.onWidgetShow(configuration)
        BLog.d(tag, "onWidgetShow: ")
        // Key listening lasts only while the widget is shown, because onWidgetDismiss removes the
        // listener again.
        mainServiceClient.service?.addKeyListener(this)
        updateGuideText(configuration)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        updateGuideText(configuration)
    }

    private fun updateGuideText(configuration: Configuration?) {
        // Any configuration other than a BlockGuideConfiguration, including null, clears the
        // guide. After that, enter does nothing and both labels get null text.
        val blockGuide =
            if (configuration is BlockGuideConfiguration) configuration.blockGuide else null
        this.blockGuide = blockGuide
        leftText?.text = blockGuide?.prefixText
        rightText?.text = this.blockGuide?.suffixText
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        BLog.d(tag, "onWidgetDismiss: ")
        mainServiceClient.service?.removeKeyListener(this)
    }

    class BlockGuideConfiguration(val blockGuide: GuideData.BlockGuide) : Configuration() {
        override fun different(other: Configuration): Boolean {
            return this != other
        }
    }

    private fun reportGuideClick() {
        // Reporting is skipped when there is no guide or when the service is missing or builds no
        // parameters.
        val guide = blockGuide ?: return
        val reportParams =
            blockGuideServiceClient.service?.buildReportParams(guide) ?: return
        NeuronReportHelper.reportClick(
            "ott-platform.fullscreen-play.lag-solution-guide.0.click",
            reportParams
        )
    }
}
