/*
 * Stores analytics events in two SQLite tables, one for realtime events and one for regular ones,
 * reads them back in batches, and deletes rows once they are handled. persistEvents serializes
 * events into rows that get fresh random names and a single server timestamp per call.
 * loadCachedFiles turns up to 100 rows into EventHolder entries, whose toEvent validates each
 * entry and whose discard deletes the matching row through saveEvent; saveEvents deletes many rows
 * in one transaction. The only shared state is storedCount: it starts from the regular table's row
 * count, grows on committed regular inserts, is reset by cleanup and is read by getPendingCount.
 * Each operation opens its own database through the helper and closes it before returning.
 */
package com.bilibili.lib.infoeyes;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class SqliteEventStore implements EventCache {

    /**
     * Source of every database handle here; each method closes the handle it opened in a finally
     * block.
     */
    private InfoEyesDatabaseHelper dbHelper;

    /**
     * Pending count of regular (non-realtime) rows. Committed inserts raise it and cleanup zeroes
     * it, but deletions never lower it.
     */
    private int storedCount;

    SqliteEventStore(Context context) {
        dbHelper = new InfoEyesDatabaseHelper(context);
        // Counts only the regular table, so realtime rows never enter the pending count; a failed
        // query starts it at 0.
        storedCount = countEvents(/*realTime*/false);
    }

    /**
     * Each entry keeps a reference to this store so that its discard can later delete the row.
     */
    private void addEntry(@NonNull List<CachedFile> list, long timestamp, @Nullable InfoEyesEvent event, @Nullable InfoEyesException error) {
        list.add(new EventHolder(this, timestamp, event, error));
    }

    /**
     * One loaded row: loadCachedFiles sets either a decoded event or an error, together with the
     * row timestamp.
     */
    static class EventHolder implements CachedFile {

        /**
         * With no store, discard does nothing.
         */
        @Nullable
        private EventCache store;

        /**
         * Row timestamp, compared against server time for staleness; -1 for rows that could not be
         * read.
         */
        private long createdAt;
        @Nullable
        private InfoEyesEvent event;
        @Nullable
        private InfoEyesException error;

        EventHolder(EventCache cache, long createdAt, @Nullable InfoEyesEvent event, @Nullable InfoEyesException error) {
            this.store = cache;
            this.createdAt = createdAt;
            this.event = event;
            this.error = error;
        }

        @Override
        @Nullable
        public InfoEyesEvent toEvent(long serverTime) throws InfoEyesException {
            if (error != null) {
                InfoEyesCore.getInstance().log(error.getCode(), null);
                throw error;
            }
            if (InfoEyesHandler.isStale(createdAt, serverTime)) {
                InfoEyesCore.getInstance().log(2006, null);
                throw new InfoEyesException(2006);
            }

            if (event == null || !event.hasTaskId()) {
                InfoEyesCore.getInstance().log(2007, null);
                throw new InfoEyesException(2007);
            }
            return event;
        }

        @Override
        public void discard() {
            if (event == null || !event.hasTaskId()) return;
            if (store == null) return;

            store.saveEvent(event);
        }
    }

    /**
     * Deletes every row in the chosen table whose name equals id. Failures are logged as 2004 and
     * swallowed, so callers cannot tell whether the row was removed.
     */
    private static void deleteEvent(InfoEyesDatabaseHelper helper, boolean realTime, String id) {
        SQLiteDatabase db = null;
        String table = tableName(realTime);
        try {
            db = helper.getWritableDatabase();
            db.delete(table, "name=?", new String[]{id});
        } catch (SQLException e) {
            InfoEyesLogger.error("delete event failed", e);
            InfoEyesCore.getInstance().log(2004, e.getMessage());
        } catch (IllegalStateException e) {
            InfoEyesLogger.error("delete event failed", e);
            InfoEyesCore.getInstance().log(2004, e.getMessage());
        } finally {
            InfoEyesDatabaseHelper.closeDatabase(db);
        }
    }

    /**
     * Drops nulls and, when shouldStore is true, any event that already has a session id. Example:
     * [null, A with session "x", B without] gives [B] when true and [A, B] when false.
     */
    private List<InfoEyesEvent> filterEvents(@NonNull List<InfoEyesEvent> eventList, boolean shouldStore) {
        List<InfoEyesEvent> result = new ArrayList<>();
        for (InfoEyesEvent event : eventList) {
            if (event == null) continue;
            if (shouldStore && !TextUtils.isEmpty(event.getSessionId())) continue;
            result.add(event);
        }
        return result;
    }

    private int countEvents(boolean realTime) {
        SQLiteDatabase db = null;
        String table = tableName(realTime);
        try {
            db = dbHelper.getReadableDatabase();
            // The table name is concatenated into the SQL, but it can only be one of the two
            // constants from tableName.
            SQLiteStatement statement = db.compileStatement("SELECT COUNT(*) FROM " + table);
            try {
                return (int) statement.simpleQueryForLong();
            } finally {
                InfoEyesDatabaseHelper.closeStatement(statement);
            }
        } catch (SQLException e) {
            InfoEyesLogger.error("query " + realTime + " failed", e);
        } catch (IllegalStateException e) {
            InfoEyesLogger.error("query event failed", e);
            InfoEyesCore.getInstance().log(2002, e.getMessage());
        } finally {
            InfoEyesDatabaseHelper.closeDatabase(db);
        }
        // Reached only after a caught failure, so an unreadable table counts as empty.
        return 0;
    }

    @Override
    public void saveEvent(@NonNull InfoEyesEvent event) {
        String id = event.getSessionId();
        if (TextUtils.isEmpty(id)) return;

        boolean realTime = event.isRealtime();
        deleteEvent(dbHelper, realTime, id);
    }

    @Nullable
    @Override
    public CachedFile[] loadCachedFiles(boolean realTime) {
        SQLiteDatabase db = null;
        Cursor cursor = null;

        String table = tableName(realTime);
        final InfoEyesEventFactory factory = new InfoEyesEventFactory();
        try {
            db = dbHelper.getReadableDatabase();
            // At most 100 rows per call. With no ORDER BY, which rows come back is whatever SQLite
            // yields.
            String limit = "100";
            String[] columns = {"name", "timestamp", "data", "version"};
            String sql = SQLiteQueryBuilder.buildQueryString(false, table, columns, null, null, null, null, limit);
            cursor = db.rawQuery(sql, null);

            if (cursor != null && cursor.moveToFirst()) {
                List<CachedFile> dataList = new ArrayList<>();

                // Column indexes are looked up once per cursor and reused for every row.
                final int rowIndex = cursor.getColumnIndex("name");
                final int timeIndex = cursor.getColumnIndex("timestamp");
                final int dataIndex = cursor.getColumnIndex("data");
                final int versionIndex = cursor.getColumnIndex("version");
                do {
                    String name;
                    long time;
                    byte[] data;
                    int version;
                    try {
                        name = cursor.getString(rowIndex);
                        time = cursor.getLong(timeIndex);
                        data = cursor.getBlob(dataIndex);
                        version = cursor.getInt(versionIndex);
                    } catch (IllegalStateException e) {
                        addEntry(dataList, -1, null, new InfoEyesException(2002));
                        // Inside do-while, continue jumps to the moveToNext condition, so one
                        // unreadable row adds an error entry (code 2002, time -1) and the loop
                        // goes on.
                        continue;
                    }

                    if (TextUtils.isEmpty(name)) {
                        // rows without a name are reported as errors
                        addEntry(dataList, -1, null, new InfoEyesException(2001));
                    } else {
                        // The version column, data blob and row name go to the factory; a null
                        // result is reported later by toEvent as 2007.
                        addEntry(dataList, time, factory.create(version, data, name), null);
                    }
                } while (cursor.moveToNext());

                if (dataList.isEmpty()) {
                    return null;
                } else {
                    return dataList.toArray(new CachedFile[dataList.size()]);
                }
            }
        } catch (SQLException e) {
            InfoEyesLogger.error("query " + realTime + " failed", e);
            InfoEyesCore.getInstance().log(2002, e.getMessage());
        } catch (IllegalStateException e) {
            InfoEyesLogger.error("query event failed", e);
            InfoEyesCore.getInstance().log(2002, e.getMessage());
        } finally {
            InfoEyesDatabaseHelper.closeCursor(cursor);
            InfoEyesDatabaseHelper.closeDatabase(db);
        }
        // Null covers both an empty table and a caught query failure.
        return null;
    }

    @Override
    public void saveEvents(@NonNull List<InfoEyesEvent> eventList) {
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLException e) {
            InfoEyesCore.getInstance().log(2004, e.getMessage());
            return;
        }

        SQLiteStatement dataStatement = null;
        SQLiteStatement forceDataStatement = null;
        try {
            // All deletes share one transaction; an exception skips setTransactionSuccessful, so
            // endTransaction rolls back every delete in the batch.
            db.beginTransaction();
            dataStatement = db.compileStatement(InfoEyesDatabaseHelper.DELETE_DATA_SQL);
            forceDataStatement = db.compileStatement(InfoEyesDatabaseHelper.DELETE_FORCE_DATA_SQL);

            for (InfoEyesEvent event : eventList) {
                if (event == null) continue;
                String id = event.getSessionId();
                if (TextUtils.isEmpty(id)) continue;

                SQLiteStatement statement;
                if (event.isRealtime()) statement = forceDataStatement;
                else statement = dataStatement;

                // The same compiled statement is reused, and binding index 1 replaces the previous
                // id before each execution.
                statement.bindString(1, id);
                statement.executeUpdateDelete();
            }

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            InfoEyesLogger.error("delete events failed", e);
            InfoEyesCore.getInstance().log(2004, e.getMessage());
        } catch (IllegalStateException e) {
            InfoEyesLogger.error("delete events failed", e);
            InfoEyesCore.getInstance().log(2004, e.getMessage());
        } finally {
            try {
                // endTransaction performs the commit itself, so it can fail too; a full disk is
                // reported as 2005 and other errors as 2004.
                db.endTransaction();
            } catch (SQLiteFullException e) {
                InfoEyesLogger.error("delete events failed", e);
                InfoEyesCore.getInstance().log(2005, e.getMessage());
            } catch (SQLiteException e) {
                InfoEyesLogger.error("delete events failed", e);
                InfoEyesCore.getInstance().log(2004, e.getMessage());
            } catch (IllegalStateException e) {
                InfoEyesLogger.error("delete events failed", e);
                InfoEyesCore.getInstance().log(2004, e.getMessage());
            }
            InfoEyesDatabaseHelper.closeStatement(dataStatement);
            InfoEyesDatabaseHelper.closeStatement(forceDataStatement);
            InfoEyesDatabaseHelper.closeDatabase(db);
        }
    }


    @Override
    public int persistEvents(@NonNull List<InfoEyesEvent> eventList, boolean realTime) {
        // When realTime is true, events that already carry a session id are dropped before
        // writing.
        List<InfoEyesEvent> list = filterEvents(eventList, realTime);
        if (list.isEmpty()) return 0;

        SQLiteDatabase db;
        try {
            // An open failure logs 2003 and reports nothing saved.
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            InfoEyesCore.getInstance().log(2003, e.getMessage());
            return 0;
        }

        SQLiteStatement dataStatement = null;
        SQLiteStatement forceDataStatement = null;
        int result = 0;
        int stored = 0;
        int saved = 0;
        boolean committed = false;
        try {
            db.beginTransaction();
            dataStatement = db.compileStatement(InfoEyesDatabaseHelper.INSERT_DATA_SQL);
            forceDataStatement = db.compileStatement(InfoEyesDatabaseHelper.INSERT_FORCE_DATA_SQL);
            SQLiteStatement statement;
            // One server timestamp is shared by every row of the batch and later drives staleness
            // in toEvent.
            long timestamp = InfoEyesCore.getInstance().getServerTime();
            byte[] data;
            for (InfoEyesEvent event : list) {
                try {
                    data = event.toBytes();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    data = null;
                }
                // Events that fail to serialize are logged as 2008 and skipped without aborting
                // the batch.
                if (data == null) {
                    InfoEyesCore.getInstance().log(2008, null);
                    continue;
                }

                if (event.isRealtime()) statement = forceDataStatement;
                else statement = dataStatement;

                // Each row gets a new UUID as its name instead of the event's session id.
                statement.bindString(1, randomId());
                statement.bindLong(2, timestamp);
                statement.bindBlob(3, data);
                statement.bindLong(4, event.category);

                // executeInsert returns -1 on failure, so only rows with a non-negative row id
                // count. Only regular events add to stored.
                if (statement.executeInsert() >= 0) {
                    if (!event.isRealtime()) {
                        ++stored;
                    }
                    ++result;
                }
            }
            db.setTransactionSuccessful();
            committed = true;
        } catch (SQLiteFullException e) {
            InfoEyesLogger.error("save event failed", e);
            InfoEyesCore.getInstance().log(2005, e.getMessage());
        } catch (SQLiteException e) {
            InfoEyesLogger.error("save events failed", e);
            InfoEyesCore.getInstance().log(2003, e.getMessage());
        } catch (IllegalStateException e) {
            InfoEyesLogger.error("save event failed", e);
            InfoEyesCore.getInstance().log(2003, e.getMessage());
        } finally {
            try {
                db.endTransaction();
                // Counters are applied only when the transaction was marked successful and
                // endTransaction did not throw. Example: 3 regular and 2 realtime inserts that
                // commit add 3 to storedCount and return 5; an exception midway returns 0 and
                // leaves storedCount unchanged.
                if (committed) {
                    storedCount += stored;
                    saved = result;
                }
            } catch (SQLiteFullException e) {
                InfoEyesLogger.error("save event failed", e);
                InfoEyesCore.getInstance().log(2005, e.getMessage());
            } catch (SQLiteException e) {
                InfoEyesLogger.error("save events failed", e);
                InfoEyesCore.getInstance().log(2003, e.getMessage());
            } catch (IllegalStateException e) {
                InfoEyesLogger.error("save events failed", e);
                InfoEyesCore.getInstance().log(2003, e.getMessage());
            }
            InfoEyesDatabaseHelper.closeStatement(forceDataStatement);
            InfoEyesDatabaseHelper.closeStatement(dataStatement);
            InfoEyesDatabaseHelper.closeDatabase(db);
        }
        return saved;
    }


    /**
     * Random UUID string used as the row name for each persisted event.
     */
    public static String randomId() {
        return UUID.randomUUID().toString();
    }

    @NonNull
    private static String tableName(boolean realTime) {
        // Realtime events go to T_force_data and all others to T_data; every query here picks its
        // table through this method.
        return realTime ? "T_force_data" : "T_data";
    }

    @Override
    public int getPendingCount() {
        // Returns the in-memory counter without querying the database.
        return storedCount;
    }

    @Override
    public void cleanup() {
        // Resets only the counter; stored rows stay in both tables.
        storedCount = 0;
    }
}
