package com.bilibili.lib.rpc.track.model.dns;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface DnsEventOrBuilder extends MessageLiteOrBuilder {
    int getTypeValue();

    DnsEventType getType();

    String getHost();

    ByteString getHostBytes();

    int getSourceValue();

    DnsSource getSource();

    String getProvider();

    ByteString getProviderBytes();

    boolean getSuccess();

    long getCost();

    List<String> getIpsList();

    int getIpsCount();

    String getIps(int index);

    ByteString getIpsBytes(int index);

    boolean getFromCache();

    String getTag();

    ByteString getTagBytes();

    String getProcessName();

    ByteString getProcessNameBytes();

    String getThreadName();

    ByteString getThreadNameBytes();
}
