// Stand-in for the QuickJS Android binding's native function callback: JS calls of a created function land here.
package com.hippo.quickjs.android;

public interface JSFunctionCallback {
    JSValue invoke(JSContext context, JSValue[] args);
}
