// Stand-in for the QuickJS Android binding's JSFunction: a JS function that Java can call.
package com.hippo.quickjs.android;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public final class JSFunction extends JSObject {
    JSFunction(JSContext jsContext, Function function) {
        super(jsContext, function);
    }

    /** Calls the function with thisObj as `this` (the global object when null). */
    public JSValue invoke(JSValue thisObj, JSValue[] args) {
        Context cx = jsContext.enter();
        try {
            Object[] rawArgs = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                rawArgs[i] = args[i].raw;
            }
            Scriptable self = thisObj != null && thisObj.raw instanceof Scriptable ? (Scriptable) thisObj.raw : jsContext.scope;
            return jsContext.wrap(((Function) raw).call(cx, jsContext.scope, self, rawArgs));
        } finally {
            Context.exit();
        }
    }
}
