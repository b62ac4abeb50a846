/*
 * Plain settings holder for an ad position: id, total duration, pre-skip time, begin hour and a
 * timer flag, read and written through accessors with no logic beyond the skippable check.
 */
package com.selnolix.advert.data;

/**
 * 广告位配置类
 */

public class AdPosConfig {

    private int adPosId;
    /**
     * Stays -1 until set.
     */
    private int totalDuration = -1; // 持续的时间
    private int preSkipTime = -1; // 前置的跳过时间；-1表示不跳过
    private int beginHour; // 开播的时刻
    private boolean hasTimer; // 当前广告是否要计时

    public void setAdPosId(int adPosId) {
        this.adPosId = adPosId;
    }

    public int getAdPosId() {
        return adPosId;
    }

    public void setTotalDuration(int totalTime) {
        this.totalDuration = totalTime;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setPreSkipTime(int preSkipTime) {
        this.preSkipTime = preSkipTime;
    }

    public int getPreSkipTime() {
        return preSkipTime;
    }

    public boolean isSkippable() {
        // Zero counts as skippable; only negative values, the default -1 included, turn skipping
        // off.
        return preSkipTime >= 0;
    }

    public void setBeginHour(int beginHour) {
        this.beginHour = beginHour;
    }

    public int getBeginHour() {
        return beginHour;
    }

    public void setHasTimer(boolean hasTimer) {
        this.hasTimer = hasTimer;
    }

    public boolean hasTimer() {
        return hasTimer;
    }

}
