/*
 * Pool that never reuses events: acquire always builds a new one, and release only resets the
 * given event through destroy.
 */
package com.bilibili.opd.app.sentinel;

import app.core.ObjectPool;

public class LogEventPool extends ObjectPool<BaseLogEvent> {
    @Override
    public BaseLogEvent acquire() {
        return new BaseLogEvent();
    }

    @Override
    public void release(BaseLogEvent item) {
        destroy(item);
    }

    @Override
    public boolean isPooled(BaseLogEvent item) {
        return true;
    }

    @Override
    public void destroy(BaseLogEvent item) {
        // A null release is ignored.
        if (item == null) return;

        item.reset();
    }
}
