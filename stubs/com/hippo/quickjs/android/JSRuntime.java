// Stand-in for the QuickJS Android binding's runtime: creates contexts, each with its own Rhino global scope.
package com.hippo.quickjs.android;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;

public class JSRuntime {
    final ContextFactory factory = new ContextFactory() {
        @Override
        protected void onContextCreated(Context cx) {
            super.onContextCreated(cx);
            cx.setLanguageVersion(Context.VERSION_ES6);
            cx.setOptimizationLevel(-1);
        }
    };

    JSRuntime() {
    }

    public JSContext createJSContext() {
        return new JSContext(this);
    }
}
