// Stand-in for the QuickJS Android binding's JSUndefined: the JS undefined value.
package com.hippo.quickjs.android;

public final class JSUndefined extends JSValue {
    JSUndefined(JSContext jsContext) {
        super(jsContext, org.mozilla.javascript.Undefined.instance);
    }
}
