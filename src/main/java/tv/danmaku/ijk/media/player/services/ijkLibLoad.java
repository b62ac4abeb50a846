/*
 * Loads the player's native libraries in three groups and remembers, per process, which groups are
 * done. The IJK and DTH groups each load the base group first. Each library is loaded from a path
 * in the caller's Bundle when all of that group's keys are present, and otherwise by name through
 * sLocalLibLoader. When a BackdoorConfig flag is on and the matching .so is found in the files
 * dir, that file is loaded instead. Names of replaced libraries collect in mToastTip and are shown
 * once, at the end of an IJK or DTH load.
 */
package tv.danmaku.ijk.media.player.services;

import android.os.Bundle;
import android.widget.Toast;

import java.io.File;

import tv.danmaku.android.log.BLog;
import tv.danmaku.ijk.media.player.IjkLibLoader;
import tv.danmaku.ijk.media.player.foundation.LogB;
import tv.danmaku.ijk.media.player.utils.BackdoorConfig;
import tv.danmaku.ijk.media.player.utils.ReplaceTestFileManager;

public class ijkLibLoad {
    /**
     * Selects which group loadLibraries loads; IJK and DTH each load BASIC first when it is not
     * loaded yet.
     */
    public enum libChoice {
        BASIC,
        IJK,
        DTH
    }
    private static final String TAG = "IjkLibLoad";


    /**
     * Each flag is set only after every library of its group loaded without throwing, so after a
     * failure it stays false and the next call starts that group again from its first library.
     */
    private static volatile boolean mIsLibLoadedBasic = false;
    private static volatile boolean mIsLibLoadedIjk = false;
    private static volatile boolean mIsLibLoadedDth = false;
    /**
     * Shared across groups: BASIC appends names but never shows or clears them, so its names wait
     * for the next IJK or DTH load, which shows the text and then resets it.
     */
    private static volatile String  mToastTip = "";

    /**
     * Logs any failure from System.loadLibrary and rethrows it, so callers see the same error;
     * findLibrary always returns null, so this loader offers no file for a name.
     */
    private static final IjkLibLoader sLocalLibLoader = new IjkLibLoader() {
        @Override
        public void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException {
            try {
                System.loadLibrary(libName);
            } catch (Throwable e) {
                BLog.e(TAG, "loadLibrary failed: " + libName + ", message: " + e.getMessage());
                e.printStackTrace();
                throw e;
            }
        }

        @Override
        public File findLibrary(String libName) {
            return null;
        }
    };

    // Copies the given .so into the app's files dir and reports whether it is there afterwards
    private static boolean ReplaceSOFile(String SOFileName) {
        // An empty files dir means nothing can be placed or found there, so false is returned
        // without calling the copy helper.
        String fileDirPath = ReplaceTestFileManager.getFilesDirPath();

        if (fileDirPath.isEmpty()) {
            return false;
        }

        ReplaceTestFileManager.copySOToFilesDir(SOFileName);
        String SOFilePath = fileDirPath + "/" + SOFileName;
        File existFile = new File(SOFilePath); // 判断要读取的文件是否存在
        // The result reflects only whether a file is at that path after the copy call, not whether
        // the call itself succeeded.
        return existFile.exists();
    }

    public static void loadLibraries(Bundle librslist, libChoice choice) {
        // Holding this lock keeps the check of a loaded flag and its later set together for
        // callers that come through here; the per-group methods take no lock of their own.
        synchronized (IjkMediaPlayerService.class) {
            if (choice == libChoice.BASIC) {
                loadLibrariesBasic(librslist);
            }
            else if (choice == libChoice.IJK) {
                loadLibrariesijk(librslist);
            }
            else if (choice == libChoice.DTH) {
                loadLibrariesdth(librslist);
            }
        }
    }


