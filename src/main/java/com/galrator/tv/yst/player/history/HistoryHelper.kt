/*
 * Builds display strings for play-history entries and sends a play report. getHistoryTitle starts
 * from getHistoryShortTitle's episode or page label and appends a watched percentage.
 * getHistoryTime renders the entry's timestamp, held in seconds, relative to today. reportAppPlay
 * forwards its arguments as key/value pairs to InfoEyesManager.report2 under the event "app_play".
 */
package com.galrator.tv.yst.player.history

import android.net.Uri
import android.text.TextUtils
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.infoeyes.InfoEyesManager
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.report.InfoEyesDefines
import com.galrator.tv.yst.support.TimeUtils
import com.vallevan.lib.R
import java.text.SimpleDateFormat

object HistoryHelper {

    /**
     * The percentage is progress * 100 / duration in integer division. Progress 450 of duration
     * 1000 gives "45%", while progress 5 of 1000 gives 0, so the start string is appended instead.
     * A zero duration skips the division and appends "1%".
     */
    fun getHistoryTitle(history: PlayHistory): String {
        val timeString = getHistoryShortTitle(history)
        var duration = history.duration

        if (duration == 0L) {
            timeString.append("1%")
        } else {
            duration = history.progress * 100 / duration

            if (duration == 0L) {
                timeString.append(FoundationAlias.getFapp().getString(R.string.play_history_start))
            } else {
                timeString.append(duration.toString() + "%")
            }
        }
        return timeString.toString()
    }

    /**
     * Bangumi entries take precedence over page entries, and if neither is set the builder comes
     * back empty. The builder is returned unconverted so getHistoryTitle can append to it.
     */
    fun getHistoryShortTitle(history: PlayHistory): StringBuilder {
        val timeString = StringBuilder()
        if (null != history.bangumi) {
            val epTitle: String? = history.bangumi?.title

            if (TextUtils.isEmpty(epTitle)) {
                timeString.append("第1集  ")
            } else {
                // The title is parsed as an integer only to choose the format. A non-numeric title
                // such as "SP" is shown as it is, while a numeric one such as "12" becomes "第12"
                // plus a unit chosen by catalogId.
                var exception: NumberFormatException? = null
                try {
                    epTitle?.toInt()
                } catch (e: NumberFormatException) {
                    exception = e
                }

                if (null != exception) {
                    timeString.append(epTitle + " ")
                } else {
                    val unit: String
                    val indexType: String? = history.catalog?.catalogId

                    // Catalog ids "3" and "5" map to 集 and "7" maps to 期. Any other value,
                    // including a null catalog, maps to 话.
                    when (indexType) {
                        "3" -> unit = "集"
                        "5" -> unit = "集"
                        "7" -> unit = "期"
                        else -> unit = "话"
                    }
                    timeString.append("第$epTitle$unit  ")
                }

            }
        } else if (null != history.page) {
            val page = history.page?.page

            // A null page, or page 0 with an empty part, falls back to "第1P". Page 0 with a part
            // shows the part text, and any other page n shows "第nP".
            when {
                null == page -> timeString.append("第1P  ")
                page == 0 -> {
                    if (TextUtils.isEmpty(history.page?.part)) {
                        timeString.append("第1P  ")
                    } else {
                        timeString.append(history.page?.part + "  ")
                    }
                }
                else -> {
                    timeString.append("第" + page.toString() + "P  ")
                }
            }
        }
        return timeString
    }

    /**
     * The timestamp is compared in seconds against today's first timestamp divided by 1000, then
     * multiplied by 1000 for formatting. Entries from today show 今天 plus HH:mm, those within the
     * 86400 seconds before that show 昨天 plus a time, and older ones show a full date.
     */
    fun getHistoryTime(history: PlayHistory): String {
        val todayTime: Long = TimeUtils.getTodaysFirstTimestamp() / 1000
        val timestamp: Long = history.timestamp
        if (timestamp >= todayTime) {
            return "今天 " + SimpleDateFormat("HH:mm").format(history.timestamp * 1000)
        } else if (timestamp >= todayTime - 24 * 60 * 60) {
            return "昨天 " + TimeUtils.formatDateOnlyTime(timestamp * 1000)
        }

        return TimeUtils.formatDate(timestamp * 1000).toString()
    }

    fun reportAppPlay(
        title: String,
        videoType: Int,
        seasonId: String,
        epId: String,
        avId: Long,
        cId: Long,
        pname: Int,
        offline: Boolean,
        playMethod: Int,
        subcate: Int,
        playerType: Int,
        from: String
    ) {
        val track = InfoEyesManager.getInstance()
        // After the flag and event name, the arguments alternate key and value. The title is
        // URI-encoded, while seasonid, epid and offline go through InfoEyesDefines converters.
        track.report2(
            true, "app_play",
            "title", Uri.encode(title),
            "videotype", videoType.toString(),
            "seasonid", InfoEyesDefines.intStringToReportValue(seasonId),
            "epid", InfoEyesDefines.intStringToReportValue(epId),
            "avid", avId.toString(),
            "cid", cId.toString(),
            "pname", pname.toString(),
            "offline", InfoEyesDefines.booleanToReportValue(offline),
            "playmethod", playMethod.toString(),
            "subcate", subcate.toString(),
            "playertype", playerType.toString(),
            "from", from
        )
    }

    fun getHistoryShortTitle() {}

}
