package com.bilibili.lib.rpc.track.model.dns;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * One DNS lookup: host, answering source and provider, outcome, cost, addresses.
 */
public final class DnsEvent extends GeneratedMessageLite<DnsEvent, DnsEvent.Builder> implements DnsEventOrBuilder {
    public static final int COST_FIELD_NUMBER = 6;
    public static final int FROM_CACHE_FIELD_NUMBER = 8;
    public static final int HOST_FIELD_NUMBER = 2;
    public static final int IPS_FIELD_NUMBER = 7;
    public static final int PROCESS_NAME_FIELD_NUMBER = 10;
    public static final int PROVIDER_FIELD_NUMBER = 4;
    public static final int SOURCE_FIELD_NUMBER = 3;
    public static final int SUCCESS_FIELD_NUMBER = 5;
    public static final int TAG_FIELD_NUMBER = 9;
    public static final int THREAD_NAME_FIELD_NUMBER = 11;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final DnsEvent DEFAULT_INSTANCE;
    private static volatile Parser<DnsEvent> PARSER;
    private int type_;
    private String host_ = "";
    private int source_;
    private String provider_ = "";
    private boolean success_;
    private long cost_;
    private Internal.ProtobufList<String> ips_ = emptyProtobufList();
    private boolean fromCache_;
    private String tag_ = "";
    private String processName_ = "";
    private String threadName_ = "";

    private DnsEvent() {
    }

    @Override
    public int getTypeValue() {
        return type_;
    }

    @Override
    public DnsEventType getType() {
        DnsEventType result = DnsEventType.forNumber(type_);
        return result == null ? DnsEventType.UNRECOGNIZED : result;
    }

    private void setTypeValue(int value) {
        type_ = value;
    }

    private void setType(DnsEventType value) {
        type_ = value.getNumber();
    }

    private void clearType() {
        type_ = 0;
    }

    @Override
    public String getHost() {
        return host_;
    }

    @Override
    public ByteString getHostBytes() {
        return ByteString.copyFromUtf8(host_);
    }

    private void setHost(String value) {
        value.getClass();
        host_ = value;
    }

    private void clearHost() {
        host_ = getDefaultInstance().getHost();
    }

    @Override
    public int getSourceValue() {
        return source_;
    }

    @Override
    public DnsSource getSource() {
        DnsSource result = DnsSource.forNumber(source_);
        return result == null ? DnsSource.UNRECOGNIZED : result;
    }

    private void setSourceValue(int value) {
        source_ = value;
    }

    private void setSource(DnsSource value) {
        source_ = value.getNumber();
    }

    private void clearSource() {
        source_ = 0;
    }

    @Override
    public String getProvider() {
        return provider_;
    }

    @Override
    public ByteString getProviderBytes() {
        return ByteString.copyFromUtf8(provider_);
    }

    private void setProvider(String value) {
        value.getClass();
        provider_ = value;
    }

    private void clearProvider() {
        provider_ = getDefaultInstance().getProvider();
    }

    @Override
    public boolean getSuccess() {
        return success_;
    }

    private void setSuccess(boolean value) {
        success_ = value;
    }

    private void clearSuccess() {
        success_ = false;
    }

    @Override
    public long getCost() {
        return cost_;
    }

    private void setCost(long value) {
        cost_ = value;
    }

    private void clearCost() {
        cost_ = 0L;
    }

    @Override
    public List<String> getIpsList() {
        return ips_;
    }

    @Override
    public int getIpsCount() {
        return ips_.size();
    }

    @Override
    public String getIps(int index) {
        return ips_.get(index);
    }

    @Override
    public ByteString getIpsBytes(int index) {
        return ByteString.copyFromUtf8(ips_.get(index));
    }

    private void ensureIpsIsMutable() {
        Internal.ProtobufList<String> list = ips_;
        if (!list.isModifiable()) {
            ips_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void addIps(String value) {
        value.getClass();
        ensureIpsIsMutable();
        ips_.add(value);
    }

    private void addAllIps(Iterable<String> values) {
        ensureIpsIsMutable();
        AbstractMessageLite.addAll(values, ips_);
    }

    private void clearIps() {
        ips_ = emptyProtobufList();
    }

    @Override
    public boolean getFromCache() {
        return fromCache_;
    }

    private void setFromCache(boolean value) {
        fromCache_ = value;
    }

    private void clearFromCache() {
        fromCache_ = false;
    }

    @Override
    public String getTag() {
        return tag_;
    }

    @Override
    public ByteString getTagBytes() {
        return ByteString.copyFromUtf8(tag_);
    }

    private void setTag(String value) {
        value.getClass();
        tag_ = value;
    }

    private void clearTag() {
        tag_ = getDefaultInstance().getTag();
    }

    @Override
    public String getProcessName() {
        return processName_;
    }

    @Override
    public ByteString getProcessNameBytes() {
        return ByteString.copyFromUtf8(processName_);
    }

    private void setProcessName(String value) {
        value.getClass();
        processName_ = value;
    }

    private void clearProcessName() {
        processName_ = getDefaultInstance().getProcessName();
    }

    @Override
    public String getThreadName() {
        return threadName_;
    }

    @Override
    public ByteString getThreadNameBytes() {
        return ByteString.copyFromUtf8(threadName_);
    }

    private void setThreadName(String value) {
        value.getClass();
        threadName_ = value;
    }

    private void clearThreadName() {
        threadName_ = getDefaultInstance().getThreadName();
    }

    public static DnsEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DnsEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DnsEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DnsEvent parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DnsEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DnsEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DnsEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DnsEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"type_", "host_", "source_", "provider_", "success_", "cost_", "ips_", "fromCache_", "tag_", "processName_", "threadName_"};
                String info = "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0001\u0000\u0001\u000c\u0002\u0208\u0003\u000c\u0004\u0208\u0005\u0007\u0006\u0002\u0007\u021a\u0008\u0007\u0009\u0208\n\u0208\u000b\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<DnsEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (DnsEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DnsEvent, Builder> implements DnsEventOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getTypeValue() {
            return instance.getTypeValue();
        }

