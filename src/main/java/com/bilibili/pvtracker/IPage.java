package com.bilibili.pvtracker;

/**
 * 这个接口用来描述可以被统计的页面，当Activity/Fragment实现时，会进行PV上报。
 */
public interface IPage {
    /**
     * @return 返回当前页面的 spmid 用于上报打点事件.
     */
    default String getPageSpmid() {
        // A page without its own spmid reports none.
        return null;
    }

    /**
     * @return 是否支持息屏广告
     */
    default boolean enableScreenOffAd() {
        return false;
    }

    default boolean isPollPlayState() {
        return false;
    }
}
