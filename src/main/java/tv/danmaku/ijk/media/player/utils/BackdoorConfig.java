/*
 * Reads debug switches from an ijkplayerBackdoor.properties file, at most once per process, into
 * static boolean flags that the getters return. The file is looked for in the debug .so dir and,
 * only if it is not there, under the USB storage path. Every flag defaults to false and stays
 * false until parseBackdoorFile finds the file with that key set to true. The getters never
 * trigger parsing, so parseBackdoorFile must run first for file values to show.
 */
package tv.danmaku.ijk.media.player.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import tv.danmaku.ijk.media.player.foundation.LogB;

public final class BackdoorConfig {
    private static final String TAG = "BackdoorConfig";

    /**
     * Set before any lookup, so an empty dir, a missing file or a read error still counts as
     * parsed, and the file is not tried again later in the process.
     */
    private static boolean backdoorFileParsed = false;

    /**
     * Each key string is the exact property name in the file, and Properties matches it
     * case-sensitively.
     */
    static private final String enableReplaceLibIjkPlayerSOKey = "enableReplaceLibIjkPlayerSO";
    static private boolean      enableReplaceLibIjkPlayerSO = false;
    static private final String enableReplaceLibIjkFfmpegSOKey = "enableReplaceLibIjkFfmpegSO";
    static private boolean 		enableReplaceLibIjkFfmpegSO = false;
    static private final String enableReplaceLibPlayerFoundationSOKey = "enableReplaceLibPlayerFoundationSO";
    static private boolean 		enableReplaceLibPlayerFoundationSO = false;
    static private final String enableReplaceLibIjkBiliDrmSOKey = "enableReplaceLibIjkBiliDrmSO";
    static private boolean 		enableReplaceLibIjkBiliDrmSO = false;
    static private final String enableReplaceLibIjkSdlSOKey = "enableReplaceLibIjkSdlSO";
    static private boolean 		enableReplaceLibIjkSdlSO = false;
    static private final String enableReplaceLibIjkAbrSOKey = "enableReplaceLibIjkAbrSO";
    static private boolean 		enableReplaceLibIjkAbrSO = false;
    static private final String enableReplaceLibDthSOKey = "enableReplaceLibDthSO";
    static private boolean 		enableReplaceLibDthSO = false;
    static private final String enableDthDumpKey = "enableDthDump";
    static private boolean 		enableDthDump = false;
    static private final String enableABRKey = "enableABR";
    static private boolean 		enableABR = false;

    public static void parseBackdoorFile() {
        if (backdoorFileParsed)
            return;

        backdoorFileParsed = true;
        String debugsoDir = ReplaceTestFileManager.getDebugsoDirPath();
        // An empty debug dir returns at once, so in that case the USB path is never checked.
        if (debugsoDir.isEmpty()) {
            LogB.i(TAG, "debugsoDir is empty");
            return;
        }

        String strBackdoorFilePath = debugsoDir + "/ijkplayerBackdoor.properties";

        try {
            File debugSoDirBackdoorFile = new File(strBackdoorFilePath);
            LogB.i(TAG, "debugso dir backdoor file exist: " + debugSoDirBackdoorFile.exists());

            // 检查外置存储
            String strUsbFlashDriveDir = ReplaceTestFileManager.getUsbStoragePath();
            // Falls back to USB storage only when the debug-dir file is absent and the USB path is
            // non-empty; when both files exist, the debug-dir file wins.
            if (!debugSoDirBackdoorFile.exists() && !strUsbFlashDriveDir.isEmpty()) {
                strBackdoorFilePath = strUsbFlashDriveDir + "/ijkplayerBackdoor.properties";
                debugSoDirBackdoorFile = new File(strBackdoorFilePath);
                LogB.i(TAG, "usb flash drive dir backdoor file exist: " + debugSoDirBackdoorFile.exists());
            }

            if (!debugSoDirBackdoorFile.exists())
                return;

            InputStream in = new BufferedInputStream(new FileInputStream(debugSoDirBackdoorFile));
            Properties props = new Properties();
            // The stream is closed even when load throws; the exception then reaches the catch
            // below before any flag is assigned, so all flags stay false.
            try {
                props.load(in);
            } finally {
                in.close();
            }

            // Boolean.parseBoolean gives true only for "true" in any letter case; a missing key
            // yields null and so false, and values such as "1" or "yes" also give false.
            enableReplaceLibIjkPlayerSO = Boolean.parseBoolean(props.getProperty(enableReplaceLibIjkPlayerSOKey));
            enableReplaceLibIjkFfmpegSO = Boolean.parseBoolean(props.getProperty(enableReplaceLibIjkFfmpegSOKey));
            enableReplaceLibPlayerFoundationSO = Boolean.parseBoolean(props.getProperty(enableReplaceLibPlayerFoundationSOKey));
            enableReplaceLibIjkBiliDrmSO = Boolean.parseBoolean(props.getProperty(enableReplaceLibIjkBiliDrmSOKey));
            enableReplaceLibIjkSdlSO = Boolean.parseBoolean(props.getProperty(enableReplaceLibIjkSdlSOKey));
            enableReplaceLibIjkAbrSO = Boolean.parseBoolean(props.getProperty(enableReplaceLibIjkAbrSOKey));
            enableReplaceLibDthSO = Boolean.parseBoolean(props.getProperty(enableReplaceLibDthSOKey));
            enableDthDump = Boolean.parseBoolean(props.getProperty(enableDthDumpKey));
            enableABR = Boolean.parseBoolean(props.getProperty(enableABRKey));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * The getters only read the fields, so before parseBackdoorFile has read a file they return
     * false.
     */
    public static boolean getEnableReplaceLibIjkPlayerSO() {
        return enableReplaceLibIjkPlayerSO;
    }
    public static boolean getEnableReplaceLibIjkFfmpegSO() {
        return enableReplaceLibIjkFfmpegSO;
    }
    public static boolean getEnableReplaceLibPlayerFoundationSO() {
        return enableReplaceLibPlayerFoundationSO;
    }
    public static boolean getEnableReplaceLibIjkBiliDrmSO() {
        return enableReplaceLibIjkBiliDrmSO;
    }
    public static boolean getEnableReplaceLibIjkSdlSO() {
        return enableReplaceLibIjkSdlSO;
    }
    public static boolean getEnableReplaceLibIjkAbrSO() {
        return enableReplaceLibIjkAbrSO;
    }
    public static boolean getEnableReplaceLibDthSO() {
        return enableReplaceLibDthSO;
    }
    public static boolean getEnableDthDump() {
        return enableDthDump;
    }
    public static boolean getEnableABR() {
        return enableABR;
    }
}
