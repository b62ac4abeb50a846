/*
 * Represents one mod, identified by pool and mod name, together with the directory holding its
 * files and its raw mod info string. The key built from pool and mod name ties an instance to its
 * observers in the ModResourceClient singleton. File lookups, checkySync and isAvailable all
 * depend on the directory existing on disk at the moment of the call. Instances travel as a Parcel
 * that carries the raw string, which is parsed again on arrival.
 */
package com.bilibili.lib.mod;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.core.ModDelegateHolder;
import app.core.ModQueryRequest;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class ModResource implements Parcelable {

    @Nullable
    private File resourceDir;
    /**
     * Parsed form of modInfoRaw. It stays null when built from a query request, or when the parcel
     * carried no raw string.
     */
    @Nullable
    private ModEntry.Version2 modInfo;
    @Nullable
    private String modInfoRaw;
    @NonNull
    private String poolName;
    @NonNull
    private String modName;
    @NonNull
    private String key;

    public static final Creator<ModResource> CREATOR = new Creator<ModResource>() {

        @Override
        public ModResource createFromParcel(Parcel source) {
            return new ModResource(source);
        }

        @Override
        public ModResource[] newArray(int size) {
            return new ModResource[size];
        }
    };

    public enum CheckResult {
        /**
         * 校验成功
         */
        SUCCESS,
        /**
         * 校验失败
         */
        FAIL,
        /**
         * 文件描述不存在
         */
        MANIFEST_ABSENCE,
        /**
         * 资源文件不可用
         */
        UNAVAILABLE;

        /**
         * Only 1 and 2 have their own results. Any other value, including 0 or negatives, maps to
         * MANIFEST_ABSENCE, and UNAVAILABLE never comes from here.
         */
        static CheckResult parse(int modApplyResult) {
            switch (modApplyResult) {
                case 1:
                    return SUCCESS;
                case 2:
                    return FAIL;
                default:
                    return MANIFEST_ABSENCE;
            }
        }
    }

    /**
     * No directory is set, so isAvailable is false. checkySync returns UNAVAILABLE, and the
     * retrieve methods return null or an empty list.
     */
    ModResource(@NonNull ModQueryRequest request) {
        this.key = ModFileUtils.buildModUri(request.getPoolName(), request.getModName());
        this.poolName = request.getPoolName();
        this.modName = request.getModName();
    }

    ModResource(@Nullable File resourceDir, @NonNull String poolName,
                @NonNull String modName, @Nullable String modInfo) {
        this.resourceDir = resourceDir;
        this.key = ModFileUtils.buildModUri(poolName, modName);
        this.poolName = poolName;
        this.modName = modName;
        this.modInfoRaw = modInfo;
        this.modInfo = ModEntry.Version2.parse(modInfo);
    }

    protected ModResource(Parcel in) {

        // The read order must match writeToParcel: key, directory path, pool, mod name, mod info.
        this.key = in.readString();
        String path = in.readString();
        // A null path means the writer had no directory, so resourceDir stays null.
        if (path != null) {
            this.resourceDir = new File(path);
        }
        this.poolName = in.readString();
        this.modName = in.readString();
        this.modInfoRaw = in.readString();
        // Parsing only when a string was written keeps modInfo null otherwise.
        if (this.modInfoRaw != null) {
            this.modInfo = ModEntry.Version2.parse(this.modInfoRaw);
        }
    }

    private boolean fileExists(File f) {
        return f != null && f.exists();
    }

    @WorkerThread
    public CheckResult checkySync() {
        // A missing directory returns early, before applyMod is called.
        if (!isAvailable()) {
            return CheckResult.UNAVAILABLE;
        }
        // The integer returned by applyMod is mapped through CheckResult.parse.
        int result = ModDelegateHolder.getDelegate()
                .applyMod(resourceDir, null, poolName, modName, modInfo);
        return CheckResult.parse(result);
    }

    @NonNull
    String getKey() {
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public String getModName() {
        return modName;
    }

    @Nullable
    public String getModVersion() {
        // Returns the major version whenever parsed info exists, without the isValid check that
        // ModErrorInfo applies.
        return modInfo != null ? String.valueOf(modInfo.getMajor()) : null;
    }

    @NonNull
    public String getPoolName() {
        return poolName;
    }

    @Nullable
    public String getResourceDirPath(){
        return resourceDir == null ? null : resourceDir.getPath();
    }

    @Nullable
    public File retrieveFile(String fileName) {
        File retrieve = null;
        if (!TextUtils.isEmpty(fileName) && isAvailable()) {
            // Only the first element of the match list is returned, and null when the list is
            // empty.
            List<File> res = ModFileUtils.findFiles(resourceDir, fileName, true);
            if (!res.isEmpty()) {
                retrieve = res.get(0);
            }
        }
        return retrieve;
    }

    @Nullable
    public File retrieveFileByPath(String relativePath) {
        File file = null;
        if (!TextUtils.isEmpty(relativePath) && isAvailable()) {
            // The path is resolved against resourceDir and returned only if something exists there
            // at call time, whether a file or a directory.
            File f = new File(resourceDir, relativePath);
            if (f.exists()) {
                file = f;
            }
        }
        return file;
    }

    @NonNull
    public List<File> retrieveFiles(String fileName) {
        // When the name is empty or the resource is unavailable, an empty immutable list is
        // returned, never null.
        List<File> res = Collections.emptyList();
        if (!TextUtils.isEmpty(fileName) && isAvailable()) {
            res = ModFileUtils.findFiles(resourceDir, fileName, false);
        }
        return res;
    }

    public boolean isAvailable() {
        // Existence is checked on every call, so a directory deleted after construction makes this
        // false.
        return resourceDir != null && fileExists(resourceDir);
    }

    public void subscribeUpdateObserver(ModResourceClient.OnUpdateObserver observer) {
        // Update callbacks are rejected with a RuntimeException; only plain observers may register
        // under this resource's key.
        if (observer instanceof ModResourceClient.OnUpdateCallback) {
            throw new RuntimeException("OnUpdateCallback is just for update function");
        }

        // key depends only on pool and mod name, so any ModResource for the same mod passes the
        // same key to the client.
        ModResourceClient.getInstance().addObserver(key, observer);
    }

    public void unsubscribeUpdateObserver(ModResourceClient.OnUpdateObserver observer) {
        if (observer instanceof ModResourceClient.OnUpdateCallback) {
            throw new RuntimeException("OnUpdateCallback is just for update function");
        }
        ModResourceClient.getInstance().removeObserver(key, observer);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        // Writes null when there is no directory, and the Parcel constructor turns that back into
        // a null resourceDir.
        dest.writeString(getResourceDirPath());
        dest.writeString(this.poolName);
        dest.writeString(this.modName);
        // Only the raw string is written; the reading side rebuilds the parsed modInfo from it.
        dest.writeString(this.modInfoRaw);
    }
}
