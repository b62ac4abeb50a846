package app.core

import com.bilibili.lib.okdownloader.internal.core.DownloadPool
import com.bilibili.lib.okdownloader.internal.trackers.StorageTracker

/**
 * What the storage and network trackers report to: tasks parked as pending (network not allowed,
 * storage full) are queued again when the network type changes or storage is mounted, and running
 * downloads are paused when the storage goes away.
 */
class TrackerState : StorageTracker.Listener, NetworkTracker.Listener {

    override fun onNetworkTypeChanged(curValue: Int, preValue: Int) {
        if (curValue != preValue) {
            DownloadPool.getInstance().resumePendingOnNetwork()
        }
    }

    override fun onMediaMounted() {
        DownloadPool.getInstance().resumePendingOnNetwork()
    }

    override fun onMediaUnmounted() {
        DownloadPool.getInstance().pauseAll()
    }
}
