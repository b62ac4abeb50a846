/*
 * Loader that reads one page of rows from a named KVTDatabase on a background thread. It fills the
 * inherited loader context with those rows, any SQLite error and an outcome, then returns that
 * same context object.
 */
package com.galrator.tv.yst.player.storage.kvtdatabase;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import bl.BiliLog;
import bl.DbLoadResult;
import bl.KVTDatabase;

public class KVTDBLoader extends AbsDataLoader {

    private int pageIndex;
    private int pageSize;
    private boolean debugLog;
    private String dbName;

    @Override
    public Object loadInBackground() {
        return doLoad();
    }

    public DbLoadResult doLoad() {
        final DbLoadResult context = (DbLoadResult) getLoadedContext();
        //把每次都当作异常终止
        context.setNeedAbort();

        if (debugLog) {
            BiliLog.logFormat("KVTDBLoader", "loadInBackground %d start ", getId());
        }
        final Context activity = getContext();
        // Without a context the result stays NeedAbort, with no data and no error.
        if (activity == null) {
            return context;
        }
        try {
            KVTDatabase kvtDatabase = new KVTDatabase(activity, dbName);
            context.data = kvtDatabase.query(pageIndex, pageSize);
            // Only non-null data upgrades the result to Succeeded; a null query result keeps
            // NeedAbort with no error, and a SQLiteException keeps NeedAbort with the error
            // recorded.
            if (context.hasData()) {
                context.setSucceeded();
            }
        } catch (SQLiteException e) {
            //加载失败异常
            context.error = e;
            BiliLog.logException(e);
        }
        if (debugLog) {
            BiliLog.logFormat("KVTDBLoader", "loadInBackground %d finish", getId());
        }
        return context;
    }
}