    public static void loadLibrariesBasic(Bundle librslist) {
        if (mIsLibLoadedBasic)
            return;

        // The && short-circuits, so the copy is tried only when the flag is on; the tip gets the
        // name only when the flag is on and the file is present.
        boolean libIjkFfmpegReplace = BackdoorConfig.getEnableReplaceLibIjkFfmpegSO() && ReplaceSOFile("libijkffmpeg.so");
        if (BackdoorConfig.getEnableReplaceLibIjkFfmpegSO()) {
            mToastTip += libIjkFfmpegReplace ? "ijkffmpeg " : "";
        }
        LogB.i(TAG, "loadLibijkffmpegSOFromFilesDir = " + String.valueOf(libIjkFfmpegReplace));

        boolean libPlayerFoundationReplace = BackdoorConfig.getEnableReplaceLibPlayerFoundationSO() && ReplaceSOFile("libplayerfoundation.so");
        if (BackdoorConfig.getEnableReplaceLibPlayerFoundationSO()) {
            mToastTip += libPlayerFoundationReplace ? "playerfoundation " : "";
        }
        LogB.i(TAG, "loadLibPlayerFoundationSOFromFilesDir = " + String.valueOf(libPlayerFoundationReplace));

        boolean libIjkBiliDrmReplace = BackdoorConfig.getEnableReplaceLibIjkBiliDrmSO() && ReplaceSOFile("libijkbilidrm.so");
        if (BackdoorConfig.getEnableReplaceLibIjkBiliDrmSO()) {
            mToastTip += libIjkBiliDrmReplace ? "ijkbilidrm " : "";
        }
        LogB.i(TAG, "loadLibijkbilidrmSOFromFilesDir = " + String.valueOf(libIjkBiliDrmReplace));

        // Written as an if, but it gives the same result as the && form used above.
        boolean libIjkSdlReplace = false;
        if (BackdoorConfig.getEnableReplaceLibIjkSdlSO()) {
            libIjkSdlReplace = ReplaceSOFile("libijksdl.so");
            mToastTip += libIjkSdlReplace ? "ijksdl " : "";
        }
        LogB.i(TAG, "loadLibijksdlSOFromFilesDir = " + String.valueOf(libIjkSdlReplace));

        String fileDirPath = ReplaceTestFileManager.getFilesDirPath();

        // All five keys must be present to use Bundle paths; if any one is missing, for example
        // ijksdl, the whole group is loaded by name, including the libraries whose paths were
        // given.
        if (librslist == null || librslist.get("playerfoundation") == null || librslist.get("ijkffmpeg") == null ||
                librslist.get("ijkbilidrm") == null || librslist.get("bili_drm_sdk") == null || librslist.get("ijksdl") == null) {
            // Both branches load in the same order: ffmpeg, playerfoundation, bili_drm_sdk,
            // ijkbilidrm, sdl. Keep the two branches matched when adding a library.
            if (libIjkFfmpegReplace) {
                System.load(fileDirPath + "/libijkffmpeg.so");
            } else {
                sLocalLibLoader.loadLibrary("ijkffmpeg");
            }
            if (libPlayerFoundationReplace) {
                System.load(fileDirPath + "/libplayerfoundation.so");
            } else {
                sLocalLibLoader.loadLibrary("playerfoundation");
            }
            // bili_drm_sdk has no replacement flag, so it always comes from the app's libraries or
            // from the Bundle.
            sLocalLibLoader.loadLibrary("bili_drm_sdk");
            if (libIjkBiliDrmReplace) {
                System.load(fileDirPath + "/libijkbilidrm.so");
            } else {
                sLocalLibLoader.loadLibrary("ijkbilidrm");
            }
            if (libIjkSdlReplace) {
                System.load(fileDirPath + "/libijksdl.so");
            } else {
                sLocalLibLoader.loadLibrary("ijksdl");
            }
        } else {
            if (libIjkFfmpegReplace) {
                System.load(fileDirPath + "/libijkffmpeg.so");
            } else {
                // The Bundle value must be a full file path, because System.load accepts only
                // absolute paths.
                System.load(librslist.get("ijkffmpeg").toString());
            }
            if (libPlayerFoundationReplace) {
                System.load(fileDirPath + "/libplayerfoundation.so");
            } else {
                System.load(librslist.get("playerfoundation").toString());
            }
            System.load(librslist.get("bili_drm_sdk").toString());
            if (libIjkBiliDrmReplace) {
                System.load(fileDirPath + "/libijkbilidrm.so");
            } else {
                System.load(librslist.get("ijkbilidrm").toString());
            }

            if (libIjkSdlReplace) {
                System.load(fileDirPath + "/libijksdl.so");
            } else {
                System.load(librslist.get("ijksdl").toString());
            }
        }

        mIsLibLoadedBasic = true;
    }

