package com.galrator.tv.yst.ui.main.api.eg;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.eg.EgDetail;
import com.galrator.tv.yst.support.ServerClock;
import com.galrator.tv.yst.support.TimeUtils;

import java.util.List;

@Keep
public class EgList {

    public int gid;
    @JSONField(name = "game_title")
    public String gameTitle;
    @JSONField(name = "contests")
    public List<EgDetail> contests;
    @JSONField(name = "pager")
    public Pager page;

    /**
     * Stays -1 until handleDate(true) finds an index. Later calls never overwrite a found value.
     */
    public int todayIndex = -1;

    /**
     * Returns 0 when the response had no pager.
     */
    public int getTotalPage() {
        if (page == null) return 0;
        return page.page_num;
    }

    @Keep
    public static class Pager {
        public int num;
        public int total;
        public int size;
        public int page_num;
    }

    /**
     * Start times are in seconds and are scaled to ms for comparison. Each contest that begins a
     * new calendar day gets hasDate set. The first contest always gets it, and marks are never
     * cleared.
     */
    public void handleDate(boolean find) {
        if (contests == null || contests.size() == 0) return;
        EgDetail last = null;
        int firstNotStartBeforeTodayIndex = -1;
        long now = ServerClock.INSTANCE.now();
        for (int i = 0; i < contests.size(); i++) {
            EgDetail current = contests.get(i);
            if (find) {
                // Records the first contest whose start is later than now.
                if (firstNotStartBeforeTodayIndex == -1
                        && current.getRoomStartTime() * 1000L > now) {
                    firstNotStartBeforeTodayIndex = i;
                }
                if (todayIndex == -1
                        && TimeUtils.INSTANCE.isSameDay(current.getRoomStartTime() * 1000L, now)) {
                    todayIndex = i;
                }
            }
            if (last == null) {
                current.hasDate = true;
            } else {
                if (!TimeUtils.INSTANCE.isSameDay(last.getRoomStartTime() * 1000L, current.getRoomStartTime() * 1000L)) {
                    current.hasDate = true;
                }
            }
            last = current;
        }
        // If no contest is today, this walks back from the contest before that later-than-now
        // one to the nearest day header. For example, with days Mon, Mon, Tue and the Tue contest
        // as the first match, index 0 is used.
        if (find && todayIndex == -1 && firstNotStartBeforeTodayIndex > 0) {
            for (int i = firstNotStartBeforeTodayIndex - 1; i >= 0; i--) {
                if (contests.get(i).hasDate) {
                    todayIndex = i;
                    break;
                }
            }
        }
    }
}
