/*
 * Builds analytics events for the mod resource manager and sends each one as a flat string map
 * through report. In the test environment report logs the event, in debug builds it drops it, and
 * otherwise it hands it to the configured report callback. Update, list and failure events take
 * their fields from a SessionStore. Hit events inspect the local storage directory of a pool/mod
 * pair, and cover events follow each successful update and each entry found at init. Function-call
 * events share trackFunction, which stamps a method name and a numeric code, and the schedule*
 * methods defer work through HandlerThreads.runOn or ModFileUtils.sleepThenRun.
 */
package com.bilibili.lib.mod;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.core.AppLog;
import app.core.Logger2;
import app.core.ModQueryRequest;
import app.core.NetworkStateUtils;
import app.core.SessionStore;

import com.bilibili.api.BiliApiException;
import com.bilibili.api.BiliConfig;
import com.bilibili.base.BiliContext;
import com.bilibili.base.util.HandlerThreads;
import com.bilibili.lib.foundation.env.Env;
import com.bilibili.lib.foundation.env.EnvManager;
import com.bilibili.lib.mod.request.ModUpdateRequest;
import com.bilibili.okretro.BiliApiParseException;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.HttpException;

import tv.danmaku.android.log.BLog;

/**
 * Holds no state: each call builds a fresh HashMap and JSONObject, so deferred tasks and direct
 * callers never share a map.
 */
