/*
 * Converts between PlayHistory items and the entities of three PlayerDBStorage tables, one each
 * for ordinary videos, bangumi episodes and up-space entries, each built with its own key strategy
 * and PlayerDBUser. Writes go through the historyItem2* converters, which copy the identifying and
 * display fields into a PlayerDBEntity. Reads build a key object holding a few identifying fields,
 * let the strategy's primaryKey turn it into a row key, and return the raw entity. The
 * *Data2PlayHistory converters map stored entities back to PlayHistory, turning the millisecond
 * entity timestamp into seconds. Callers pick the video or bangumi table with
 * PlayHistory.isBangumi(), while up-space data has its own read, save and clear methods.
 */
package com.galrator.tv.yst.api.history;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.PlayerDBStorage;
import app.core.NumberParser;

import com.bilibili.playerdb.basic.PlayerDBEntity;

import java.util.ArrayList;
import java.util.List;

public class HistoryDBStorage {
    static final int LOCAL_MAX_PAGESIZE = 100;

    /**
     * Fixed offline identity, read only by clearHistorySync; each of the three storages gets its
     * own PlayerDBUser instead.
     */
    private final String mUser;
    private AvKeyStrategy mAvStrategy;
    private PlayerDBStorage<AvPlayerDBData> mAvStorage;
    private BangumiKeyStrategy mBangumiStrategy;
    private PlayerDBStorage<BangumiPlayerDBData> mBangumiStorage;
    private UpspaceKeyStrategy mUpspaceStrategy;
    private PlayerDBStorage<UpspaceAvDbData> upSpaceStorage;

    private Context mContext;
    public HistoryDBStorage(Context context) {
        // The storages built below receive the application context, not the caller's context.
        mContext = context.getApplicationContext();
        mAvStrategy = new AvKeyStrategy(mContext);
        mAvStorage = new PlayerDBStorage<>(mContext, new PlayerDBUser(mContext), mAvStrategy);
        mBangumiStrategy = new BangumiKeyStrategy(mContext);
        mBangumiStorage = new PlayerDBStorage<>(mContext, new PlayerDBUser(mContext), mBangumiStrategy);
        mUpspaceStrategy = new UpspaceKeyStrategy(mContext);
        upSpaceStorage = new PlayerDBStorage<>(mContext, new PlayerDBUser(mContext), mUpspaceStrategy);
        mUser = PlayerDBUser.getOfflineIdentity();
    }

    @Nullable
    private static PlayHistory avData2PlayHistory(PlayerDBEntity<AvPlayerDBData> entity) {
        // Rows without data or with a non-positive aid yield null. dataType is parsed as an int
        // and throws NumberFormatException if it is not numeric.
        if (entity != null && entity.data != null && entity.data.aid > 0) {
            PlayHistory history = new PlayHistory();
            history.type = Integer.parseInt(entity.dataType);
            history.page = new PlayHistory.Page();
            history.aid = entity.data.aid;
            history.page.cid = entity.data.cid;
            history.page.page = entity.data.page;
            history.page.part = entity.data.pageName;
            history.pageCount = entity.data.pageCount;
            history.cover = entity.data.cover;
            history.duration = entity.duration;
            history.progress = entity.currentPos;
            // The stored timestamp is in milliseconds and PlayHistory uses seconds, e.g.
            // 1700000000123 becomes 1700000000 with the remainder dropped.
            history.timestamp = entity.timeStamp / 1000;
            history.setTitle(entity.data.title);
            history.device = 33;

            history.badgeContent = entity.data.badgeContent;
            history.upper = new PlayHistory.Upper();
            history.upper.name = entity.data.upName;
            history.upper.face = entity.data.upFace;
            history.upper.mid = entity.data.upId;
            return history;
        }
        return null;
    }

    @Nullable
    private static PlayHistory bangumiData2PlayHistory(PlayerDBEntity<BangumiPlayerDBData> entity) {
        if (entity != null && entity.data != null && entity.data.aid > 0) {
            PlayHistory history = new PlayHistory();
            history.type = Integer.parseInt(entity.dataType);
            history.bangumi = new PlayHistory.Bangumi();
            history.aid = entity.data.aid;
            history.page = new PlayHistory.Page();
            history.page.cid = entity.data.cid;
            history.cover = entity.data.epCover;
            history.duration = entity.duration;
            history.progress = entity.currentPos;
            history.timestamp = entity.timeStamp / 1000;
            history.setTitle(entity.data.bangumiTitle);
            // seasonId is kept as text in the row; a non-numeric value throws
            // NumberFormatException here.
            history.seasonId = Integer.parseInt(entity.data.seasonId);
            history.bangumi.epId = entity.data.epId;
            // The episode index is carried in bangumi.title, the reverse of
            // historyItem2BangumiPlayerDBData storing bangumi.title into epIndex.
            history.bangumi.title = entity.data.epIndex;
            history.bangumi.cover = entity.data.epCover;
            history.device = 33;

            history.badgeContent = entity.data.badgeContent;

            history.catalog = new PlayHistory.Catalog();
            history.catalog.catalogId = entity.data.catalogId;
            history.bangumi.resourceFrom = entity.data.resourceFrom;

            return history;
        }
        return null;
    }

