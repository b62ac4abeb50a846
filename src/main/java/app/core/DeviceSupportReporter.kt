/*
 * Sends one custom report under the event name device_support_webview, carrying whether
 * isSupportWebView() is true plus the device brand, model, Android release and SDK level.
 */
package app.core

import android.os.Build
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.thirds.isSupportWebView
import java.util.HashMap

/**
 * 上报WebView是否可用
 */
fun reportDeviceSupport() {
    val parameters = HashMap<String, String>()
    parameters["support"] = isSupportWebView().toString()
    // The SDK level is appended bare after the last comma, with no label in front of it.
    parameters["deviceInfo"] =
        "Device Brand:" + Build.BRAND + ",Device Model:" + Build.MODEL + ",AndroidVer:" + Build.VERSION.RELEASE + "," + Build.VERSION.SDK_INT
    NeuronReportHelper.reportCustom("device_support_webview", parameters)
}
