/*
 * Acts as the in-process proxy for the module resource service: query, update, delete and
 * subscribe calls go to ModResourceProvider, and results come back as content-change URIs that
 * onChange decodes. Subscribers sit in the observers map under a module key, or under a pool key
 * built with the reserved module name request_all_mod. Pending delete listeners sit in
 * deleteListeners under the module key. The content-observer registration is made when the first
 * subscriber or pending delete appears, and dropped when both maps become empty. onChange picks
 * matching subscribers under the observers lock, posts each callback through HandlerThreads, then
 * removes finished or cancelled callbacks.
 */
package com.bilibili.lib.mod;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import app.core.AppLog;
import app.core.ModDeleteRequest;
import app.core.ModQueryRequest;

import com.bilibili.base.BiliContext;
import com.bilibili.base.util.HandlerThreads;
import com.bilibili.lib.foundation.Foundation;
import com.bilibili.lib.mod.request.ModNotifyRequest;
import com.bilibili.lib.mod.request.ModUpdateRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tv.danmaku.android.log.BLog;

/**
 * 模块资源管理服务（单例）的调用者代理<br/>
 * 可以用来查询、删除、更新、订阅、取消订阅模块资源相关的资源、状态
 */
public final class ModResourceClient extends ContentObserver{
    private static final String TAG = "ModResourceClient";
    /**
     * Guards deleteListeners; wherever both locks are held, observers is taken first and this one
     * second.
     */
    private final Object lock = new Object() ;
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully
     * constructed instance visible to other threads.
     */
    @Nullable
    private static volatile ModResourceClient instance ;
    /**
     * Subscribers keyed by buildModUri(pool, mod) for one module or buildModUri(pool,
     * "request_all_mod") for a whole pool; guarded by synchronized (observers) in onChange,
     * addObserver, removeObserver and notifyDeleteListeners.
     */
    private final ArrayMap<String, List<OnUpdateObserver>> observers = new ArrayMap<>();
    /**
     * Listeners waiting for a module's delete to finish, keyed by module URI; a module's whole
     * list is taken out when its remove notification arrives.
     */
    private final ArrayMap<String, List<DeleteListener>> deleteListeners = new ArrayMap<>();

    /**
     * 简单版本的删除回调接口
     */
    public interface DeleteListener{
        /** The module was removed (its remove notification arrived). */
        default void onSuccess() {}

        /**
         * Posted through HandlerThreads only when registering the content observer for a pending
         * delete throws; the listener is then dropped.
         */
        default void onFailure(Throwable cause) {}
    }

    /**
     * The handler given to the ContentObserver constructor is where onChange gets delivered.
     */
    private ModResourceClient(Handler h) {
        super(h);
    }

    /**
     * 注销注册的外部回调
     */
    private void unregisterAppObserver(){
        // Failures from the content resolver are logged and swallowed, so releasing the
        // registration never throws; with no application context nothing is unregistered.
        try {
            Context context = BiliContext.application();
            if (context!=null) {
                context.getContentResolver().unregisterContentObserver(this);
            }
        }catch (Exception e){
            BLog.e(TAG,e);
        }
    }

    /**
     * When set, getAppContext returns it instead of the Foundation application;
     * registerAppObserver and unregisterAppObserver do not read it.
     */
    @VisibleForTesting
    static Context sContext = null;

    /**
     * 查询特定资源池下，特定模块的模块资源路径<br/>
     *
     * @param poolName 资源池名称，如msgbox_resource_pool
     * @param modName 模块名称，如 msgbox_tile_resource@global_popup_2399
     */
    @NonNull
    public ModResource get(Context context,@NonNull String poolName, @NonNull String modName) {
        // Synchronous query through ModResourceProvider; onChange also calls this for type_success
        // to build the resource it hands to every subscriber.
        return ModResourceProvider.query2(context, new ModQueryRequest(poolName, modName));
    }

