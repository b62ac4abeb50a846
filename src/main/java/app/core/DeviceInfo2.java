/*
 * Collects device, screen, channel and app-version details into a lazily created, process-wide
 * singleton. The first getInstance call fills the fields from Build, the display metrics, the
 * channel helper, TvUtils and the package manager. Later calls return that same object whatever
 * context is passed, so the values are never refreshed. All fields are public and mutable.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.galrator.tv.yst.support.TvUtils;

public class DeviceInfo2 {
  private static DeviceInfo2 instance;

  public String platform;
  public String osName;
  public String osVersion;
  public int sdkVersion;
  public String deviceModel;
  public String buildId;
  public String buildChannel;
  public int screenWidth;
  public int screenHeight;
  public String density;
  public String deviceBuvid;
  public String appVersionTag;
  public int versionCode;

  public static DeviceInfo2 getInstance(Context context) {
    if (instance == null) {
      instance = new DeviceInfo2();
      instance.osName = "android";
      instance.osVersion = Build.VERSION.RELEASE;
      instance.sdkVersion = Build.VERSION.SDK_INT;
      instance.buildId = Build.ID;
      instance.deviceModel = Build.MODEL;

      instance.buildChannel = com.galrator.tv.yst.support.ChannelHelper.getChannel(context);
      DisplayMetrics dm = context.getResources().getDisplayMetrics();
      instance.screenWidth = dm.widthPixels;
      instance.screenHeight = dm.heightPixels;
      // The density is set to this fixed string and is not derived from dm.
      instance.density = "xhdpi";
      instance.platform = "android";
      instance.deviceBuvid = TvUtils.getBuvid();

      // If the package lookup fails, appVersionTag stays null and versionCode stays 0, while every
      // other field is still filled in.
      try {
        PackageInfo pInfo =
            context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        instance.appVersionTag = context.getPackageName() + "@" + pInfo.versionName;
        instance.versionCode = pInfo.versionCode;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }

    return instance;
  }
}
