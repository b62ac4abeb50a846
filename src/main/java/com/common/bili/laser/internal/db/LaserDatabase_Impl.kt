package com.common.bili.laser.internal.db

import androidx.room.DatabaseConfiguration
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import app.core.TaskDao2
import app.core.TaskEntity

/**
 * What Room's compiler makes of [LaserDatabase] (the build runs none; Room.databaseBuilder loads
 * this class by name): the version 2 schema of table `task` from [TaskEntity], the open helper,
 * the invalidation tracker and the [TaskDao2] queries.
 */
class LaserDatabase_Impl : LaserDatabase() {

    @Volatile
    private var taskDao: TaskDao2? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TASK)
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `task`")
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
                val columns = HashMap<String, TableInfo.Column>(13)
                fun col(name: String, type: String, notNull: Boolean, pk: Int = 0) {
                    columns[name] = TableInfo.Column(name, type, notNull, pk, null, TableInfo.CREATED_FROM_ENTITY)
                }
                col("task_id", "TEXT", true, 1)
                col("task_uuid", "TEXT", true)
                col("mid", "INTEGER", true)
                col("buvid", "TEXT", false)
                col("access_key", "TEXT", false)
                col("date", "TEXT", true)
                col("attaches", "TEXT", false)
                col("laser_type", "INTEGER", true)
                col("file_path", "TEXT", false)
                col("task_source", "INTEGER", true)
                col("task_from", "TEXT", false)
                col("task_type", "TEXT", false)
                col("task_flag", "INTEGER", true)
                val expected = TableInfo("task", columns, HashSet(0), HashSet(0))
                val existing = TableInfo.read(db, "task")
                return if (expected == existing) {
                    RoomOpenHelper.ValidationResult(true, null)
                } else {
                    RoomOpenHelper.ValidationResult(false, "task(app.core.TaskEntity).\n Expected:\n$expected\n Found:\n$existing")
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
        InvalidationTracker(this, HashMap(0), HashMap(0), "task")

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `task`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun getTaskDao(): TaskDao2 =
        taskDao ?: synchronized(this) {
            taskDao ?: TaskDaoImpl(this).also { taskDao = it }
        }

    private class TaskDaoImpl(private val db: RoomDatabase) : TaskDao2 {

        private val insertTask = object : EntityInsertionAdapter<TaskEntity>(db) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `task` (`task_id`,`task_uuid`,`mid`,`buvid`,`access_key`,`date`," +
                    "`attaches`,`laser_type`,`file_path`,`task_source`,`task_from`,`task_type`,`task_flag`) " +
                    "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(stmt: SupportSQLiteStatement, value: TaskEntity) {
                stmt.bindString(1, value.taskId)
                stmt.bindString(2, value.uuid)
                stmt.bindLong(3, value.mid)
                bindText(stmt, 4, value.buvid)
                bindText(stmt, 5, value.accessKey)
                stmt.bindString(6, value.date)
                bindText(stmt, 7, value.attaches)
                stmt.bindLong(8, value.laserType.toLong())
                bindText(stmt, 9, value.filePath)
                stmt.bindLong(10, value.taskSource.toLong())
                bindText(stmt, 11, value.taskFrom)
                bindText(stmt, 12, value.taskType)
                stmt.bindLong(13, value.flag.toLong())
            }
        }

        private val deleteTaskStatement = object : SharedSQLiteStatement(db) {
            override fun createQuery(): String = "delete from task where task_id = ?"
        }

        override fun insertTasks(tasks: List<TaskEntity>) {
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                insertTask.insert(tasks)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        override fun getAllTasks(): List<TaskEntity> {
            val query = RoomSQLiteQuery.acquire("select * from task", 0)
            db.assertNotSuspendingTransaction()
            val cursor = DBUtil.query(db, query, false, null)
            try {
                val taskId = CursorUtil.getColumnIndexOrThrow(cursor, "task_id")
                val uuid = CursorUtil.getColumnIndexOrThrow(cursor, "task_uuid")
                val mid = CursorUtil.getColumnIndexOrThrow(cursor, "mid")
                val buvid = CursorUtil.getColumnIndexOrThrow(cursor, "buvid")
                val accessKey = CursorUtil.getColumnIndexOrThrow(cursor, "access_key")
                val date = CursorUtil.getColumnIndexOrThrow(cursor, "date")
                val attaches = CursorUtil.getColumnIndexOrThrow(cursor, "attaches")
                val laserType = CursorUtil.getColumnIndexOrThrow(cursor, "laser_type")
                val filePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path")
                val taskSource = CursorUtil.getColumnIndexOrThrow(cursor, "task_source")
                val taskFrom = CursorUtil.getColumnIndexOrThrow(cursor, "task_from")
                val taskType = CursorUtil.getColumnIndexOrThrow(cursor, "task_type")
                val flag = CursorUtil.getColumnIndexOrThrow(cursor, "task_flag")
                val result = ArrayList<TaskEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    result.add(
                        TaskEntity(
                            cursor.getString(taskId),
                            cursor.getString(uuid),
                            cursor.getLong(mid),
                            if (cursor.isNull(buvid)) null else cursor.getString(buvid),
                            if (cursor.isNull(accessKey)) null else cursor.getString(accessKey),
                            cursor.getString(date),
                            if (cursor.isNull(attaches)) null else cursor.getString(attaches),
                            cursor.getInt(laserType),
                            if (cursor.isNull(filePath)) null else cursor.getString(filePath),
                            cursor.getInt(taskSource),
                            if (cursor.isNull(taskFrom)) null else cursor.getString(taskFrom),
                            if (cursor.isNull(taskType)) null else cursor.getString(taskType),
                            cursor.getInt(flag),
                        )
                    )
                }
                return result
            } finally {
                cursor.close()
                query.release()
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
        const val IDENTITY_HASH = "laser-task-v2"
        const val CREATE_TASK = "CREATE TABLE IF NOT EXISTS `task` (`task_id` TEXT NOT NULL, " +
            "`task_uuid` TEXT NOT NULL, `mid` INTEGER NOT NULL, `buvid` TEXT, `access_key` TEXT, " +
            "`date` TEXT NOT NULL, `attaches` TEXT, `laser_type` INTEGER NOT NULL, `file_path` TEXT, " +
            "`task_source` INTEGER NOT NULL, `task_from` TEXT, `task_type` TEXT, " +
            "`task_flag` INTEGER NOT NULL, PRIMARY KEY(`task_id`))"
    }
}
