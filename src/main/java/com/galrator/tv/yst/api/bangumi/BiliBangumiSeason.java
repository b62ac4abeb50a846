package com.galrator.tv.yst.api.bangumi;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.api.main.EventModel;
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper;
import com.galrator.tv.yst.widget.itembinder.bean.DeleteCardType;

/**
 * A season of the viewer's follow list: what the list card shows, and in mUserSeason how far the
 * viewer has watched and whether the season is followed.
 */
@Keep
public class BiliBangumiSeason {
    @JSONField(name = "season_id")
    public String mSeasonId;

    @JSONField(name = "title")
    public String mTitle;

    @JSONField(name = "cover")
    public String mCover;

    @JSONField(name = "horizontal_cover")
    public String mHorizontalCover;

    @JSONField(name = "is_finish")
    public boolean mIsFinished;

    @JSONField(name = "total_count")
    public String mTotalEP;

    // Empty, not null, when the season has no episode yet.
    @JSONField(name = "newest_ep_index")
    public String mLastEPIndex = "";

    @JSONField(name = "cornermark")
    public BadgeContent badgeContent;

    @JSONField(name = "user_season")
    public UserSeason mUserSeason;

    // Report parameters of the season card (the follow pages report them with their own event id).
    @JSONField(name = "event")
    public EventModel event;

    // Set by the favourites page (not from JSON): which delete action its card offers.
    @JSONField(serialize = false, deserialize = false)
    public DeleteCardType deleteCardType;

    /**
     * "12" gives "第12话"; an index that is not a number is shown as it is.
     */
    public static String getReadableIndexTitle(String index) {
        return BangumiHelper.getIndexDesc(index, false);
    }

    @Keep
    public static class UserSeason {
        @JSONField(name = "last_ep_index")
        public String mLastEpIndex;

        @JSONField(name = "follow")
        public boolean mFollowed;
    }
}
