package com.selsarix.historylib.callback;

import android.content.Context;

import java.util.List;

/**
 * Adds song-specific reads and writes on top of the inherited history query and delete.
 */
public interface ISongHistoryCallBack extends IHistoryBaseCallback {

    /**
     * 获取songId列表
     */
    List<String> querySongIds(Context context);

    /**
     * 更新历史记录
     *
     * @param duration    歌曲总时长
     * @param currentTime 播放进度
     */
    int updateSongHistory(Context context,
                          String songId,
                          int duration,
                          String currentTime);

    /**
     * 插入一条歌曲播放记录
     *
     * @param duration    歌曲总时长
     * @param currentTime 播放进度
     */
    int insertSongHistory(Context context,
                          String songId,
                          int duration,
                          String currentTime);
}
