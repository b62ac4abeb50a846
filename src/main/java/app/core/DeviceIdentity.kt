package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import com.galrator.tv.yst.support.ChannelHelper
import java.util.UUID

/**
 * Identity values the app sends with its requests and reports.
 */
object DeviceIdentity {
    @JvmField
    val instance: DeviceIdentity = this

    /**
     * The installed version name, "" when the package can't be read.
     */
    @JvmStatic
    fun getAppVersion(context: Context?): String {
        context ?: return ""
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * The network operator (MCC+MNC, e.g. "46000"), "" on devices without telephony.
     */
    @JvmStatic
    fun getOid(context: Context?): String {
        val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        return tm.networkOperator ?: ""
    }

    @JvmStatic
    fun getChannel(context: Context): String = ChannelHelper.getChannel(context)

    @JvmStatic
    fun generateUuid(): String = UUID.randomUUID().toString()
}
