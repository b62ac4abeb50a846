/*
 * Declares the listener through which an upload task reports state changes, progress and speed,
 * and ends with either a result string or an integer error code.
 */
package com.common.bili.upload.callback;

import com.common.bili.upload.UploadTaskInfo;

public interface UploadCallback {

    void onStart(UploadTaskInfo task);

    void onProgress(UploadTaskInfo task, float progress);

    void onResume(UploadTaskInfo task);

    void onPause(UploadTaskInfo task);

    void onCancel(UploadTaskInfo task);

    void onSuccess(UploadTaskInfo task, String uploadResult);

    void onSpeed(UploadTaskInfo task, long bytesWritten, long totalSize);

    void onFail(UploadTaskInfo task, int errorCode);
}
