/*
 * Maps the active network to an integer state code and lets a caller observe changes.
 * NetworkChangeObserver registers with ConnectivityMonitor when it is constructed, recomputes
 * currentState() on each change and passes the result to listener. stop() unregisters it and
 * clears listener. getNetworkType checks wifi, then mobile, then ethernet, so this mapping only
 * yields codes 0, 1 and 2.
 */
package app.core

import android.net.NetworkInfo
import com.bilibili.base.BiliContext
import com.bilibili.base.connectivity.Connectivity.getActiveNetworkInfo
import com.bilibili.base.connectivity.Connectivity.isEthernet
import com.bilibili.base.connectivity.Connectivity.isMobile
import com.bilibili.base.connectivity.Connectivity.isWifi
import com.bilibili.base.connectivity.ConnectivityMonitor

object NetworkTypes2 {
    /**
     * Codes are not in declaration order, so use value and not ordinal. For example,
     * STATE_MOBILE_FREE_CARD has ordinal 5 but value 22.
     */
    enum class NetworkState(var value: Int) {
        STATE_NOT_CONNECTED(0),
        STATE_WIFI(1),
        STATE_CHARGING(2),
        // 联通
        STATE_UNICOM_FREE_CARD(11),//联通免流卡
        STATE_UNICOM_FREE_PACKAGE(12),//联通免流包
        // 移动
        STATE_MOBILE_FREE_CARD(22),//移动免流卡
        STATE_MOBILE_FREE_PACKAGE(21),//移动免流包
        // 电信
        STATE_TELECOM_FREE_CARD(31),//电信免流卡
        STATE_TELECOM_FREE_PACKAGE(32);//电信免流包
    }

    class NetworkChangeObserver {
        /**
         * listener is read when a change arrives, so changes before a listener is set are dropped.
         * Keeping this one object is what lets stop() unregister it.
         */
        private val networkListener = ConnectivityMonitor.OnNetworkChangedListener {
            listener?.invoke(currentState());
        }

        var listener: ((Int) -> Unit)? = null;

        init {
            ConnectivityMonitor.getInstance().register(networkListener)
        }

        fun currentState(): Int {
            val activeNetwork = getActiveNetworkInfo(BiliContext.application());
            if (activeNetwork != null) {
                return activeNetwork.getNetworkType();
            }
            return NetworkState.STATE_NOT_CONNECTED.value;
        }

        fun stop() {
            ConnectivityMonitor.getInstance().unregister(networkListener)
            listener = null;
        }
    }

    /**
     * Ethernet reports the wifi code 1; any other type gives 0.
     */
    fun NetworkInfo.getNetworkType(): Int {
        if (isWifi(this)) {
            return NetworkState.STATE_WIFI.value;
        } else if (isCharging(this)) {
            return NetworkState.STATE_CHARGING.value;
        } else if (isEthernet(this)) {
            return NetworkState.STATE_WIFI.value;
        }
        return NetworkState.STATE_NOT_CONNECTED.value;
    }

    // Billed (charging) traffic is the mobile data network, as beside the free-flow card/package states.
    private fun isCharging(info: NetworkInfo): Boolean = isMobile(info)
}
