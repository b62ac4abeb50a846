/*
 * Shows a full-screen PlayerInfoWidget over the player while the setting mode read from
 * TvPreferenceHelper is 1. The controller registers for player states 3 and 7: state 3 shows or
 * creates the widget, and state 7 hides it. Any reported state while the mode is not 1 removes the
 * widget. bindPlayerContainer must run before onStart and the other calls, because
 * mPlayerContainer is lateinit.
 */
package app.core

import android.widget.FrameLayout
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.video.unite.debug.PlayerInfoWidget
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

// 播放器debug开关mode=1
class PlayerInfoController : IPlayerService, PlayerStateObserver {

    /**
     * Null when no widget has been added; while it is set, show and hide reuse this widget.
     */
    private var widgetToken: FunctionWidgetToken? = null
    private lateinit var mPlayerContainer: PlayerContainer

    private fun removeWidget() {
        widgetToken?.also {
            mPlayerContainer.functionWidgetService.removeWidget(it)
        }
        // Clearing the token makes the next show add a new widget.
        widgetToken = null
    }

    private fun hideWidget() {
        widgetToken?.also {
            mPlayerContainer.functionWidgetService.hideWidget(it)
        }
    }

    private fun showWidget() {
        widgetToken?.also {
            mPlayerContainer.functionWidgetService.showWidget(it)
        } ?: kotlin.run {
            val lp = IFunctionContainer.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            lp.functionType = 0
            widgetToken = mPlayerContainer.functionWidgetService.showWidget(
                PlayerInfoWidget::class.java,
                lp
            )
        }
    }

    override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
        val settingMode = TvPreferenceHelper.getSettingMode(mPlayerContainer.context)
        // The mode is re-read on every state change, so switching it off removes the widget at the
        // next event.
        if (settingMode != 1) {
            removeWidget()
            return
        }
        when (state) {
            3 -> {
                showWidget()
            }
            7 -> {
                hideWidget()
            }
        }
    }

    /**
     * Shows or creates the widget without checking the setting mode.
     */
    fun refreshWidget() {
        showWidget()
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayerContainer = playerContainer
    }

    override fun onStart(sharingBundle: PlayerSharingBundle?) {
        mPlayerContainer.playerCoreService.registerState(
            this,
            3,
            7
        )

        // If the player is already prepared at start, the same mode check and show run right away.
        if(mPlayerContainer.playerCoreService.isPrepared)
        {
            val settingMode = TvPreferenceHelper.getSettingMode(mPlayerContainer.context)
            if (settingMode != 1) {
                removeWidget()
                return
            }
            showWidget()
        }
    }

    override fun onStop() {
        mPlayerContainer.playerCoreService.unregisterState(this)
        removeWidget()
    }
}
