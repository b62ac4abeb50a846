/*
 * Collects analytics events and crash reports and sends them over HTTP. init must succeed first:
 * it stores the configuration, device ids, a shared parameter map and a four-thread executor,
 * installs the crash handler, initializes the database manager and starts the upload scheduler.
 * recordEvent enriches the parameters, serializes them to JSON and persists an Event4 on the
 * executor. uploadEvents later puts a batch into commonParams under "event" and posts the whole
 * map. Crashes go through handleUncaughtException, which may write and upload a log file before
 * recording an app_crash event.
 */
package app.core;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.provider.Settings;
import android.text.TextUtils;

import com.fenrerex.instantstats.model.Configure;
import com.fenrerex.instantstats.model.CrashConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import io.reactivex.Observable;

public class ReportCenter {
  private static String androidId;
  private static String deviceUuid;
  static Context appContext;
  static Configure config;
  /**
   * Parameters sent with every request; uploadEvents adds an "event" entry, which the control and
   * file requests remove before use.
   */
  static Map commonParams;
  private static Executor executor;
  private static String logDir = "/log/";
  /**
   * Set by shouldLogCrash to the rule that matched and read right after by handleUncaughtException
   * for the logcat line count and tag.
   */
  private static CrashConfig matchedCrashConfig;
  /**
   * Crash rules scanned by shouldLogCrash; outside staging, a crash is logged only if its text
   * contains a rule's crashKey.
   */
  static List<CrashConfig> crashConfigs = new ArrayList();
  static long lastUploadTime = -1L;
  /**
   * Becomes true only after initCommonParams succeeds; until then checkCanRecord refuses events.
   */
  private static boolean initialized = false;

  /**
   * Reads up to the configured maximum of stored events from offset 0 and expands them through
   * EventQueryMapper.
   */
  static Observable<List<Event4>> loadPendingEvents() {
    return StatsDatabaseManager.getInstance()
        .getStatsDao()
        .queryEvents(0, config.getMaxUploadNun())
        .flatMap(new EventQueryMapper());
  }

  private static void fetchControlConfig() {
    TraceLogger.info("getConfig()");
    UrlBuilder builder = new UrlBuilder(appContext, "lllidan/pw/log/getControl");
    builder.addParam("client_ts", System.currentTimeMillis() + "");
    // Drops any event batch left by uploadEvents, so the control request carries only the common
    // parameters.
    commonParams.remove("event");
    String params = GsonHolder.get().toJson(commonParams);
    HttpClient2.getInstance().requestControl(builder.build(), params, new ConfigResponseCallback());
  }

  private static void uploadCachedLogs() {
    TraceLogger.info("checkLogFile()");
    String logDirPath = appContext.getCacheDir() + logDir;
    File logDirFile = new File(logDirPath);
    // A missing directory is only created; files already in it are each uploaded.
    if (!logDirFile.exists()) {
      logDirFile.mkdirs();
    } else if (logDirFile.isDirectory()) {
      File[] files = logDirFile.listFiles();
      int count = files.length;

      for (int index = 0; index < count; ++index) {
        File file = files[index];
        if (file != null) {
          uploadFile(file);
        }
      }
    }
  }

  public static void initWithDefaults(Context context, long appId, Map basicParams) {
    init(new Configure.Builder().build(), context, appId, basicParams);
  }

  /**
   * A null configure or context, or an appId of -1, is logged and the method returns without
   * changing any state.
   */
  public static void init(Configure configure, Context context, long appId, Map basicParams) {
    if (configure == null) {
      TraceLogger.error("the incoming configure is null");
    } else if (context == null) {
      TraceLogger.error("the incoming context is null");
    } else if (-1L == appId) {
      TraceLogger.error("the incoming appId cannot be -1");
    } else {
      // config must be set before initCommonParams, which calls isTrackingEnabled and so reads it.
      config = configure;
      TraceLogger.init(context, configure.isEnableLog());
      androidId = getAndroidId(context);
      deviceUuid = readSystemUuid(context);
      TraceLogger.info("init instant stats SDK, version: 1.4.6.1-cp-SNAPSHOT;" + config.toString() + "; mAndid: " + androidId + "; mUuid:" + deviceUuid);
      executor = Executors.newFixedThreadPool(4);
      appContext = context.getApplicationContext();
      boolean res = initCommonParams(context, appId, basicParams);
      if (res) {
        initialized = true;
      }

      Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));
      StatsDatabaseManager.getInstance().init(appContext);
      lastUploadTime = PrefTimeUtil.getTimestamp(appContext, "last_upload_time", System.currentTimeMillis());
      // Lifecycle callbacks can be registered only on an Application, so other context types skip
      // page tracking.
      if (appContext instanceof Application) {
        PageLifecycleTracker tracker = new PageLifecycleTracker();
        ((Application)appContext).registerActivityLifecycleCallbacks(tracker);
      }

