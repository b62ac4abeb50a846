/*
 * Supplies DNS records to the HTTP DNS layer by passing each host, together with the reporter
 * given to the constructor, to an HttpDnsResolver. A single lookup throws LookupException when the
 * resolver returns no record. A batch lookup skips hosts that fail and throws only when none
 * resolve.
 */
package app.core;

import androidx.annotation.NonNull;

import com.bilibili.lib.httpdns.DNSProvider;
import com.bilibili.lib.httpdns.DNSRecord;
import com.bilibili.lib.httpdns.HttpDNSApiQualityReporter;
import com.bilibili.lib.httpdns.LookupException;

import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯 HttpDNS 接入
 */
public class TencentDnsProvider implements DNSProvider {
    private HttpDnsResolver myDnsHelper;
    private HttpDNSApiQualityReporter reporter;

    public TencentDnsProvider(HttpDNSApiQualityReporter reporter) {
        this.reporter = reporter;
        myDnsHelper = new HttpDnsResolver();
    }

    @NonNull
    @Override
    public DNSRecord lookupByHost(String host) throws LookupException {
        DNSRecord dnsRecord = myDnsHelper.resolve(host, reporter);
        if (dnsRecord == null) {
            throw new LookupException("empty dns records for " + host);
        }
        return dnsRecord;
    }

    @NonNull
    @Override
    public List<DNSRecord> lookupByHosts(String[] hosts) throws LookupException {
        // For example, with three hosts where one has no record, two records are returned; a null
        // or empty array throws.
        List<DNSRecord> records = new ArrayList<>();
        if (hosts != null) {
            for (String host : hosts) {
                try {
                    records.add(lookupByHost(host));
                } catch (LookupException ignored) {
                }
            }
        }

        if (records.isEmpty()) {
            throw new LookupException("empty dns records");
        }
        return records;
    }

    @NonNull
    @Override
    public String getName() {
        return "tencent";
    }

}
