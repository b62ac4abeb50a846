/*
 * Holds the mutable per-task add count that TaskTracker increments and resets.
 */
package com.bilibili.lib.okdownloader.internal.trackers

internal data class GEventTrickModel(var addCount: Int = 0)
