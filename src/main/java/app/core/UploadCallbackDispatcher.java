package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.common.bili.upload.UploadTaskInfo;
import com.common.bili.upload.callback.UploadCallback;

/**
 * Hands an upload's callbacks to the task's callback (UploadTask sets it) on the main thread; with
 * no callback set they are dropped.
 */
public class UploadCallbackDispatcher implements UploadCallback {
    private final Handler main = new Handler(Looper.getMainLooper());
    @Nullable
    private volatile UploadCallback callback;

    public void setCallback(@Nullable UploadCallback callback) {
        this.callback = callback;
    }

    private void post(Runnable action) {
        if (callback == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            main.post(action);
        }
    }

    @Override
    public void onStart(UploadTaskInfo task) {
        post(() -> { UploadCallback c = callback; if (c != null) c.onStart(task); });
    }

    @Override
    public void onProgress(UploadTaskInfo task, float progress) {
        post(() -> { UploadCallback c = callback; if (c != null) c.onProgress(task, progress); });
    }

    @Override
    public void onResume(UploadTaskInfo task) {
        post(() -> { UploadCallback c = callback; if (c != null) c.onResume(task); });
    }

    @Override
    public void onPause(UploadTaskInfo task) {
        post(() -> { UploadCallback c = callback; if (c != null) c.onPause(task); });
    }

    @Override
    public void onCancel(UploadTaskInfo task) {
        post(() -> { UploadCallback c = callback; if (c != null) c.onCancel(task); });
    }

    @Override
    public void onSuccess(UploadTaskInfo task, String uploadResult) {
        post(() -> { UploadCallback c = callback; if (c != null) c.onSuccess(task, uploadResult); });
    }

    @Override
    public void onSpeed(UploadTaskInfo task, long bytesWritten, long totalSize) {
        post(() -> { UploadCallback c = callback; if (c != null) c.onSpeed(task, bytesWritten, totalSize); });
    }

    @Override
    public void onFail(UploadTaskInfo task, int errorCode) {
        post(() -> { UploadCallback c = callback; if (c != null) c.onFail(task, errorCode); });
    }
}
