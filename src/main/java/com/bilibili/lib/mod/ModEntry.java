/*
 * Describes one mod resource, identified by modId and resId, with the key built from both by
 * ModFileUtils.buildModUri. It carries what is needed to download the resource either as a full
 * package or as an incremental one. Type 1 makes getTargetMd5 and getDownloadSize return the
 * incremental fields instead of the full-package ones. The nested Version2 holds a major number
 * and a minor number that cycles through 1, 2, 3, and compares with that wrap-around in mind.
 * Entries sort by level, ascending.
 */
package com.bilibili.lib.mod;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 一个 mod 资源的信息
 */
public final class ModEntry implements Cloneable, Comparable<ModEntry> {

    /**
     * Set once by the constructor from modId and resId. getDisplayName falls back to it when no
     * alias is set.
     */
    @NonNull
    private String key;

    @NonNull
    private String resId;

    @Nullable
    private String alias;

    @NonNull
    private String modId;

    /**
     * Final, so it is fixed at construction. A major of 0 makes isComplete false.
     */
    private final Version2 version;

    /**
     * Full-package size. getDownloadSize returns it only when the entry is not incremental.
     */
    private long size;

    /**
     * 整包下载时 md5 存在 {@link #totalMd5}
     * 增量下载时 md5 存在 {@link #incrementMd5}
     */
    private String totalMd5;

    /**
     * 下载链接
     */
    private String url;

    /**
     * 增量包 md5
     */
    @Nullable
    private String incrementMd5;

    /**
     * 增量下载包大小
     */
    private long incrementSize;

    /**
     * 备用下载链接
     */
    private String backupUrl;

    /**
     * 下载类型：全量、增量
     */
    private int type;

    /**
     * 解压类型，0 表示需要解压
     */
    private int unzipType;

    /**
     * 优先级别
     */
    private int level = 2;

    /**
     * Only the value 1 counts as "network required" in isNetworkRequired.
     */
    private int networkState = 0;

    /**
     * Creates an entry with no url or md5 and version 0, so isComplete is false until the entry is
     * replaced.
     */
    ModEntry(@NonNull String modId, @NonNull String resId) {
        this(modId, resId, null, null, 0,
                new Version2(0), 0, null, 0, 0, 0);
    }

