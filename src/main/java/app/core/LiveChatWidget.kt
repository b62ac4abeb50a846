/*
 * A player overlay widget that shows one focusable chat-room text view. bindPlayerContainer must
 * run before the widget is shown or released, since it stores the container and binds the
 * TipService and LiveDecorationService clients that onRelease later unbinds. While shown, the
 * widget registers with TipService as a key listener, so Enter-type keys click the chat view, and
 * each click is forwarded to LiveDecorationService's resident button handler. Focus is requested
 * through a posted call after the widget is shown and after each relayout.
 */
package app.core

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.galrator.tv.yst.video.unite.live.LiveDecorationService
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerServiceManager.ServiceDescriptor
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

class LiveChatWidget(context: Context) : AbsFunctionWidget(context), FunctionWidget {
    private lateinit var chatRoomView: AppCompatTextView
    private lateinit var playerContainer: PlayerContainer
    private val chatServiceClient = PlayerServiceManager.Client<TipService>()
    private val liveDecorationClient = PlayerServiceManager.Client<LiveDecorationService>()

    override fun createContentView(context: Context): View {
        // Inflated with a null parent, so the root layout parameters from the XML are not applied
        // here.
        val root = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_live_chat_widget, null)
        chatRoomView = root.findViewById(R.id.tvChatRoom)
        chatRoomView.setOnClickListener { onChatRoomClick(it) }

        return root
    }

    override fun getTag(): String = "LiveChatWidget"

    override fun onWidgetShow() {
        super.onWidgetShow()
        scheduleFocusRequest()
        // If the client has no bound service yet, no listener is registered and key events never
        // reach onKey.
        chatServiceClient.service?.addKeyListener(this)
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        chatServiceClient.service?.removeKeyListener(this)
    }

    override fun onNewLayoutParams(layoutParams: IFunctionContainer.LayoutParams) {
        super.onNewLayoutParams(layoutParams)
        scheduleFocusRequest()
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        this.playerContainer.playerServiceManager.bindService(
            ServiceDescriptor.obtain(TipService::class.java),
            chatServiceClient
        )
        this.playerContainer.playerServiceManager.bindService(
            ServiceDescriptor.obtain(LiveDecorationService::class.java),
            liveDecorationClient
        )
    }

    /**
     * Relies on the container stored by bindPlayerContainer; reaching this before binding throws,
     * because the lateinit field is still unset.
     */
    override fun onRelease() {
        playerContainer.playerServiceManager.unbindService(
            ServiceDescriptor.obtain(TipService::class.java),
            chatServiceClient
        )
        playerContainer.playerServiceManager.unbindService(
            ServiceDescriptor.obtain(LiveDecorationService::class.java),
            liveDecorationClient
        )
    }

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Both the down and up events of Enter, D-pad centre and numpad Enter are consumed, but
        // the click fires only on key up, once per press.
        return if (event.action == KeyEvent.ACTION_DOWN || event.action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    chatRoomView.performClick()
                }
                return true
            }
            false
        } else {
            false
        }
    }

    private fun onChatRoomClick(v: View) {
        liveDecorationClient.service?.onResidentButtonClick()
    }

    private fun scheduleFocusRequest() {
        // Posted to the view's message queue, so focus is requested after the current show or
        // relayout handling has returned.
        view.post {
            requestFocusOnChatRoom()
        }
    }

    private fun requestFocusOnChatRoom() {
        chatRoomView.requestFocus()
    }
}
