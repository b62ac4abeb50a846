/*
 * Stores string values under unique string keys, each with a timestamp, in one SQLite table named
 * at construction. The one-shot methods insert, getByKey, getPage, deleteKey and clearTable each
 * open the writable database and close it in finally. The other variants take an already open
 * SQLiteDatabase. Transaction holds a database with a transaction begun, plus an insert statement
 * compiled once and reused across insertWithStatement calls. Rows are read through ColumnIndexes,
 * which resolves column positions once per cursor.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class KeyValueDbHelper extends SQLiteOpenHelper {

    /**
     * Inserted verbatim into every SQL string, so it must be a valid SQLite identifier.
     */
    private String tableName;

    /**
     * Every query selects these four columns, though ColumnIndexes reads only key, data and
     * time_stamp.
     */
    private static final String[] COLUMNS = new String[] {"id", "key", "time_stamp", "data"};

    public KeyValueDbHelper(Context context, String dbName, String tableName, int dbVersion) {
        super(context, dbName, null, dbVersion);
        this.tableName = tableName;
    }

    public KeyValueDbHelper(Context context, String dbName) {
        // Defaults to a table named db at schema version 1.
        this(context, dbName, "db", 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE(key) makes the INSERT OR REPLACE below overwrite the existing row for a key
        // rather than add a second one.
        String sql = String.format("CREATE TABLE %s (%s %s, %s %s, %s %s, %s %s, UNIQUE(%s));",
                tableName,
                "id", "INTEGER PRIMARY KEY AUTOINCREMENT",
                "key", "TEXT",
                "time_stamp", "INTEGER",
                "data", "TEXT",
                "key");
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Compiles the insert statement on first use and keeps it in the transaction, so later calls
     * with the same Transaction only rebind and execute.
     */
    public long insertWithStatement(Transaction transaction, String key, String value, long timestamp) throws SQLException {
        SQLiteStatement insertStmt = transaction.statement;
        if (insertStmt == null) {
            insertStmt = compileInsertStatement(transaction.database);
            transaction.statement = insertStmt;
        }
        return bindAndInsert(insertStmt, key, value, timestamp);
    }

    /**
     * The argument order differs from insertInto and bindAndInsert, which take value before
     * timestamp.
     */
    public long insert(String key, long timestamp, String value) throws SQLException {
        SQLiteDatabase db = getWritableDatabase();
        try {
            return insertInto(db, key, value, timestamp);
        } finally {
            db.close();
        }
    }

    private static class ColumnIndexes {
        public int keyIndex;
        public int dataIndex;
        public int timeIndex;

        /**
         * getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from the
         * cursor.
         */
        public static ColumnIndexes fromCursor(Cursor c) {
            ColumnIndexes columnIndexes = new ColumnIndexes();
            columnIndexes.bindIndexes(c);
            return columnIndexes;
        }

        public CacheEntry readRow(Cursor cursor) {
            CacheEntry cacheEntry = new CacheEntry();
            cacheEntry.key = cursor.getString(this.keyIndex);
            cacheEntry.value = cursor.getString(this.dataIndex);
            cacheEntry.timestamp = cursor.getLong(this.timeIndex);
            return cacheEntry;
        }

        public void bindIndexes(Cursor c) {
            this.keyIndex = c.getColumnIndexOrThrow("key");
            this.dataIndex = c.getColumnIndexOrThrow("data");
            this.timeIndex = c.getColumnIndexOrThrow("time_stamp");
        }
    }

    public static class Transaction {
        public SQLiteStatement statement;
        public SQLiteDatabase database;

        /**
         * database is assigned even when beginTransaction throws; in that case the database is
         * closed before the exception propagates.
         */
        public Transaction(SQLiteOpenHelper self) {
            SQLiteDatabase db = self.getWritableDatabase();
            boolean succeeded = false;
            try {
                db.beginTransaction();
                succeeded = true;
            } finally {
                this.database = db;
                if (!succeeded && db != null) {
                    db.close();
                }
            }
        }
    }

    public long deleteKey(String key) throws SQLException {
        SQLiteDatabase db = getWritableDatabase();
        try {
            return deleteByKeyWith(db, key);
        } finally {
            db.close();
        }
    }

    public CacheEntry queryByKey(SQLiteDatabase db, String key) throws SQLException {
        Cursor cursor = queryCursorByKey(db, key);
        try {
            // No matching row yields null; UNIQUE(key) means at most one row can match.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return ColumnIndexes.fromCursor(cursor).readRow(cursor);
        } finally {
            cursor.close();
        }
    }

    public CacheEntry getByKey(String key) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            return queryByKey(db, key);
        } finally {
            db.close();
        }
    }

    public CacheQueryResult getPage(int start, int count) throws SQLException {
        SQLiteDatabase db = getWritableDatabase();
        try {
            return queryPage(db, start, count);
        } finally {
            db.close();
        }
    }

    /**
     * SQLite's LIMIT start, count skips start rows and returns up to count rows, newest time_stamp
     * first; e.g. start 20 and count 10 return rows 21 to 30.
     */
    public CacheQueryResult queryPage(SQLiteDatabase db, int start, int count) throws SQLException {
        CacheQueryResult result = new CacheQueryResult();
        Cursor cursor = queryPageCursor(db, start, count);
        try {
            if (cursor.moveToFirst()) {
                ColumnIndexes columnIndexes = ColumnIndexes.fromCursor(cursor);
                boolean more = true;
                while (more) {
                    CacheEntry cacheEntry = columnIndexes.readRow(cursor);
                    result.entries.add(cacheEntry);
                    more = cursor.moveToNext();
                }
            }
            // A full page of exactly count rows reports false even when nothing follows, so the
            // next call returns an empty page with reachedEnd true. A count of 0 returns no rows
            // and false.
            if (result.entries.size() < count) {
                result.reachedEnd = true;
            } else {
                result.reachedEnd = false;
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    public void clearTable() throws SQLException {
        SQLiteDatabase db = getWritableDatabase();
        try {
            deleteAllRows(db);
        } finally {
            db.close();
        }
    }

    public long insertInto(SQLiteDatabase db, String key, String value, long timestamp) throws SQLException {
        SQLiteStatement insertStmt = compileInsertStatement(db);
        try {
            return bindAndInsert(insertStmt, key, value, timestamp);
        } finally {
            insertStmt.close();
        }
    }

    public Transaction beginTransaction() {
        return new Transaction(this);
    }

    public SQLiteStatement compileInsertStatement(SQLiteDatabase db) throws SQLException {
        // Binding NULL to the AUTOINCREMENT id assigns a fresh id, so a replaced key also gets a
        // new id; the placeholders are key, time_stamp and data in that order.
        String sql = String.format("INSERT OR REPLACE INTO %s(%s, %s, %s, %s) VALUES(NULL, ?, ?, ?);",
                tableName,
                "id",
                "key",
                "time_stamp",
                "data");
        return db.compileStatement(sql);
    }

    /**
     * Returns the row id from executeInsert; clearBindings in finally leaves the statement ready
     * for reuse by insertWithStatement.
     */
    public long bindAndInsert(SQLiteStatement insertStmt, String key, String value, long timestamp) throws SQLException {
        try {
            insertStmt.bindString(1, key);
            insertStmt.bindLong(2, timestamp);
            // A null value is stored as SQL NULL because bindString rejects null.
            if (value == null) {
                insertStmt.bindNull(3);
            } else {
                insertStmt.bindString(3, value);
            }
            return insertStmt.executeInsert();
        } finally {
            insertStmt.clearBindings();
        }
    }

    /**
     * Returns the number of deleted rows, which is 0 or 1 given UNIQUE(key).
     */
    public long deleteByKeyWith(SQLiteDatabase db, String key) throws SQLException {
        return db.delete(tableName, "key = ?", new String[]{key});
    }

    public void deleteAllRows(SQLiteDatabase db) throws SQLException {
        // The where clause 1 matches every row.
        db.delete(tableName, "1", null);
    }

    public Cursor queryCursorByKey(SQLiteDatabase db, String key) throws SQLException {
        return db.query(tableName, COLUMNS, "key = ?", new String[]{key}, null, null, null);
    }

    public Cursor queryPageCursor(SQLiteDatabase db, int start, int count) throws SQLException {
        return db.query(tableName, COLUMNS, null, null, null, null, "time_stamp DESC", String.format("%d, %d", start, count));
    }

    /**
     * Runs on the transaction's database, so the deletion takes effect together with that
     * transaction.
     */
    public void clearAll(Transaction transaction) throws SQLException {
        deleteAllRows(transaction.database);
    }
}
