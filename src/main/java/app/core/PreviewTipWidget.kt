/*
 * Player function widget whose content view is inflated from the play_preview_tip layout. Binding
 * stores the PlayerContainer and reads the core service's media resource once, at bind time, so
 * later changes to that resource are not seen here.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.bilibili.lib.media.resource.MediaResource

import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class PreviewTipWidget(context: Context) : AbsFunctionWidget(context) {
    override fun getTag(): String
        = "PreviewTipWidget"

    private var playerContainer: PlayerContainer? = null
    private var mediaResource: MediaResource? = null

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        // Stays null when the container has no core service at bind time.
        mediaResource = playerContainer.playerCoreService?.mediaResource
    }

    override fun createContentView(context: Context): View {
        // Inflated with a null parent, so no parent layout params are applied to the root.
        return LayoutInflater.from(context).inflate(LayoutRes3.play_preview_tip, null)
    }

    override fun onRelease() {

    }
}
