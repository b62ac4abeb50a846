/*
 * Watches for connectivity changes and tells registered listeners when the active network's type,
 * IPv4 address or its metered, internet or validated flags change. startMonitoring first stores a
 * reading from NetworkTypeUtils.getNetworkDetailInfo as lastNetworkInfo and currentType. It then
 * registers a NetworkCallback on API 21+ or a CONNECTIVITY_ACTION broadcast receiver below that.
 * Both routes end in handleNetworkChange, which takes a fresh reading, compares it with the stored
 * pair, may call notifyListeners, and then stores the new reading. stopMonitoring unregisters
 * whichever hook was set and empties the listener list. getCurrentNetworkSnapshot ignores the
 * monitoring state and reads fresh values on each call.
 */
package com.galrator.tv.yst.player.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import tv.danmaku.android.log.BLog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 网络状态变化监听器
 */
class NetworkSwitchMonitor(private val context: Context) {
    // 回调接口
    interface NetworkSwitchListener {
        /**
         * oldType is the type stored before this event. It can equal newType when only the address
         * or one of the flags checked in hasSignificantChange differs.
         */
        fun onNetworkSwitched(oldType: NetworkType,
            newType: NetworkType,
            info: NetworkTypeUtils.NetworkInfo)
    }

    // 监听器列表
    private val listeners: MutableList<NetworkSwitchListener> = CopyOnWriteArrayList()

    /**
     * The lookup runs on first use. The as? cast yields null if the service is unavailable, and
     * every caller then skips its work through ?.
     */
    private val connectivityManagerLazy = lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    private val connectivityManager: ConnectivityManager?
        get() = connectivityManagerLazy.value
    /**
     * Holds the type from the start reading or from the last event. handleNetworkChange compares
     * against it and overwrites it after every event, whether or not listeners were notified.
     */
    private var currentType: NetworkType = NetworkType.None

    // 上次的网络信息
    private var lastNetworkInfo: NetworkTypeUtils.NetworkInfo? = null

    // 回调对象
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Set only on devices below API 21. Elsewhere it stays null, so stopMonitoring unregisters a
     * receiver only when one was registered.
     */
    private var broadcastReceiver: BroadcastReceiver? = null

    /**
     * Prevents a second registration in startMonitoring and a second unregistration in
     * stopMonitoring. It also decides whether notifyListeners delivers anything.
     */
    private var monitoring = false

    /**
     * 网络快照数据类
     */
    data class NetworkSnapshot(
        val networkInfo: NetworkTypeUtils.NetworkInfo,
        val timestamp: Long,
        val isRoaming: Boolean,
        val signalStrength: Int
    )

    /**
     * 添加监听器
     */
    fun addListener(listener: NetworkSwitchListener) {
        /**
         * A listener already in the list (by equals) is not added again, so it is called once per
         * change.
         */
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * 移除监听器
     */
    fun removeListener(listener: NetworkSwitchListener) {
        listeners.remove(listener)
    }

    /**
     * 获取当前网络快照
     */
    fun getCurrentNetworkSnapshot(): NetworkSnapshot {
        val networkInfo = NetworkTypeUtils.getNetworkDetailInfo(context)
        val timestamp = System.currentTimeMillis()
        // On API 23+ this is true whenever the active network lacks NOT_ROAMING or its
        // capabilities cannot be read, including when there is no active network.
        val isRoaming = isRoaming()
        // 信号强度目前未实现
        val signalStrength = getSignalStrength()

        // signalStrength is always -1, the constant returned by getSignalStrength.
        return NetworkSnapshot(
            networkInfo,
            timestamp,
            isRoaming,
            signalStrength
        )
    }

    /**
     * 开始监听
     */
    fun startMonitoring() {
        // A repeated call while monitoring returns here, so the hooks are not registered twice.
        if (monitoring) return

        // 初始化当前网络信息
        val initialInfo = NetworkTypeUtils.getNetworkDetailInfo(context)
        // Storing the start reading means the first event is compared against the state at start
        // rather than against None.
        lastNetworkInfo = initialInfo
        currentType = initialInfo.type

        // 注册网络变化监听
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                registerNetworkCallback()
            }
            else -> {
                // 对于Android 5.0以下版本，使用广播接收器
                registerBroadcastReceiver()
            }
        }

