/*
 * Coordinates history reads and deletes across the cloud storage, the local history database and
 * an in-memory progress cache. A read runs in a Bolts background task that fetches, sorts and
 * date-groups the cloud list and checks the shadow flag, then hands the result to the Callback on
 * the UI thread. The local list passed to callbacks is always a new empty list. A delete picks the
 * server or the database by the list's source and, on success, removes the selected entries from
 * that same list before notifying. Playback positions are looked up either in the database through
 * a PlayHistory key or in the cache through an access-key-and-cid string.
 */
package com.galrator.tv.yst.api.history;

import android.content.Context;

import androidx.annotation.NonNull;

import bolts.Continuation;
import bolts.Task;

import com.bilibili.api.BiliConfig;
import com.bilibili.lib.account.BiliAccount;
import com.bilibili.playerdb.basic.PlayerDBEntity;
import com.galrator.tv.yst.api.AutoPlayCard;
import com.galrator.tv.yst.api.Cid;
import com.galrator.tv.yst.preference.storage.HomeModeStorage;
import com.galrator.tv.yst.util.AutoPlayUtils;

import java.util.concurrent.Callable;

import tv.danmaku.android.log.BLog;

public class PlayerHistoryStorage {

    public static final String TAG = "PlayerHistoryStorage";

    public static final int PAGE_SIZE_DEFAULT = 20;
    public static final int MINE_BANGUMI_LIMIT = 10;
    public static final int LOCAL_MAX_PAGESIZE = 100;
    private Context mContext;
    private PlayerHistoryCloudStorage mCloudStorage;
    private HistoryDBStorage mDBStorage;

    /**
     * Carries the read outcome across the thread hop; success is copied from the cloud list at
     * construction, so later changes to cloud.success are not seen.
     */
    private class HistoryReadResult {

        PlayHistoryList cloud;
        PlayHistoryList local;
        boolean success;
        boolean shadow;

        public HistoryReadResult(PlayHistoryList cloud, PlayHistoryList local) {
            this.cloud = cloud;
            this.local = local;
            this.success = cloud.success;
        }
    }

    /**
     * isCancelled is checked before the background work and again on the UI thread, and no other
     * method is called once it returns true; the remaining methods are invoked on the UI thread.
     */
    public interface Callback<T> {
        boolean isCancelled();

        void onReadHistory(boolean shadow, @NonNull T cloudList, @NonNull T localList);

        void onUpdateHistory(@NonNull T list);

        void onErrorResponse(Exception ex);
    }

    public PlayerHistoryStorage(Context context) {
        mContext = context.getApplicationContext();
        mCloudStorage = new PlayerHistoryCloudStorage(context);
        mDBStorage = new HistoryDBStorage(context);
    }

    public void clearUpspaceData() {
        Task.callInBackground(() -> {
            mDBStorage.clearUpspaceData();
            return null;
        });
    }

    public void saveAsync(UpspaceHistory history) {
        mDBStorage.saveAync(history);
    }

    public PlayerDBEntity read(UpspaceHistory history) {
        return mDBStorage.read(history);
    }

    public PlayerDBEntity read(PlayHistory history) {
        return mDBStorage.read(history);
    }

    /**
     * Both overloads read with the current content switch filter; pageFilter travels down to the
     * cloud read as its business argument, and the switch filter as loginGuideType.
     */
    public void readFirstAsync(int sort, int limit, boolean newMode, boolean isHomePage, Callback<PlayHistoryList> callback, String pageFilter) {
        readCloudFirstAsync(sort, limit, newMode, isHomePage, callback, pageFilter, ContentFilterSwitch.INSTANCE.getSwitchFilter());
    }

    /**
     * Same read with an empty page filter.
     */
    public void readFirstAsync(int sort, int limit, boolean newMode, boolean isHomePage, Callback<PlayHistoryList> callback) {
        readCloudFirstAsync(sort, limit, newMode, isHomePage, callback, "", ContentFilterSwitch.INSTANCE.getSwitchFilter());
    }


