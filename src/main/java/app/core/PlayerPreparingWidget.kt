/*
 * Shows a loading indicator inside the player as a function widget. bindPlayerContainer must run
 * before onWidgetShow, because that method reads the current playable params from the lateinit
 * container. onWidgetShow also looks up the views and shows the cleared loading view over a
 * transparent background. A LoadingConfiguration later passed to onConfigurationChanged calls
 * setText. That switches to a black background and shows the message.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class PlayerPreparingWidget(context: Context) : AbsFunctionWidget(context) {
    override fun getTag(): String = "PlayerPreparingWidget"

    private lateinit var mLoading: TextView
    private lateinit var subTitle: TextView
    private lateinit var mLoadingTv: TextView
    private var playableParams: Video.PlayableParams? = null
    private lateinit var mPlayerContainer: PlayerContainer


    /**
     * The view lookups happen here, so setText before the first show touches uninitialized
     * lateinit fields and throws.
     */
    override fun onWidgetShow() {
        super.onWidgetShow()
        playableParams = mPlayerContainer.videoPlayDirectorService?.currentPlayableParamsV2
        mLoadingTv = view.findViewById(ViewIds.tv_loading)
        subTitle = view.findViewById(ViewIds.sub_title)
        mLoading = view.findViewById(ViewIds.loading)
        // The loading text is cleared on each show, so an earlier message does not carry over.
        mLoading.text = ""
        showLoading()
        view.setBackgroundColor(ContextCompat.getColor(mContext, ResourceIds.transparent))
    }

    fun setText(text: String) {
        view.setBackgroundColor(ContextCompat.getColor(mContext, ResourceIds.background_black_kit))
        mLoadingTv.text = text
    }


    private fun showLoading() {

        mLoading.visibility = View.VISIBLE
    }

    override fun onRelease() {
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        mPlayerContainer = playerContainer
    }

    override fun createContentView(context: Context): View {
        return LayoutInflater.from(context).inflate(LayoutIds.layout_loading, null)
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        val builder = FunctionWidgetConfig.Builder()
        builder.persistent(true)
        builder.launchType(16)
        return builder.build()
    }

    class LoadingConfiguration(val msg: String) : Configuration() {
        /**
         * Always reporting a difference makes every LoadingConfiguration count as a change, even
         * one with the same message.
         */
        override fun different(other: Configuration): Boolean {
            return true
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Other configuration types only reach the superclass; the text is left alone.
        if (configuration is LoadingConfiguration) setText(
            configuration.msg
        )
    }
}
