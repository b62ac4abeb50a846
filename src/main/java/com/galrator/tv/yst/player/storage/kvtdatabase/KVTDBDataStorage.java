/*
 * Wraps a named key/value database for callers: each read or write opens a fresh KVTDBHelper on
 * the application context, and time-to-live checks are applied on top of plain lookups. Background
 * variants pass the same context and database name to task objects. A TransactionScope binds one
 * helper to one open transaction so that several writes or a clear can share it. Timestamps
 * default to TimeSource.currentTime(), the same clock the expiry check reads.
 */
package com.galrator.tv.yst.player.storage.kvtdatabase;

import android.content.Context;
import android.database.SQLException;
import android.os.Handler;

import common.AsyncClearTask;
import common.AsyncDeleteTask;
import common.AsyncWriteTask;
import common.TimeSource;

public class KVTDBDataStorage {

    private Context context;
    private String dbName;

    public KVTDBDataStorage(Context context, String dbName) {
        // Keeping the application context means this object does not hold on to the caller's
        // activity or service for its whole life.
        this.context = context.getApplicationContext();
        this.dbName = dbName;
    }

    final public KVTDBHelper openDBHelper() {
        return new KVTDBHelper(context, dbName);
    }

    final public String findValue(final String key) throws SQLException {
        KVTDBData data = find(key);
        return data == null ? null : data.mData;
    }

    final public String findValue(final String key, final long ttl) throws SQLException {
        KVTDBData data = find(key, ttl);
        return data == null ? null : data.mData;
    }

    final public KVTDBData find(String key) throws SQLException {
        KVTDBData data = openDBHelper().findData(key);
        return data;
    }

    /**
     * Returns null both when the key is missing and when the row is older than ttl, so callers
     * cannot tell the two cases apart.
     */
    final public KVTDBData find(String key, final long ttl) throws SQLException {
        KVTDBData data = openDBHelper().findData(key);
        if (data == null) {
            return null;
        }

        if (data.isExpired(ttl)) {
            return null;
        }

        return data;
    }

    /**
     * -1 marks a missing key; no expiry check is applied here.
     */
    final public long findTimeStamp(final String key) throws SQLException {
        KVTDBData data = find(key);
        return data == null ? -1L : data.mTimeStamp;
    }

    final public KVTDBDataList queryLatest(final int count, int page) throws SQLException {
        KVTDBHelper helper = new KVTDBHelper(context, dbName);
        KVTDBDataList dataList = helper.queryLatest(count, page);
        return dataList == null ? null : dataList;
    }

    final public boolean contains(String key) throws SQLException {
        return find(key) != null;
    }

    final public boolean contains(String key, final long ttl) {
        return find(key, ttl) != null;
    }

    final public void write(final String key, final String data) throws SQLException {
        write(key, data, TimeSource.currentTime());
    }

    final public void write(String key, String data, long timeStamp) throws SQLException {
        openDBHelper().writeData(key, timeStamp, data);
    }

    final public void asyncWrite(String key, String data) {
        new AsyncWriteTask(context, dbName, key, data).execute();
    }

    final public void clear() throws SQLException {
        openDBHelper().clearAll();
    }

    final public void asyncClear(Handler handler, Runnable runnable) {
        new AsyncClearTask(context, dbName, handler, runnable).execute();
    }

    final public void asyncDelete(String key) {
        new AsyncDeleteTask(context, dbName, key).execute();
    }

    /**
     * Constructing it opens a helper and begins a transaction at once; the scoped write and clear
     * overloads reuse this pair rather than open their own.
     */
    public static class TransactionScope {
        public KVTDBHelper.Transaction transaction;// 事务
        public KVTDBHelper dbHelper;

        public TransactionScope(KVTDBDataStorage storage) {
            dbHelper = storage.openDBHelper();
            transaction = dbHelper.beginTransaction();
        }
    }

    final public void write(final TransactionScope scope, final String key, final String data) throws SQLException {
        write(scope, key, data, TimeSource.currentTime());
    }

    /**
     * Unlike the plain write, this goes through the scope's helper and transaction instead of
     * opening a new helper.
     */
    final public void write(final TransactionScope scope, final String key, final String data, final long timeStamp) throws SQLException {
        scope.dbHelper.writeInTransaction(scope.transaction, key, data, timeStamp);
    }

    final public void clear(final TransactionScope scope) throws SQLException {
        scope.dbHelper.clearInTransaction(scope.transaction);
    }

    public TransactionScope beginTransaction() {
        return new TransactionScope(this);
    }
}
