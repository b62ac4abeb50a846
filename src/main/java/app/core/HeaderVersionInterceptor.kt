/*
 * OkHttp interceptor that forwards the MATERIAL-V response header to the IHeaderVersion handler
 * registered as "default". It does this only when the AB switch is on and the request is not the
 * material load endpoint. Every path returns the response it received.
 */
package app.core

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.vallevan.lib.tribe.IHeaderVersion
import okhttp3.Interceptor
import okhttp3.Response
import tv.danmaku.android.log.BLog

class HeaderVersionInterceptor : Interceptor {
    private val TAG = "HeaderVersionInterceptor"
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request proceeds before the switch is checked, so the switch never affects the
        // network call itself.
        val response = chain.proceed(chain.request())

        val abConfig = ConfigManager.ab()
        val enabled = abConfig.get("yst_header_version_change_enable")
        // Any value other than Boolean true, including null, counts as off.
        if (enabled != true) {
            BLog.d(TAG, "intercept close")
            return response;
        }

        // Responses from the material load path are never forwarded.
        if(chain.request().url().encodedPath() != "/x/tv/material/load"){
            try {
                val versionStr = response.header("MATERIAL-V")
                if (!versionStr.isNullOrEmpty()) {

                    BLog.i(TAG, "intercept versionStr is not empty,value: $versionStr ")
                    val headerVersion = BLRouter.get(IHeaderVersion::class.java, "default")
                    headerVersion?.onHeaderVersion(versionStr)
                }
            }catch (e: Throwable) {
                BLog.e(TAG, "${chain.request().url()}:intercept: ${e.message?:""}");
            }
        }

        return response
    }
}
