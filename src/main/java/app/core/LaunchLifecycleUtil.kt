/*
 * Gives Java callers static access to the possibly null ILaunchLifecycle instance.
 */
package app.core

import com.galrator.tv.yst.support.tracer.ILaunchLifecycle

object LaunchLifecycleUtil {
    @JvmStatic
    fun getLaunchLifecycle(): ILaunchLifecycle? = ILaunchLifecycle.getInstance()
}
