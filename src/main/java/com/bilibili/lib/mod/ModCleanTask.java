/*
 * Deletes version directories under the mod cache that do not belong to any of a given list of
 * entries, then signals completion to a handler with message 106. The cache is walked as three
 * levels, pool, resource and version, and each path is matched against `modId/resId/version`
 * strings built from the entries. Lock files are kept. Errors during cleaning are swallowed, so
 * the completion message is sent either way.
 */
package com.bilibili.lib.mod;

import android.os.Handler;

import app.core.AppLog;

import com.bilibili.commons.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ModCleanTask extends ModTask {
    private List<ModEntry> resources;
    private Handler handler;
    private ModStorage store;

    ModCleanTask(Handler handler, ModStorage store, List<ModEntry> resources) {
        this.handler = handler;
        this.store = store;
        this.resources = resources;
    }

    @Override
    public void run() {
        // A null list means there is nothing to compare against, so no files are deleted. The task
        // just finishes and notifies.
        if (resources == null) {
            setState(3);
            handler.sendEmptyMessage(106);
            return;
        }
        setState(2);
        try {
            List<String> valids = new ArrayList<>();
            for (ModEntry res : resources) {
                // Builds the same relative path the directory walk produces, e.g. pool `p`,
                // resource `r` and formatted version `v` give `p/r/v`. The contains check keeps
                // the list free of duplicates.
                String key = res.getModId() + File.separator + res.getResId() + File.separator + res.getVersion().format();
                if (!valids.contains(key)) {
                    valids.add(key);
                }
            }
            deleteStaleFiles(store.getCacheDir(), valids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent after the try, so the handler hears back even when cleaning threw. The state is set
        // to 3 only after the message is sent.
        handler.sendEmptyMessage(106);
        setState(3);
    }

    private void deleteStaleFiles(File dir, List<String> keys) {
        File[] files = dir.listFiles();
        if (!dir.isDirectory() || files == null) {
            return;
        }
        for (File poolDir : files) {
            // `listFiles` returns null for plain files, so stray files at the pool or resource
            // level are skipped rather than deleted.
            File[] subDirs = poolDir.listFiles();
            if (subDirs == null) {
                continue;
            }
            for (File resDir : subDirs) {
                File[] versionDir = resDir.listFiles();
                if (versionDir == null) {
                    continue;
                }
                for (File vdir : versionDir) {
                    String path = poolDir.getName() + File.separator + resDir.getName() + File.separator + vdir.getName();
                    // Lock files sit beside the version directories and are never deleted,
                    // whatever their name matches.
                    if (ModStorage.isLockFileName(vdir.getName())) {
                        continue;
                    }
                    if (!keys.contains(path)) {
                        AppLog.warn("ModDownloadCleanTask", "clean resource version dir : " + vdir.getPath());
                        // Deletes the whole version directory or file recursively and ignores
                        // failures.
                        FileUtils.deleteQuietly(vdir);
                    }
                }
            }
        }
    }
}
