/*
 * Reports the result of a laser or upos task to Neurons as a tracked event. Both methods send the
 * same five fields and differ only in event id. Numbers are sent as strings, a null task id
 * becomes "0" and a null message becomes an empty string.
 */
package com.common.bili.laser.api.track

import com.bilibili.lib.neuron.api.Neurons

class LaserTrack {
    companion object {
        @JvmStatic
        fun track(
            laserType: Int,
            taskId: String?,
            taskSource: Int,
            errorCode: Int,
            errorMsg: String?
        ) {
            Neurons.trackT(false, "public.laser.task.track", mapOf(
                "laser_type" to laserType.toString(),
                "task_id" to (taskId ?: "0"),
                "task_source" to taskSource.toString(),
                "error_code" to errorCode.toString(),
                "error_msg" to (errorMsg ?: "")
            )) { true }
        }

        @JvmStatic
        fun uposTrack(
            laserType: Int,
            taskId: String?,
            taskSource: Int,
            errorCode: Int,
            errorMsg: String?
        ) {
            // The map matches track field for field, so any change to the payload must be made in
            // both methods.
            Neurons.trackT(false, "public.upos.task.track", mapOf(
                "laser_type" to laserType.toString(),
                "task_id" to (taskId ?: "0"),
                "task_source" to taskSource.toString(),
                "error_code" to errorCode.toString(),
                "error_msg" to (errorMsg ?: "")
            )) { true }
        }
    }
}
