/*
 * Models a timeline module and its content entries parsed from JSON. A content entry's identity
 * rests on seasonId. equals and hashCode both use only that field, so entries for one season count
 * as equal in sets and maps even when epid or titles differ. buildId also passes seasonId to the
 * report helper. Follow state lives in a nested Follow object that may be null.
 */
package com.galrator.tv.yst.api.main;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason;
import com.galrator.tv.yst.report.InfoEyesReportHelper;

import java.util.List;

@Keep
public class TimelineModule {
    public long id;
    public String title;
    public int type;

    public List<TimelineContent> contents;

    @Keep
    public static class TimelineContent {

        public long id;

        public long epid;

        @JSONField(name = "sn_detail")
        public BangumiUniformSeason season;

        @JSONField(name = "season_id")
        public long seasonId;

        @JSONField(name = "play_epid")
        public long playEpId;

        public Follow follow;

        public String title;

        @JSONField(name = "release_time_str")
        public String update;

        public int moduleType;

        public String moduleTitle;

        public String hcover;

        public String vcover;
        public int status;
        public int index;

        /**
         * Passes seasonId as text, together with the constant 1, to the report helper's fetchId
         * and returns its result.
         */
        public String buildId() {
            return InfoEyesReportHelper.INSTANCE.fetchId(String.valueOf(seasonId), 1);
        }

        /**
         * Does nothing when follow is null. The state cannot be set on an entry whose JSON had no
         * follow object, and isFollow keeps returning false for it.
         */
        public void setFollowStatus(boolean isTTF) {
            if (follow != null) follow.isFollow = isTTF;
        }

        public boolean isFollow() {
            return follow != null && follow.isFollow;
        }

        @Override
        public boolean equals(Object obj) {
            // Only seasonId is compared, so two entries with the same season but different epid
            // are equal.
            return obj instanceof TimelineContent && ((TimelineContent) obj).seasonId == seasonId;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit seasonId into 32 bits the same way Long.hashCode does, which keeps
            // it consistent with equals. For example, seasonId 1 gives 1.
            return (int) (seasonId ^ (seasonId >>> 32));
        }
    }

    @Keep
    public static class Follow {
        @JSONField(name = "follow")
        public boolean isFollow;
    }
}
