/*
 * Holds the process-wide environment selection and a set of debug switches, backed by a private
 * preferences file that is opened lazily. init resolves the build environment first: a release or
 * upgrade build pins env and ignores stored values, while other builds restore env and reportEnv
 * from preferences. setEnv and setReportEnv then persist changes only outside release and upgrade
 * builds, and only once the preferences handle exists. The remaining getters and setters each open
 * the same handle on demand if it is still null, so they work before init. The dynamic-debug
 * options use the TVSharedPreferenceHelper store instead.
 */
package tv.danmaku.app

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.lib.blkv.getBLSharedPreferences
import com.bilibili.lib.foundation.FoundationAlias
import tv.danmaku.android.log.BLog

object EnvConfig {
  const val ENV_RELEASE = 1
  const val ENV_PRE = 2
  const val ENV_UAT = 3
  const val ENV_UPGRADE = 4

  /**
   * Active environment read by isRelease, isPre, isUat and isUpgrade; it starts as ENV_RELEASE
   * until init or setEnv changes it.
   */
  private var env = ENV_RELEASE

  /**
   * Environment used only by isReportUat; it stays ENV_RELEASE in release and upgrade builds
   * because setReportEnv returns early there.
   */
  private var reportEnv = ENV_RELEASE

  @JvmStatic
  fun getEnv(): Int = env

  @JvmStatic
  fun getReportEnv(): Int = reportEnv

  /**
   * Starts as ENV_UAT, so any build string other than release or upgrade leaves switching allowed;
   * once init sets it to release or upgrade it never returns to ENV_UAT.
   */
  private var buildEnv = ENV_UAT
  private const val DANMAKU_CONFIG = "danmaku_config"
  private const val LITE_ASYNC = "lite_async"
  private const val LITE_FIXED_DURATION = "lite_fixed_duration"
  private const val FRONT_BOARD_GRPC = "cardview_grpc_config"
  private const val KEY_EVENT_DISABLE = "key.event.disable"
  private const val KEY_EVENT_TOAST_DISABLE = "key.event.toast.disable"
  private const val KEY_LEAKCANARY_ENABLED = "key.leakcanary.enabled"
  private const val EVN_DANMAKU_OPEN = "dynamic_danmaku_env"
  const val DYNAMIC_DEBUG = "dynamic_debug"
  const val DYNAMIC_TEMPLATE_NAME = "dynamic_template_name"
  const val DYNAMIC_SERVER_IP = "dynamic_server_ip"

  /**
   * Should run before setEnv or setReportEnv are expected to persist, since only the non-release
   * path here opens the preferences handle those setters write through.
   */
  @JvmStatic
  fun init(context: Application, buildEnv: String) {
    // Checking the stored buildEnv as well keeps a release build pinned on a repeated init, even
    // if a different string is passed.
    if (buildEnv == "release" || EnvConfig.buildEnv == ENV_RELEASE) {
      EnvConfig.buildEnv = ENV_RELEASE
      setEnv(EnvConfig.buildEnv)
      BLog.i("EnvConfig init env release")
      return
    }

    if (buildEnv == "upgrade" || EnvConfig.buildEnv == ENV_UPGRADE) {
      EnvConfig.buildEnv = ENV_UPGRADE
      setEnv(EnvConfig.buildEnv)
      BLog.i("EnvConfig init env upgrade")
      return
    }

    // Release and upgrade builds return before this point, so they leave sharedPreferences null
    // until another method opens it.
    if (sharedPreferences == null) {
      sharedPreferences = SharedPreferencesHelper(context, "bili_yst_env", true, false).sharedPreferences
    }

    // The current in-memory values act as defaults, so with nothing stored, env and reportEnv stay
    // ENV_RELEASE.
    val savedEnv = sharedPreferences?.getInt("env_config", env) ?: env
    val savedReportEnv = sharedPreferences?.getInt("env_config_report", reportEnv) ?: reportEnv
    BLog.i("EnvConfig init env=$savedEnv reportEnv=$savedReportEnv")
    // Zero or negative stored values are ignored. Example: buildEnv "debug" with env_config 2
    // calls setEnv(2), which makes isPre true and writes 2 back.
    if (savedEnv > 0) {
      setEnv(savedEnv)
    }
    if (savedReportEnv > 0) {
      setReportEnv(savedReportEnv)
    }
  }

