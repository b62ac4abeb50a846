package app.core;

import com.common.bili.upload.UploadTaskInfo;
import com.common.bili.upload.callback.UploadCallback;

import java.util.List;

/**
 * Sends each upload callback to every callback of the (live) list, in order; null entries are
 * skipped, and the list is copied before each round, so a callback may remove itself.
 */
public class CompositeUploadCallback implements UploadCallback {
    private final List<UploadCallback> callbacks;

    public CompositeUploadCallback(List<UploadCallback> callbacks) {
        this.callbacks = callbacks;
    }

    private Object[] snapshot() {
        return callbacks == null ? new Object[0] : callbacks.toArray();
    }

    @Override
    public void onStart(UploadTaskInfo task) {
        for (Object c : snapshot()) if (c != null) ((UploadCallback) c).onStart(task);
    }

    @Override
    public void onProgress(UploadTaskInfo task, float progress) {
        for (Object c : snapshot()) if (c != null) ((UploadCallback) c).onProgress(task, progress);
    }

    @Override
    public void onResume(UploadTaskInfo task) {
        for (Object c : snapshot()) if (c != null) ((UploadCallback) c).onResume(task);
    }

    @Override
    public void onPause(UploadTaskInfo task) {
        for (Object c : snapshot()) if (c != null) ((UploadCallback) c).onPause(task);
    }

    @Override
    public void onCancel(UploadTaskInfo task) {
        for (Object c : snapshot()) if (c != null) ((UploadCallback) c).onCancel(task);
    }

    @Override
    public void onSuccess(UploadTaskInfo task, String uploadResult) {
        for (Object c : snapshot()) if (c != null) ((UploadCallback) c).onSuccess(task, uploadResult);
    }

    @Override
    public void onSpeed(UploadTaskInfo task, long bytesWritten, long totalSize) {
        for (Object c : snapshot()) if (c != null) ((UploadCallback) c).onSpeed(task, bytesWritten, totalSize);
    }

    @Override
    public void onFail(UploadTaskInfo task, int errorCode) {
        for (Object c : snapshot()) if (c != null) ((UploadCallback) c).onFail(task, errorCode);
    }
}
