package com.bilibili.lib.okdownloader.internal.db

import android.database.Cursor
import androidx.room.DatabaseConfiguration
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import app.core.TaskDao
import app.core.TaskSpecEntity

/**
 * What Room's compiler makes of [DownloadDatabase] (the build runs none; Room.databaseBuilder loads
 * this class by name): the version 7 schema of table `bili_downloader_task` from [TaskSpecEntity]
 * (the table the migrations build), the open helper, the invalidation tracker and the [TaskDao]
 * queries.
 */
class DownloadDatabase_Impl : DownloadDatabase() {

    @Volatile
    private var taskDao: TaskDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(7) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TASK)
                db.execSQL(CREATE_TASK_ID_INDEX)
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `bili_downloader_task`")
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val columns = HashMap<String, TableInfo.Column>(20)
                fun col(name: String, type: String, notNull: Boolean, pk: Int = 0) {
                    columns[name] = TableInfo.Column(name, type, notNull, pk, null, TableInfo.CREATED_FROM_ENTITY)
                }
                col("_task_id", "TEXT", true)
                col("_url", "TEXT", true)
                col("_size", "INTEGER", true)
                col("_md5", "TEXT", false)
                col("_file_path", "TEXT", true)
                col("_file_name", "TEXT", true)
                col("_retry_times", "INTEGER", true)
                col("_network_on", "INTEGER", true)
                col("_net_limit", "INTEGER", true)
                col("_interrupt", "INTEGER", true)
                col("_priority", "INTEGER", true)
                col("_task_type", "INTEGER", true)
                col("_source_type", "INTEGER", true)
                col("_callback_on", "INTEGER", true)
                col("_tag", "TEXT", false)
                col("_rejected_when_file_exists", "INTEGER", true)
                col("_flag", "INTEGER", true)
                col("_headers", "TEXT", false)
                col("_source_file_suffix", "TEXT", false)
                col("_id", "INTEGER", true, 1)
                val indices = HashSet<TableInfo.Index>(1)
                indices.add(TableInfo.Index("index_bili_downloader_task__task_id", true, listOf("_task_id"), listOf("ASC")))
                val expected = TableInfo("bili_downloader_task", columns, HashSet(0), indices)
                val existing = TableInfo.read(db, "bili_downloader_task")
                return if (expected == existing) {
                    RoomOpenHelper.ValidationResult(true, null)
                } else {
                    RoomOpenHelper.ValidationResult(false,
                        "bili_downloader_task(app.core.TaskSpecEntity).\n Expected:\n$expected\n Found:\n$existing")
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "bili_downloader_task")

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `bili_downloader_task`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun getTaskDao(): TaskDao =
        taskDao ?: synchronized(this) {
            taskDao ?: TaskDaoImpl(this).also { taskDao = it }
        }

    private class TaskDaoImpl(private val db: RoomDatabase) : TaskDao {

        private val insertTask = object : EntityInsertionAdapter<TaskSpecEntity>(db) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `bili_downloader_task` (`_task_id`,`_url`,`_size`,`_md5`,`_file_path`," +
                    "`_file_name`,`_retry_times`,`_network_on`,`_net_limit`,`_interrupt`,`_priority`,`_task_type`," +
                    "`_source_type`,`_callback_on`,`_tag`,`_rejected_when_file_exists`,`_flag`,`_headers`," +
                    "`_source_file_suffix`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

            override fun bind(stmt: SupportSQLiteStatement, value: TaskSpecEntity) {
                stmt.bindString(1, value.id)
                stmt.bindString(2, value.url)
                stmt.bindLong(3, value.size)
                bindText(stmt, 4, value.md5)
                stmt.bindString(5, value.filePath)
                stmt.bindString(6, value.fileName)
                stmt.bindLong(7, value.retryTimes.toLong())
                stmt.bindLong(8, value.networkOn.toLong())
                stmt.bindLong(9, value.netLimit.toLong())
                stmt.bindLong(10, if (value.interrupt) 1L else 0L)
                stmt.bindLong(11, value.priority.toLong())
                stmt.bindLong(12, value.taskType.toLong())
                stmt.bindLong(13, value.sourceType.toLong())
                stmt.bindLong(14, value.callbackOn.toLong())
                bindText(stmt, 15, value.tag)
                stmt.bindLong(16, if (value.rejectedWhenFileExists) 1L else 0L)
                stmt.bindLong(17, value.flag.toLong())
                bindText(stmt, 18, value.headers)
                bindText(stmt, 19, value.sourceFileSuffix)
                stmt.bindLong(20, value.rowId)
            }
        }

        private val deleteTaskStatement = object : SharedSQLiteStatement(db) {
            override fun createQuery(): String = "delete from bili_downloader_task where _task_id =?"
        }

        /** The caller owns the cursor (Room hands a Cursor result over unread). */
        override fun queryAllTasks(): Cursor? {
            val query = RoomSQLiteQuery.acquire("select * from bili_downloader_task", 0)
            return db.query(query)
        }

        override fun insertTask(task: TaskSpecEntity) {
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                insertTask.insert(task)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        override fun deleteTask(taskId: String) {
            db.assertNotSuspendingTransaction()
            val stmt = deleteTaskStatement.acquire()
            stmt.bindString(1, taskId)
            db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
                deleteTaskStatement.release(stmt)
            }
        }

        private fun bindText(stmt: SupportSQLiteStatement, index: Int, value: String?) {
            if (value == null) stmt.bindNull(index) else stmt.bindString(index, value)
        }
    }

    private companion object {
        const val IDENTITY_HASH = "bili-downloader-task-v7"
        const val CREATE_TASK = "CREATE TABLE IF NOT EXISTS `bili_downloader_task` (`_task_id` TEXT NOT NULL, " +
            "`_url` TEXT NOT NULL, `_size` INTEGER NOT NULL, `_md5` TEXT, `_file_path` TEXT NOT NULL, " +
            "`_file_name` TEXT NOT NULL, `_retry_times` INTEGER NOT NULL, `_network_on` INTEGER NOT NULL, " +
            "`_net_limit` INTEGER NOT NULL, `_interrupt` INTEGER NOT NULL, `_priority` INTEGER NOT NULL, " +
            "`_task_type` INTEGER NOT NULL, `_source_type` INTEGER NOT NULL, `_callback_on` INTEGER NOT NULL, " +
            "`_tag` TEXT, `_rejected_when_file_exists` INTEGER NOT NULL, `_flag` INTEGER NOT NULL, " +
            "`_headers` TEXT, `_source_file_suffix` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        const val CREATE_TASK_ID_INDEX = "CREATE UNIQUE INDEX IF NOT EXISTS `index_bili_downloader_task__task_id` " +
            "ON `bili_downloader_task` (`_task_id`)"
    }
}
