// Stand-in for the QuickJS Android binding: its JS engine is Mozilla Rhino (org.mozilla:rhino), run in interpreted mode.
package com.hippo.quickjs.android;

public class QuickJS {
    private QuickJS() {
    }

    public JSRuntime createJSRuntime() {
        return new JSRuntime();
    }

    public static class Builder {
        public QuickJS build() {
            return new QuickJS();
        }
    }
}
