/*
 * Implements ServiceConnection with empty connect and disconnect callbacks, so any binder handed
 * to it is ignored.
 */
package com.vallevan.projection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class EmptyServiceConnection : ServiceConnection {
    override fun onServiceConnected(
        name: ComponentName?,
        service: IBinder?
    ) {
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
