/*
 * Holds one game's page of contests and prepares it for display. handleDate flags each contest
 * that starts a new day and, on the first page, finds the index to treat as today. Start times are
 * scaled by 1000 before being compared with ServerClock's now.
 */
package com.galrator.tv.yst.api.eg;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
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
     * Stays -1 until handleDate finds a contest on the current day or the fallback picks one. It
     * is only set while still -1, so a second call keeps the earlier value.
     */
    public int todayIndex = -1;

    /**
     * Returns the pager's page_num, or 0 when no pager was parsed.
     */
    public int getTotalPage() {
        if(page == null) {
            return 0;
        }
        return page.page_num;
    }

    public void handleDate(boolean isFirstPage) {
        if(contests == null || contests.size() == 0) {
            return;
        }
        // prev lets each entry be compared with the one before it, so the first entry of every
        // call always gets a date header.
        EgDetail prev = null;
        int firstCanLiveIndex = -1;
        final long now = ServerClock.INSTANCE.now();
        for (int i = 0; i < contests.size(); i++) {
            final EgDetail detail = contests.get(i);
            // Only the first page looks for today and the first not-started contest; later pages
            // only mark day changes. Example: contests at 10:00, 14:00 and 09:00 the next day get
            // hasDate true, false, true.
            if(isFirstPage) {
                if(firstCanLiveIndex == -1) {
                    if (detail.getRoomStartTime() * 1000L > now) {
                        firstCanLiveIndex = i;
                    }
                }
                if(todayIndex == -1) {
                    if(TimeUtils.INSTANCE.isSameDay(detail.getRoomStartTime() * 1000L, now)) {
                        todayIndex = i;
                    }
                }
            }
            if(prev == null) {
                detail.hasDate = true;
            } else if(!TimeUtils.INSTANCE.isSameDay(prev.getRoomStartTime() * 1000L, detail.getRoomStartTime() * 1000L)) {
                detail.hasDate = true;
            }
            prev = detail;
        }
        // No contest is today, but a later entry has not started yet. Walk back to the nearest
        // date header before the first not-started entry. Example: entries 0 and 1 share a past
        // day and entry 2 has not started, so firstCanLiveIndex is 2 and todayIndex becomes 0.
        if(isFirstPage && todayIndex == -1 && firstCanLiveIndex > 0) {
            //添加今天没有的时间，但是有比今天晚的可直播，将之前日期的最后一个时间的下标设置为todayIndex
            for (int i = firstCanLiveIndex - 1; i >= 0; i--) {
                EgDetail detail = contests.get(i);
                if (detail.hasDate) {
                    todayIndex = i;
                    return;
                }
            }
        }
    }

    @Keep
    public static class Pager {
        public int num;
        public int page_num;
        public int size;
        public int total;
    }
}
