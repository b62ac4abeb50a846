/*
 * Maps a LaserUploadTask to a TaskEntity row for storage.
 */
package com.common.bili.laser.internal

import app.core.TaskEntity

object TaskConverter {
    /**
     * LaserUploadTask save to database.
     */
    fun toEntity(task: LaserUploadTask): TaskEntity {
        // Throws NullPointerException if the task id, log id or body date is null. The files
        // become one comma-joined string of absolute paths, or null.
        return TaskEntity(
                task.body.taskid!!,
                task.logId!!,
                task.mid,
                task.token,
                task.accessKey,
                task.body.date!!,
                task.files?.joinToString(",") { it.absolutePath },
                task.mode,
                task.zipFile.absolutePath,
                task.fromType,
                task.taskFrom,
                task.taskType
        )
    }
}
