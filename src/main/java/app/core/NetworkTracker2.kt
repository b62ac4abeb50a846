/*
 * Declares a hook for reporting network events and rewriting URLs from host and path.
 */
package app.core

import com.bilibili.lib.rpc.track.model.NetworkEvent

interface NetworkTracker2 {
    public abstract fun reportEvent(event: NetworkEvent);

    public abstract fun rewriteUrl(host: String, path: String): String;
}
