/*
 * Writes and looks up reminder events in the device calendar through the calendar content
 * provider. getOrCreateCalendar returns the first listed calendar, or inserts a local one if none
 * exist. addEvent inserts an event from a CalendarEventBuilder and, optionally, an alert reminder
 * tied to the new event id. The query and delete methods scan every event row in Java to match by
 * title, and optionally by start time. The query methods return row ids, while addEvent and the
 * delete methods return 1 for success and -1 for failure.
 */
package app.core;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

public class CalendarReminderHelper {

    /**
     * 日历日历账户表uri
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    /**
     * 日历事件表uri
     */
    private static String eventsUri = "content://com.android.calendar/events";

    /**
     * 日历的事件表更新了，将事件插入到提醒表中
     */
    private static String remindersUri = "content://com.android.calendar/reminders";

    /**
     * Uri string that addEvent compares an insert result against on releases below Android M.
     */
    private static String eventZeroUri = "content://com.android.calendar/events/0";

    private static String reminderZeroUri = "content://com.android.calendar/reminder/0";

    /**
     * Creates a local calendar account. The provider accepts calendar inserts only from sync
     * adapters, so the Uri carries CALLER_IS_SYNCADAPTER plus a matching account name and type.
     * Returns the new row id, or -1 when the insert yields no Uri.
     */
    private static long createCalendar(Context context) {
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, "examplevideo_reminder");
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "examplevideo");
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "examplevideo日程管理");

        Uri calendarUri = Uri.parse(calendarsUri);
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "examplevideo")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri insert = context.getContentResolver().insert(calendarUri, value);
        return insert == null ? -1 : ContentUris.parseId(insert);
    }

    /**
     * Returns 1 on success, not the event id. Returns -1 when the provider gives back no Uri, or
     * the events/0 placeholder below Android M.
     */
    public static long addEvent(Context context, CalendarEventBuilder eventBuilder) {
        Uri newEvent = context.getContentResolver().insert(Uri.parse(eventsUri), eventBuilder.getValues());
        if (newEvent == null) return -1;
        //有时候失败系统并不会抛异常，而是返回一个events/0，最后一个id为0的Uri
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && eventZeroUri.equals(newEvent.toString())) return -1;
        // With reminders off, the event alone counts as success.
        if (!eventBuilder.isReminderEnabled()) {
            return 1;
        } else {
            ContentValues values = new ContentValues();
            // Ties the reminder to the event just inserted by parsing its id from the returned
            // Uri; for example, events/42 gives 42.
            values.put(Reminders.EVENT_ID, ContentUris.parseId(newEvent));
            values.put(Reminders.MINUTES, eventBuilder.getReminderMinutes());
            values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
            Uri reminder = context.getContentResolver().insert(Uri.parse(remindersUri), values);
            if (reminder == null) return -1;
            //同插入event步骤
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && ContentUris.parseId(reminder) == 0) return -1;
            return 1;
        }
    }

    /**
     * Returns the id of the first calendar the provider lists, which need not be one
     * createCalendar made. Only when no calendar exists is a new one created; -1 if that creation
     * fails too.
     */
    public static long getOrCreateCalendar(Context context) {
        long calendar = queryCalendarId(context);
        if (calendar < 0) {
            // 创建日历表
            long reminderId = createCalendar(context);
            if (reminderId < 0) {
                return -1;
            }
            return reminderId;
        }
        return calendar;
    }


    /**
     * Reads only the first row's _id, as an int widened to long. Returns -1 for a null cursor or
     * an empty table.
     */
    private static long queryCalendarId(Context context) {
        Cursor c = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, null);
        if (c == null) {
            if (c != null) {
                c.close();
            }
            return -1;
        }
        int id = -1;
        try {
            int count = c.getCount();
            if (count <= 0) {
                return -1;
            } else {
                c.moveToFirst();
                int idColumn = c.getColumnIndex(Calendars._ID);
                id = c.getInt(idColumn);
            }
        } finally {
            // Closing in finally also covers the early return for an empty result.
            c.close();
        }
        return id;
    }

    /**
     * Returns the _id of the first event whose title equals the given one, scanning all rows
     * because the query passes no selection. A null or empty title never matches, so the result is
     * then -1.
     */
    public static long queryEventIdByTitle(Context context, String title) {
        if (context == null) return -1;
        Cursor cursor = context.getContentResolver().query(Uri.parse(eventsUri), null, null, null, null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }
        try {
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String curTitle = cursor.getString(cursor.getColumnIndex("title"));
                    cursor.getLong(cursor.getColumnIndex("dtstart"));
                    // The isEmpty check runs first, so equals is never called on a null title.
                    if (!TextUtils.isEmpty(title) && title.equals(curTitle)) {
                        return cursor.getInt(cursor.getColumnIndex(Calendars._ID));
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
        return -1;
    }

    /**
     * Same scan as queryEventIdByTitle, but dtstart must also equal dtStartTimestr exactly, in the
     * provider's epoch milliseconds.
     */
    public static long queryEventIdByTitleAndStart(Context context, String title, long dtStartTimestr) {
        if (context == null) return -1;
        Cursor cursor = context.getContentResolver().query(Uri.parse(eventsUri), null, null, null, null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }
        try {
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String curTitle = cursor.getString(cursor.getColumnIndex("title"));
                    long dtStart = cursor.getLong(cursor.getColumnIndex("dtstart"));
                    if (!TextUtils.isEmpty(title) && title.equals(curTitle) && dtStart == dtStartTimestr) {
                        return cursor.getInt(cursor.getColumnIndex(Calendars._ID));
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
        return -1;
    }

    /**
     * Deletes matching events one at a time, repeating the title lookup until none remain, then
     * returns 1. If the same id comes back twice, the previous delete removed nothing, and the
     * loop stops with -1 instead of spinning forever. A failed delete also gives -1.
     */
    public static long deleteEventsByTitle(Context context, String title) {
        if (context == null) return -1;
        long lastId = -1;
        while (true) {
            long eventId = queryEventIdByTitle(context, title);
            if (eventId < 0) return 1;
            if (eventId == lastId) return -1;
            lastId = eventId;
            boolean deleted = (deleteEvent(context, eventId) >= 0);
            if (!deleted) return -1;
        }
    }

    /**
     * Deletes by appending the id to the events Uri, for example events/42. Returns 1 for any
     * non-negative row count, including 0.
     */
    public static long deleteEvent(Context context, long id) {
        if (context == null) return -1;
        Uri uri = ContentUris.withAppendedId(Uri.parse(eventsUri), id);
        int rows = context.getContentResolver().delete(uri, null, null);
        return rows < 0 ? -1 : 1;
    }
}
