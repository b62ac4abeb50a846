/*
 * A persistent player function widget whose view shows only in landscape fullscreen. Binding to a
 * container registers an observer on its control container service; the observer shows the
 * inflated root in LANDSCAPE_FULLSCREEN, hides it in THUMB and leaves it unchanged in other modes.
 * onRelease unregisters the same observer.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class PlayerPauseWidget(context: Context): AbsFunctionWidget(context) {
    lateinit var mRootView: View
    lateinit var mPlayerContainer: PlayerContainer

    /**
     * The observer touches mRootView, so createContentView must run before the first mode change
     * or the lateinit access throws.
     */
    private val observer = ControlContainerObserver { controlContainerType, screenModeType ->
        when (screenModeType) {
            ScreenModeType.LANDSCAPE_FULLSCREEN -> {
                mRootView.visibility = View.VISIBLE
            }
            ScreenModeType.THUMB -> {
                mRootView.visibility = View.GONE
            }
            else -> {}
        }
    }

    override fun getTag(): String {
        return "PlayerUnitePauseWidget"
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayerContainer = playerContainer
        this.mPlayerContainer.controlContainerService.registerState(observer)
    }

    override fun createContentView(context: Context): View {
        mRootView = LayoutInflater.from(context).inflate(R.layout.player_unite_pause_widget, null, false)

        return mRootView
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return FunctionWidgetConfig.Builder()
            .persistent(true)
            .launchType(2)
            .setPriority(0)
            .build()
    }

    override fun onRelease() {
        // Needs bindPlayerContainer to have run first, or the lateinit container access throws.
        mPlayerContainer.controlContainerService.unregisterState(observer)
    }
}
