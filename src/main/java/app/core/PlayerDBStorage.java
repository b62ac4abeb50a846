package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.playerdb.basic.IPlayerDBData;
import com.bilibili.playerdb.basic.PlayerDBEntity;
import com.galrator.tv.yst.api.history.HistoryKeyStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.danmaku.android.log.BLog;

/**
 * The local play records of one kind (videos, bangumi, up-space ...) in the player DB
 * (PlayerHistoryDb): a row of _player_main per record, keyed by the strategy's primary key and
 * owned by the current user, plus the data's extra JSON in _player_extra under the same key. The
 * async calls run one at a time, in call order.
 */
public class PlayerDBStorage<T extends IPlayerDBData> extends DatabaseAccessor {
    private static final String TAG = "PlayerDBStorage";
    private static final String MAIN = "_player_main";
    private static final String EXTRA = "_player_extra";
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    private final IdentityProvider user;
    private final HistoryKeyStrategy<T> strategy;

    public PlayerDBStorage(Context context, IdentityProvider user, HistoryKeyStrategy<T> strategy) {
        super(PlayerHistoryDb.getInstance(context));
        this.user = user;
        this.strategy = strategy;
    }

    /** Saves (or replaces) the record in the background; an entity without data is skipped. */
    public void saveAsync(final PlayerDBEntity<T> entity) {
        WRITER.execute(() -> save(entity));
    }

    private boolean save(PlayerDBEntity<T> entity) {
        if (entity == null || entity.data == null) {
            return false;
        }
        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            close();
            return false;
        }
        try {
            String key = strategy.primaryKey(entity.data);
            JSONObject record = new JSONObject();
            record.put("main", entity.data.mainToJsonString());
            record.put("duration", entity.duration);
            record.put("current_pos", entity.currentPos);
            record.put("data_type", entity.dataType);
            ContentValues main = new ContentValues();
            main.put("_m_user", user.identity(true));
            main.put("_m_type", strategy.type(entity.data));
            main.put("_m_primary_key", key);
            main.put("_m_secondary_key", strategy.secondaryKey(entity.data));
            main.put("_m_data", record.toJSONString());
            main.put("_m_time_stamp", entity.timeStamp > 0 ? entity.timeStamp : System.currentTimeMillis());
            ContentValues extra = new ContentValues();
            extra.put("_e_key", key);
            extra.put("_e_data", entity.data.extraToJsonString());
            db.beginTransaction();
            try {
                db.insertWithOnConflict(MAIN, null, main, SQLiteDatabase.CONFLICT_REPLACE);
                db.insertWithOnConflict(EXTRA, null, extra, SQLiteDatabase.CONFLICT_REPLACE);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (Exception e) {
            BLog.w(TAG, "save failed", e);
            return false;
        } finally {
            close();
        }
    }

    /** The record of the current user stored under primaryKey, or null. */
    @Nullable
    public PlayerDBEntity<T> read(String primaryKey, Class<T> dataClass) {
        return query(false, null, primaryKey, null, false, 0, dataClass);
    }

    /**
     * The first record that matches every non-null key (type, primary key, secondary key), of the
     * current user unless allUsers, newest first unless oldestFirst, after skipping offset rows;
     * null when none.
     */
    @Nullable
    public PlayerDBEntity<T> query(boolean allUsers, @Nullable String type, @Nullable String primaryKey,
                                   @Nullable String secondaryKey, boolean oldestFirst, int offset, Class<T> dataClass) {
        SQLiteDatabase db = getDatabase(false);
        if (db == null) {
            close();
            return null;
        }
        StringBuilder where = new StringBuilder("1=1");
        List<String> args = new ArrayList<>();
        if (!allUsers) {
            where.append(" AND _m_user=?");
            args.add(user.identity(true));
        }
        if (type != null) {
            where.append(" AND _m_type=?");
            args.add(type);
        }
        if (primaryKey != null) {
            where.append(" AND _m_primary_key=?");
            args.add(primaryKey);
        }
        if (secondaryKey != null) {
            where.append(" AND _m_secondary_key=?");
            args.add(secondaryKey);
        }
        String order = "_m_time_stamp " + (oldestFirst ? "ASC" : "DESC");
        String limit = Math.max(offset, 0) + ",1";
        Cursor cursor = null;
        try {
            cursor = db.query(MAIN, new String[]{"_m_primary_key", "_m_data", "_m_time_stamp"}, where.toString(),
                    args.toArray(new String[0]), null, null, order, limit);
            if (!cursor.moveToFirst()) {
                return null;
            }
            String key = cursor.getString(0);
            JSONObject record = JSON.parseObject(cursor.getString(1));
            PlayerDBEntity<T> entity = new PlayerDBEntity<>(dataClass);
            T data = dataClass.newInstance();
            data.mainFromJsonString(record.getString("main"));
            data.extraFromJsonString(readExtra(db, key));
            entity.data = data;
            entity.duration = record.getLongValue("duration");
            entity.currentPos = record.getLongValue("current_pos");
            entity.dataType = record.getString("data_type");
            entity.timeStamp = cursor.getLong(2);
            return entity;
        } catch (Exception e) {
            BLog.w(TAG, "query failed", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
    }

    @Nullable
    private static String readExtra(SQLiteDatabase db, String key) {
        try (Cursor cursor = db.query(EXTRA, new String[]{"_e_data"}, "_e_key=?", new String[]{key},
                null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Deletes the current user's records of these data (by their primary keys); true when all went. */
    public boolean deleteSync(List<T> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            close();
            return false;
        }
        try {
            db.beginTransaction();
            try {
                String owner = user.identity(true);
                for (T data : dataList) {
                    String key = strategy.primaryKey(data);
                    db.delete(MAIN, "_m_user=? AND _m_primary_key=?", new String[]{owner, key});
                    db.delete(EXTRA, "_e_key=?", new String[]{key});
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (Exception e) {
            BLog.w(TAG, "delete failed", e);
            return false;
        } finally {
            close();
        }
    }

    /** Deletes the current user's records of this type, now. */
    public boolean deleteType(String type) {
        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            close();
            return false;
        }
        try {
            return deleteType(db, user.identity(true), type);
        } finally {
            close();
        }
    }

    /** deleteType in the background. */
    public void clearTypeAsync(final String type) {
        WRITER.execute(() -> deleteType(type));
    }

    /** Deletes the given user's records of this type, now. */
    public static boolean clearSync(Context context, String user, String type) {
        PlayerHistoryDb helper = PlayerHistoryDb.getInstance(context);
        SQLiteDatabase db = helper.acquireWritableDb(true);
        if (db == null) {
            helper.closeIfUnused();
            return false;
        }
        try {
            return deleteType(db, user, type);
        } finally {
            helper.closeIfUnused();
        }
    }

    private static boolean deleteType(SQLiteDatabase db, String user, String type) {
        try {
            db.beginTransaction();
            try {
                String[] args = new String[]{user, type};
                db.delete(EXTRA, "_e_key IN (SELECT _m_primary_key FROM " + MAIN + " WHERE _m_user=? AND _m_type=?)", args);
                db.delete(MAIN, "_m_user=? AND _m_type=?", args);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (Exception e) {
            BLog.w(TAG, "clear failed", e);
            return false;
        }
    }
}
