// Stand-in for the forked okhttp's Dns.Record (the real okhttp3.Dns has none): a host's addresses and the provider that gave them.
package okhttp3;

import java.net.InetAddress;
import java.util.List;

public final class DnsRecord {
    public final String host;
    public final List<InetAddress> addresses;
    /** Who answered: "system" or an HTTP DNS provider. */
    public final String provider;

    public DnsRecord(String host, List<InetAddress> addresses, String provider) {
        this.host = host;
        this.addresses = addresses;
        this.provider = provider;
    }

    /** The system resolver's answer for host, through Dns.SYSTEM. */
    public static DnsRecord system(String host) throws java.net.UnknownHostException {
        return new DnsRecord(host, Dns.SYSTEM.lookup(host), "system");
    }
}
