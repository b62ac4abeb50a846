/*
 * Snapshots reporting fields when constructed: the account mid, the app version and oid from
 * DeviceIdentity, and the current network value from ConnectivityMonitor. buildQuery takes a fresh
 * snapshot on each call and joins the four values with "|". toString renders the same fields as
 * key=value pairs joined by "&".
 */
package app.core;

import android.app.Application;

import com.bilibili.base.BiliContext;
import com.bilibili.base.connectivity.ConnectivityMonitor;
import com.bilibili.lib.account.BiliAccount;

class ReportParams2 {
    private String mid;
    private String version;
    private int network;
    private String oid;

    public ReportParams2() {
        Application app = BiliContext.application();
        long mid = BiliAccount.get(app).mid();
        // A mid of zero or less becomes an empty string. With mid 0, buildQuery then starts with
        // "|", as in "|ver|net|oid".
        if (mid > 0) {
            this.mid = String.valueOf(mid);
        } else {
            this.mid = "";
        }
        this.version = DeviceIdentity.INSTANCE.getAppVersion(app);
        this.network = ConnectivityMonitor.getInstance().getNetwork();
        this.oid = DeviceIdentity.INSTANCE.getOid(app);
    }

    public static String buildQuery() {
        ReportParams2 params = new ReportParams2();
        String mid = params.mid;
        String ver = params.version;
        int network = params.network;
        String oid = params.oid;
        // For example, mid 123, version "1.0", network 1 and oid "x" give "123|1.0|1|x".
        return mid + "|" + ver + "|" + network + "|" + oid;
    }

    @Override
    public String toString() {
        return "mid=" + mid + "&ver=" + version + "&net=" + network + "&oid=" + oid;
    }
}
