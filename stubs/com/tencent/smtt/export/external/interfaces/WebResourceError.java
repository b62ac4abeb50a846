// Stand-in for the X5 web view's resource error: wraps android.webkit.WebResourceError.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    CharSequence getDescription();

    int getErrorCode();
}