    private static String getAvPageTitle(AvPlayerDBData data) {
        // Falls back to "P" plus the page number when the page has no name, e.g. page 3 gives
        // "P3".
        String subTitle;
        if (!TextUtils.isEmpty(data.pageName))
            subTitle = data.pageName;
        else
            subTitle = "P" + data.page;
        return subTitle;
    }

    private static String getBangumiSubtitle(BangumiPlayerDBData data) {
        String subTitle;
        // Joins epIndex and epIndexTitle with no separator, e.g. "12" and "Finale" give
        // "12Finale".
        StringBuilder builder = new StringBuilder();
        if (NumberParser.isNumber(data.epIndex)) {
            builder.append(data.epIndex);
        } else {
            builder.append(data.epIndex);
        }
        builder.append(data.epIndexTitle);
        subTitle = builder.toString();
        return subTitle;
    }

    private static AvPlayerDBData historyItem2AvData(PlayHistory history) {
        // Builds a delete key holding only aid and cid; a null history or page yields an object
        // with default fields.
        AvPlayerDBData data = new AvPlayerDBData();
        if (history != null && history.page != null) {
            data.aid = history.aid;
            data.cid = history.page.cid;
        }
        return data;
    }

    private static PlayerDBEntity<AvPlayerDBData> historyItem2AvPlayerDBData(PlayHistory history) {
        PlayerDBEntity<AvPlayerDBData> entity =
                new PlayerDBEntity<>(AvPlayerDBData.class);
        AvPlayerDBData data = new AvPlayerDBData();
        if (history != null && history.page != null) {
            // The up fields are optional, but the rest needs a page; without one the entity is
            // returned with data left unset.
            if (history.upper != null) {
                data.upName = history.upper.name;
                data.upFace = history.upper.face;
                data.upId = history.upper.mid;
            }
            data.title = history.getTitle();
            data.aid = history.aid;
            data.cid = history.page.cid;
            data.page = history.page.page;
            data.pageName = history.page.part;
            data.cover = history.cover;
            data.badgeContent = history.badgeContent;
            entity.data = data;
            entity.duration = history.duration;
            // A progress of -1 is stored as the full duration, e.g. duration 600 with progress -1
            // saves currentPos 600.
            if (history.progress == -1) {
                entity.currentPos = entity.duration;
            } else {
                entity.currentPos = history.progress;
            }
            // The numeric type is kept as text, which avData2PlayHistory parses back with
            // Integer.parseInt.
            entity.dataType = history.type + "";
            entity.timeStamp = history.timestamp;
        }
        return entity;
    }

    private static BangumiPlayerDBData historyItem2BangumiData(PlayHistory history) {
        BangumiPlayerDBData data = new BangumiPlayerDBData();

        // Only bangumi is checked, so history.page must also be set or reading page.cid throws.
        if (history != null && history.bangumi != null) {
            data.aid = history.aid;
            data.cid = history.page.cid;
            data.epCover = history.cover;
            //专属字段
            data.epId = history.bangumi.epId;
            // seasonId becomes its decimal text, e.g. 42 gives "42", which bangumiData2PlayHistory
            // parses back.
            data.seasonId = history.seasonId + "";
        }
        return data;
    }

    private static PlayerDBEntity<BangumiPlayerDBData> historyItem2BangumiPlayerDBData(PlayHistory history) {
        PlayerDBEntity<BangumiPlayerDBData> entity =
                new PlayerDBEntity<>(BangumiPlayerDBData.class);
        BangumiPlayerDBData data = new BangumiPlayerDBData();
        if (history != null && history.bangumi != null) {
            data.aid = history.aid;
            data.bangumiTitle = history.getTitle();
            data.cid = history.page.cid;
            data.epCover = history.cover;
            //专属字段
            data.epId = history.bangumi.epId;
            data.seasonId = history.seasonId + "";
            data.epIndex = history.bangumi.title;
            data.badgeContent = history.badgeContent;
            // catalog is optional; without it catalogId keeps its default.
            if (history.catalog != null) {
                data.catalogId = history.catalog.catalogId;
            }
            data.resourceFrom = history.bangumi.resourceFrom;

            entity.data = data;
            entity.duration = history.duration;
            if (history.progress == -1) {
                entity.currentPos = entity.duration;
            } else {
                entity.currentPos = history.progress;
            }
            entity.dataType = history.type + "";
            entity.timeStamp = history.timestamp;
        }
        return entity;
    }

