/*
 * Shows a tip overlay on the player whose background image URL and show length both come from the
 * "noviceGuidanceControl" preferences, read when the widget is built. While the overlay is up, it
 * sets the moreTip flag on the current playable params' display model to true, and sets it back to
 * false when the overlay is dismissed. bindPlayerContainer must run before the overlay is shown or
 * dismissed, because those callbacks read the lateinit playerContainer.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bilibili.base.BiliContext
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.image.loadUrlWithPicSize
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class PlayerUniteMoreTipWidget(context: Context) : AbsFunctionWidget(context) {

    private lateinit var rootView: View

    private lateinit var playerContainer:PlayerContainer
    private  var bgImage:BiliImageView?=null

    private  val preferences = SharedPreferencesHelper(BiliContext.application(), "noviceGuidanceControl")

    /**
     * Read once at construction and defaults to 5000 when the key is absent. It must stay declared
     * above widgetConfig: properties initialise in order, and widgetConfig would otherwise read 0.
     */
    private val moreTipDuration = preferences.optInteger(
            "KEY_MORE_TIP_WIDGET_DURATION",
            5000
        )

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig = widgetConfig

    private val widgetConfig: FunctionWidgetConfig =
        FunctionWidgetConfig.Builder()
            .persistent(true)
            .launchType(2)
            .setPriority(6) //弹窗优先级
            .setShowTimeLength(moreTipDuration.toLong())
            .setChronosLevel(2)
            .build()

    override fun createContentView(context: Context): View {
        rootView = LayoutInflater.from(context).inflate(R.layout.player_unite_key_tip_more_new_layout, null)

        bgImage =  rootView.findViewById(R.id.bg_area)
        val url= preferences.optString("KEY_MORE_TIP_WIDGET_URL","https://static.example/more_tip_bg.png")

        bgImage?.loadUrlWithPicSize(url)

        return rootView
    }

    override fun getTag(): String {
        return "PlayerUniteMoreTipWidget"
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()

        // If any link in the params chain is null, the flag write is skipped without error.
        getCurrentPlayableParams()?.extraInfoParam?.displayModel?.moreTip=false

    }

    override fun onWidgetShow() {
        super.onWidgetShow()

        getCurrentPlayableParams()?.extraInfoParam?.displayModel?.moreTip=true

    }

    private fun getCurrentPlayableParams(): TvPlayableParams? {
        // Returns null when there is no director service or the current params are not
        // TvPlayableParams. It throws if bindPlayerContainer has not run yet.
        return playerContainer.videoPlayDirectorService?.getCurrentPlayableParamsV2() as? TvPlayableParams
    }

    override fun onRelease() {
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer=playerContainer
    }
}
