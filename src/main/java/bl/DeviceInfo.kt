package bl

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * The device's model and screen size, and the kind of network it is on.
 */
class DeviceInfo private constructor(context: Context) {
    val model: String = Build.MODEL ?: ""
    val screenWidth: Int
    val screenHeight: Int

    init {
        val metrics = context.resources.displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    companion object {
        @Volatile
        private var instance: DeviceInfo? = null

        @JvmStatic
        fun getInstance(context: Context): DeviceInfo =
            instance ?: synchronized(this) { instance ?: DeviceInfo(context.applicationContext ?: context).also { instance = it } }

        /** "wifi", "ethernet", "mobile", or "none" when there is no active network. */
        @JvmStatic
        fun getNetwork(context: Context?): String {
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "none"
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
                else -> "none"
            }
        }
    }
}
