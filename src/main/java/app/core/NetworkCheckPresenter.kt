/*
 * Runs three separate connectivity checks for a MembershipView and hands each result back to the
 * view on the UI thread through bolts Tasks. The first reads local network state and reports it
 * after a one-second delay. The second pings the server address supplied by PingHelper. The third
 * pings an API domain chosen by build type. The checks share only the view.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build

import bolts.Task

import com.galrator.tv.yst.ui.base.mvp.BasePresenter
import com.galrator.tv.yst.ui.base.mvp.Contract

import java.lang.ref.WeakReference

import tv.danmaku.app.EnvConfig

/**
 * 网络检查的presenter，进行网络检查
 */
class NetworkCheckPresenter(override var view: MembershipView) : BasePresenter<MembershipView>, Contract.IPresenter<MembershipView> {

    companion object

    /**
     * 检查网络
     */
    fun checkNetworkConnected(wrf: WeakReference<Context>) {
        // A cleared Context reference counts as not connected, so setLoading receives false.
        val connected = wrf.get()?.let { isNetworkConnected(it) } ?: false
        // The state is read immediately; only its delivery to the view waits 1000 ms.
        Task.delay(1000).continueWith({
            view.setLoading(connected)
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * 是否连通了网络
     */
    private fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From Lollipop on, any network in CONNECTED state is enough; older versions check only
        // the Wi-Fi network's isAvailable, so a mobile-only connection yields false there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val networks = connectivityManager.allNetworks
            networks.forEach {
                val networkInfo = connectivityManager.getNetworkInfo(it)
                if (networkInfo?.state == NetworkInfo.State.CONNECTED) {
                    return true
                }
            }
        } else {
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.let {
                return it.isAvailable
            }
        }
        return false
    }

    /**
     * 进行服务可达性检测
     */
    fun startPingCheck(wrf: WeakReference<Context>) {
        view.showEmpty()
        // The ping blocks, so it runs off the main thread; onSuccess skips the view update if the
        // ping throws.
        Task.callInBackground {
            pingDefaultServer()
        }.onSuccess({
            view.setError(it.result)
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun pingDefaultServer(): Boolean {
        val serverIp = PingHelper.getInstance().getServerIp()
        return PingHelper.getInstance().ping(serverIp, 5)
    }

    /**
     * 检查接口域名是否正常
     */
    fun checkApiDomain(wrf: WeakReference<Context>) {
        // The host is chosen on each call, so release and other builds ping different domains.
        val domain = if (EnvConfig.isBuildRelease()) {
            "api.mirror.example"
        } else {
            "api.service.example"
        }
        Task.callInBackground {
            pingHost(domain)
        }.continueWith({
            // A reachable domain shows the content and an unreachable one hides it.
            if (it.result) {
                view.setContentVisible(true)
            } else {
                view.setContentVisible(false)
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun pingHost(serverIp: String): Boolean {
        return PingHelper.getInstance().ping(serverIp, 5)
    }
}
