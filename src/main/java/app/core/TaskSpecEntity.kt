package app.core

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One saved download task: a row of bili_downloader_task, with the columns that the migrations
 * up to version 7 build. The task id is unique; the row id is the table's own key.
 */
@Entity(
    tableName = "bili_downloader_task",
    indices = [Index(value = ["_task_id"], unique = true)]
)
data class TaskSpecEntity(
    @ColumnInfo(name = "_task_id") val id: String,
    @ColumnInfo(name = "_url") val url: String,
    @ColumnInfo(name = "_size") val size: Long,
    @ColumnInfo(name = "_md5") val md5: String?,
    @ColumnInfo(name = "_file_path") val filePath: String,
    @ColumnInfo(name = "_file_name") val fileName: String,
    @ColumnInfo(name = "_retry_times") val retryTimes: Int,
    @ColumnInfo(name = "_network_on") val networkOn: Int,
    @ColumnInfo(name = "_net_limit") val netLimit: Int,
    @ColumnInfo(name = "_interrupt") val interrupt: Boolean,
    @ColumnInfo(name = "_priority") val priority: Int,
    @ColumnInfo(name = "_task_type") val taskType: Int,
    @ColumnInfo(name = "_source_type") val sourceType: Int,
    @ColumnInfo(name = "_callback_on") val callbackOn: Int,
    @ColumnInfo(name = "_tag") val tag: String?,
    @ColumnInfo(name = "_rejected_when_file_exists") val rejectedWhenFileExists: Boolean,
    @ColumnInfo(name = "_flag") val flag: Int,
    @ColumnInfo(name = "_headers") val headers: String?,
    @ColumnInfo(name = "_source_file_suffix") val sourceFileSuffix: String?,
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val rowId: Long = 0
) {
    /** A task without id, url or target file can't be resumed, so it isn't stored. */
    fun isInvalid(): Boolean = id.isEmpty() || url.isEmpty() || filePath.isEmpty() || fileName.isEmpty()
}
