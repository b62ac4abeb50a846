package com.galrator.tv.yst.api.bangumi;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.history.LoginWall;

import java.util.List;

/**
 * One page of the viewer's followed seasons: the page's seasons, the total count over all pages,
 * and the login wall shown instead when the list needs a signed-in viewer.
 */
@Keep
public class FollowBangumiSeason {
    @JSONField(name = "data")
    public List<BiliBangumiSeason> data;

    @JSONField(name = "count")
    public int count;

    @JSONField(name = "login_wall")
    public LoginWall loginWall;
}