final class ModReportTracker {
    /**
     * Shared body for update-all start and rescue events: start passes isRescue false, a null msg
     * and code 0, while rescue passes code 4. A null pool or msg is stored as a null value.
     */
    private static void trackUpdateAll(@Nullable String pool, boolean isRescue, @Nullable String msg, int code) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("pool", pool);
            map.put("isRescue", isRescue ? "1" : "0");
            map.put("msg", msg);
            trackFunction("updateAll", map, code);
        } catch (Exception e) {
            BLog.e("ModReportTracker", e);
        }
    }

    /**
     * Per-request counterpart of trackUpdateAll, which also records the request's force and
     * immediate flags as "1"/"0". Start uses code 0 and rescue uses code 4, and any exception,
     * including one from a null request, is logged here and not rethrown.
     */
    private static void trackUpdate(ModUpdateRequest request, boolean isRescue, @Nullable String msg, int code) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("pool", request.getPoolName());
            map.put("mod", request.getModName());
            map.put("isForce", request.isForce() ? "1" : "0");
            map.put("isImmediate", request.isImmediate() ? "1" : "0");
            map.put("isRescue", isRescue ? "1" : "0");
            map.put("msg", msg);
            trackFunction("update", map, code);
        } catch (Exception e) {
            BLog.e("ModReportTracker", e);
        }
    }

    /**
     * Marked for worker-thread callers, so lint flags any call made from the main thread.
     */
    @WorkerThread
    static void scheduleUpdateFailed(final SessionStore session) {
        // A session.count of exactly 10000 is only logged and never reported; any other value is
        // handed to ModFileUtils.sleepThenRun along with 1200.
        if (session.count == 10000) {
            AppLog.info("ModReportTracker", "avoid report useless error code: " + session.count);
        } else {
            ModFileUtils.sleepThenRun(() -> trackUpdateFailed(session), 1200);
        }
    }

    static void trackUpdateSuccess(SessionStore session) {
        try {
            // Versions fall back to 0 when an entry is missing, so a session without a
            // primaryEntry reports oldVer 0.
            int oldVersion = session.primaryEntry == null ? 0 : session.primaryEntry.getMajor();
            int newVersion = session.backupEntry == null ? 0 : session.backupEntry.getMajor();
            // The extra numbers go into a JSON string stored under msg, because the report map
            // carries only strings.
            JSONObject dev = new JSONObject();
            dev.put("patchMode", session.errorCount);
            dev.put("apiTime", session.sentTime);
            dev.put("isFree", session.retried ? 1 : 0);
            HashMap<String, String> map = new HashMap<>();
            map.put("success", "1");
            map.put("code", "0");
            // For example, key "a" and salt "b" give path "a/b", while pool and mod repeat the two
            // halves separately.
            map.put("path", session.key + "/" + session.salt);
            map.put("pool", session.key);
            map.put("mod", session.salt);
            map.put("oldVer", String.valueOf(oldVersion));
            map.put("newVer", String.valueOf(newVersion));
            map.put("downloadSize", String.valueOf(session.firstTime));
            map.put("totalSize", String.valueOf(session.lastTime));
            map.put("downloadTime", String.valueOf(session.deadline));
            map.put("extractTime", String.valueOf(session.elapsed));
            map.put("mergeTime", String.valueOf(session.windowStart));
            map.put("beginNet", String.valueOf(session.state));
            // endNet is read at report time and beginNet comes from session.state, so the pair
            // shows whether the network type differs between the two points.
            map.put("endNet", String.valueOf(NetworkStateUtils.getNetworkType()));
            map.put("retryCount", String.valueOf(session.retry));
            map.put("breakpoint", session.ready ? "1" : "0");
            map.put("format", session.dirty ? "1" : "0");
            map.put("increment", session.connected ? "1" : "0");
            map.put("sessionId", session.sessionId);
            map.put("wifiOnly", session.closed ? "1" : "0");
            // Always "0" on success; trackUpdateFailed derives it from session.count == 212.
            map.put("forbidden", "0");
            map.put("msg", dev.toString());
            report("public.modmanager.update.track", map);
            // A cover event for the new version follows, with init false, which trackCover writes
            // as init "1". A null backupEntry fails inside trackCover's own try, so only that
            // cover event is lost.
            trackCover(session.key, session.salt, session.backupEntry, false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sums file lengths recursively, with depth counting the levels still allowed. At depth 1 only
     * direct files count, because each subdirectory is entered with depth 0, adds 0 and logs an
     * error. A directory whose listFiles returns null also adds 0.
     */
    private static long directorySize(File f, int depth) {
        long size = 0;
        if (depth > 0) {
            File[] files = f.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    size += file.isFile() ? file.length() : directorySize(file, depth - 1);
                }
            }
        } else {
            BLog.e("ModReportTracker", "exceed max traversal depth !");
        }
        return size;
    }

    /**
     * Turns an error into a label plus message; the branches are tested in order, the first match
     * wins, and a null error gives "none".
     */
    private static String describeException(Exception e) {
        if (e == null) {
            return "none";
        }
        if (e instanceof BiliApiException) {
            return "BiliApiException: " + ((BiliApiException) e).mCode;
        } else if (e instanceof BiliApiParseException) {
            // Uses the cause's message rather than the exception's own.
            return "BiliApiParseException: " + e.getCause().getLocalizedMessage();
        } else if (e instanceof HttpException) {
            return "BiliHttpException: " + e.getLocalizedMessage();
        } else if (e instanceof SecurityException) {
            return "SecurityException: " + e.getLocalizedMessage();
        } else if (e instanceof IOException) {
            // The root cause from Logger2.getRootCause picks the label, but the message still
            // comes from the outer exception.
            Throwable cause = Logger2.getRootCause(e);
            if (cause instanceof UnknownHostException) {
                return "UnknownHostException: " + e.getLocalizedMessage();
            }
            if (cause instanceof ConnectException) {
                return "ConnectException: " + e.getLocalizedMessage();
            }
            return "IOException: " + e.getLocalizedMessage();
        } else {
            return "Exception: " + e.getLocalizedMessage();
        }
    }

    private static void trackSpace(File source) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // Reports size in units of 10 MiB with truncating integer division. For example,
            // 52,428,800 bytes gives 50 MiB, then 5, and anything under 10 MiB reports 0; depth 16
            // bounds the walk.
            long size = directorySize(source, 16) / 1024 / 1024 / 10;
            map.put("size", String.valueOf(size));
            report("public.modmanager.space.track", map);
        } catch (Exception ignored) {
        }
    }

    // Plain files and unreadable directories sort below everything else, the rest by major version, then by name.
    private static int compareResourceFiles(File o1, File o2) {
        // o1 takes part in the version ordering only when it is not a plain file and is either not
        // a directory or a directory whose list() is non-null; otherwise the result is -1.
        if (!o1.isFile() && (!o1.isDirectory() || o1.list() != null)) {
            if (!o2.isFile() && (!o2.isDirectory() || o2.list() != null)) {
                ModEntry.Version2 v1 = ModEntry.Version2.parse(o1.getName());
                ModEntry.Version2 v2 = ModEntry.Version2.parse(o2.getName());
                // When either name fails to parse or the majors tie, the comparison falls back to
                // lexicographic String.compareTo on the names.
                if (v1 != null && v2 != null && v1.getMajor() != v2.getMajor()) {
                    return Integer.compare(v1.getMajor(), v2.getMajor());
                }
                return o1.getName().compareTo(o2.getName());
            }
            // o1 qualifies and o2 does not, so o1 ranks higher.
            return 1;
        }
        return -1;
    }

    /**
     * Reports whether a queried resource was available. On a miss it also records which local
     * state was found, so the two cases can be told apart.
     */
    private static void trackHit(ModResource source, Context context, long queryTime) {
        try {
            JSONObject dev = new JSONObject();
            String version = null;
            String hit = "0";
            String path = source.getPoolName();
            String mod = source.getModName();
            String maxVersion = null;
            long fileTime = 0L;
            // Stays 6 unless a version record exists.
            int code = 6;
            // In the available case, version is the resource directory's name, and localVersions
            // lists that directory together with its siblings.
            if (source.isAvailable()) {
                File targetFile = new File(source.getResourceDirPath());
                version = targetFile.getName();
                hit = "1";
                fileTime = targetFile.lastModified();
                maxVersion = targetFile.isDirectory() ? Arrays.toString(targetFile.getParentFile().list()) : null;
            } else { // 不存在热 选出数字版本最高的目录
                ModStorage storage = new ModStorage(context);
                ModVersionRecord versionRecord = storage.readMeta(path, mod);
                // The version-0 directory is built only to reach its parent, the mod directory
                // holding every version directory.
                File modFile = storage.getVersionDir(path, mod, new ModEntry.Version2(0)).getParentFile();
                File[] versions = modFile.listFiles();
                if (versions != null && versions.length > 0) {
                    maxVersion = Arrays.toString(modFile.list());
                }
                // With no record, hit is "2" when a cache file exists and "3" otherwise. A newest
                // directory is picked only when the listing is non-empty.
                if (versionRecord == null) {
                    hit = storage.hasCacheFile(path, mod) ? "2" : "3";
                    if (maxVersion != null) {
                        // versions is non-null and non-empty here, because maxVersion is set only
                        // in that case.
                        File max = Collections.max(Arrays.asList(versions), (f1, f2) -> compareResourceFiles(f1, f2));
                        // Collections.max can still return a plain file or an unreadable directory
                        // when nothing better exists; version then stays null and fileTime stays
                        // 0.
                        if (max.isDirectory() && max.list() != null) {
                            version = max.getName();
                            fileTime = max.lastModified();
                        }
                    }
                } else {
                    // With a record, suitableSqlVer is 6 when getLastSql() is 6 and -1 otherwise.
                    // Version and modify time come from the record's own version directory, and
                    // both histories go into the JSON.
                    hit = "4";
                    code = versionRecord.getLastSql() == 6 ? 6 : -1;
                    version = versionRecord.getVersion().format();
                    fileTime = storage.getVersionDir(path, mod, versionRecord.getVersion()).lastModified();
                    dev.put("verHistory", versionRecord.getVersionHistory());
                    dev.put("sqlHistory", versionRecord.getSqlHistory());
                }
            }
            // Reduces a parseable version name to its major number, so ver carries only the major;
            // a name that does not parse passes through unchanged.
            if (version != null) {
                ModEntry.Version2 version2 = ModEntry.Version2.parse(version);
                if (version2 != null) {
                    version = String.valueOf(version2.getMajor());
                }
            }
            dev.put("standbyType", hit);
            dev.put("queryTime", queryTime);
            dev.put("modifyTime", fileTime);
            dev.put("suitableSqlVer", code);
            dev.put("localVersions", maxVersion);
            HashMap<String, String> map = new HashMap<>();
            // The top-level hit is only "1"/"0", while the finer classification "1" to "4" travels
            // as standbyType inside msg.
            map.put("hit", source.isAvailable() ? "1" : "0");
            map.put("path", source.getPoolName() + "/" + source.getModName());
            map.put("pool", source.getPoolName());
            map.put("mod", source.getModName());
            map.put("ver", version);
            map.put("msg", dev.toString());
            report("public.modmanager.hit.track", map);
        } catch (Exception ignored) {
        }
    }

    private static void trackUpdateFailed(SessionStore session) {
        // Any code other than 10 is replaced by 10 when no network is available at report time, so
        // a failure seen offline is reported as 10 whatever its recorded cause.
        int code = session.count;
        if (code != 10 && !NetworkStateUtils.isNetworkAvailable(BiliContext.application())) {
            AppLog.info("ModReportTracker", "trackUpdateFailed real code is no network");
            code = 10;
        }
        try {
            String message = describeException(session.lastError);
            int oldVersion = session.primaryEntry == null ? 0 : session.primaryEntry.getMajor();
            int newVersion = session.backupEntry == null ? 0 : session.backupEntry.getMajor();
            JSONObject dev = new JSONObject();
            dev.put("patchMode", session.errorCount);
            dev.put("apiTime", session.sentTime);
            dev.put("isFree", session.retried ? 1 : 0);
            HashMap<String, String> map = new HashMap<>();
            map.put("success", "0");
            map.put("code", String.valueOf(code));
            map.put("path", session.key + "/" + session.salt);
            map.put("pool", session.key);
            map.put("mod", session.salt);
            map.put("oldVer", String.valueOf(oldVersion));
            map.put("newVer", String.valueOf(newVersion));
            map.put("downloadSize", String.valueOf(session.firstTime));
            map.put("totalSize", String.valueOf(session.lastTime));
            map.put("downloadTime", String.valueOf(session.deadline));
            map.put("extractTime", String.valueOf(session.elapsed));
            map.put("mergeTime", String.valueOf(session.windowStart));
            map.put("beginNet", String.valueOf(session.state));
            map.put("endNet", String.valueOf(NetworkStateUtils.getNetworkType()));
            map.put("retryCount", String.valueOf(session.retry));
            map.put("breakpoint", session.ready ? "1" : "0");
            map.put("format", session.dirty ? "1" : "0");
            map.put("increment", session.connected ? "1" : "0");
            map.put("sessionId", session.sessionId);
            map.put("wifiOnly", session.closed ? "1" : "0");
            // Reads the original session.count rather than the adjusted code, so a 212 failure
            // keeps forbidden "1" even when code was rewritten to 10.
            map.put("forbidden", session.count == 212 ? "1" : "0");
            map.put("error", message);
            map.put("msg", dev.toString());
            report("public.modmanager.update.track", map);
        } catch (Exception ignored) {
        }
    }

    static void trackBatch(@Nullable List<ModEntry> entries, @Nullable List<String> pools, @Nullable List<Integer> ignored, @Nullable List<String> none) {
    }

    /**
     * Queues trackSpace through HandlerThreads.runOn(2, ...); the directory is captured by the
     * lambda and walked only when the task runs.
     */
    static void scheduleSpaceTrack(final File dir) {
        HandlerThreads.runOn(2, () -> trackSpace(dir));
    }

    /**
     * queryTime is captured when the task is scheduled and reaches trackHit unchanged.
     */
    static void scheduleHitTrack(final Context context, @NonNull final ModResource source, final long queryTime) {
        HandlerThreads.runOn(2, () -> trackHit(source, context, queryTime));
    }

    /**
     * In Env.TEST each entry is logged at warn level as key:value followed by ", ", in HashMap
     * order. Debug configs return before sending, so debug builds log but never report. Only a
     * non-null report config receives the action and map, under the fixed id "002312".
     */
    private static void report(String action, HashMap<String, String> map) {
        try {
            if (EnvManager.getCurrent() == Env.TEST) {
                StringBuilder builder = new StringBuilder(action + ": ");
                for (Map.Entry<String, String> e : map.entrySet()) {
                    builder.append(e.getKey())
                            .append(":")
                            .append(e.getValue())
                            .append(", ");
                }
                Log.w("ModReportTracker", builder.toString());
            }
            if (ModResourceProvider.getConfig().isDebug()) return;
            if (ModResourceProvider.getConfig().getReportConfig() != null) {
                ModResourceProvider.getConfig().getReportConfig().onCompleteReport("002312", action, map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes into the caller's map, replacing any method or code key it already holds.
     */
    private static void trackFunction(String name, HashMap<String, String> map, int code) {
        map.put("method", name);
        map.put("code", String.valueOf(code));
        report("public.modmanager.function.track", map);
    }

    /**
     * The init flag is inverted on output: true gives "0" and false gives "1". ver holds only the
     * major number, while msg carries the full formatted version along with density scale, arch,
     * build version, mobiApp and the emulator flag.
     */
    private static void trackCover(@NonNull String pool, @NonNull String mod, ModEntry.Version2 version, boolean init) {
        try {
            JSONObject dev = new JSONObject();
            dev.put("wholeVer", version.format());
            dev.put("scale", ModStorage.getDensityScale());
            dev.put("arch", ModResourceProvider.getConfig().getDeviceInfo().getArch());
            dev.put("buildVer", BiliConfig.getBiliVersionCode());
            dev.put("mobiApp", BiliConfig.getMobiApp());
            dev.put("emulator", ModResourceProvider.getConfig().getDeviceInfo().isEmulator());
            HashMap<String, String> map = new HashMap<>();
            map.put("init", init ? "0" : "1");
            map.put("path", pool + "/" + mod);
            map.put("pool", pool);
            map.put("mod", mod);
            map.put("ver", String.valueOf(version.getMajor()));
            map.put("msg", dev.toString());
            report("public.modmanager.cover.track", map);
        } catch (Exception e) {
        }
    }

    static void trackUpdateAllStart(@Nullable String pool) {
        trackUpdateAll(pool, false, null, 0);
    }

    static void trackUpdateStart(ModUpdateRequest request) {
        trackUpdate(request, false, null, 0);
    }

    /**
     * Has no try of its own; report catches its own failures.
     */
    static void trackDbError(int error, @Nullable String msg) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(error));
        map.put("error", msg);
        report("public.modmanager.db.track", map);
    }

    /**
     * Query events always carry code 5, and args is the request's toString.
     */
    static void trackQuery(@NonNull ModQueryRequest request, boolean isRescue, @Nullable String msg) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("pool", request.getPoolName());
            map.put("mod", request.getModName());
            map.put("errorMsg", msg);
            map.put("isRescue", isRescue ? "1" : "0");
            map.put("args", request.toString());
            trackFunction("query", map, 5);
        } catch (Exception e) {
            BLog.e("ModReportTracker", e);
        }
    }

    /**
     * costTime and num are stored as strings inside the JSON. After the init event, one cover
     * event with init true follows per entry, using getModId as the pool and getResId as the mod;
     * trackCover catches its own failures, so one bad version does not stop the rest.
     */
    static void trackInit(long pass, List<ModEntry> entities) {
        try {
            JSONObject dev = new JSONObject();
            dev.put("costTime", String.valueOf(pass));
            dev.put("num", String.valueOf(entities.size()));
            HashMap<String, String> map = new HashMap<>();
            map.put("success", "1");
            map.put("msg", dev.toString());
            report("public.modmanager.init.track", map);
            for (ModEntry entry : entities) {
                trackCover(entry.getModId(), entry.getResId(), entry.getVersion(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rescue reports use code 4, matching trackRescueUpdateAll.
     */
    static void trackRescueUpdate(ModUpdateRequest request, boolean isRescue, @Nullable String msg) {
        trackUpdate(request, isRescue, msg, 4);
    }

    /**
     * Shares the init action with trackInit but sets success "0" and puts the numeric error in its
     * own field.
     */
    static void trackInitFailed(int error, String msg) {
        HashMap<String, String> map = new HashMap<>();
        map.put("success", "0");
        map.put("error", String.valueOf(error));
        map.put("msg", msg);
        report("public.modmanager.init.track", map);
    }

    /**
     * Success is always reported with code "200", and only the starting network from session.state
     * goes into msg.
     */
    static void trackListSuccess(SessionStore session) {
        try {
            JSONObject dev = new JSONObject();
            dev.put("net", session.state);
            HashMap<String, String> map = new HashMap<>();
            map.put("success", "1");
            map.put("code", "200");
            map.put("msg", dev.toString());
            report("public.modmanager.list.track", map);
        } catch (Exception ignored) {
        }
    }

    /**
     * code is session.count as stored; unlike trackUpdateFailed, no offline rewrite to 10 takes
     * place.
     */
    static void trackListFailed(SessionStore session) {
        try {
            JSONObject dev = new JSONObject();
            dev.put("net", session.state);
            dev.put("errorNet", NetworkStateUtils.getNetworkType());
            HashMap<String, String> map = new HashMap<>();
            map.put("success", "0");
            map.put("code", String.valueOf(session.count));
            map.put("error", describeException(session.lastError));
            map.put("msg", dev.toString());
            report("public.modmanager.list.track", map);
        } catch (Exception ignored) {
        }
    }

    static void trackRescueUpdateAll(@Nullable String pool, boolean isRescue, @Nullable String msg) {
        trackUpdateAll(pool, isRescue, msg, 4);
    }

    /**
     * Function codes differ per method: notifyChanged uses 6, isInitFinish 7 and init 3.
     */
    static void trackNotifyChanged(String errorMsg, boolean isRescue) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("errorMsg", errorMsg);
            map.put("isRescue", isRescue ? "1" : "0");
            trackFunction("notifyChanged", map, 6);
        } catch (Exception e) {
            BLog.e("ModReportTracker", e);
        }
    }

    static void trackIsInitFinish(String errorMsg, boolean isRescue) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("errorMsg", errorMsg);
            map.put("isRescue", isRescue ? "1" : "0");
            trackFunction("isInitFinish", map, 7);
        } catch (Exception e) {
            BLog.e("ModReportTracker", e);
        }
    }

    static void trackInitError(String errorMsg, boolean isRescue) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("errorMsg", errorMsg);
            map.put("isRescue", isRescue ? "1" : "0");
            trackFunction("init", map, 3);
        } catch (Exception e) {
            BLog.e("ModReportTracker", e);
        }
    }
}
