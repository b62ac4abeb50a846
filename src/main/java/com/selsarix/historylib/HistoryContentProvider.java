/*
 * Serves watch and song history through a content provider with "movie" and "karaoke" paths and
 * forwards data work to an IHistoryBaseCallback stored in HistoryConfig. onCreate registers both
 * paths for an authority built from the package name and loads the callback class named by the
 * HISTORY_NAME meta-data entry by reflection. query turns selectionArgs into a QueryRequest and
 * picks one of three cursor shapes: song ids only, full song rows or movie rows. update writes
 * inList and isLove flags through the optional ISongHistoryCallBack, and delete forwards to the
 * callback. Without a registered callback, query returns null and update and delete return 0.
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

import com.selsarix.historylib.callback.IHistoryBaseCallback;
import com.selsarix.historylib.callback.ISongHistoryCallBack;
import com.selsarix.historylib.data.HistoryBean;
import com.selsarix.historylib.data.HistoryData;
import com.selsarix.historylib.data.QueryRequest;
import com.selsarix.historylib.data.SongBean;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryContentProvider extends ContentProvider {
    private Context context;
    /**
     * The matcher is static and replaced on each onCreate, so all instances share the one built
     * for the latest authority.
     */
    private static UriMatcher uriMatcher;

    /**
     * Single-column shape used when the karaoke query asks only for song ids.
     */
    private MatrixCursor createIdCursor() {
        String[] cols = {
                "historyId"
        };
        return new MatrixCursor(cols);
    }

    /**
     * Fifteen columns in the order songToRow produces. MatrixCursor.addRow maps values by position
     * and rejects rows of a different length.
     */
    private MatrixCursor createKaraokeCursor() {
        String[] cols = {
                "historyId",
                "songName",
                "singerName",
                "chargeType",
                "inList",
                "isLove",
                "action",
                "extra",
                "packageName",
                "timestamp",
                "singerId",
                "chorusVip",
                "isMv",
                "isChorus",
                "collectionId"
        };
        return new MatrixCursor(cols);
    }

    /**
     * Same fourteen columns as the collect provider's cursor, filled by historyToRow in this
     * order.
     */
    private MatrixCursor createMovieCursor() {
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


    /**
     * Adds one single-cell row per id returned by the song callback. A null list leaves the cursor
     * empty.
     */
    private void fillSongIds(ISongHistoryCallBack back, MatrixCursor m) {
        List<String> songList = back.querySongIds(context);
        if (songList != null) {
            for (int i = 0; i < songList.size(); i++) {
                m.addRow(new String[]{songList.get(i)});
            }
        }

    }

    private String getTableName(Uri uri) {
        int match = uriMatcher.match(uri);
        // Because the default is "movie", a URI matching neither path is still served as movie
        // history. tableName is therefore never empty here, and the isEmpty checks in the callers
        // always pass.
        String tableName = "movie";
        switch (match) {
            case 11:
                tableName = "movie";
                break;

            case 12:
                tableName = "karaoke";
                break;

            default:
                Log.d("HistoryContentProvider", "getTableName: matchId == " + match + " uri == " + uri);

        }
        Log.d("HistoryContentProvider", "getTableName:  uri.getPath() == " + uri.getPath() + " tableName =  " + tableName);
        return tableName;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        IHistoryBaseCallback back = HistoryConfig.getHistoryCallback();
        if (back == null) {
            Log.d("HistoryContentProvider", " HistoryConfig is not init ");
            return 0;
        }
        if (selectionArgs == null) {
            Log.d("HistoryContentProvider", "delete: selectionArgs == null");
            return 0;
        }
        Log.d("HistoryContentProvider", "delete: selection == " + Arrays.toString(selectionArgs) + " : " + context.getPackageName());
        String tableName = getTableName(uri);
        if (!TextUtils.isEmpty(tableName)) {
            // The table name is not passed on, so the callback receives the same kind of arguments
            // for karaoke and movie URIs.
            int row = back.delete(context, selectionArgs, selection);
            Log.d("HistoryContentProvider", "delete: delete == " + row);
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

    /**
     * Match codes 11 and 12 are the values getTableName switches on, so a new path needs a
     * matching case there.
     */
    public void initUriMatcher(String authority) {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "movie", 11);
        uriMatcher.addURI(authority, "karaoke", 12);
    }

    @Override
    public boolean onCreate() {

        context = getContext();
        String authority = context.getPackageName() + ".selsarix.history";
        Log.d("HistoryContentProvider", "HistoryContentProvider onCreate: authority == " + authority);
        initUriMatcher(authority);
        initConfig(context);
        return true;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        IHistoryBaseCallback back = HistoryConfig.getHistoryCallback();
        if (back == null) {
            Log.d("HistoryContentProvider", "insert: HistoryConfig is not init ");
            return null;
        }
        if (selectionArgs == null) {
            Log.d("HistoryContentProvider", "query: selectionArgs == null");
            return null;
        }
        Log.d("HistoryContentProvider", "query: selection == " + Arrays.toString(selectionArgs) + " : " + context.getPackageName());
        // projection, selection and sortOrder are not used, and selectionArgs alone decide the
        // request.
        QueryRequest queryRequest = QueryParser.parse(selectionArgs);
        String tableName = getTableName(uri);
        if (!TextUtils.isEmpty(tableName)) {
            boolean isKaraoke = "karaoke".equals(tableName);
            MatrixCursor cursor;
            if (isKaraoke) {
                // An isQueryList of 1 on the karaoke path asks for ids only. With a song callback
                // the id cursor is returned at once and back.query is never called. Without one,
                // the request falls through to a full karaoke query.
                if (queryRequest.getIsQueryList() == 1) {
                    cursor = createIdCursor();
                    if (back instanceof ISongHistoryCallBack) {
                        fillSongIds((ISongHistoryCallBack) back, cursor);
                        return cursor;
                    } else {
                        Log.d("HistoryContentProvider", "query : not implement updateSong method ");
                        cursor = createKaraokeCursor();
                    }
                } else {
                    cursor = createKaraokeCursor();
                }
            } else {
                cursor = createMovieCursor();
            }

            Log.d("HistoryContentProvider", "query: isKaraoke =  " + isKaraoke);
            // The generic query runs for movie rows, full karaoke rows and the ids-only fallback
            // alike. The cursor shape chosen above decides which list of the result is read.
            HistoryData historyData = back.query(context, queryRequest);
            Log.d("HistoryContentProvider", "query: result ==  " + historyData);


            // Movie cursors are filled from getList and karaoke cursors from getSongList, and the
            // other list in the result is ignored. A missing list still returns the empty cursor
            // with its headers.
            if (!isKaraoke) {
                if (historyData == null || historyData.getList() == null) {
                    Log.d("HistoryContentProvider", "query: data is empty");
                } else {
                    Log.d("HistoryContentProvider", "query: isKaraoke false == " + historyData.getList().size());

                    for (HistoryBean historyBean : historyData.getList()) {
                        cursor.addRow(historyToRow(historyBean));
                    }
                }
            } else {
                if (historyData == null || historyData.getSongList() == null) {
                    Log.d("HistoryContentProvider", "query: songData is empty");

                } else {
                    Log.d("HistoryContentProvider", "query: isKaraoke =  " + historyData.getSongList().size());
                    for (SongBean songBean : historyData.getSongList()) {
                        cursor.addRow(songToRow(songBean));
                    }
                }
            }
            return cursor;
        }
        Log.d("HistoryContentProvider", "query: tableName is Empty");
        return null;
    }

    /**
     * Fourteen values in createMovieCursor's order, with the timestamp converted by
     * String.valueOf.
     */
    private List<String> historyToRow(HistoryBean bean) {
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

    /**
     * Order matches createKaraokeCursor, with getSongId in the historyId column and getSinger in
     * singerName. Non-string fields are converted with String.valueOf.
     */
    private List<String> songToRow(SongBean bean) {
        List<String> list = new ArrayList<>();
        list.add(bean.getSongId());
        list.add(bean.getSongName());
        list.add(bean.getSinger());
        list.add(String.valueOf(bean.isChargeType()));
        list.add(String.valueOf(bean.getInList()));
        list.add(String.valueOf(bean.getIsLove()));
        list.add(bean.getAction());
        list.add(bean.getExtra());
        list.add(bean.getFromPackage());
        list.add(String.valueOf(bean.getTimeStamp()));
        list.add(bean.getSingerId());
        list.add(String.valueOf(bean.getChorusVip()));
        list.add(String.valueOf(bean.getIsMv()));
        list.add(String.valueOf(bean.getIsChorus()));
        list.add(String.valueOf(bean.getCollectionId()));
        return list;
    }


    /**
     * Only karaoke URIs write anything, and movie or unmatched URIs return 0. The values must
     * carry a non-empty historyId and extra, and inList takes precedence over isLove. For example,
     * {historyId "s1", inList 1, isLove 0, extra "e"} calls insertSongHistory with 1 and ignores
     * isLove, while the same values without inList would call updateSongHistory with 0. The
     * callback's count is returned without a change notification.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        IHistoryBaseCallback back = HistoryConfig.getHistoryCallback();
        if (back == null) {
            Log.d("HistoryContentProvider", "update: HistoryConfig is not init ");
            return 0;
        }
        if (values == null) {
            Log.d("HistoryContentProvider", "update: values == null");
            return 0;
        }
        String tableName = getTableName(uri);
        if (!TextUtils.isEmpty(tableName)) {
            boolean isKaraoke = "karaoke".equals(tableName);
            if (isKaraoke) {
                String songId = values.getAsString("historyId");
                Integer inList = values.getAsInteger("inList");
                Integer isLove = values.getAsInteger("isLove");
                String extraInfo = values.getAsString("extra");

                Log.d("HistoryContentProvider", "update: id == " + songId + "  inList == " + inList + "  inLove == " + isLove + "extraInfo == " + extraInfo);

                // If either value is empty or null, nothing is written and the method returns 0.
                if (TextUtils.isEmpty(songId) || TextUtils.isEmpty(extraInfo)) {
                    Log.d("HistoryContentProvider", "update: id and extraInfo both empty");
                } else {

                    // Song writes need the optional ISongHistoryCallBack, and with a plain
                    // IHistoryBaseCallback update writes nothing.
                    if (back instanceof ISongHistoryCallBack) {
                        if (inList != null) {
                            return ((ISongHistoryCallBack) back).insertSongHistory(context, songId, inList, extraInfo);
                        } else if (isLove != null) {
                            return ((ISongHistoryCallBack) back).updateSongHistory(context, songId, isLove, extraInfo);
                        } else {
                            Log.d("HistoryContentProvider", "update: inLove and inList both empty");
                        }
                    } else {
                        Log.d("HistoryContentProvider", "update: not implement updateSong method");
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Uses the same reflective loading as the collect provider, keyed by HISTORY_NAME. The named
     * class must have a no-argument constructor, which may be private through setAccessible, and
     * must implement IHistoryBaseCallback. Otherwise the failure is logged and the callback stays
     * unset.
     */
    private void initConfig(Context context) {
        String value = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // Null metaData is mapped to an empty string. A missing key still yields null, which
            // TextUtils.isEmpty treats as empty below.
            value = applicationInfo.metaData == null ? "" : applicationInfo.metaData.getString("HISTORY_NAME");
            Log.d("HistoryContentProvider", "initConfig: value == " + value);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(value)) {
            Log.d("HistoryContentProvider", "initConfig: HISTORY_NAME ==null");
        } else {
            try {
                Class<?> historyClass = Class.forName(value);
                Constructor<?> constructor = historyClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object object = constructor.newInstance();

                if (object instanceof IHistoryBaseCallback) {
                    IHistoryBaseCallback history = (IHistoryBaseCallback) object;
                    HistoryConfig.setHistoryCallback(history);
                    Log.d("HistoryContentProvider", "initConfig: Reflection success");
                } else {
                    Log.d("HistoryContentProvider", "initConfig: value  is not a  IHistoryBaseCallback");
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
