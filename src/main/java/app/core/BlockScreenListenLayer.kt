/*
 * A player function widget whose content is a mask view inflated from a view binding. Each time it
 * is shown it moves itself above its sibling views, and it logs show and dismiss events under one
 * tag.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.galrator.tv.yst.video.databinding.BiliAppPlayerBlockScreenListenMaskBinding
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class BlockScreenListenLayer(
    context: Context,
) : AbsFunctionWidget(context) {

    companion object {
        private const val TAG = "BlockScreenListen"
    }

    private var playerContainer: PlayerContainer? = null

    /**
     * Assigned only in createContentView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BiliAppPlayerBlockScreenListenMaskBinding

    override fun getTag(): String {
        return "BlockScreenListenLayer"
    }

    override fun onRelease() {
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        BLog.i(TAG, "onWidgetDismiss")
    }

    override fun createContentView(context: Context): View {
        binding =
            BiliAppPlayerBlockScreenListenMaskBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        BLog.i(TAG, "onWidgetShow")
        // bringToFront moves the view to the end of its parent's child list, so it draws over its
        // siblings.
        view.bringToFront()
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    /**
     * Does the same reordering as onWidgetShow but can be called at any time, without a show
     * event.
     */
    fun bringToFront2() {
        view.bringToFront()
    }
}
