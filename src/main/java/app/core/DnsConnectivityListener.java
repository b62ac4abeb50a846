package app.core;

import com.bilibili.base.connectivity.ConnectivityMonitor;

import okhttp3.Dns;

/**
 * Re-applies the app's Dns when the network changes (NetworkInitializer registers it): cached
 * lookups of the old network are dropped or refreshed.
 */
final class DnsConnectivityListener implements ConnectivityMonitor.OnNetworkChangedListener {
    private final Dns dns;

    DnsConnectivityListener(Dns dns) {
        this.dns = dns;
    }

    @Override
    public void onChanged(int network) {
        NetworkInitializer.setDns(dns, network);
    }
}
