package app.core

import android.content.Context
import android.net.ConnectivityManager
import com.bilibili.lib.foundation.FoundationAlias
import java.net.Inet4Address

/**
 * Reachability checks of the network diagnosis: the default server is the active network's
 * gateway (the route stage), and a host counts as reachable when the system ping gets an answer.
 */
class PingHelper private constructor() {

    /**
     * The IPv4 gateway of the active network's default route, or null when there is none.
     */
    fun getServerIp(): String? {
        val manager = FoundationAlias.getFapp().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return null
        val network = manager.activeNetwork ?: return null
        val routes = manager.getLinkProperties(network)?.routes ?: return null
        return routes.firstOrNull { it.isDefaultRoute && it.gateway is Inet4Address }?.gateway?.hostAddress
    }

    /**
     * Sends count echo requests (one a second, at most 2 * count seconds in all); true when the
     * host answered.
     */
    fun ping(host: String?, count: Int): Boolean {
        if (host.isNullOrEmpty()) return false
        var process: Process? = null
        return try {
            process = Runtime.getRuntime()
                .exec(arrayOf("ping", "-c", count.toString(), "-w", (count * 2).toString(), host))
            process.waitFor() == 0
        } catch (e: Exception) {
            false
        } finally {
            process?.let {
                try { it.inputStream.close() } catch (ignored: Exception) {}
                try { it.errorStream.close() } catch (ignored: Exception) {}
                try { it.outputStream.close() } catch (ignored: Exception) {}
                it.destroy()
            }
        }
    }

    companion object {
        private val INSTANCE by lazy { PingHelper() }

        @JvmStatic
        fun getInstance(): PingHelper = INSTANCE
    }
}
