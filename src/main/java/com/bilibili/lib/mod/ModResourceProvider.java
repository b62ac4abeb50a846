/*
 * Exposes the mod resource manager through a ContentProvider so callers in any process reach the
 * manager created where the provider runs. Static client methods (startup, query2, queryPool,
 * update3, updateAll, deleteResource, isInitFinished) send a ContentResolver.call with a method
 * name and a Bundle. call then dispatches each name to a helper that forwards to
 * ModResourceManager. When the resolver call throws and the caller is the main process, several
 * client methods run the same helper directly and report whether this rescue worked. The static
 * initialized flag only says init has been posted in this process, and the helpers refuse work
 * until it is set.
 */
package com.bilibili.lib.mod;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import app.core.AppLog;
import app.core.CodedException;
import app.core.ModDeleteRequest;
import app.core.ModQueryRequest;

import com.bilibili.droid.ProcessUtils;
import com.bilibili.lib.foundation.Foundation;
import com.bilibili.lib.mod.request.ModNotifyRequest;
import com.bilibili.lib.mod.request.ModUpdateRequest;

import java.io.File;

/**
 * Provides available packages for business,is working across process.
 */
public final class ModResourceProvider extends ContentProvider {

    public static final String AUTHORITY_SUFFIX = ".provider.modresource";

    private static final String EXT_QUERY = "query";
    private static final String EXT_DELETE = "delete";

    private static final String EXT_UPDATE = "update";
    private static final String EXT_UPDATE_ALL = "updateAll";

    private static final String EXT_INIT = "init";
    private static final String EXT_INIT_FINISH = "init_is_finish";
    private static final String EXT_QUERY_POOL = "query_pool";

    private static final String KEY_BUNDLE_URI = "bundle_uri";
    private static final String KEY_BUNDLE_BOOLEAN = "bundle_boolean";
    private static final String KEY_BUNDLE_RESULT_PARCEL = "bundle_result_parcel";

    private static final String TAG = "ModResourceProvider";

    /**
     * Set once by init through setConfig. It is read by getConfig, including from
     * ModResourceManager when its init finishes.
     */
    @Nullable
    private static ModConfig config;
    @Nullable
    private static ModResourceManager manager;

    /**
     * Set by initInProcess after it posts the manager's init. It does not mean init has finished,
     * which the manager's handler tracks separately.
     */
    private static volatile boolean initialized;

