package com.galrator.tv.yst.api.bangumi.uniform;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A season as list APIs return it (follow list, recommendations, index): enough to show a card
 * and open the season.
 */
@Keep
public class BangumiUniformSimpleSeason {

    @JSONField(name = "season_id")
    public String seasonId;
    @JSONField(name = "season_type")
    public int seasonType;
    public String title;
    public String cover;
    /**
     * The newest episode's index; "-1" when no episode is out.
     */
    @JSONField(name = "newest_ep_index")
    public String newestEpIndex;
    @JSONField(name = "is_started")
    public boolean isStarted;
    @JSONField(name = "is_finish")
    public boolean isFinish;
    @JSONField(name = "total_count")
    public int totalCount;
}
