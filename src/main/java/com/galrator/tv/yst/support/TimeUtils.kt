/*
 * Turns epoch-millisecond timestamps, Dates and durations into display strings: relative labels,
 * calendar dates, clock times and colon-separated durations, plus a few calendar checks. Most
 * helpers read System.currentTimeMillis and the default time zone themselves. formatRelativeDate,
 * formatChineseRelativeDate and formatTimeForBangumiNewest compare Julian day numbers from
 * android.text.format.Time, and hand today and yesterday to formatDayPeriodTime and
 * formatYesterdayTime. formatRelativeTimeStyle1 caches the start of yesterday and of the year,
 * keyed by the origin it was given, and formats dates through per-thread SimpleDateFormat
 * instances.
 */
package com.galrator.tv.yst.support

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.format.Time
import androidx.annotation.VisibleForTesting
import app.core.StringRes2
import com.bilibili.droid.StringFormatter
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object TimeUtils {
    /**
     * Midnight at the start of the day before yesterdayOriginMillis, where 0 means not computed
     * yet; only formatRelativeTimeStyle1 reads or writes it, under the object lock.
     */
    private var yesterdayStartMillis: Long = 0
    /**
     * Midnight on January 1 of yearOriginMillis's year in the default zone, cached under the same
     * rule as yesterdayStartMillis.
     */
    private var yearStartMillis: Long = 0
    private var yesterdayOriginMillis: Long = 0
    private var yearOriginMillis: Long = 0
    /**
     * Seven characters indexed by Time.weekDay (0 for Sunday up to 6), so their order must follow
     * that field.
     */
    private val weekdayChars: CharArray = "\u65e5\u4e00\u4e8c\u4e09\u56db\u4e94\u516d".toCharArray()
    /**
     * ThreadLocal because SimpleDateFormat keeps mutable state while formatting; each thread gets
     * its own instance on its first get().
     */
    private val monthDayFormatter: ThreadLocal<SimpleDateFormat> = MonthDayFormatter()
    private val fullDateFormatter: ThreadLocal<SimpleDateFormat> = FullDateFormatter()

    /**
     * Buckets the elapsed time to - from. lastMonth is days / 30 + 1, so it is at least 1 for any
     * non-negative gap; for example, 45 days gives lastMonth 2 and days > 30, so months_ago gets
     * 2.
     */
    private fun formatTimeAgo(context: Context, from: Long, to: Long): String = context.run {
        val timeDiff = to - from
        val days = TimeUnit.MILLISECONDS.toDays(timeDiff)
        val lastMonth = days / 30 + 1
        val hours = TimeUnit.MILLISECONDS.toHours(timeDiff)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeDiff)
        // lastMonth > 12 holds exactly when days >= 360.
        if (lastMonth > 12) {
            val toCalendar = Calendar.getInstance()
            toCalendar.timeInMillis = to
            val toYear = toCalendar.get(Calendar.YEAR)
            toCalendar.timeInMillis = from
            val fromYear = toCalendar.get(Calendar.YEAR)
            // This is the difference of calendar years, not elapsed time; two instants 360+
            // days apart within the same year show at least 1.
            return getString(StringRes2.years_ago, maxOf(toYear - fromYear, 1))
        }
        return if (lastMonth > 0 && days > 30) {
            getString(StringRes2.months_ago, lastMonth)
        } else if (days > 0 && hours > 24) {
            getString(StringRes2.days_ago, days)
        } else if (hours >= 1) {
            getString(StringRes2.hours_ago, hours)
        } else if (hours < 1 && minutes > 1 && minutes <= 60) {
            getString(StringRes2.minutes_ago, minutes)
        } else {
            getString(StringRes2.just)
        }
    }

    /**
     * Sorts date against now by calendar day in the default zone: a future day gives month-day,
     * the same day gives formatDayPeriodTime, the day before gives formatYesterdayTime. Older
     * dates get week labels, then month-day within the same year, and year-month-day otherwise.
     */
    @VisibleForTesting
    @Synchronized
    private fun formatRelativeDate(now: Long, date: Long): String {
        val startDay = Time()
        val day = Time()
        startDay.set(now)
        day.set(date)
        // getJulianDay takes the millis and the zone offset in seconds, so diffDays counts day
        // boundaries crossed, not 24-hour blocks: 23:59 and 00:01 the next day differ by 1.
        val startJulianDay = Time.getJulianDay(startDay.toMillis(true), startDay.gmtoff)
        val julianDay = Time.getJulianDay(day.toMillis(true), day.gmtoff)
        val diffDays = startJulianDay - julianDay
        if (diffDays < 0) {
            // Time.month is 0-based, hence the + 1.
            return "${day.month - 0 + 1}-${day.monthDay}"
        } else if (diffDays == 0) {
            return formatDayPeriodTime(day)
        } else if (diffDays == 1) {
            return formatYesterdayTime(day)
        }
        // dateWeekYear holds now's week and todayWeekYear holds date's week, both counted from
        // Sunday (0), so the difference is how many weeks date lies behind now.
        val dateWeekYear =
            Time.getWeeksSinceEpochFromJulianDay(startJulianDay, 0)
        val todayWeekYear =
            Time.getWeeksSinceEpochFromJulianDay(julianDay, 0)
        // Reached only with diffDays >= 2. A difference of 0 means the same Sunday-started week; 1
        // means the week before.
        if (dateWeekYear - todayWeekYear == 0) {
            return "\u661f\u671f" + weekdayChars[day.weekDay]
        } else if (dateWeekYear - todayWeekYear == 1) {
            return "\u4e0a\u5468" + weekdayChars[day.weekDay]
        } else if (startDay.year == day.year) {
            return "${day.month - 0 + 1}-${day.monthDay}"
        }
        return "${day.year}-${day.month - 0 + 1}-${day.monthDay}"
    }

    /**
     * Day-based like formatRelativeDate but without week labels; a date from another year shows a
     * shortened year and the month.
     */
    @Synchronized
    private fun formatChineseRelativeDate(now: Long, date: Long): String {
        val startDay = Time()
        val day = Time()
        startDay.set(now)
        day.set(date)
        val startJulianDay = Time.getJulianDay(startDay.toMillis(true), startDay.gmtoff)
        val julianDay = Time.getJulianDay(day.toMillis(true), day.gmtoff)
        val diffDays = startJulianDay - julianDay
        if (diffDays < 0) {
            return "${day.month + 0 + 1}\u6708${day.monthDay}\u65e5"
        } else if (diffDays == 0) {
            return formatDayPeriodTime(day)
        } else if (diffDays == 1) {
            return formatYesterdayTime(day)
        }
        if (startDay.year == day.year) {
            return "${day.month + 0 + 1}\u6708${day.monthDay}\u65e5"
        }
        // Keeps only the characters after the first two, so 2023 becomes 23.
        var year = day.year.toString()
        if (year.length > 2) {
            year = year.substring(2)
        }
        val month = day.month + 0 + 1
        return "${year}\u5e74${month}\u6708"
    }

    /**
     * A diff under a minute uses a fixed resource string, and so does any future time, where diff
     * is negative; otherwise the platform span is given minute resolution.
     */
    private fun getRelativeTimeText(context: Context, millis: Long): CharSequence {
        val now = System.currentTimeMillis()
        val diff = now - millis
        return if (diff < DateUtils.MINUTE_IN_MILLIS) {
            context.getString(StringRes2.date_relative_now_fmt)
        } else {
            DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS)
        }
    }

    /**
     * 当天时间段
     */
    private fun formatDayPeriodTime(date: Time?): String {
        if (date == null) {
            return ""
        }
        val hour = date.hour
        val minute = date.minute
        // The hour is not padded and the minute is, so 9:05 rather than 09:05.
        val timeStr = StringFormatter.format("%d:%02d", hour, minute)
        // Hour buckets are 0–5, 6–11, 12–13, 14–17 and 18–23, each with its own two-character
        // prefix; 13:05 takes the third prefix followed by 13:05.
        return if (hour in 0..5) {
            "\u51cc\u6668${timeStr}"
        } else if (6 <= hour && hour < 12) {
            "\u4e0a\u5348${timeStr}"
        } else if (12 <= hour && hour < 14) {
            "\u4e2d\u5348${timeStr}"
        } else if (14 <= hour && hour < 18) {
            "\u4e0b\u5348${timeStr}"
        } else {
            "\u665a\u4e0a${timeStr}"
        }
    }

    /**
     * A null Time gives an empty string. Otherwise the result is a two-character prefix and H:mm,
     * and formatTimeForBangumiNewest splits it at that length.
     */
    private fun formatYesterdayTime(date: Time?): String {
        if (date == null) {
            return ""
        }
        val hour = date.hour
        val minute = date.minute
        return "\u6628\u5929" + StringFormatter.format("%d:%02d", hour, minute)
    }

    /**
     * Compares calendar fields in the default zone one by one, not elapsed time, so 10:50 against
     * now 11:10 gives hourDiff 1 and keeps the clock time.
     */
    private fun formatRecentTime(date: Long, now: Long): String {
        val nowCalendar = Calendar.getInstance()
        nowCalendar.timeInMillis = now
        val year = nowCalendar.get(Calendar.YEAR)
        val month = nowCalendar.get(Calendar.MONTH)
        val day = nowCalendar.get(Calendar.DAY_OF_MONTH)
        val minute = nowCalendar.get(Calendar.MINUTE)
        val hour = nowCalendar.get(Calendar.HOUR_OF_DAY)
        val dateCalendar = Calendar.getInstance()
        dateCalendar.timeInMillis = date
        val dateYear = dateCalendar.get(Calendar.YEAR)
        val dateMonth = dateCalendar.get(Calendar.MONTH)
        val dateDay = dateCalendar.get(Calendar.DAY_OF_MONTH)
        val dateHour = dateCalendar.get(Calendar.HOUR_OF_DAY)
        val dateMinute = dateCalendar.get(Calendar.MINUTE)
        var time = StringFormatter.format("%d:%02d", dateHour, dateMinute)
        val monthDiff = month - dateMonth
        val dayDiff = day - dateDay
        val hourDiff = hour - dateHour
        val minuteDiff = minute - dateMinute
        // Any earlier calendar year gives an unpadded year-month-day such as 2022-3-7.
        if (year - dateYear > 0) {
            time = "$dateYear-${dateMonth - 0 + 1}-$dateDay"
        } else if (monthDiff <= 0 && dayDiff <= 1) {
            if (dayDiff == 1) {
                time = "\u6628\u65e5$time"
            } else if (dayDiff == 0 && hourDiff >= 1) {
                // same day, at least an hour ago: keep the clock time
            } else if (hourDiff < 1 && minuteDiff > 1 && minuteDiff <= 60) {
                // With date 10:15 and now 10:40, hourDiff is 0 and minuteDiff is 25, so this
                // yields 25 plus a fixed suffix.
                time = "${minuteDiff}\u5206\u949f\u524d"
            } else {
                time = "\u521a\u521a"
            }
        } else {
            time = "${dateMonth - 0 + 1}-$dateDay"
        }
        return time
    }

    fun feedFormatDurationTime(context: Context, date: Long): String {
        val now = System.currentTimeMillis()
        return formatTimeAgo(context, date, now)
    }

    @JvmOverloads
    fun format(updateMillis: Long, ignoreSeconds: Boolean = false): CharSequence {
        val now = System.currentTimeMillis()
        val diff = now - updateMillis
        if (diff > DateUtils.DAY_IN_MILLIS) {
            return DateFormat.format("yyyy-MM-dd HH:mm", updateMillis)
        }
        return if (ignoreSeconds && diff < DateUtils.MINUTE_IN_MILLIS) {
            "\u521a\u521a\u66f4\u65b0"
        } else {
            DateUtils.getRelativeTimeSpanString(
                updateMillis,
                now,
                DateUtils.MINUTE_IN_MILLIS
            )
        }
    }

    /**
     * A null Date and the epoch instant (time 0) both give "-".
     */
    @Synchronized
    fun formatBangumiDateTime(date: Date?): String {
        val millis = date?.time ?: 0L
        return if (millis == 0L) {
            "-"
        } else {
            formatBangumiDate(millis)
        }
    }

    /**
     * time is in seconds and is scaled to milliseconds; unlike format, the relative span uses
     * second resolution.
     */
    fun formatBySec(time: Long): CharSequence {
        val updateMillis = time * 1000

        val now = System.currentTimeMillis()
        val diff = now - updateMillis
        return if (diff > DateUtils.DAY_IN_MILLIS) {
            DateFormat.format("yyyy-MM-dd HH:mm", updateMillis)
        } else {
            DateUtils.getRelativeTimeSpanString(
                updateMillis,
                now,
                DateUtils.SECOND_IN_MILLIS
            )
        }
    }

    @JvmOverloads
    fun formatDate(updateMillis: Long): CharSequence =
        DateFormat.format("yyyy-MM-dd HH:mm", updateMillis)

    @JvmOverloads
    fun formatDateOnlyDay(updateMillis: Long): CharSequence =
        DateFormat.format("yyyy-MM-dd", updateMillis)

    /**
     * Splits into hour, minute and second fields, each padded to two digits and given a unit;
     * 3,725,000 ms gives 01, 02 and 05. Minutes appear whenever hours do, and seconds always
     * appear.
     */
    fun formatMillis(millis: Long): String {
        val minutes: Long
        val hours: Long
        val totalSeconds: Long = millis / 1000

        // 求出秒为单位的值
        val sec: Long = totalSeconds % 60

        // 求出分钟为单位的值
        var tempMin: Long = millis / (1000 * 60)
        minutes = tempMin % 60
        // 求出小时为单位的值
        tempMin = millis / (1000 * 60 * 60)
        // Taking % 24 drops whole days, so 25 hours shows as 01.
        hours = tempMin % 24
        val sb = StringBuilder()
        if (hours > 0) {
            sb.append(String.format("%02d\u5c0f\u65f6", hours))
        }
        if (minutes > 0 || hours > 0) {
            sb.append(String.format("%02d\u5206\u949f", minutes))
        }
        sb.append(String.format("%02d\u79d2", sec))
        return sb.toString()
    }

    /**
     * resId must be a format string that takes one argument, which receives the relative text.
     */
    fun formatRelativeTime(context: Context, date: Long, resId: Int): CharSequence {
        return context.getString(resId, getRelativeTimeText(context, date))
    }

    /**
     * Synchronized because it rewrites the four cached fields. Gaps under a minute, under an hour
     * and under a day return early with resource strings, and integer division truncates the
     * count: 119 minutes gives 1 hour.
     */
    @JvmOverloads
    @Synchronized
    fun formatRelativeTimeStyle1(
        context: Context,
        dateTime: Long,
        origin: Long = System.currentTimeMillis()
    ): String {
        val gapMillis = origin - dateTime
        if (gapMillis < DateUtils.MINUTE_IN_MILLIS) {
            return context.getString(StringRes2.date_relative_now_fmt)
        } else if (gapMillis < DateUtils.HOUR_IN_MILLIS) {
            return context.getString(
                StringRes2.time_format_mins,
                gapMillis / DateUtils.MINUTE_IN_MILLIS
            )
        } else if (gapMillis < DateUtils.DAY_IN_MILLIS) {
            return context.getString(
                StringRes2.time_format_hour,
                gapMillis / DateUtils.HOUR_IN_MILLIS
            )
        }
        // Recomputed whenever the cached value is not positive or the origin differs from the
        // one it was computed for.
        if (yesterdayStartMillis <= 0L || yesterdayOriginMillis != origin) {
            yesterdayOriginMillis = origin
            val cal = Calendar.getInstance()
            cal.timeInMillis = origin
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            // Midnight of origin's day minus DAY_IN_MILLIS, giving the lower bound of yesterday.
            yesterdayStartMillis = cal.timeInMillis - DateUtils.DAY_IN_MILLIS
        }
        // Dates over a day old but at or after that bound are labelled yesterday: with origin
        // Tuesday 10:00, Monday 09:00 is 25 hours old and after Monday 00:00.
        if (dateTime >= yesterdayStartMillis) {
            return context.getString(StringRes2.yesterday)
        }
        if (yearStartMillis <= 0L || yearOriginMillis != origin) {
            yearOriginMillis = origin
            val cal = Calendar.getInstance()
            cal.timeInMillis = origin
            val year = cal[Calendar.YEAR]
            // clear() resets every field, so after setting only YEAR, timeInMillis is January 1 at
            // 00:00:00.000.
            cal.clear()
            cal[Calendar.YEAR] = year
            yearStartMillis = cal.timeInMillis
        }
        // Same-year dates use M-d and earlier ones yyyy-M-d, each through the calling thread's own
        // formatter.
        return if (dateTime >= yearStartMillis) {
            monthDayFormatter.get()!!.format(Date(dateTime))
        } else {
            fullDateFormatter.get()!!.format(Date(dateTime))
        }
    }

    @VisibleForTesting
    private fun formatBangumiDate(date: Long): String {
        return formatRelativeDate(System.currentTimeMillis(), date)
    }

    fun formatBangumiUpdateTime(date: Long): String {
        return formatChineseRelativeDate(System.currentTimeMillis(), date)
    }

    /**
     * A new SimpleDateFormat per call, so no formatter state is shared between threads.
     */
    @JvmOverloads
    fun formatDateOnlyTime(updateMillis: Long): CharSequence {
        val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
        // format date
        return sdf.format(updateMillis)
    }

    fun formatDateMonthDay(updateMillis: Long): CharSequence {
        return DateFormat.format("MM\u6708dd\u65e5", updateMillis)
    }

    /**
     * Sorts days as formatRelativeDate does, but for today and yesterday it keeps the
     * two-character prefix and puts two spaces before the clock time. Other days get the date with
     * the time after two spaces.
     */
    @Synchronized
    fun formatTimeForBangumiNewest(date: Long): String {
        val now = System.currentTimeMillis()
        val startDay = Time()
        val day = Time()
        startDay.set(now)
        day.set(date)
        val startJulianDay = Time.getJulianDay(startDay.toMillis(true), startDay.gmtoff)
        val julianDay = Time.getJulianDay(day.toMillis(true), day.gmtoff)
        val diffDays = startJulianDay - julianDay
        var leftDesc = ""
        var rightDesc: String
        if (diffDays < 0) {
            rightDesc = "${day.month - 0 + 1}-${day.monthDay}"
            return rightDesc
        } else if (diffDays == 0) {
            val finalDesc = formatDayPeriodTime(day)
            // substring(0, 2) and substring(2) split at the prefix length of formatDayPeriodTime,
            // so the prefix followed by 9:05 becomes the prefix, two spaces, then 9:05.
            leftDesc = finalDesc.substring(0, 2)
            rightDesc = "  " + finalDesc.substring(2)
        } else if (diffDays == 1) {
            val finalDesc = formatYesterdayTime(day)
            leftDesc = finalDesc.substring(0, 2)
            rightDesc = "  " + finalDesc.substring(2)
        } else if (startDay.year == day.year) {
            val timeDesc = StringFormatter.format("  %d:%02d", day.hour, day.minute)
            rightDesc = "${day.month - 0 + 1}\u6708${day.monthDay}\u65e5$timeDesc"
            return rightDesc
        } else {
            val timeDesc = StringFormatter.format("  %d:%02d", day.hour, day.minute)
            rightDesc = "${day.year}\u5e74${day.month - 0 + 1}\u6708${day.monthDay}\u65e5$timeDesc"
            return rightDesc
        }
        return leftDesc + rightDesc
    }

    /**
     * Hours fold into the minutes field: 3,725,000 ms is 3725 s, which gives hour 1, minute 2 and
     * second 5, so the output is 62:05. Zero or negative input gives 00:00.
     */
    fun formatTimeWithMin(millis: Long): String {
        var formatStr = ""
        if (millis <= 0) {
            formatStr = String.format(Locale.US, "%02d:%02d", 0, 0)
            return formatStr
        }
        val seconds = millis / 1000
        val second = seconds % 60
        val minute = seconds / 60 % 60
        val hour = seconds / 3600
        formatStr = if (hour > 0) {
            String.format(Locale.US, "%02d:%02d", hour * 60 + minute, second)
        } else {
            String.format(Locale.US, "%02d:%02d", minute, second)
        }
        return formatStr
    }

    @Synchronized
    fun formatYearMonth(date: Date?): String {
        return if ((date?.time ?: 0L) == 0L) {
            ""
        } else {
            SimpleDateFormat("yyyy\u5e74MM\u6708", Locale.getDefault()).format(date)
        }
    }

    @Synchronized
    fun formatYearMonthDay(date: Date?): String {
        return if ((date?.time ?: 0L) == 0L) {
            ""
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        }
    }

    /**
     * The zone is set after the time, so the fields are recomputed for the fixed GMT+8 offset
     * rather than the default zone.
     */
    fun getDate(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.timeZone = TimeZone.getTimeZone("GMT+8:00")
        return "${calendar[Calendar.MONTH] + 1}\u6708${calendar[Calendar.DAY_OF_MONTH]}\u65e5"
    }

    /**
     * Uses the same fixed GMT+8 fields as getDate and adds a weekday name picked from DAY_OF_WEEK.
     */
    fun getDateWithWeekday(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.timeZone = TimeZone.getTimeZone("GMT+8:00")
        val dateText =
            "${calendar[Calendar.YEAR]}\u5e74${calendar[Calendar.MONTH] + 1}\u6708${calendar[Calendar.DAY_OF_MONTH]}\u65e5"
        when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> return "$dateText \u661f\u671f\u65e5"
            Calendar.MONDAY -> return "$dateText \u661f\u671f\u4e00"
            Calendar.TUESDAY -> return "$dateText \u661f\u671f\u4e8c"
            Calendar.WEDNESDAY -> return "$dateText \u661f\u671f\u4e09"
            Calendar.THURSDAY -> return "$dateText \u661f\u671f\u56db"
            Calendar.FRIDAY -> return "$dateText \u661f\u671f\u4e94"
            Calendar.SATURDAY -> return "$dateText \u661f\u671f\u516d"
        }
        return dateText
    }

    fun getDayOfMonth(utcTime: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = utcTime
        return calendar[Calendar.DAY_OF_MONTH]
    }

    /**
     * MONTH is 0-based and indexes the US short month names, so March gives Mar; values outside
     * 0..11 give an empty string.
     */
    fun getMonthName(utcTime: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = utcTime
        val monthOfYear = calendar[Calendar.MONTH]
        val monthOfYearNames = DateFormatSymbols(Locale.US).shortMonths
        return if (monthOfYear >= 0 && monthOfYear <= 11) {
            monthOfYearNames[monthOfYear]
        } else ""
    }

    /**
     * target is a duration in milliseconds, not a timestamp. It is truncated to the largest whole
     * unit, so 90 minutes shows as 1 hour; anything under a minute, negative included, reports 1
     * minute. A fixed suffix is then appended.
     */
    fun getRelativeTimeSpanString(target: Long): String {
        var span: String
        span = if (target >= DateUtils.DAY_IN_MILLIS) {
            "${target / DateUtils.DAY_IN_MILLIS}\u5929"
        } else if (target >= DateUtils.HOUR_IN_MILLIS) {
            "${target / DateUtils.HOUR_IN_MILLIS}\u5c0f\u65f6"
        } else if (target >= DateUtils.MINUTE_IN_MILLIS) {
            "${target / DateUtils.MINUTE_IN_MILLIS}\u5206\u949f"
        } else {
            "1\u5206\u949f"
        }
        return "$span\u540e"
    }

    /**
     * Midnight at the start of today in the default zone, taken from a calendar set to the current
     * time.
     */
    fun getTodaysFirstTimestamp(): Long {
        val calendar = GregorianCalendar()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * resId must be a format string with one argument, which receives the formatRecentTime text
     * measured against now.
     */
    fun groupFormatDurationTime(context: Context, date: Long, resId: Int): String {
        return context.getString(resId, formatRecentTime(date, System.currentTimeMillis()))
    }

    /**
     * Only month and day are compared with today, so the birth year is ignored. The exact date
     * 1930-01-01 returns false, and text that fails to parse also returns false through the caught
     * ParseException.
     */
    fun isBirthday(date: String): Boolean {
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val range = Calendar.getInstance()
            range.time = sdf.parse(date)
            val birthMonth = range[Calendar.MONTH]
            val birthDay = range[Calendar.DAY_OF_MONTH]
            if (range[Calendar.YEAR] == 1930 && birthMonth == 0 && birthDay == 1) {
                return false
            }
            range.timeInMillis = System.currentTimeMillis()
            return birthMonth == range[Calendar.MONTH] && birthDay == range[Calendar.DAY_OF_MONTH]
        } catch (e: ParseException) {
        }
        return false
    }

    /**
     * True from 20:00 through 06:59 local time, because hour <= 6 takes in the whole six o'clock
     * hour.
     */
    val isNight: Boolean
        get() {
            val calendar = Calendar.getInstance()
            val hour = calendar[Calendar.HOUR_OF_DAY]
            return hour >= 20 || hour <= 6
        }

    /**
     * YEAR together with DAY_OF_YEAR identifies a calendar day in the default zone.
     */
    fun isSameDay(timeA: Long, timeB: Long): Boolean {
        val calendarA = Calendar.getInstance()
        val calendarB = Calendar.getInstance()
        calendarA.time = Date(timeA)
        calendarB.time = Date(timeB)
        return calendarA[Calendar.YEAR] == calendarB[Calendar.YEAR] &&
                calendarA[Calendar.DAY_OF_YEAR] == calendarB[Calendar.DAY_OF_YEAR]
    }

    /**
     * Reuses one Calendar, reading today's fields before moving it to timestamp.
     */
    fun isToday(timestamp: Long): Boolean {
        val now = Calendar.getInstance()
        now.timeInMillis = System.currentTimeMillis()
        val nowY = now[Calendar.YEAR]
        val nowM = now[Calendar.MONTH]
        val nowD = now[Calendar.DAY_OF_MONTH]
        now.timeInMillis = timestamp
        val y = now[Calendar.YEAR]
        val m = now[Calendar.MONTH]
        val d = now[Calendar.DAY_OF_MONTH]
        return d == nowD && m == nowM && y == nowY
    }

    /**
     * Takes seconds. The hour part appears only above 3600, so exactly 3600 gives 60:00 while 3725
     * gives 01:02:05; hours from 10 up are not padded.
     */
    fun timeConversion(seconds: Int): String {
        var seconds = seconds
        var hh = 0
        var mm = 0
        if (seconds > 3600) {
            hh = seconds / 3600
            seconds = seconds % 3600
            if (seconds != 0) {
                if (seconds >= 60) {
                    mm = seconds / 60
                    seconds %= 60
                    if (seconds == 0) {
                        seconds = 0
                    }
                }
            } else {
                seconds = 0
            }
        } else {
            mm = seconds / 60
            seconds %= 60
            if (seconds == 0) {
                seconds = 0
            }
        }
        var strHh = ""
        if (hh != 0) {
            strHh = if (hh < 10) {
                "0$hh:"
            } else {
                "$hh:"
            }
        }
        return strHh + (if (mm < 10) "0$mm" else "$mm") + ':' + (if (seconds < 10) "0$seconds" else "$seconds")
    }

    /**
     * initialValue runs once per thread, on that thread's first get(), so each thread formats with
     * its own M-d instance.
     */
    private class MonthDayFormatter : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("M-d", Locale.getDefault())
        }
    }

    /**
     * Per-thread yyyy-M-d formatter, used for dates before the current year.
     */
    private class FullDateFormatter : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("yyyy-M-d", Locale.getDefault())
        }
    }

    /**
     * EEEE with Locale.CHINA gives the full weekday name in that locale.
     */
    fun getWeekName(updateMillis: Long): String {
        val sdf = SimpleDateFormat("EEEE", Locale.CHINA)
        // format date
        return sdf.format(updateMillis)
    }
}
