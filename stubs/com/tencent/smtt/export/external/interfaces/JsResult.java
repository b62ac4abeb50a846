// Stand-in for the X5 web view's JS dialog result (android.webkit.JsResult underneath).
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
}
