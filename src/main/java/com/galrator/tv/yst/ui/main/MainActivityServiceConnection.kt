/*
 * A service connection with empty callbacks, so binding through it does nothing on connect or
 * disconnect.
 */
package com.galrator.tv.yst.ui.main

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class MainActivityServiceConnection internal constructor() : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {}

    override fun onServiceDisconnected(name: ComponentName?) {}
}
