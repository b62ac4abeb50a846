/*
 * Wraps one SharedPreferences chosen at construction: a BLKV store, an Xpref store, or one the
 * caller passes in. It adds typed getters and setters; the setters write with apply(), and the
 * getters tolerate values stored under another type. The four-argument constructor picks the
 * store. For files listed in the remote config key performance.sp_tables, with compat requested,
 * it migrates the Android prefs file into BLKV once and records that in a separate BLKV table.
 * Resource-id overloads turn the id into a key string through the application context, then do the
 * same as the string versions.
 */
package com.bilibili.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import app.core.ErrorReporter2;

import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.lib.blkv.BLKV;
import com.bilibili.lib.blkv.SharedPrefX;
import com.bilibili.xpref.Xpref;

import java.util.Map;

import tv.danmaku.android.log.BLog;

public class SharedPreferencesHelper {

    /**
     * The file name is the package name plus "_preferences", and forceSp is true, so this always
     * opens BLKV.
     */
    public SharedPreferencesHelper(Context context) {
        this(context, context.getPackageName() + "_preferences", true, false);
    }

    public SharedPreferencesHelper(Context context, String fileName) {
        this(context, fileName, false);
    }

    /**
     * enableBlkv becomes isCompatAndroidSp, which is ignored because forceSp is true, so this and
     * the two-argument constructor open BLKV whatever the flag.
     */
    public SharedPreferencesHelper(Context context, String fileName, boolean enableBlkv) {
        this(context, fileName, true, enableBlkv);
    }

    /** Wraps preferences the caller already opened. */
    public SharedPreferencesHelper(Context context, SharedPreferences preferences) {
        // Only the application context is kept, not the context passed in.
        sharedPreferences = preferences;
        this.context = context.getApplicationContext();
    }

    /**
     * @param forceSp 为 true 时直接使用 blkv
     */
    public SharedPreferencesHelper(Context context, String fileName, boolean forceSp, boolean isCompatAndroidSp) {
        if (forceSp) {
            sharedPreferences = getBlkvPreferences(context, fileName);
            BLog.i(TAG, "use blkv:" + fileName);
        } else {
            // The migration path needs forceSp false, the file listed in the config and compat
            // requested; in any other case the file is opened through Xpref.
            if (isInSpTables(fileName) && isCompatAndroidSp) {
                //使用blkv
                sharedPreferences = getBlkvPreferences(context, fileName);


                SharedPreferences compatAndroidSpTable = getBlkvPreferences(context, COMPAT_SP_NAME);
                // The per-file flag makes the copy run at most once. It is set even when the
                // Android file was empty, so anything written to that Android file later is never
                // copied.
                if (!compatAndroidSpTable.getBoolean(fileName, false)) {//检查改sp表名是否迁移过了，如迁移过了就不再迁移
                    //没有执行迁移
                    SharedPreferences compatAndroidSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                    Map data = compatAndroidSharedPreferences.getAll();
                    if (data == null || data.isEmpty()) {
                        BLog.i(TAG, "sp数据为空，无需迁移, sp名称：" + fileName);
                    } else {
                        for (Object key : data.keySet()) {
                            BLog.i(TAG, (fileName + ",key=" + (String) key));
                        }
                        // The cast requires BLKV to return a SharedPrefX. compatAndroidSp is then
                        // called with the same file name, and the next log records that as the
                        // sp-to-BLKV migration.
                        SharedPrefX sharedPrefX = (SharedPrefX) sharedPreferences;
                        sharedPrefX.compatAndroidSp(fileName);
                        BLog.i(TAG, "执行数据迁移（sp->blkv）, sp名称:" + fileName);
                    }
                    //标记迁移完成
                    compatAndroidSpTable.edit().putBoolean(fileName, true).apply();
                }
                BLog.i(TAG, "use blkv:" + fileName + ", isCompatAndroidSp:" + isCompatAndroidSp);
            } else {
                BLog.i(TAG, "use Xpref:" + fileName);
                sharedPreferences = Xpref.getSharedPreferences(context, fileName);
            }
        }
        this.context = context.getApplicationContext();
    }

    private static final String COMPAT_SP_NAME = "blkv.compat_android_sp";
    private SharedPreferences sharedPreferences;

