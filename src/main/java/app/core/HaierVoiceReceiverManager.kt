/*
 * Owns one voice-control broadcast receiver registered on the given activity for a single intent
 * action. The player container and controller are held weakly, so a receiver created later by
 * registerReceiver still gets the latest ones. The setters also push to a live receiver, so they
 * work before or after registration. Register and unregister are idempotent through the registered
 * flag.
 */
package app.core

import android.app.Activity
import android.content.IntentFilter
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.thirdparty.HaierVoiceControlBroadcastReceiver
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.IPlayerContainer

class HaierVoiceReceiverManager(private val activity: Activity) {
    private var registered: Boolean = false
    private var receiver: HaierVoiceControlBroadcastReceiver? = null
    private var containerRef: WeakReference<IPlayerContainer?>? = null
    private var controllerRef: WeakReference<IPlayerController?>? = null

    fun registerReceiver() {
        try {
            // Prevents a second registration, which would leak the first receiver.
            if (registered || receiver != null) return
            receiver = HaierVoiceControlBroadcastReceiver()
            receiver?.setPlayerContainer(containerRef?.get())
            receiver?.setPlayerController(controllerRef?.get())
            val filter = IntentFilter("com.tv.yingshi.haieraiasr")
            activity.registerReceiver(receiver, filter)
            // Set only after registration succeeds. On an exception the stack trace is printed and
            // the flag stays false.
            registered = true
            BLog.ifmt("Haier", "Register Haier receiver. object: $receiver")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregisterReceiver() {
        try {
            if (!registered) return
            // If the flag is set but receiver is null, nothing changes and the flag stays true.
            receiver?.let {
                activity.unregisterReceiver(it)
                BLog.ifmt("Haier", "Unregister Haier receiver. object: $receiver")
                receiver = null
                registered = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPlayerContainer(container: IPlayerContainer?) {
        containerRef = WeakReference(container)
        receiver?.setPlayerContainer(container)
    }

    fun setPlayerController(controller: IPlayerController?) {
        controllerRef = WeakReference(controller)
        receiver?.setPlayerController(controller)
    }
}
