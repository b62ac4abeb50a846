/*
 * Supplies an analytics host with app, device, account and network values, mostly by passing each
 * getter straight to a platform helper, DeviceIdentity, ReportHelper or a config manager. Two
 * results are cached in fields after the first call: the built AnalyticsConfig and the
 * multi-process switch. Both stay fixed for the life of the provider. getEventParams and
 * getExtraParams build a new map on every call, so callers may change the returned map freely.
 * Several getters pass this provider to ReportHelper and return its result unchanged.
 */
package app.core;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bilibili.api.BiliConfig;
import com.bilibili.base.BiliContext;
import com.bilibili.base.connectivity.ConnectivityMonitor;
import com.bilibili.commons.StringUtils;
import com.bilibili.lib.account.BiliAccount;
import com.bilibili.lib.biliid.utils.device.HwIdHelper;
import com.bilibili.lib.blconfig.ConfigManager;
import com.bilibili.lib.foundation.Foundation;
import com.bilibili.lib.foundation.FoundationAlias;
import com.bilibili.lib.neuron.internal.model.ClickEvent;
import com.bilibili.lib.neuron.internal.model.ExposureEvent;
import com.bilibili.lib.neuron.internal.model.NeuronEvent;
import com.bilibili.lib.neuron.internal.model.PageViewEvent;
import com.bilibili.lib.tribe.runtime.TribeApi;
import com.bilibili.pvtracker.PageViewTracker;
import com.bilibili.lib.biliid.api.EnvironmentManager;
import com.galrator.tv.yst.support.TvUtils;
import com.galrator.tv.yst.ui.gray.AppConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.app.AppBuildConfig;
import tv.danmaku.app.EnvConfig;

public class AppInfoProvider implements AnalyticsHost.AnalyticsProvider {
   /**
    * Null until the first getConfig call, which builds it; every later call returns the same
    * instance.
    */
   private AnalyticsConfig config = null;

   @Override
   public int getAppVersionCode() {
      return FoundationAlias.getFapps().getInternalVersionCode();
   }

   @Override
   public String getAppVersion() {
      Application application = BiliContext.application();
      return DeviceIdentity.instance.getAppVersion(application);
   }

   @Override
   public String getBuvid() {
      return TvUtils.getBuvid();
   }

   @Override
   public AnalyticsConfig getConfig() {
      if (this.config == null) {
         // Debug follows the build's DEBUG flag, caching is on only when EnvConfig reports a
         // release build, and offline is always false. Because the result is kept, later changes
         // to these flags are not seen.
         this.config = (new AnalyticsConfig.ConfigBuilder()).withDebug(AppBuildConfig.INSTANCE.getDEBUG()).withCache(EnvConfig.isBuildRelease()).withOffline(false).build();
      }

      return this.config;
   }

   @Override
   public String getChannel() {
      return BiliConfig.getChannel();
   }

   @Override
   @NonNull
   public Map<String, String> getEventParams(@NonNull NeuronEvent event) {
      HashMap<String, String> paramsMap = new HashMap<>();
      // Only page-view, click and exposure events get a polaris_action_id; any other event type
      // gets an empty map.
      if (event instanceof PageViewEvent || event instanceof ClickEvent || event instanceof ExposureEvent) {
         String polarisActionId = PageViewTracker.getInstance().currentPolarisActionId();
         // A blank id is left out rather than sent as an empty value.
         if (StringUtils.isNotBlank(polarisActionId)) {
            paramsMap.put("polaris_action_id", polarisActionId);
         }
      }
      return paramsMap;
   }

   /**
    * Boxed so that null can mean not read yet. After the first isEnabled call it holds the switch
    * value for as long as this provider lives.
    */
   private Boolean cachedMultiProcess;

   // Reads the multi-process switch once and caches it
   @Override
   public boolean isEnabled() {
      if (this.cachedMultiProcess == null) {
         this.cachedMultiProcess = AppConfigManager.INSTANCE.enableMultiProcess();
      }
      return cachedMultiProcess;
   }

