/*
 * Exposes a read-and-delete content provider over a single "movie" path and forwards every data
 * operation to an ICollectBaseCallback held in HistoryConfig. onCreate builds the URI matcher for
 * an authority derived from the app's package name. It then loads the callback class named by the
 * COLLECT_NAME manifest meta-data entry through reflection. query parses selectionArgs into a
 * QueryRequest, asks the callback for CollectData and copies each CollectBean into a
 * fourteen-column MatrixCursor, while delete passes its arguments straight to the callback. Until
 * a callback is registered, query returns null and delete returns 0, and insert and update do
 * nothing.
 */
package com.selsarix.historylib;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.selsarix.historylib.callback.ICollectBaseCallback;
import com.selsarix.historylib.data.CollectBean;
import com.selsarix.historylib.data.CollectData;
import com.selsarix.historylib.data.QueryRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectContentProvider extends ContentProvider {
    private Context context;
    /**
     * The field is static, so every instance shares it and each onCreate rebuilds it. getTableName
     * relies on it being set before any query or delete.
     */
    private static UriMatcher uriMatcher;

    private MatrixCursor createCollectCursor() {
        // Column order must stay aligned with toRow, because MatrixCursor.addRow maps values by
        // position and rejects a row whose length differs from this array.
        String[] cols = {
                "historyId",
                "title",
                "iconUrlLandscape",
                "iconUrlVertical",
                "childId",
                "tag",
                "provider",
                "curTime",
                "totalTime",
                "type",
                "action",
                "extra",
                "packageName",
                "timestamp"
        };
        return new MatrixCursor(cols);
    }

    private String getTableName(Uri uri) {
        int match = uriMatcher.match(uri);
        String tableName = null;
        // Only the movie path, match code 11, names a table. Any other URI leaves tableName null,
        // which makes query return null and delete return 0.
        switch (match) {
            case 11:
                tableName = "movie";
                break;
            default:
                Log.d("CollectContentProvider", "getTableName: matchId == " + match + " uri == " + uri);

        }
        Log.d("CollectContentProvider", "getTableName:  uri.getPath() == " + uri.getPath() + " tableName =  " + tableName);
        return tableName;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ICollectBaseCallback back = HistoryConfig.getCollectCallback();
        if (back == null) {
            Log.d("CollectContentProvider", " HistoryConfig is not init ");
            return 0;
        }
        // selectionArgs is required even though selection may be null, and without it nothing is
        // deleted.
        if (selectionArgs == null) {
            Log.d("CollectContentProvider", "delete: selectionArgs == null");
            return 0;
        }
        Log.d("CollectContentProvider", "delete: selection == " + Arrays.toString(selectionArgs) + " : " + context.getPackageName());
        String tableName = getTableName(uri);
        // The table name only gates the call. The callback's delete is not told which table, so
        // the arguments alone decide what it removes.
        if (!TextUtils.isEmpty(tableName)) {
            int row = back.delete(context, selectionArgs, selection);
            Log.d("CollectContentProvider", "delete: delete == " + row);
            // A count of zero or less skips the notification, so observers are not woken for a
            // delete that changed nothing.
            if (row > 0) {
                context.getContentResolver().notifyChange(uri, null);
            }
            return row;
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public void initUriMatcher(String authority) {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "movie", 11);
    }

    @Override
    public boolean onCreate() {
        context = getContext();
        String authority = context.getPackageName() + ".selsarix.collect";
        Log.d("CollectContentProvider", "CollectContentProvider onCreate: == " + authority);
        initUriMatcher(authority);
        initConfig(context);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ICollectBaseCallback back = HistoryConfig.getCollectCallback();
        if (back == null) {
            Log.d("CollectContentProvider", "query: HistoryConfig is not init ");
            return null;
        }
        if (selectionArgs == null) {
            Log.d("CollectContentProvider", "query: selectionArgs == null");
            return null;
        }
        Log.d("CollectContentProvider", "query: selection == " + Arrays.toString(selectionArgs) + " : " + context.getPackageName());
        // projection, selection and sortOrder are ignored. The request is built from selectionArgs
        // alone, and every row carries all fourteen columns.
        QueryRequest queryRequest = QueryParser.parse(selectionArgs);
        String tableName = getTableName(uri);
        if (!TextUtils.isEmpty(tableName)) {
            MatrixCursor cursor = createCollectCursor();

            CollectData collectData = back.query(context, queryRequest);
            Log.d("CollectContentProvider", "query: result ==  " + collectData);
            // A null result or null list still returns an empty cursor with the column header
            // rather than null, so callers can tell an empty result from an unknown URI or a
            // missing callback.
            if (collectData == null || collectData.getList() == null) {
                Log.d("CollectContentProvider", "query: data is empty");
            } else {
                Log.d("CollectContentProvider", "query  size:  == " + collectData.getList().size());
                for (CollectBean collectBean : collectData.getList()) {
                    cursor.addRow(toRow(collectBean));
                }
            }
            return cursor;
        }
        Log.d("CollectContentProvider", "query: tableName is Empty");
        return null;
    }

    /**
     * Converts one bean into a row in createCollectCursor's column order. The timestamp goes
     * through String.valueOf, and the other getters are added as they are.
     */
    private List<String> toRow(CollectBean bean) {
        List<String> list = new ArrayList<>();
        list.add(bean.getHistoryId());
        list.add(bean.getTitle());
        list.add(bean.getIconUrlLandscape());
        list.add(bean.getIconUrlVertical());
        list.add(bean.getChildId());
        list.add(bean.getTag());
        list.add(bean.getProvider());
        list.add(bean.getCurTime());
        list.add(bean.getTotalTime());
        list.add(bean.getType());
        list.add(bean.getAction());
        list.add(bean.getExtra());
        list.add(bean.getFromPackage());
        list.add(String.valueOf(bean.getTimeStamp()));
        return list;
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Reads the COLLECT_NAME meta-data string from this app's manifest, instantiates that class
     * through its no-argument constructor and registers the instance with HistoryConfig.
     * setAccessible lets a private constructor be used. A missing entry, a class that fails to
     * load or construct, or a class that is not an ICollectBaseCallback is only logged, and the
     * callback stays unset.
     */
    private void initConfig(Context context) {
        String value = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (applicationInfo.metaData != null) {
                value = applicationInfo.metaData.getString("COLLECT_NAME");
            }
            Log.d("CollectContentProvider", "initConfig: value == " + value);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // TextUtils.isEmpty also covers null, which getString returns when the key is absent.
        if (TextUtils.isEmpty(value)) {
            Log.e("CollectContentProvider", "initConfig: COLLECT_NAME ==null");
        } else {
            try {
                Class<?> collectClass = Class.forName(value);
                Constructor<?> constructor = collectClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object object = constructor.newInstance();

                if (object instanceof ICollectBaseCallback) {
                    ICollectBaseCallback collectBase = (ICollectBaseCallback) object;
                    HistoryConfig.setCollectCallback(collectBase);
                    Log.d("CollectContentProvider", "initConfig: Reflection  ICollectBaseCallback success");
                } else {
                    Log.d("CollectContentProvider", "initConfig: value  is not a  ICollectBaseCallback");
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


}
