/*
 * Forwards each network state change to UploadTask.dispatchNetworkState along with the single
 * upload task this listener holds.
 */
package app.core;

import com.bilibili.base.connectivity.ConnectivityMonitor;
import com.common.bili.upload.UploadTask;

public final class UploadChangeListener implements ConnectivityMonitor.OnNetworkChangedListener {
    public final UploadTask task;

    public UploadChangeListener(UploadTask task) {
        this.task = task;
    }

    @Override
    public final void onChanged(int networkState) {
        UploadTask.dispatchNetworkState(task, networkState);
    }
}
