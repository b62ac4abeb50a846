/*
 * Builds the list of storage locations as StorageInfo entries. getStorageList always queries the
 * platform volume helper; when a stored flag is set, it also parses the output of the mount
 * command and appends a mount entry when no volume entry was matched. The mount path filters each
 * output line by keywords and extracts a path and a filesystem type from it. It then sorts the
 * entries, assigns categories and removes duplicates, which it recognises through a fingerprint
 * file kept in the app's external files directory. The file-type length bounds are static state
 * filled by initFileTypeLengths and read by findFileType, so they must be set before any line is
 * parsed.
 */
package com.bilibili.storagechecker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.bilibili.lib.blkv.BLKV;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tv.danmaku.android.log.BLog;

/**
 * Detects mounted storages, either through the storage volume api or, when enabled,
 * additionally through the output of the mount command.
 */
class StorageDetector {

    private static final String TAG = "Storage_StorageDetect_CHECKSD";

    private static final String MOUNTED_STATE = "mounted";

    /**
     * Prefix removed from the device token of a mount line before it is split on ':'; the number
     * after the colon is only logged.
     */
    private static final String VOLD_PRIORITY_STR = "/dev/block/vold/";
    private static final String FINGERPRINT_NOT_FOUND = "";
    /**
     * Type given to every volume-api entry and to the added internal storage entry, and also one
     * of the accepted mount types.
     */
    private static final String FILE_PERMISSION = "fuse";
    private static final String FILE_TEXFAT = "texfat";
    private static final String FILE_VFAT = "vfat";
    private static final String FILE_EXTFAT = "extfat";

    // filesystem types accepted from the mount output
    public static final String[] fileSystemTypes = {FILE_VFAT, FILE_EXTFAT, "ext4", FILE_PERMISSION, "sdcardfs", FILE_TEXFAT, "exfat"};

    /**
     * Bounds on the lengths of the strings in fileSystemTypes, set by initFileTypeLengths; while
     * both are 0, findFileType matches nothing.
     */
    public static int maxFileTypeLength;
    public static int minFileTypeLength;

    /**
     * Starts and ends with a separator so it can be joined between a files directory and a
     * fingerprint file name.
     */
    public static final String fingerprintDirPath = File.separator + ".fingerprintbili" + File.separator;
    private static final String FINGERPRINT_PREFERENCE = "default_sd_fingerprint";

    /**
     * Drops the last character, expected to be a trailing separator, then keeps everything up to
     * and including the last remaining separator: "/storage/emulated/0/" gives
     * "/storage/emulated/", and "/storage/sdcard1" gives "/storage/". Null, empty or
     * separator-free input gives an empty string.
     */
    private static String getParentPath(String path) {
        String str2 = "";
        if (path != null && path.length() > 0) {
            String str = path.substring(0, path.length() - 1);
            if (str != null) {
                str2 = str.substring(0, str.lastIndexOf(File.separator) + 1);
            }
        }
        return str2;
    }

