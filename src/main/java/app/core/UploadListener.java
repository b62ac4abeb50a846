package app.core;

import com.common.bili.upload.UploadTaskInfo;
import com.common.bili.upload.callback.UploadCallback;

/**
 * Turns the upload steps' events (UploadStepBase.notifyListener) into the task's callbacks:
 * 1 started, 2 paused, 3 resumed, 4 canceled, 5..10 progress (a step began or finished, or chunk
 * bytes went up; 6 also reports the speed), 11 completed, 12..15 failed (file missing, no network,
 * server error, failure), 16 a retry (nothing to tell).
 */
public class UploadListener {
    private final UploadCallback callback;

    public UploadListener(UploadCallback callback) {
        this.callback = callback;
    }

    public void onUploadEvent(int action, UploadTaskInfo info) {
        switch (action) {
            case 1:
                callback.onStart(info);
                break;
            case 2:
                callback.onPause(info);
                break;
            case 3:
                callback.onResume(info);
                break;
            case 4:
                callback.onCancel(info);
                break;
            case 6:
                callback.onSpeed(info, info.getUploadedBytes(), info.getFileLength());
                callback.onProgress(info, info.getProgress());
                break;
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
                callback.onProgress(info, info.getProgress());
                break;
            case 11:
                callback.onSuccess(info, info.getUposUri());
                break;
            case 12:
                callback.onFail(info, 2);
                break;
            case 13:
                callback.onFail(info, 1);
                break;
            case 14:
                callback.onFail(info, 3);
                break;
            case 15:
                callback.onFail(info, 4);
                break;
            default:
                break;
        }
    }
}
