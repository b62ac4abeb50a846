/*
 * Limits how often three toasts show: the share toast by a count held only in memory, and the
 * triple toast and per-id ad toasts by counts in a private SharedPreferences file. Thresholds come
 * from shareToast, tripleToast and adToast, and a null or non-positive threshold blocks that
 * toast. Callers ask a show method first and call the matching record method after showing. Both
 * persisted counts share one stored week number, so a new week clears every "ad_" count and
 * restarts the triple count when either record method runs.
 */
package com.bilibili.api.utils

import android.content.Context
import android.content.SharedPreferences
import com.bilibili.lib.foundation.FoundationAlias
import java.util.Calendar
import tv.danmaku.android.log.BLog

object ChronosToastConfig {
    var shareToast: ShareToast? = null
    var tripleToast: TripleToast? = null
    /**
     * Keys are ids as decimal strings, because getAdCountThreshold looks them up with
     * aid.toString().
     */
    var adToast: HashMap<String, TripleToast>? = null
    /**
     * Never persisted, so it starts again at 0 in each process.
     */
    private var shareToastCount = 0

    val sharedPreferences: SharedPreferences
        get() = FoundationAlias.getFapp().applicationContext.getSharedPreferences("chronos_toast_config", Context.MODE_PRIVATE)

    /**
     * On a new week, every "ad_" entry is removed, this cid's count becomes 1 and the triple count
     * becomes 0, so both kinds restart together.
     */
    fun recordAdShowCount(cid: Long) {
        val shared = sharedPreferences
        val lastWeek = shared.getInt(WEEK_TRIPLE_TOAST_KEY, -1)
        val oldCount = shared.getInt(AD_TOAST_KEY + cid, 0)
        val newWeek = getCurrentWeek()
        if (lastWeek != newWeek) {
            // Removal goes through a separate editor that is applied before the new week and
            // counts are written.
            var editor = shared.all.keys.iterator() as? MutableIterator<String>
            val sharedEditor = shared.edit()
            while (editor!!.hasNext()) {
                val tag = editor.next()
                if (tag.startsWith("ad_")) {
                    editor.remove()
                    sharedEditor.remove(tag)
                }
            }
            sharedEditor.apply()
            shared.edit().apply {
                putInt(WEEK_TRIPLE_TOAST_KEY, newWeek)
                putInt(AD_TOAST_KEY + cid, 1)
                putInt(TRIPLE_TOAST_KEY, 0)
            }.apply()
        } else {
            shared.edit().putInt(AD_TOAST_KEY + cid, oldCount + 1).apply()
        }
    }

    fun recordShareToastCount() {
        BLog.i("ChronosToast", "record shareToastCount is ${++shareToastCount}")
    }

    /**
     * Nothing is stored while the triple threshold is missing or not positive. On a new week, the
     * week and a count of 1 are written, and all ad counts are dropped in the same edit.
     */
    fun recordTripleShowCount() {
        val shared = sharedPreferences
        val lastWeek = shared.getInt(WEEK_TRIPLE_TOAST_KEY, -1)
        val count = shared.getInt(TRIPLE_TOAST_KEY, 0)
        if ((tripleToast?.count_threshold ?: 0) > 0) {
            val newWeek = getCurrentWeek()
            if (lastWeek != newWeek) {
                shared.edit().apply {
                    putInt(WEEK_TRIPLE_TOAST_KEY, newWeek)
                    putInt(TRIPLE_TOAST_KEY, 1)
                    shared.all.keys.filter { it.startsWith(AD_TOAST_KEY) }.forEach { remove(it) }
                }.apply()
            } else {
                shared.edit().putInt(TRIPLE_TOAST_KEY, count + 1).apply()
            }
        }
    }

    /**
     * This is week of year with Monday as the first day, so the same number comes back each year
     * and is not treated as a new week.
     */
    private fun getCurrentWeek(): Int {
        val calendar = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.MONDAY
        }
        calendar.timeInMillis = System.currentTimeMillis()
        return calendar.get(Calendar.WEEK_OF_YEAR)
    }


    /**
     * When a new week meets a positive threshold, the ad counts are cleared but the week is not
     * written. Otherwise the count is compared with the threshold: with threshold 3, a count of 2
     * gives true and 3 gives false. With no config the threshold is 0, and any count is at least
     * 0, so the result is false.
     */
    fun showADToast(aid: Long): Boolean {
        val shared = sharedPreferences
        val lastWeek = shared.getInt(WEEK_TRIPLE_TOAST_KEY, -1)
        val oldCount = shared.getInt(AD_TOAST_KEY + aid, 0)
        val newWeek = getCurrentWeek()
        if (newWeek != lastWeek && getAdCountThreshold(aid) > 0) {
            var iterator = shared.all.keys.iterator() as? MutableIterator<String?>
            var editor = shared.edit()
            while (iterator!!.hasNext()) {
                val tag = iterator.next()
                if (tag!!.startsWith("ad_")) {
                    iterator.remove()
                    editor.remove(tag)
                }
            }
            editor.apply()
        } else if (oldCount >= getAdCountThreshold(aid)) {
            return false
        }
        return true
    }

    private fun getAdCountThreshold(aid: Long) = adToast?.get(aid.toString())?.count_threshold ?: 0

    /**
     * With no shareToast the limit is 0, so this returns false.
     */
    fun showShareToast(): Boolean {
        BLog.i("ChronosToast", "shareToastCount is $shareToastCount and maxCount is ${shareToast?.count_threshold} ")
        return shareToastCount < (shareToast?.count_threshold ?: 0)
    }

    /**
     * A new week with a positive threshold gives true whatever the stored count. With threshold 2
     * in the same week, a count of 2 gives false.
     */
    fun showTripleToast(): Boolean {
        val shared = sharedPreferences
        val count = shared.getInt(TRIPLE_TOAST_KEY, 0)
        val lastWeek = shared.getInt(WEEK_TRIPLE_TOAST_KEY, -1)
        return if (getCurrentWeek() != lastWeek && (tripleToast?.count_threshold ?: 0) > 0) {
            true
        } else {
            count < (tripleToast?.count_threshold ?: 0)
        }
    }

    private const val TRIPLE_TOAST_KEY = "count_triple_toast"
    private const val WEEK_TRIPLE_TOAST_KEY = "week_triple_toast"
    private const val AD_TOAST_KEY = "ad_"
}
