/*
 * Log event holding a product key and event name, either given directly or copied from another
 * event, which reports itself by passing itself to a new HighPriorityLogReporter.
 */
package com.bilibili.opd.app.sentinel;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.core.HighPriorityLogReporter;

import java.util.HashMap;

/**
 * 高优日志。
 */
@Keep
public class HightPriorityLog extends BaseLogEvent {
    public HightPriorityLog(String _productKey, String _event) {
        mProductKey = _productKey;
        mEvent = _event;
    }

    public HightPriorityLog(BaseLogEvent logEvent) {
        // Copies nothing unless the source has both a product key and an event name; extras, JSON
        // extras and the sub-event go through the base class setters.
        if (logEvent != null
                && !TextUtils.isEmpty(logEvent.mProductKey)
                && !TextUtils.isEmpty(logEvent.mEvent)) {
            mEvent = logEvent.mEvent;
            mProductKey = logEvent.mProductKey;
            // The map reference is copied, so both events share one map.
            httpCode = logEvent.httpCode;
            putExtras(logEvent.mExtras);
            putExtraJson(logEvent.mJsonExtra);
            subEvent(logEvent.mSubEvent);
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    public HightPriorityLog httpCode(HashMap<String, String> code) {
        this.httpCode = code;
        return this;
    }

    @Override
    public void report() {
        new HighPriorityLogReporter().report(this);
    }
}