    /**
     * Builds a bare PlayHistory with only seasonId and the episode id set, and uses it as the
     * database lookup key.
     */
    public PlayerDBEntity readSingleBangumi(Long seasonId, Long epId) {
        PlayHistory history = new PlayHistory();
        PlayHistory.Bangumi bangumi = new PlayHistory.Bangumi();
        bangumi.epId = epId;
        history.bangumi = bangumi;
        history.seasonId = seasonId;
        return mDBStorage.read(history);
    }

    /**
     * OGV cards are looked up by season id and episode id, and UGC and serial cards by aid and
     * page cid; for any other card type the lookup history stays blank.
     */
    public Long read(AutoPlayCard card, Cid cid) {
        if (card != null && cid != null) {
            long epId = cid.getVideoId();
            PlayHistory history = new PlayHistory();
            if (AutoPlayUtils.INSTANCE.isOGV(card.getCardType())) {
                PlayHistory.Bangumi bangumi = new PlayHistory.Bangumi();
                bangumi.epId = epId;
                history.bangumi = bangumi;
                history.seasonId = card.getCardId();
            } else if (AutoPlayUtils.INSTANCE.isUGC(card.getCardType())) {
                PlayHistory.Page page = new PlayHistory.Page();
                page.cid = epId;
                history.page = page;
                history.aid = card.getCardId();
            }else if (AutoPlayUtils.INSTANCE.isSerial(card.getCardType())){
                PlayHistory.Page page = new PlayHistory.Page();
                page.cid = epId;
                history.page = page;
                history.aid = card.getCardId();
            }

            PlayerDBEntity entity = mDBStorage.read(history);
            // A stored position is returned only when more than 5 remain before the end: duration
            // 100 with position 96 leaves 4, so null is returned.
            if (entity != null && entity.duration - entity.currentPos > 5) {
                return entity.currentPos;
            }
        }

        return null;
    }

    /**
     * Picks the cid for the cache key by card type: an ad uses its ad video's cid, OGV and PUGV
     * use the playurl args' cid, and the rest use the video id. A missing source leaves the cid at
     * 0, which still forms a key.
     */
    public Long readFromCache(AutoPlayCard card, Cid cid) {
        if (card != null && cid != null) {
            long cidVal = 0;
            if (AutoPlayUtils.INSTANCE.isAd(card.getCardType())) {
                if (card.getAdExt()!=null && card.getAdExt().getVideo() != null) {
                    cidVal = card.getAdExt().getVideo().getCid();
                }
            } else if (AutoPlayUtils.INSTANCE.isOGV(card.getCardType()) || AutoPlayUtils.INSTANCE.isPUGV(card.getCardType())) {
                if (cid.getPlayurlArgs() != null) {
                    cidVal = cid.getPlayurlArgs().getCid();
                }
            } else {
                cidVal = cid.getVideoId();
            }
            // Uses the same key format that saveCache writes, so a value saved under another
            // account's access key is not found.
            Long p = PlayerHistoryCache.getCache().get(getPlayProgressKey(cidVal));
            BLog.i("playerdb---:read from mainRecommend cid:" + cidVal + ",value:" + p);
            BLog.d("OgvPlayItemTrace", "history.cache cardId=" + card.getCardId() + ", listSize=" + (card.getAutoPlay() == null ? 0 : card.getAutoPlay().getCidList() == null ? 0 : (card.getAutoPlay().getCidList()).size()) + ", cid=" + cidVal + ", epid=" + cid.getVideoId() + ", value=" + p);
            return p;
        }
        return null;
    }

