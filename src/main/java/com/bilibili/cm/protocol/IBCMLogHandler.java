package com.bilibili.cm.protocol;

import androidx.annotation.Nullable;

/**
 * Where the ad SDK's log lines go; the host app supplies one. Level is an android.util.Log
 * priority.
 */
public interface IBCMLogHandler {

    void handleLog(int level, String tag, String msg, @Nullable Throwable tr);
}
