/*
 * Keeps one process-wide WebViewTimeData record behind a lazily created singleton. Callers fill it
 * through getTimeData, reset it with clear, and pass its map form to a caller-supplied
 * IReportAction.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.utils;

import com.bilibili.opd.app.bizcommon.hybridruntime.web.bean.WebViewTimeData;

import java.util.Map;

public class TimeDataReportUtil {
    /**
     * The field is volatile so that the unlocked first null check in instance() sees either null
     * or a fully built object.
     */
    private volatile static TimeDataReportUtil sInstance = null;
    private final WebViewTimeData timeData = new WebViewTimeData();

    public static TimeDataReportUtil instance() {
        if (sInstance == null) {
            synchronized (TimeDataReportUtil.class) {
                if (sInstance == null) {
                    sInstance = new TimeDataReportUtil();
                }
            }
        }
        return sInstance;
    }

    public void clear() {
        timeData.recovery();
    }

    public void doForReport(IReportAction action) {
        if (timeData == null) return;
        // The map is built on each call, so it holds the values recorded up to this point.
        action.doReport(timeData.toMap());
    }

    public WebViewTimeData getTimeData() {
        return timeData;
    }

    public interface IReportAction {
        void doReport(Map<String, String> timeData);
    }
}
