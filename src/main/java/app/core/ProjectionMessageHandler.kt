/*
 * Answers client messages whose arg1 is 1, and ignores all others. It first sets the heartbeat
 * thread to skip its check. It then replies with a message whose arg1 is 2, but only when the
 * reply messenger's binder is present and answers a ping. Any exception is printed and dropped.
 */
package app.core

import android.app.Service
import android.os.Handler
import android.os.Message
import com.vallevan.projection.service.HeartBeatThread
import java.lang.ref.WeakReference

/** 消息处理handler  */
class ProjectionMessageHandler(
    private val projectionService: HeartBeatThread?,
    private val serviceRef: WeakReference<Service>
) : Handler() {

    override fun handleMessage(msg: Message) {
        if (1 == msg.arg1) {
            try {
                projectionService?.setSkipCheck(true)
                val replyTo = msg.replyTo
                val toClient = Message.obtain()
                toClient.arg1 = 2
                val iBinder = replyTo?.binder
                if (replyTo != null && null != iBinder && iBinder.pingBinder()) {
                    replyTo.send(toClient)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
