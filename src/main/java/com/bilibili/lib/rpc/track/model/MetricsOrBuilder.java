package com.bilibili.lib.rpc.track.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface MetricsOrBuilder extends MessageLiteOrBuilder {
    long getStart();

    long getEnd();

    long getCost();

    long getDnsStart();

    long getDnsEnd();

    long getDnsCost();

    List<String> getDnsAddressesList();

    int getDnsAddressesCount();

    String getDnsAddresses(int index);

    ByteString getDnsAddressesBytes(int index);

    String getDnsProvider();

    ByteString getDnsProviderBytes();

    long getConnectStart();

    long getConnectEnd();

    long getConnectCost();

    long getSecureConnectStart();

    long getSecureConnectEnd();

    long getSecureConnectCost();

    boolean getReuseConnection();

    String getIp();

    ByteString getIpBytes();

    long getRequestStart();

    long getRequestEnd();

    long getRequestCost();

    long getRequestHeaderStart();

    long getRequestHeaderEnd();

    long getRequestHeaderCost();

    long getRequestHeaderSize();

    long getRequestBodyStart();

    long getRequestBodyEnd();

    long getRequestBodyCost();

    long getRequestBodySize();

    long getRequestSize();

    long getResponseStart();

    long getResponseEnd();

    long getResponseCost();

    long getResponseHeaderStart();

    long getResponseHeaderEnd();

    long getResponseHeaderCost();

    long getResponseHeaderSize();

    long getResponseBodyStart();

    long getResponseBodyEnd();

    long getResponseBodyCost();

    long getResponseBodySize();

    long getResponseSize();
}
