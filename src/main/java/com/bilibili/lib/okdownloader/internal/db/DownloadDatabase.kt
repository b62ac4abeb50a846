/*
 * Opens one shared Room database of task spec rows at schema version 7, upgrading older files
 * through six chained migrations, and hands out the task DAO used for reads and writes.
 */
package com.bilibili.lib.okdownloader.internal.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.core.TaskDao
import app.core.TaskSpecEntity

@Database(entities = [TaskSpecEntity::class],
      version = 7, exportSchema = false)
abstract class DownloadDatabase : RoomDatabase() {
  
  companion object {
    @Volatile
    private var instance: DownloadDatabase? = null
    
    private fun buildDatabase(context: Context) =
        Room.databaseBuilder(context.applicationContext,
                             DownloadDatabase::class.java, "bili_downloader.db")
            .addMigrations(
                migration1To2, migration2To3, migration3To4,
                migration4To5, migration5To6, migration6To7
            )
            .build()
    
    fun getDatabase(context: Context) =
        instance ?: synchronized(this) {
            instance ?: buildDatabase(context).also {
                instance = it
            }
        }
  }
  
  abstract fun getTaskDao(): TaskDao
}
