// Stand-in for the X5 kernel's web view extension: scroll bar settings, handed on to the system web view.
package com.tencent.smtt.export.external.extension.interfaces;

import android.graphics.drawable.Drawable;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;

public interface IX5WebViewExtension {
    void setHorizontalScrollBarEnabled(boolean enabled);

    void setVerticalScrollBarEnabled(boolean enabled);

    void setHorizontalTrackDrawable(Drawable drawable);

    void setVerticalTrackDrawable(Drawable drawable);

    void setWebViewClientExtension(ProxyWebViewClientExtension extension);
}
