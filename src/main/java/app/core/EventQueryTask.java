/*
 * Runs a prepared Room query against the DAO's database and turns every returned row into an
 * Event4. call() simply delegates to queryEvents, so the task can be handed to anything that
 * accepts a Callable. The query object is released only from finalize.
 */
package app.core;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class EventQueryTask implements Callable {


    final EventDao dao;

    final RoomSQLiteQuery query;

    EventQueryTask(EventDao impl, RoomSQLiteQuery statement) {
        this.dao = impl;
        this.query = statement;
    }

    public List<Event4> queryEvents() {
        final Cursor _cursor = dao.database.query(query);
        try {
            // Column positions are resolved once by name before iterating; a missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
            final int _cursorIndexOfEvent4 = _cursor.getColumnIndexOrThrow("event");
            final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
            final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("ts");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            // Sized by the cursor's row count so the list does not grow during the loop.
            final List<Event4> _result = new ArrayList<Event4>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Event4 _item;
                _item = new Event4();
                final Long _tmpId;
                // The nullable numeric columns id, ts and priority become null rather than 0 when
                // the stored value is SQL NULL; the text columns are copied as the cursor returns
                // them.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.id = _tmpId;
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                _item.category = _tmpCategory;
                final String _tmpEvent4;
                _tmpEvent4 = _cursor.getString(_cursorIndexOfEvent4);
                _item.event = _tmpEvent4;
                final String _tmpExtra;
                _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                _item.extra = _tmpExtra;
                final Long _tmpTimestamp;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmpTimestamp = null;
                } else {
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                }
                _item.timestamp = _tmpTimestamp;
                final Integer _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                }
                _item.priority = _tmpPriority;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public Object call() {
        return queryEvents();
    }

    @Override
    protected void finalize() {
        // Tied to garbage collection, so the same task may be called repeatedly until it is
        // collected.
        query.release();
    }
}
