// Stand-in for the QuickJS Android binding's JSArray: a JS array read and written by index.
package com.hippo.quickjs.android;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.ScriptableObject;

public final class JSArray extends JSObject {
    JSArray(JSContext jsContext, NativeArray array) {
        super(jsContext, array);
    }

    public int getLength() {
        return (int) ((NativeArray) raw).getLength();
    }

    public JSValue getProperty(int index) {
        Context cx = jsContext.enter();
        try {
            return jsContext.wrap(ScriptableObject.getProperty(scriptable(), index));
        } finally {
            Context.exit();
        }
    }

    public void setProperty(int index, JSValue value) {
        Context cx = jsContext.enter();
        try {
            ScriptableObject.putProperty(scriptable(), index, value.raw);
        } finally {
            Context.exit();
        }
    }
}
