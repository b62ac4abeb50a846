/*
 * Gives native code a method to call when the tf state changes; its body is empty.
 */
package com.bilibili.lib.tf.internal;

import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;

@JNINamespace
public class InternalTfChangeCallback {
    @CalledByNative
    private void OnTfChange() {
    }
}
