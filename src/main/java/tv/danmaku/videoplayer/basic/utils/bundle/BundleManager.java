/*
 * Keeps the current values of chosen public fields of an object so they can be put back after the
 * object is recreated from a Bundle. put reads the fields by reflection into an Object[], keeps it
 * in memory keyed by the identity hash of the names array, and records that key and the names in
 * the Bundle. A background thread also writes key, names and values to a temp file that is then
 * renamed to one cache file. restore looks up the key from the Bundle and sets the fields again.
 * If memory was lost, unserializeFromCacheFile reloads the cache into memory and the Bundle first,
 * so restore can then be retried.
 */
package tv.danmaku.videoplayer.basic.utils.bundle;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import bl.ExceptionLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;

import tv.danmaku.android.log.BLog;

/**
 * 此工具用于保存对象的指定字段，并将字段数据先写入临时文件、再序列化到缓存文件里。
 *
 */
public class BundleManager {

    private static final String TAG = "BundleManager";

    /**
     * The names array is stored under this prefix plus the key, so only a Bundle carrying the
     * matching key can find its names.
     */
    private static final String BUNDLE_KEY_BUNDLE_MANAGER_PREFIX = "bundle_key_bundle_manager_fileds_";
    private static final String BUNDLE_KEY_BUNDLE_MANAGER_FILEDS_ARRAY_HASHCODE = "bundle_key_bundle_manager_fileds_array_hashcode";

    // 20个小时
    private static final long CACHE_DUR__OBJECTS_ARRAY_DATA = 20L * 1000 * 60 * 60;

    private static BundleManager _instance;
    /**
     * Maps the identity hash of a names array to the values read for it, in the same order as the
     * names.
     */
    private SparseArray<Object> mObjectsArray = new SparseArray<>();

    /**
     * Creates one shared instance lazily on the first call; the in-memory map lives only as long
     * as that instance.
     */
    public static BundleManager getInstance() {
        if (_instance == null) {
            _instance = new BundleManager();
        }
        return _instance;
    }

    /**
     * 向bundle里添加参数。只添加类变量。
     *
     * @param fields 变量名array
     */
    public void put(Context context, Bundle bundle, Object obj, String[] fields) {
        // A nonzero key that is still in memory means this Bundle's data is already held, so
        // nothing is captured again.
        int identityHashcodeFieldsArray = bundle.getInt(BUNDLE_KEY_BUNDLE_MANAGER_FILEDS_ARRAY_HASHCODE, 0);
        if (identityHashcodeFieldsArray != 0 && contains(identityHashcodeFieldsArray)) {
            return;
        }

        // Only one set of values is kept at a time: any earlier capture is dropped here.
        clear();

        putFiledsData(context, obj, fields);

        bundle.putInt(BUNDLE_KEY_BUNDLE_MANAGER_FILEDS_ARRAY_HASHCODE, System.identityHashCode(fields));
        bundle.putStringArray(BUNDLE_KEY_BUNDLE_MANAGER_PREFIX + System.identityHashCode(fields), fields);
    }

    /**
     * Returns true only if every name has non-null data and is set; a name with null data, or one
     * that cannot be set, is skipped and makes the result false.
     */
    public boolean restore(Bundle bundle, Object obj) {

        if (bundle == null || obj == null) {
            return false;
        }

        if (!bundle.containsKey(BUNDLE_KEY_BUNDLE_MANAGER_FILEDS_ARRAY_HASHCODE)) {
            return false;
        }

        int filedsArrayHashcode = bundle.getInt(BUNDLE_KEY_BUNDLE_MANAGER_FILEDS_ARRAY_HASHCODE);
        if (filedsArrayHashcode == 0) {
            return false;
        }

        final String[] fields = bundle.getStringArray(BUNDLE_KEY_BUNDLE_MANAGER_PREFIX + filedsArrayHashcode);
        final Object[] fieldDatas = (Object[]) get(filedsArrayHashcode);
        // The data is removed before use, so a second restore with the same Bundle finds nothing
        // in memory and returns false.
        remove(filedsArrayHashcode, bundle);

        if (fieldDatas == null || fields == null || fieldDatas.length != fields.length || fields.length <= 0) {
            return false;
        }

        int restoredFields = 0;
        Field filed = null;
        String fieldName = null;
        Class<?> objClass = obj.getClass();

        for (int i = 0; i < fields.length; i++) {
            fieldName = fields[i];
            Object data = fieldDatas[i];
            try {
                if (data != null) {
                    // getField only finds public fields, including inherited ones, matching how
                    // putFiledsData read them.
                    filed = objClass.getField(fieldName);
                    filed.setAccessible(true);
                    filed.set(obj, data);
                    restoredFields++;
                }
            } catch (NoSuchFieldException e) {
                //ignore
            } catch (IllegalAccessException e) {
                //ignore
            } catch (IllegalArgumentException e) {
                //ignore
            }
        }
        // Example: with three names and one null value, restoredFields is 2, so the result is
        // false even though two fields were set.
        return restoredFields == fields.length;
    }

    private boolean contains(int identityHashcodeFiedsArray) {
        return mObjectsArray.indexOfKey(identityHashcodeFiedsArray) > -1;
    }

    private synchronized Object get(int identityHashcodeFiedsArray) {
        return mObjectsArray.get(identityHashcodeFiedsArray);
    }

