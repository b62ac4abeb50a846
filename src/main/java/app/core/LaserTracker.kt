/*
 * Reports laser task progress to Neurons under one fixed event id, with the payload built by
 * TrackParams.toMap. The map always holds the six base keys. error_code is added only when a code
 * is given, and error_msg only when that code has a known message. Extra entries are added last.
 */
package app.core

import com.bilibili.lib.neuron.api.Neurons
import kotlin.jvm.JvmStatic

object LaserTracker {
    @JvmStatic
    fun trackLaserTask(params: TrackParams) {
        Neurons.trackT(false, "public.laser.task.track2", params.toMap())
    }

    data class TrackParams @JvmOverloads constructor(
        val taskUuid: String,
        val taskId: String,
        val laserType: Int,
        val taskSource: Int,
        val status: Int? = 0,
        val errorCode: Int? = null,
        val extra: Map<String, String>? = null,
        val laserVersion: String = "1.0",
    ) {
        /**
         * Worked out once, at construction. It stays null when errorCode is null or lies outside 1
         * to 14.
         */
        private val errorMsg: String? = errorCode?.let { code ->
            errorMessageFor(code)
        }

        fun toMap(): MutableMap<String, String> {
            // An explicit null status becomes the string "null", because Int?.toString() is used;
            // the default is "0".
            val map = mutableMapOf(
                "task_uuid" to taskUuid,
                "status" to status.toString(),
                "laser_type" to laserType.toString(),
                "task_id" to taskId,
                "task_source" to taskSource.toString(),
                "laser_version" to laserVersion,
            )
            if (errorCode != null) {
                map["error_code"] = errorCode.toString()
            }
            if (errorMsg != null) {
                map["error_msg"] = errorMsg
            }
            // putAll overwrites any base key that shares a name with an extra entry, for example
            // "status".
            extra?.let { map.putAll(it) }
            return map
        }

        private fun errorMessageFor(code: Int): String? {
            return when (code) {
                1 -> "内部错误"
                2 -> "无日志"
                3 -> "打包失败"
                4 -> "无效URL"
                5 -> "无效任务"
                6 -> "同步Fawkes失败"
                7 -> "上传失败"
                8 -> "重复任务"
                9 -> "upload没有网络"
                10 -> "upload日志文件不存在"
                11 -> "upload服务器错误"
                12 -> "upload内部错误"
                13 -> "同步超时"
                14 -> "同步无网络"
                else -> null
            }
        }

        companion object TrackParamsCompanion
    }
}
