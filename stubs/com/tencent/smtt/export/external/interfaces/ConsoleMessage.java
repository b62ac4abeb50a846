// Stand-in for the X5 web view's console message: wraps android.webkit.ConsoleMessage.
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
    enum MessageLevel { TIP, LOG, WARNING, ERROR, DEBUG }

    MessageLevel messageLevel();
}