        @Override
        public DnsEventType getType() {
            return instance.getType();
        }

        public Builder setTypeValue(int value) {
            copyOnWrite();
            instance.setTypeValue(value);
            return this;
        }

        public Builder setType(DnsEventType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        @Override
        public String getHost() {
            return instance.getHost();
        }

        @Override
        public ByteString getHostBytes() {
            return instance.getHostBytes();
        }

        public Builder setHost(String value) {
            copyOnWrite();
            instance.setHost(value);
            return this;
        }

        public Builder clearHost() {
            copyOnWrite();
            instance.clearHost();
            return this;
        }

        @Override
        public int getSourceValue() {
            return instance.getSourceValue();
        }

        @Override
        public DnsSource getSource() {
            return instance.getSource();
        }

        public Builder setSourceValue(int value) {
            copyOnWrite();
            instance.setSourceValue(value);
            return this;
        }

        public Builder setSource(DnsSource value) {
            copyOnWrite();
            instance.setSource(value);
            return this;
        }

        public Builder clearSource() {
            copyOnWrite();
            instance.clearSource();
            return this;
        }

        @Override
        public String getProvider() {
            return instance.getProvider();
        }

        @Override
        public ByteString getProviderBytes() {
            return instance.getProviderBytes();
        }

        public Builder setProvider(String value) {
            copyOnWrite();
            instance.setProvider(value);
            return this;
        }

        public Builder clearProvider() {
            copyOnWrite();
            instance.clearProvider();
            return this;
        }

        @Override
        public boolean getSuccess() {
            return instance.getSuccess();
        }

        public Builder setSuccess(boolean value) {
            copyOnWrite();
            instance.setSuccess(value);
            return this;
        }

        public Builder clearSuccess() {
            copyOnWrite();
            instance.clearSuccess();
            return this;
        }

        @Override
        public long getCost() {
            return instance.getCost();
        }

        public Builder setCost(long value) {
            copyOnWrite();
            instance.setCost(value);
            return this;
        }

        public Builder clearCost() {
            copyOnWrite();
            instance.clearCost();
            return this;
        }

        @Override
        public List<String> getIpsList() {
            return java.util.Collections.unmodifiableList(instance.getIpsList());
        }

        @Override
        public int getIpsCount() {
            return instance.getIpsCount();
        }

        @Override
        public String getIps(int index) {
            return instance.getIps(index);
        }

        @Override
        public ByteString getIpsBytes(int index) {
            return instance.getIpsBytes(index);
        }

        public Builder addIps(String value) {
            copyOnWrite();
            instance.addIps(value);
            return this;
        }

        public Builder addAllIps(Iterable<String> values) {
            copyOnWrite();
            instance.addAllIps(values);
            return this;
        }

        public Builder clearIps() {
            copyOnWrite();
            instance.clearIps();
            return this;
        }

        @Override
        public boolean getFromCache() {
            return instance.getFromCache();
        }

        public Builder setFromCache(boolean value) {
            copyOnWrite();
            instance.setFromCache(value);
            return this;
        }

        public Builder clearFromCache() {
            copyOnWrite();
            instance.clearFromCache();
            return this;
        }

        @Override
        public String getTag() {
            return instance.getTag();
        }

        @Override
        public ByteString getTagBytes() {
            return instance.getTagBytes();
        }

        public Builder setTag(String value) {
            copyOnWrite();
            instance.setTag(value);
            return this;
        }

        public Builder clearTag() {
            copyOnWrite();
            instance.clearTag();
            return this;
        }

        @Override
        public String getProcessName() {
            return instance.getProcessName();
        }

        @Override
        public ByteString getProcessNameBytes() {
            return instance.getProcessNameBytes();
        }

        public Builder setProcessName(String value) {
            copyOnWrite();
            instance.setProcessName(value);
            return this;
        }

        public Builder clearProcessName() {
            copyOnWrite();
            instance.clearProcessName();
            return this;
        }

        @Override
        public String getThreadName() {
            return instance.getThreadName();
        }

        @Override
        public ByteString getThreadNameBytes() {
            return instance.getThreadNameBytes();
        }

        public Builder setThreadName(String value) {
            copyOnWrite();
            instance.setThreadName(value);
            return this;
        }

        public Builder clearThreadName() {
            copyOnWrite();
            instance.clearThreadName();
            return this;
        }
    }

    static {
        DnsEvent defaultInstance = new DnsEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DnsEvent.class, defaultInstance);
    }
}
