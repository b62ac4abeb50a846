/*
 * Plain holder for one broadcast server entry; @JvmField exposes each field to Java directly,
 * without getters.
 */
package com.bilibili.comm.bbc.service

import app.core.JitteredBackoff
import kotlin.jvm.JvmField

internal class BroadcastServer(
    @JvmField val domain: String,
    @JvmField val priority: Int,
    @JvmField val weight: Int,
    @JvmField val hosts: Array<String>?,
    @JvmField val options: JitteredBackoff?
)
