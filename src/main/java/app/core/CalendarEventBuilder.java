/*
 * Builds a CalendarContract.Events row as ContentValues through chained setters, each of which
 * overwrites its column. Reminder settings (enabled, default true; minutes, default 10) are kept
 * in fields, not in the values, and are read back through their getters. fillDefaults writes every
 * column it covers, including a calendar id from CalendarReminderHelper.getOrCreateCalendar, so
 * call it before the specific setters or it replaces their values.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.provider.CalendarContract;

// 添加日历事件构建器
public class CalendarEventBuilder {
    private Context context;
    private ContentValues values;
    private boolean reminderEnabled = true;
    private int reminderMinutes = 10;
    private long pendingTime = -1;

    public CalendarEventBuilder(Context context) {
        this.context = context;
        this.values = new ContentValues();
    }

    /**
     * This may create a calendar as a side effect of looking up its id, so calling it more than
     * once repeats that lookup.
     */
    public CalendarEventBuilder fillDefaults() {
        long calId = CalendarReminderHelper.getOrCreateCalendar(context);
        values.put(CalendarContract.Events.TITLE, "exampleapp日程管理");
        values.put(CalendarContract.Events.EVENT_LOCATION, "上海");
        values.put(CalendarContract.Events.CALENDAR_ID, calId);
        long currentTime = System.currentTimeMillis();
        values.put(CalendarContract.Events.DTSTART, currentTime);
        // The start and end are both set to the same current time, so the event has zero length
        // until setEndTime is called.
        values.put(CalendarContract.Events.DTEND, currentTime);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
        values.put(CalendarContract.Events.DESCRIPTION, "备注");
        return this;
    }

    public CalendarEventBuilder setReminder(boolean enabled, int minutes) {
        this.reminderEnabled = enabled;
        this.reminderMinutes = minutes;
        return this;
    }

    /**
     * Returns the builder's own ContentValues rather than a copy, so setter calls made afterwards
     * change what the caller already holds.
     */
    public ContentValues getValues() {
        return values;
    }

    public int getReminderMinutes() {
        return reminderMinutes;
    }

    public boolean isReminderEnabled() {
        return reminderEnabled;
    }

    public CalendarEventBuilder setDescription(String desc) {
        values.put(CalendarContract.Events.DESCRIPTION, desc);
        return this;
    }

    public CalendarEventBuilder setEndTime(long endTime) {
        values.put(CalendarContract.Events.DTEND, endTime);
        return this;
    }

    public CalendarEventBuilder setLocation(String location) {
        values.put(CalendarContract.Events.EVENT_LOCATION, location);
        return this;
    }

    public CalendarEventBuilder setStartTime(long startTime) {
        values.put(CalendarContract.Events.DTSTART, startTime);
        return this;
    }

    public CalendarEventBuilder setTitle(String title) {
        values.put(CalendarContract.Events.TITLE, title);
        return this;
    }

}
