/*
 * Reads a plain-text storage scan report line by line, adds up the size, folder count and file
 * count from its labelled lines, and sends those totals with the matching lines as one tracking
 * event. The private helpers use regular expressions to take a number or a size-with-unit token
 * from a line. They return 0 or an empty string when nothing matches, so unparseable lines add
 * nothing.
 */
package com.common.bili.outer

import bl.AppContextHolder
import bl.StorageScanUtil
import com.bilibili.lib.neuron.api.Neurons
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Pattern

object StorageReporter {
    /**
     * Returns the first positive number in the line, e.g. 1.5 from "占用存储: 1.5G"; null, no digits
     * or only zeros give 0f.
     */
    private fun extractFloat(oneLine: String?): Float {
        var result = 0f
        oneLine?.let {
            //匹配非0正浮点数
            val pattern = Pattern.compile("[1-9]\\d*\\.?\\d*|0\\.\\d*[1-9]\\d*")
            val matcher = pattern.matcher(oneLine)
            if (matcher.find()) {
                val fStr = matcher.group()
                result = fStr.toFloatOrNull() ?: 0f
            }
        }
        return result
    }

    /**
     * Returns the first digit run starting with 1-9, e.g. 120 from "文件个数: 120"; null, no match or
     * a value beyond Int range gives 0.
     */
    private fun extractInt(oneLine: String?): Int {
        var result = 0
        oneLine?.let {
            //匹配非0正数
            val pattern = Pattern.compile("[1-9]\\d*")
            val matcher = pattern.matcher(oneLine)
            if (matcher.find()) {
                val fStr = matcher.group()
                result = fStr.toIntOrNull() ?: 0
            }
        }
        return result
    }

    /**
     * Returns the first number directly followed by a unit letter, e.g. "1.5G" or "0B", or an
     * empty string if there is none.
     */
    private fun extractSizeToken(oneLine: String?): String {
        var result = ""
        oneLine?.let {
            //匹配带单位的非0正浮点数或0
            val pattern = Pattern.compile("(([1-9]\\d*\\.?\\d*|0\\.\\d*[1-9]\\d*)|0)(?<sizetype>[B|K|M|G|T])")
            val matcher = pattern.matcher(oneLine)
            if (matcher.find()) {
                val fStr = matcher.group()
                result = fStr ?: ""
            }
        }
        return result
    }

    /**
     * Scales the number to bytes by its unit suffix, then divides by 1024 twice: "1.5G" gives
     * 1.5×1024³ bytes, which is 1536 MB. A token ending in B, or an empty token, gives 0.
     */
    private fun sizeToMegabytes(strSize: String): Float {
        val floatSize = StorageReporter.extractFloat(strSize)
        val result = when {
            strSize.endsWith("K") -> floatSize * 1024 // KiloBytes转Bytes
            strSize.endsWith("M") -> floatSize * 1024 * 1024 // MegaBytes转Bytes
            strSize.endsWith("G") -> floatSize * 1024 * 1024 * 1024 // GigaBytes转Bytes
            strSize.endsWith("T") -> floatSize * 1024 * 1024 * 1024 * 1024 // TeraBytes转Bytes
            else -> 0f
        }
        return (result / 1024) / 1024 //Bytes转MegaBytes
    }

    @Throws(IOException::class)
    fun storageReport() {
        // A missing or unreadable report file throws IOException out of this method, and use
        // closes the reader afterwards.
        val storageReportFile = StorageScanUtil.reportFilePath(AppContextHolder.get())
        BufferedReader(InputStreamReader(FileInputStream(storageReportFile))).use { br ->
            val detailInfo = StringBuilder()
            var totalFolderSize = 0
            var totalFileSize = 0
            var totalSize = 0f

            var line = br.readLine()
            while (line != null) {
                when {
                    line.startsWith("扫描路径:") -> {
                        // A scan path line is skipped if its text already appears anywhere in the
                        // collected details; the other labelled lines are appended every time.
                        if (!detailInfo.contains(line)) {
                            detailInfo.append(line)
                            detailInfo.append("\n")
                        }
                    }
                    line.startsWith("占用存储:") -> {
                        // Sizes from every block are added in megabytes, so the total covers all
                        // scanned paths.
                        totalSize += StorageReporter.sizeToMegabytes(StorageReporter.extractSizeToken(line))
                        detailInfo.append(line)
                        detailInfo.append("\n")
                    }
                    line.startsWith("文件夹个数:") -> {
                        totalFolderSize += StorageReporter.extractInt(line)
                        detailInfo.append(line)
                        detailInfo.append("\n")
                    }
                    line.startsWith("文件个数:") -> {
                        totalFileSize += StorageReporter.extractInt(line)
                        detailInfo.append(line)
                        detailInfo.append("\n")
                    }
                }
                line = br.readLine()
            }
            Neurons.trackT(
                true, "ott.storage.report",  hashMapOf(
                    "totalSize" to totalSize.toString(),
                    "totalFolderSize" to totalFolderSize.toString(),
                    "totalFileSize" to totalFileSize.toString(),
                    "detailInfo" to detailInfo.toString(),
                ),
                1, files@{
                   return@files true
                }
            )
        }
    }
}
