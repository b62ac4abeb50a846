/*
 * Receives activation results from native code through three methods that native code calls: a
 * response object, an error code with a message, or a business status. Each method body is empty.
 */
package com.bilibili.lib.tf.internal;

import androidx.annotation.Nullable;

import com.bilibili.lib.tf.BizStatus;
import com.bilibili.lib.tf.TfActivateResp;

import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;

@JNINamespace
public class InternalActivateCallback {
    @CalledByNative
    private void onTfActivateResp(@Nullable TfActivateResp resp) {

    }

    @CalledByNative
    private void onError(int code, @Nullable String errMsg) {

    }

    @CalledByNative
    private void onBizError(@Nullable BizStatus status) {

    }
}
