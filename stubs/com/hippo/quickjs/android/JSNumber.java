// Stand-in for the QuickJS Android binding's JSNumber: a JS number.
package com.hippo.quickjs.android;

public final class JSNumber extends JSValue {
    JSNumber(JSContext jsContext, Number value) {
        super(jsContext, value);
    }

    public double getDouble() {
        return ((Number) raw).doubleValue();
    }
}