      // The interval is in milliseconds, so 60000 is logged as 60 s.
      TraceLogger.info("set upload policy as mInterval-upload, " + config.getCheckUploadInterval() / 1000L + " s");
      EventUploadScheduler.getInstance().start(config.getCheckUploadInterval());
      // Cached crash logs are sent and the control config is fetched only while the global flag is
      // off.
      if (!config.isEnableGlobal()) {
        uploadCachedLogs();
        fetchControlConfig();
      }

    }
  }

  public static boolean isTrackingEnabled() {
    return config.isEnableGlobal() || config.isEnableAnonymous();
  }

  public static void recordDefaultEvent(String event, Map params, int priority) {
    recordEvent("default", event, params, priority, true);
  }

  /**
   * Queries up to the configured maximum of priority-1 events on SchedulerProvider's scheduler and
   * passes them through UploadSuccessAction to EventUploadConsumer; errors go to
   * UploadErrorConsumer.
   */
  public static void flushEvents() {
    StatsDatabaseManager.getInstance().getStatsDao().queryEventsByPriority(1, config.getMaxUploadNun()).subscribeOn(SchedulerProvider.getScheduler()).map(new UploadSuccessAction()).subscribe(new EventUploadConsumer(), new UploadErrorConsumer());
  }

  static Configure getConfig2() {
    return config;
  }

  /**
   * Writes logcat output followed by extraInfo to a file in the cache log directory, and returns
   * null when FileUtil2.createFile does not return 1.
   */
  private static File writeLogFile(String logName, int lineNum, String logTag, String extraInfo) {
    logName = appContext.getCacheDir() + logDir + logName;
    File logFile = null;
    if (1 == FileUtil2.createFile(logName)) {
      logFile = new File(logName);

      try {
        FileOutputStream fos = new FileOutputStream(logFile);
        String logcatStr = LogcatReader.readLogcat(lineNum, logTag);
        logcatStr = logcatStr + "\n" + extraInfo;
        fos.write(logcatStr.getBytes());
        fos.flush();
        fos.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return logFile;
  }

  private static String readSystemUuid(Context context) {
    ContentResolver cr = context.getContentResolver();
    // Falls back to "unknow" only if the lookup throws; a lookup that finds no value yields null.
    String uuid = "unknow";

    try {
      uuid = Settings.System.getString(cr, "persist.sys.mitvuuid");
      TraceLogger.debug("get system uuid is: persist.sys.mitvuuid = " + uuid);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return uuid;
  }

  /**
   * Returns "unknow" whatever the arguments, so deviceid and log file names carry that value.
   */
  private static String getDeviceId(Context context, boolean statsEnabled) {
    return "unknow";
  }

  private static String buildLogFileName(String exception) {
    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String date = sDateFormat.format(new Date());
    // Joins the package, ptf (set to -1 by initCommonParams), device id, exception class and local
    // time with dashes and ends in .txt.
    return appContext.getPackageName() + "-" + commonParams.get("ptf") + "-" + getDeviceId(appContext, isTrackingEnabled()) + "-" + exception + "-" + date + ".txt";
  }

  private static void uploadFile(File file) {
    UrlBuilder builder = new UrlBuilder(appContext, "lllidan/file/upload");
    builder.addParam("client_ts", System.currentTimeMillis() + "");
    // Removes any pending event batch so it is not posted with the file.
    commonParams.remove("event");
    HttpClient2.getInstance().uploadFile(builder.build(), commonParams, file);
  }

  /**
   * A failure to submit is swallowed; only an SQLiteException reaches the configured observer.
   */
  private static void runInBackground(Runnable task) {
    if (task != null) {
      try {
        executor.execute(task);
      } catch (Exception e) {
        reportSqliteException(e);
        e.printStackTrace();
      }

    }
  }

  static void recordEvent(String category, String event, Map params, int priority, boolean shouldCheck) {
    // Callers that pass shouldCheck false bypass both the init check and the reserved-category
    // ban.
    if (!shouldCheck || checkCanRecord(category)) {
      if (params != null) {
        try {
          // The copy keeps the caller's map untouched by the puts below; if copying throws, the
          // event is still recorded with only the region and device ids.
          params = new HashMap(params);
        } catch (Exception e) {
          e.printStackTrace();
          TraceLogger.warn("record event failed, maybe caused by ConcurrentModificationException when put map(fast scroll page), " + e.getMessage());
          params = new HashMap();
        }
      } else {
        params = new HashMap();
      }

      String region = config.getRegion();
      // An empty configured region falls back to the device's service_region global setting.
      if (TextUtils.isEmpty(region)) {
        region = Settings.Global.getString(appContext.getContentResolver(), "service_region");
      }

      ((Map)params).put("region", region);
      ((Map)params).put("andid", androidId);
      ((Map)params).put("uuid", deviceUuid);
      TraceLogger.debug("record event, category: " + category + ", event: " + event + ", params: " + params + ", priority: " + priority);
      String jsonArgs = GsonHolder.get().toJson(params);
      Event4 eventBody = new Event4(category, event, jsonArgs, priority);
      runInBackground(new EventRecordTask(eventBody));
    }
  }

  static void recordReservedEvent(String event, Map params, int priority) {
    recordEvent("app_reserved", event, params, priority, false);
  }

  /**
   * Builds a text report of the thread, package, version, process, the exception and its stack,
   * plus one level of cause.
   */
  static void handleUncaughtException(Thread t, Throwable e) {
    try {
      StackTraceElement[] stackTrace = e.getStackTrace();
      StringBuffer sb = new StringBuffer();
      sb.append("FATAL EXCEPTION: ");
      sb.append(t.getName());
      sb.append("\n");
      sb.append("Package: ");
      sb.append(appContext.getPackageName());
      sb.append("\n");
      sb.append("Version: ");
      sb.append(PrefTimeUtil.getVersionName(appContext));
      sb.append("\n");
      sb.append("Process: ");
      sb.append(CrashHandler.getProcessName(appContext));
      sb.append(", PID: ");
      sb.append(android.os.Process.myPid());
      sb.append("\n");
      sb.append(e.toString());
      sb.append("\n");
      StackTraceElement[] elements = stackTrace;
      int count = stackTrace.length;

      for (int index = 0; index < count; ++index) {
        StackTraceElement element = elements[index];
        sb.append(element.toString());
        sb.append("\n");
      }

      Throwable cause = e.getCause();
      if (cause != null) {
        sb.append("\nthe cause of this throwable:\n\n");
        sb.append(cause.toString());
        sb.append("\n");
        elements = cause.getStackTrace();
        int causeCount = elements.length;

        for (int causeIndex = 0; causeIndex < causeCount; ++causeIndex) {
          StackTraceElement causeElement = elements[causeIndex];
          sb.append(causeElement.toString());
          sb.append("\n");
        }
      }

      String exceptionText = e.toString();
      String logFileName = null;
      // shouldLogCrash also sets matchedCrashConfig; with no matched rule, writeLogFile gets 0
      // lines and no tag.
      boolean crash = shouldLogCrash(exceptionText);
      File logFile;
      if (crash) {
        logFileName = buildLogFileName(e.getClass().getName());
        if (matchedCrashConfig == null) {
          logFile = writeLogFile(logFileName, 0, null, exceptionText + "\n" + sb);
        } else {
          logFile = writeLogFile(logFileName, matchedCrashConfig.line_num, matchedCrashConfig.tag, exceptionText + "\n" + sb);
        }

        if (logFile != null) {
          uploadFile(logFile);
        }
      }

      HashMap params = new HashMap();
      params.put("exception", exceptionText);
      if (!TextUtils.isEmpty(logFileName)) {
        params.put("exp_log_file", logFileName);
      }

      params.put("exp_details", sb);
      // Recorded as a reserved event, which skips checkCanRecord so this category is accepted
      // here.
      recordReservedEvent("app_crash", params, 1);
    } catch (Exception ex) {
      // Any failure while reporting is swallowed, so the crash path does not throw again.
      ex.printStackTrace();
    }

  }

  /**
   * Caller entries are copied first, so the fixed keys below overwrite any caller entry of the
   * same name; basicParams must hold no null keys or values, which ConcurrentHashMap rejects.
   */
  private static boolean initCommonParams(Context context, long appId, Map basicParams) {
    Object params;
    if (basicParams != null && basicParams.size() != 0) {
      params = new ConcurrentHashMap(basicParams);
    } else {
      params = new ConcurrentHashMap();
    }

    ((Map)params).put("app_id", appId);
    ((Map)params).put("app_vsn", PrefTimeUtil.getVersionName(context));
    ((Map)params).put("version", "2.1");
    String deviceId = getDeviceId(context, isTrackingEnabled());
    ((Map)params).put("deviceid", deviceId);
    ((Map)params).put("ptf", -1);
    ((Map)params).put("dot_id", -1);
    ((Map)params).put("app_ts", -1);
    commonParams = (Map)params;
    TraceLogger.debug("append common-params: " + params);
    // Always returns true as written, so every init that passes validation sets initialized.
    return true;
  }

  private static String getAndroidId(Context context) {
    ContentResolver contentResolver = context.getContentResolver();
    String andid = "unknow";

    try {
      andid = Settings.Secure.getString(contentResolver, "android_id");
      TraceLogger.debug("get andid is: " + andid);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return andid;
  }

  /**
   * Forwarded only when e is an SQLiteException, an observer is configured and appContext is set;
   * the observer receives the path of app_stats.db.
   */
  static void reportSqliteException(Exception e) {
    if (e instanceof SQLiteException && config.getExceptionObserver() != null && appContext != null) {
      config.getExceptionObserver().onFailure(appContext.getDatabasePath("app_stats.db"), e);
    }

  }

  /**
   * Global mode turns crash logs off; staging logs every crash with no matched rule; otherwise the
   * first rule whose crashKey occurs in exStr wins. Example: "java.lang.OutOfMemoryError: ..."
   * matches a rule whose crashKey is "OutOfMemory".
   */
  private static boolean shouldLogCrash(String exStr) {
    if (config.isEnableGlobal()) {
      return false;
    } else {
      // Cleared so that a rule from an earlier crash is not reused.
      matchedCrashConfig = null;
      if (config.isEnableStaging()) {
        return true;
      } else {
        if (crashConfigs != null && crashConfigs.size() > 0) {
          for (int i = 0; i < crashConfigs.size(); ++i) {
            if (exStr.contains(crashConfigs.get(i).crashKey)) {
              matchedCrashConfig = crashConfigs.get(i);
              return true;
            }
          }
        }

        return false;
      }
    }
  }

  /**
   * Returns false before a successful init and for the app_reserved category; recordReservedEvent
   * reaches that category by skipping this check.
   */
  private static boolean checkCanRecord(String category) {
    if (!initialized) {
      TraceLogger.warn("the SDK has not been init successfully, init first.");
      return false;
    } else if ("app_reserved".equals(category)) {
      TraceLogger.warn("the category is reserved.");
      return false;
    } else {
      return true;
    }
  }

  static Observable<List<Event4>> loadRemainingEvents(List<Event4> events) {
    // Fetches only as many events as still fit under the maximum: with a maximum of 50 and 20
    // already held, 30 are queried and merged by EventMerger.
    return StatsDatabaseManager.getInstance().getStatsDao().queryEvents(0, config.getMaxUploadNun() - events.size()).map(new EventMerger(events));
  }

  static void uploadEvents(final List<Event4> events) {
    // A null or empty batch lowers the upload frequency; a non-empty one resets it.
    if (events != null && events.size() != 0) {
      EventUploadScheduler.getInstance().resetFrequency();
      try {
        List eventsJson = PrefTimeUtil.toJsonList(events);
        commonParams.put("event", eventsJson);
      } catch (Exception e) {
        e.printStackTrace();
        TraceLogger.warn("upload events failed, since format exception: " + e.getMessage());
        // Events that cannot be converted to JSON are deleted from the database, and nothing is
        // sent.
        int row = StatsDatabaseManager.getInstance().getStatsDao().deleteEvents(events);
        TraceLogger.warn("delete the dirty data which made format exception, num: " + row);
        return;
      }

      UrlBuilder builder = new UrlBuilder(appContext, ServiceUrls.getLogUploadPath());
      builder.addParam("client_ts", System.currentTimeMillis() + "");
      String params = GsonHolder.get().toJson(commonParams);
      // The fully qualified name picks the top-level app.core.UploadCallback2 class, because the
      // simple name here means the nested interface below; the callback gets the sent events.
      HttpClient2.getInstance().uploadEvents(builder.build(), params, new app.core.UploadCallback2(events));
    } else {
      TraceLogger.info("give up uploading and reduce frequency, since there is no event.");
      EventUploadScheduler.getInstance().reduceFrequency();
    }

  }

  /**
   * Listener with a start hook and success and failure hooks that each receive the file concerned.
   */
  public interface UploadCallback2 {
    void onStart();

    void onSuccess(File file, String message);

    void onFailure(File file, Exception exception);
  }
}
