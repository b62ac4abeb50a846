/*
 * Builds the ordered list of HTTP DNS providers, one for each name in providerNames, all sharing
 * the same quality reporter.
 */
package app.core;

import androidx.annotation.NonNull;

import com.bilibili.lib.httpdns.DNSProvider;
import com.bilibili.lib.httpdns.HttpDNSApiQualityReporter;
import com.bilibili.lib.httpdns.impl.AliDNSProvider;

import java.util.ArrayList;
import java.util.List;

public class DnsProviderList {
    private static final String[] providerNames = {"ali", "tencent"};
    HttpDNSApiQualityReporter reporter;

    public DnsProviderList(@NonNull HttpDNSApiQualityReporter reporter) {
        this.reporter = reporter;
    }

    @NonNull
    private DNSProvider createProvider(String str) {
        // Only "tencent" gets the Tencent provider; any other name, including "ali", gets the Ali
        // provider.
        if (!str.equals("tencent")) {
            return new AliDNSProvider(this.reporter);
        }
        return new TencentDnsProvider(this.reporter);
    }

    @NonNull
    public List<DNSProvider> getProviders() {
        ArrayList arrayList = new ArrayList();
        String[] strArr = providerNames;
        int i = 0;
        while (i < strArr.length) {
            String str = strArr[i];
            i++;
            arrayList.add(createProvider(str));
        }
        return arrayList;
    }
}
