/*
 * Maps one row of the Room table "task", keyed by task_id. Because autoGenerate is false, callers
 * must supply a unique taskId for each row. Six columns are nullable, and task_from, task_type and
 * task_flag default to null, null and 0 when left out.
 */
package app.core

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each constructor parameter maps to the column named in its ColumnInfo. A data class gives
 * equality and copy over all thirteen fields.
 */
@Entity(tableName = "task")
data class TaskEntity(

    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "task_id")
    val taskId: String,

    @ColumnInfo(name = "task_uuid")
    val uuid: String,

    @ColumnInfo(name = "mid")
    val mid: Long,

    @ColumnInfo(name = "buvid")
    val buvid: String?,

    @ColumnInfo(name = "access_key")
    val accessKey: String?,

    @ColumnInfo(name = "date")
    val date: String,

    @ColumnInfo(name = "attaches")
    val attaches: String?,

    @ColumnInfo(name = "laser_type")
    val laserType: Int,

    @ColumnInfo(name = "file_path")
    val filePath: String?,

    @ColumnInfo(name = "task_source")
    val taskSource: Int,

    @ColumnInfo(name = "task_from")
    val taskFrom: String? = null,

    @ColumnInfo(name = "task_type")
    val taskType: String? = null,

    @ColumnInfo(name = "task_flag")
    val flag: Int = 0,

)
