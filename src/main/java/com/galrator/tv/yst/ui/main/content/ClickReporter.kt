package com.galrator.tv.yst.ui.main.content

import com.bilibili.lib.blrouter.BLRouter
import com.vallevan.lib.report.CheckConfig

/**
 * Click reporter resolved through BLRouter; falls back to a no-op instance
 * when no implementation is registered.
 */
interface ClickReporter {
    @Deprecated(
        message = "Out of favour.",
    )
    fun reportClick(
        scode: String?,
        typea: String?,
        typeb: String?,
        scmid: String,
        extra: Any? = null,
        configure: ((CheckConfig) -> Unit)? = null,
    ) { /* no-op by default */ }

    companion object {
        /**
         * When no implementation is registered under "default", the anonymous object keeps the
         * no-op body, so this never returns null.
         */
        fun get(): ClickReporter = BLRouter.get(ClickReporter::class.java, "default") ?: object : ClickReporter {}
    }
}
