// Stand-in for the X5 web view's client certificate request: wraps android.webkit.ClientCertRequest.
package com.tencent.smtt.export.external.interfaces;

public interface ClientCertRequest {
    /** Goes on without a client certificate this time. */
    void ignore();
}