  private var sharedPreferences: SharedPreferences? = null

  @JvmStatic
  fun setEnv(newEnv: Int) {
    // In release or upgrade builds the requested value is discarded and env is forced to buildEnv,
    // with nothing written.
    if (buildEnv == ENV_RELEASE || buildEnv == ENV_UPGRADE) {
      env = buildEnv
      return
    }
    // Any integer is accepted; a value outside the four constants makes every isX check false. If
    // init has not opened preferences, the change lives only in memory.
    env = newEnv
    sharedPreferences?.edit()?.putInt("env_config", newEnv)?.apply()
  }

  @JvmStatic
  fun setReportEnv(newEnv: Int) {
    // Unlike setEnv, this leaves reportEnv untouched rather than copying buildEnv into it.
    if (buildEnv == ENV_RELEASE || buildEnv == ENV_UPGRADE) {
      return
    }
    reportEnv = newEnv
    sharedPreferences?.edit()?.putInt("env_config_report", newEnv)?.apply()
  }

  /**
   * Reads from the TVSharedPreferenceHelper store, not from sharedPreferences, with false and
   * empty strings as defaults.
   */
  fun getDynamicDebugOptions(): Map<String, Any> {
    val options = HashMap<String, Any>()
    options[DYNAMIC_DEBUG] = TVSharedPreferenceHelper.getInstance().optBoolean(DYNAMIC_DEBUG, false)
    options[DYNAMIC_TEMPLATE_NAME] = TVSharedPreferenceHelper.getInstance().optString(DYNAMIC_TEMPLATE_NAME, "")
    options[DYNAMIC_SERVER_IP] = TVSharedPreferenceHelper.getInstance().optString(DYNAMIC_SERVER_IP, "")
    return options
  }

  /**
   * Each write uses its own commit, so the three keys are saved synchronously and separately
   * rather than together.
   */
  fun saveDynamicDebugOptions(enable: Boolean, templateName: String, serverIp: String) {
    TVSharedPreferenceHelper.getInstance().edit()?.putBoolean(DYNAMIC_DEBUG, enable)?.commit()
    // An empty template name or server IP keeps the previously saved value instead of clearing it.
    if (templateName.isNotEmpty()) {
      TVSharedPreferenceHelper.getInstance().edit()?.putString(DYNAMIC_TEMPLATE_NAME, templateName)?.commit()
    }
    if (serverIp.isNotEmpty()) {
      TVSharedPreferenceHelper.getInstance().edit()?.putString(DYNAMIC_SERVER_IP, serverIp)?.commit()
    }
  }

  /**
   * Reflects the build pinned by init, whereas isRelease reflects the currently selected env.
   */
  @JvmStatic
  fun isBuildRelease(): Boolean {
    return buildEnv == ENV_RELEASE
  }

  @JvmStatic
  fun isRelease(): Boolean {
    return env == ENV_RELEASE
  }

  @JvmStatic
  fun isPre(): Boolean {
    return env == ENV_PRE
  }

  @JvmStatic
  fun isUat(): Boolean {
    return  env == ENV_UAT
  }

  @JvmStatic
  fun isUpgrade(): Boolean {
    return  env == ENV_UPGRADE
  }

  /**
   * Reads reportEnv, which only setReportEnv changes; setEnv never touches it.
   */
  @JvmStatic
  fun isReportUat(): Boolean {
    return reportEnv == ENV_UAT
  }