    private SharedPreferences getBlkvPreferences(Context context, String fileName) {
        return BLKV.getBLSharedPreferences(context, fileName, true, 4096);
    }

    /**
     * 检查指定sp文件是否在config表中
     *
     * @param fileName sp文件名
     * @return true sp文件在config表中、false sp文件不在config表中
     */
    private boolean isInSpTables(String fileName) {
        try {
            // When the key is absent, get returns the null default, and split throws. The catch
            // below turns that into false. Matching is exact, with no trimming, so the list "a, b"
            // does not match the file "b".
            String sp_tables = ConfigManager.config().get("performance.sp_tables", null);
            String[] split = sp_tables.split(",");
            for (String s : split) {
                if (fileName.equals(s)) return true;
            }
        } catch (Exception e) {
            BLog.i(TAG, e.getMessage());
        }
        return false;
    }

    private static String TAG = "SharedPreferencesHelper";
    private Context context;

    /**
     * Each call returns a new editor, which does nothing until the caller commits or applies it.
     */
    public final SharedPreferences.Editor edit() {
        return sharedPreferences.edit();
    }

    public final Context getApplicationContext() {
        return this.context;
    }
    public final String optString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }
    /**
     * Each setter makes its own edit and applies it asynchronously; to write several keys
     * together, use edit() instead.
     */
    public final void setString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
    public final void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public final void setInteger(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
    public final void setLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }
    public final void setBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * If the value is stored under another type, getBoolean throws, and the value is read again as
     * a string. Boolean.valueOf gives true only for "true" in any case, so "yes" yields false, not
     * the default. A value that is neither boolean nor string is reported, and the default is
     * returned.
     */
    public final boolean optBoolean(String key, boolean defaultValue) {
        try {
            return sharedPreferences.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            try {
                String v = sharedPreferences.getString(key, null);
                if (!TextUtils.isEmpty(v)) {
                    try {
                        return Boolean.valueOf(v);
                    } catch (NumberFormatException e2) {
                        // ignore
                    }
                }
                return defaultValue;
            } catch (ClassCastException e3) {
                ErrorReporter2.report(e3);
            }
            return defaultValue;
        }
    }

    /**
     * The string fallback parses with Integer.valueOf: "42" gives 42, while "4.2", "abc" or a
     * number outside the int range throw NumberFormatException and yield the default. A value that
     * is neither int nor string is reported.
     */
    public final int optInteger(String key, int defaultValue) {
        try {
            return sharedPreferences.getInt(key, defaultValue);
        } catch (ClassCastException e1) {
            try {
                String v = sharedPreferences.getString(key, null);
                if (!TextUtils.isEmpty(v)) {
                    try {
                        return Integer.valueOf(v);
                    } catch (NumberFormatException e2) {
                        // ignore
                    }
                }
                return defaultValue;
            } catch (ClassCastException e2) {
                ErrorReporter2.report(e2);
            }
            return defaultValue;
        }
    }

    /**
     * The same as optInteger, but a value that is neither long nor string returns the default
     * silently, without a report.
     */
    public final long optLong(String key, long defaultValue) {
        try {
            return sharedPreferences.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            try {
                String v = sharedPreferences.getString(key, null);
                if (!TextUtils.isEmpty(v)) {
                    try {
                        return Long.parseLong(v);
                    } catch (NumberFormatException e2) {
                        // ignore
                    }
                }
            } catch (ClassCastException e4) {
                // ignore
            }
            return defaultValue;
        }
    }

    //对类中的原始接口做扩展
    public final String optString(@StringRes int resId, String defaultValue) {
        return optString(this.context.getString(resId), defaultValue);
    }

    /**
     * This writes directly rather than calling setBoolean(String), with the same effect.
     */
    public final void setBoolean(@StringRes int resId, boolean value) {
        sharedPreferences.edit().putBoolean(this.context.getString(resId), value).apply();
    }
    public final boolean optBoolean(@StringRes int resId, boolean defaultValue) {
        return optBoolean(this.context.getString(resId), defaultValue);
    }

    public final int optInteger(@StringRes int resId, int defaultValue) {
        return optInteger(this.context.getString(resId), defaultValue);
    }

    public final void remove(@StringRes int resId) {
        remove(this.context.getString(resId));
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }
}
