/*
 * Process-wide entry point that forwards app-specific work to a Delegate supplied once through the
 * static initialize; getInstance throws until that has happened. Most methods pass straight
 * through to the delegate, while the two onEventsSchedule overloads and onEventsReport first post
 * a Runnable through the delegate's postDelayed, so task-id saving and count reporting run
 * wherever the delegate executes posted work. Device info is built lazily from delegate values and
 * cached in a static field shared by every instance.
 */
package com.bilibili.lib.infoeyes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.InfoEyesConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InfoEyesCore {
    private final Delegate delegate;
    @Nullable
    private static InfoEyesCore instance;
    @Nullable
    private static DeviceParams deviceParams;

    private InfoEyesCore(Delegate delegate) {
        this.delegate = delegate;
    }

    public static InfoEyesCore getInstance() {
        if (instance == null) {
            throw new RuntimeException("call InfoEyesManager.initialize(context,delegate) in Application::onCreate first");
        }
        return instance;
    }

    /**
     * The first call builds the device parameters from the delegate; later calls return the cached
     * pipe-separated line.
     */
    public String getDeviceInfo() {
        if (deviceParams == null) {
            deviceParams = new DeviceParams(
                    delegate.getTimestamp(),
                    delegate.getPid(),
                    delegate.getChannel(),
                    delegate.getAppKey(),
                    delegate.getModel()
            );
        }
        return deviceParams.getPipeInfo();
    }

    public void log(int code, @Nullable String message) {
        InfoEyesConfig config = getConfig();
        // Errors go to the delegate only when the config's debug flag is set.
        if (config.debug) {
            delegate.logError(code, message);
        }
    }

    public void onEventsSchedule(final List<InfoEyesEvent> events) {
        if (events == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // A set removes duplicates, so the delegate gets each task id once even when many
                // events share it.
                Set<String> set = new HashSet<>();
                for (InfoEyesEvent e : events) {
                    set.add(e.getTaskId());
                }
                final String[] taskIds = set.toArray(new String[set.size()]);
                delegate.saveEvents(taskIds);
            }
        });
    }

    public void onEventsSchedule(final InfoEyesEvent event) {
        if (event == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                delegate.saveEvents(event.getTaskId());
            }
        });
    }

    static void initialize(Delegate delegate) {
        instance = new InfoEyesCore(delegate);
    }

    public long getServerTime() {
        return delegate.getLastSyncTime();
    }

    public byte[] encryptBytes(String taskId, String buvid, String data) {
        return delegate.encryptBytes(taskId, buvid, data);
    }

    public String encrypt(String taskId, String buvid, String data) {
        return delegate.encryptString(taskId, buvid, data);
    }

    public String getBuvid() {
        return delegate.getBuvid();
    }

    @NonNull
    public InfoEyesConfig getConfig() {
        return delegate.getConfig();
    }

    public String getSessionId() {
        return delegate.getSessionId();
    }

    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    /**
     * Runs the task through the delegate with zero delay; execution is still deferred to the
     * delegate.
     */
    public void post(Runnable r) {
        postDelayed(r, 0L);
    }

    public void postDelayed(Runnable r, long delayMillis) {
        delegate.postDelayed(r, delayMillis);
    }

    public void addHeaders(@NonNull Map<String, String> headers) {
        delegate.addHeaders(headers);
    }

    public void onEventsReport(final UploadResult result) {
        post(new Runnable() {
            @Override
            public void run() {
                // Empty or null event lists report nothing, not even the content length.
                if (result.getEvents() == null || result.getEvents().size() == 0) {
                    return;
                }

                // Builds per-task counts plus a reserved length entry; events for tasks A, A, B
                // with length 512 give {A:2, B:1, __Content-Length__:512}.
                Map<String, Integer> taskCountMap = new HashMap<>(result.getEvents().size() / 2 + 1);
                for (InfoEyesEvent event : result.getEvents()) {
                    String taskId = event.getTaskId();
                    Integer counts = taskCountMap.get(taskId);
                    taskCountMap.put(taskId, (null == counts ? 1 : counts + 1));
                }
                taskCountMap.put("__Content-Length__", result.getLength());
                final int code = result.getStatusCode();
                delegate.reportEventCounts(code, taskCountMap);
            }
        });
    }

    public interface Delegate {
        long getTimestamp();
        void logError(int code, @Nullable String message);
        void saveEvents(String... taskIds);
        void reportEventCounts(int code, Map<String, Integer> counts);

        byte[] encryptBytes(String taskId, String buvid, String data);
        String encryptString(String taskId, String buvid, String data);
        String getBuvid();
        long getLastSyncTime();

        String getChannel();
        String getModel();
        String getAppKey();
        int getPid();

        void postDelayed(Runnable r, long delayMillis);
        void addHeaders(@NonNull Map<String, String> headers);

        String getSessionId();
        boolean isEnabled();
        InfoEyesConfig getConfig();
    }
}
