// Stand-in for the QuickJS Android binding's JSObject: a JS object whose properties can be read and set.
package com.hippo.quickjs.android;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class JSObject extends JSValue {
    JSObject(JSContext jsContext, Scriptable object) {
        super(jsContext, object);
    }

    Scriptable scriptable() {
        return (Scriptable) raw;
    }

    public JSValue getProperty(String name) {
        Context cx = jsContext.enter();
        try {
            return jsContext.wrap(ScriptableObject.getProperty(scriptable(), name));
        } finally {
            Context.exit();
        }
    }

    public void setProperty(String name, JSValue value) {
        Context cx = jsContext.enter();
        try {
            ScriptableObject.putProperty(scriptable(), name, value.raw);
        } finally {
            Context.exit();
        }
    }

    /** The own enumerable property names, as a JS array of strings (like Object.keys). */
    public JSValue getKeys() {
        Context cx = jsContext.enter();
        try {
            Object[] ids = scriptable().getIds();
            Object[] names = new Object[ids.length];
            for (int i = 0; i < ids.length; i++) {
                names[i] = String.valueOf(ids[i]);
            }
            return jsContext.wrap(cx.newArray(jsContext.scope, names));
        } finally {
            Context.exit();
        }
    }
}
