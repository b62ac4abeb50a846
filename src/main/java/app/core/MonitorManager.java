/*
 * Keeps a list of OOM monitors and one MonitorThread that shares the trigger listener. start hands
 * the current monitor list to the thread. stop first stops each monitor and then stops the thread.
 */
package app.core;

import com.kwai.koom.javaoom.monitor.MonitorThread;
import com.kwai.koom.javaoom.monitor.MonitorTriggerListener;

import java.util.ArrayList;
import java.util.List;

public class MonitorManager {

    private List<OomMonitor> monitors = new ArrayList<>();

    private MonitorThread monitorThread = new MonitorThread();

    public void stop() {
        for (OomMonitor monitor : monitors) {
            monitor.stop();
        }
        monitorThread.stop();
    }

    public void addMonitor(OomMonitor monitor) {
        monitors.add(monitor);
    }

    public void setTriggerListener(MonitorTriggerListener monitorTriggerListener) {
        monitorThread.setMonitorTriggerListener(monitorTriggerListener);
    }

    public void start() {
        monitorThread.start(monitors);
    }
}
