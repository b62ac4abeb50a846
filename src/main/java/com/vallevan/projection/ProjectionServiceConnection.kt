/*
 * A service connection whose connect and disconnect callbacks do nothing; only code in its own
 * module can create it.
 */
package com.vallevan.projection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class ProjectionServiceConnection internal constructor() : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
    override fun onServiceDisconnected(name: ComponentName?) {}
}
