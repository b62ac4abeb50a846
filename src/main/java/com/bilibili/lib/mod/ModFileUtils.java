/*
 * Static helpers for the mod code: creating files and directories, extracting zip archives,
 * checking free space, hashing, copying and moving files, building mod URIs and task names, and
 * searching arrays and directory trees. Filesystem failures become a CodedException carrying a
 * numeric code and the path or cause, so callers handle a single exception type.
 */
package com.bilibili.lib.mod;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import app.core.CodedException;
import app.core.UriConvertible;

import com.bilibili.commons.StringUtils;
import com.bilibili.commons.io.FileUtils;
import com.bilibili.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ModFileUtils {

    /**
     * Any failure from forceMkdir becomes code 220 carrying the directory path.
     */
    public static void ensureDirectory(File dir) throws CodedException {
        try {
            FileUtils.forceMkdir(dir);
        } catch (Exception e) {
            throw new CodedException(220, dir.getPath());
        }
    }

    public static void ensureFile(File file) throws CodedException {
        try {
            // A directory at the path is deleted so that a regular file can be created in its
            // place.
            if (file.exists() && !file.isFile()) {
                FileUtils.deleteDirectory(file);
            }

            if (!file.exists() && !file.createNewFile()) {
                throw new CodedException(221, file.getPath());
            }

        } catch (Exception e) {
            // The 221 raised above is rethrown unchanged; other failures, such as a failed delete,
            // are wrapped in a new 221.
            if (e instanceof CodedException) {
                throw (CodedException) e;
            }
            throw new CodedException(221, file.getPath());
        }
    }

    /**
     * The task runs in the finally block, so it still runs if the sleep is interrupted or fails;
     * the delay is in milliseconds.
     */
    public static void sleepThenRun(@NonNull Task2 runnable, long delay) {
        try {
            Thread.sleep(delay);
        } catch (Exception e) {
            // ignore
        } finally {
            runnable.run();
        }
    }

    @WorkerThread
    public static void unzipFile(File zipFile, File outFile) throws CodedException {
        try {
            // This stream is closed by the finally block in extractZipStream; any exception caught
            // here is rethrown as code 225 with that exception as its cause.
            ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
            extractZipStream(zis, outFile);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CodedException(225, e);
        }
    }


    @WorkerThread
    public static void extractZipStream(ZipInputStream zis, File outFile) throws CodedException {
        OutputStream fos = null;

        try {
            // Entry data is copied through a 32 KiB buffer.
            byte[] buffer = new byte[32768];
            ZipEntry zipEntry;

            // Stays true until at least one entry has been handled; an archive with no usable
            // entries is treated as a failure.
            boolean isEmpty = true;

            while ((zipEntry = zis.getNextEntry()) != null) {
                String name = zipEntry.getName();

                // Entries with no name, or whose name contains "../", are skipped and do not count
                // toward isEmpty.
                if (name == null || name.contains("../")) {
                    continue;
                }

                if (zipEntry.isDirectory()) {
                    File outDir = new File(outFile, name);

                    // Anything at the path that is not a directory is deleted before mkdirs; if
                    // mkdirs then fails, the result is code 228.
                    if (!outDir.isDirectory()) {
                        outDir.delete();

                        if (!outDir.mkdirs()) {
                            throw new CodedException(228, outFile.getPath());
                        }
                    }
                } else {
                    File zipEntryFile = new File(outFile, name);
                    File parentFile = zipEntryFile.getParentFile();

                    // Parent directories are created for file entries too, because an archive may
                    // list a file without a directory entry before it.
                    if (!parentFile.isDirectory()) {
                        parentFile.delete();
                        if (!parentFile.mkdirs()) {
                            throw new CodedException(228, outFile.getPath());
                        }
                    }

                    // Each file entry opens a new stream, which is closed before the next entry;
                    // if a write fails, the finally block closes the last one.
                    fos = new FileOutputStream(zipEntryFile);
                    int length;

                    while ((length = zis.read(buffer, 0, 32768)) != -1) {
                        fos.write(buffer, 0, length);
                    }

                    fos.close();

                    zis.closeEntry();
                }

                isEmpty = false;
            }

            // Code 228 here means the archive opened but nothing in it was extracted.
            if (isEmpty) {
                throw new CodedException(228, outFile.getPath());
            }


        } catch (FileNotFoundException e) {
            // A file that cannot be opened for writing gives code 225, and any other I/O error
            // gives 226; both carry the output root path.
            e.printStackTrace();
            throw new CodedException(225, outFile.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            throw new CodedException(226, outFile.getPath());
        } finally {
            IOUtils.closeQuietly(zis);
            IOUtils.closeQuietly(fos);
        }


    }

    /**
     * A null path reports 0 free bytes, which checkFreeSpace then rejects. File.getFreeSpace is
     * tried first, and StatFs is used only if that throws. If StatFs also throws, the error
     * becomes code 223.
     */
    private static long getFreeSpace3(String path) throws CodedException {
        if (path == null) {
            return 0L;
        }
        long blockAvaliable;
        try {
            File dir = new File(path);
            blockAvaliable = dir.getFreeSpace();
        } catch (Exception e1) {
            try {
                StatFs statFs = new StatFs(path);
                // Before API 18, StatFs has no byte-count getter, so the free space is block size
                // times available blocks; for example, 4096 × 1000 gives 4,096,000 bytes.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    long blockSize = statFs.getBlockSize();
                    long avaliableBlocks = statFs.getAvailableBlocks();
                    blockAvaliable = blockSize * avaliableBlocks;
                } else {
                    blockAvaliable = statFs.getAvailableBytes();
                }
            } catch (Exception e2) {
                throw new CodedException(223, e2);
            }
        }
        return blockAvaliable;
    }


    @Nullable
    public static String getFileNameFromUrl(@NonNull ModEntry entry) {
        // Returns the last path segment, so a URL ending in /pkg/res.zip gives res.zip; an empty
        // URL, or one with no path, gives null.
        String url = entry.getUrl();

        if (!TextUtils.isEmpty(url)) {
            Uri parse = Uri.parse(url);
            String name = parse.getLastPathSegment();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return null;
    }


    public static String buildModUri(@NonNull String pool, @NonNull String name) {
        Uri modEntryUri = new Uri.Builder().scheme("mod")
                .authority(pool).appendPath(name).build();

        return modEntryUri.toString();
    }


    /**
     * A download task needs a non-empty modId and is named, for example, "remote-abc"; an empty
     * modId, or any task class not listed here, makes the method throw. A remote config name gets
     * a suffix only when modId is not null, so an empty string gives "remote-config-task-".
     */
    @NonNull
    public static String getTaskName(Class<? extends ModTask> taskType, @Nullable String modId) {
        if (ModDownloadEntryTask.class.equals(taskType)) {
            if (!TextUtils.isEmpty(modId)) {
                return "remote-" + modId;
            }
        } else if (ModRemoteConfigTask.class.equals(taskType)) {
            return modId == null ? "remote-config-task" : "remote-config-task-" + modId;
        } else if (ModDownloadLocalConfigTask.class.equals(taskType)) {
            return "local-config-task";
        } else if (ModCleanTask.class.equals(taskType)) {
            return "clean-task";
        }
        throw new RuntimeException("invalid task type!!!");
    }


    /**
     * Because no mod id is passed, a ModDownloadEntryTask type always throws here; the other three
     * task types return their fixed names.
     */
    public static String getTaskNameForType(Class<? extends ModTask> taskType) {
        return getTaskName(taskType, null);
    }

    /**
     * At least 20971520 bytes (20 × 1024 × 1024, or 20 MiB) must be free. Anything less, including
     * the 0 returned for a null path, throws code 224 with the measured value.
     */
    public static void checkFreeSpace(String path) throws CodedException {
        long freeSpace3 = getFreeSpace3(path);
        if (freeSpace3 < 20971520L) {
            throw new CodedException(
                    224, "current free space is: " + freeSpace3);
        }
    }


    /**
     * Checks elements outward from pivot, alternating below and above it. For pivot 2 in a
     * 3-element array, it checks index 2, then 1, skips 3, checks 0, skips 4, and stops once the
     * offset reaches 3. Returns the first match, or null if none matches.
     */
    @Nullable
    public static <T> T findFirstMatch(int pivot, @NonNull T[] array, @NonNull Matcher2<T> predicate) {
        int offset = 0;

        do {
            if (pivot + offset >= 0 && pivot + offset < array.length) {
                if (predicate.matches(array[pivot + offset])) {
                    return array[pivot + offset];
                }

                offset = nextSearchOffset(offset);
            } else {
                offset = nextSearchOffset(offset);
            }

        } while (Math.abs(offset) < array.length);

        return null;
    }


    // 0 ,-1, 1, -2, 2, -3, 3...
    private static int nextSearchOffset(int current) {
        if (current == 0) {
            return -1;
        } else if (current < 0) {
            return -current;
        }
        return -current - 1;
    }


    /**
     * Streams the whole file through the digest 4 KiB at a time, then returns the MD5 as a hex
     * string. Any failure, including an unreadable file, gives code 227 with the path.
     */
    @WorkerThread
    public static String getFileMd5(File file) throws CodedException {
        DigestInputStream digestInputStream = null;
        try {
            digestInputStream = new DigestInputStream(new FileInputStream(file),
                    MessageDigest.getInstance("MD5"));
            byte[] buffer = new byte[4096];
            while (digestInputStream.read(buffer) != -1) { ; }
            MessageDigest digest = digestInputStream.getMessageDigest();
            byte[] resultByteArray = digest.digest();
            return StringUtils.toHexString(resultByteArray);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CodedException(227, file.getPath());
        } finally {
            IOUtils.closeQuietly(digestInputStream);
        }
    }


    /**
     * Returns 0 instead of dividing by zero; otherwise returns i as a fraction of command, so 50
     * and 200 give 0.25.
     */
    public static float calcRatio(long i, long command) {
        return command == 0 ? 0f : i / (float) command;
    }


    public static void copyFile(File srcFile, File descFile) throws CodedException {
        try {
            FileUtils.copyFile(srcFile, descFile);
        } catch (IOException e) {
            throw new CodedException(203, e);
        }
    }


    /**
     * A directory target is rejected with code 203 before anything is opened. The input stream is
     * read to its end but never closed here, so the caller keeps ownership of it.
     */
    public static void writeStreamToFile(InputStream in, File out) throws CodedException {
        if (out.isDirectory()) {
            throw new CodedException(
                    203, "invalid file:" + out.getPath());
        }

        FileOutputStream os = null;

        try {
            os = new FileOutputStream(out);
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new CodedException(203, e);
        } finally {
            IOUtils.closeQuietly(os);
        }

    }

    public static void moveDirectory(File srcDir, File desDir) throws CodedException {
        try {
            FileUtils.moveDirectory(srcDir, desDir);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CodedException(203, e);
        }
    }


    public interface Task2 {
        void run();
    }

    public interface Matcher2<T> {
        boolean matches(@Nullable T item);
    }

    /**
     * At each level, only the direct child named fileName counts as a match, and an image match is
     * replaced by the file that ModStorage.resolveDensityFile returns. Results are keyed by path,
     * so the same file is not listed twice. Recursion stops beyond depth 30. When m is true, the
     * search returns as soon as anything is found, including a match in a subdirectory.
     */
    @NonNull
    private static ArrayMap<String, File> findFilesRecursive(File file, String fileName, boolean m, int depth) {
        ArrayMap<String, File> result = new ArrayMap<>();

        if (depth > 30) {
            return result;
        }

        File copy = null;

        if (file.isDirectory()) {
            File[] fileArray = file.listFiles();

            if (fileArray != null) {
                for (File item : fileArray) {
                    if (item.isFile() && item.equals(new File(file, fileName))) {
                        if (ModStorage.isImageFile(item)) {
                            copy = ModStorage.resolveDensityFile(file, item);
                        } else {
                            copy = item;
                        }

                        result.put(copy.getPath(), copy);
                    } else if (item.isDirectory()) {
                        SimpleArrayMap<String, File> files = findFilesRecursive(item, fileName, m, depth + 1);
                        if (!files.isEmpty()) {
                            result.putAll(files);
                        }

                    }

                    if (!result.isEmpty() && m) {
                        return result;
                    }
                }
            }
        }

        return result;
    }


    /**
     * Returns an immutable empty list when nothing matches; otherwise returns a new list of the
     * found files in map order.
     */
    @NonNull
    public static List<File> findFiles(File file, String fileName, boolean m) {
        int depth = 0;
        ArrayMap<String, File> result = findFilesRecursive(file, fileName, m, depth);

        return result.isEmpty() ? Collections.<File>emptyList() : new ArrayList<>(result.values());
    }


    /**
     * Needs a no-argument constructor, which may be private because it is made accessible. Any
     * failure while creating or filling the instance is printed and yields null.
     */
    @Nullable
    public static <T extends UriConvertible> T newInstanceFromUri(Uri uri, Class<T> clazz) {
        try {
            Constructor<T> ctr = clazz.getDeclaredConstructor();
            ctr.setAccessible(true);
            T instance = ctr.newInstance();
            instance.fromUri(uri);

            return instance;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Asks the configured free-data info to turn the entry's URL into a backup URL, stores the
     * result on the entry whatever it is, and reports whether the entry now has a backup URL.
     */
    @NonNull
    @WorkerThread
    public static boolean fillFreeDataInfo(@NonNull Context context, @NonNull ModEntry entry) {
        String backupUrl = ModResourceProvider.getConfig().getFreeDataInfo().resolvePath(context, entry.getUrl());
        entry.setBackupUrl(backupUrl);

        return entry.hasBackupUrl();
    }


}
