package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class CopyRightWidget(context: Context) : AbsFunctionWidget(context) {

    private lateinit var mCopyRightTv: TextView
    private lateinit var mPlayerContainer: PlayerContainer

    private val observer = object : ControlContainerObserver {
        override fun onControlContainerChanged(
            state: ControlContainerType,
            screenType: ScreenModeType
        ) {
            updateCopyRight()
        }
    }

    override fun createContentView(context: Context): View {
        return LayoutInflater.from(context).inflate(PlayerLayouts.layout_copyright, null)
    }

    override fun getTag(): String {
        return "PlayerCopyRightWidget"
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayerContainer = playerContainer
    }

    override fun onRelease() {

    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return FunctionWidgetConfig.Builder()
            .persistent(true)
            .launchType(2)
            .build()
    }

    private fun updateCopyRight() {
        // Skips the update while the view is hidden; the next onWidgetShow refreshes the text
        // anyway.
        if (view.visibility != View.VISIBLE) {
            return
        }
        mCopyRightTv.text = getCopyRight()
    }

    private fun getCopyRight(): String {
        return (mPlayerContainer.videoPlayDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams)?.copyRight ?: ""
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        mPlayerContainer.controlContainerService?.unregisterState(observer)
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        // Must come before updateCopyRight, which writes to the lateinit mCopyRightTv and would
        // throw if it were still unset.
        mCopyRightTv = view.findViewById(PlayerIds.tv_copyright)
        updateCopyRight()
        mPlayerContainer.controlContainerService?.registerState(observer)
    }
}