    /**
     * 此方法在接收到主服务端通知时回调，不要手动调用<br/>
     * 特定模块的回调通过 {@link ModResourceClient#update(Context, ModUpdateRequest, OnUpdateCallback)} 登记<br/>
     *
     * 此处映射关系如下：<br/>
     *  {@link OnUpdateCallback#onSuccess(ModResource)}  <===> type_success<br/>
     *  {@link OnUpdateCallback#onFail(ModUpdateRequest, ModErrorInfo)} <===> type_fail<br/>
     *  {@link OnUpdateCallback#onProgress(ModUpdateRequest, ModProgress)} <===> type_progress<br/>
     *  {@link OnUpdateCallback#onPreparing(ModUpdateRequest)} <===> type_preparing<br/>
     *  {@link OnUpdateCallback#onVerifying(ModUpdateRequest)} <===> type_verifying<br/>
     *  {@link OnUpdateCallback#onRemove(String, String)} <===> type_remove<br/>
     *  {@link OnUpdateCallback#onMeetUpgradeCondition(String, String)} <===> type_mod_meet_upgrade_condition<br/>
     */
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // The notify URI carries the event type, pool, module and payload; a URI that cannot be
        // decoded is logged and the event is ignored.
        ModNotifyRequest notify = ModFileUtils.newInstanceFromUri(uri, ModNotifyRequest.class);
        if (notify == null) {
            AppLog.error(TAG, "illegal notify uri:  " + (uri==null?"null":uri.toString()));
            return;
        }

        // check registered callback
        final String modUri = ModFileUtils.buildModUri(notify.getPoolName(), notify.getModName());
        //拼接poolUri
        final String poolUri = ModFileUtils.buildModUri(notify.getPoolName(), "request_all_mod");
        // Example: pool p and module m give modUri = buildModUri("p","m") and poolUri =
        // buildModUri("p","request_all_mod"), so a pool subscriber hears about every module in p.
        // Delete listeners are settled first, so a pending delete completes even when no
        // subscriber matches.
        if ("type_remove".equals(notify.type)) {
            notifyDeleteListeners(modUri);
        }

        // 取出对应的回调
        List<OnUpdateCallback> cancelledCallbacks = new ArrayList<>();
        List<OnUpdateObserver> targetCallbacks = null;
        // A merged copy is built under the lock, so the dispatch below works on this snapshot
        // while other threads keep editing the map; an observer subscribed on both the module and
        // pool key appears twice and is notified twice.
        synchronized (observers) {
            List<OnUpdateObserver> callbacks1 = observers.get(modUri);
            List<OnUpdateObserver> callbacks2 = observers.get(poolUri);
            //用于合并callbacks1和callbacks2的元素将要创建的集合
            List<OnUpdateObserver> callbacks = new ArrayList<OnUpdateObserver>();
            if (callbacks1 != null) {
                callbacks.addAll(callbacks1);
            }
            if (callbacks2 != null) {
                callbacks.addAll(callbacks2);
            }
            if (!callbacks.isEmpty()) {
                // Terminal events and the upgrade signal go to every subscriber, module level or
                // pool level.
                if ("type_fail".equals(notify.type)
                        || "type_success".equals(notify.type)
                        || "type_remove".equals(notify.type)
                        || "type_mod_meet_upgrade_condition".equals(notify.type)) {
                    //remove， 成功、失败的回调，是需要同时兼容订阅指定模块、订阅整个资源池的回调（继承自  OnUpdateObserver都可以）
                    targetCallbacks = callbacks;
                } else {
                    // Preparing, progress and verifying only reach OnUpdateCallback instances,
                    // since plain OnUpdateObserver has no methods for them.
                    for (OnUpdateObserver item : callbacks) {
                        //其它如下载、校验中等回调，不存在订阅资源池的类型
                        if (item instanceof OnUpdateCallback) {
                            if (targetCallbacks == null) {
                                targetCallbacks = new ArrayList<>();
                            }
                            targetCallbacks.add((OnUpdateCallback) item);
                        }
                    }
                }
            }
        }

