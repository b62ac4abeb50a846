/*
 * Base class for analytics events that are parcelled to a service and turned into UTF-8 JSON by
 * subclasses. It carries a numeric category, a realtime flag, a string category id, a task id, a
 * session id and an extra string. equals and hashCode use category, realtime, taskId, extra and
 * category2 but leave sessionId out, so events that differ only in session compare equal.
 */
package com.bilibili.lib.infoeyes;

import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.commons.StringUtils;

import java.io.UnsupportedEncodingException;

/**
 * 日志项数据基类
 */
public abstract class InfoEyesEvent implements Parcelable {

    /**
     *  事件分类
     */
    protected int category;

    /**
     * 是否实时上报
     */
    protected boolean realtime;

    /**
     * 事件分类ID
     */
    protected String category2;

    /**
     * 事件ID
     */
    protected String taskId;

    /**
     * 会话Id
     */
    protected String sessionId;

    /**
     * 事件参数
     */
    protected String extra;

    /**
     * Rebuilds a subclass from its category, stored bytes and task id; the result may be null.
     */
    interface EventFactory {
        /**
         * 创建对应的InfoEyesEvent子类
         * @return InfoEyesEvent子类
         */
        @Nullable InfoEyesEvent create(int category, @Nullable byte[] bytes, @NonNull String taskId);
    }

    public InfoEyesEvent() {

    }


    public InfoEyesEvent(int category, boolean realtime, String category2, String taskId, String sessionId) {
        this.category = category;
        this.realtime = realtime;
        this.category2 = category2;
        this.taskId = taskId;
        this.sessionId = sessionId;
    }


    /**
     * A null or empty task id both count as missing, and EventDispatcher drops such events.
     */
    public boolean hasTaskId() {
        return !TextUtils.isEmpty(taskId);
    }

    /**
     * 转成Json串
     */
    @Nullable
    public abstract String toJsonString();


    /**
     * Returns category2, the string id, not the int category field.
     */
    public String getCategory() {
        return category2;
    }

    public String getSessionId() { return sessionId; }

    public String getExtra() {
        return extra;
    }

    public String getTaskId() {
        return taskId;
    }

    @Nullable
    public byte[] toBytes() throws UnsupportedEncodingException {
        final String jsonStr = toJsonString();
        // A null JSON string yields null bytes rather than an exception.
        return jsonStr == null ? null : jsonStr.getBytes("UTF-8");
    }

    public boolean isRealtime() {
        return realtime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof InfoEyesEvent)) return false;

        InfoEyesEvent that = (InfoEyesEvent) o;

        if (category != that.category) return false;
        if (realtime != that.realtime) return false;
        if (!StringUtils.equals(taskId, that.taskId)) return false;
        if (!StringUtils.equals(extra, that.extra)) return false;
        return StringUtils.equals(this.category2, that.category2);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal events always get equal hash
        // codes.
        int result = realtime?1:0;
        result = 31*result + category;
        result = 31*result + (taskId!=null?taskId.hashCode():0);
        result = 31*result + (extra!=null?extra.hashCode():0);
        result = 31*result + (category2!=null?category2.hashCode():0);
        return result;
    }
}
