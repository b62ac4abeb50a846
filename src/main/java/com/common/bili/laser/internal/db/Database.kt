/*
 * Room migration from schema 1 to 2 that adds a nullable file_path text column to the task table.
 */
package com.common.bili.laser.internal.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `task` ADD COLUMN file_path TEXT")
    }
}
