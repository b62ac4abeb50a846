/*
 * Lazily created singleton front end for reporting events. initialize sets up InfoEyesCore, stores
 * the application context and marks test builds by channel. report2 wraps its arguments in
 * InfoEyesEventV2 objects and hands them to an EventDispatcher built on first use. The report
 * overloads only log in debug mode and drop the event.
 */
package com.bilibili.lib.infoeyes;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.infoeyes.v2.InfoEyesEventV2;

import java.util.ArrayList;

/**
 * 管理InfoEyesEvent的发送
 * */
public class InfoEyesManager {

    @Nullable
    private static volatile InfoEyesManager instance;
    private boolean testing;
    private Context context;
    /**
     * Created on first dispatch, using the context stored at that moment.
     */
    @Nullable private volatile EventDispatcher dispatcher;

    private void dispatch(InfoEyesEvent event) {
        getDispatcher().post(event);
    }

    private void dispatchBatch(ArrayList<InfoEyesEvent> events) {
        getDispatcher().postAll(events);
    }

    /**
     * 旧接口，实际不上报
     * @deprecated 使用report2替代
     */
    @Deprecated
    public void report(boolean realtime,String taskId,String... params) {
        if (InfoEyesCore.getInstance().getConfig().debug) {
            Log.e("InfoEyesManager", "Use report2() instead! Event '" + taskId + "' is dropped.");
        }
    }

    /**
     * 添加一个事件，支持任意数量的参数
     * @param realtime 是否实时发送
     * @param taskId 事件ID
     */
    public void report2(boolean realtime, String taskId, String... params) {
        // A null or empty task id throws instead of being silently dropped.
        if (TextUtils.isEmpty(taskId)) {
            throw new IllegalArgumentException("TaskId can't be empty");
        }
        dispatch(new InfoEyesEventV2(realtime, taskId, params));
    }

    /**
     * 旧接口，实际不上报
     * @deprecated 使用report2替代
     */
    @Deprecated
    public void report(boolean realtime,String taskId,Pair<String,String[]>[] pairs) {
        if (InfoEyesCore.getInstance().getConfig().debug) {
            Log.e("InfoEyesManager", "Use report2() instead! Event '" + taskId + "' is dropped.");
        }
    }

    /**
     * 可以批量添加事件
     * @param realtime 是否实时发送
     * @param taskId 事件ID
     * @param pairs 事件参数
     */
    public void report2(boolean realtime, String taskId, Pair<String, String[]>[] pairs) {
        if (TextUtils.isEmpty(taskId)) {
            throw new IllegalArgumentException("TaskId can't be empty");
        }
        // An empty array sends nothing; a null array throws when its length is read.
        if (pairs.length == 0) {
            return;
        }
        ArrayList<InfoEyesEvent> list = new ArrayList<>();
        for (Pair<String, String[]> pair : pairs) {
            // Each pair becomes its own event sharing the task id, and all of them go out as one
            // batch.
            list.add(new InfoEyesEventV2(realtime, taskId, pair.first, pair.second));
        }
        dispatchBatch(list);
    }

    private InfoEyesManager() {

    }

    private EventDispatcher getDispatcher() {
        if (dispatcher == null) {
            // Double-checked locking; volatile makes other threads see the fully built dispatcher.
            synchronized (InfoEyesManager.class) {
                if (dispatcher == null) {
                    dispatcher = new EventDispatcher(context);
                }
            }
        }
        return dispatcher;
    }

    @Deprecated
    public static void feedEvent(String eventName, String... params) {

    }

    public static InfoEyesManager getInstance() {
        if (instance != null) {
            return instance;
        }
        // Rechecked under the class lock so two racing callers cannot create two instances.
        synchronized (InfoEyesManager.class) {
            if (instance == null){
                instance = new InfoEyesManager();
            }
        }
        return instance;
    }

    /**
     * 初始化InfoEye组件,用于日志上报
     *
     * @param context 当前Context,一般为Application
     */
    public static void initialize(@NonNull Context context, @NonNull InfoEyesCore.Delegate delegate) {
        InfoEyesCore.initialize(delegate);
        InfoEyesManager instance = InfoEyesManager.getInstance();
        // The application context is kept so the manager never holds on to an activity.
        instance.context = context.getApplicationContext();
        // testing is true only when the delegate's channel is exactly "test".
        instance.testing = "test".equals(delegate.getChannel());
    }

    public synchronized Context getContext() {
        return context;
    }

    public final boolean isTesting() {
        return testing;
    }

}
