/*
 * Finds and caches the current process name, lists the process's threads and open file
 * descriptors, and kills processes. myProcName tries four sources in order and stores the first
 * non-empty result in cachedProcName: Application.getProcessName on API 28+, reflection on
 * ActivityThread, /proc/<pid>/cmdline, and the ActivityManager list. isMainProcess and
 * isWebProcess read that cached name. The kill helpers walk getRunningAppProcesses and filter
 * entries by pid or by a substring of the name.
 */
package com.bilibili.droid;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.core.ArrayUtils;

import com.bilibili.commons.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ProcessUtils {

    /**
     * Holds the first non-empty name found by myProcName and is never cleared; while it stays
     * empty, every call repeats the full lookup.
     */
    private static String cachedProcName;

    /**
     * Tries the static field, then the static method, then the LoadedApk route, returning the
     * first non-null result; each step logs any reflection failure and returns null.
     */
    private static Object getActivityThread(Context context) {
        Object activityThread = getActivityThreadFromStaticField();
        if (activityThread != null) {
            return activityThread;
        }
        activityThread = getActivityThreadFromStaticMethod();
        if (activityThread != null) {
            return activityThread;
        }
        return getActivityThreadFromLoadedApk(context);
    }

    private static Object getActivityThreadFromStaticField() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Field sCurrentActivityThreadField = activityThreadClass.getDeclaredField("sCurrentActivityThread");
            sCurrentActivityThreadField.setAccessible(true);
            return sCurrentActivityThreadField.get(null);
        } catch (Exception e) {
            Log.e("ProcessUtils", "getActivityThreadInActivityThreadStaticField: " + e.getMessage());
        }
        return null;
    }

    private static Object getActivityThreadFromStaticMethod() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method m = activityThread.getMethod("currentActivityThread");
            return m.invoke(null);
        } catch (Exception e) {
            Log.e("ProcessUtils", "getActivityThreadInActivityThreadStaticMethod: " + e.getMessage());
        }
        return null;
    }

    /**
     * Reads Application.mLoadedApk from the given object, so the context must be an Application;
     * any other Context makes Field.get throw IllegalArgumentException, which is caught and yields
     * null.
     */
    private static Object getActivityThreadFromLoadedApk(Context context) {
        try {
            Field mLoadedApkField = Application.class.getDeclaredField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mLoadedApk = mLoadedApkField.get(context);
            Field mActivityThreadField = mLoadedApk.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            return mActivityThreadField.get(mLoadedApk);
        } catch (Exception e) {
            Log.e("UtilsActivityLifecycle", "getActivityThreadInLoadedApkField: " + e.getMessage());
        }
        return null;
    }

    /**
     * Builds one line per descriptor, such as "5 -> /path/of/target". getCanonicalPath resolves
     * the fd link, and if the result still starts with the fd directory, only the part after it is
     * kept. If canonicalisation throws, the link's absolute path is shown instead.
     */
    public static String dumpOpeningFds() {
        File[] files = ProcessUtils.listOpeningFiles();
        if (files.length == 0) return "";
        final String prefix = "/proc/" + android.os.Process.myPid() + "/fd/";
        List<String> builder = new ArrayList<>(files.length);
        for (File file : files) {
            try {
                String canonicalPath = file.getCanonicalPath();
                if (canonicalPath.indexOf(prefix) == 0) {
                    canonicalPath = canonicalPath.substring(prefix.length());
                }
                builder.add(file.getName() + " -> " + canonicalPath);
            } catch (IOException ignored) {
                builder.add(file.getName() + " -> " + file.getAbsolutePath());
            }
        }
        if (builder.size() == 0) return "";
        // The header count is files.length, which matches the number of entries because every file
        // adds one line; entries are joined with a newline and four spaces.
        return "list " + prefix + " :  " + files.length + "\n    " + StringUtils.join(builder, "\n    ");
    }

    /**
     * Climbs to the root ThreadGroup so that enumerate covers threads of every group, not only the
     * caller's.
     */
    public static Thread[] getAllThreads() {
        ThreadGroup group = Thread.currentThread().getThreadGroup();

        ThreadGroup topGroup = group;

        /* 遍历线程组树，获取根线程组 */
        while (group != null) {
            topGroup = group;
            group = group.getParent();
        }
        /* 激活的线程数加倍 */
        int estimatedSize = topGroup.activeCount() * 2;
        // activeCount is only an estimate, so the buffer is doubled to leave room for threads
        // started before enumerate runs; e.g. 40 active threads give 80 slots.
        Thread[] slackList = new Thread[estimatedSize];

        /* 获取根线程组的所有线程 */
        int actualSize = topGroup.enumerate(slackList);
        // enumerate fills from index 0; a full buffer is returned as is, and otherwise the buffer
        // is trimmed to the count actually filled.
        if (actualSize == estimatedSize) {
            return slackList;
        }
        return ArrayUtils.copyOfRange(slackList, 0, actualSize);
    }

    /**
     * Returns an empty string rather than null when ActivityThread cannot be reached or
     * currentProcessName fails, which myProcName treats as not found.
     */
    public static String getProcessNameByReflect(Context context) {
        Object object = getActivityThread(context);

        if (object != null) {
            try {
                Method method = object.getClass().getMethod("currentProcessName");

                method.setAccessible(true);

                return (String) method.invoke(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * kill :download 所有进程
     * <pre>
     *   android:process=":download"
     * </pre>
     *
     * @param context 上下文
     */
    public static void killDownloadProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcessInfoList = manager.getRunningAppProcesses();
        if (appProcessInfoList == null) return;
        for (RunningAppProcessInfo info : appProcessInfoList) {
            // Matches by substring, so any name containing ":download", such as com.app:download2,
            // is killed.
            if (StringUtils.contains(info.processName, ":download")) {
                android.os.Process.killProcess(info.pid);
            }
        }
    }

    /**
     * kill 除本进程以外的所有进程
     *
     * @param context 上下文
     */
    public static void killOtherAllProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcessInfoList = manager.getRunningAppProcesses();
        if (appProcessInfoList == null) return;
        for (RunningAppProcessInfo info : appProcessInfoList) {
            // Skips only this process's pid; every other listed process is killed.
            if (info.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(info.pid);
            }
        }
    }

    /**
     * kill 除本进程\下载进程\推送进程(:pushservice)\以外的所有进程
     *
     * @param context 上下文
     */
    public static void killOtherProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcessInfoList = manager.getRunningAppProcesses();
        if (appProcessInfoList == null) return;
        for (RunningAppProcessInfo info : appProcessInfoList) {
            // A process survives if it is this one or its name contains ":download" or
            // ":pushservice"; e.g. com.app:web is killed.
            if (info.pid != android.os.Process.myPid() &&
                    !StringUtils.contains(info.processName, ":download") &&
                    !StringUtils.contains(info.processName, ":pushservice")) {
                android.os.Process.killProcess(info.pid);
            }
        }
    }

    /**
     * Returns an empty array, never null, when /proc/<pid>/fd is absent or cannot be listed.
     */
    public static File[] listOpeningFiles() {
        final String prefix = "/proc/" + android.os.Process.myPid() + "/fd/";
        File directory = new File(prefix);
        if (!directory.isDirectory()) {
            return ArrayUtils.newArray(File.class);
        }
        File[] files = directory.listFiles();
        return files == null ? ArrayUtils.newArray(File.class) : files;
    }

    public static String myProcName() {
        return myProcName(null);
    }

    /**
     * Finds the ActivityManager entry whose pid matches this process and whose name is non-empty;
     * a null service, a null or empty list, no match, or any exception all give null.
     */
    public static String processName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) return null;
            List<RunningAppProcessInfo> infos = am.getRunningAppProcesses();
            if (infos == null || infos.size() == 0) return null;
            int pid = android.os.Process.myPid();
            for (RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    if (!TextUtils.isEmpty(info.processName)) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String myProcName(Context context) {
        if (!TextUtils.isEmpty(cachedProcName)) {
            return cachedProcName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cachedProcName = Application.getProcessName();
        }
        // Each fallback runs only while the name is still empty, and the two that need a Context
        // are skipped when none is given, as in the no-argument form.
        if (TextUtils.isEmpty(cachedProcName) && context != null) {
            cachedProcName = ProcessUtils.getProcessNameByReflect(context);
        }
        if (TextUtils.isEmpty(cachedProcName)) {
            cachedProcName = ProcessUtils.processName();
        }
        if (TextUtils.isEmpty(cachedProcName) && context != null) {
            cachedProcName = ProcessUtils.processName(context);
        }
        return cachedProcName;
    }

    public static String processName() {
        return processName(android.os.Process.myPid());
    }


    public static String processName(int pid) {
        String procName = null;
        BufferedReader bufFileReader = null;
        try {
            bufFileReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String line = bufFileReader.readLine();
            if (TextUtils.isEmpty(line)) return null;
            // cmdline pads the name with NUL characters, and trim strips them because they are
            // below U+0020; any read error yields null, and the reader is closed in finally.
            procName = line.trim();
            if (TextUtils.isEmpty(procName)) return null;
            return procName;
        } catch (Exception e) {
        } finally {
            if (bufFileReader != null) {
                try {
                    bufFileReader.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    public static boolean isMainProcess() {
        // A name without ':' counts as the main process; e.g. com.app is main and com.app:web is
        // not.
        return StringUtils.indexOf(myProcName(), ':') == -1;
    }

    public static boolean isWebProcess() {
        return StringUtils.contains(myProcName(), ":web");
    }

    public static void suicide() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
