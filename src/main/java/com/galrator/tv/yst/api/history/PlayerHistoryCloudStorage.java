/*
 * Talks to the play-history web service for signed-in, tourist and child accounts. It reads
 * history into a PlayHistoryList, uploads records for merging, deletes single, selected or all
 * records, and asks for the shadow flag. Reads are routed by account mode and login state, either
 * to the child endpoint or to HistoryModel, whose callbacks fill the caller's list. Merge, single
 * delete and clear share one pattern: an HTTP failure or empty body returns false, a non-zero
 * business code throws BiliApiException, and anything else returns true. The *Sync methods block
 * on execute(), so callers run them off the UI thread, as readAsync does.
 */
package com.galrator.tv.yst.api.history;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import bolts.Task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.api.BiliApiException;
import com.bilibili.api.BiliConfig;
import com.bilibili.lib.account.BiliAccount;
import com.bilibili.lib.config.BLConfigManager;
import com.bilibili.lib.foundation.Foundation;
import com.bilibili.okretro.BiliApiParseException;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.ServiceGenerator;
import com.galrator.tv.yst.api.history.grpc.HistoryModel;
import com.galrator.tv.yst.preference.storage.HomeModeStorage;
import com.galrator.tv.yst.util.ChidBroadcastHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

import tv.danmaku.android.log.BLog;

public class PlayerHistoryCloudStorage {

    public static final String TAG = "PlayerHistoryCloudStorage";
    public static final int MAX_REPORTS_COUNT = 50;
    private BiliPlayerHistoryService mApi;
    private Context mContext;
    /**
     * Built once from the application context; it serves every non-child history read.
     */
    private final HistoryModel historyModel;

    /**
     * Wire form of one record for the merge upload; the JSONField names rename fields in the JSON,
     * so type is sent as tp, deviceType as dt, process as pro and timestamp as view_at, and Keep
     * preserves the fields that fastjson reads by reflection.
     */
    @Keep
    public static class MergeHistory {
        public long aid;
        public long cid;
        @JSONField(name = "tp")
        public int type;
        @JSONField(name = "dt")
        public int deviceType;
        @JSONField(name = "pro")
        public long process;
        public long sid;
        public long epid;
        @JSONField(name = "view_at")
        public long timestamp;

        /**
         * cid is filled only when the record has a page, and sid and epid only for bangumi, so the
         * other fields stay 0 in the JSON.
         */
        static MergeHistory fromHistory(@NonNull PlayHistory history) {
            MergeHistory mergeHistory = new MergeHistory();

            mergeHistory.aid = history.aid;
            if (history.hasPage()) {
                mergeHistory.cid = history.page.cid;
            }
            if (history.isBangumi()) {
                PlayHistory.Bangumi bangumiInfo = history.bangumi;
                mergeHistory.sid = history.seasonId;
                mergeHistory.epid = bangumiInfo.epId;
            }
            mergeHistory.type = history.type;
            // Device type is fixed at 3 for every record, whatever the source history holds.
            mergeHistory.deviceType = 3;
            long progress = history.progress;
            // A record watched to or past its duration is sent with process -1; otherwise progress
            // is divided by 1000 with truncation, so progress 65999 with duration 120000 gives 65.
            if (progress >= history.duration) {
                mergeHistory.process = -1;
            } else {
                mergeHistory.process = progress / 1000;
            }
            mergeHistory.timestamp = history.timestamp;
            return mergeHistory;
        }
    }

    public PlayerHistoryCloudStorage(Context context) {
        // Keeps the application context, so holding this object does not pin an Activity.
        mContext = context.getApplicationContext();
        historyModel = new HistoryModel(mContext);
    }

    /**
     * Creates the service proxy on first use; later calls reuse it.
     */
    private BiliPlayerHistoryService getApi() {
        if (mApi == null) {
            mApi = ServiceGenerator.createService(BiliPlayerHistoryService.class);
        }
        return mApi;
    }

    /**
     * Runs readSync on a Bolts background thread with isHomePage false, so the scene sent is
     * empty; page and pageSize land in readSync's sort and limit parameters.
     */
    public Task<PlayHistoryList> readAsync(int page, int pageSize, String loginGuideType) {
        return Task.callInBackground(() -> readSync(page, pageSize, false, loginGuideType));
    }

    public PlayHistoryList readSync(int sort, int limit, boolean isHomePage, String loginGuideType) throws IOException, BiliApiParseException, BiliApiException {
        return readSync(sort, limit, isHomePage, "", loginGuideType);
    }

    /**
     * Source 0 marks the list as cloud data; PlayerHistoryStorage.deleteSingleHistoryAsync checks
     * this value to decide between deleting on the server and deleting in the local database. The
     * list is filled only by getHistoryFromCloud's callbacks, and tuneForCloud runs on whatever
     * the list holds when that call returns.
     */
    public PlayHistoryList readSync(int sort, int limit, boolean isHomePage, String business, String loginGuideType) throws IOException, BiliApiParseException, BiliApiException {
        PlayHistoryList historyList = new PlayHistoryList();
        historyList.source = 0;
        String scene = isHomePage ? "homepage" : "";
        getHistoryFromCloud(business, loginGuideType, historyList, scene);
        historyList.tuneForCloud();
        return historyList;
    }

