/*
 * Fetches the remote mod list for all pools or for a single pool and posts the result to a handler
 * as message 102. `run` serializes the locally known entries to JSON and sends it with the
 * request. It retries failed requests, turns the list into a key-ordered map and sets the task
 * state to 3 on success or 4 when every attempt failed. The pool name travels in the message's
 * data bundle and is read back with `getPool`. Success and failure are reported through
 * `ModReportTracker` with the timing and network type kept in a `SessionStore`.
 */
package com.bilibili.lib.mod;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.core.AppLog;
import app.core.ModResourceJson;
import app.core.NetworkStateUtils;
import app.core.SessionStore;

import com.bilibili.api.BiliApiException;
import com.bilibili.okretro.BiliApiParseException;
import com.bilibili.okretro.ServiceGenerator;
import com.bilibili.okretro.utils.ExBilowUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModRemoteConfigTask extends ModTask {
    private Handler handler;
    private List<ModEntry> resources;
    @Nullable
    private String pool;

    ModRemoteConfigTask(Handler handler, List<ModEntry> resources, @Nullable String pool) {
        this.handler = handler;
        this.pool = pool;
        this.resources = resources;
    }

    private List<ModEntry> fetchRemoteConfigs(@Nullable String resourceChecksum, @Nullable String pool) {
        final String tag = ModFileUtils.getTaskName(ModRemoteConfigTask.class, pool);
        final SessionStore session = new SessionStore(tag);
        List<ModEntry> resources = null;
        int retry = 0;
        // Makes up to three attempts with 600 ms between them. For example, failures at attempts 0
        // and 1 each sleep, and a third failure sets `retry` to 3, reports code 201 and leaves
        // `resources` null.
        while (retry < 3) {
            try {
                session.state = NetworkStateUtils.getNetworkType();
                long startTime = System.currentTimeMillis();
                resources = requestRemoteList(resourceChecksum, pool);
                // Request time is recorded only when the request returns without throwing.
                session.sentTime = System.currentTimeMillis() - startTime;
                // A null parse result becomes an empty list rather than a failure, so the caller
                // receives an empty map. Code 211 is reported only for the all-pools request.
                if (resources == null) {
                    AppLog.error("ModDownloadRemoteConfigTask", "get remote config list is empty!!! Need delete all!!!");
                    if (TextUtils.isEmpty(pool)) {
                        session.count = 211;
                        ModReportTracker.trackListFailed(session);
                    }
                    resources = Collections.emptyList();
                }
                break;
            } catch (Exception e) {
                AppLog.error("ModDownloadRemoteConfigTask", "get remote config list failed, retry count: " + retry);
                retry++;
                if (retry < 3) {
                    try {
                        Thread.sleep(600);
                    } catch (Exception ignored) {
                    }
                } else {
                    session.count = 201;
                    session.lastError = e;
                    ModReportTracker.trackListFailed(session);
                }
            }
        }
        // Success is reported only for a non-empty list. An empty response is neither reported as
        // success nor retried.
        if (resources != null && !resources.isEmpty()) {
            AppLog.info("ModDownloadRemoteConfigTask", "get remote config list success:" + (pool == null ? "all" : pool));
            ModReportTracker.trackListSuccess(session);
        }
        return resources;
    }

    @Nullable
    private List<ModEntry> requestRemoteList(@Nullable String resourceChecksum, @Nullable String pool)
            throws IOException, BiliApiParseException, BiliApiException {
        ModApi service = ServiceGenerator.createService(ModApi.class);
        ModApi.ModListParams params = new ModApi.ModListParams(resourceChecksum, pool);
        // Executes the call synchronously, so this must run off the main thread. Parse and API
        // errors propagate to the retry loop.
        return ModResourceJson.parseResources(ExBilowUtil.extractResponseData(service.requestModList(params).execute()));
    }

    @Override
    public void run() {
        setState(2);
        String exists = ModResourceJson.toJson(resources);
        List<ModEntry> all = fetchRemoteConfigs(exists, pool);
        Message msg = Message.obtain(handler, 102);
        // A null list, which only happens after three failures, yields a null map. The state check
        // below relies on that to report failure with 4.
        msg.obj = toPoolMap(all);
        // The pool may be null, meaning the request covered all pools.
        msg.getData().putString("pool", pool);
        setState(msg.obj == null ? 4 : 3);
        msg.sendToTarget();
    }

    @VisibleForTesting
    Map<String, ModEntry> toPoolMap(List<ModEntry> list) {
        if (list == null) {
            return null;
        }
        // Sorts the caller's list in place using `ModEntry`'s natural order. The `LinkedHashMap`
        // keeps that order. If two entries share a key, the later one replaces the value but the
        // key keeps its first position.
        Collections.sort(list);
        Map<String, ModEntry> pool = new LinkedHashMap<>();
        if (!list.isEmpty()) {
            for (ModEntry res : list) {
                pool.put(res.getKey(), res);
            }
        }
        return pool;
    }

    public static String getPool(Message msg) {
        return msg.getData().getString("pool");
    }
}
