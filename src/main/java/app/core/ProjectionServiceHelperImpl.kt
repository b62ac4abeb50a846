/*
 * Binds an activity to a projection service and unbinds it later, picking the multi-process
 * service class or the local one from AppConfigManager. The connection lives in the companion
 * object, so every instance shares it: a bind while one exists does nothing, and unbinding clears
 * it so the next bind creates a fresh listener. The listener holds the activity only weakly and
 * shows a long toast naming the connection state on connect and disconnect.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bilibili.lib.nirvana.dmr.ProjectionService
import com.galrator.tv.yst.projection.IProjectionServiceHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.vallevan.projection.dlna.DlnaServiceConnection
import com.vallevan.projection.nvalink.ConnectionState
import com.vallevan.projection.service.LocalProjectionService
import java.lang.ref.WeakReference

class ProjectionServiceHelperImpl : IProjectionServiceHelper {

    override fun bindProjectionService(actWrf: WeakReference<Activity>) {
        if (connection == null) {
            connection = ProjectionConnectionListener(actWrf)
            val clz = if (AppConfigManager.enableMultiProcess()) {
                ProjectionService::class.java
            } else {
                LocalProjectionService::class.java
            }
            actWrf.get()?.let { activity ->
                val intent = Intent(activity, clz)
                // BIND_AUTO_CREATE starts the service if it is not running, and BIND_IMPORTANT
                // asks for the service to be treated as important to this client.
                activity.bindService(intent, connection!!,
                    Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)
            }
        }
    }

    override fun unbindProjectionService(actWrf: WeakReference<Activity>) {
        if (connection != null) {
            try {
                // If the activity has been collected, unbindService is skipped while the
                // listener's unbind and the reset still run; if unbindService throws, the reset is
                // skipped and connection stays set.
                actWrf.get()?.unbindService(connection!!)
                connection?.unbind()
                connection = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class ProjectionConnectionListener(private val activityRef: WeakReference<Activity>) :
        DlnaServiceConnection() {

        override fun onConnected(connectionState: ConnectionState) {
            // Nothing is shown once the activity has been collected, so late callbacks are dropped
            // without error.
            activityRef.get()?.apply {
                TvToastHelper.showToastLong(this,
                    getString(R.string.s_connect, connectionState.name))
            }
        }

        override fun onDisconnected(connectionState: ConnectionState) {
            activityRef.get()?.apply {
                TvToastHelper.showToastLong(this,
                    getString(R.string.s_disconnect, connectionState.name))
            }
        }
    }

    companion object {
        private var connection: DlnaServiceConnection? = null
    }
}
