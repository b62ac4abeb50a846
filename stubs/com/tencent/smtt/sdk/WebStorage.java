// Stand-in for the X5 web storage: only the quota updater type (android.webkit.WebStorage.QuotaUpdater underneath).
package com.tencent.smtt.sdk;

public class WebStorage {
    public interface QuotaUpdater {
        void updateQuota(long newQuota);
    }
}