    private void readCloudFirstAsync(int sort, int limit, boolean newMode, boolean isHomePage, Callback<PlayHistoryList> callback, String pageFilter, String realSwitchFilter) {

        /**
         * 1. 拉去云端历史
         * 2. 数据处理
         * 3. 返回结果
         */
        Task.callInBackground(() -> {
            // Cancellation is checked before any network work; the null result then reaches the
            // continuation, which checks cancellation again.
            if (callback != null && callback.isCancelled()) {
                return null;
            }

            // The cloud is read for logged-in or tourist accounts, or when homeModeSwitch is set;
            // otherwise cloudList stays null.
            boolean loadCloud = isLogin() || BiliConfig.isTouristAccount();
            PlayHistoryList cloudList = null;//cloud和local为兼容字段，为了复用逻辑，云端的list存在cloudlist中
            if (loadCloud || BiliConfig.homeModeSwitch) {
                BLog.d(TAG, "read cloud sync begin");
                cloudList = mCloudStorage.readSync(sort, limit, isHomePage, pageFilter, realSwitchFilter);
            }
            // Normalizes to a non-null list: a fetched list is sorted and grouped by date, a
            // failed read becomes an empty list still marked unsuccessful, and no read at all
            // becomes an empty list.
            if (cloudList != null && cloudList.list != null) {
                cloudList.sort();
                cloudList.groupByDate();
            } else if (cloudList != null && !cloudList.success) {
                cloudList = new PlayHistoryList();
                cloudList.success = false;
            } else {
                cloudList = new PlayHistoryList();
            }
            // The shadow request is made only for a logged-in account in mode 1; &&
            // short-circuits, so other accounts skip that network call.
            boolean shadow = isLogin() && HomeModeStorage.getInstance().getCurrentAccountMode() == 1 && mCloudStorage.getShadowSync();
            HistoryReadResult result = new HistoryReadResult(cloudList, new PlayHistoryList());
            result.shadow = shadow;
            return result;
        }).continueWith(task -> {
            if (callback != null && callback.isCancelled()) {
                return null;
            } else if (!task.isFaulted() && ((HistoryReadResult) task.getResult()).success) {
                if (task.isCompleted()) {
                    BLog.d(TAG, "read async success");
                    HistoryReadResult result = task.getResult();
                    if (callback != null) {
                        callback.onReadHistory(result.shadow, result.cloud, result.local);
                    }
                }
            } else {
                BLog.d(TAG, "read async failed");
                if (callback != null)
                    callback.onErrorResponse(task.getError());
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void saveAsync(PlayHistory history) {
        mDBStorage.saveAsync(history);
    }

    /**
     * The key is the access key, an underscore and the id: for cid 123 it ends in _123, so each
     * account keeps its own positions.
     */
    private String getPlayProgressKey(Long kid) {
        return BiliConfig.getAccessKey() + "_" + kid;
    }

    public void saveCache(long cid, long time) {
        String key = getPlayProgressKey(cid);
        BLog.i("playerdb---:save from mainRecommend:" + cid + ",progress:" + time);
        PlayerHistoryCache.getCache().put(key, time);
    }

    /**
     * Calls the database clear directly; no background task is started here.
     */
    public void clearHistoryAsync() {
        mDBStorage.clearHistory();
    }

    public void deleteSingleHistoryAsync(boolean isSeries, boolean switchVisitor,@NonNull PlayHistory target,
                                         @NonNull PlayHistoryList list, String scene, Callback<PlayHistoryList> callback) {
        Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                if (callback != null && callback.isCancelled()) {
                    return null;
                }
                boolean isCloudSyncSuccess = false;
                // Series entries are always deleted on the server. Other entries go to the server
                // only when the list came from the cloud (source 0) and an account, a tourist
                // login or the home-mode switch is active; otherwise they are deleted in the
                // database.
                if (isSeries) {
                    isCloudSyncSuccess = mCloudStorage.deleteSingleHistorySync(target, switchVisitor, scene);
                }
                else{
                    if (list.source == 0) {
                        if (isLogin() || BiliConfig.isTouristAccount() || BiliConfig.homeModeSwitch) {
                            // 删除云端历史
                            isCloudSyncSuccess = mCloudStorage.deleteSingleHistorySync(target, switchVisitor, scene);
                        }
                    } else {
                        isCloudSyncSuccess = mDBStorage.deleteHistorySync(list);
                    }
                }
                return isCloudSyncSuccess;
            }
        }).continueWith(new Continuation<Boolean, Void>() {
            @Override
            public Void then(Task<Boolean> task) throws Exception {
                if (callback != null && callback.isCancelled()) {
                    return null;
                } else if (task.isFaulted()) {
                    BLog.d(TAG, "delete async failed");
                    if (callback != null)
                        callback.onErrorResponse(task.getError());
                } else if (task.isCompleted() && task.getResult()) {
                    BLog.d(TAG, "delete async done");
                    // 删除本地缓存历史
                    list.deleteSelectedHistory();
                    if (callback != null)
                        callback.onUpdateHistory(list);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private boolean isLogin() {
        return BiliAccount.get(mContext).isLogin();
    }

}
