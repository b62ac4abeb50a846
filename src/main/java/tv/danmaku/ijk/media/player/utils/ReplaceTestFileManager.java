/*
 * Copies a named shared-library file into the app's private files directory. The file is taken
 * from a "debugso" folder on external storage, or, failing that, from a mounted removable volume.
 * initDir must run first: it stores the context, the files-directory path and the debug-folder
 * path, then scans storage volumes through reflection to choose a USB path. Until it has run with
 * a non-null context the paths stay empty, and copySOToFilesDir returns at once. All state lives
 * in static fields that the getters also read.
 */
package tv.danmaku.ijk.media.player.utils;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

import org.apache.commons.io.FileUtils;

import tv.danmaku.ijk.media.player.foundation.LogB;

//file的动态库替换
public final class ReplaceTestFileManager {

    private static final String TAG = "ReplaceTestFileManager";
    /**
     * Set before the null check, so a first call with a null context leaves every path empty and
     * makes every later initDir call a no-op.
     */
    private static boolean initDirFinish = false;
    private static String debugsoDir = ""; // 存放debug文件so的路径

    private static Context appContext;
    private static String filesDir = ""; //应用私有目录
    private static String usbStoragePath = "";

    /**
     * test，拷贝so文件到应用目录
     */
    public static void copySOToFilesDir(String fileName) {

        try {
            LogB.i(TAG, "start copy " + fileName);
            // Empty paths mean initDir has not filled them, so there is nothing to copy from or
            // to.
            if (debugsoDir.isEmpty() || filesDir.isEmpty()) {
                LogB.i(TAG, "debugsoDir or filesDir is empty");
                return;
            }
            File src = new File(debugsoDir + "/" + fileName);
            boolean isSrcFileExist = src.exists();
            LogB.i(TAG, "debugso dir src file exist:" + isSrcFileExist);

            //找不到自定义的debugso目录，换为usb查找
            if (!isSrcFileExist && !usbStoragePath.isEmpty()) {
                // Tried only when a USB path was found; e.g. with "a.so" absent from debugso and
                // usbStoragePath "/mnt/usb/udisk", src becomes "/mnt/usb/udisk/a.so".
                src = new File(usbStoragePath + "/" + fileName);
                isSrcFileExist = src.exists();
                LogB.i(TAG, "usb flash drive dir src file exist:" + isSrcFileExist);
            }

            File dest = new File(filesDir);
            boolean isDestFileExist = dest.exists();
            LogB.i(TAG, "dest file exist:" + isDestFileExist);
            // If either the source file or the destination directory is missing, nothing is
            // copied. The copy keeps the source name inside filesDir and overwrites a same-named
            // file already there.
            if (isSrcFileExist && isDestFileExist) {
                LogB.i(TAG, "copy so from debugso dir to " + filesDir);
                FileUtils.copyFileToDirectory(src, dest);
                LogB.i(TAG, "copy success");
            }
        } catch (IOException e) {
            // The exception is printed and swallowed, so callers cannot tell a failed copy from a
            // skipped one.
            e.printStackTrace();
            LogB.i(TAG, "copy failed");
        }
    }

    /**
     * 初始化应用上下文、so文件路径和应用文件目录路径
     */
    public static void initDir(Context $context) {
        if (initDirFinish) {
            return;
        }
        initDirFinish = true;
        if ($context == null) {
            return;
        }
        appContext = $context;
        //初始化应用私有目录路径
        filesDir = $context.getFilesDir().getAbsolutePath();
        //初始化debugso目录路径
        debugsoDir = Environment.getExternalStorageDirectory() + "/debugso";

        //初始化USB存储路径目录
        initUsbStorageDir($context);
    }

    private static void initUsbStorageDir(Context $context) {
        try {
            StorageManager manager;
            Method getVolumePaths;
            Method getVolumeState;

            manager = (StorageManager) $context.getSystemService(Context.STORAGE_SERVICE);
            // Both volume methods are looked up by reflection. Any failure, including a missing
            // method, falls to the final catch, which only prints it.
            getVolumePaths = StorageManager.class.getMethod("getVolumePaths");
            String[] volumePaths = (String[]) getVolumePaths.invoke(manager);
            getVolumeState = StorageManager.class.getMethod("getVolumeState", String.class);
            for (String volumePath : volumePaths) {
                // Paths containing "emulated" or "internal" are skipped as built-in storage.
                // Because of the outer break, only the first mounted volume whose listing succeeds
                // is used.
                if (!volumePath.contains("emulated") && !volumePath.contains("internal")) {
                    String state = (String) (getVolumeState.invoke(manager, volumePath));
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        File file = new File(volumePath);
                        File[] childFiles = file.listFiles();
                        if (childFiles != null) {
                            for (File f : childFiles) {
                                String[] fileNames = f.list();
                                //把名称为udisk的磁盘作为首选调试目录
                                if (f.isDirectory() && (fileNames != null) && (fileNames.length > 0)
                                        && f.getAbsolutePath().contains("udisk")) {
                                    // Picks the first non-empty subdirectory whose path contains
                                    // "udisk"; e.g. "/storage/X/udisk0" holding files is chosen
                                    // over the volume root.
                                    usbStoragePath = f.getAbsolutePath();
                                    break;
                                }
                            }
                            //如果没有,就以第一个磁盘作为调试目录
                            if (usbStoragePath.isEmpty()) {
                                // With no such subdirectory, the volume root itself becomes the
                                // USB path.
                                usbStoragePath = file.getAbsolutePath();
                            }
                            LogB.i(TAG, "usbStoragePath: " + usbStoragePath);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until initDir has been called with a non-null context. The path getters below
     * likewise return empty strings until then.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static String getDebugsoDirPath() {
        return debugsoDir;
    }

    public static String getFilesDirPath() {
        return filesDir;
    }

    public static String getUsbStoragePath() {
        return usbStoragePath;
    }
}
