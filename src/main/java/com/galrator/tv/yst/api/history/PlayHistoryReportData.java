/*
 * Plain holder for one history entry's progress, duration, timestamp, type, season and uploader
 * fields; @Keep protects it from shrinking.
 */
package com.galrator.tv.yst.api.history;

import androidx.annotation.Keep;

@Keep
public class PlayHistoryReportData {
    public long aid;
    public long progress;
    public long duration;
    public long timestamp;
    public int type;

    public long seasonId;
    public long upperId;
    public String title;
    public String upperName;
}
