/*
 * Stores mod entries in one SQLite table, `mod_resource_cache_config`, which the nested `DbHelper`
 * creates and migrates at schema version 6. `getResources` reads every row into a map keyed by the
 * `_key` column and drops rows that lack required fields or a valid version. One write method
 * deletes the row with an entry's key and the other inserts a row built from the entry. Every
 * database call catches its own exceptions, reports them through `ModReportTracker` with a
 * distinct code, and returns false or an empty map instead of throwing. `init` does nothing
 * because the helper is already built in the constructor.
 */
package com.bilibili.lib.mod;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.Map;

final class DbResourceStorage implements ModResourceStore {
    /**
     * Opens the database lazily. The first `get*Database` call creates the table or runs the
     * upgrade or downgrade.
     */
    private DbHelper helper;

    DbResourceStorage(Context context) {
        helper = new DbHelper(context);
    }

    @WorkerThread
    @Override
    public Map<String, ModEntry> getResources() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db;
            try {
                // Falls back to a read-only handle when a writable one cannot be opened, so reads
                // can still work.
                db = helper.getWritableDatabase();
            } catch (SQLException e) {
                db = helper.getReadableDatabase();
            }
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("mod_resource_cache_config");
            // Selects all columns of all rows with no filter or ordering, so the map holds every
            // stored row.
            cursor = builder.query(db, null, null, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                // Returns an immutable empty map for a missing cursor or an empty table.
                return Collections.emptyMap();
            }

            int columnKey = cursor.getColumnIndex("_key");
            int columnResId = cursor.getColumnIndex("_resource_name");
            int columnModId = cursor.getColumnIndex("_resource_pool");
            int columnUrl = cursor.getColumnIndex("_url");
            int columnMd5 = cursor.getColumnIndex("_md5");
            int columnSize = cursor.getColumnIndex("_size");
            int columnVer2 = cursor.getColumnIndex("_ver_2");
            int columnFormat = cursor.getColumnIndex("_format");
            int columnCompressType = cursor.getColumnIndex("_compresstype");
            int columnName = cursor.getColumnIndex("_file_name");
            // Tables created at version 6 have no `_ver` column, so this index is -1 for them. The
            // fallback below checks for that before reading it. Upgraded tables keep their old
            // `_ver` column.
            int columnVer = cursor.getColumnIndex("_ver");

