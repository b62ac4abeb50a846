package app.core;

import com.common.bili.upload.UploadTask;

/**
 * Hears how the network changed for an upload (UploadTask.addUploadNetworkListener): it went away
 * (the upload pauses), Wi-Fi (it resumes), free mobile data (it goes on) or paid mobile data (it
 * pauses).
 */
public interface UploadListener2 {
    void onNetworkDisconnected(UploadTask task);

    void onWifiNetwork(UploadTask task);

    void onFreeDataNetwork(UploadTask task);

    void onMobileNetwork(UploadTask task);
}
