/*
 * Stores reporting events as serialized blobs in the SQLite table neuron_report_data, keyed by a
 * sequence number _sn. It also keeps the current sequence number in the key-value table
 * neuron_common. Insert, update and delete each run a whole batch in one transaction, and they
 * return false if the input is empty, any row is unaffected, or an error occurs. Reads select
 * events by their _force_report value, and queryPending fills its quota from value 1 first and
 * then from value 0. Database errors are logged and turned into an empty list, false or zero, and
 * most paths also report unexpected exception types to NeuronMonitor with a numeric code.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.bilibili.base.BiliContext;
import com.bilibili.lib.neuron.internal.exception.NeuronException;
import com.bilibili.lib.neuron.internal.model.NeuronEvent;
import com.bilibili.lib.neuron.internal.storage.EventSerializer;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.android.log.BLog;

final class NeuronEventStore {
    private static final String TAG = "neuron.db";

    /**
     * Obtained in the constructor from NeuronDatabaseHelper.getInstance with the application
     * context; each method asks it for a fresh database handle per call.
     */
    private NeuronDatabaseHelper dbHelper;

    NeuronEventStore() {
        dbHelper = NeuronDatabaseHelper.getInstance(BiliContext.application());
    }

    /**
     * Returns up to limit events whose _force_report equals forceReport, deserializing each _data
     * blob in cursor order; no ORDER BY is passed, so the order is whatever SQLite yields. The
     * caller must supply a builder with the table already set and an open database. On any error
     * the rows read so far are dropped and an empty list is returned, and the cursor is closed on
     * every path.
     */
    @WorkerThread
    private ArrayList<NeuronEvent> queryEvents(SQLiteQueryBuilder builder, SQLiteDatabase database, int limit, int forceReport) {
        ArrayList<NeuronEvent> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "_force_report = ?";
            String[] args = new String[]{String.valueOf(forceReport)};
            // The limit is passed as the LIMIT clause string, so the cursor never holds more than
            // limit rows.
            cursor = builder.query(database, null, query, args, null, null, null, String.valueOf(limit), null);
            if (cursor != null && cursor.moveToFirst()) {
                // The column index is looked up once before the loop because it is the same for
                // every row.
                int dataColumnIndex = cursor.getColumnIndex("_data");
                do {
                    NeuronEvent event = EventSerializer.fromBytes(cursor.getBlob(dataColumnIndex));
                    results.add(event);
                } while (cursor.moveToNext());
            }
        } catch (IllegalStateException e) {
            // IllegalStateException and SQLiteException are only logged; any other exception type
            // is also reported to the monitor with code 2002, the code every read path uses.
            BLog.e(TAG, "queryNeuronEvents: " + e.getMessage());
            return new ArrayList<>();
        } catch (SQLiteException e) {
            BLog.e(TAG, "queryNeuronEvents: " + e.getMessage());
            return new ArrayList<>();
        } catch (Exception e) {
            BLog.e(TAG, "queryNeuronEvents: " + e.getMessage());
            NeuronMonitor.getInstance().onInternalException(new NeuronException(e.getMessage(), 2002));
            return new ArrayList<>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    /**
     * 批量删除
     *
     * @param events 待删除的事件列表
     * @return 是否删除成功
     */
    @WorkerThread
    public boolean deleteEvents(List<NeuronEvent> events) {
        // Null or empty input returns false without opening the database, so false does not always
        // mean a delete failed.
        if (events == null || events.isEmpty()) {
            return false;
        }

        SQLiteDatabase db = null;
        boolean result = true;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (NeuronEvent event : events) {
                String table = "neuron_report_data";
                String whereClause = "_sn = ?";
                String[] whereArgs = new String[]{String.valueOf(event.getSn())};
                long rows = db.delete(table, whereClause, whereArgs);
                // Once any event deletes zero rows, result stays false. For example, with three
                // events where the second matches no _sn, the first and third are still deleted
                // and committed, yet the method returns false.
                if (result && rows > 0) {
                    result = true;
                } else {
                    result = false;
                }
            }
            // Marking the transaction successful commits every delete from the loop even when
            // result is false; an exception skips this line, so endTransaction rolls the whole
            // batch back.
            db.setTransactionSuccessful();
        } catch (IllegalStateException e) {
            result = false;
            BLog.e(TAG, "deleteWithList: " + e.getMessage());
        } catch (SQLiteException e) {
            result = false;
            BLog.e(TAG, "deleteWithList: " + e.getMessage());
        } catch (Exception e) {
            result = false;
            NeuronMonitor.getInstance().onInternalException(new NeuronException(e.getMessage(), 2004, events.size()));
            BLog.e(TAG, "deleteWithList: " + e.getMessage());
        } finally {
            // endTransaction runs only if a handle was opened, and its own failure is just logged
            // so the computed result is still returned.
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    BLog.e(TAG, e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 批量插入事件
     *
     * @param events 待插入的事件列表
     * @return 是否插入成功
     */
    @WorkerThread
    public boolean insertEvents(List<NeuronEvent> events) {
        // Rejects null or empty input with false before opening the database.
        if (events == null || events.isEmpty()) {
            return false;
        }

        SQLiteDatabase db = null;
        boolean result = true;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (NeuronEvent event : events) {
                ContentValues values = new ContentValues();
                // The event's policy becomes the _force_report value that queryPending and
                // queryTimed filter on.
                values.put("_force_report", event.policy);
                values.put("_sn", event.getSn());
                values.put("_data", EventSerializer.toBytes(event));
                String table = "neuron_report_data";
                // insert returns the new row id or -1 on failure, so rows > 0 marks success; one
                // failed row leaves result false while the other rows are still committed.
                long rows = db.insert(table, null, values);
                if (result && rows > 0) {
                    result = true;
                } else {
                    result = false;
                }
            }
            // The return inside try still runs finally, where endTransaction commits; an exception
            // thrown before this line rolls back every insert in the batch.
            db.setTransactionSuccessful();
            return result;
        } catch (IllegalStateException e) {
            BLog.e(TAG, "insertList: " + e.getMessage());
            return false;
        } catch (SQLiteException e) {
            BLog.e(TAG, "insertList: " + e.getMessage());
            return false;
        } catch (Exception e) {
            BLog.e(TAG, "insertList: " + e.getMessage());
            NeuronMonitor.getInstance().onInternalException(new NeuronException(e.getMessage(), 2003, events.size()));
            return false;
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rewrites the _force_report, _sn and serialized _data of each stored event matched by its
     * _sn, all in one transaction. Returns false for null or empty input, when any event matches
     * no row, or on any exception. Unlike the other writers, it only prints the stack trace and
     * reports nothing to the monitor.
     */
    @WorkerThread
    public boolean updateEvents(List<NeuronEvent> events) {
        if (events == null || events.isEmpty()) {
            return false;
        }

        SQLiteDatabase db = null;
        boolean result = true;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (NeuronEvent event : events) {
                ContentValues values = new ContentValues();
                values.put("_force_report", event.policy);
                values.put("_sn", event.getSn());
                values.put("_data", EventSerializer.toBytes(event));
                String table = "neuron_report_data";
                String whereClause = "_sn = ?";
                String[] whereArgs = new String[]{String.valueOf(event.getSn())};
                // The && short-circuits: once result is false, update is no longer called, so the
                // remaining events stay unchanged even though the transaction still commits.
                if (result && db.update(table, values, whereClause, whereArgs) > 0) {
                    result = true;
                } else {
                    result = false;
                }
            }
            db.setTransactionSuccessful();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns up to size events, taking rows with _force_report 1 first and topping up with rows
     * whose value is 0; a size of zero or below gives an empty list without opening the database.
     * Example: size 10 with 3 force-report rows stored reads those 3, then asks for 7 normal rows,
     * returning at most 10.
     */
    @NonNull
    @WorkerThread
    public ArrayList<NeuronEvent> queryPending(int size) {
        if (size <= 0) {
            return new ArrayList<>();
        }
        try {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
            } catch (SQLException e) {
                // fall back to a readable handle when the writable one can't be opened
                try {
                    db = dbHelper.getReadableDatabase();
                } catch (IllegalStateException e2) {
                    // If the readable handle cannot be opened either, the method gives up with an
                    // empty list, and only unexpected exception types reach the monitor.
                    BLog.e(TAG, "query: " + e2.getMessage());
                    return new ArrayList<>();
                } catch (SQLiteException e3) {
                    BLog.e(TAG, "query: " + e3.getMessage());
                    return new ArrayList<>();
                } catch (Exception e4) {
                    BLog.e(TAG, "query: " + e4.getMessage());
                    NeuronMonitor.getInstance().onInternalException(new NeuronException(e4.getMessage(), 2002));
                    return new ArrayList<>();
                }
            }
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("neuron_report_data");

            // force-report events first, remaining slots are filled with normal ones
            ArrayList<NeuronEvent> results = queryEvents(builder, db, size, 1);

            if (results.size() >= size) {
                // queryEvents already caps the list at size, so this branch only copies an exactly
                // full list into a new ArrayList.
                return new ArrayList<>(results.subList(0, size));
            } else {
                // Only the remaining quota is requested, so the combined list never exceeds size.
                ArrayList<NeuronEvent> subResults = queryEvents(builder, db, size - results.size(), 0);
                results.addAll(subResults);

                return results;
            }
        } catch (IllegalStateException e) {
            BLog.e(TAG, "query: " + e.getMessage());
            return new ArrayList<>();
        } catch (SQLiteException e) {
            BLog.e(TAG, "query: " + e.getMessage());
            return new ArrayList<>();
        } catch (Exception e) {
            BLog.e(TAG, "query: " + e.getMessage());
            NeuronMonitor.getInstance().onInternalException(new NeuronException(e.getMessage(), 2002));
            return new ArrayList<>();
        }
    }

    /**
     * Returns up to size events whose _force_report is 2, with the same handle fallback and error
     * handling as queryPending but without topping up from other values.
     */
    @NonNull
    @WorkerThread
    public ArrayList<NeuronEvent> queryTimed(int size) {
        if (size <= 0) {
            return new ArrayList<>();
        }
        try {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
            } catch (SQLException e) {
                try {
                    db = dbHelper.getReadableDatabase();
                } catch (IllegalStateException e2) {
                    BLog.e(TAG, "queryTimed: " + e2.getMessage());
                    return new ArrayList<>();
                } catch (SQLiteException e3) {
                    BLog.e(TAG, "queryTimed: " + e3.getMessage());
                    return new ArrayList<>();
                } catch (Exception e4) {
                    BLog.e(TAG, "queryTimed: " + e4.getMessage());
                    NeuronMonitor.getInstance().onInternalException(new NeuronException(e4.getMessage(), 2002));
                    return new ArrayList<>();
                }
            }
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("neuron_report_data");

            ArrayList<NeuronEvent> results = queryEvents(builder, db, size, 2);

            if (results.size() >= size) {
                return new ArrayList<>(results.subList(0, size));
            } else {
                return results;
            }
        } catch (IllegalStateException e) {
            BLog.e(TAG, "queryTimed: " + e.getMessage());
            return new ArrayList<>();
        } catch (SQLiteException e) {
            BLog.e(TAG, "queryTimed: " + e.getMessage());
            return new ArrayList<>();
        } catch (Exception e) {
            BLog.e(TAG, "queryTimed: " + e.getMessage());
            NeuronMonitor.getInstance().onInternalException(new NeuronException(e.getMessage(), 2002));
            return new ArrayList<>();
        }
    }

    /**
     * Reads the sequence number stored under key sn in neuron_common, falling back to a readable
     * handle as the queries do. Returns 0 when no row exists, when no handle opens, or on any
     * error. A stored value that Long.parseLong rejects is caught by the generic handler and
     * reported with code 2002.
     */
    public long getSn() {
        long sn = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
            } catch (SQLException e) {
                try {
                    db = dbHelper.getReadableDatabase();
                } catch (IllegalStateException e2) {
                    BLog.e(TAG, "retriveSn: " + e2.getMessage());
                    return sn;
                } catch (SQLiteException e3) {
                    BLog.e(TAG, "retriveSn: " + e3.getMessage());
                    return sn;
                } catch (Exception e4) {
                    BLog.e(TAG, "retriveSn: " + e4.getMessage());
                    NeuronMonitor.getInstance().onInternalException(new NeuronException(e4.getMessage(), 2002));
                    return sn;
                }
            }

            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("neuron_common");

            cursor = builder.query(db, new String[]{"_value"}, "_key = ?", new String[]{"sn"}, null, null, null);

            if (null != cursor && cursor.moveToFirst()) {
                sn = Long.parseLong(cursor.getString(cursor.getColumnIndex("_value")));
            }
            return sn;
        } catch (IllegalStateException e) {
            BLog.e(TAG, "retriveSn: " + e.getMessage());
            return sn;
        } catch (SQLiteException e) {
            BLog.e(TAG, "retriveSn: " + e.getMessage());
            return sn;
        } catch (Exception e) {
            BLog.e(TAG, "retriveSn: " + e.getMessage());
            NeuronMonitor.getInstance().onInternalException(new NeuronException(e.getMessage(), 2002));
            return sn;
        } finally {
            NeuronDatabaseHelper.closeQuietly(cursor);
        }
    }

    /**
     * Writes sn as a string under key sn in neuron_common with replace inside a transaction, so
     * getSn can read it back. Errors are logged and false is returned, and unexpected types are
     * reported with code 2003 and a count of 1.
     */
    public boolean saveSn(long sn) {
        SQLiteDatabase db = null;
        boolean result = false;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("_key", "sn");
            values.put("_value", String.valueOf(sn));
            // replace returns -1 on failure, so rows > 0 is the only case that sets result to
            // true.
            long rows = db.replace("neuron_common", null, values);
            if (rows > 0) {
                result = true;
            }
            db.setTransactionSuccessful();
        } catch (IllegalStateException e) {
            BLog.e(TAG, "saveSn: " + e.getMessage());
        } catch (SQLiteException e) {
            BLog.e(TAG, "saveSn: " + e.getMessage());
        } catch (Exception e) {
            BLog.e(TAG, "saveSn: " + e.getMessage());
            NeuronMonitor.getInstance().onInternalException(new NeuronException(e.getMessage(), 2003, 1));
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public void release() {

    }
}
