/*
 * Implements ServiceConnection with empty callbacks, so connection and disconnection events are
 * received and ignored.
 */
package com.vallevan.projection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

/**
 * The internal constructor allows instances only within this module.
 */
class StubServiceConnection internal constructor() : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
