// Stand-in for the QuickJS Android binding's JSBoolean: a JS boolean.
package com.hippo.quickjs.android;

public final class JSBoolean extends JSValue {
    JSBoolean(JSContext jsContext, boolean value) {
        super(jsContext, value);
    }

    public boolean getBoolean() {
        return (Boolean) raw;
    }
}
