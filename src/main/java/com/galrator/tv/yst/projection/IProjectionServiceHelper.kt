/*
 * Contract to bind and unbind a projection service for an activity held through a weak reference.
 */
package com.galrator.tv.yst.projection

import android.app.Activity
import java.lang.ref.WeakReference

interface IProjectionServiceHelper {
    fun bindProjectionService(ctx: WeakReference<Activity>)
    fun unbindProjectionService(ctx: WeakReference<Activity>)
}