    /**
     * Unlike the other client calls, a failed delete reports nothing to ModReportTracker.
     */
    static void deleteResource(@NonNull Context context, @NonNull ModDeleteRequest request) {
        AppLog.info(TAG, request.toString());
        Bundle data = new Bundle();
        data.putParcelable(KEY_BUNDLE_URI, request.toUri(context));
        try {
            context.getContentResolver().call(getUri(context),
                    EXT_DELETE, null, data);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(TAG, "delete failed");
            // The fallback runs only in the main process. Any failure there is swallowed,
            // including getManager throwing because the provider was never created here.
            if (isMainProcess()) {
                try {
                    deleteInManager(data);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 非设计上的错误，是特异场景下的兜底，主动保证 provider 提供数据
     *
     * @param data 包含查询条件
     */
    private static void deleteInManager(Bundle data) {
        if (data == null || !initialized) {
            Log.w(TAG, "delete: mod manager params is null or not been init in attach process");
            return;
        }
        // The request travels as a Uri and is rebuilt into a ModDeleteRequest before being queued
        // on the manager.
        Uri uri = data.getParcelable(KEY_BUNDLE_URI);
        if (uri != null) {
            getManager().postDelete(ModFileUtils.newInstanceFromUri(uri, ModDeleteRequest.class));
        }
    }

    static ModConfig getConfig() {
        // Locks on ModConfig.class, the same monitor setConfig uses when assigning, and fails for
        // any caller that runs before init(ModConfig).
        synchronized (ModConfig.class) {
            if (config == null) {
                throw new NullPointerException("Initialize ModResourceProvider at first!");
            }
            return config;
        }
    }

    /**
     * Fails when onCreate has not run in this process, which the main-process rescues rely on
     * catching.
     */
    static ModResourceManager getManager() {
        if (manager == null) {
            throw new NullPointerException("please call this function in provider.call");
        }
        return manager;
    }

    /**
     * 主动在附着进程 init。
     * 异常场景下的兜底方案。
     */
    private static synchronized void initInProcess(Context context, Bundle args) {
        if (args == null) {
            return;
        }
        // Init proceeds only once, and only when the requester flagged itself as the main process.
        // startup computes that flag in the calling process.
        if (initialized || !args.getBoolean(KEY_BUNDLE_BOOLEAN, false)) {
            Log.e(TAG, "mod manager can't init in the attached process");
            return;
        }
        Log.i(TAG, "mod manager can be used for the attached process has been inited");
        // initialized becomes true as soon as init is posted; the manager's own readiness is
        // reported separately by waitForInit.
        getManager().postInit(context);
        initialized = true;
    }

    @Override
    @Nullable
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // Unknown methods and the one-way methods (init, update, updateAll, delete) return null.
        switch (method) {
            case EXT_INIT:
                initInProcess(getContext(), extras);
                break;
            case EXT_INIT_FINISH:
                // Blocks the thread running call in waitForInit, for up to ten one-second waits in
                // total.
                return createInitResult();
            case EXT_QUERY:
                return queryInManager(extras);
            case EXT_QUERY_POOL:
                return queryPoolInManager(arg);
            case EXT_UPDATE:
                updateInManager(extras);
                break;
            case EXT_UPDATE_ALL:
                updateAllInManager(arg);
                break;
            case EXT_DELETE:
                deleteInManager(extras);
                break;
        }
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException("Cannot create provider on null context");
        }
        // Each process that creates this provider gets its own manager from ModThreadHolder.
        manager = ModThreadHolder.getInstance().createManager(context);
        return true;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] strings, @Nullable String s,
                        @Nullable String[] strings1, @Nullable String s1) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String s,
                      @Nullable String[] strings) {
        return 0;
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static Uri getUri(@NonNull Context context) {
        return Uri.parse("content://" + context.getPackageName() + AUTHORITY_SUFFIX);
    }

    /**
     * @return 是否在主进程
     */
    private static boolean isMainProcess() {
        return ProcessUtils.isMainProcess();
    }

    /**
     * 保存配置并初始化 {@link ModStorage}。
     *
     * @param app    应用 context
     * @param config 全局配置
     */
    @VisibleForTesting
    static void initManager(Context app, @NonNull ModConfig config) {
        setConfig(config);
        // Only the first config is kept, but the density update runs on every call.
        ModStorage.updateDensity(app);
    }

    public static void init(@NonNull ModConfig config) {
        initManager(Foundation.instance().getApp(), config);
    }

    static void notifyChanged(Context context, @NonNull ModNotifyRequest request) {
        try {
            // Observers receive the request encoded as a Uri. If the resolver fails, the main
            // process delivers the change straight to ModResourceClient, and the failure is
            // reported with whether that worked.
            context.getContentResolver().notifyChange(request.toUri(context), null);
        } catch (Exception e) {
            e.printStackTrace();
            boolean rescued = false;
            if (isMainProcess()) {
                try {
                    ModResourceClient.getInstance().onChange(false, request.toUri(context));
                    rescued = true;
                } catch (Exception ignored) {
                }
            }
            AppLog.error(TAG, "notify change failed: " + request.toString());
            ModReportTracker.trackNotifyChanged(e.getMessage(), rescued);
        }
    }

    /**
     * 请求 provider 初始化，失败时在主进程中直接初始化
     */
    public static void startup(@NonNull Context context) {
        Bundle args = new Bundle();
        // The flag records the caller's process, so initInProcess on the provider side can tell
        // whether the main process asked for init.
        args.putBoolean(KEY_BUNDLE_BOOLEAN, isMainProcess());
        try {
            context.getContentResolver().call(getUri(context), EXT_INIT, null, args);
            AppLog.info(TAG, "init success");
        } catch (Exception ex) {
            AppLog.error(TAG, "init failed");
            boolean rescued = false;
            if (isMainProcess()) {
                try {
                    // The fallback reuses the same args, so it still inits only when called from
                    // the main process and not yet initialized.
                    initInProcess(context, args);
                    rescued = true;
                } catch (Exception ignored) {
                }
            }
            ModReportTracker.trackInitError(ex.getMessage(), rescued);
        }
    }

    /**
     * Shared by the provider's call path and the main-process rescue in isInitFinished. The Bundle
     * carries waitForInit's result under KEY_BUNDLE_BOOLEAN.
     */
    private static Bundle createInitResult() {
        boolean finishWaiting = getManager().waitForInit();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_BUNDLE_BOOLEAN, finishWaiting);
        return bundle;
    }

    /**
     * 是否已经启动完成，该方法可能阻塞主线程
     *
     * @return 是否已经启动完成
     */
    static boolean isInitFinished(Context context) {
        boolean isFinsh = false;
        boolean rescued = false;
        try {
            Bundle result = context.getContentResolver().
                    call(getUri(context), EXT_INIT_FINISH, null, null);
            // A null Bundle leaves the answer false.
            if (result != null) {
                isFinsh = result.getBoolean(KEY_BUNDLE_BOOLEAN);
            }
        } catch (Exception ex) {
            AppLog.error(TAG, "is init failed");
            if (isMainProcess()) {
                try {
                    // In the main process the wait runs locally on the calling thread, which can
                    // be the main thread.
                    Bundle result = createInitResult();
                    if (result != null) {
                        isFinsh = result.getBoolean(KEY_BUNDLE_BOOLEAN);
                        rescued = true;
                    }
                } catch (Exception ignored) {
                }
            }
            ModReportTracker.trackIsInitFinish(ex.getMessage(), rescued);
        }
        AppLog.info(TAG, "is init finish：" + isFinsh);
        return isFinsh;
    }

