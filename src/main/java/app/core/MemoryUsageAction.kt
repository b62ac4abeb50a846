/*
 * Collects a text snapshot of memory use for a task request. request builds a report from
 * /proc/meminfo, the process's own status and limits files, and Debug.MemoryInfo. It overwrites
 * MemoryUsage.txt in the storage directory with that report, adds the file to the list that
 * getFiles returns, and returns at most the first 2000 characters. The list only grows in this
 * class, so repeated requests add the same path again.
 */
package app.core

import android.os.Build
import android.os.Debug
import com.bilibili.storagechecker.StorageHelper
import com.common.bili.laser.api.LaserManager
import tv.danmaku.android.log.BLog
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.Locale

class MemoryUsageAction : FileStore {
    /**
     * getFiles returns this same mutable list, so callers see every entry that request adds and
     * can change them.
     */
    private val files: MutableList<File> = ArrayList()

    override fun getFiles(): MutableList<File> {
            return files
        }

    override fun request(taskId: String, map: Map<String, Any>?): String? {
        val context = LaserManager.getContext()
        val memoryInfo = buildMemoryReport()
        // The path is the same on every call, so each request replaces the previous report on
        // disk.
        val filePath = StorageHelper.getStorageDir(context, "").getAbsolutePath() + "/MemoryUsage.txt"
        FileIoUtils.overwriteText(memoryInfo, filePath)
        files.add(File(filePath))
        // coerceAtMost caps the end index. A 5000-character report returns characters 0 to 1999,
        // and a 300-character report is returned whole.
        return memoryInfo.substring(0, memoryInfo.length.coerceAtMost(2000))
    }

    private fun buildMemoryReport(): String {
        // Each section body comes from readFile, which logs errors and returns whatever was read
        // before the failure, so an unreadable file leaves just its header line.
        return "memory info:\n System Summary (From: /proc/meminfo)\n" + readFile("/proc/meminfo") +
                "-\n Process Status (From: /proc/PID/status)\n" + readFile("/proc/self/status") +
                "-\n Process Limits (From: /proc/PID/limits)\n" + readFile("/proc/self/limits") + "-\n" +
                buildProcessSummary() +
                "\n"
    }

    private fun buildProcessSummary(): String {
        val result = StringBuilder()
        result.append(" Process Summary (From: android.os.Debug.MemoryInfo)\n")
        // The header row has a blank 21-wide label column and a right-aligned 8-wide Pss(KB)
        // column, matching the row format below.
        result.append(String.format(Locale.US, "%21s %8s\n", "", "Pss(KB)"))
        result.append(String.format(Locale.US, "%21s %8s\n", "", "------"))
        // Any exception while querying stats is logged, and the summary keeps whatever rows were
        // appended before it.
        try {
            val memInfo = Debug.MemoryInfo()
            Debug.getMemoryInfo(memInfo)
            // On API 23 and later, rows use the named summary stats as strings. Older releases
            // fall back to the dirty and PSS fields below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result.append(
                    String.format(
                        "%21s %8s\n", "Java Heap:", memInfo.getMemoryStat("summary.java-heap")
                    )
                )
                result.append(
                    String.format(
                        "%21s %8s\n", "Native Heap:", memInfo.getMemoryStat("summary.native-heap")
                    )
                )
                result.append(
                    String.format(
                        "%21s %8s\n", "Code:", memInfo.getMemoryStat("summary.code")
                    )
                )
                result.append(
                    String.format(
                        "%21s %8s\n", "Stack:", memInfo.getMemoryStat("summary.stack")
                    )
                )
                result.append(
                    String.format(
                        "%21s %8s\n", "Graphics:", memInfo.getMemoryStat("summary.graphics")
                    )
                )
                result.append(
                    String.format(
                        "%21s %8s\n", "Private Other:",
                        memInfo.getMemoryStat("summary.private-other")
                    )
                )
                result.append(
                    String.format(
                        "%21s %8s\n", "System:", memInfo.getMemoryStat("summary.system")
                    )
                )
                result.append(
                    String.format(
                        "%21s %8s %21s %8s\n",
                        "TOTAL:",
                        memInfo.getMemoryStat("summary.total-pss"),
                        "TOTAL SWAP:",
                        memInfo.getMemoryStat("summary.total-swap")
                    )
                )
            } else {
                // The ~ prefix marks rows that show only private dirty figures.
                result.append(
                    String.format(
                        "%21s %8s\n", "Java Heap:", "~ " + memInfo.dalvikPrivateDirty
                    )
                )
                result.append(
                    String.format(
                        "%21s %8s\n", "Native Heap:", memInfo.nativePrivateDirty.toString()
                    )
                )
                result.append(
                    String.format(
                        "%21s %8s\n", "Private Other:", "~ " + memInfo.otherPrivateDirty
                    )
                )
                // System is total PSS minus private pages. KitKat and later also subtract private
                // clean pages, while earlier releases subtract only dirty pages and mark the
                // result with ~. For example, PSS 50000, dirty 30000 and clean 5000 give 15000, or
                // ~ 20000 before KitKat.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    result.append(
                        String.format(
                            "%21s %8s\n", "System:", (
                                    memInfo.totalPss
                                            - memInfo.totalPrivateDirty
                                            - memInfo.totalPrivateClean
                                    ).toString()
                        )
                    )
                } else {
                    result.append(
                        String.format(
                            "%21s %8s\n", "System:", "~ " + (
                                    memInfo.totalPss
                                            - memInfo.totalPrivateDirty
                                    )
                        )
                    )
                }
                result.append(
                    String.format(
                        "%21s %8s\n", "TOTAL:", memInfo.totalPss.toString()
                    )
                )
            }
        } catch (e: Exception) {
            BLog.e("MemoryUsageAction", e)
        }
        return result.toString()
    }

    private fun readFile(filePath: String): String {
        // maxLine 0 disables the cap, so every nonblank line is returned.
        return readFileLines(filePath, 0)
    }

    // maxLine 0 means output all lines
    private fun readFileLines(filePath: String, maxLine: Int): String {
        val output = StringBuilder()
        var lineNumber = 0
        try {
            // use closes the reader even if reading throws. An open failure goes to the catch and
            // yields an empty string.
            val reader = BufferedReader(FileReader(filePath))
            reader.use { input ->
                var line: String?
                while (input.readLine().also { line = it } != null) {
                    // The trim removes every character at or below a space, control characters
                    // included. Lines left empty are skipped and do not count.
                    val trimmedLine = line!!.trim { it <= ' ' }
                    if (trimmedLine.isEmpty()) {
                        continue
                    }
                    // With maxLine 3 and five nonblank lines, the first three are kept and the
                    // trailer reports 5 records.
                    lineNumber++
                    if (maxLine == 0 || lineNumber <= maxLine) {
                        output.append("  ").append(trimmedLine).append("\n")
                    }
                }
                // The trailer is added only when a positive cap was exceeded.
                if (maxLine > 0 && lineNumber > maxLine) {
                    output.append("  ......\n")
                    output.append("  (number of records: ")
                        .append(lineNumber)
                        .append(")\n")
                }
            }
        } catch (e: Exception) {
            BLog.e("MemoryUsageAction", e)
        }
        return output.toString()
    }

    companion object
}
