/*
 * Gathers device identity strings from the Build constants and the ID helpers. The model and OS
 * strings are joined without separators, as "Android" plus the release, the manufacturer and the
 * model.
 */
package app.core;

import android.os.Build;

import com.bilibili.lib.biliid.api.BuvidHelper;

public class DeviceInfoUtils {
    /**
     * @return 设备id
     */
    public static String getDeviceId() {
        return BuvidExtHelper.getFingerprintId();
    }

    /**
     * @return 设备型号
     */
    public static String getDeviceModel() {
        return Build.MANUFACTURER + Build.MODEL;
    }

    /**
     * @return 生成 OS 描述：OS 版本、品牌及型号
     */
    public static String getOsDescription() {
        String os = "Android";
        return os + Build.VERSION.RELEASE + Build.MANUFACTURER + Build.MODEL;
    }

    /**
     * @return 获取 buvid
     */
    public static String getBuvid5() {
        return BuvidHelper.getInstance().getBuvid();
    }

}