    private static PlayerDBEntity<UpspaceAvDbData> historyItem2UpspaceAvDbData(UpspaceHistory history) {
        PlayerDBEntity<UpspaceAvDbData> entity =
                    new PlayerDBEntity<>(UpspaceAvDbData.class);
        UpspaceAvDbData data = new UpspaceAvDbData();

        // A negative mid leaves data unset. Duration and position are set to zero, and only the
        // aid, mid and sid link is recorded.
        if (history != null && history.mid >= 0) {
            data.aid = history.aid;
            data.mid = history.mid;
            data.sid = history.sid;
            entity.data = data;
            entity.duration = 0;
            entity.currentPos = 0;
        }
        return entity;
    }

    public void clearHistory() {
        // Queues an async clear of every row of the video type and then the bangumi type, each
        // asked of its strategy with a null argument; up-space rows are not touched.
        mAvStorage.clearTypeAsync(mAvStrategy.type(null));
        mBangumiStorage.clearTypeAsync(mBangumiStrategy.type(null));
    }

    public boolean clearHistorySync() {
        // Clears synchronously under mUser and returns true either way, since the outcome of
        // clearSync is not read.
        PlayerDBStorage.clearSync(mContext, mUser, mAvStrategy.type(null));
        PlayerDBStorage.clearSync(mContext, mUser, mBangumiStrategy.type(null));
        return true;
    }

    public boolean deleteHistorySync(@NonNull PlayHistoryList data) {
        List<AvPlayerDBData> avDataList = new ArrayList<>();
        List<BangumiPlayerDBData> bangumiList = new ArrayList<>();
        // Only selected items are deleted, split by isBangumi into the key lists each storage
        // expects.
        for (PlayHistory item : data.list) {
            if (item.selected) {
                if (item.isBangumi()) {
                    bangumiList.add(historyItem2BangumiData(item));
                } else {
                    avDataList.add(historyItem2AvData(item));
                }
            }
        }

        // Both deletes run before the results are combined, so a failure in one table does not
        // skip the other; true only if both succeed.
        boolean ugcResult = mAvStorage.deleteSync(avDataList);
        boolean bgmResult = mBangumiStorage.deleteSync(bangumiList);
        return ugcResult && bgmResult;
    }

    public void saveAsync(PlayHistory history) {
        // isBangumi alone picks the table, the same choice read(PlayHistory) makes, so a saved
        // item is read back from the table it went to.
        if (history.isBangumi()) {
            mBangumiStorage.saveAsync(historyItem2BangumiPlayerDBData(history));
        } else {
            mAvStorage.saveAsync(historyItem2AvPlayerDBData(history));
        }
    }

    public PlayerDBEntity read(PlayHistory data) {
        PlayerDBEntity entity = null;
        if (data != null) {
            if (data.isBangumi()) {
                // Only epId and seasonId are filled in before primaryKey turns the key object into
                // the row key; without a bangumi part epId stays at its default.
                BangumiPlayerDBData key = new BangumiPlayerDBData();
                if (data.bangumi != null) {
                    key.epId = data.bangumi.epId;
                }
                key.seasonId = String.valueOf(data.seasonId);
                entity = mBangumiStorage.read(mBangumiStrategy.primaryKey(key), BangumiPlayerDBData.class);
            } else {
                // Keyed by aid and cid, the same fields historyItem2AvData sets for deletion; a
                // null page leaves cid at its default.
                AvPlayerDBData key = new AvPlayerDBData();
                key.aid = data.aid;
                if (data.page != null) {
                    key.cid = data.page.cid;
                }
                entity = mAvStorage.read(mAvStrategy.primaryKey(key), AvPlayerDBData.class);
            }
        }

        return entity;
    }

    public PlayerDBEntity read(UpspaceHistory data) {
        PlayerDBEntity entity = null;
        if (data != null) {
            UpspaceAvDbData key = new UpspaceAvDbData();
            key.mid = data.mid;
            // The key is built from mid alone, so aid and sid play no part in this lookup.
            entity = upSpaceStorage.query(false, null,
                        mUpspaceStrategy.primaryKey(key), null, false,0, UpspaceAvDbData.class);
        }

        return entity;
    }

    /**
     * Deletes up-space rows by the literal type "6" rather than asking mUpspaceStrategy.
     */
    public void clearUpspaceData() { upSpaceStorage.deleteType("6"); }

    public void saveAync(UpspaceHistory data) {
        // A null or negative-mid history still produces an entity, with data unset, which is
        // handed to saveAsync.
        upSpaceStorage.saveAsync(historyItem2UpspaceAvDbData(data));
    }
}
