/*
 * Describes one history record as a Serializable bean of text fields plus a long timeStamp. It is
 * exposed only through getters and setters, which store values as given, with no checks or
 * conversion. CollectBean extends it without adding fields, so favourites share this shape, and
 * HistoryData and CollectData carry lists of these beans. Every field except timeStamp is a
 * String, so values such as totalTime and curTime are kept as text and any parsing is left to the
 * caller.
 */
package com.selsarix.historylib.data;

import java.io.Serializable;

/**
 * 历史记录数据
 */
public class HistoryBean implements Serializable {

    /**
     * Null until set; nothing here requires an id or checks it for uniqueness.
     */
    private String historyId;
    private String title;
    private String iconUrlLandscape;
    private String iconUrlVertical;
    private String childId;
    private String tag;
    private String provider;
    private String totalTime;
    private String curTime;
    private String fromPackage;
    private String type;
    private String action;
    private String extra;
    /**
     * Stays 0 when never set, since long fields start at zero and no constructor assigns it.
     */
    private long timeStamp;

    public String getAction() {
        return action;
    }

    public String getChildId() {
        return childId;
    }

    public String getCurTime() {
        return curTime;
    }

    public String getExtra() {
        return extra;
    }

    public String getFromPackage() {
        return fromPackage;
    }

    public String getHistoryId() {
        return historyId;
    }

    public String getIconUrlLandscape() {
        return iconUrlLandscape;
    }

    public String getIconUrlVertical() {
        return iconUrlVertical;
    }

    public String getProvider() {
        return provider;
    }

    public String getTag() {
        return tag;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters overwrite the field with whatever they receive, null included.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFromPackage(String fromPackage) {
        this.fromPackage = fromPackage;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public void setIconUrlLandscape(String iconUrlLandscape) {
        this.iconUrlLandscape = iconUrlLandscape;
    }

    public void setIconUrlVertical(String iconUrlVertical) {
        this.iconUrlVertical = iconUrlVertical;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Each String is wrapped in single quotes, so a null field prints as 'null' and an empty
        // one as ''; timeStamp is printed bare.
        return "HistoryBean{" +
                "historyId='" + historyId + '\'' +
                ", title='" + title + '\'' +
                ", iconUrlLandscape='" + iconUrlLandscape + '\'' +
                ", iconUrlVertical='" + iconUrlVertical + '\'' +
                ", childId='" + childId + '\'' +
                ", tag='" + tag + '\'' +
                ", provider='" + provider + '\'' +
                ", totalTime='" + totalTime + '\'' +
                ", curTime='" + curTime + '\'' +
                ", fromPackage='" + fromPackage + '\'' +
                ", type='" + type + '\'' +
                ", action='" + action + '\'' +
                ", extra='" + extra + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