    private synchronized void remove(int identityHashcodeFiedsArray, Bundle bundle) {
        mObjectsArray.remove(identityHashcodeFiedsArray);
        bundle.remove(BUNDLE_KEY_BUNDLE_MANAGER_PREFIX + identityHashcodeFiedsArray);
    }

    public synchronized void clear() {
        mObjectsArray.clear();
    }

    /**
     * Replaces any values already stored under the same key.
     */
    private synchronized void put(final int identityHashcodeFiedsArray, Object objectsArray) {
        mObjectsArray.put(identityHashcodeFiedsArray, objectsArray);
    }

    private void putFiledsData(final Context context, Object obj, final String[] fields) {
        Object[] fieldsDataArray = new Object[fields.length];

        String fieldName = null;

        for (int i = 0; i < fields.length; i++) {
            fieldName = fields[i];
            Class<?> objClass = obj.getClass();
            try {
                // A field that is missing or can't be read is logged and leaves null at its index,
                // which later makes restore skip it and report false.
                Field field = objClass.getField(fieldName);
                Object data = field.get(obj);
                fieldsDataArray[i] = data;
            } catch (NoSuchFieldException e) {
                BLog.e(TAG, e);
            } catch (IllegalAccessException e) {
                BLog.e(TAG, e);
            } catch (IllegalArgumentException e) {
                BLog.e(TAG, e);
            }
        }

        final int identityHashcodeFiedsArray = System.identityHashCode(fields);
        put(identityHashcodeFiedsArray, fieldsDataArray);
        // The values are in memory before the write starts, so a restore in the same process does
        // not wait for the file.
        serializeAsync(context, identityHashcodeFiedsArray, fields, fieldsDataArray);
    }

    private void serializeAsync(final Context context, final int identityHashcodeFiedsArray, final String[] fields, final Object[] fieldsDataArray) {
        new Thread("serializeAsync") {
            @Override
            public void run() {
                serialize(context, identityHashcodeFiedsArray, fields, fieldsDataArray);
            }
        }.start();
    }

    /**
     * Synchronized so it can't overlap with unserializeFromCacheFile on the same instance. Values
     * must be serializable; otherwise the write fails with an IOException, the temp file is
     * deleted, and the previous cache file is left in place.
     */
    private synchronized boolean serialize(Context context, int identityHashcodeObjectsArray, String[] fields, Object[] objectsArray) {
        File tempFile = getTempCacheFile(context);

        if (tempFile.exists()) {
            tempFile.delete();
        }

        // With no values to write, nothing is written and the old cache file stays as it is.
        if (objectsArray == null || objectsArray.length == 0) {
            return true;
        }

        boolean success = true;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = new FileOutputStream(tempFile);
            oos = new ObjectOutputStream(fos);
            oos.writeInt(identityHashcodeObjectsArray);
            oos.writeObject(fields);
            oos.writeObject(objectsArray);
        } catch (IOException e) {
            success = false;
            //ignore
        } catch (NullPointerException e) {
            success = false;
            //ignore
        } finally {
            closeQuietly(oos);
            closeQuietly(fos);
        }

        // The whole stream is written to the temp file before the cache file is replaced, so a
        // failed write never leaves a partial cache file.
        if (success) {
            File destFile = getCacheFile(context);
            if (destFile.exists()) {
                destFile.delete();
            }
            return tempFile.renameTo(destFile);
        }

        tempFile.delete();
        return false;
    }

    public synchronized boolean unserializeFromCacheFile(Context context, Bundle bundle) {
        File cacheFile = getCacheFile(context);

        if (!cacheFile.exists()) {
            return false;
        }

        long lastModifiedTime = cacheFile.lastModified();
        long currentTimeMills = System.currentTimeMillis();
        // Example: a file last modified 21 hours ago is 75,600,000 ms old, which exceeds
        // 72,000,000, so it is deleted and nothing is loaded.
        if (currentTimeMills - lastModifiedTime > CACHE_DUR__OBJECTS_ARRAY_DATA) {
            cacheFile.delete();
            return false;
        }

        boolean isSuccess = true;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        int objectsArrayHashcode = 0;
        String[] fields = null;
        Object[] objectArray = null;
        try {
            fis = new FileInputStream(cacheFile);
            ois = new ObjectInputStream(fis);
            objectsArrayHashcode = ois.readInt();
            fields = (String[]) ois.readObject();
            objectArray = (Object[]) ois.readObject();
        } catch (Exception e) {
            isSuccess = false;
            ExceptionLogger.log(e);
        } finally {
            closeQuietly(fis);
            closeQuietly(ois);
        }

        if (!isSuccess || objectArray == null) {
            return false;
        }

        // The loaded values and key are put into memory and the Bundle, so that a following
        // restore with this Bundle finds them.
        put(objectsArrayHashcode, objectArray);

        bundle.putInt(BUNDLE_KEY_BUNDLE_MANAGER_FILEDS_ARRAY_HASHCODE, objectsArrayHashcode);
        bundle.putStringArray(BUNDLE_KEY_BUNDLE_MANAGER_PREFIX + objectsArrayHashcode, fields);
        return true;
    }

    private File getTempCacheFile(Context context) {
        File tmpDir = context.getCacheDir();
        // The nanoTime suffix gives each write its own temp file name.
        File tempFile = new File(tmpDir, ".objects." + System.nanoTime() + ".tmp");
        return tempFile;
    }

    private File getCacheFile(Context context) {
        File tmpDir = context.getCacheDir();
        File tempFile = new File(tmpDir, ".objects.cache");
        return tempFile;
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException e) {
            //ignore
        }
    }
}
