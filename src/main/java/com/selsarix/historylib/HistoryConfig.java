package com.selsarix.historylib;

import com.selsarix.historylib.callback.ICollectBaseCallback;
import com.selsarix.historylib.callback.IHistoryBaseCallback;

/**
 * The app's history and collect callbacks, which the providers build from the HISTORY_NAME and
 * COLLECT_NAME meta-data and answer through. Null until set; the providers then answer nothing.
 */
public class HistoryConfig {
    private static volatile IHistoryBaseCallback sHistoryCallback;
    private static volatile ICollectBaseCallback sCollectCallback;

    public static IHistoryBaseCallback getHistoryCallback() {
        return sHistoryCallback;
    }

    public static void setHistoryCallback(IHistoryBaseCallback callback) {
        sHistoryCallback = callback;
    }

    public static ICollectBaseCallback getCollectCallback() {
        return sCollectCallback;
    }

    public static void setCollectCallback(ICollectBaseCallback callback) {
        sCollectCallback = callback;
    }
}