    /**
     * Shallow copy via Object.clone, so the clone shares the same Version2 instance. The catch
     * cannot run because the class implements Cloneable.
     */
    @Override
    public ModEntry clone() {
        try {
            return (ModEntry) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Empty md5 or url values print as "null". The "isFree" label reports hasBackupUrl.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Entry is: ").append(key).append(", is increment: ")
                .append(isIncrement()).append(", is need unzip: ").append(isNeedUnzip())
                .append(", version: ").append(getVersion())
                .append(", level: ").append(getLevel())
                .append(", required network state: ").append(networkState)
                .append(", totalMd5: ").append(TextUtils.isEmpty(getTotalMd5()) ? "null" : getTotalMd5())
                .append(", url: ").append(!TextUtils.isEmpty(getUrl()) ? getUrl() : "null")
                .append(", isFree: ").append(hasBackupUrl());
        return builder.toString();
    }

    /**
     * Checks totalMd5 even for incremental entries. The version must have major > 0.
     */
    public boolean isComplete() {
        return !TextUtils.isEmpty(resId)
                && !TextUtils.isEmpty(modId)
                && !TextUtils.isEmpty(url)
                && !TextUtils.isEmpty(totalMd5)
                && version.isValid();
    }

    /**
     * Full-download constructor: the increment fields stay null/0, networkState is 0, and level
     * keeps its default of 2.
     */
    ModEntry(@NonNull String modId, @NonNull String resId, String url, String totalMd5, long size,
             Version2 version, int type, int unzipType) {
        this(modId, resId, url, totalMd5, size, version, type, null, 0, unzipType, 0);
    }

    /**
     * Main constructor. It does not take level, alias or backupUrl, so level stays 2 and the other
     * two stay null.
     */
    ModEntry(@NonNull String modId, @NonNull String resId, String url, String totalMd5, long size,
             Version2 version, int type, @Nullable String incrementMd5, long incrementSize, int unzipType,
             int networkState) {
        this.key = ModFileUtils.buildModUri(modId, resId);
        this.resId = resId;
        this.modId = modId;
        this.url = url;
        this.totalMd5 = totalMd5;
        this.size = size;
        this.version = version;
        this.type = type;
        this.incrementSize = incrementSize;
        this.incrementMd5 = incrementMd5;
        this.unzipType = unzipType;
        this.networkState = networkState;
    }

    /**
     * The incrementSize argument is a single size whose meaning depends on type. It is stored as
     * incrementSize when type is 1, otherwise as size. Example: type 0 with incrementSize 500
     * gives size 500, incrementSize 0, and getDownloadSize 500. Both sizes are passed as 0 to the
     * delegate and assigned afterwards, because isIncrement needs type to be set first.
     */
    public ModEntry(@NonNull String modId, @NonNull String resId, String url, String totalMd5, Version2 version,
                    int type, String incrementMd5, long incrementSize, int unzipType, int level,
                    int networkState) {
        this(modId, resId, url, totalMd5, 0, version, type, incrementMd5, 0, unzipType, networkState);
        this.level = level;
        if (isIncrement()) {
            this.incrementSize = incrementSize;
        } else {
            this.size = incrementSize;
        }
    }

    /**
     * 0 means unzip. Any other value skips unzipping.
     */
    public boolean isNeedUnzip() {
        return unzipType == 0;
    }

    public boolean isNetworkRequired() {
        return networkState == 1;
    }

    public boolean isLevelNotThree() {
        return getLevel() != 3;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setAlias(@Nullable String alias) {
        this.alias = alias;
    }

    public void setBackupUrl(@Nullable String backupUrl) {
        this.backupUrl = backupUrl;
    }

    /**
     * Lower level sorts first, e.g. a level-1 entry comes before the default level 2.
     */
    @Override
    public int compareTo(@NonNull ModEntry another) {
        return getLevel() - another.getLevel();
    }

    /**
     * 整包文件的md5值
     */
    public String getTotalMd5() {
        return totalMd5;
    }

    public long getSize() {
        return size;
    }

    public int getUnzipType() {
        return unzipType;
    }

    @NonNull
    public String getDisplayName() {
        // A null or empty alias falls back to key.
        return TextUtils.isEmpty(alias) ? key : alias;
    }

    public int getType() {
        return type;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public int getLevel() {
        return level;
    }

    /**
     * For incremental entries this is incrementMd5, which may be null.
     */
    public String getTargetMd5() {
        return isIncrement() ? incrementMd5 : totalMd5;
    }

    @NonNull
    public String getResId() {
        return resId;
    }

    @NonNull
    public String getModId() {
        return modId;
    }

    public long getDownloadSize() {
        return isIncrement() ? incrementSize : size;
    }

    public String getUrl() {
        return url;
    }

    public Version2 getVersion() {
        return version;
    }

    /**
     * True only when backupUrl is non-empty and differs from url. A null url is fine because
     * equals(null) is false.
     */
    public boolean hasBackupUrl() {
        return !TextUtils.isEmpty(backupUrl) && !backupUrl.equals(url);
    }

    /**
     * Type 1 is incremental. Every other type is treated as a full download.
     */
    public boolean isIncrement() {
        return type == 1;
    }

    /**
     * 版本号，由 major 与 minor 组成
     * {@link #minor} 在 {@link #revisionCycle} 中循环取值，
     * 见 {@link #nextRevision} 方法
     */
    public final static class Version2 implements Comparable<Version2> {

        // 主版本号
        private int major;

        /**
         * Stays 0 for versions parsed from a single number. nextRevision produces 1 to 3.
         */
        private int minor;

        // 是否只有主版本号
        private boolean isSingle = false;

        public Version2(int major) {
            this(major, 0);
        }

        /**
         * Only the length (3) and the last element (3) are read.
         */
        private static final int[] revisionCycle = {1, 2, 3};

        /**
         * The minor becomes minor % 3 + 1: 0→1, 1→2, 2→3, 3→1. The major is kept. The result is
         * not single, so it formats as "major-minor".
         */
        public static Version2 nextRevision(Version2 current) {
            int minor = current.minor % revisionCycle.length + 1;
            return new Version2(current.major, minor);
        }

        /**
         * "12" gives major 12, minor 0, formatted "12". "12-3" gives 12 and 3. "1-2-3" and
         * non-numeric input return null; the NumberFormatException is swallowed.
         */
        @Nullable
        public static Version2 parse(@Nullable String string) {
            if (string == null) {
                return null;
            }
            try {
                String[] parts;
                if (!string.contains("-")) {
                    Version2 version = new Version2(Integer.valueOf(string));
                    version.isSingle = true;
                    return version;
                } else if ((parts = string.split("-", 0)).length == 2) {
                    int major = Integer.valueOf(parts[0]);
                    int minor = Integer.valueOf(parts[1]);
                    return new Version2(major, minor);
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        /**
         * Majors are compared first. Within the same major, minor 3 counts as older than 1 because
         * the cycle wraps: 3 vs 1 gives -1, and 1 vs 3 gives 1. Otherwise the plain difference is
         * used, e.g. 2 vs 1 gives 1. Null sorts below any version.
         */
        @Override
        public int compareTo(@Nullable Version2 another) {
            int difValue;
            if (another == null) {
                return 1;
            }
            difValue = major - another.getMajor();
            if (difValue != 0) {
                return difValue;
            }
            if (minor == revisionCycle[revisionCycle.length - 1] && another.minor == 1) {
                return -1;
            }
            if (another.minor == revisionCycle[revisionCycle.length - 1] && minor == 1) {
                return 1;
            }
            return minor - another.minor;
        }

        /**
         * Used as the version directory name. Version2(12) formats as "12-0" while the parsed "12"
         * formats as "12", so they map to different directories.
         */
        String format() {
            return isSingle ? String.valueOf(major)
                    : major + "-" + minor;
        }

        private Version2(int major, int minor) {
            this.major = major;
            this.minor = minor;
        }

        /**
         * Major 0, so isValid is false.
         */
        public static Version2 zero() {
            return new Version2(0);
        }

        public int getMajor() {
            return major;
        }

        public boolean isValid() {
            return major > 0 && minor >= 0;
        }

        @Override
        public String toString() {
            return format();
        }
    }

}
