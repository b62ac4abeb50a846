// Stand-in for the QuickJS Android binding's context: one JS global scope (Rhino) where scripts run and values are made.
package com.hippo.quickjs.android;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.ConsString;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

import java.io.Closeable;

public class JSContext implements Closeable {
    private final JSRuntime runtime;
    final ScriptableObject scope;
    private boolean closed;

    JSContext(JSRuntime runtime) {
        this.runtime = runtime;
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    /** Enters a Rhino context on this thread (nested enters are counted); pair with Context.exit(). */
    Context enter() {
        if (closed) {
            throw new IllegalStateException("The JSContext is closed");
        }
        return runtime.factory.enterContext();
    }

    /**
     * Runs a script in the global scope. type is JSValue or one of its subclasses; a result of
     * another JS type than asked for throws.
     */
    public <T> T evaluate(String script, String fileName, int type, int flags, Class<T> returnType) {
        Context cx = enter();
        try {
            Object result = cx.evaluateString(scope, script, fileName, 1, null);
            JSValue value = wrap(result);
            if (!returnType.isInstance(value)) {
                throw new ClassCastException("Result " + value.getClass().getSimpleName() + " is not a " + returnType.getSimpleName());
            }
            return returnType.cast(value);
        } finally {
            Context.exit();
        }
    }

    public JSObject getGlobalObject() {
        return new JSObject(this, scope);
    }

    public JSObject createJSObject() {
        Context cx = enter();
        try {
            return new JSObject(this, cx.newObject(scope));
        } finally {
            Context.exit();
        }
    }

    public JSArray createJSArray() {
        Context cx = enter();
        try {
            return new JSArray(this, (NativeArray) cx.newArray(scope, 0));
        } finally {
            Context.exit();
        }
    }

    public JSFunction createJSFunction(final JSFunctionCallback callback) {
        final JSContext self = this;
        BaseFunction function = new BaseFunction(scope, ScriptableObject.getFunctionPrototype(scope)) {
            @Override
            public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
                JSValue[] values = new JSValue[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = wrap(args[i]);
                }
                JSValue result = callback.invoke(self, values);
                return result == null ? Undefined.instance : result.raw;
            }
        };
        return new JSFunction(this, function);
    }

    public JSUndefined createJSUndefined() {
        return new JSUndefined(this);
    }

    public JSNull createJSNull() {
        return new JSNull(this);
    }

    public JSBoolean createJSBoolean(boolean value) {
        return new JSBoolean(this, value);
    }

    public JSNumber createJSNumber(int value) {
        return new JSNumber(this, value);
    }

    public JSNumber createJSNumber(double value) {
        return new JSNumber(this, value);
    }

    public JSString createJSString(String value) {
        return new JSString(this, value);
    }

    /** Gives a Rhino value its JSValue type. */
    JSValue wrap(Object raw) {
        if (raw instanceof Wrapper) {
            raw = ((Wrapper) raw).unwrap();
        }
        if (raw == null) {
            return new JSNull(this);
        }
        if (raw == Undefined.instance || raw instanceof Undefined || raw == Scriptable.NOT_FOUND) {
            return new JSUndefined(this);
        }
        if (raw instanceof Boolean) {
            return new JSBoolean(this, (Boolean) raw);
        }
        if (raw instanceof Number) {
            return new JSNumber(this, (Number) raw);
        }
        if (raw instanceof CharSequence || raw instanceof ConsString) {
            return new JSString(this, raw.toString());
        }
        if (raw instanceof Character) {
            return new JSString(this, raw.toString());
        }
        if (raw instanceof Function) {
            return new JSFunction(this, (Function) raw);
        }
        if (raw instanceof NativeArray) {
            return new JSArray(this, (NativeArray) raw);
        }
        if (raw instanceof Scriptable) {
            return new JSObject(this, (Scriptable) raw);
        }
        Context cx = enter();
        try {
            return wrap(Context.javaToJS(raw, scope));
        } finally {
            Context.exit();
        }
    }

    @Override
    public void close() {
        closed = true;
    }
}
