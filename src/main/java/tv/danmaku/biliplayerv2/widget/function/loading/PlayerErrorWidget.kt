/*
 * Shows an error message in a player widget, using its own layout but looking up the same
 * buffering_tips view id. The message arrives as a Configuration, either when the widget is shown
 * or in a later update. It goes straight into the text view found in onWidgetShow.
 */
package tv.danmaku.biliplayerv2.widget.function.loading

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.core.Layouts
import app.core.ViewIds
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class PlayerErrorWidget(context: Context) : AbsFunctionWidget(context), ControlContainerObserver {

    private var playerContainer: PlayerContainer? = null
    private lateinit var errorTv: TextView

    override fun getTag() = "PlayerBufferingWidget"

    fun hide() {
        // Hides the root view unless the text view is already gone; errorTv must already have been
        // found.
        view?.run {
            if (errorTv.visibility != View.GONE) {
                visibility = View.GONE
            }
        }
    }

    override fun onConfigurationChanged(configuration: AbsFunctionWidget.Configuration) {
        super.onConfigurationChanged(configuration)
        // Configurations of any other type are ignored.
        if (configuration is Configuration) {
            setText(configuration.errorMsg)
        }
    }

    class Configuration(val errorMsg: String): AbsFunctionWidget.Configuration() {
        /**
         * Answers true for any pair, so no two configurations compare as equal.
         */
        override fun different(other: AbsFunctionWidget.Configuration): Boolean {
            return true
        }
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        errorTv = view.findViewById(ViewIds.buffering_tips)
    }

    // The message shown with the widget (showWidget's configuration) is applied as an update's is.
    override fun onWidgetShow(configuration: AbsFunctionWidget.Configuration?) {
        super.onWidgetShow(configuration)
        if (configuration is Configuration) {
            setText(configuration.errorMsg)
        }
    }

    override fun onRelease() {
        // Release only hides the view; the text and scale stay as they were.
        hide()
    }

    fun setScale(scale: Float) {
        errorTv.scaleX = scale
        errorTv.scaleY = scale
    }

    /**
     * Both setText overloads need errorTv, which is set in onWidgetShow.
     */
    fun setText(resId: Int) {
        errorTv.setText(resId)
    }

    fun setText(str: String) {
        errorTv.text = str
    }

    fun isShown(): Boolean = view.isShown

    override fun onControlContainerChanged(state: ControlContainerType, screenType: ScreenModeType) {
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun createContentView(context: Context): View {
        return LayoutInflater.from(context).inflate(Layouts.tv_layout_error, null, false)
    }
}
