// Stand-in for the QuickJS Android binding's JSValue: a JS value of one context (the Rhino value underneath).
package com.hippo.quickjs.android;

public abstract class JSValue {
    final JSContext jsContext;
    final Object raw;

    JSValue(JSContext jsContext, Object raw) {
        this.jsContext = jsContext;
        this.raw = raw;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + raw + ")";
    }
}
