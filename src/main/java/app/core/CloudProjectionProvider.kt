/*
 * Hands callers the CloudProjectionHandler object as a CloudProjectionLauncher, callable
 * statically from Java.
 */
package app.core

import com.vallevan.lib.tribe.CloudProjectionLauncher
import com.vallevan.projection.remote.CloudProjectionHandler

object CloudProjectionProvider {

    @JvmStatic
    fun getLauncher(): CloudProjectionLauncher = CloudProjectionHandler
}
