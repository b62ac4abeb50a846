/*
 * Every method has a default body, so an implementer overrides only the hooks it needs; the
 * default sample rate is 0.
 */
package com.bilibili.app.comm.bh.utils

import com.bilibili.infra.base.infra.InfraConfig
import java.io.File

interface ConfigDelegate2: InfraConfig {
    fun log(msg: String) {}

    fun getSampleRate(): Int {
        return 0
    }

    fun reportTrackT(eventId: String, extra: Map<String,String>, sampler: () -> Boolean = { true }) {}

    fun updateWebViewType(type: String) {}

    fun getModuleFile(poolName: String, modName: String, fileName: String): File? {
        return null
    }
}
