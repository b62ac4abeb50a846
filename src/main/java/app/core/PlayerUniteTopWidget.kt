/*
 * Shows a key-tip overlay in the player, with a background image whose URL and display time come
 * from shared preferences. On show it marks the current TV playable params' display model as
 * showing the key tip. It also binds two player services and, for auto-play cards, may swap the
 * image depending on whether another video follows. On dismiss it clears that mark and asks the
 * preview-tip service to show its widget, then unbinds both services. bindPlayerContainer must run
 * before the widget is shown or dismissed.
 */
package app.core

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.bilibili.base.BiliContext
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.image.loadUrlWithPicSize
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.video.service.PreviewTipService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class PlayerUniteTopWidget(context: Context) : AbsFunctionWidget(context) {
    /**
     * Set only by bindPlayerContainer. onWidgetShow, onWidgetDismiss and getPlayableParams all
     * read it, so calling them earlier throws.
     */
    private lateinit var playerContainer: PlayerContainer
    private var bgImage: BiliImageView? = null

    override fun getTag(): String = "PlayerUniteTopFunctionWidget"

    /**
     * Declared above displayDuration, which reads it during construction. Property initializers
     * run in declaration order.
     */
    private val prefs: SharedPreferencesHelper =
        SharedPreferencesHelper(BiliContext.application(),"noviceGuidanceControl")

    private val playerClient = PlayerServiceManager.Client<DecouplingPlayerControl>()
    private val playerServiceClient = PlayerServiceManager.Client<PreviewTipService>()

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    private lateinit var rootView: View
    override fun createContentView(context: Context): View {
        rootView = LayoutInflater.from(context).inflate(R.layout.player_unite_key_tip_new_layout, null)
        bgImage = rootView.findViewById(R.id.bg_area)
        val url = prefs.optString("KEY_KEY_TIP_WIDGET_URL","https://static.example/key_tip.png")
        bgImage?.let {
            it.loadUrlWithPicSize(url)
        }
        return rootView
    }

    /**
     * Read once at construction and falls back to 5000 when the preference is absent. It must stay
     * above widgetConfig, which reads it while being built.
     */
    private val displayDuration = prefs.optInteger("KEY_KEY_TIP_WIDGET_DURATION", 5_000)

    /**
     * Built once per widget from displayDuration. getFunctionWidgetConfig returns this same
     * instance each time.
     */
    private val widgetConfig = FunctionWidgetConfig.Builder()
        .persistent(true)
        .launchType(2)
        .setPriority(9)
        .setShowTimeLength(displayDuration.toLong())
        .setChronosLevel(2)
        .build()

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig = widgetConfig

    override fun onRelease() {
    }


    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        getPlayableParams()?.extraInfoParam?.displayModel?.keyTip = false
        // Runs before the unbinds below, while the client may still hold the bound service. When
        // the service is absent, the call is skipped.
        playerServiceClient.service?.tryShowWidget()

        BLog.d("PlayerUniteKeyTipWidget onWidgetDismiss")
        playerContainer.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(PreviewTipService::class.java),
            playerServiceClient)
        playerContainer.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
            playerClient)
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        BLog.d("PlayerUniteKeyTipWidget onWidgetDismiss")

        getPlayableParams()?.extraInfoParam?.displayModel?.keyTip = true

        playerContainer.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
            playerClient
        )

        playerContainer.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(PreviewTipService::class.java),
            playerServiceClient)

        // The background is replaced only when the current video's extra is an AutoPlayCard. It
        // uses the first URL key when there is no next item and the second key otherwise. An empty
        // stored URL leaves the image from createContentView.
        val card = playerContainer.videoPlayDirectorService?.currentVideo?.extra
        if (card is AutoPlayCard) {
            if (!playerContainer.videoPlayDirectorService.hasNextVideoItem()) {
                val url = prefs.optString("KEY_KEY_TIP_WIDGET_URL","")
                if (!TextUtils.isEmpty(url)) {
                    bgImage?.let {
                        it.loadUrlWithPicSize(url)
                    }
                }
                mContext.getString(R.string.unite_guide_switch_video_latter_part)
            } else {
                val url = prefs.optString("KEY_KEY_TIP_WIDGET_URL_2","")
                if (!TextUtils.isEmpty(url)) {
                    bgImage?.let {
                        it.loadUrlWithPicSize(url)
                    }
                }
            }
        }
    }

    private fun getPlayableParams(): TvPlayableParams? {
        // Returns null when the director service is missing or its params are not
        // TvPlayableParams. The keyTip updates are then skipped.
        return playerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
    }
}
