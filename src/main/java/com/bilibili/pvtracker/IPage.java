package com.bilibili.pvtracker;

/**
 * 这个接口用来描述可以被统计的页面，当Activity/Fragment实现时，会进行PV上报。
 */
public interface IPage {
    /**
     * @return 返回当前页面的 spmid 用于上报打点事件.
     */
    String getPageSpmid();

    /**
     * @return 是否支持息屏广告
     */
    boolean enableScreenOffAd();

    boolean isPollPlayState();
}
