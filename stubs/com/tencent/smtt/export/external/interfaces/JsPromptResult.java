// Stand-in for the X5 web view's JS prompt result (android.webkit.JsPromptResult underneath).
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
}
