package app.core

import android.Manifest
import android.content.pm.PackageManager
import com.bilibili.base.BiliContext

/**
 * Whether this app may use the network: the INTERNET permission, which some systems let the user
 * take away.
 */
object NetworkPermission {
    @JvmStatic
    fun isGranted(): Boolean {
        val context = BiliContext.application() ?: return false
        return context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
    }
}
