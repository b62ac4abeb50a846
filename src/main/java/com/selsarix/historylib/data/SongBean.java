package com.selsarix.historylib.data;

import java.io.Serializable;

/**
 * One karaoke history entry, as HistoryContentProvider writes it to a row of the "karaoke" table:
 * song id, name, singer (and its id), whether it is charged, in the play list, liked, a chorus or
 * an MV, the chorus VIP level, the collection id, plus the action, extra, source package and time.
 */
public class SongBean implements Serializable {
    private String songId;
    private String songName;
    private String singer;
    private String singerId;
    private boolean chargeType;
    private int inList;
    private int isLove;
    private int chorusVip;
    private int isMv;
    private int isChorus;
    private long collectionId;
    private String action;
    private String extra;
    private String fromPackage;
    private long timeStamp;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getSingerId() {
        return singerId;
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }

    public boolean isChargeType() {
        return chargeType;
    }

    public void setChargeType(boolean chargeType) {
        this.chargeType = chargeType;
    }

    public int getInList() {
        return inList;
    }

    public void setInList(int inList) {
        this.inList = inList;
    }

    public int getIsLove() {
        return isLove;
    }

    public void setIsLove(int isLove) {
        this.isLove = isLove;
    }

    public int getChorusVip() {
        return chorusVip;
    }

    public void setChorusVip(int chorusVip) {
        this.chorusVip = chorusVip;
    }

    public int getIsMv() {
        return isMv;
    }

    public void setIsMv(int isMv) {
        this.isMv = isMv;
    }

    public int getIsChorus() {
        return isChorus;
    }

    public void setIsChorus(int isChorus) {
        this.isChorus = isChorus;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getFromPackage() {
        return fromPackage;
    }

    public void setFromPackage(String fromPackage) {
        this.fromPackage = fromPackage;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
