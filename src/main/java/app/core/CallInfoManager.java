/*
 * Keeps one process-wide registry that maps an int hash code to a pair of source and target names.
 * getInstance builds the instance lazily, using double-checked locking on a volatile field, so
 * concurrent first callers get the same object.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CallInfoManager {
    final String TAG = "CallInfoManager";
    private static volatile CallInfoManager instance;

    static class CallInfo {
        private String sourceName;
        private String targetName;

    }

    private Map<Integer, CallInfo> callInfos = new ConcurrentHashMap<>();

    private CallInfoManager() {
    }

    public static CallInfoManager getInstance() {
        if (null == instance) {
            synchronized (CallInfoManager.class) {
                if (null == instance) {
                    instance = new CallInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only changes an entry that is already present; an unknown hash code is ignored. The put
     * stores the same object back under its key.
     */
    public void updateCallInfo(String sourceName, String targetName, int hashcode) {
        CallInfo callInfo = callInfos.get(hashcode);
        if (callInfo != null) {
            callInfo.sourceName = sourceName;
            callInfo.targetName = targetName;
            callInfos.put(hashcode, callInfo);
        }
    }
}
