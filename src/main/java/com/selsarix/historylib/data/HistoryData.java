/*
 * Result of IHistoryBaseCallback.query, holding a list of HistoryBean records and a separate list
 * of SongBean entries, each null until set.
 */
package com.selsarix.historylib.data;

import java.util.List;

public class HistoryData {

    private List<HistoryBean> list;

    private List<SongBean> songList;

    public List<HistoryBean> getList() {
        return list;
    }

    public List<SongBean> getSongList() {
        return songList;
    }

    public void setList(List<HistoryBean> list) {
        this.list = list;
    }

    public void setSongList(List<SongBean> songList) {
        this.songList = songList;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, and a null list prints as null.
        return "HistoryData{" +
                "list=" + list +
                ", songList=" + songList +
                '}';
    }
}
