/*
 * Gives an UploadCallback whose methods all do nothing, so a caller can subclass it and override
 * only the events it needs, or pass it where a listener is required but no reaction is wanted.
 */
package com.common.bili.upload.callback;

import com.common.bili.upload.UploadTaskInfo;

public class DefaultUploadCallback implements UploadCallback {
    @Override
    public void onStart(UploadTaskInfo task) {
    }

    @Override
    public void onProgress(UploadTaskInfo task, float progress) {
    }

    @Override
    public void onResume(UploadTaskInfo task) {
    }

    @Override
    public void onPause(UploadTaskInfo task) {
    }

    @Override
    public void onCancel(UploadTaskInfo task) {
    }

    @Override
    public void onSuccess(UploadTaskInfo task, String uploadResult) {
    }

    @Override
    public void onSpeed(UploadTaskInfo task, long bytesWritten, long totalSize) {
    }

    @Override
    public void onFail(UploadTaskInfo task, final int errorCode) {
    }
}