    public static void loadLibrariesdth(Bundle librslist) {
        if (mIsLibLoadedDth)
            return;

        // The base group goes first, so its names lead the tip: with ffmpeg and dth replaced, the
        // toast reads "ijkffmpeg dth " plus the success suffix.
        if (!mIsLibLoadedBasic)
            loadLibrariesBasic(librslist);

        // load libdth.so
        boolean libDthReplace = BackdoorConfig.getEnableReplaceLibDthSO() && ReplaceSOFile("libdth.so");
        if (BackdoorConfig.getEnableReplaceLibDthSO()) {
            mToastTip += libDthReplace ? "dth " : "";
        }
        LogB.i(TAG, "loadLibdthSOFromFilesDir = " + String.valueOf(libDthReplace));

        String fileDirPath = ReplaceTestFileManager.getFilesDirPath();

        // The Bundle key here is "libdth", while the by-name load uses "dth", which
        // System.loadLibrary maps to libdth.so.
        if (librslist == null || librslist.get("libdth") == null) {
            if (libDthReplace) {
                System.load(fileDirPath + "/libdth.so");
            } else {
                sLocalLibLoader.loadLibrary("dth");
            }
        } else {
            if (libDthReplace) {
                System.load(fileDirPath + "/libdth.so");
            } else {
                System.load(librslist.get("libdth").toString());
            }
        }

        mIsLibLoadedDth = true;
        // The toast needs a context; without one the tip is still cleared below and the collected
        // names are dropped.
        if (!mToastTip.isEmpty() && ReplaceTestFileManager.getAppContext() != null) {
            mToastTip += "so替换成功!";
            Toast.makeText(ReplaceTestFileManager.getAppContext(), mToastTip, Toast.LENGTH_SHORT).show();
        }
        mToastTip = "";
    }


    public static void loadLibrariesijk(Bundle librslist) {
        if (mIsLibLoadedIjk)
            return;

        // These replacement flags are checked before the base group loads, so their names come
        // first in the tip: with ijkabr and ijkffmpeg replaced, it reads "ijkabr ijkffmpeg ".
        boolean libIjkAbrReplace = BackdoorConfig.getEnableReplaceLibIjkAbrSO() && ReplaceSOFile("libijkabr.so");
        if (BackdoorConfig.getEnableReplaceLibIjkAbrSO()) {
            mToastTip += libIjkAbrReplace ? "ijkabr " : "";
        }
        LogB.i(TAG, "loadLibijkabrSOFromFilesDir = " + String.valueOf(libIjkAbrReplace));

        boolean libIjkPlayerReplace = BackdoorConfig.getEnableReplaceLibIjkPlayerSO() && ReplaceSOFile("libijkplayer.so");
        if (BackdoorConfig.getEnableReplaceLibIjkPlayerSO()) {
            mToastTip += libIjkPlayerReplace ? "ijkplayer " : "";
        }
        LogB.i(TAG, "loadLibijkplayerSOFromFilesDir = " + String.valueOf(libIjkPlayerReplace));

        String fileDirPath = ReplaceTestFileManager.getFilesDirPath();

        // Loads the base group before this group's own two libraries, whichever branch below is
        // taken.
        if (!mIsLibLoadedBasic)
            loadLibrariesBasic(librslist);

        // Both keys are needed to use Bundle paths; if only one is present, both libraries load by
        // name.
        if (librslist == null || librslist.get("ijkabr") == null || librslist.get("ijkplayer") == null) {
            if (libIjkAbrReplace) {
                System.load(fileDirPath + "/libijkabr.so");
            } else {
                sLocalLibLoader.loadLibrary("ijkabr");
            }
            if (libIjkPlayerReplace) {
                System.load(fileDirPath + "/libijkplayer.so");
            } else {
                sLocalLibLoader.loadLibrary("ijkplayer");
            }
        } else {
            if (libIjkAbrReplace) {
                System.load(fileDirPath + "/libijkabr.so");
            } else {
                System.load(librslist.get("ijkabr").toString());
            }
            if (libIjkPlayerReplace) {
                System.load(fileDirPath + "/libijkplayer.so");
            } else {
                System.load(librslist.get("ijkplayer").toString());
            }
        }

        mIsLibLoadedIjk = true;

        // Same show-then-clear step as in the DTH group, so the tip also carries names left
        // pending by a BASIC-only call.
        if (!mToastTip.isEmpty() && ReplaceTestFileManager.getAppContext() != null) {
            mToastTip += "so替换成功!";
            Toast.makeText(ReplaceTestFileManager.getAppContext(), mToastTip, Toast.LENGTH_SHORT).show();
        }
        mToastTip = "";
    }
}
