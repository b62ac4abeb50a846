/*
 * A lifecycle registry whose owner is the MockOwner singleton, visible only inside this module.
 */
package com.bilibili.lib.image2.bean

import androidx.lifecycle.LifecycleRegistry

internal class MockLifecycle : LifecycleRegistry(MockOwner)