    /**
     * Uses exact string equality against the internal path with its trailing separator, so the
     * same directory written without the separator is not found.
     */
    private static boolean containsInternalStorage(ArrayList<StorageInfo> storageList) {
        Iterator iterator = storageList.iterator();
        String path = getInternalStoragePath();
        while (iterator.hasNext()) {
            StorageInfo info = (StorageInfo) iterator.next();
            if (info != null && info.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isValidMountPath(String checkpath) {

        String[] keys = {"sd", "emmc", "ext_card", "external", "storage"};
        String[] exive_keys = {"secure", "asec", "firmware", "obb", "tmpfs"};

        // Exclusions are checked first, so a line naming an asec or secure area is rejected even
        // when it also contains "sd". Matching is case-sensitive, which is why the caller passes
        // the line already lowercased.
        for (int i = 0; i < exive_keys.length; i++) {
            if (checkpath.contains(exive_keys[i])) {
                BLog.v(TAG, "exclude path contains " + exive_keys[i] + ",so exclude it!!!");
                return false;
            }
        }
        for (String key : keys) {
            if (checkpath.contains(key)) {
                BLog.v(TAG, "include  path contain " + key + ",so include it!!");
                return true;
            }
        }
        return false;
    }

    /**
     * Tests whether a byte count looks like a card capacity. It converts the count to decimal
     * gigabytes, rounds an odd count up to even and requires a power of two. It then requires that
     * many binary gigabytes divided by the size to lie between about 1.064 and 1.099. Example:
     * 64,000,000,000 bytes gives 64, binary 1000000, ratio 64·2^30/64e9 ≈ 1.074, so true;
     * 60,000,000,000 gives 60, binary 111100, so false.
     */
    private static boolean isPhysicalSize(long size) {
        long ivdd = size / (1000 * 1000 * 1000);
        boolean isE = false;
        if (ivdd % 2 != 0) {
            ivdd = ivdd + 1;
        }
        String iii = Integer.toBinaryString((int) ivdd);
        if (iii != null) {
            byte[] templastBe = iii.getBytes();
            if (templastBe != null) {
                // Scans the binary digits from the last back to the second; any '1' among them
                // means the count is not a power of two and sets isE.
                for (int i = templastBe.length; true; i--) {
                    if (i <= 1) {
                        isE = false;
                        break;
                    }
                    if (templastBe[i - 1] != '0') {
                        isE = true;
                        break;
                    }
                }

                // The product is computed in long arithmetic because ivdd is a long; a size under
                // one decimal gigabyte gives ivdd 0 and a ratio of 0, so false.
                if (!isE && size > 0) {
                    double real_diff = (double) (ivdd * 1024 * 1024 * 1024) / size;
                    BLog.v(TAG, "isPhySize real_diff = " + real_diff);
                    if (real_diff < 1.063741824 || real_diff > 1.098741824) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * A size accepted by isPhysicalSize rules the path out at once. Otherwise the path is compared
     * as given, so it must equal the canonical external storage directory followed by "/". Any
     * IOException or RuntimeException while resolving the directory yields false.
     */
    private static boolean isPrimaryStoragePath(String path, long size) {
        try {
            if (isPhysicalSize(size)) {
                return false;
            }
            boolean ret = (Environment.getExternalStorageDirectory().getAbsoluteFile().getCanonicalPath() + "/").equals(path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                BLog.v(TAG, "ret:" + ret + "; getCanonicalPath="
                        + Environment.getExternalStorageDirectory().getAbsoluteFile().getCanonicalPath() + "; path=" + path);
            }
            if (ret) {
                return true;
            }
        } catch (IOException | RuntimeException ex) {
            return false;
        }
        return false;
    }

    /**
     * With the current fileSystemTypes this yields 4 and 8: "vfat" sets the minimum, "extfat"
     * raises the maximum to 6 and "sdcardfs" raises it to 8. Because the two checks are else-if, a
     * length only counts toward the maximum when it does not lower the minimum.
     */
    private static void initFileTypeLengths() {
        int maxLength = 0;
        int minLength = 0;
        for (String type : fileSystemTypes) {
            int length = type.length();
            if (length > 0 && (length < minLength || minLength == 0)) {
                minLength = length;
            } else if (length > maxLength) {
                maxLength = length;
            }
        }

        maxFileTypeLength = maxLength;
        minFileTypeLength = minLength;
        BLog.v(TAG, "FILE_TYPE_MAX_STR_LEN = " + maxLength + " FILE_TYPE_MIN_STR_LEN = " + minFileTypeLength);
    }

    /**
     * Reads the stored fingerprint name. If the name is empty or no file with it exists, the
     * method creates an empty file named after the current time in milliseconds and stores that
     * name. Thrown failures are only logged, and if they happen before the commit the stored name
     * stays unchanged.
     */
    private static void createFingerprintFile(Context appContext) {
        SharedPreferences prefs = BLKV.getBLSharedPreferences(appContext, "bili_common_sp", false, 1024);
        String fingerName = prefs.getString(FINGERPRINT_PREFERENCE, FINGERPRINT_NOT_FOUND);
        BLog.v(TAG, "createfingerprint fingerName = "+ fingerName);
        String whole_path = "";
        try{
            // getExternalFilesDir may return null, which surfaces here as a NullPointerException;
            // both catches rebuild the same location from the internal storage path and the
            // package name.
            whole_path = appContext.getExternalFilesDir("").getAbsolutePath() + fingerprintDirPath + fingerName;
        }catch (NullPointerException ex) {
            whole_path = getInternalStoragePath()+"Android/data/"+appContext.getPackageName()+"/files"+fingerprintDirPath + fingerName;
        }catch (RuntimeException ex) {
            whole_path = getInternalStoragePath()+"Android/data/"+appContext.getPackageName()+"/files"+fingerprintDirPath + fingerName;
        }

        BLog.v(TAG, "createfingerprint finger whole_path:" + whole_path);
        File finger = new File(whole_path);
        if(TextUtils.isEmpty(fingerName) || !finger.exists()) {
            String fingerprint2 = String.valueOf(System.currentTimeMillis());
            BLog.v(TAG, "createfingerprint fingerprint2 = "+ fingerprint2);
            try {
                String fingerFilePath = "";
                try{
                    fingerFilePath = appContext.getExternalFilesDir("").getAbsolutePath() + fingerprintDirPath + fingerprint2;
                }catch (NullPointerException ex) {
                    fingerFilePath = getInternalStoragePath()+"Android/data/"+appContext.getPackageName()+"/files"+fingerprintDirPath + fingerprint2;
                }

                File fingerFile = new File(fingerFilePath);

                File fileNewParent = fingerFile.getParentFile();
                String fingerFileNewParentPath = fileNewParent.getAbsolutePath();
                BLog.v(TAG, "createfingerprint fingerFileNewParentPath = "+ fingerFileNewParentPath);

                // A plain file occupying the directory's name is deleted so that mkdirs can create
                // the directory.
                if (fileNewParent.exists() && !fileNewParent.isDirectory()) {
                    BLog.v(TAG, "createfingerprint delete "+ fingerFileNewParentPath );
                    fileNewParent.delete();
                }
                if (!fileNewParent.exists()) {
                    appContext.getExternalFilesDir("");//only used to make sure the app's external files directory is created
                    fileNewParent.mkdirs();
                    BLog.v(TAG, "createfingerprint mkdirs "+ fingerFileNewParentPath+fileNewParent.exists() );
                }

                BLog.v(TAG, "createfingerprint createNewFile "+ fingerFilePath + fingerFile.createNewFile() );
                // commit blocks until the preference write finishes, and it runs even when
                // createNewFile reports false.
                prefs.edit().putString(FINGERPRINT_PREFERENCE, fingerprint2).commit();
            } catch (IOException e) {
                BLog.e(TAG, e);
            } catch (NullPointerException e) {
                BLog.e(TAG, e);
            } catch (RuntimeException e) {
                BLog.e(TAG, e);
            }
        }
    }

    /**
     * Removes entries in place. A path other than the internal one is dropped as a duplicate when
     * a file with the stored fingerprint name exists below its app files directory. The internal
     * path is dropped while it still appears more than once, so one copy survives. Example: with
     * two copies, the first sees a count of 2 and is removed; the second then sees 1 and stays.
     */
    private static void filterDuplicateStorages(ArrayList<StorageInfo> listInfo, Context appContext) {
        SharedPreferences prefs = BLKV.getBLSharedPreferences(appContext, "", false, 1024);
        String fingerprint = prefs.getString(FINGERPRINT_PREFERENCE, FINGERPRINT_NOT_FOUND);
        BLog.v(TAG, "filterStorageList fingerprint = "+ fingerprint);

        String path = "";
        String inner_path = getInternalStoragePath();
        for (int index = 0; index < listInfo.size(); index++) {
            StorageInfo info = listInfo.get(index);
            path = info.path;
            BLog.v(TAG, "filterStorageList " + index + ": path = "+ path);
            String whole_path = path+"Android/data/"+appContext.getPackageName()+"/files" + fingerprintDirPath + fingerprint;
            BLog.v(TAG, "whole_path:" + whole_path);
            if( (!path.equals(inner_path) && (new File(whole_path)).exists())
                || (path.equals(inner_path) && countStoragePath(listInfo,inner_path) > 1)) {
                BLog.v(TAG, "path: "+path+" is duplicated");
                listInfo.remove(index);
                // Steps back after a removal so the element shifted into this index is not
                // skipped.
                index = index - 1;
            }
        }
    }

    /**
     * Returns the first token that exactly equals an accepted type, so a type word inside a device
     * or path token does not match. The length window is only a pre-check and depends on
     * initFileTypeLengths having run.
     */
    private static String findFileType(String[] list) {
        for (String str : list) {

            int length = str.length();
            if (length >= minFileTypeLength && length <= maxFileTypeLength) {
                int length2 = fileSystemTypes.length;
                for (int i = 0; i < length2; i++) {
                    String type = fileSystemTypes[i];
                    if (str.equals(type)) {
                        return type;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Counts entries whose path equals str exactly, iterating over a copy taken at the call.
     */
    public static int countStoragePath(List<StorageInfo> list, String str) {
        Iterator iterator = new ArrayList(list).iterator();
        int i = 0;
        while (iterator.hasNext()) {
            StorageInfo vVolumeInfo = (StorageInfo) iterator.next();
            if (vVolumeInfo.path.equals(str)) {
                i++;
            }
        }
        return i;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<StorageInfo> getStorageList(Context context) {
        if (!isTwoWayScanEnabled(context)) {
            BLog.v(TAG, "getStorageList use api...");
            return getApiStorageList(context);
        }
        BLog.v(TAG, "getStorageList use two way...");
        ArrayList<StorageInfo> storageList = getApiStorageList(context);
        ArrayList<StorageInfo> mountStorageList = null;
        try {
            mountStorageList = StorageDetector.getMountStorageList(context);
        } catch (Throwable th) {
            // A failed mount scan becomes an empty list, leaving the api entries as the result.
            th.printStackTrace();
            mountStorageList = new ArrayList<>();
        }

        ArrayList result_list = new ArrayList<StorageInfo>();
        result_list.addAll(storageList);

        for (int i = 0; i < storageList.size(); i++) {
            StorageInfo storageInfo = storageList.get(i);
            boolean equal = false;
            StorageInfo mountInfo = null;
            for (int j = 0; j < mountStorageList.size(); j++) {
                mountInfo = mountStorageList.get(j);
                if (mountInfo.path.equals(storageInfo.path)) {
                    equal = true;
                    BLog.v(TAG, "getStorageList path equals->repeat:" + mountInfo.path);
                    break;
                } else {
                    if (mountInfo.getState() == storageInfo.getState()
                            && mountInfo.getSize() == storageInfo.getSize()) {
                        if (mountInfo.matchesFingerprint(context)) {
                            equal = true;
                            BLog.v(TAG, "getStorageList file equals->repeat:" + mountInfo.path);
                        }
                    }
                }
            }

            if (!equal && mountInfo != null) {
                result_list.add(mountInfo);
            }
        }

        return result_list;
    }

    /**
     * Returns the first token that looks like a storage mount point, or null. The exact token
     * "/storage/emulated" maps to the internal storage path. A token containing a storage keyword
     * is accepted when its parent is the internal path's parent, the internal path itself,
     * "/storage/" or "/storage/removable/"; "/storage/sdcard1" has parent "/storage/".
     */
    private static String findStoragePath(String [] linearray) {
        for (String str : linearray) {
            BLog.v(TAG, "str1:" + str);
            String lower = str.toLowerCase();

            if (lower.equals("/storage/emulated")) {
                BLog.v(TAG, "path is /storage/emulated so return the inner SD path!!");
                return getInternalStoragePath();
            }

            boolean containKey1 = false;
            // "sd" does not count when the token also contains "extrasd_bind", though the other
            // keywords still apply. containKey3 repeats the same keyword test, so it is true
            // exactly when containKey1 is.
            if (lower.contains("sd") && !lower.contains("extrasd_bind")) {
                containKey1 = true;
            } else if (lower.contains("emmc") || lower.contains("ext_card") || lower.contains("external") || lower.contains("storage")) {
                containKey1 = true;
            }

            boolean containKey3 = false;
            if (containKey1 || lower.contains("emmc") || lower.contains("ext_card") || lower.contains("external") || lower.contains("storage")) {
                containKey3 = true;
            }

            if (containKey1 || containKey3) {
                String str3_line = getParentPath(str);
                BLog.v(TAG, "str3 :" + str3_line);

                String internalPath = getInternalStoragePath();
                BLog.v(TAG, "str4 :" + internalPath);

                String str5 = getParentPath(internalPath);
                BLog.v(TAG, "str5 " + str5);

                if (str3_line.equals(str5)) {
                    BLog.v(TAG, "str3 == str5");
                    return str;
                } else if (str3_line.equals(internalPath)) {
                    BLog.v(TAG, "str3 == str4");
                    return str;
                } else if (str3_line.equals("/storage/")) {
                    BLog.v(TAG, "str3 == /storage/");
                    return str;
                } else if (str3_line.equals("/storage/removable/")) {
                    BLog.v(TAG, "str3 == /storage/removable/");
                    return str;
                }
            }

            // These fixed /mnt paths are compared with their original case and are accepted even
            // when the parent check above fails.
            if (str.equals("/mnt/sdcard") || str.equals("/mnt/sdcard/external_sd") || str.equals("/mnt/ext_sdcard")) {
                return str;
            }
        }
        return null;
    }

    /**
     * An entry is inserted at the front when its priority is lower than that of the last front
     * entry, or when isPrimaryStoragePath accepts it; all others are appended. A max_priority of 0
     * counts as unset. Example: vfat (0) then fuse (-100): vfat is placed and leaves max_priority
     * 0, so fuse takes the first branch and is appended, giving [vfat, fuse].
     */
    private static ArrayList<StorageInfo> sortStorageList(ArrayList<StorageInfo> listInfo) {
        ArrayList<StorageInfo> sortedList = new ArrayList<>();
        int max_priority = 0;
        for (StorageInfo info : listInfo) {
            if (max_priority == 0) {
                sortedList.add(info);
                max_priority = info.priority;
            } else if (info.priority < max_priority || isPrimaryStoragePath(info.path, info.getSize())) {
                sortedList.add(0, info);
                max_priority = info.priority;
            } else {
                sortedList.add(info);
            }
        }
        return sortedList;
    }

    /**
     * Every mounted, accessible volume becomes an entry with its path plus "/", type fuse and
     * priority -100, carrying the volume's sizes and flags. prepareVolumes runs before getVolumes,
     * and a null volume array returns an empty list without trying the mount fallback.
     */
    private static ArrayList<StorageInfo> getApiStorageList(Context context) {
        ArrayList<StorageInfo> list = new ArrayList();

        StorageVolumeHelper.prepareVolumes(context);
        StorageVolumeHelper.StorageVolumeInfo[] volumes = StorageVolumeHelper.getVolumes(context);
        if (volumes == null) {
            return list;
        }
        for (StorageVolumeHelper.StorageVolumeInfo volume : volumes) {
            StorageInfo v = new StorageInfo(volume.getPath()+"/", FILE_PERMISSION, -100);
            v.totalSize = volume.getTotalSpace();
            v.freeSize = volume.getFreeSpace();
            v.primary = volume.mPrimary;
            v.removable = volume.mRemovable;
            v.state = volume.mState;
            // Only volumes reporting the mounted state and passing isAccessible are kept; prepare
            // is called on each kept entry before it is listed.
            if(volume.getState(context).equals(MOUNTED_STATE)) {
                if (v.isAccessible(context)) {
                    v.prepare(context);
                    if (volume.isPrimary()) {
                        //primary is at first
                        list.add(0, v);
                    } else {
                        list.add(v);
                    }
                }
            }

        }
        // no usable volume from the api: fall back to the mount command
        if (list.size() == 0) {
            try {
                return getMountStorageList(context);
            } catch (Throwable th) {
                // If the fallback throws, the error is printed and the empty api list is returned.
                th.printStackTrace();
            }
        }
        return list;
    }

    /**
     * A null context or an absent flag gives false.
     */
    public static boolean isTwoWayScanEnabled(Context context)
    {
        boolean scan_sd_double = false;
        if (context != null) {
            SharedPreferences preferences = BLKV.getBLSharedPreferences(context, "base_core_file_multiprocess", false, 1024);
            scan_sd_double = preferences.getBoolean("scan_sd_double", false);
        }

        return scan_sd_double;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<StorageInfo> getMountStorageList(Context context)  throws Throwable {
        ArrayList<StorageInfo> listInfo = new ArrayList<>();
        // Only assigned when the end of the stream is reached, so reading that stops early on an
        // IOException returns an empty list.
        ArrayList<StorageInfo> result_Info = new ArrayList<>();
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;

        createFingerprintFile(context);
        initFileTypeLengths();

        Process exec;
        try {
            exec = Runtime.getRuntime().exec("mount");
            inputStreamReader = new InputStreamReader(exec.getInputStream());
            bufferedReader = new BufferedReader(inputStreamReader);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    BLog.v(TAG, "line: is null!");
                    // On SDK 17 and later, the internal storage path is added when no line
                    // produced it exactly. It gets the type and priority used for volume-api
                    // entries and is added only if its size is positive.
                    if (getSdkVersion() >= 17 && !containsInternalStorage(listInfo)) {
                        String inner_path = getInternalStoragePath();
                        StorageInfo infocard = new StorageInfo(inner_path, FILE_PERMISSION, -100);
                        infocard.state = MOUNTED_STATE;
                        if (infocard.getSize() > 0) {
                            BLog.v(TAG, "add ExternalPath: " + inner_path);
                            listInfo.add(infocard);
                        }
                    }
                    result_Info = sortStorageList(listInfo);
                    int count = result_Info.size();
                    // Category 0 marks a sole entry, 1 the first of several and 2 every later one.
                    // It is set before duplicates are filtered, so removals do not renumber the
                    // rest.
                    for (int i = 0; i < count; i++) {
                        StorageInfo info = result_Info.get(i);
                        if (i != 0) {
                            info.category = 2;
                        } else {
                            if (count != 1) {
                                info.category = 1;
                            } else {
                                info.category = 0;
                            }
                        }
                    }

                    filterDuplicateStorages(result_Info, context);

                    break;
                }

                BLog.v(TAG, "line: " + readLine);
                String botton_path = readLine.toLowerCase();
                if (!isValidMountPath(botton_path)) {
                    continue;
                }

                BLog.v(TAG, "after checkPath: " + readLine);
                String[] linearray = readLine.split("\\s+");
                if (linearray == null){
                    continue;
                }
                // Example: "/dev/block/vold/179:1 /storage/sdcard1 vfat rw" gives path
                // "/storage/sdcard1", because the device token has no keyword, and findFileType
                // then returns type "vfat".
                String storagePath = findStoragePath(linearray);

                BLog.v(TAG, "getStoragePath: " + storagePath);
                if (TextUtils.isEmpty(storagePath)) {
                    continue;
                }

                String fileType = findFileType(linearray);
                if (fileType == null) {
                    BLog.v(TAG, "getFileType fails");
                    continue;
                }
                BLog.v(TAG, "getFileType: " + fileType);

                // All other types keep -100, the same priority volume-api entries get.
                int priority = -100;
                // fat types keep priority 0; the vold number is only logged
                if (fileType.equals(FILE_VFAT) || fileType.equals(FILE_EXTFAT) || fileType.equals(FILE_TEXFAT)) {
                    priority = 0;
                    if(linearray.length > 0){
                        try {
                            // The prefix has no regular-expression metacharacters, so replaceFirst
                            // removes it literally. In the example, "179:1" splits into "179" and
                            // "1". A non-numeric part after the colon makes parseInt throw, and
                            // the rethrow ends the whole scan.
                            String volx = linearray[0].replaceFirst(VOLD_PRIORITY_STR, "");
                            BLog.v(TAG, "replaceFirst vold : "+volx);
                            if (!TextUtils.isEmpty(volx)) {
                                String[] vols = volx.split(":");
                                if (vols != null && vols.length >= 2) {
                                    BLog.v(TAG, "split: priority = "+ Integer.parseInt(vols[1]));
                                }
                            }
                        } catch (Throwable th) {
                            throw th;
                        }
                    }

                }

                // A separator is appended so the path ends with one, as volume-api paths do.
                StorageInfo storageInfo = new StorageInfo(storagePath + File.separator, fileType, priority);
                storageInfo.state = MOUNTED_STATE;
                if (storageInfo.getSize() > 0) {
                    BLog.v(TAG, "add path:" + storageInfo.path);
                    listInfo.add(storageInfo);
                } else {
                    BLog.v(TAG, storageInfo.path + " is not add!");
                }
            }
        } catch (IOException e) {
            // on read failure the result collected so far is returned
        } finally {
            closeQuietly(bufferedReader);
        }

        return result_Info;
    }

    /**
     * Returns the external storage directory with a trailing separator, or an empty string if the
     * platform call throws.
     */
    private static String getInternalStoragePath() {
        try{
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        }catch (RuntimeException ex) {
            return "";
        }
    }

    private static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Swallows only an IOException thrown by close.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {

        }
    }
}
