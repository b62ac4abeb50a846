/*
 * Converts an IP string list to a DnsRecord for a host and back, keeping entry order; the two
 * static methods share only the log tag.
 */
package com.bilibili.lib.httpdns.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AddressParser;

import com.bilibili.lib.httpdns.LookupException;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.DnsRecord;

import tv.danmaku.android.log.BLog;

public class InetUtil {

    private static final String TAG = "httpdns.inetutil";

    @Nullable
    public static DnsRecord parseInetAddress(@NonNull String host, @Nullable List<String> ips, @Nullable String expiredIps) throws LookupException {
        // A null list gives a null record, while an empty list gives a record with no addresses.
        if (ips == null) {
            return null;
        }
        List<InetAddress> addresses = new ArrayList<>(ips.size());
        for (String ip : ips) {
            try {
                addresses.add(AddressParser.parse(ip));
            } catch (Exception e) {
                BLog.d(TAG, e);
                throw new LookupException(e);
            }
        }
        return new DnsRecord(host, addresses, expiredIps);
    }

    @Nullable
    public static List<String> parseIps(@Nullable DnsRecord record) {
        if (record == null || record.addresses == null) {
            return null;
        }
        List<String> whatever = new ArrayList<>();
        for (InetAddress addr : record.addresses) {
            try {
                whatever.add(addr.getHostAddress());
            } catch (Exception e) {
                BLog.d(TAG, e);
            }
        }
        return whatever;
    }
}
