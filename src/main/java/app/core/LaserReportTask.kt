/*
 * Builds a report file and returns its text. getFiles lists that file only after request has set
 * the path, and returns an empty list before that.
 */
package app.core

import java.io.File
import tv.danmaku.android.log.BLog

class LaserReportTask : FileStore {

    override fun request(taskId: String, params: Map<String, Any>): String? {
        filePath = ReportDataBuilder.build(com.common.bili.laser.api.LaserManager.getContext())
        val content = FileIoUtils.readFileText(filePath)
        BLog.d("report", "report:$content")

        // 返回当前任务上报的文件内容，最多 2000 个字符
        return content!!.substring(0, Math.min(content.length, 2000))
    }

    private var filePath: String? = null
    override fun getFiles(): List<File> {
        return if (filePath != null) {
            listOf(File(filePath!!))
        } else {
            ArrayList()
        }
    }
}
