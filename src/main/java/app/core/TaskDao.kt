/*
 * A Room DAO over the bili_downloader_task table: it reads every row as a raw Cursor, inserts or
 * replaces a task entity, and deletes rows by _task_id.
 */
package app.core

import android.database.Cursor

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TaskDao {

    @Query("select * from bili_downloader_task")
    fun queryAllTasks(): Cursor?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTask(task: TaskSpecEntity)

    @Query("delete from bili_downloader_task where _task_id =:taskId")
    fun deleteTask(taskId: String)
}
