/*
 * Lays out mod storage under the app-private "mod_resource" directory, with cache, preinstall and
 * patch subdirectories. Paths are built per modId, resId and formatted version. Version history
 * for each resource is kept as JSON in a "_saw2.tt" file that is read and rewritten under an
 * exclusive FileLock plus the instance monitor. Static density helpers pick an hdpi, xhdpi or
 * xxhdpi folder and scale from densityIndex, which stays 0 until updateDensity runs.
 */
package com.bilibili.lib.mod;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.core.CodedException;

import com.bilibili.commons.io.FileUtils;
import com.bilibili.commons.io.IOUtils;
import com.bilibili.lib.mod.ModEntry.Version2;
import com.bilibili.lib.mod.request.ModUpdateRequest;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/**
 * mod 资源目录与文件路径的命名工具
 */
public class ModStorage {
    /**
     * Shared static index into both density arrays. It is written by updateDensity.
     */
    @VisibleForTesting
    static int densityIndex = 0;

    /**
     * Parallel to densityNames, so the same index selects a folder and its scale.
     */
    private static final int[] densityScales = {1, 2, 3};
    private static final String[] densityNames = {"hdpi", "xhdpi", "xxhdpi"};

    private File cacheDir;
    private File preinstallDir;
    private File patchDir;

    /**
     * Only builds File objects. initCache is what creates the directories.
     */
    ModStorage(Context context) {
        File modDir = context.getDir("mod_resource", Context.MODE_PRIVATE);
        cacheDir = new File(modDir, "cache");
        preinstallDir = new File(modDir, "preinstall");
        patchDir = new File(modDir, "patch");
    }