  /**
   * Like the methods after it, this opens the same preferences file when the handle is still null,
   * so it can be called before init.
   */
  fun saveDanmakuSwitch(context: Context, type: String) {
    if (sharedPreferences == null) {
      sharedPreferences =
          SharedPreferencesHelper(context, "bili_yst_env", true, false).sharedPreferences
    }
    try {
      sharedPreferences?.edit()?.putString(DANMAKU_CONFIG, type)?.apply()
    } catch (e: Exception) {
      sharedPreferences?.edit()?.remove(DANMAKU_CONFIG)?.apply()
      sharedPreferences?.edit()?.putString(DANMAKU_CONFIG, type)?.apply()
    }
  }

  /**
   * Writes the state to two stores: an integer 1 or 0 under dynamic_danmaku_ab in the
   * global_config store, and a boolean in this object's preferences, both committed synchronously.
   */
  fun saveDynamicDanmakuSwitch(context: Context, open: Boolean) {
    if (sharedPreferences == null) {
      sharedPreferences =
          SharedPreferencesHelper(context, "bili_yst_env", true, false).sharedPreferences
    }
    val newPrefer = FoundationAlias.getFapp().getBLSharedPreferences("global_config")
    newPrefer.edit().putInt("dynamic_danmaku_ab", if (open) 1 else 0).commit()
    sharedPreferences?.edit()?.putBoolean(EVN_DANMAKU_OPEN, open)?.commit()
  }

  /**
   * Reads only the local boolean, so it returns true until saveDynamicDanmakuSwitch stores false,
   * whatever the global_config value is.
   */
  fun getDynamicDanmakuSwitch(context: Context): Boolean {
    if (sharedPreferences == null) {
      sharedPreferences =
          SharedPreferencesHelper(context, "bili_yst_env", true, false).sharedPreferences
    }
    return sharedPreferences?.getBoolean(EVN_DANMAKU_OPEN, true) ?: true
  }

  fun getDanmakuSwitch(context: Context): String {
    if (sharedPreferences == null) {
      sharedPreferences =
          SharedPreferencesHelper(context, "bili_yst_env", true, false).sharedPreferences
    }
    // A read failure, such as a ClassCastException when the key holds a non-string value, removes
    // the key and returns an empty string.
    return try {
      sharedPreferences?.getString(DANMAKU_CONFIG, "") ?: ""
    } catch (e: Exception) {
      sharedPreferences?.edit()?.remove(DANMAKU_CONFIG)?.apply()
      ""
    }
  }

  fun saveLiteAsync(context: Context, async: Boolean) {
    if (sharedPreferences == null) {
      sharedPreferences =
          SharedPreferencesHelper(context, "bili_yst_env", true, false).sharedPreferences
    }

    try {
      sharedPreferences?.edit()?.putBoolean(LITE_ASYNC, async)?.apply()
    } catch (e: Exception) {
      sharedPreferences?.edit()?.remove(LITE_ASYNC)?.apply()
      sharedPreferences?.edit()?.putBoolean(LITE_ASYNC, async)?.apply()
    }
  }

  fun saveLiteFixedDuration(context: Context, fixed: Boolean) {
    if (sharedPreferences == null) {
      sharedPreferences =
          SharedPreferencesHelper(context, "bili_yst_env", true, false).sharedPreferences
    }

    try {
      sharedPreferences?.edit()?.putBoolean(LITE_FIXED_DURATION, fixed)?.apply()
    } catch (e: Exception) {
      sharedPreferences?.edit()?.remove(LITE_FIXED_DURATION)?.apply()
      sharedPreferences?.edit()?.putBoolean(LITE_FIXED_DURATION, fixed)?.apply()
    }
  }

  /**
   * Same recovery as getDanmakuSwitch: a failing read clears the key and yields false.
   */
  fun getLiteFixedDuration(context: Context): Boolean {
    if (sharedPreferences == null) {
      sharedPreferences =
          SharedPreferencesHelper(context, "bili_yst_env", true, false).sharedPreferences
    }
    return try {
      sharedPreferences?.getBoolean(LITE_FIXED_DURATION, false) ?: false
    } catch (e: Exception) {
      sharedPreferences?.edit()?.remove(LITE_FIXED_DURATION)?.apply()
      false
    }
  }

