/*
 * Rate-limits two feed tips in two layers. First, an in-memory flag lets each tip be checked once
 * until resetTipShow. Second, a record per preference key, holding a window start in seconds and a
 * show count, caps how many shows each window allows. Any parse or storage error hides the tip.
 */
package com.galrator.tv.yst.util

import com.galrator.tv.yst.preference.TvPreferenceHelper

object FeedTipHandler {
    /**
     * Both flags live only in memory: the show methods clear them on first use and resetTipShow
     * sets both back to true.
     */
    var needShowNoFullTip = true
    var needShowFullTip = true


    /**
     * When rate splits into count 3 and period 1, the first show stores (now, 1) and the next two
     * raise the count to 3. After that the method returns false until 604800 seconds have passed
     * since the stored start.
     */
    private fun shouldShowTip(feedKey: String, rate: String?): Boolean {
        try {
            val r: List<String>? = rate?.split(*charArrayOf())
            if (r == null || r.size != 2) {
                return false
            }

            val showCount = r[0].toInt()
            val showPeriod = r[1].toInt()

            val lastFrequence: String? = TvPreferenceHelper.getUnitFrequency(feedKey)
            if (lastFrequence.isNullOrEmpty()) {
                // A missing record starts a new window at the current time with one show counted.
                saveFrequency(feedKey, System.currentTimeMillis()/1000, 1)
                return true
            }

            val arr: List<String> = lastFrequence.split(*charArrayOf())
            if (arr.size != 2) {
                saveFrequency(feedKey, System.currentTimeMillis()/1000, 1)
                return true
            }

            val lastTime: Long = arr[0].toLong()
            val lastCount: Int = arr[1].toInt()
            // 单位周转以秒为倍数，时间戳也用秒计算
            if ((System.currentTimeMillis())/1000 >= lastTime + showPeriod*7*24*60*60) {
                saveFrequency(feedKey, System.currentTimeMillis()/1000, 1)
                return true
            } else {
                if (lastCount < showCount) {
                    // The window start is kept as it is, so the window stays fixed and does not
                    // slide with each show.
                    saveFrequency(feedKey, lastTime, lastCount + 1)
                    return true
                } else {
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors from toInt or toLong land here, and the tip is then hidden.
            return false
        }
    }

    private fun saveFrequency(feedKey: String, time: Long, count: Int) {
        // The record is written as seconds, then an underscore, then the count.
        TvPreferenceHelper.saveUnitFrequency(feedKey, "${time}_${count}")
    }

    fun resetTipShow() {
        needShowNoFullTip = true
        needShowFullTip = true
    }

    fun showFullTip(rate: String?): Boolean {
        if (needShowFullTip) {
            // The flag is cleared before the check runs, so even a false result uses up the one
            // chance until resetTipShow.
            needShowFullTip = false
            return shouldShowTip("no_full_feed_key_tip", rate)
        }
        return false
    }

    fun showNoFullTip(rate: String?): Boolean {
        if (needShowNoFullTip) {
            needShowNoFullTip = false
            return shouldShowTip("full_feed_key_tip", rate)
        }
        return false
    }
}
