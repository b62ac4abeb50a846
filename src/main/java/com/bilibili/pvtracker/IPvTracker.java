package com.bilibili.pvtracker;

import android.os.Bundle;

/**
 * The callbacks report a page only when shouldReport() is true and getPvEventId() is non-empty.
 */
public interface IPvTracker extends IPage {

    @Override
    default String getPageSpmid() {
        return IPage.super.getPageSpmid();
    }

    /**
     * @return 返回PV上报的事件Id，当你需要上报PV时，实现这个方法，并返回来一个不为 null 不为 "" 的值。
     */
    String getPvEventId();

    /**
     *
     * @return 返回一组Bundle数据，它们会在上报PV时传递.
     */
    Bundle getPvExtra();

    /**
     * 指定页面是否需要进行PV上报,
     * 如果告知不需要上报, 那么将不会触发上报
     * @return 返回指定是否要上报
     */
    default boolean shouldReport() {
        // A page that gives a pv event id is reported unless it says otherwise.
        return true;
    }
}
