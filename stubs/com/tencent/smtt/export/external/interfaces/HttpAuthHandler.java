// Stand-in for the X5 web view's HTTP auth handler: wraps android.webkit.HttpAuthHandler.
package com.tencent.smtt.export.external.interfaces;

public interface HttpAuthHandler {
    void cancel();
}
