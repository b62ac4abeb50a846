/*
 * Gives Room access to the task table: a bulk insert that replaces rows on conflict, a read of all
 * rows, and a delete by task id.
 */
package app.core

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TaskDao2 {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTasks(tasks: List<TaskEntity>)

    @Query("select * from task")
    fun getAllTasks(): List<TaskEntity>

    @Query("delete from task where task_id = :taskId")
    fun deleteTask(taskId: String)
}