        if (targetCallbacks != null) {
            final String poolName = notify.getPoolName();
            final String modName = notify.getModName();
            final ModProgress progress;
            // notify progress
            Iterator<OnUpdateObserver> iterator = targetCallbacks.iterator();
            // A type matched by no case notifies nobody, and cancelledCallbacks stays empty so
            // nothing is removed.
            switch (notify.type) {
                case "type_preparing":
                    AppLog.info(TAG, "notify mod on preparing: " + modUri);
                    while (iterator.hasNext()){
                        final OnUpdateCallback item = (OnUpdateCallback) iterator.next();
                        // Cancelled callbacks are skipped and queued for removal; the rest stay
                        // subscribed because preparing is not a final state.
                        if (item == null || item.isCancelled()) {
                            cancelledCallbacks.add(item);
                        } else {
                            HandlerThreads.post(0, () -> notifyPreparing(item, notify));
                        }
                    }
                    break;
                case "type_progress":
                    AppLog.info(TAG, "notify mod on progress: " + modUri + ":" + notify.progress);
                    // One ModProgress is built from the notify and shared by every callback for
                    // this event.
                    progress = new ModProgress(notify);
                    while (iterator.hasNext()){
                        final OnUpdateCallback item = (OnUpdateCallback) iterator.next();
                        if (item == null || item.isCancelled()) {
                            cancelledCallbacks.add(item);
                        } else {
                            HandlerThreads.post(0, () -> notifyProgress(item, notify, progress));
                        }
                    }
                    break;
                case "type_verifying":
                    AppLog.info(TAG, "notify mod on verifying: " + modUri);
                    while (iterator.hasNext()){
                        final OnUpdateCallback item = (OnUpdateCallback) iterator.next();
                        if (item == null || item.isCancelled()) {
                            cancelledCallbacks.add(item);
                        } else {
                            HandlerThreads.post(0, () -> notifyVerifying(item, notify));
                        }
                    }
                    break;
                case "type_fail":
                    AppLog.warn(TAG, "notify mod on fail: " + modUri + ":" + notify.errorCode);
                    // One ModErrorInfo is shared. Every OnUpdateCallback, cancelled or not, is
                    // queued for removal because a failure ends its update, while plain observers
                    // keep their subscription.
                    final ModErrorInfo error = new ModErrorInfo(notify);
                    while (iterator.hasNext()){
                        final OnUpdateObserver item = iterator.next();
                        if (item instanceof  OnUpdateCallback) {
                            //兼容特定模块的回调以及整个资源池的回调
                            if (!((OnUpdateCallback) item).isCancelled()) {
                                HandlerThreads.post(0, () -> notifyFailCallback(item, notify, error));
                            }
                            // 更新结束后移除该回调
                            cancelledCallbacks.add((OnUpdateCallback)item);
                        } else if (item!=null){
                            HandlerThreads.post(0, () -> notifyFailObserver(item, notify, error));
                        }
                    }
                    break;
                case "type_success":
                    // The installed resource is queried once, before the loop, with the
                    // application context, and the same object goes to all subscribers.
                    final ModResource resource = get(BiliContext.application(), notify.getPoolName(), notify.getModName());
                    AppLog.info(TAG, "notify mod on success: " + modUri);
                    while (iterator.hasNext()){
                        final OnUpdateObserver item = iterator.next();
                        if (item instanceof OnUpdateCallback) {
                            //兼容特定模块的回调以及整个资源池的回调
                            if (!((OnUpdateCallback) item).isCancelled()) {
                                HandlerThreads.post(0, () -> notifySuccessCallback(item, resource));
                            }
                            // 更新结束后移除该回调
                            cancelledCallbacks.add((OnUpdateCallback)item);
                        }else if (item!=null){
                            HandlerThreads.post(0, () -> notifySuccessObserver(item, resource));
                        }
                    }
                    break;
                // As with success and fail, OnUpdateCallback subscribers are queued for removal
                // after a remove, and plain observers stay subscribed.
                case "type_remove":
                    AppLog.info(TAG, "notify mod on remove: " + modUri);
                    while (iterator.hasNext()){
                        final OnUpdateObserver item = iterator.next();
                        if (item instanceof OnUpdateCallback) {
                            //兼容特定模块的回调以及整个资源池的回调
                            if (!((OnUpdateCallback) item).isCancelled()) {
                                HandlerThreads.post(0, () -> notifyRemoveCallback(item, poolName, modName));
                            }
                            // 模块删除后移除该回调
                            cancelledCallbacks.add((OnUpdateCallback)item);
                        }else if (item!=null){
                            HandlerThreads.post(0, () -> notifyRemoveObserver(item, poolName, modName));
                        }
                    }
                    break;
                case "type_mod_meet_upgrade_condition":
                    AppLog.info(TAG, "notify mod meet upgrade condition: " + modUri);
                    //要注意此类型的回调则是兼容 模块、 pool的订阅的
                    while (iterator.hasNext()) {
                        final OnUpdateObserver item = iterator.next();
                        // Nothing is queued for removal here: meeting the upgrade condition does
                        // not end a callback's subscription, even when it reports cancelled.
                        if (item instanceof OnUpdateCallback) {
                            if (!((OnUpdateCallback) item).isCancelled()) {
                                HandlerThreads.post(0, () -> notifyMeetUpgradeConditionCallback(item, poolName, modName));
                            }
                        } else if (item!=null){
                            HandlerThreads.post(0, () -> notifyMeetUpgradeCondition(item, poolName, modName));
                        }
                    }
                    break;
            }
        }
        // remove cancelled or finished callbacks
        if (!cancelledCallbacks.isEmpty()) {
            // Removal runs after dispatch is scheduled and uses the module key through
            // removeObserver, which may also drop the content-observer registration when the map
            // empties.
            synchronized (observers) {
                for (OnUpdateCallback c : cancelledCallbacks) {
                    removeObserver(modUri, c);
                }
            }
        }
    }


    public static ModResourceClient getInstance() {
        // The unsynchronized first check skips locking once the instance exists; the second check
        // inside the lock stops two threads both constructing one.
        if (instance == null) {
            synchronized (ModResourceClient.class) {
                if (instance == null) {
                    // The handler comes from ModThreadHolder, so notifications arrive on its
                    // thread rather than on the subscriber's.
                    instance = new ModResourceClient(ModThreadHolder.getInstance().createHandler());
                }
            }
        }
        return instance;
    }

    /**
     * 模块更新观察者接口<br/>
     * 可通过 {@link ModResourceClient#subscribe(String, String, OnUpdateObserver)} 订阅特定模块，
     * 或通过 {@link ModResourceClient#subscribePool(String, OnUpdateObserver)} 订阅整个资源池
     */
    public interface OnUpdateObserver {
        /**
         * 更新成功<br/>
         * @param resourcePool 更新成功的模块资源
         */
        void onSuccess(@NonNull ModResource resourcePool);

        /**
         * 更新失败
         * @param request 模块更新请求<br/>
         * @param error 错误信息，详见 {@link ModErrorInfo}定义
         */
        default void onFail(ModUpdateRequest request, ModErrorInfo error) {}

        /**
         * 模块被删除
         * @param poolName 资源池名称
         * @param modName 模块名称
         */
        default void onRemove(@NonNull String poolName,@NonNull String modName) {}

        /**
         * 模块满足版本更新的条件，如果仅要获取目前最新的模块资源版本，请使用get()方法
         * @param poolName 资源池名称
         * @param modName 模块名称
         */
        default void onMeetUpgradeCondition(@NonNull String poolName,@NonNull String modName) {}

    }

    /**
     * 特定模块更新的回调接口
     */
    public interface OnUpdateCallback extends OnUpdateObserver{
        /**
         * 更新已排队<br/>
         *
         * @param request 模块更新请求<br/>
         */
        default void onPreparing(ModUpdateRequest request) {}

        /**
         * 下载进度<br/>
         *
         * @param request 模块信息
         * @param progress 下载进度
         */
        default void onProgress(ModUpdateRequest request, ModProgress progress) {}
        /**
         * 校验中<br/>
         *
         * @param request 模块更新请求<br/>
         */
        default void onVerifying(ModUpdateRequest request) {}


        /**
         * 要求每个回调实现类需要维护一个cancelled状态标志
         * @return true: 该回调应当被移除; false: 该回调仍继续回调
         */
        default boolean isCancelled() {
            // Default false keeps a callback that never overrides this subscribed until a fail,
            // success or remove event removes it.
            return false;
        }

    }

    /**
     * 查询所有已成功安装到本地的资源信息
     */
    @NonNull
    public ModResourcePool get(Context context,@NonNull String resourcePoolName){
        return ModResourceProvider.queryPool(context, resourcePoolName);
    }

    /**
     * 更新特定模块<br/>
     *
     * @param poolName  模块对应的资源池名称，如msgbox_resource_pool
     * @param modName  模块名称，如msgbox_tile_resource@global_popup_2399
     * @param observer 用于观测该模块下载&处理
     */
    @Deprecated
    public void update(Context context,@NonNull final String poolName,@NonNull final String modName, final OnUpdateCallback observer){
        // Builds a request with the builder's defaults and delegates to the request-based update.
        update(context, new ModUpdateRequest.Builder(poolName,modName).build(), observer);
    }

    /**
     * 更新特定模块，并登记该模块的更新回调
     *
     * @param request 模块更新请求
     * @param callback 用于观测该模块下载&处理
     */
    public void update(Context context, @NonNull ModUpdateRequest request, OnUpdateCallback callback){
        // The callback is registered before the update is sent so early notifications for this
        // module already find it; a null callback is skipped by addObserver, but the update still
        // runs.
        addObserver(ModFileUtils.buildModUri(request.getPoolName(), request.getModName()), callback);
        ModResourceProvider.update3(context, request);
    }

    /**
     * 更新所有的资源池中登记的资源
     */
    public void updateAll(Context context){
        ModResourceProvider.updateAllDefault(context);
    }

    /**
     * 更新特定资源池中登记的资源
     */
    public void updateAll(Context context, @NonNull String poolName){
        ModResourceProvider.updateAll(context, poolName);
    }

    /**
     * 删除特定模块<br/>
     *
     * @param poolName 模块所属的资源池名称，如msgbox_resource_pool
     * @param modName  模块名称，如msgbox_tile_resource@global_popup_2399
     * @param observer 删除回调
     */
    public void delete(Context context,final String poolName, final String modName,
                       DeleteListener observer){
        // Invalid input returns silently: no listener is kept and no delete request is sent.
        if(TextUtils.isEmpty(poolName)||TextUtils.isEmpty(modName)||observer == null){
            return;
        }

        final String modUri = ModFileUtils.buildModUri(poolName, modName);
        synchronized (lock) {
            // Listeners for the same module share one list, and a listener already in it (by
            // equals) is not added twice.
            List<DeleteListener> observerList = deleteListeners.get(modUri);
            if (observerList == null) {
                observerList = new ArrayList<>();
                deleteListeners.put(modUri, observerList);
            }
            if (!observerList.contains(observer)) {
                observerList.add(observer);
            }
            AppLog.info(TAG, "delete mod: " + modUri);
            // Registers the content observer only when the combined key count of both maps is
            // exactly one; for example, no subscribers plus a first pending delete gives 0 + 1 =
            // 1.
            registerProviderObserver();
        }
        // The request is sent after the listener is stored and outside the lock; completion comes
        // back later as a type_remove notification.
        ModDeleteRequest request = new ModDeleteRequest(poolName, modName);
        ModResourceProvider.deleteResource(context, request);
    }

    /**
     * 添加对特定模块的更新回调处理
     */
    public void subscribe(String resourcePoolName, String resourceName, OnUpdateObserver observer) {
        addObserver(ModFileUtils.buildModUri(resourcePoolName, resourceName), observer);
    }

    public void subscribePool(String resourcePoolName, OnUpdateObserver observer){
        addPoolObserver(resourcePoolName, observer);
    }

    public void unsubscribe(String resourcePoolName, String resourceName, OnUpdateObserver targetObserver) {
        removeObserver(ModFileUtils.buildModUri(resourcePoolName, resourceName), targetObserver);
    }

    public void unsubscribePool(String resourcePoolName, OnUpdateObserver targetObserver){
        removePoolObserver(resourcePoolName,targetObserver);
    }


    /**
     * 添加过程回调<br/>
     * @param modUri   模块或资源池对应的订阅键
     * @param observer 用于观测该模块下载&处理
     */
    void addObserver(String modUri, OnUpdateObserver observer) {
        // An empty key or null observer is ignored without registering anything.
        if (TextUtils.isEmpty(modUri) || observer == null) {
            return;
        }
        synchronized (observers) {
            List<OnUpdateObserver> observerList = observers.get(modUri);
            // Read before the put, so it is true only when the map had no key; an empty map plus a
            // new key gives true, and any later key gives false.
            boolean firstKey = observers.isEmpty();
            if (observerList == null) {
                observerList = new ArrayList<>();
                observers.put(modUri, observerList);
            }
            if (!observerList.contains(observer)) {
                observerList.add(observer);
            }
            AppLog.info(TAG, "subscribe observer: " + modUri);
            // The content observer is registered only when the map goes from empty to one key
            // and no delete is pending. Later keys rely on that existing registration.
            if (firstKey) {
                synchronized (lock) {
                    if (deleteListeners.isEmpty()) {
                        registerAppObserver();
                    }
                }
            }
        }
    }

    /**
     * 移除对应的特定模块的观察者<br/>
     *
     * @param modUri 模块或资源池对应的订阅键
     * @param observer 要移除的观察者
     */
    void removeObserver(String modUri,OnUpdateObserver observer) {
        if(TextUtils.isEmpty(modUri) || observer == null){
            return;
        }
        synchronized (observers) {
            // An unknown key returns before the empty-map check, so the registration is left as it
            // is.
            List<OnUpdateObserver> observerList = observers.get(modUri);
            if(observerList == null){
                return;//列表不存在，直接返回
            }
            Iterator<OnUpdateObserver> iterator = observerList.iterator();
            while (iterator.hasNext()){
                OnUpdateObserver item = iterator.next();
                if(item==null) {
                    //清除无效的回调，一般不会出现
                    iterator.remove();
                } else if(observer.equals(item)){
                    // Only the first matching entry is removed; null entries found before it are
                    // cleared as well.
                    iterator.remove();
                    AppLog.warn(TAG, "unsubscribe observer: " + modUri);
                    break;
                }
            }
            // Empty lists are dropped so that the map's size counts only keys that still have
            // subscribers.
            if(observerList.size()==0){
                observers.remove(modUri);
            }
            // When the last key is gone and no delete is pending, no more notifications are
            // received until a new subscription registers again.
            if (observers.size() == 0) {
                synchronized (lock) {
                    if (deleteListeners.isEmpty()) {
                        unregisterAppObserver();
                    }
                }
            }
        }
    }

    /**
     * 移除对应的资源池的订阅
     */
    void removePoolObserver(String poolName,OnUpdateObserver observer){
        // Uses the same pool key that addPoolObserver writes and onChange reads as poolUri.
        removeObserver(ModFileUtils.buildModUri(poolName, "request_all_mod"), observer);
    }

    /**
     * 添加对资源池的全量更新回调
     */
    void addPoolObserver(String poolName, OnUpdateObserver observer) {
        // The reserved module name request_all_mod turns the pool name into the pool-wide key.
        String poolUri = ModFileUtils.buildModUri(poolName, "request_all_mod");
        addObserver(poolUri, observer);
    }

    /**
     * 注册内容观察者，用于接收主服务端的模块更新通知<br/>
     */
    private void registerAppObserver(){
        // Uses BiliContext.application(), not getAppContext; with no application context the
        // registration is skipped, and failures are only logged.
        try {
            Context appContext = BiliContext.application();
            if (appContext!=null) {
                appContext.getContentResolver()
                        .registerContentObserver(ModNotifyRequest.buildNotifyUri(appContext), true, this);
            }
        }catch (Exception e){
            BLog.e(TAG,e);
        }
    }

    @NonNull
    private Context getAppContext() {
        // sContext takes priority whenever it is set.
        return sContext == null ? Foundation.instance().getApp() : sContext;
    }

    /**
     * 首次登记观察者或删除回调时，注册内容观察者以接收主服务端的通知<br/>
     */
    private void registerProviderObserver() {
        // Called from delete with lock held, after the put; the sum equals 1 only when observers
        // is empty and deleteListeners holds a single key.
        if((observers.size()+deleteListeners.size()) == 1){
            try {
                Context appContext = getAppContext();
                appContext.getContentResolver()
                        .registerContentObserver(ModNotifyRequest.buildNotifyUri(appContext), true, this);
            }catch (Exception e){
                BLog.e(TAG, e);
                // On failure every pending delete listener, not only the new one, receives
                // onFailure, and the whole map is cleared because no remove notification could
                // reach them.
                for (List<DeleteListener> listeners : deleteListeners.values()) {
                    for (DeleteListener listener : listeners) {
                        HandlerThreads.post(0, () -> listener.onFailure(e));
                    }
                }
                deleteListeners.clear();
                return;
            }
            AppLog.info(TAG, "ModResourceClient registerContentProviderObserver");
        }
    }


    /**
     * These helpers only forward to the callback; they run later from the HandlerThreads posts
     * scheduled in onChange.
     */
    private static void notifyPreparing(OnUpdateCallback callback, ModNotifyRequest notify) {
        callback.onPreparing(notify.updateRequest);
    }

    private static void notifyProgress(OnUpdateCallback callback, ModNotifyRequest notify, ModProgress progress) {
        callback.onProgress(notify.updateRequest, progress);
    }

    private static void notifyVerifying(OnUpdateCallback callback, ModNotifyRequest notify) {
        callback.onVerifying(notify.updateRequest);
    }

    private static void notifyFailCallback(OnUpdateObserver callback, ModNotifyRequest notify, ModErrorInfo error) {
        callback.onFail(notify.updateRequest, error);
    }

    private static void notifyFailObserver(OnUpdateObserver callback, ModNotifyRequest notify, ModErrorInfo error) {
        callback.onFail(notify.updateRequest, error);
    }

    private static void notifySuccessCallback(OnUpdateObserver callback, ModResource resource) {
        callback.onSuccess(resource);
    }

    private static void notifySuccessObserver(OnUpdateObserver callback, ModResource resource) {
        callback.onSuccess(resource);
    }

    /**
     * A finished delete ends every delete listener waiting on that module; each is told once.
     */
    private void notifyDeleteListeners(String modUri) {
        List<DeleteListener> listeners;
        synchronized (observers) {
            // Both locks are held, observers first as in addObserver and removeObserver, so
            // checking that neither map still needs the registration sees a consistent state.
            synchronized (lock) {
                listeners = deleteListeners.remove(modUri);
                // The registration kept for pending deletes goes once nothing else needs it.
                if (listeners != null && deleteListeners.isEmpty() && observers.isEmpty()) {
                    unregisterAppObserver();
                }
            }
        }
        // No pending delete for this module; onChange still passes the remove event on to
        // subscribers.
        if (listeners == null) {
            return;
        }
        for (DeleteListener listener : listeners) {
            // Each listener is posted once, outside both locks, after its list has already left
            // the map.
            HandlerThreads.post(0, listener::onSuccess);
        }
    }

    private static void notifyRemoveCallback(OnUpdateObserver callback, String poolName,String modName) {
        callback.onRemove(poolName,modName);
    }

    private static void notifyRemoveObserver(OnUpdateObserver callback, String poolName,String modName) {
        callback.onRemove(poolName,modName);
    }

    private static void notifyMeetUpgradeConditionCallback(OnUpdateObserver callback, String poolName, String modName) {
        callback.onMeetUpgradeCondition(poolName, modName);
    }

    private static void notifyMeetUpgradeCondition(OnUpdateObserver callback, String poolName, String modName) {
        callback.onMeetUpgradeCondition(poolName, modName);
    }


    /**
     * 查询主服务端是否已完成初始化<br/>
     */
    @WorkerThread
    public boolean isInitFinish(Context context) {
        return  ModResourceProvider.isInitFinished(context);
    }

}
