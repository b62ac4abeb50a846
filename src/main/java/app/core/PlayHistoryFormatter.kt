/*
 * formatEpisode uses the bangumi entry when present and the page entry otherwise, and returns an
 * empty builder when both are null. formatTime compares the history timestamp, in seconds, with
 * the start of today to choose a today, yesterday or full-date form.
 */
package app.core

import android.text.TextUtils
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.support.TimeUtils
import java.text.SimpleDateFormat

/**
 * Builds the episode/part label and the time label shown for a play history entry.
 */
object PlayHistoryFormatter {

    fun formatEpisode(history: PlayHistory): StringBuilder {
        val content = StringBuilder()
        val bangumi = history.bangumi
        if (bangumi != null) {
            val title = bangumi.title

            if (TextUtils.isEmpty(title)) {
                content.append("第1集  ")
            } else {
                // A title that parses as an Int gets the 第…unit form; "1.5" or a value past Int
                // range is treated as text, so "SP" yields "SP ".
                var parseFailed = false
                try {
                    Integer.parseInt(title)
                } catch (e: NumberFormatException) {
                    parseFailed = true
                }

                if (!parseFailed) {
                    // Example: title "12" with catalogId "7" gives "第12期  ", and a missing catalog
                    // falls to 话.
                    val episode: String = when (history.catalog?.catalogId) {
                        "3", "5" -> "集"
                        "7" -> "期"
                        else -> "话"
                    }
                    content.append("第" + title + episode + "  ")
                } else {
                    content.append(title + " ")
                }
            }
        } else {
            val historyPage = history.page
            if (historyPage != null) {
                val page = historyPage.page
                if (page != null) {
                    // Page 0 shows the part name when it is non-empty, otherwise 第1P; page 3 gives
                    // "第3P  ".
                    if (page == 0) {
                        if (!TextUtils.isEmpty(history.page?.part)) {
                            content.append(history.page?.part + "  ")
                        } else {
                            content.append("第1P  ")
                        }
                    } else {
                        content.append("第" + page + "P  ")
                    }
                } else {
                    content.append("第1P  ")
                }
            }
        }
        return content
    }

    fun formatTime(history: PlayHistory): String {
        // The start of today is converted to seconds to match history.timestamp, which is
        // multiplied back to milliseconds for each formatter.
        val todayTime = TimeUtils.getTodaysFirstTimestamp() / 1000
        // Timestamps at or after today's start, future ones included, count as today; the 86400
        // seconds before that count as yesterday.
        return if (history.timestamp >= todayTime) {
            "今天 " + SimpleDateFormat("HH:mm").format(history.timestamp * 1000)
        } else if (history.timestamp >= (todayTime - 3600 * 24).toLong()) {
            "昨天 " + TimeUtils.formatDateOnlyTime(history.timestamp * 1000)
        } else {
            TimeUtils.formatDate(history.timestamp * 1000).toString()
        }
    }
}
