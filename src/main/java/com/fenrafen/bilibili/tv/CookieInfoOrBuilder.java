/*
 * Read accessors shared by CookieInfo and its Builder over two lists: CookieBean entries and
 * domain strings.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface CookieInfoOrBuilder extends MessageLiteOrBuilder {
    /**
     * Index must lie below getCookiesCount().
     */
    CookieBean getCookies(int i);

    int getCookiesCount();

    List<CookieBean> getCookiesList();

    String getDomains(int i);

    ByteString getDomainsBytes(int i);

    int getDomainsCount();

    List<String> getDomainsList();
}
