/*
 * Controller side of discovery and control. It searches for devices, keeps a device snapshot,
 * reports changes to registered DeviceListener objects, and opens client sessions to a chosen
 * device. Its lifecycle runs through start, stop, restart and destroy, and the host reports
 * network and visibility changes to it.
 */
package com.bilibili.lib.nirvana.api

import app.core.ClientSession

interface NvaMediaController {

    interface DeviceListener {
        companion object {
            /**
             * These are the keys of the event map passed to onDeviceEvent, and the numbered
             * constants name discovery stages, from receiving SSDP through parsing SCPD.
             */
            const val DEVICE_EVENT_KEY_TYPE = "type"
            const val DEVICE_EVENT_KEY_EVENT = "event"
            const val DEVICE_EVENT_KEY_UUID = "uuid"
            const val DEVICE_EVENT_RECEIVE_SSDP = 1
            const val DEVICE_EVENT_RECEIVE_DESC = 2
            const val DEVICE_EVENT_PARSE_DESC = 3
            const val DEVICE_EVENT_DISCOVER_MR = 4
            const val DEVICE_EVENT_PARSE_SCPD = 5
        }

        fun onDeviceEvent(uuid: String, event: Map<String, Any>)
        fun onDeviceAdded(device: Device)
        fun onDeviceUpdate(device: Device)
        fun onDeviceRemoved(device: Device)
    }

    val deviceSnapshot: List<Device>

    fun start()
    fun stop()

    fun restart()
    fun destroy()

    fun onNetworkChanged(available: Boolean)
    fun onVisibilityChanged(visible: Boolean)

    var uuid: String
    fun search()
    fun search(frequency: Double, repeatCount: Int)
    fun stopSearch()

    fun removeAllDevices()

    fun registerDeviceListener(listener: DeviceListener)
    fun unregisterDeviceListener(listener: DeviceListener)

    fun setNvaClientListener(listener: NvaClientListener)

    /**
     * Opens a client session to linkAddress, identified by sessionName and sessionId, for the
     * device with the given uuid.
     */
    fun newClientSession(
        linkAddress: String,
        sessionName: String,
        sessionId: String,
        uuid: String
    ): ClientSession

    fun getCallbackUrl(peerHost: String): String
}
