/*
 * Contract to start the projection screen service and to bind or unbind it through a
 * caller-supplied ServiceConnection, with an autoCreate flag for binding.
 */
package com.galrator.tv.yst.projection

import android.content.Context
import android.content.ServiceConnection

interface ProjectionScreenServiceResolver {
    fun startService(context: Context, fromForeground: Boolean)
    fun bindProjectionScreenService(context: Context, serviceConnection: ServiceConnection, autoCreate: Boolean)
    fun unbindProjectionScreenService(context: Context, serviceConnection: ServiceConnection)
}
