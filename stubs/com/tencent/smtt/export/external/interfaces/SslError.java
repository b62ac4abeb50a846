// Stand-in for the X5 web view's SSL error: wraps android.net.http.SslError.
package com.tencent.smtt.export.external.interfaces;

import android.net.http.SslCertificate;

public interface SslError {
    int getPrimaryError();

    SslCertificate getCertificate();

    String getUrl();
}
