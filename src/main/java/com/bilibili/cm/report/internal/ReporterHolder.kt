package com.bilibili.cm.report.internal

import com.bilibili.cm.core.utils.CmLoggerHolder

/** Where the ad uploaders report a failed request (HTTP status, or a negative local code). */
class ReporterHolder private constructor() {

    fun reportFailure(url: String, code: Int) {
        CmLoggerHolder.logger.warn("上报失败: url=$url, code=$code")
    }

    companion object {
        private val instance = ReporterHolder()

        @JvmStatic
        fun getInstance(): ReporterHolder = instance
    }
}
