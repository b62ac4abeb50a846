package bl

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * The device's active network, as the connectivity service reports it.
 */
object NetworkUtils {
    /** The active network, null when there is none or it can't be read. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return try {
            manager.activeNetworkInfo
        } catch (e: SecurityException) {
            null
        }
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isWifi(info: NetworkInfo?): Boolean = info != null && info.type == ConnectivityManager.TYPE_WIFI
}
