/*
 * Reports each uncaught exception to ReportCenter, then passes it on to the handler that was the
 * default when this object was constructed. Because the constructor captures that handler,
 * installing this instance as the default afterwards keeps the earlier handler in the chain.
 * getProcessName separately looks up the name of the running process by matching its pid.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

// This class defines our uncaught exception handler
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /** 系统默认的UncaughtException处理类 */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /** 程序的Context对象 */
    public Context context;

    /**
     * 初始化
     */
    public CrashHandler(Context context) {
        this.context = context;//获得应用程序的Context
        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /** 获取当前进程名 */
    public static String getProcessName(Context cxt) {//获得制定Context的进程名
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns null when the system gives no process list, or when no entry in it has this
        // process's pid.
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();//获得正在运行的应用程序的进程信息
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * 当UncaughtException发生时会此方法
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ReportCenter.handleUncaughtException(thread,ex); // 上报异常

        // With no earlier handler, the crash is only reported and the method returns.
        if (defaultHandler != null) {   // 如果存在之前的UncaughtExceptionHandler则交给它来处理

            // The 300 ms pause runs only when the global option is off. An interrupt just cuts the
            // pause short, and delegation still happens.
            if (!ReportCenter.getConfig2().isEnableGlobal()) {
                try {
                    Thread.sleep(300); // 延迟300毫秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