   @Override
   @Nullable
   public <T> List<T> parseList(@NonNull final String content, @NonNull final Class<T> clazz) {
      // fastjson parses the text as a JSON array and maps each element to clazz; the @Nullable
      // return lets the result be null.
      return com.alibaba.fastjson.JSON.parseArray(content,clazz);
   }

   @Override
   @NonNull
   public Map<String, String> getExtraParams() {
      HashMap<String, String> params = new HashMap<>();

      String mBundles = TribeApi.getReportInfo();
      // The tribe_bundles key is added only when the report text is non-empty. The keys below are
      // always put, whatever their values.
      if (!mBundles.isEmpty()) {
         params.put("tribe_bundles", mBundles);
      }

      // The device API level as a decimal string, for example "30".
      params.put("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
      params.put("mpi_type", BiliConfig.getMpiType());
      params.put("mpi_id", BiliConfig.getMpiId());
      params.put("mpi_model", BiliConfig.getMpiModel());
      params.put("session_id", SessionManager.INSTANCE.getSessionId());
      params.put("plugin_type","1");

      return params;
   }

   @Override
   public int getNetworkType() {
      return ConnectivityMonitor.getInstance().getNetwork();
   }

   @Override
   public String getChannelCode() {
      // The channel code is the A/B config version number turned into text.
      return String.valueOf(ConfigManager.ab().getVersion());
   }

   @Override
   public String getModel() {
      return BiliConfig.getModel();
   }

   @Override
   public String getAccessKey() {
      return ReportHelper.getDeviceId(this);
   }

   @Override
   public String getAccountName() {
      return ReportHelper.getAppVersion(this);
   }

   @Override
   public String getDeviceId() {
      return ReportHelper.getUid(this);
   }

   @Override
   public String getLoginToken() {
      return ReportHelper.getMid(this);
   }

   @Override
   public String getMid() {
      Application application = BiliContext.application();
      long mid = BiliAccount.get(application).mid();
      // A mid of zero or below becomes an empty string rather than "0"; a mid of 12345 becomes
      // "12345".
      return mid <= 0L ? "" : String.valueOf(mid);
   }

   @Override
   public String getOid() {
      Application application = BiliContext.application();

      // Any exception from reading the oid is printed and replaced by an empty string, so callers
      // never see it thrown.
      try {
         return DeviceIdentity.instance.getOid(application);
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   @Override
   public int getPid() {
      // A constant; it does not depend on device, account or config.
      return 18;
   }

   @Override
   public String getRegion() {
      return BuvidExtHelper.getDeviceIdentity();
   }

   @Override
   public String getSecretKey() {
      return ReportHelper.getChannel(this);
   }

   @Override
   public String getSessionId() {
      return Foundation.instance().getApps().getFawkesBuildSN();
   }

   @Override
   public String getToken() {
      Application application = BiliContext.application();
      return HwIdHelper.getDid(application);
   }

   @Override
   public long getTimestamp() {
      // The first-run time recorded by EnvironmentManager, not the current time.
      return EnvironmentManager.getInstance().getFirstRunTime();
   }

   @Override
   public String getUserKey() {
      return ReportHelper.getSessionId(this);
   }

   @Override
   public boolean isLoggedIn() {
      // Reads the neuron_enable_disk_cache A/B flag, with true passed as the default.
      return ConfigManager.ab().get("neuron_enable_disk_cache", Boolean.TRUE);
   }

   @Override
   public boolean isTestMode() {
      return ReportHelper.isEnabled(this);
   }

   @Override
   public void reportError(Throwable error, Map extras) {
      // Both report methods hand this provider to ReportHelper along with the error or event data.
      ReportHelper.onError(this, error, extras);
   }

   @Override
   public void reportEvent(String name, int code, Map extras) {
      ReportHelper.onEvent(this, name, code, extras);
   }

   @Override
   public String toJsonString(Object object) {
      // Serialises with fastjson's default settings.
      return JSON.toJSONString(object);
   }

}
