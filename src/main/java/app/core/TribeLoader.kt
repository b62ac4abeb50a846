/*
 * Abstracts how bundle paths are prepared and how a host context is attached. createLoader picks
 * one implementation by platform level: pre-Lollipop, pre-R or newer.
 */
package app.core

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.annotation.MainThread
import com.bilibili.lib.tribe.core.internal.isPreLollipop
import com.bilibili.lib.tribe.core.internal.isPreR
import com.bilibili.lib.tribe.core.internal.report.ReporterService

@MainThread
internal interface TribeLoader {
    fun prepareBundle(path: String)

    fun prepareBundles(paths: List<String>)

    fun attachContext(host: ContextWrapper, context: Context, overrideConfiguration: Configuration?)

    companion object {
        fun createLoader(appContextImpl: Context, reporterService: ReporterService): TribeLoader {
            // The first true branch wins, so the order of these checks decides the loader; only
            // the pre-R loader receives the context and reporter.
            return when {
                isPreLollipop() -> LegacyResourceLoader()
                isPreR() -> ResourcePathManager(appContextImpl, reporterService)
                else -> ResourceLoaderImpl()
            }
        }
    }
}
