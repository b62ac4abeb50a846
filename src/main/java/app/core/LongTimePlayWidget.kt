/*
 * Player overlay that shows a long-play message with an hour count in it. bindPlayerContainer must
 * run first: it stores the container and binds LongTimeService into serviceClient.
 * createContentView then reads that service to work out the hours, and onRelease unbinds the same
 * descriptor through the stored container. The persistent widget config is built once and returned
 * on every call.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.galrator.tv.yst.video.widget.longtimeplay.LongTimeService
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

@Suppress("LeakingThis")
class LongTimePlayWidget(context: Context) : AbsFunctionWidget(context) {
    private val serviceClient = PlayerServiceManager.Client<LongTimeService>()
    /**
     * This is lateinit, so onRelease throws if bindPlayerContainer never ran.
     */
    private lateinit var mPlayerContainer: PlayerContainer
    private lateinit var mRootView: FrameLayout

    private var context: Context = context
    private val functionConfig = FunctionWidgetConfig.Builder()
            .persistent(true)
            .launchType(1)
            .setPriority(0)
            .build()

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        mPlayerContainer = playerContainer
        playerContainer.playerServiceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(LongTimeService::class.java), serviceClient)
    }

    override fun createContentView(context: Context): View {
        this.context = context
        // The layout is inflated with no parent, so the caller that attaches the returned view
        // supplies its layout params.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_long_time_play_msg_widget, null) as FrameLayout
        val tv = mRootView.findViewById<TextView>(R.id.long_time_play_title)
        val textRes = context.resources.getString(R.string.long_time_play_msg_text)
        // maxPlayTime is treated as milliseconds: 43,200,000 / 1000 / 3600 gives 12. If the
        // service is not bound yet, or maxPlayTime is null, the text falls back to 12 hours.
        val hours = serviceClient.service?.maxPlayTime?.div(1000)?.div(3600) ?: 12L
        tv.text = String.format(textRes, hours)
        return mRootView
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return functionConfig
    }

    override fun getTag(): String {
        return "LongTimePlayMsg"
    }

    override fun onRelease() {
        mPlayerContainer.playerServiceManager.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(LongTimeService::class.java), serviceClient)
    }
}
