/*
 * Provides one process-wide Room database for task entities, stored as fawkeslaser.db at schema
 * version 2 and upgraded from version 1 through MIGRATION_1_2. Callers get it through getDatabase,
 * which builds it lazily under double-checked locking.
 */
package com.common.bili.laser.internal.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.core.TaskDao2
import app.core.TaskEntity

@Database(entities = [TaskEntity::class], version = 2, exportSchema = false)
abstract class LaserDatabase : RoomDatabase() {
    abstract fun getTaskDao(): TaskDao2

    companion object {
        @Volatile
        private var instance: LaserDatabase? = null

        private fun buildDatabase(context: Context): LaserDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                LaserDatabase::class.java, "fawkeslaser.db"
            ).addMigrations(MIGRATION_1_2)
                .build()
        }

        fun getDatabase(context: Context): LaserDatabase {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                instance ?: buildDatabase(context).also { instance = it }
            }
        }
    }
}
