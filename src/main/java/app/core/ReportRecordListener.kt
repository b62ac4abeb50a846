/*
 * Callback interface that receives a ReportRecord through its single method.
 */
package app.core

import com.bilibili.cm.report.internal.record.ReportRecord

interface ReportRecordListener {
    fun onRecord(data: ReportRecord)
}
