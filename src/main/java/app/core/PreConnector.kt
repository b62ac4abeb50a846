/*
 * Opens a connection to an API host ahead of time, so that later requests through the shared
 * OkHttp client can reuse it from the connection pool. preConnect checks a config switch, then
 * builds a StreamAllocation for the release or debug URL. It calls OkHttp's private
 * findHealthyConnection through reflection to open the socket. The allocation is kept in
 * preConnection until a handler thread calls clearPreConnection 2000 ms later.
 */
package app.core

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.okretro.ServiceGenerator
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.StreamAllocation
import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig

object PreConnector {
    private var preConnection: StreamAllocation? = null

    /**
     * Copies the DNS, socket factory, proxy, protocol and connection-spec settings from the
     * client. The TLS socket factory, hostname verifier and certificate pinner are filled only for
     * https URLs and are null otherwise.
     */
    private fun createAddress(u:HttpUrl,client:OkHttpClient):Address {
        val sslSocket:SSLSocketFactory?
        val hostname:HostnameVerifier?
        val certificate: CertificatePinner?
        if (u.isHttps) {
            sslSocket = client.sslSocketFactory()
            hostname = client.hostnameVerifier()
            certificate = client.certificatePinner()
        } else {
            sslSocket = null
            hostname = null
            certificate = null
        }
        return Address(
            u.host(),
            u.port(),
            client.dns(),
            client.socketFactory(),
            sslSocket,
            hostname,
            certificate,
            client.proxyAuthenticator(),
            client.proxy(),
            client.protocols(),
            client.connectionSpecs(),
            client.proxySelector()
        )
    }

    /**
     * 触发连接器预连接域名
     */
    private fun preConnectServer(url: String): StreamAllocation? {
        try {
            val request = Request.Builder().url(url).build()
            val okClient = ServiceGenerator.getOkHttpClient()
            val call = okClient.newCall(request)
            val requestUrl = request.url()
            val streamAllocation = StreamAllocation(
                okClient.connectionPool(), createAddress(requestUrl,okClient), call, PreConnectEventListener(), null /*callStackTrace*/
            )
            // findHealthyConnection is private, so it is looked up by its six parameter types and
            // made accessible. If no method matches that signature, the lookup throws, and the
            // catch below handles it.
            val find = StreamAllocation::class.java.getDeclaredMethod(
                "findHealthyConnection",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType
            )
            find.isAccessible = true
            // Passes the client's own timeouts, ping interval and retry setting; the final true
            // requests the extensive health check.
            find.invoke(
                streamAllocation,
                okClient.connectTimeoutMillis(),
                okClient.readTimeoutMillis(),
                okClient.writeTimeoutMillis(),
                okClient.pingIntervalMillis(),
                okClient.retryOnConnectionFailure(),
                true/* doExtensiveHealthCheck */
            )
            BLog.i("preConnectServer url: $url complete")
            return streamAllocation
        } catch (e: Exception) {
            BLog.e("preConnectServer e: $e")
        }
        return null
    }

    fun preConnect() {
        // The switch defaults to true, so pre-connecting runs unless the config sets it to false.
        if (!BLConfigManager.getBoolean("pre_connect_api", true)) return
        preConnection = preConnectServer(
            if (EnvConfig.isBuildRelease()) "https://api.release-host.example" else "https://api.debug-host.example"
        )
        // After 2000 ms the allocation is released, leaving the connection idle in the pool,
        // and the reference is dropped.
        HandlerThreads.postDelayed(3, { clearPreConnection() }, 2000L)
    }

    private fun clearPreConnection() {
        preConnection?.release()
        preConnection = null
    }
}
