/*
 * Builds a new map of device, network and identifier values on every call. Several keys share one
 * source: device_id and bili_local_id both come from HwIdHelper.getDid, and buvid, guid and
 * local_id all come from TvUtils.getBuvid, not from EnvironmentManager.getGuid. Values are not
 * checked, so HashMap may hold null for networkstate or for the fingerprint keys.
 */
package com.galrator.tv.yst.support.bilow;

import android.os.Build;

import app.core.BuvidExtHelper;

import com.bilibili.base.connectivity.ConnectivityMonitor;
import com.bilibili.lib.biliid.utils.device.HwIdHelper;
import com.bilibili.lib.foundation.Foundation;
import com.galrator.tv.yst.support.ChannelHelper;
import com.galrator.tv.yst.support.TvUtils;

import java.util.HashMap;

public class LoginParamHelper {

    public static HashMap<String, String> getLoginCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("device", Build.BRAND);
        params.put("device_id", HwIdHelper.getDid(Foundation.instance().getApp()));
        params.put("bili_local_id", HwIdHelper.getDid(Foundation.instance().getApp()));
        params.put("device_name", Build.DEVICE);
        params.put("device_platform", getDevicePlatform());
        params.put("networkstate", getNetworkState());
        String buvid = TvUtils.getBuvid();
        params.put("buvid", buvid);
        params.put("guid", buvid);
        params.put("local_id", buvid);
        params.put("channel", ChannelHelper.getChannel(Foundation.instance().getApp()));
        params.put("local_fingerprint", BuvidExtHelper.getFingerprintId());
        params.put("fingerprint", BuvidExtHelper.getFingerprintHash());
        return params;
    }

    private static String getDevicePlatform() {
        // Parts are joined without separators, e.g. release "9", manufacturer "X" and model "Y1"
        // give "Android9XY1".
        return "Android" + Build.VERSION.RELEASE + Build.MANUFACTURER + Build.MODEL;
    }

    private static String getNetworkState() {
        // Only codes 1, 3 and 5 get a name; any other code is returned as null and stored under
        // networkstate as null.
        int network = ConnectivityMonitor.getInstance().getNetwork();
        switch (network) {
            case 1:
                return "wifi";
            case 3:
                return "offline";
            case 5:
                return "ethernet";
            default:
                return null;
        }
    }
}
