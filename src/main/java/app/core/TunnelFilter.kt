package app.core

import com.bilibili.lib.rpc.track.model.Tunnel

/**
 * Tunnels whose failed calls are not reported as network events: the moss stream tunnel, whose
 * failures the broadcast reporter records.
 */
object TunnelFilter {
    @JvmStatic
    fun isIgnored(tunnel: Tunnel): Boolean = tunnel == Tunnel.MOSS_STREAM_CRONET
}
