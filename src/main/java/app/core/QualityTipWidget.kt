/*
 * A player function widget that shows a tip from a QualityTipConfig: an icon loaded from a URL, a
 * text, and a nine-patch background built from extra. Binding registers a control-container
 * visibility observer and stores the container, which onRelease needs to unregister it.
 * bindPlayerContainer must therefore run before onRelease, or the lateinit container is unset.
 * Whenever the player controls become visible, the observer removes this widget by its token.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.video.util.PhotoNinePatchHelper
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class QualityTipWidget(context: Context) : AbsFunctionWidget(context) {

    class QualityTipConfig(
        val text: String?,
        val imageUrl: String?,
        val extra: String?
    ) : Configuration() {
        /**
         * Always reports a change, so every new config is treated as different from the previous
         * one.
         */
        override fun different(other: Configuration): Boolean = true
    }

    private val controlVisibleObserver = ControlVisibleObserver()

    private lateinit var playerContainer: PlayerContainer

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        playerContainer.controlContainerService.registerControlContainerVisible(
            controlVisibleObserver
        )
        this.playerContainer = playerContainer
    }

    override fun onRelease() {
        playerContainer.controlContainerService.unregisterControlContainerVisible(
            controlVisibleObserver
        )
    }

    override fun onWidgetShow(configuration: Configuration?) {
        super.onWidgetShow(configuration)

        // Any other or null configuration leaves the view as it was.
        if (configuration !is QualityTipConfig) return

        val imageView = getView().findViewById<BiliImageView>(R.id.biv_icon)!!
        BiliImageLoader.with(imageView.context)
            .url(configuration.imageUrl)
            .into(imageView)
        getView().findViewById<TextView>(R.id.tv_text).text = configuration.text
        // The nine-patch background is applied to the whole widget view, not only to the icon.
        PhotoNinePatchHelper.setNinePatchBackground(imageView.context, configuration.extra, getView())
    }

    override fun getTag(): String = "SwitchQualityTip"

    override fun createContentView(context: Context): View {
        return View.inflate(context, R.layout.video_widget_switch_quality_tip, null)
    }

    private inner class ControlVisibleObserver : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(visible: Boolean) {
            if (visible) {
                playerContainer.functionWidgetService.removeWidget(token)
            }
        }
    }
}
