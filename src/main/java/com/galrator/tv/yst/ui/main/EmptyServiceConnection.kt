/*
 * Service connection whose callbacks do nothing, so the binder passed on connect is discarded.
 */
package com.galrator.tv.yst.ui.main

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class EmptyServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {

    }

    override fun onServiceDisconnected(name: ComponentName?) {

    }

}
