/*
 * Turns epoch times into display text and builds calendars in the Beijing time zone from a string
 * resource. The two formatters that take both "now" and "then" share two lazily created static
 * Time objects. They are static synchronized, so calls on the class lock cannot overwrite each
 * other's fields mid-format. The one-argument overloads pass the current clock into the
 * two-argument versions. Relative results come from local calendar-day and week differences, not
 * from elapsed hours.
 */
package com.galrator.tv.yst.api.bangumi.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;

import com.bilibili.droid.StringFormatter;

import com.galrator.tv.yst.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class BangumiTimeUtils
{
  /**
   * 24 * 3600 seconds.
   */
  public static final long DAY_SECOND = 86400L;
  /**
   * 18 * 3600 seconds; the next constant is 4 * 3600 and the one after is 6 * 3600.
   */
  public static final long HOUR_18_SECOND = 64800L;
  public static final long HOUR_4_SECOND = 14400L;
  public static final long HOUR_6_SECOND = 21600L;
  private static final String DATE_TIME = "yyyy-MM-dd kk:mm";
  private static final String DATE_TIME_2 = "yyyy-MM-dd";
  /**
   * Indexed by Time.weekDay, where 0 is Sunday, so the seven characters must stay in Sunday-first
   * order.
   */
  public static final char[] WEEK_DAYS = "日一二三四五六".toCharArray();
  public static SimpleDateFormat YEAR_MONTH_FORMATTER = new SimpleDateFormat("", Locale.getDefault());
  /**
   * Shared scratch objects for the two-argument formatters; only touch them while holding the
   * class lock.
   */
  private static Time sNowTime;
  private static Time sThenTime;

  public static CharSequence formatBySec(long seconds)
  {
    long millis = 1000L * seconds;
    long now = System.currentTimeMillis();
    // Anything more than 86,400,000 ms (one day) in the past gets an absolute stamp, where kk is a
    // 1–24 hour. Future times give a negative difference and take the relative branch, as recent
    // times do.
    if (now - millis > 86400000L)
      return DateFormat.format("yyyy-MM-dd kk:mm", millis);
    // The minimum resolution of 1000 ms lets the relative text go down to seconds.
    return DateUtils.getRelativeTimeSpanString(millis, now, 1000L);
  }

  public static boolean isToday(long timeMillis)
  {
    // One Calendar in the default zone is reused, so today's fields must be read before
    // setTimeInMillis overwrites them.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    calendar.setTimeInMillis(timeMillis);
    int thenYear = calendar.get(Calendar.YEAR);
    int thenMonth = calendar.get(Calendar.MONTH);
    return (day == calendar.get(Calendar.DAY_OF_MONTH)) && (month == thenMonth) && (year == thenYear);
  }

  /**
   * Synchronized because one SimpleDateFormat instance is shared, and that class keeps mutable
   * state while it formats.
   */
  public static synchronized String formatYearMonth(@Nullable Date date)
  {
    // A null date and the epoch itself both give an empty result.
    if ((date == null ? 0L : date.getTime()) == 0L)
      return "";
    return YEAR_MONTH_FORMATTER.format(date);
  }

  public static synchronized String formatBangumiDateTime(@Nullable Date date)
  {
    long time;
    if (date == null)
      time = 0L;
    else
      time = date.getTime();
    // A null date or epoch zero shows "-" instead of a time.
    if (time == 0L)
      return "-";
    return formatBangumiDateTime(time);
  }

  public static String formatBangumiUpdateTime(long thenMillis)
  {
    return formatBangumiUpdateTime(System.currentTimeMillis(), thenMillis);
  }

  public static synchronized String formatBangumiUpdateTime(long nowMillis, long thenMillis)
  {
    if (sNowTime == null)
      sNowTime = new Time();
    if (sThenTime == null)
      sThenTime = new Time();
    sNowTime.set(nowMillis);
    sThenTime.set(thenMillis);
    // Both Julian days use each Time's own gmtoff, so the difference counts local calendar days.
    // For example, 00:10 today against 23:50 yesterday gives 1, even though only 20 minutes
    // passed.
    int dayDiff = Time.getJulianDay(sNowTime.toMillis(true), sNowTime.gmtoff) - Time.getJulianDay(sThenTime.toMillis(true), sThenTime.gmtoff);
    if (dayDiff < 0)
      return sThenTime.month + 0 + 1 + "" + sThenTime.monthDay + "";
    if (dayDiff == 0)
      return getTodayTimeString(sThenTime);
    if (dayDiff == 1)
      return getYesterdayTimeString(sThenTime);
    if (sNowTime.year == sThenTime.year)
      return sThenTime.month + 0 + 1 + "" + sThenTime.monthDay + "";
    String year = String.valueOf(sThenTime.year);
    // A four-digit year keeps only its last two digits here.
    if (year.length() > 2)
      year = year.substring(2);
    return year + "" + (sThenTime.month + 0 + 1) + "";
  }

  public static String formatBangumiDateTime(long thenMillis)
  {
    return formatBangumiDateTime(System.currentTimeMillis(), thenMillis);
  }

  @VisibleForTesting
  static synchronized String formatBangumiDateTime(long nowMillis, long thenMillis)
  {
    if (sNowTime == null)
      sNowTime = new Time();
    if (sThenTime == null)
      sThenTime = new Time();
    sNowTime.set(nowMillis);
    sThenTime.set(thenMillis);
    int nowJulianDay = Time.getJulianDay(sNowTime.toMillis(true), sNowTime.gmtoff);
    int thenJulianDay = Time.getJulianDay(sThenTime.toMillis(true), sThenTime.gmtoff);
    int dayDiff = nowJulianDay - thenJulianDay;
    if (dayDiff < 0)
      return sThenTime.month - 0 + 1 + "-" + sThenTime.monthDay;
    if (dayDiff == 0)
      return getTodayTimeString(sThenTime);
    if (dayDiff == 1)
      return getYesterdayTimeString(sThenTime);
    // Week numbers start on Sunday (first day 0). Both the current and the previous week show only
    // the weekday character from WEEK_DAYS.
    int weekDiff = Time.getWeeksSinceEpochFromJulianDay(nowJulianDay, 0) - Time.getWeeksSinceEpochFromJulianDay(thenJulianDay, 0);
    if (weekDiff == 0)
      return "" + WEEK_DAYS[sThenTime.weekDay];
    if (weekDiff == 1)
      return "" + WEEK_DAYS[sThenTime.weekDay];
    if (sNowTime.year == sThenTime.year)
      return sThenTime.month - 0 + 1 + "-" + sThenTime.monthDay;
    // Not in the current year, so the full year-month-day is shown, without zero padding.
    return sThenTime.year + "-" + (sThenTime.month - 0 + 1) + "-" + sThenTime.monthDay;
  }

  @NonNull
  private static String getYesterdayTimeString(Time time)
  {
    // Only hour and minute from the given Time are passed to the formatter.
    int hour = time.hour;
    int minute = time.minute;
    return "" + StringFormatter.format("", Integer.valueOf(hour), Integer.valueOf(minute));
  }

  @NonNull
  private static String getTodayTimeString(Time time)
  {
    int hour = time.hour;
    int minute = time.minute;
    String timeText = StringFormatter.format("", Integer.valueOf(hour), Integer.valueOf(minute));
    // Hour is 0–23, so the bands 0–6, 6–12, 12–14, 14–18 and the final return cover every value.
    if ((0 <= hour) && (hour < 6))
      return "" + timeText;
    if ((6 <= hour) && (hour < 12))
      return "" + timeText;
    if ((12 <= hour) && (hour < 14))
      return "" + timeText;
    if ((14 <= hour) && (hour < 18))
      return "" + timeText;
    return "" + timeText;
  }

  public static String getDateWithWeekday(Date date)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    // The zone is set after the instant, so the fields read below are recomputed for GMT+8 while
    // the instant stays the same.
    calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
    String dateText = calendar.get(Calendar.YEAR) + "-" + (1 + calendar.get(Calendar.MONTH)) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    switch (calendar.get(Calendar.DAY_OF_WEEK))
    {
    default:
      return dateText;
    case Calendar.SUNDAY:
      return dateText + "";
    case Calendar.MONDAY:
      return dateText + "";
    case Calendar.TUESDAY:
      return dateText + "";
    case Calendar.WEDNESDAY:
      return dateText + "";
    case Calendar.THURSDAY:
      return dateText + "";
    case Calendar.FRIDAY:
      return dateText + "";
    // Saturday has no return of its own and falls out of the switch to the final return.
    case Calendar.SATURDAY:
    }
    return dateText + "";
  }

  public static String getDate(Date date)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
    // Evaluated left to right as integers first, so for MONTH 2 this yields 3 before any text is
    // appended.
    return 1 + calendar.get(Calendar.MONTH) + "" + calendar.get(Calendar.DAY_OF_MONTH) + "";
  }

  public static Calendar getCurrentBeijingTime(Context context)
  {
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    calendar.setTimeZone(TimeZone.getTimeZone(context.getString(R.string.beijing_timezone_name)));
    return calendar;
  }

  public static Calendar getBeijingTimeAtZero(Context context)
  {
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    // The zone ID comes from a string resource, so a Context is required.
    calendar.setTimeZone(TimeZone.getTimeZone(context.getString(R.string.beijing_timezone_name)));
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    // Only hour, minute and second are cleared; the millisecond field keeps its current value.
    return calendar;
  }

  public static Calendar getBeijingTimeAtMillis(Context context, long timeMillis)
  {
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    calendar.setTimeZone(TimeZone.getTimeZone(context.getString(R.string.beijing_timezone_name)));
    calendar.setTimeInMillis(timeMillis);
    return calendar;
  }

  // Current Beijing time shifted back by the given offset, then set to that offset as the time of day
  public static Calendar getStartOfDay(Context context, int hour, int minute, int second)
  {
    Calendar calendar = getCurrentBeijingTime(context);
    // With hour 4, a time of 02:30 moves back to 22:30 on the previous day and then becomes that
    // day's 04:00:00. A time of 05:00 stays on today and becomes 04:00:00.
    calendar.add(Calendar.HOUR_OF_DAY, -hour);
    calendar.add(Calendar.MINUTE, -minute);
    calendar.add(Calendar.SECOND, -second);
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, minute);
    calendar.set(Calendar.SECOND, second);
    return calendar;
  }

  public static Calendar getStartOfDay(Context context, int hour)
  {
    return getStartOfDay(context, hour, 0, 0);
  }

  public static String formatLeftTime(Context context, long startMillis, long endMillis)
  {
    long duration = endMillis - startMillis;
    long days = TimeUnit.MILLISECONDS.toDays(duration);
    // Months are approximated as 30-day blocks; for example, 400 days gives 13.
    long months = days / 30L;
    long hours = TimeUnit.MILLISECONDS.toHours(duration);
    long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
    if (months > 12L)
    {
      // Beyond 12 such months, the result is the difference in calendar years in the default zone,
      // not elapsed time.
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(endMillis);
      int endYear = calendar.get(Calendar.YEAR);
      calendar.setTimeInMillis(startMillis);
      return context.getString(R.string.years_ago, new Object[] { Integer.valueOf(endYear - calendar.get(Calendar.YEAR)) });
    }
    // At exactly 30 days, months is 1 but days is not above 30, so this falls through to the day
    // text as "30".
    if ((months > 0L) && (days > 30L))
      return context.getString(R.string.months_ago, new Object[] { Long.valueOf(months) });
    // At one day and half an hour, hours is 24, which is not above 24, so the hours branch reports
    // 24.
    if ((days > 0L) && (hours > 24L))
      return context.getString(R.string.days_ago, new Object[] { Long.valueOf(days) });
    if (hours >= 1L)
      return context.getString(R.string.hours_ago, new Object[] { Long.valueOf(hours) });
    // One minute or less, and any negative duration, ends up as the "just now" text.
    if ((hours < 1L) && (minutes > 1L) && (minutes <= 60L))
      return context.getString(R.string.minutes_ago, new Object[] { Long.valueOf(minutes) });
    return context.getString(R.string.just);
  }
}
