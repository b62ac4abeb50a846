/*
 * Receives the code and message when an upload succeeds or fails.
 */
package com.common.bili.laser.internal;

public interface LaserUposCallback {


    /**
     * 上传失败
     */
    void onFailed(int code, String msg);

    /**
     * 上传成功
     */
    void onSuccess(int code, String msg);
}
