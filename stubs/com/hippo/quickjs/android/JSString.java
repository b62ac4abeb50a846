// Stand-in for the QuickJS Android binding's JSString: a JS string.
package com.hippo.quickjs.android;

public final class JSString extends JSValue {
    JSString(JSContext jsContext, String value) {
        super(jsContext, value);
    }

    public String getString() {
        return (String) raw;
    }
}