    private static void setConfig(@NonNull ModConfig newConfig) {
        // Double-checked assignment: the first config wins and later ones are ignored without
        // error.
        if (config == null) {
            synchronized (ModConfig.class) {
                if (config == null) {
                    config = newConfig;
                }
            }
        }
    }

    /**
     * 通过 provider 查询资源，调用失败或管理器未初始化完成时使用备用查询。
     * 总是返回非空结果。
     */
    @NonNull
    static ModResource query2(Context context, @NonNull ModQueryRequest request) {
        AppLog.info(TAG, request.toString());
        long t0 = System.currentTimeMillis();
        Bundle data = new Bundle();
        // The request is encoded as a Uri so it can cross processes in the Bundle. queryInManager
        // decodes it back with ModFileUtils.
        data.putParcelable(KEY_BUNDLE_URI, request.toUri(context));
        @Nullable ModResource result = null;
        try {
            Bundle args = context.getContentResolver().call(getUri(context),
                    EXT_QUERY, null, data);
            if (args != null) {
                // Needed because the Bundle may come from another process, and unparcelling
                // ModResource requires this library's class loader.
                args.setClassLoader(ModResource.class.getClassLoader());
                // An empty Bundle means the provider-side manager was not ready or reported code
                // -2, so storage is read directly. A null Bundle means a miss and is not retried.
                if (!args.isEmpty()) {
                    result = args.getParcelable(KEY_BUNDLE_RESULT_PARCEL);
                } else {
                    AppLog.error(TAG, "query before mod manager not init finish");
                    result = queryStandby(context, request);
                    ModReportTracker.trackQuery(request, result != null && result.isAvailable(), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(TAG, "query failed");
            result = queryStandby(context, request);
            ModReportTracker.trackQuery(request, result != null && result.isAvailable(), e.getMessage());
        }
        // A miss still yields a ModResource built from the request, so the hit log and report rely
        // on isAvailable, not on null.
        if (result == null) {
            result = new ModResource(request);
        }
        ModReportTracker.scheduleHitTrack(context, result, t0);
        AppLog.info(TAG, "query: " + result.getKey() + " is "
                + (result.isAvailable() ? "hit" : "not hit"));
        return result;
    }

    /**
     * 非设计上的错误，是特异场景下的兜底，主动保证 provider 提供数据。
     *
     * @param data 包含查询条件
     * @return 包含 {@link ModResource} 的对象；未命中时为 null，
     * 未初始化或错误码为 -2 时为 {@link Bundle#EMPTY}
     */
    private static Bundle queryInManager(Bundle data) {
        // EMPTY and null mean different things to query2: EMPTY triggers its local-storage
        // fallback, while null is taken as a miss.
        if (data == null || !initialized) {
            Log.e(TAG, "query: mod manager params is null or not been init in attach process");
            return Bundle.EMPTY;
        }
        Uri uri = data.getParcelable(KEY_BUNDLE_URI);
        if (uri != null) {
            try {
                ModResource resource = getManager()
                        .resolveResource(ModFileUtils.newInstanceFromUri(uri, ModQueryRequest.class));
                if (resource != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(KEY_BUNDLE_RESULT_PARCEL, resource);
                    return bundle;
                }
            } catch (CodedException exc) {
                if (exc.getCode() == -2) {
                    return Bundle.EMPTY;
                }
                // Other coded errors are printed and end as a miss, returning null.
                exc.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 备用查询，在 provider 查询失败或管理器未初始化完成时直接读取本地存储。
     */
    @Nullable
    private static ModResource queryStandby(Context context, ModQueryRequest request) {
        ModResource resource = null;
        try {
            // Reads metadata straight from storage instead of the manager's repository. A resource
            // is returned only when the record's version is valid and its directory exists; any
            // exception gives null.
            ModStorage storage = new ModStorage(context);
            String modId = request.getPoolName();
            String resId = request.getModName();
            ModVersionRecord record = storage.readMeta(modId, resId);
            if (record != null && record.isValid()) {
                ModEntry.Version2 versionCode = record.getVersion();
                File file = storage.getVersionDir(modId, resId, record.getVersion());
                if (file.isDirectory()) {
                    resource = new ModResource(file, modId, resId, versionCode.format());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "queryStandby failed");
        }
        return resource;
    }

    @NonNull
    static ModResourcePool queryPool(@NonNull Context context, @NonNull String poolName) {
        // There is no try/catch and no main-process fallback here, so resolver failures propagate
        // to the caller.
        Bundle data = context.getContentResolver().
                call(getUri(context), EXT_QUERY_POOL, poolName, Bundle.EMPTY);
        ModResourcePool resourcePool = null;
        if (data != null) {
            // As in query2, the class loader is set before reading the parcelled pool. An empty
            // Bundle, from a blank name or an uninitialized provider, leaves the pool null.
            data.setClassLoader(ModResourcePool.class.getClassLoader());
            if (!data.isEmpty()) {
                resourcePool = data.getParcelable(KEY_BUNDLE_RESULT_PARCEL);
            }
        }
        //如果返回为空，就创建一个新的，就算没有实体也不返回空
        if (resourcePool == null) {
            resourcePool = new ModResourcePool(poolName);
        }
        AppLog.info(TAG, "query pool: " + poolName + " is "
                + (resourcePool.hasEntries() ? "hit" : "not hit"));
        return resourcePool;
    }

    /**
     * 非设计上的错误，是特异场景下的兜底，主动保证 provider 提供数据
     *
     * @param poolName 包含查询条件
     * @return 包含 {@link ModResourcePool} 的对象，池名为空或未初始化时为 {@link Bundle#EMPTY}
     */
    private static Bundle queryPoolInManager(String poolName) {
        // The pool name arrives as the call's arg string, not in the extras Bundle.
        if (poolName == null || poolName.isEmpty()) {
            return Bundle.EMPTY;
        }
        if (!initialized) {
            Log.e(TAG, "query: mod manager params is not attached process");
            return Bundle.EMPTY;
        }
        ModResourcePool resourcePool = getManager().queryPool(poolName);
        Bundle bundle = new Bundle(1);
        bundle.putParcelable(KEY_BUNDLE_RESULT_PARCEL, resourcePool);
        return bundle;
    }

    static void updateAllDefault(Context context) {
        updateAll(context, null);
    }

    static void updateAll(Context context, @Nullable String poolId) {
        // A null poolId means all pools, and it is passed as the call's arg.
        AppLog.info(TAG, poolId == null ? "updateAll" : "updateAll with pool: " + poolId);
        try {
            context.getContentResolver().call(getUri(context), EXT_UPDATE_ALL, poolId, null);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(TAG, "updateAll failed");
            boolean rescued = false;
            if (isMainProcess()) {
                try {
                    updateAllInManager(poolId);
                    rescued = true;
                } catch (Exception ignored) {
                }
            }
            ModReportTracker.trackRescueUpdateAll(poolId, rescued, e.getMessage());
        }
        // The start is reported even when both the call and the rescue failed.
        ModReportTracker.trackUpdateAllStart(poolId);
    }

    /**
     * 非设计上的错误，是特异场景下的兜底，主动保证 provider 提供数据
     *
     * @param poolId 资源池名，为 null 时更新全部
     */
    private static void updateAllInManager(@Nullable String poolId) {
        if (initialized) {
            getManager().postUpdateAll(poolId);
        } else {
            Log.e(TAG, "updateAll: mod manager not init in attach process");
        }
    }

    /**
     * Mirrors updateAll, but sends the request as a Uri in the extras, the same encoding
     * deleteResource and query2 use.
     */
    static void update3(Context context, ModUpdateRequest request) {
        AppLog.info(TAG, request.toString());
        Bundle data = new Bundle();
        data.putParcelable(KEY_BUNDLE_URI, request.toUri(context));
        try {
            context.getContentResolver().call(getUri(context), EXT_UPDATE, null, data);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(TAG, "update failed");
            boolean rescued = false;
            if (isMainProcess()) {
                try {
                    updateInManager(data);
                    rescued = true;
                } catch (Exception ignored) {
                }
            }
            ModReportTracker.trackRescueUpdate(request, rescued, e.getMessage());
        }
        // Reported whether or not the call or the rescue succeeded.
        ModReportTracker.trackUpdateStart(request);
    }

    /**
     * 非设计上的错误，是特异场景下的兜底，主动保证 provider 提供数据
     *
     * @param data 包含查询条件
     */
    private static void updateInManager(Bundle data) {
        if (data == null || !initialized) {
            Log.e(TAG, "update: mod manager params is null"
                    + " or not been init in attach process");
            return;
        }
        Uri uri = data.getParcelable(KEY_BUNDLE_URI);
        if (uri != null) {
            // The Uri is rebuilt into a ModUpdateRequest, and postUpdate ignores a null result.
            getManager().postUpdate(ModFileUtils.newInstanceFromUri(uri, ModUpdateRequest.class));
        }
    }

    public static void installLocalModManager() {
        // Replaces the ModThreadHolder instance only in the main process; other processes keep the
        // existing holder.
        if (isMainProcess()) {
            ModThreadHolder.instance = new LocalModThreadHolder();
        }
    }
}
