/*
 * Builds the DynamicContext.Builder shared by dynamic-view pages and sends error and page-entry
 * reports. Every builder gets the same click and exposure handler instances, three JS bridge
 * delegates named "common", "account" and "setting", and an error callback that forwards each
 * ErrorReport to DynamicErrorReporter. errorReport also sets YstDynamicManager's build-error flag
 * before it reports.
 */
package com.galrator.tv.ystdynamicview

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.core.AccountJsBridge
import app.core.CommonDynamicJsBridge
import app.core.DynamicErrorReporter
import app.core.ErrorReport
import app.core.SpeedJsBridge
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.DynamicModel
import com.vallevan.lib.dynamic.IDynamicViewHandler
import java.lang.ref.WeakReference

object DynamicViewHelper {

    /**
     * One instance of each handler serves every context built here, since neither handler class
     * holds any fields.
     */
    private val clickEventHandler = ClickEventHandler()
    private val exposureEventHandler = ExposureEventHandler()

    /**
     * The builder is returned unbuilt, so callers can add settings before build();
     * dynamicViewHandler reaches only the common bridge and may be null.
     */
    internal fun createCommonDynamicContextBuilder(
        context: Context,
        lifecycle: Lifecycle,
        dynamicModel: DynamicModel,
        dynamicViewHandler: WeakReference<IDynamicViewHandler>? = null,
    ): DynamicContext.Builder =
        DynamicContext.Builder(context, lifecycle, dynamicModel)
            .onClickEvent(clickEventHandler)
            .onExposureEvent(exposureEventHandler)
            .addJsBridgeDelegate("common", CommonDynamicJsBridge(context, dynamicViewHandler))
            .addJsBridgeDelegate("account", AccountJsBridge(context))
            .addJsBridgeDelegate("setting", SpeedJsBridge(context))
            .onError { reportError(it) }

    /**
     * 上报动态化构建过程中的错误
     */
    private fun reportError(report: ErrorReport) {
        // The domain, description and exception go to the error report as they are.
        DynamicErrorReporter.reportErrorWithExtra(
            domain = report.domain,
            description = report.description,
            throwable = report.exception,
            extra = report.extra
        )
    }

    /**
     * The flag is set before the report is sent. The errorDomain is always "NoSuchMethodError"
     * whatever e is, and e may be null.
     */
    fun errorReport(pageName: String, e: Throwable? = null) {
        YstDynamicManager.setBuildErrorFlag()
        DynamicErrorReporter.reportWithStackTrace(
            extra = mapOf(
                "errorDomain" to "NoSuchMethodError",
                "resourceName" to pageName,
            ),
            throwable = e,
        )
    }

    /**
     * isNode picks "EnterSuccess" or "EnterFail", and a null flag counts as false, so
     * ratioReport("home", true) sends soPrepared "0" and templateLoaded "0".
     */
    fun ratioReport(pageName: String, isNode: Boolean, inSo: Boolean? = null, inPlace: Boolean? = null) {
        DynamicErrorReporter.reportWithStackTrace(
            mapOf(
                "errorDomain" to if (isNode) "EnterSuccess" else "EnterFail",
                "resourceName" to pageName,
                "soPrepared" to if (inSo == true) "1" else "0",
                "templateLoaded" to if (inPlace == true) "1" else "0",
            )
        )
    }
}
