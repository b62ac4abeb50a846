// Stand-in for the X5 web view's chrome client interface: only the custom view callback type that callers name.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    /** Handed over with a full-screen custom view (android.webkit.WebChromeClient.CustomViewCallback underneath). */
    interface CustomViewCallback {
    }
}