            Map<String, ModEntry> entries = new ArrayMap<>();
            do {
                String key = cursor.getString(columnKey);
                String resId = cursor.getString(columnResId);
                String modId = cursor.getString(columnModId);
                String url = cursor.getString(columnUrl);
                String md5 = cursor.getString(columnMd5);
                long size = cursor.getLong(columnSize);
                ModEntry.Version2 version = ModEntry.Version2.parse(cursor.getString(columnVer2));
                if (version == null && columnVer != -1) {
                    // fall back to the old _ver column when _ver_2 holds no usable version
                    version = ModEntry.Version2.parse(String.valueOf(cursor.getInt(columnVer)));
                }
                int type = cursor.getInt(columnFormat);
                int compressType = cursor.getInt(columnCompressType);
                String name = cursor.getString(columnName);

                // A row is skipped when its key, URL, resource name or pool is empty, when its
                // size is zero or negative, or when no valid version could be parsed. For example,
                // a null `_size` reads as 0 and drops the row.
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(url) || TextUtils.isEmpty(resId) || TextUtils.isEmpty(modId)
                        || size <= 0 || version == null || !version.isValid()) {
                    // Inside the do-while, `continue` jumps to the `moveToNext()` condition, so
                    // skipping a row still advances the cursor.
                    continue;
                }
                ModEntry modEntry = new ModEntry(modId, resId, url, md5, size, version, type, compressType);
                modEntry.setAlias(name);
                // Keyed by the stored `_key` rather than by anything recomputed from the entry.
                entries.put(key, modEntry);

            } while (cursor.moveToNext());
            return entries;
        } catch (Exception e) {
            e.printStackTrace();
            // Reports read failures with code 101. The cursor is then closed in `finally` and an
            // empty map is returned below.
            ModReportTracker.trackDbError(101, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return Collections.emptyMap();
    }

    @WorkerThread
    @Override
    public boolean addResource(@Nullable ModEntry entry) {
        if (entry == null) {
            return false;
        }
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            // `delete` returns the number of rows removed, so this is true only when a row with
            // the entry's key existed. Failures are reported with code 102.
            return db.delete("mod_resource_cache_config", "_key = ?", new String[]{entry.getKey()}) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            ModReportTracker.trackDbError(102, e.getMessage());
            return false;
        }
    }

    @WorkerThread
    @Override
    public boolean removeResource(@Nullable ModEntry entry) {
        if (entry == null) {
            return false;
        }
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("_key", entry.getKey());
            values.put("_resource_name", entry.getResId());
            values.put("_resource_pool", entry.getModId());
            values.put("_url", entry.getUrl());
            values.put("_md5", entry.getTotalMd5());
            values.put("_size", entry.getSize());
            values.put("_ver_2", entry.getVersion().format());
            values.put("_format", entry.getType());
            values.put("_compresstype", entry.getUnzipType());
            values.put("_file_name", entry.getDisplayName());
            // `_key` is declared `UNIQUE ON CONFLICT REPLACE`, so inserting an existing key
            // replaces the old row instead of failing. `insert` returns the new row id or -1, so
            // only a positive id counts as success. Failures are reported with code 100.
            return db.insert("mod_resource_cache_config", null, values) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            ModReportTracker.trackDbError(100, e.getMessage());
            return false;
        }
    }

    @Override
    public void init(Context context) {
        // ignore
    }

    public static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // Schema version 6 drives `onUpgrade` and `onDowngrade` whenever the stored version
            // differs.
            super(context, "mod_resource_cache.db", null, 6);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The schema has no `_ver` column. Only tables migrated from older versions keep it.
            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "mod_resource_cache_config"
                    + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _key TEXT NOT NULL UNIQUE ON CONFLICT REPLACE, _url TEXT NOT NULL, _resource_name TEXT NOT NULL, _resource_pool TEXT NOT NULL,"
                    + " _md5 TEXT NOT NULL, _size LONG DEFAULT 0, _format INTEGER DEFAULT 0, _compresstype INTEGER DEFAULT 0, _file_name TEXT, _ver_2 TEXT );");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w("ModCacheDBStorage", "db upgrade from " + oldVersion + " to " + newVersion);

            // Version 4 receives both column migrations and version 5 receives only `_ver_2`. Any
            // other older version drops the table and recreates it, losing all cached rows.
            switch (oldVersion) {
                case 4:
                    addCompressColumns(db);
                    // fall through: version 4 also lacks the _ver_2 column
                case 5:
                    addVer2Column(db);
                    break;
                default:
                    db.execSQL("DROP TABLE IF EXISTS mod_resource_cache_config");
                    onCreate(db);
                    break;
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w("ModCacheDBStorage", "db downgrade from " + oldVersion + " to " + newVersion);
            // A downgrade always discards all rows and rebuilds the current schema.
            db.execSQL("DROP TABLE IF EXISTS mod_resource_cache_config");
            onCreate(db);
        }

        private void addCompressColumns(SQLiteDatabase db) {
            db.execSQL("ALTER TABLE " + "mod_resource_cache_config" + " ADD COLUMN _compresstype INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + "mod_resource_cache_config" + " ADD COLUMN _file_name TEXT");
        }

        private void addVer2Column(SQLiteDatabase db) {
            db.execSQL("ALTER TABLE " + "mod_resource_cache_config" + " ADD COLUMN _ver_2 TEXT");
        }
    }
}
