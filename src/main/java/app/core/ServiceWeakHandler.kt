/*
 * Handler that, for a message whose arg1 is 2, posts a service message 30 seconds later through a
 * weak reference to the service.
 */
package app.core

import android.os.Handler
import android.os.Message
import com.vallevan.projection.service.ProjectionScreenService
import java.lang.ref.WeakReference

class ServiceWeakHandler(service: ProjectionScreenService) : Handler() {
    private val serviceRef = WeakReference<ProjectionScreenService>(service)

    override fun handleMessage(msg: Message) {
        if (msg.arg1 == 2) {
            postDelayed({
                // If the service has been collected before the delay ends, get() returns null and
                // nothing is sent.
                serviceRef.get()?.sendServiceMessage()
            }, 30000)
        }
    }
}