    private String getDeleteListStringForTCL(@NonNull PlayHistoryList deleteList) {
        return getDeleteListStringInternal(deleteList, '|');
    }

    private String getDeleteListString(@NonNull PlayHistoryList deleteList) {
        return getDeleteListStringInternal(deleteList, ',');
    }

    /**
     * Appends each selected entry's aid followed by the separator, then removes the final
     * character: selected aids 11 and 22 with ',' build "11,22," and are trimmed to "11,22". At
     * least one entry must be selected, because an empty builder makes deleteCharAt(-1) throw.
     */
    private String getDeleteListStringInternal(@NonNull PlayHistoryList deleteList, char separator) {
        StringBuilder sb = new StringBuilder();
        for (PlayHistory playHistory : deleteList.list) {
            if (playHistory.selected) {
                sb.append(playHistory.aid);
                sb.append(separator);
            }
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Converts every record with MergeHistory.fromHistory and serializes them as one fastjson
     * array string, which mergeSync posts as the reports body.
     */
    private String getMergePostString(@NonNull List<PlayHistory> mergeList) {
        List<MergeHistory> list = new ArrayList<>();
        for (PlayHistory history : mergeList) {
            list.add(MergeHistory.fromHistory(history));
        }
        return JSON.toJSONString(list);
    }

    /**
     * On failure this only sets historyList.success to false and leaves the list untouched, so
     * callers read success to tell an empty history from a failed read.
     */
    private void getHistoryFromCloud(String business, String loginGuideType, PlayHistoryList historyList, String scene) throws IOException, BiliApiParseException, BiliApiException {
        BLog.d(TAG, "getHistoryFromCloud business" + business);
        // account mode 5 is served by the child history endpoint
        boolean isChildMode = HomeModeStorage.getInstance().getCurrentAccountMode() == 5;
        if (isChildMode) {
            Response<GeneralResponse<ChildPlayHistory>> res = getApi().getChildPlayHistoryList(getAccessKey(mContext), scene, business, "1").execute();
            // A null inner list keeps whatever historyList.list already held instead of
            // overwriting it.
            if (res.isSuccessful() && res.body() != null && res.body().data != null) {
                ChildPlayHistory childPlayHistory = res.body().data;
                List<PlayHistory> list = childPlayHistory.getPlayHistoryList();
                if (list != null) {
                    historyList.list = list;
                }
            } else {
                historyList.success = false;
            }
            return;
        }
        // A business containing "child" always takes the older getHistoryForSync path, even when
        // the login-wall variant is enabled.
        boolean isChildBusiness = business != null && business.contains("child");
        if (needShowNewHisFav() && !isChildBusiness) {
            // The V2 callback also copies the login-wall data into the list; a null list from it
            // leaves historyList.list unchanged.
            historyModel.getHistoryForSyncNew(scene, business, loginGuideType, new HistoryModel.CallbackV2() {
                @Override
                public void onSuccess(@NotNull PlayHistoryListWithLoginWall playHistoryListWithLoginWall) {
                    if (playHistoryListWithLoginWall.getList() != null) {
                        historyList.list = playHistoryListWithLoginWall.getList();
                    }
                    historyList.loginWall = playHistoryListWithLoginWall.getLoginWall();
                }

                @Override
                public void onFail(int code, @NotNull String message) {
                    historyList.success = false;
                }
            });
        } else {
            historyModel.getHistoryForSync(scene, business, loginGuideType, new HistoryModel.Callback() {
                @Override
                public void onFail(int code, @NotNull String errorMsg) {
                    historyList.success = false;
                }

                @Override
                public void onSuccess(@NotNull List<PlayHistory> list) {
                    historyList.list = list;
                }
            });
        }
    }
    /**
     * Type 3 maps to "archive"; type 4 and every other value map to "pgc".
     */
    private String getBusiness(int type) {
        String business;
        if (type == 4) {
            business = "pgc";
        } else if (type == 3) {
            business = "archive";
        } else {
            business = "pgc";
        }
        return business;
    }

    /**
     * Posts the merge JSON with the account's access key; an empty mergeList still posts "[]".
     */
    public boolean mergeSync(@NonNull List<PlayHistory> mergeList) throws IOException, BiliApiParseException, BiliApiException {
        String mergePostString = getMergePostString(mergeList);
        Response<GeneralResponse<Void>> res = getApi().reports(getAccessKey(mContext), mergePostString).execute();
        if (res.isSuccessful() && res.body() != null) {
            GeneralResponse<Void> generalResponse = res.body();
            if (generalResponse.code != 0) {
                BLog.dfmt(TAG, "merge sync failed: %d, %s", generalResponse.code, generalResponse.message);
                throw new BiliApiException(generalResponse.code, generalResponse.message);
            }
            BLog.d(TAG, "merge sync success");
            return true;
        }
        return false;
    }

    /**
     * isVisitorSwitchedOff selects the tourist access key instead of the account key. The record
     * is identified by its kid and business, and resourceFrom is sent only for bangumi records,
     * empty otherwise.
     */
    public boolean deleteSingleHistorySync(@NonNull PlayHistory deleteHistory, boolean isVisitorSwitchedOff, String scene) throws IOException, BiliApiParseException, BiliApiException {
        String key;
        if (isVisitorSwitchedOff) {
            key = BiliConfig.touristAccessKey;
        } else {
            key = getAccessKey(mContext);
        }
        String resourceFrom = deleteHistory.bangumi != null ? deleteHistory.bangumi.resourceFrom : "";
        Response<GeneralResponse<DeleteHistoryRsp>> res = getApi().deleteHistory(key, deleteHistory.kid, deleteHistory.business, scene, resourceFrom).execute();
        if (res.isSuccessful() && res.body() != null) {
            GeneralResponse<DeleteHistoryRsp> generalResponse = res.body();
            if (generalResponse.code != 0) {
                BLog.dfmt(TAG, "delete sync failed: %d, %s", generalResponse.code, generalResponse.message);
                throw new BiliApiException(generalResponse.code, generalResponse.message);
            }
            BLog.d(TAG, "delete sync success");
            DeleteHistoryRsp data = generalResponse.data;
            // The chid broadcast is sent only when the server returns a data object; a success
            // without data still returns true.
            if (data!=null){
                ChidBroadcastHelper.INSTANCE.send(mContext, data.chidBroadCast);
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the server-side video history for the current account key.
     */
    public boolean clearSync() throws IOException, BiliApiParseException, BiliApiException {
        Response<GeneralResponse<Void>> res = getApi().clearVideoHistories(getAccessKey(mContext)).execute();
        if (res.isSuccessful() && res.body() != null) {
            GeneralResponse<Void> generalResponse = res.body();
            if (generalResponse.code != 0) {
                BLog.dfmt(TAG, "clear sync failed: %d, %s", generalResponse.code, generalResponse.message);
                throw new BiliApiException(generalResponse.code, generalResponse.message);
            }
            BLog.d(TAG, "clear sync success");
            return true;
        }
        return false;
    }


    private static String getAccessKey(Context ctx) {
        return BiliAccount.get(ctx).getAccessKey();
    }


    /**
     * Collects the kid and business of each selected entry into a JSON array. When nothing is
     * selected, or the list is null or empty, an empty string is posted instead of "[]". Success
     * here is judged by the HTTP status alone.
     */
    public boolean deleteOttHistorySync(@NonNull PlayHistoryList deleteList) throws IOException, BiliApiParseException, BiliApiException
    {
        JSONArray jsonArray =new JSONArray();
        if (deleteList.list != null && deleteList.list.size() > 0) {
            for (PlayHistory history : deleteList.list) {
                if (history.selected) {
                    JSONObject object = new JSONObject();
                    object.put("kid", history.kid);
                    object.put("business", history.business);
                    jsonArray.add(object);
                }
            }
        }
        String jsonString="";
        if (jsonArray.size() > 0) {
            jsonString = jsonArray.toJSONString();
        }
        if (getApi().deleteOttHistories(getAccessKey(mContext), jsonString).execute().isSuccessful()) {
            BLog.dfmt(TAG, "patch delete sync success ");
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the call succeeds, the code is 0 and data is exactly Boolean.TRUE; a
     * null data field gives false.
     */
    public boolean getShadowSync() throws IOException, BiliApiParseException, BiliApiException {
        Response<GeneralResponse<Boolean>> res = getApi().getShadow(getAccessKey(mContext)).execute();
        if (res.isSuccessful() && res.body() != null) {
            GeneralResponse<Boolean> generalResponse = res.body();
            if (generalResponse.code != 0) {
                BLog.dfmt(TAG, "read sync failed: %d, %s", generalResponse.code, generalResponse.message);
                throw new BiliApiException(generalResponse.code, generalResponse.message);
            }
            BLog.d(TAG, "read shadow success");
            return Boolean.TRUE.equals(generalResponse.data);
        }
        return false;
    }
    /**
     * The login-wall read path applies only to logged-out users, and only while the remote flag
     * his_fav_login_wall_184 is on; the flag defaults to false when it is absent.
     */
    private boolean needShowNewHisFav() {
        return !BiliAccount.get(Foundation.instance().getApp()).isLogin() && supportNewHisFav();
    }
    private boolean supportNewHisFav() {
        return BLConfigManager.INSTANCE.getBooleanLatency("his_fav_login_wall_184",false);
    }
}
