/*
 * Serves two calls from web pages through a script bridge: reporting facts about the host
 * container and device, and closing the container. A caller supplies a Container, possibly null;
 * the inherited getResource later yields it or null, and each path checks for null before use.
 * handleCall routes on the message type among the names listed by getSupportedMethods. Container
 * info is gathered into a JSON object and returned through callbackToJs under the given callback
 * name. Closing is deferred through the inherited post rather than done inline.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.api.BiliConfig;
import com.bilibili.base.connectivity.ConnectivityMonitor;
import com.bilibili.lib.biliid.api.BuvidHelper;
import com.bilibili.lib.biliid.utils.device.HwIdHelper;
import com.bilibili.lib.foundation.Foundation;

import tv.danmaku.app.EnvConfig;

public final class JsBridgeGlobalHandler extends ReleasableTask<JsBridgeGlobalHandler.Container> {

  /**
   * Host the bridge reports on and can close; getExtras lets it add or override fields in the info
   * reply.
   */
  public interface Container extends ReleasableHost {
    @NonNull String getContainerName();

    @Nullable JSONObject getExtras();

    void close();
  }

  /**
   * Builds handlers bound to one container; each create() call makes a new handler and replaces
   * the one held in the handler field.
   */
  public static final class GlobalHandlerFactory
      implements DataSourceFactory {

    @Nullable
    private Container container;

    @Nullable
    private JsBridgeGlobalHandler handler;

    public GlobalHandlerFactory(@Nullable Container container) {
      this.container = container;
    }

    @Nullable
    @Override
    public JsBridgeGlobalHandler create() {
      handler = new JsBridgeGlobalHandler(container);
      return handler;
    }

    public String getName() {
      return "global";
    }
  }

  public JsBridgeGlobalHandler(@Nullable Container container) {
    super(container);
  }

  @NonNull
  @Override
  protected final String getHandlerName() {
    return "BiliJsBridgeCallHandlerGlobal";
  }

  @Override
  @NonNull
  protected String[] getSupportedMethods() {
    return new String[]{
        "getContainerInfo",
        "closeBrowser"
    };
  }

  @Override
  protected void handleCall(@NonNull String messageType,
                          @Nullable JSONObject body,
                          @Nullable String callback) {
    // Message types other than the two listed fall through to default and are ignored, with no
    // reply.
    switch (messageType) {
      case "getContainerInfo":
        reportContainerInfo(body, callback);
        break;
      case "closeBrowser":
        handleCloseBrowser(body);
        break;
      default:
        break;
    }
  }

  private void handleCloseBrowser(@Nullable JSONObject body) {
    // The message body is not read; any closeBrowser call closes the container once post runs
    // closeContainer.
    post(this::closeContainer);
  }

  private void reportContainerInfo(@Nullable JSONObject body,
                                   @Nullable String callback) {
    final Container container = getResource();
    // Without a callback name there is nowhere to send the reply, and without a container there is
    // no name or extras, so the call ends silently.
    if (TextUtils.isEmpty(callback) || container == null) {
      return;
    }

    final JSONObject data = new JSONObject();
    data.put("platform", "android");
    data.put("device", "phone");

    // Falls back from model to brand to manufacturer; if all three are empty, modelName is left
    // out of the reply.
    String deviceName = Build.MODEL;
    if (TextUtils.isEmpty(deviceName)) {
      deviceName = Build.BRAND;
      if (TextUtils.isEmpty(deviceName)) {
        deviceName = Build.MANUFACTURER;
      }
    }

    if (!TextUtils.isEmpty(deviceName)) {
      data.put("modelName", deviceName);
    }

    // the page expects network codes 1 and 2 swapped, anything else as 0
    final int status = ConnectivityMonitor.getInstance().getNetwork();
    int min = 0;
    if (status == 1) {
      min = 2;
    } else if (status == 2) {
      min = 1;
    }
    // Both spellings carry the same value, so a status of 1 yields networkstate = networkState =
    // 2.
    data.put("networkstate", min);
    data.put("networkState", min);
    data.put("containerName", container.getContainerName());
    data.put("channel", BiliConfig.getChannel());
    data.put("osVer", Build.VERSION.RELEASE);
    data.put("mobi_app", BiliConfig.getMobiApp());
    data.put("appKey", BiliConfig.getAppKey());
    data.put("buvid", BuvidHelper.getInstance().getBuvid());
    data.put("localFingerprint", BuvidExtHelper.getFingerprintId());
    data.put("app_version_code", BiliConfig.getBiliVersionCode());
    data.put("fingerprint", BuvidExtHelper.getFingerprintHash());
    data.put("deviceName", DeviceInfoUtils.getDeviceModel());
    data.put("devicePlatform", DeviceInfoUtils.getOsDescription());
    data.put("ott_env", EnvConfig.getEnv() + "");
    data.put("ott_debug", "0");
    // Overwrites the "phone" value set earlier, since a second put on the same key replaces the
    // first.
    data.put("device", Build.BRAND);
    data.put("device_id", HwIdHelper.getDid(Foundation.instance().getApp()));
    data.put("bili_local_id", HwIdHelper.getDid(Foundation.instance().getApp()));
    // The same buvid is sent under buvid, guid and local_id.
    data.put("guid", BuvidHelper.getInstance().getBuvid());
    data.put("local_id", BuvidHelper.getInstance().getBuvid());

    final JSONObject extras = container.getExtras();
    // Extras are copied last, so a container key such as "channel" replaces the value set above.
    if (extras != null && !extras.isEmpty()) {
      for (String k : extras.keySet()) {
        data.put(k, extras.get(k));
      }
    }
    callbackToJs(callback, data);
  }

  private void closeContainer() {
    // The container may be null by the time the posted task runs, hence the recheck.
    final Container container = getResource();
    if (container != null) {
      container.close();
    }
  }
}
