/*
 * Receives tracked network events and decides, per host and path, what gets reported.
 */
package app.core

import com.bilibili.lib.rpc.track.model.NetworkEvent

interface NetworkTrackListener {
  fun onNetworkEvent(event: NetworkEvent)

  fun shouldReport(host: String, path: String): Boolean
}
