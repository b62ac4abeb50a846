// Stand-in for KOOM 1.x's global config: where heap dumps and their reports are kept (cacheDir/koom/hprof, cacheDir/koom/report).
package com.kwai.koom.javaoom.common;

import android.app.Application;

import java.io.File;

public class KGlobalConfig {
    private static volatile Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static String getRootDir() {
        return application.getCacheDir().getAbsolutePath() + File.separator + "koom";
    }

    public static String getHprofDir() {
        return dir("hprof");
    }

    public static String getReportDir() {
        return dir("report");
    }

    private static String dir(String name) {
        File dir = new File(getRootDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
