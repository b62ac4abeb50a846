/*
 * Carries one click on a rendered view, with its tag, target uri, extra uri parameters and report
 * data, to the registered view event processors.
 */
package com.bilibili.app.comm.dynamicview

import android.net.Uri
import android.view.View

class ClickEvent(
    val view: View,
    val clickTag: String?,
    nodeData: Map<String, Any?>,
    val uri: Uri?,
    val extraUriParams: Map<String, String>,
    val clickReportId: String?,
    val clickReportData: Map<String, String>?
) {

    val nodeData : Map<String, Any> = nodeData as Map<String, Any>
}
