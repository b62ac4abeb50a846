/*
 * An image view that shows the device's current network state with a drawable chosen from
 * ConnectivityMonitor's status code. In Wi-Fi state the drawable's image level follows the signal
 * strength, read once on refresh and then updated from RSSI-change broadcasts. The connectivity
 * listener and the broadcast receiver are registered on attach and removed on detach. The status
 * stored by each refresh decides whether RSSI updates are applied.
 */
package com.galrator.tv.yst.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.galrator.tv.yst.R
import java.util.Locale
import tv.danmaku.android.log.BLog

class NetworkBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Recomputes icon and visibility on every network change reported by the monitor.
     */
    private val mListener = ConnectivityMonitor.OnNetworkChangedListener { refreshNetWorkStatus() }
    /**
     * Last status code read from ConnectivityMonitor; RSSI updates are ignored unless it is 1.
     */
    private var mCurrentNetWorkStatus = 0
    private val mWifiChanged = object : WifiRSSIChanged() {
        override fun onSignalChanged(rssi: Int) {
            notifyWifiRSSISignalChanged(rssi)
        }
    }

    init {
        // Runs at construction so the icon is correct before the first attach registers any
        // listener.
        refreshNetWorkStatus()
    }

    private fun notifyWifiRSSISignalChanged() {
        // "wifi" is the value of Context.WIFI_SERVICE. A null connection info falls back to -100
        // dBm, which calculateSignalLevel maps to level 0.
        val wifiManager = context.applicationContext.getSystemService("wifi") as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        notifyWifiRSSISignalChanged(wifiInfo?.rssi ?: -100)
    }

    private fun notifyWifiRSSISignalChanged(rssi: Int) {
        // 1: wifi
        if (mCurrentNetWorkStatus == 1) {
            // Maps the RSSI to levels 0..3 for the level-list drawable; for example -100 dBm gives
            // level 0.
            val level = WifiManager.calculateSignalLevel(rssi, 4)
            setImageLevel(level)
            val msg = String.format(Locale.US, "new rssi signal:%ddBm, level:%d", rssi, level)
            BLog.d(TAG, msg)
        }
    }

    private fun refreshNetWorkStatus() {
        // Made visible first so the icon branches don't each need to; status 2 and unknown codes
        // hide it again.
        visibility = View.VISIBLE
        mCurrentNetWorkStatus = ConnectivityMonitor.getInstance().getNetwork()
        when (mCurrentNetWorkStatus) {
            2 -> {
                visibility = View.GONE
            }
            1 -> {
                setImageResource(R.drawable.level_main_network)
                notifyWifiRSSISignalChanged()
            }
            3 -> {
                setImageResource(R.drawable.ic_network_none)
            }
            5 -> {
                setImageResource(R.drawable.ic_network_eth)
            }
            else -> {
                visibility = View.GONE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Drops any earlier registration before registering, so attaching again does not depend on
        // the monitor ignoring duplicates.
        ConnectivityMonitor.getInstance().unregister(mListener)
        ConnectivityMonitor.getInstance().register(mListener)
        WifiRSSIChanged.register(context, mWifiChanged)
    }

    override fun onDetachedFromWindow() {
        ConnectivityMonitor.getInstance().unregister(mListener)
        // Uses the same context as register, which unregisterReceiver requires.
        WifiRSSIChanged.unregister(context, mWifiChanged)
        super.onDetachedFromWindow()
    }

    /**
     * Receiver that forwards each RSSI broadcast to onSignalChanged. Broadcasts without extras are
     * ignored, and a missing EXTRA_NEW_RSSI reads as 0.
     */
    private abstract class WifiRSSIChanged() : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            intent.extras?.run {
                val newRssi = getInt(WifiManager.EXTRA_NEW_RSSI)
                onSignalChanged(newRssi)
            }
        }

        companion object {
            fun register(context: Context, listener: WifiRSSIChanged) {
                context.registerReceiver(listener, IntentFilter(WifiManager.RSSI_CHANGED_ACTION))
            }

            fun unregister(context: Context, listener: WifiRSSIChanged) {
                context.unregisterReceiver(listener)
            }
        }

        internal abstract fun onSignalChanged(rssi: Int)
    }

    companion object {
        private const val TAG = "NetworkBadgeView"
    }
}
