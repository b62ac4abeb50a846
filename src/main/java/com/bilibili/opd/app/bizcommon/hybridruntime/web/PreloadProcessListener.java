/*
 * Callbacks a preloading web view uses to report its page starting and ending.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web;

public interface PreloadProcessListener {

    void onPageLoadStart();

    /**
     * 预加载完成，如果预加载发生了error，也会回调这里，具体是否出现了错误信息需要自行确定。
     */
    void onPageFinishedOrError();
}
