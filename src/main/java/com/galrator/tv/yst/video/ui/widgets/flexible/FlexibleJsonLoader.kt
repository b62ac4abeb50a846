/*
 * Reads a JSON file on the IO dispatcher and parses it with fastjson into a FlexibleUIModel,
 * turning a missing file or any failure into a logged null.
 */
package com.galrator.tv.yst.video.ui.widgets.flexible

import com.alibaba.fastjson.JSON
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog

/**
 * 列表内部灵活UI：json解析工具
 *
 */
object FlexibleJsonLoader {
    /**
     * 解析指定路径的json文件
     * @param filePath json文件路径
     * @return 成功时返回模板数据，失败时返回null
     */
    suspend fun parseJsonFile(filePath: String): FlexibleUIModel? {
        // File reading blocks, so the work runs off the caller's thread while the caller suspends.
        return withContext(Dispatchers.IO) {
            try {
                val file = File(filePath)
                // A missing file gives the same null as a parse failure; only the log tells them
                // apart.
                if (!file.exists()) {
                    BLog.e("FlexibleTag", "parseJsonFile: file not exist, path=$filePath")
                    return@withContext null
                }

                // 读取json文本
                val jsonText = file.readText()

                // 使用fastJson解析json
                val result = JSON.parseObject(jsonText, FlexibleUIModel::class.java)
                BLog.i("FlexibleTag", "parseJsonFile: parse success, path=$filePath， model=$result")
                result
            } catch (e: Throwable) {
                BLog.e("FlexibleTag", "parseJsonFile: parse failed, path=$filePath", e)
                null
            }
        }
    }
}
