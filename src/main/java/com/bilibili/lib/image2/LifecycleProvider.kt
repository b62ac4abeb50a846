/*
 * Holds the fallback lifecycle for requests without a LifecycleOwner: one MockLifecycle made on
 * first use, then moved to CREATED by a task posted through SizeUtils.
 */
package com.bilibili.lib.image2

import androidx.lifecycle.Lifecycle
import app.core.SizeUtils
import com.bilibili.lib.image2.bean.MockLifecycle

internal class LifecycleProvider {
    companion object {
        val lazyLifecycle = lazy {
            MockLifecycle().also { lifecycle ->
                SizeUtils.post {
                    lifecycle.markState(Lifecycle.State.CREATED)
                }
            }
        }
    }
}