  fun getLiteAsync(context: Context): Boolean {
    if (sharedPreferences == null) {
      sharedPreferences =
              SharedPreferencesHelper(context, "bili_yst_env", true, false).sharedPreferences
    }
    return try {
      sharedPreferences?.getBoolean(LITE_ASYNC, false) ?: false
    } catch (e: Exception) {
      sharedPreferences?.edit()?.remove(LITE_ASYNC)?.apply()
      false
    }
  }

  /**
   * The flag is stored under the FRONT_BOARD_GRPC key, and forceHttp reads it back with false as
   * the default.
   */
  fun setForceHttp(context: Context, useHttp: Boolean) {
    if (sharedPreferences == null) {
      sharedPreferences =
          SharedPreferencesHelper(context, "bili_yst_env", true, false).sharedPreferences
    }
    sharedPreferences?.edit()?.putBoolean(FRONT_BOARD_GRPC, useHttp)?.apply()
  }

  fun forceHttp(context: Context): Boolean {
    if (sharedPreferences == null) {
      sharedPreferences =
          SharedPreferencesHelper(context, "bili_yst_env", true, false).sharedPreferences
    }
    return sharedPreferences?.getBoolean(FRONT_BOARD_GRPC, false) ?: false
  }

  /**
   * This method and the ones after it take no Context, so they open the preferences with the
   * application from FoundationAlias.getFapp() instead.
   */
  fun isEventCheckDisabled(): Boolean {
    if (sharedPreferences == null) {
      sharedPreferences =
          SharedPreferencesHelper(FoundationAlias.getFapp(), "bili_yst_env", true, false)
              .sharedPreferences
    }
    return sharedPreferences?.getBoolean(KEY_EVENT_DISABLE, false) ?: false
  }

  fun isEventCheckToastDisabled(): Boolean {
    if (sharedPreferences == null) {
      sharedPreferences =
          SharedPreferencesHelper(FoundationAlias.getFapp(), "bili_yst_env", true, false)
              .sharedPreferences
    }
    return sharedPreferences?.getBoolean(KEY_EVENT_TOAST_DISABLE, false) ?: false
  }

  fun isLeakCanaryEnabled(): Boolean {
    if (sharedPreferences == null) {
      sharedPreferences =
          SharedPreferencesHelper(FoundationAlias.getFapp(), "bili_yst_env", true, false)
              .sharedPreferences
    }
    // The stored default is true, so this reads true until enableLeakCanary(false) is saved; false
    // comes back only when the preferences handle is null.
    return sharedPreferences?.getBoolean(KEY_LEAKCANARY_ENABLED, true) ?: false
  }

  /**
   * Writes with apply, so isEventCheckDisabled sees the new value at once while the disk write
   * happens asynchronously.
   */
  fun disableEventCheck(disable: Boolean) {
    if (sharedPreferences == null) {
      sharedPreferences =
          SharedPreferencesHelper(FoundationAlias.getFapp(), "bili_yst_env", true, false)
              .sharedPreferences
    }
    sharedPreferences?.edit()?.putBoolean(KEY_EVENT_DISABLE, disable)?.apply()
  }

  fun disableEventCheckToast(disable: Boolean) {
    if (sharedPreferences == null) {
      sharedPreferences =
          SharedPreferencesHelper(FoundationAlias.getFapp(), "bili_yst_env", true, false)
              .sharedPreferences
    }
    sharedPreferences?.edit()?.putBoolean(KEY_EVENT_TOAST_DISABLE, disable)?.apply()
  }

  fun enableLeakCanary(enable: Boolean) {
    if (sharedPreferences == null) {
      sharedPreferences =
          SharedPreferencesHelper(FoundationAlias.getFapp(), "bili_yst_env", true, false)
              .sharedPreferences
    }
    sharedPreferences?.edit()?.putBoolean(KEY_LEAKCANARY_ENABLED, enable)?.apply()
  }
}
