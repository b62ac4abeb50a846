/*
 * Player function widget that inflates the 4K VIP layout and logs when it is shown or dismissed.
 * It keeps the player container and its current media resource from bindPlayerContainer.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bilibili.lib.media.resource.MediaResource
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class Vip4kWidget(context: Context) : AbsFunctionWidget(context) {

    private var playerContainer: PlayerContainer? = null

    private var mediaResource: MediaResource? = null

    private var contentView: View? = null

    override fun getTag(): String
        = "Vip4kWidget"

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        // The media resource is captured once at bind time and is not refreshed afterwards.
        this.mediaResource = playerContainer.playerCoreService.mediaResource
    }

    override fun createContentView(context: Context): View {
        val view = LayoutInflater
            .from(context).inflate(Layouts.layout_vip_4k, null)
        contentView = view
        return view
    }

    override fun onRelease() {

    }

    override fun onWidgetDismiss() {
        // Calls disableBufferingView(false) on the player core before the base dismissal runs;
        // nothing happens if no container was bound.
        playerContainer?.playerCoreService?.disableBufferingView(false);
        super.onWidgetDismiss();
        BLog.i(tag, "has been dismissed")
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        BLog.i(tag, "is showing")
    }
}
