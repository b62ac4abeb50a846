/*
 * A tip shown over the player; while it is visible, it listens for OK-key releases through
 * TipService and, on one, seeks to the start and hides itself. bindPlayerContainer must run first.
 * It sets the lateinit container that key handling and the continuePlay updates read, and it
 * registers the key listener that onRelease removes. Showing and dismissing the tip set the
 * current params' continuePlay flag to true and false.
 */
package app.core

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class PlayerProgressTipWidget(context: Context) : AbsFunctionWidget(context), FunctionWidget {
    private lateinit var mPlayerContainer: PlayerContainer
    private var service: TipService? = null
    /**
     * One config instance is built per widget and returned unchanged by getFunctionWidgetConfig.
     */
    private val config: FunctionWidgetConfig = FunctionWidgetConfig.Builder()
        .persistent(true)
        .launchType(2)
        .setPriority(11)
        .setShowTimeLength(5000)
        .setChronosLevel(0)
        .build()

    /**
     * Null when the current params are not TvPlayableParams, which turns updateContinuePlay into a
     * no-op.
     */
    private fun getPlayableParams(): TvPlayableParams? {
        return this.mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
    }

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Returns false, letting other listeners see the key, unless the tip is visible and the
        // event is the release of Enter or D-pad center.
        return if (!isWidgetVisible() || event.action != KeyEvent.ACTION_UP || (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER)) {
            false
        } else {
            // Restart playback from the beginning and hide the tip.
            mPlayerContainer.playerCoreService.seekTo(0, FragmentType.TYPE_ALL)
            mPlayerContainer.functionWidgetService.hideWidget(getToken())
            true
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        mPlayerContainer = playerContainer
        val client = PlayerServiceManager.Client<TipService>()
        mPlayerContainer.playerServiceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java), client)
        // A null service leaves no listener registered, and onRelease then does nothing.
        val service: TipService? = client.service as TipService?
        service?.addKeyListener(this)
        this.service = service
    }

    override fun createContentView(context: Context): View {
        val inflate = LayoutInflater.from(context).inflate(
            LayoutRes10.player_bottom_tip_include_ok,
            null
        )
        // Missing text views are skipped by the safe calls.
        inflate.findViewById<TextView?>(IdRes9.tv_ok_left)?.setText("\u5df2\u4e3a\u60a8\u7eed\u64ad\u4e0a\u6b21\u89c2\u770b\u8fdb\u5ea6\uff0c\u6309")
        inflate.findViewById<TextView?>(IdRes9.tv_ok_right)?.setText("\u4ece\u5934\u64ad\u653e")
        return inflate
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        updateContinuePlay(View.GONE)
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        updateContinuePlay(View.VISIBLE)
    }

    private fun isWidgetVisible(): Boolean {
        // Requires both a visible view and isShowing; a null view counts as not visible.
        return getView()?.visibility == View.VISIBLE && isShowing
    }

    private fun updateContinuePlay(visibility: Int) {
        getPlayableParams()?.extraInfoParam?.displayModel?.continuePlay = (visibility == View.VISIBLE)
    }

    /**
     * Explicitly delegates to FunctionWidget's implementation; getPriority and compareTo below do
     * the same.
     */
    override fun isConsumed(): Boolean {
        return super<FunctionWidget>.isConsumed()
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return this.config
    }

    override fun getPriority(): Int {
        return super<FunctionWidget>.getPriority()
    }

    override fun getTag(): String {
        return "PlayerProgressTipWidget"
    }

    override fun compareTo(other: FunctionWidget): Int {
        return super<FunctionWidget>.compareTo(other)
    }

    override fun onRelease() {
        service?.removeKeyListener(this)
    }
}
