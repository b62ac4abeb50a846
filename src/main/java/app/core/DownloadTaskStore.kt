/*
 * Stores, deletes and reads back download task specs through a content provider in the app's own
 * package, using provider `call` methods for writes and a plain `query` for reads. insertTask
 * flattens a TaskSpecEntity into ContentValues carried in a Bundle, and queryTasks walks the
 * returned cursor, rebuilding each row with readTaskSpec using the same column keys that insert
 * writes. Each public method catches exceptions instead of throwing: insert and delete fall back
 * to 0, and query falls back to null. All three are marked @WorkerThread because they make
 * blocking provider calls.
 */
package app.core

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import androidx.annotation.WorkerThread
import com.bilibili.lib.okdownloader.internal.db.DownloadDatabaseProvider

class DownloadTaskStore(private val context: Context) {
    /**
     * 写入数据库
     */
    @WorkerThread
    fun insertTask(item: TaskSpecEntity): Int {
        // The whole build-and-call is inside runCatching, so a thrown exception, a null result
        // Bundle and a Bundle without "key_result_code" all give the same 0.
        return runCatching {
            val bundle = Bundle()
            val values = ContentValues().apply {
                put("_task_id", item.id)
                put("_url", item.url)
                put("_size", item.size)
                put("_md5", item.md5)
                put("_file_path", item.filePath)
                put("_file_name", item.fileName)
                put("_retry_times", item.retryTimes)
                put("_network_on", item.networkOn)
                put("_net_limit", item.netLimit)
                put("_interrupt", item.interrupt)
                put("_priority", item.priority)
                put("_task_type", item.taskType)
                put("_source_type", item.sourceType)
                put("_tag",item.tag)
                put("_rejected_when_file_exists", item.rejectedWhenFileExists)
                put("_callback_on", item.callbackOn)
                put("_flag", item.flag)
                put("_headers", item.headers)
                put("_source_file_suffix", item.sourceFileSuffix)
            }
            // The values are sent as a single Parcelable under "key_task_spec" rather than as
            // separate extras.
            bundle.putParcelable("key_task_spec", values)
            context.contentResolver.call(
                DownloadDatabaseProvider.getContentUri(context.packageName),
                "method_call_insert",
                null,
                bundle
            )?.getInt("key_result_code", 0)
                ?: 0
        }.getOrDefault(0)
    }
    @WorkerThread
    fun deleteTask(taskId: String): Int {
        // Only the provider call is wrapped; the task id travels in the string argument with no
        // extras, and a failed or null result becomes 0 through the safe-call chain.
        return runCatching {
            context.contentResolver.call(
                DownloadDatabaseProvider.getContentUri(context.packageName),
                "method_call_delete",
                taskId,
                null
            )
        }.getOrNull()
            ?.getInt("key_result_code", 0)
            ?: 0
    }
    @WorkerThread
    fun queryTasks(): List<TaskSpecEntity>?= runCatching {
        val result = mutableListOf<TaskSpecEntity>()
        //taskSpecCursor：Downloader库中所有task的规范
        val taskSpecCursor = context.contentResolver.query(
            DownloadDatabaseProvider.getContentUri(context.packageName),
            null,
            null,
            null,
            null
        )
        // `use` closes the cursor on every exit, including the early return when there is no first
        // row.
        taskSpecCursor?.use {
            if (!it.moveToFirst()) return@use
            do {
                // Each row is read in its own runCatching, so a row whose read throws is printed
                // and skipped while the remaining rows are still collected.
                runCatching {
                    // 读数据
                    result.add(readTaskSpec(it))
                }.onFailure {
                    it.printStackTrace()
                }
            } while (it.moveToNext())
        }
        result
    }.getOrNull()
    /**
     * Reads only the cursor's current row and does not move it. Boolean fields are stored as ints,
     * and any nonzero value maps to true: for example, 2 in "_interrupt" becomes interrupt = true.
     */
    private fun readTaskSpec(cursor: Cursor): TaskSpecEntity {
        return TaskSpecEntity(
            id = cursor.getString(cursor.getColumnIndex("_task_id")),
            url = cursor.getString(cursor.getColumnIndex("_url")),
            size = cursor.getLong(cursor.getColumnIndex("_size")),
            md5 = cursor.getString(cursor.getColumnIndex("_md5")),
            filePath = cursor.getString(cursor.getColumnIndex("_file_path")),
            fileName = cursor.getString(cursor.getColumnIndex("_file_name")),
            retryTimes = cursor.getInt(cursor.getColumnIndex("_retry_times")),
            networkOn = cursor.getInt(cursor.getColumnIndex("_network_on")),
            netLimit = cursor.getInt(cursor.getColumnIndex("_net_limit")),
            interrupt = cursor.getInt(cursor.getColumnIndex("_interrupt")) != 0,
            priority = cursor.getInt(cursor.getColumnIndex("_priority")),
            taskType = cursor.getInt(cursor.getColumnIndex("_task_type")),
            sourceType = cursor.getInt(cursor.getColumnIndex("_source_type")),
            callbackOn = cursor.getInt(cursor.getColumnIndex("_callback_on")),
            tag = cursor.getString(cursor.getColumnIndex("_tag")),
            rejectedWhenFileExists = cursor.getInt(cursor.getColumnIndex("_rejected_when_file_exists")) != 0,
            flag = cursor.getInt(cursor.getColumnIndex("_flag")),
            headers = cursor.getString(cursor.getColumnIndex("_headers")),
            sourceFileSuffix = cursor.getString(cursor.getColumnIndex("_source_file_suffix"))
        )
    }
}