        // The flag is set after registration. Events the new hook delivers before this line still
        // update the stored reading, but notifyListeners drops them.
        monitoring = true
    }

    /**
     * 停止监听
     */
    fun stopMonitoring() {
        if (!monitoring) return

        when {
            // Only the callback is removed on API 21+. The receiver step below does nothing there
            // because broadcastReceiver was never set.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                networkCallback?.let {
                    connectivityManager?.unregisterNetworkCallback(it)
                }
            }
        }

        broadcastReceiver?.let { context.unregisterReceiver(it) }
        broadcastReceiver = null

        networkCallback = null
        monitoring = false
        // Listeners are dropped here, so callers must add them again before a later
        // startMonitoring.
        listeners.clear()
    }

    /**
     * 检查是否在漫游状态（简化实现）
     */
    private fun isRoaming(): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                val network = connectivityManager?.activeNetwork
                val capabilities = connectivityManager?.getNetworkCapabilities(network)
                // Null capabilities give null != true, which is true. So a missing manager or no
                // active network reads as roaming.
                capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING) != true
            }
            else -> {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                // Below API 23 only the telephony roaming flag is used. A missing TelephonyManager
                // gives false.
                telephonyManager?.isNetworkRoaming ?: false
            }
        }
    }

    /**
     * 获取信号强度（未实现）
     */
    private fun getSignalStrength(): Int {
        return -1 // 默认值，表示未实现
    }

    /**
     * 注册广播接收器（Android 5.0以下）
     */
    private fun registerBroadcastReceiver() {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                    handleNetworkChange("BROADCAST_RECEIVER")
                }
            }
        }

        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // The receiver is registered on the monitor's own context, and it stays registered until
        // stopMonitoring unregisters it.
        context.registerReceiver(receiver, filter)
        broadcastReceiver = receiver
    }

    /**
     * 注册网络回调（Android 5.0及以上）
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun registerNetworkCallback() {
        // Only onLinkPropertiesChanged reaches handleNetworkChange. A change that leaves link
        // properties untouched produces no event.
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // 网络可用时不处理
            }

            override fun onLost(network: Network) {
                // 网络丢失
            }

            override fun onCapabilitiesChanged(network: Network,
                networkCapabilities: NetworkCapabilities) {
                // 网络能力变化（如WiFi切换、信号变化等）
            }

            override fun onLinkPropertiesChanged(network: Network,
                linkProperties: LinkProperties) {
                // 网络属性变化（如IP地址变化、DNS变化等）
                handleNetworkChange("LINK_PROPERTIES_CHANGED")
            }
        }

        // Kept so that stopMonitoring can pass the same instance to unregisterNetworkCallback.
        this.networkCallback = networkCallback

        // 请求网络变化回调
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .build()

        // A network matches this request if it has INTERNET and any one of the four listed
        // transports. With no ConnectivityManager nothing is registered, yet monitoring still
        // becomes true.
        connectivityManager?.registerNetworkCallback(request, networkCallback)
    }

    /**
     * 处理网络变化
     */
    private fun handleNetworkChange(reason: String) {
        BLog.i("onNetworkSwitched", "onNetworkSwitched:$reason")
        val newNetworkInfo = NetworkTypeUtils.getNetworkDetailInfo(context)
        // 在初始化时，lastNetworkInfo可能为空
        val oldNetworkInfo = lastNetworkInfo
        val newType = newNetworkInfo.type
        // 逻辑2：上次或这次网络有IP地址，且IP地址不等时，检查是否执行回调
        if (oldNetworkInfo?.wifiIp != null || newNetworkInfo.wifiIp != null) {
            if (newNetworkInfo.isConnected) {
                val newIp = newNetworkInfo.wifiIp
                val oldIp = oldNetworkInfo?.wifiIp
                if (newIp != oldIp) {
                    if (currentType != newType) {
                        notifyListeners(currentType, newType, newNetworkInfo)
                    } else {
                        // 网络类型相同，但可能有其他重要变化
                        val oldInfo = lastNetworkInfo
                        // The type is the same but the address changed. Listeners are notified
                        // only if the metered, internet or validated flag also changed.
                        if (oldInfo != null && currentType == newType &&
                            hasSignificantChange(oldInfo, newNetworkInfo)
                        ) {
                            notifyListeners(currentType, newType, newNetworkInfo)
                        }
                    }
                }
            }
        } else {
            // Neither reading has an address. Once connected, a type change or a flag change
            // within the same type is reported.
            if (newNetworkInfo.isConnected) {
                // 逻辑1：网络状态改变，执行回调
                if (currentType != newType) {
                    notifyListeners(currentType, newType, newNetworkInfo)
                } else {
                    // 网络类型相同，但可能有其他重要变化
                    val oldInfo = lastNetworkInfo
                    if (oldInfo != null && currentType == newType &&
                        hasSignificantChange(oldInfo, newNetworkInfo)
                    ) {
                        notifyListeners(currentType, newType, newNetworkInfo)
                    }
                }
            }
        }
        // The reading is stored after every event, so the next comparison is against the latest
        // reading, not the last reported one.
        lastNetworkInfo = newNetworkInfo
        currentType = newType
    }

    /**
     * 检查网络是否有重要变化
     */
    private fun hasSignificantChange(oldInfo: NetworkTypeUtils.NetworkInfo,
        newInfo: NetworkTypeUtils.NetworkInfo): Boolean {
        // Only these three flags count here. isConnected and wifiIp are handled in
        // handleNetworkChange.
        return oldInfo.isMetered != newInfo.isMetered ||
                oldInfo.hasInternet != newInfo.hasInternet ||
                oldInfo.hasValidated != newInfo.hasValidated
    }

    /**
     * 通知所有监听器
     */
    private fun notifyListeners(oldType: NetworkType,
        newType: NetworkType,
        info: NetworkTypeUtils.NetworkInfo) {
        // Nothing is delivered after stopMonitoring or before startMonitoring has finished.
        if (!monitoring) return
        BLog.d("onNetworkSwitched", "onNetworkSwitched listeners:" + listeners.size)
        // Iteration runs over a snapshot of the list, so listeners may be added or removed
        // meanwhile, from any thread.
        for (listener in listeners) {
            listener.onNetworkSwitched(oldType, newType, info)
        }
    }
}
