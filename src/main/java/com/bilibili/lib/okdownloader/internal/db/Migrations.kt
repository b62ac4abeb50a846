/*
 * Steps the task table schema from version 1 up to 7 one version at a time, and Room chains them
 * from the stored version. The first two steps drop a legacy cache table and create the task table
 * if absent. Later steps add columns and a unique index on the task id, and each added column is
 * either defaulted or nullable.
 */
package com.bilibili.lib.okdownloader.internal.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration1To2 = object : Migration(1, 2) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("DROP TABLE IF EXISTS `bili_downloader_cache`")
    // IF NOT EXISTS makes this a no-op when the table is already present. trimMargin strips the
    // leading "|" margins from the SQL.
    database.execSQL(
        """CREATE TABLE IF NOT EXISTS `bili_downloader_task` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                  |`_task_id` TEXT NOT NULL,`_url` TEXT NOT NULL, `_size` INTEGER NOT NULL, `_md5` TEXT, `_file_path` TEXT NOT NULL, 
                  |`_file_name` TEXT NOT NULL, `_retry_times` INTEGER NOT NULL,`_network_on` INTEGER NOT NULL, `_net_limit` INTEGER NOT NULL, 
                  |`_interrupt` INTEGER NOT NULL, `_priority` INTEGER NOT NULL, `_task_type` INTEGER NOT NULL, `_source_type` INTEGER NOT NULL, `_tag` TEXT)
                  |         """.trimMargin())
  }
}

val migration2To3 = object : Migration(2, 3) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("DROP TABLE IF EXISTS `bili_downloader_cache`")
    // This step has the same statements as migration1To2, so a version 2 file ends up with the
    // same table either way.
    database.execSQL(
        """CREATE TABLE IF NOT EXISTS `bili_downloader_task` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                  |`_task_id` TEXT NOT NULL,`_url` TEXT NOT NULL, `_size` INTEGER NOT NULL, `_md5` TEXT, `_file_path` TEXT NOT NULL, 
                  |`_file_name` TEXT NOT NULL, `_retry_times` INTEGER NOT NULL,`_network_on` INTEGER NOT NULL, `_net_limit` INTEGER NOT NULL, 
                  |`_interrupt` INTEGER NOT NULL, `_priority` INTEGER NOT NULL, `_task_type` INTEGER NOT NULL, `_source_type` INTEGER NOT NULL, `_tag` TEXT)
                  |         """.trimMargin())
  }
}

val migration3To4 = object : Migration(3, 4) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL(
        "ALTER TABLE `bili_downloader_task` ADD COLUMN _rejected_when_file_exists INTEGER NOT NULL DEFAULT 0")
  }
}

val migration4To5 = object : Migration(4, 5) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // Building this unique index fails if existing rows already share a _task_id.
    database.execSQL(
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_bili_downloader_task__task_id` ON `bili_downloader_task` (`_task_id`)")
  }
}

val migration5To6 = object : Migration(5, 6) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL(
      "ALTER TABLE `bili_downloader_task` ADD COLUMN _callback_on INTEGER NOT NULL DEFAULT 0")
  }
}

val migration6To7 = object : Migration(6, 7) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // A NOT NULL column needs a DEFAULT when added to a table that may hold rows, while the two
    // TEXT columns stay nullable.
    database.execSQL("ALTER TABLE `bili_downloader_task` ADD COLUMN _flag INTEGER NOT NULL DEFAULT 0")
    database.execSQL("ALTER TABLE `bili_downloader_task` ADD COLUMN _headers TEXT")
    database.execSQL("ALTER TABLE `bili_downloader_task` ADD COLUMN _source_file_suffix TEXT")
  }
}
