/*
 * A singleton lifecycle owner that creates its MockLifecycle on first request and returns that
 * same instance afterwards.
 */
package com.bilibili.lib.image2.bean

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

internal object MockOwner : LifecycleOwner {

    private val lazyLifecycle = lazy {
        MockLifecycle()
    }

    private val mockLifecycle: MockLifecycle
        get() = lazyLifecycle.value

    override fun getLifecycle(): Lifecycle {
        return mockLifecycle
    }
}
