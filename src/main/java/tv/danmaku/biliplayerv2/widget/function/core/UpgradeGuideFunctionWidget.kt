/*
 * Shows an upgrade prompt inside the player, with an icon, a message and an optional button, built
 * in createContentView and filled in by onConfigurationChanged from an ExtraInfo.UpgradeLimit.
 * Clicks on the button and on the back view go to the OnUpgradeLimitListener that came with the
 * same configuration. While the widget is shown, an inner observer registered with the control
 * container service shows the back view only in fullscreen modes. bindPlayerContainer must run
 * before show or dismiss, because both read the lateinit container.
 */
package tv.danmaku.biliplayerv2.widget.function.core

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bilibili.lib.image.ImageLoader
import com.bilibili.lib.image.ScalableImageView
import com.bilibili.lib.media.resource.ExtraInfo
import tv.danmaku.android.util.ImageUrlUtil
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.R
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.service.OnUpgradeLimitListener
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

@Deprecated("Tv上没有使用")
class UpgradeGuideFunctionWidget(context: Context) : AbsFunctionWidget(context) {

    private lateinit var tipIcon: ScalableImageView
    private lateinit var descText: TextView
    private lateinit var tipButton: TextView
    private lateinit var backView: View
    /**
     * Stays null until a Configuration of this class arrives, so upgrade clicks before that do
     * nothing.
     */
    private var upgradeLimit: ExtraInfo.UpgradeLimit? = null
    private var listener: OnUpgradeLimitListener? = null
    private val visibilityObserver = ControlContainerVisibilityObserver()
    private lateinit var playerContainer: PlayerContainer

    /**
     * Forwards the jump URL of the stored limit. There is no effect if either the limit or the
     * listener is missing.
     */
    private fun onUpgradeClick(view: View) {
        upgradeLimit?.let { guard ->
            listener?.onUpgrade(guard.jumpUrl())
        }
    }

    private fun onBackClick(view: View) {
        listener?.onBackPressed()
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun createContentView(context: Context): View {
        // Inflates with no parent and no attach, so the widget framework decides where the
        // returned view goes.
        val tipView = LayoutInflater.from(context).inflate(R.layout.bili_app_layout_business_upgrade_view, null, false)
        tipIcon = tipView.findViewById(R.id.tip_icon)
        descText = tipView.findViewById(R.id.tip_text)
        tipButton = tipView.findViewById(R.id.tip_btn)
        backView = tipView.findViewById<View>(R.id.back)
        tipButton.setOnClickListener { view ->
            onUpgradeClick(view)
        }
        backView.setOnClickListener { view ->
            onBackClick(view)
        }
        return tipView
    }

    override fun onRelease() {
    }

    override fun onConfigurationChanged(config: AbsFunctionWidget.Configuration) {
        // Configurations of any other type are ignored and leave the current content untouched.
        if (config is UpgradeGuideFunctionWidget.Configuration) {
            val upgradeLimit = config.upgradeLimit
            // icon
            if (TextUtils.isEmpty(upgradeLimit.imageUrl())) {
                // An empty image URL falls back to a bundled error image, so the icon never stays
                // blank.
                ImageLoader.getInstance().displayImage(ImageUrlUtil.getImageUrl("ic_movie_pay_order_error.webp"), tipIcon)
            } else {
                ImageLoader.getInstance().displayImage(upgradeLimit.imageUrl(), tipIcon)
            }
            // button text
            if (TextUtils.isEmpty(upgradeLimit.title())) {
                // An empty title hides the button entirely, leaving only the message and the back
                // view as actions.
                tipButton.visibility = View.GONE
            } else {
                tipButton.visibility = View.VISIBLE
                tipButton.text = upgradeLimit.title()
            }

            // msg txt
            var msg = upgradeLimit.message()
            if (TextUtils.isEmpty(msg)) {
                msg = "当前版本不支持，请立即升级"
            }
            descText.setText(msg)
            // Stored last so the click handlers use the limit and listener from the latest
            // configuration.
            this.upgradeLimit = upgradeLimit
            listener = config.listener
        }
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        // Pairs with the registration in onWidgetShow, so a dismissed widget stops reacting to
        // screen mode changes.
        playerContainer.controlContainerService.unregisterState(visibilityObserver)
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        val containerType = playerContainer.controlContainerType
        // Applies the current screen mode at once, so the back view is correct as soon as the
        // widget appears.
        visibilityObserver.onControlContainerChanged(containerType, playerContainer.controlContainerService.screenModeType)
        playerContainer.controlContainerService.registerState(visibilityObserver)
    }

    override fun getTag(): String {
        return "UpgradeGuideFunctionWidget"
    }

    /**
     * 是否全屏显示对返回键的支持
     */
    private inner class ControlContainerVisibilityObserver : ControlContainerObserver {
        /**
         * The container type argument is not used. Only the two fullscreen screen modes show the
         * back view.
         */
        override fun onControlContainerChanged(state: ControlContainerType, screenType: ScreenModeType) {
            if (screenType == ScreenModeType.LANDSCAPE_FULLSCREEN || screenType == ScreenModeType.VERTICAL_FULLSCREEN) {
                backView.visibility = View.VISIBLE
            } else {
                backView.visibility = View.GONE
            }
        }
    }

    class Configuration(val upgradeLimit: ExtraInfo.UpgradeLimit, val listener: OnUpgradeLimitListener?)
        : AbsFunctionWidget.Configuration() {
        /**
         * Reports every configuration as different, even one with the same limit and listener.
         */
        override fun different(other: AbsFunctionWidget.Configuration): Boolean {
            return true
        }
    }

}
