// Stand-in for the QuickJS Android binding's JSNull: the JS null value.
package com.hippo.quickjs.android;

public final class JSNull extends JSValue {
    JSNull(JSContext jsContext) {
        super(jsContext, null);
    }
}
