/*
 * Holds loc_id positions for the recommend, carousel, feed, hot, mine and movie sections; each
 * starts at -1 until assigned.
 */
package com.galrator.tv.yst.api.main;

import android.support.annotation.Keep;

@Keep
public class MainPosition {

    /**
     * loc_id 为推荐的位置id.
     */
    public int recommendPos = -1;
    /**
     * loc_id 为轮播图的位置id
     */
    public int carouselPos = -1;
    /**
     * loc_id 为关注位置的位置id
     */
    public int feedPos = -1;
    public int hotPos = -1;
    public int minePos = -1;
    /**
     * loc_id 为电影的位置id
     */
    public int moviePos = -1;

}
