/*
 * Keep-annotated holder of auth source report fields, all of them mutable.
 */
package com.galrator.tv.yst.report

import androidx.annotation.Keep

@Keep
class FromAuthReportData(var from: String, var resource: String?, var id: String?, var mid: String?)
