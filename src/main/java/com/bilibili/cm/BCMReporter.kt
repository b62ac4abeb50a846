/*
 * Builds the fee, MMA and UI ad reporters lazily, each on its first getter access. Each reporter
 * takes the task factory and data source from its own scheduler holder, plus the executor, network
 * info provider and basic provider shared through CmSdkManager. Those values are read once, at
 * first access, and kept for the life of the object.
 */
package com.bilibili.cm

import app.core.CmFeeReporter
import app.core.CmSdkManager
import app.core.FeeSchedulerHolder
import app.core.MmaAdReporter
import app.core.MmaSchedulerHolder
import app.core.UiSchedulerHolder
import com.bilibili.cm.report.vendor.fee.IFeeReporter
import com.bilibili.cm.report.vendor.mma.IMMAReporter
import com.bilibili.cm.report.vendor.ui.IUiReporter
import com.bilibili.cm.report.vendor.ui.UiReporter

object BCMReporter {

    /**
     * JvmStatic lets Java callers use BCMReporter.getFee() and the matching getters for mma and ui
     * without going through INSTANCE.
     */
    @JvmStatic
    val fee: IFeeReporter
        get() = feeLazy.value

    @JvmStatic
    val mma: IMMAReporter
        get() = mmaLazy.value

    @JvmStatic
    val ui: IUiReporter
        get() = uiLazy.value


    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls to fee still build
     * only one CmFeeReporter.
     */
    private val feeLazy = lazy<IFeeReporter> {
        CmFeeReporter(
            FeeSchedulerHolder.taskScheduler.taskFactory,
            FeeSchedulerHolder.taskScheduler.dataSource,
            CmSdkManager.defaultExecutor,
            CmSdkManager.networkInfoProvider,
            CmSdkManager.basicProvider
        )
    }

    private val mmaLazy = lazy<IMMAReporter> {
        MmaAdReporter(
            MmaSchedulerHolder.taskScheduler.taskFactory,
            MmaSchedulerHolder.taskScheduler.dataSource,
            CmSdkManager.defaultExecutor,
            CmSdkManager.networkInfoProvider,
            CmSdkManager.basicProvider
        )
    }

    private val uiLazy = lazy<com.bilibili.cm.report.vendor.ui.IUiReporter> {
        UiReporter(
            UiSchedulerHolder.taskScheduler.taskFactory,
            UiSchedulerHolder.taskScheduler.dataSource,
            CmSdkManager.defaultExecutor,
            CmSdkManager.networkInfoProvider,
            CmSdkManager.basicProvider
        )
    }
}
