package app.tv;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.core.NetworkTypes;

import com.bilibili.lib.foundation.FoundationAlias;

/**
 * The current network as one code: 1 Wi-Fi, 3 none, 4 other (ethernet ...), mobile by generation
 * 22 (2G), 32 (3G), 42 (4G), 52 (5G), or 2 when the generation can't be read.
 */
public final class NetworkStatus {
    private static final NetworkStatus INSTANCE = new NetworkStatus();

    private NetworkStatus() {
    }

    public static NetworkStatus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    public int getType() {
        // Wi-Fi 1, none 3 and other 4 as NetworkTypes reads them; mobile (its 2) by generation.
        int type = NetworkTypes.INSTANCE.getNetworkType();
        if (type != 2) {
            return type;
        }
        Context context = FoundationAlias.getFapp();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? 2 : mobileType(info.getSubtype());
    }

    private static int mobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 22;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 32;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 42;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 52;
            default:
                return 2;
        }
    }
}
