package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * What Room would generate for StatsDao (the build runs no Room compiler): plain SQL on the
 * `stats` table of the AppDatabase (columns id, category, event, extra, ts, priority).
 */
public final class StatsDao_Impl extends StatsDao {
    private final RoomDatabase database;

    public StatsDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        return database.getOpenHelper().getWritableDatabase();
    }

    @Override
    public Observable<List<Event4>> queryEvents(final int priority, final int limit) {
        return Observable.fromCallable(() -> query(
                "SELECT * FROM `stats` WHERE `priority` = ? ORDER BY `ts` ASC LIMIT ?", priority, limit));
    }

    @Override
    public Observable<List<Event4>> queryEventsByPriority(final int minPriority, final int limit) {
        return Observable.fromCallable(() -> query(
                "SELECT * FROM `stats` WHERE `priority` >= ? ORDER BY `priority` DESC, `ts` ASC LIMIT ?", minPriority, limit));
    }

    private List<Event4> query(String sql, int first, int limit) {
        List<Event4> events = new ArrayList<>();
        if (limit <= 0) {
            return events;
        }
        try (Cursor cursor = db().query(sql, new Object[]{first, limit})) {
            int id = cursor.getColumnIndexOrThrow("id");
            int category = cursor.getColumnIndexOrThrow("category");
            int event = cursor.getColumnIndexOrThrow("event");
            int extra = cursor.getColumnIndexOrThrow("extra");
            int ts = cursor.getColumnIndexOrThrow("ts");
            int priority = cursor.getColumnIndexOrThrow("priority");
            while (cursor.moveToNext()) {
                Event4 item = new Event4();
                item.id = cursor.isNull(id) ? null : cursor.getLong(id);
                item.category = cursor.getString(category);
                item.event = cursor.getString(event);
                item.extra = cursor.getString(extra);
                item.timestamp = cursor.isNull(ts) ? null : cursor.getLong(ts);
                item.priority = cursor.isNull(priority) ? null : cursor.getInt(priority);
                events.add(item);
            }
        }
        return events;
    }

    @Override
    public long insert(Event4 event) {
        ContentValues values = new ContentValues();
        values.put("category", event.category);
        values.put("event", event.event);
        values.put("extra", event.extra);
        values.put("ts", event.timestamp);
        values.put("priority", event.priority);
        return db().insert("stats", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    @Override
    public int deleteEvents(List<Event4> events) {
        if (events == null || events.isEmpty()) {
            return 0;
        }
        SupportSQLiteDatabase db = db();
        int rows = 0;
        db.beginTransaction();
        try {
            for (Event4 event : events) {
                if (event != null && event.id != null) {
                    rows += db.delete("stats", "`id` = ?", new Object[]{event.id});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return rows;
    }
}
