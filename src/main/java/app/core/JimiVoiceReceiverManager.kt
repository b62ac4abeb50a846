/*
 * Registers and unregisters a voice control broadcast receiver on the given activity for the
 * action com.xgimi.voice.control. The registered flag guards both calls, so repeated calls do
 * nothing. The player container and controller are held weakly and are handed to the receiver only
 * when it is created, so the setters must be called before register to take effect.
 */
package app.core

import android.app.Activity
import android.content.IntentFilter
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.thirdparty.JimiVoiceControlBroadcastReceiver
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.IPlayerContainer

class JimiVoiceReceiverManager(private val activity: Activity) {

    private var receiver: JimiVoiceControlBroadcastReceiver? = null
    private var containerRef: WeakReference<IPlayerContainer>? = null
    private var controllerRef: WeakReference<IPlayerController>? = null
    private var registered = false

    fun register() {
        try {
            // Both fields must be clear, so a second register without an unregister in between is
            // skipped. Any exception, including one from registerReceiver, is only printed.
            if (!registered && receiver == null) {
                receiver =
                    JimiVoiceControlBroadcastReceiver().apply {
                        attachContainer(containerRef?.get())
                        attachController(controllerRef?.get())
                    }
                val voiceFilter = IntentFilter("com.xgimi.voice.control")
                activity.registerReceiver(receiver, voiceFilter)
                registered = true
                BLog.ifmt("jimi", "Register Jimi receiver. object: $receiver")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregister() {
        try {
            if (registered && receiver != null) {
                activity.unregisterReceiver(receiver)
                // Clearing both fields lets a later register create a fresh receiver.
                receiver = null
                registered = false
                BLog.ifmt("jimi", "Unregister Jimi receiver. object: $receiver")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPlayerContainer(container: IPlayerContainer?) {
        containerRef = WeakReference(container)
    }

    fun setPlayerController(controller: IPlayerController?) {
        controllerRef = WeakReference(controller)
    }
}