    /**
     * 初始化mod缓存路径
     *
     * @param context context
     * @return true代表初始化成功 反之失败
     */
    static boolean initCache(Context context) {
        // Uses a throwaway instance to create all three directories. A CodedException is reported
        // with its own code; any other exception is reported with code 222.
        try {
            ModStorage storage = new ModStorage(context);
            ModFileUtils.ensureDirectory(storage.getCacheDir());
            ModFileUtils.ensureDirectory(storage.getPreinstallDir());
            ModFileUtils.ensureDirectory(storage.getPatchDir());
            return true;
        } catch (CodedException e) {
            ModReportTracker.trackInitFailed(e.getCode(), e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ModReportTracker.trackInitFailed(222, e.getMessage());
        }
        return false;
    }

    /**
     * 在 original 所在目录下的各 dpi 文件夹中查找与 other 同名的文件
     *
     * @param original 原始资源文件
     * @param other    mod 资源文件
     * @return 若匹配成功则返回对应 dpi 文件夹中的文件，若匹配失败，则返回 other
     */
    public static File resolveDensityFile(@NonNull File original, @NonNull File other) {
        // A density is accepted when "<parent of original>/<density>/<name of other>" is an
        // existing file. For example, with original /a/b/x.png and an existing /a/b/xhdpi/y.png,
        // other y.png can resolve to that file. A null parent or no match returns other unchanged.
        File parentFile = original.getParentFile();
        if (parentFile != null) {
            String fileName = other.getName();
            String density = ModFileUtils.findFirstMatch(densityIndex, densityNames,
                    new FileExistsChecker(parentFile, fileName));
            if (density != null) {
                other = new File(parentFile, density + File.separator + fileName);
            }
        }
        return other;
    }

    /**
     * At most 240 dpi (DENSITY_HIGH) gives index 0, at most 320 (DENSITY_XHIGH) gives 1, and
     * anything higher gives 2. For example, 480 dpi selects xxhdpi with scale 3.
     */
    static void updateDensity(Context context) {
        Resources resources = context.getResources();
        if (resources == null) {
            return;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int rawDensityDpi = displayMetrics.densityDpi;
        if (rawDensityDpi <= DisplayMetrics.DENSITY_HIGH) {
            densityIndex = 0;
        } else if (rawDensityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            densityIndex = 1;
        } else {
            densityIndex = 2;
        }
    }

    private static class FileExistsChecker implements ModFileUtils.Matcher2<String> {
        File file;
        String name;

        FileExistsChecker(File file, String name) {
            this.file = file;
            this.name = name;
        }

        @Override
        public boolean matches(@Nullable String density) {
            // isFile rejects directories, so only a real file matches.
            return density != null && new File(file, density + File.separator + name).isFile();
        }
    }

    /**
     * 判断是否为 dpi 文件夹中的图片文件
     *
     * @param file {@link File}
     * @return true：是
     */
    public static boolean isImageFile(@NonNull File file) {
        // The path must end with "<density>/<name>" and the name must end with .jpg, .png or
        // .webp, case-sensitive. /x/xhdpi/a.png is true; /x/a.png is false.
        String modRootPath = file.getPath();
        String fileName = file.getName();
        boolean contains = false;

        for (String density : densityNames) {
            if (modRootPath.endsWith(density + File.separator + fileName)) {
                contains = true;
                break;
            }
        }
        return (fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".webp")) && contains;
    }

    /**
     * synchronized guards threads sharing this instance, and FileLock guards other processes.
     * cacheFile is the same _saw2.tt file opened below. lock() blocks until the lock is free,
     * unlike readMeta's tryLock. On IOException the record is left unwritten and only a stack
     * trace is printed.
     */
    synchronized void writeMetaLocked(@NonNull ModEntry entry, Version2 newVersion) {
        RandomAccessFile randomAccessFile = null;
        FileLock lock = null;
        try {
            File cacheFile = getCacheFile(entry.getModId(), entry.getResId());
            File dlInfoDir = cacheFile.getParentFile();
            // 删除 _sawv.tt 文件
            FileUtils.deleteQuietly(new File(dlInfoDir, "_sawv.tt"));
            FileUtils.forceMkdir(dlInfoDir);
            // Removes a non-regular file, such as a directory, occupying that path so
            // RandomAccessFile can open it as a file.
            if (!cacheFile.isFile()) {
                FileUtils.deleteQuietly(cacheFile);
            }
            randomAccessFile = new RandomAccessFile(new File(dlInfoDir, "_saw2.tt"), "rw");
            FileChannel readChannel = randomAccessFile.getChannel(); // 获取文件通道
            lock = readChannel.lock(); // 获得该通道的文件排他锁
            MappedByteBuffer readBuffer;
            // The whole file is read in one array, so its size must fit in an int.
            byte[] dst = new byte[(int) readChannel.size()];
            readBuffer = readChannel.map(FileChannel.MapMode.READ_ONLY, 0, dst.length);
            readBuffer.get(dst); // 读取文件中所有内容
            ModVersionRecord versionRecord = ModVersionRecord.parse(new String(dst, "utf-8"));
            versionRecord.pushVersion(newVersion);
            MappedByteBuffer writeBuffer;
            // Truncating first keeps leftover bytes out when the new JSON is shorter. The
            // READ_WRITE map then extends the file to exactly bytes.length.
            readChannel.truncate(0); // 清空文件
            byte[] bytes = ModVersionRecord.toJson(versionRecord).getBytes("utf-8");
            writeBuffer = readChannel.map(FileChannel.MapMode.READ_WRITE, 0, bytes.length);
            writeBuffer.put(bytes); // 写入json
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OverlappingFileLockException e) {
            // Thrown when this JVM already holds a lock on the file. It is reported with the new
            // major, and nothing is written.
            ModReportTracker.trackRescueUpdate(new ModUpdateRequest.Builder(entry.getModId(),
                    entry.getResId()).build(), false, "OverlappingFileLockException-" + newVersion.getMajor());
        } finally {
            try {
                if (lock != null) {
                    lock.release(); // release file lock
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            IOUtils.closeQuietly(randomAccessFile);
        }
    }

    /**
     * Returns null when the file is absent, when another process holds the lock, or on
     * IOException.
     */
    @Nullable
    synchronized ModVersionRecord readMeta(String modId, String resId) {
        RandomAccessFile randomAccessFile = null;
        FileLock lock = null;
        try {
            File cacheFile = getCacheFile(modId, resId);
            File dlInfoDir = cacheFile.getParentFile();
            if (!cacheFile.isFile()) {
                return null;
            }
            randomAccessFile = new RandomAccessFile(new File(dlInfoDir, "_saw2.tt"), "rw");
            FileChannel readChannel = randomAccessFile.getChannel(); // 获取文件通道
            lock = readChannel.tryLock(); // 尝试获得该通道的文件排他锁
            if (lock == null) {
                return null;
            }
            MappedByteBuffer readBuffer;
            byte[] dst = new byte[(int) readChannel.size()];
            readBuffer = readChannel.map(FileChannel.MapMode.READ_ONLY, 0, dst.length);
            readBuffer.get(dst); // 读取文件中所有内容
            return ModVersionRecord.parse(new String(dst, "utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (lock != null) {
                    lock.release(); // 释放文件锁
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            IOUtils.closeQuietly(randomAccessFile);
        }
        return null;
    }

    /**
     * list() returns null for a non-directory, so a missing directory gives false.
     */
    boolean hasContent(@NonNull String modId, @NonNull String resId, Version2 version) {
        File dir = getVersionDir(modId, resId, version);
        String[] fileList = dir.list();
        return dir.isDirectory() && fileList != null && fileList.length > 0;
    }

    /**
     * isComplete runs first, so the MD5 is computed only for complete entries. getFileMd5 may
     * throw CodedException to the caller.
     */
    boolean isValidInstall(@NonNull ModEntry modEntry) throws CodedException {
        File preinstallFile = getPreinstallFile(
                modEntry.getModId(), modEntry.getResId(), modEntry.getVersion());
        return modEntry.isComplete()
                && preinstallFile.isFile()
                && ModFileUtils.getFileMd5(preinstallFile).equals(modEntry.getTotalMd5());
    }

    /**
     * A relative path, not rooted in any of this instance's directories.
     */
    static String getConfigPath() {
        return "mod" + File.separator + "config.json";
    }

    static String getModPath(String modId, String resId) {
        return "mod" + File.separator + modId + File.separator + resId;
    }

    private File getCacheFile(@NonNull String modId, @NonNull String resId) {
        return new File(cacheDir, modId + File.separator + resId + File.separator + "_saw2.tt");
    }

    static int getDensityScale() {
        return densityScales[densityIndex];
    }

    /**
     * Scales the API level by 1000, e.g. 30 becomes 30000.
     */
    static int getSdkVersionCode() {
        return Build.VERSION.SDK_INT * 1000;
    }

    static boolean isLockFileName(String fileName) {
        return "_saw2.tt".equals(fileName);
    }

    File getCacheDir() {
        return cacheDir;
    }

    @NonNull
    File getVersionDir(@NonNull String modId, @NonNull String resId, Version2 version) {
        return new File(cacheDir, modId + File.separator + resId + File.separator + version.format());
    }

    @NonNull
    File getResFile(@NonNull String modId, @NonNull String resId, Version2 version, @NonNull String path) {
        return new File(getVersionDir(modId, resId, version), path);
    }

    /**
     * 获取cacheDir目录内的{@code dl_info}文件
     *
     * @param cacheDir 目录文件
     * @param modId    modId
     * @param resId    resId
     * @return dl_info
     */
    File getDlInfoFile(File cacheDir, @NonNull String modId, @NonNull String resId) {
        // Roots the path at the given directory rather than the cacheDir field.
        return new File(cacheDir, modId + File.separator + resId + File.separator + "dl_info");
    }

    File getPatchFile(String modId, String resId, Version2 version) {
        return new File(patchDir, modId + File.separator + resId + File.separator + version.format());
    }

    File getPreinstallFile(String modId, String resId, Version2 version) {
        return new File(preinstallDir, modId + File.separator + resId + File.separator + version.format());
    }

    /**
     * Lives in the same preinstall folder as that resource's version files.
     */
    File getTempFile(String modId, String resId) {
        return new File(preinstallDir, modId + File.separator + resId + File.separator + "temp");
    }

    File getPatchDir() {
        return patchDir;
    }

    File getPreinstallDir() {
        return preinstallDir;
    }

    /**
     * This is the mod_resource directory.
     */
    File getRootDir() {
        return cacheDir.getParentFile();
    }

    boolean isReady(@NonNull ModEntry modEntry) {
        return modEntry.isComplete()
                && hasContent(modEntry.getModId(), modEntry.getResId(), modEntry.getVersion());
    }

    boolean hasCacheFile(@NonNull String modId, @NonNull String resId) {
        return getCacheFile(modId, resId).isFile();
    }

    /**
     * Records the entry's own version in the history.
     */
    void writeMeta(@NonNull ModEntry modEntry) {
        writeMetaLocked(modEntry, modEntry.getVersion());
    }

}
