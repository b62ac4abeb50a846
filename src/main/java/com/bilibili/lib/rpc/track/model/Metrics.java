package com.bilibili.lib.rpc.track.model;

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
 * Timings (ms), sizes (bytes) and connection facts of one call.
 */
public final class Metrics extends GeneratedMessageLite<Metrics, Metrics.Builder> implements MetricsOrBuilder {
    public static final int CONNECT_COST_FIELD_NUMBER = 11;
    public static final int CONNECT_END_FIELD_NUMBER = 10;
    public static final int CONNECT_START_FIELD_NUMBER = 9;
    public static final int COST_FIELD_NUMBER = 3;
    public static final int DNS_ADDRESSES_FIELD_NUMBER = 7;
    public static final int DNS_COST_FIELD_NUMBER = 6;
    public static final int DNS_END_FIELD_NUMBER = 5;
    public static final int DNS_PROVIDER_FIELD_NUMBER = 8;
    public static final int DNS_START_FIELD_NUMBER = 4;
    public static final int END_FIELD_NUMBER = 2;
    public static final int IP_FIELD_NUMBER = 16;
    public static final int REQUEST_BODY_COST_FIELD_NUMBER = 26;
    public static final int REQUEST_BODY_END_FIELD_NUMBER = 25;
    public static final int REQUEST_BODY_SIZE_FIELD_NUMBER = 27;
    public static final int REQUEST_BODY_START_FIELD_NUMBER = 24;
    public static final int REQUEST_COST_FIELD_NUMBER = 19;
    public static final int REQUEST_END_FIELD_NUMBER = 18;
    public static final int REQUEST_HEADER_COST_FIELD_NUMBER = 22;
    public static final int REQUEST_HEADER_END_FIELD_NUMBER = 21;
    public static final int REQUEST_HEADER_SIZE_FIELD_NUMBER = 23;
    public static final int REQUEST_HEADER_START_FIELD_NUMBER = 20;
    public static final int REQUEST_SIZE_FIELD_NUMBER = 28;
    public static final int REQUEST_START_FIELD_NUMBER = 17;
    public static final int RESPONSE_BODY_COST_FIELD_NUMBER = 38;
    public static final int RESPONSE_BODY_END_FIELD_NUMBER = 37;
    public static final int RESPONSE_BODY_SIZE_FIELD_NUMBER = 39;
    public static final int RESPONSE_BODY_START_FIELD_NUMBER = 36;
    public static final int RESPONSE_COST_FIELD_NUMBER = 31;
    public static final int RESPONSE_END_FIELD_NUMBER = 30;
    public static final int RESPONSE_HEADER_COST_FIELD_NUMBER = 34;
    public static final int RESPONSE_HEADER_END_FIELD_NUMBER = 33;
    public static final int RESPONSE_HEADER_SIZE_FIELD_NUMBER = 35;
    public static final int RESPONSE_HEADER_START_FIELD_NUMBER = 32;
    public static final int RESPONSE_SIZE_FIELD_NUMBER = 40;
    public static final int RESPONSE_START_FIELD_NUMBER = 29;
    public static final int REUSE_CONNECTION_FIELD_NUMBER = 15;
    public static final int SECURE_CONNECT_COST_FIELD_NUMBER = 14;
    public static final int SECURE_CONNECT_END_FIELD_NUMBER = 13;
    public static final int SECURE_CONNECT_START_FIELD_NUMBER = 12;
    public static final int START_FIELD_NUMBER = 1;
    private static final Metrics DEFAULT_INSTANCE;
    private static volatile Parser<Metrics> PARSER;
    private long start_;
    private long end_;
    private long cost_;
    private long dnsStart_;
    private long dnsEnd_;
    private long dnsCost_;
    private Internal.ProtobufList<String> dnsAddresses_ = emptyProtobufList();
    private String dnsProvider_ = "";
    private long connectStart_;
    private long connectEnd_;
    private long connectCost_;
    private long secureConnectStart_;
    private long secureConnectEnd_;
    private long secureConnectCost_;
    private boolean reuseConnection_;
    private String ip_ = "";
    private long requestStart_;
    private long requestEnd_;
    private long requestCost_;
    private long requestHeaderStart_;
    private long requestHeaderEnd_;
    private long requestHeaderCost_;
    private long requestHeaderSize_;
    private long requestBodyStart_;
    private long requestBodyEnd_;
    private long requestBodyCost_;
    private long requestBodySize_;
    private long requestSize_;
    private long responseStart_;
    private long responseEnd_;
    private long responseCost_;
    private long responseHeaderStart_;
    private long responseHeaderEnd_;
    private long responseHeaderCost_;
    private long responseHeaderSize_;
    private long responseBodyStart_;
    private long responseBodyEnd_;
    private long responseBodyCost_;
    private long responseBodySize_;
    private long responseSize_;

    private Metrics() {
    }

    @Override
    public long getStart() {
        return start_;
    }

    private void setStart(long value) {
        start_ = value;
    }

    private void clearStart() {
        start_ = 0L;
    }

    @Override
    public long getEnd() {
        return end_;
    }

    private void setEnd(long value) {
        end_ = value;
    }

    private void clearEnd() {
        end_ = 0L;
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
    public long getDnsStart() {
        return dnsStart_;
    }

    private void setDnsStart(long value) {
        dnsStart_ = value;
    }

    private void clearDnsStart() {
        dnsStart_ = 0L;
    }

    @Override
    public long getDnsEnd() {
        return dnsEnd_;
    }

    private void setDnsEnd(long value) {
        dnsEnd_ = value;
    }

    private void clearDnsEnd() {
        dnsEnd_ = 0L;
    }

    @Override
    public long getDnsCost() {
        return dnsCost_;
    }

    private void setDnsCost(long value) {
        dnsCost_ = value;
    }

    private void clearDnsCost() {
        dnsCost_ = 0L;
    }

    @Override
    public List<String> getDnsAddressesList() {
        return dnsAddresses_;
    }

    @Override
    public int getDnsAddressesCount() {
        return dnsAddresses_.size();
    }

    @Override
    public String getDnsAddresses(int index) {
        return dnsAddresses_.get(index);
    }

    @Override
    public ByteString getDnsAddressesBytes(int index) {
        return ByteString.copyFromUtf8(dnsAddresses_.get(index));
    }

    private void ensureDnsAddressesIsMutable() {
        Internal.ProtobufList<String> list = dnsAddresses_;
        if (!list.isModifiable()) {
            dnsAddresses_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void addDnsAddresses(String value) {
        value.getClass();
        ensureDnsAddressesIsMutable();
        dnsAddresses_.add(value);
    }

    private void addAllDnsAddresses(Iterable<String> values) {
        ensureDnsAddressesIsMutable();
        AbstractMessageLite.addAll(values, dnsAddresses_);
    }

    private void clearDnsAddresses() {
        dnsAddresses_ = emptyProtobufList();
    }

    @Override
    public String getDnsProvider() {
        return dnsProvider_;
    }

    @Override
    public ByteString getDnsProviderBytes() {
        return ByteString.copyFromUtf8(dnsProvider_);
    }

    private void setDnsProvider(String value) {
        value.getClass();
        dnsProvider_ = value;
    }

    private void clearDnsProvider() {
        dnsProvider_ = getDefaultInstance().getDnsProvider();
    }

    @Override
    public long getConnectStart() {
        return connectStart_;
    }

    private void setConnectStart(long value) {
        connectStart_ = value;
    }

    private void clearConnectStart() {
        connectStart_ = 0L;
    }

    @Override
    public long getConnectEnd() {
        return connectEnd_;
    }

    private void setConnectEnd(long value) {
        connectEnd_ = value;
    }

    private void clearConnectEnd() {
        connectEnd_ = 0L;
    }

    @Override
    public long getConnectCost() {
        return connectCost_;
    }

    private void setConnectCost(long value) {
        connectCost_ = value;
    }

    private void clearConnectCost() {
        connectCost_ = 0L;
    }

    @Override
    public long getSecureConnectStart() {
        return secureConnectStart_;
    }

    private void setSecureConnectStart(long value) {
        secureConnectStart_ = value;
    }

    private void clearSecureConnectStart() {
        secureConnectStart_ = 0L;
    }

    @Override
    public long getSecureConnectEnd() {
        return secureConnectEnd_;
    }

    private void setSecureConnectEnd(long value) {
        secureConnectEnd_ = value;
    }

    private void clearSecureConnectEnd() {
        secureConnectEnd_ = 0L;
    }

    @Override
    public long getSecureConnectCost() {
        return secureConnectCost_;
    }

    private void setSecureConnectCost(long value) {
        secureConnectCost_ = value;
    }

    private void clearSecureConnectCost() {
        secureConnectCost_ = 0L;
    }

    @Override
    public boolean getReuseConnection() {
        return reuseConnection_;
    }

    private void setReuseConnection(boolean value) {
        reuseConnection_ = value;
    }

    private void clearReuseConnection() {
        reuseConnection_ = false;
    }

    @Override
    public String getIp() {
        return ip_;
    }

    @Override
    public ByteString getIpBytes() {
        return ByteString.copyFromUtf8(ip_);
    }

    private void setIp(String value) {
        value.getClass();
        ip_ = value;
    }

    private void clearIp() {
        ip_ = getDefaultInstance().getIp();
    }

    @Override
    public long getRequestStart() {
        return requestStart_;
    }

    private void setRequestStart(long value) {
        requestStart_ = value;
    }

    private void clearRequestStart() {
        requestStart_ = 0L;
    }

    @Override
    public long getRequestEnd() {
        return requestEnd_;
    }

    private void setRequestEnd(long value) {
        requestEnd_ = value;
    }

    private void clearRequestEnd() {
        requestEnd_ = 0L;
    }

    @Override
    public long getRequestCost() {
        return requestCost_;
    }

    private void setRequestCost(long value) {
        requestCost_ = value;
    }

    private void clearRequestCost() {
        requestCost_ = 0L;
    }

    @Override
    public long getRequestHeaderStart() {
        return requestHeaderStart_;
    }

    private void setRequestHeaderStart(long value) {
        requestHeaderStart_ = value;
    }

    private void clearRequestHeaderStart() {
        requestHeaderStart_ = 0L;
    }

    @Override
    public long getRequestHeaderEnd() {
        return requestHeaderEnd_;
    }

    private void setRequestHeaderEnd(long value) {
        requestHeaderEnd_ = value;
    }

    private void clearRequestHeaderEnd() {
        requestHeaderEnd_ = 0L;
    }

    @Override
    public long getRequestHeaderCost() {
        return requestHeaderCost_;
    }

    private void setRequestHeaderCost(long value) {
        requestHeaderCost_ = value;
    }

    private void clearRequestHeaderCost() {
        requestHeaderCost_ = 0L;
    }

    @Override
    public long getRequestHeaderSize() {
        return requestHeaderSize_;
    }

    private void setRequestHeaderSize(long value) {
        requestHeaderSize_ = value;
    }

    private void clearRequestHeaderSize() {
        requestHeaderSize_ = 0L;
    }

    @Override
    public long getRequestBodyStart() {
        return requestBodyStart_;
    }

    private void setRequestBodyStart(long value) {
        requestBodyStart_ = value;
    }

    private void clearRequestBodyStart() {
        requestBodyStart_ = 0L;
    }

    @Override
    public long getRequestBodyEnd() {
        return requestBodyEnd_;
    }

    private void setRequestBodyEnd(long value) {
        requestBodyEnd_ = value;
    }

    private void clearRequestBodyEnd() {
        requestBodyEnd_ = 0L;
    }

    @Override
    public long getRequestBodyCost() {
        return requestBodyCost_;
    }

    private void setRequestBodyCost(long value) {
        requestBodyCost_ = value;
    }

    private void clearRequestBodyCost() {
        requestBodyCost_ = 0L;
    }

    @Override
    public long getRequestBodySize() {
        return requestBodySize_;
    }

    private void setRequestBodySize(long value) {
        requestBodySize_ = value;
    }

    private void clearRequestBodySize() {
        requestBodySize_ = 0L;
    }

    @Override
    public long getRequestSize() {
        return requestSize_;
    }

    private void setRequestSize(long value) {
        requestSize_ = value;
    }

    private void clearRequestSize() {
        requestSize_ = 0L;
    }

    @Override
    public long getResponseStart() {
        return responseStart_;
    }

    private void setResponseStart(long value) {
        responseStart_ = value;
    }

    private void clearResponseStart() {
        responseStart_ = 0L;
    }

    @Override
    public long getResponseEnd() {
        return responseEnd_;
    }

    private void setResponseEnd(long value) {
        responseEnd_ = value;
    }

    private void clearResponseEnd() {
        responseEnd_ = 0L;
    }

    @Override
    public long getResponseCost() {
        return responseCost_;
    }

    private void setResponseCost(long value) {
        responseCost_ = value;
    }

    private void clearResponseCost() {
        responseCost_ = 0L;
    }

    @Override
    public long getResponseHeaderStart() {
        return responseHeaderStart_;
    }

    private void setResponseHeaderStart(long value) {
        responseHeaderStart_ = value;
    }

    private void clearResponseHeaderStart() {
        responseHeaderStart_ = 0L;
    }

    @Override
    public long getResponseHeaderEnd() {
        return responseHeaderEnd_;
    }

    private void setResponseHeaderEnd(long value) {
        responseHeaderEnd_ = value;
    }

    private void clearResponseHeaderEnd() {
        responseHeaderEnd_ = 0L;
    }

    @Override
    public long getResponseHeaderCost() {
        return responseHeaderCost_;
    }

    private void setResponseHeaderCost(long value) {
        responseHeaderCost_ = value;
    }

    private void clearResponseHeaderCost() {
        responseHeaderCost_ = 0L;
    }

    @Override
    public long getResponseHeaderSize() {
        return responseHeaderSize_;
    }

    private void setResponseHeaderSize(long value) {
        responseHeaderSize_ = value;
    }

    private void clearResponseHeaderSize() {
        responseHeaderSize_ = 0L;
    }

    @Override
    public long getResponseBodyStart() {
        return responseBodyStart_;
    }

    private void setResponseBodyStart(long value) {
        responseBodyStart_ = value;
    }

    private void clearResponseBodyStart() {
        responseBodyStart_ = 0L;
    }

    @Override
    public long getResponseBodyEnd() {
        return responseBodyEnd_;
    }

    private void setResponseBodyEnd(long value) {
        responseBodyEnd_ = value;
    }

    private void clearResponseBodyEnd() {
        responseBodyEnd_ = 0L;
    }

    @Override
    public long getResponseBodyCost() {
        return responseBodyCost_;
    }

    private void setResponseBodyCost(long value) {
        responseBodyCost_ = value;
    }

    private void clearResponseBodyCost() {
        responseBodyCost_ = 0L;
    }

    @Override
    public long getResponseBodySize() {
        return responseBodySize_;
    }

    private void setResponseBodySize(long value) {
        responseBodySize_ = value;
    }

    private void clearResponseBodySize() {
        responseBodySize_ = 0L;
    }

    @Override
    public long getResponseSize() {
        return responseSize_;
    }

    private void setResponseSize(long value) {
        responseSize_ = value;
    }

    private void clearResponseSize() {
        responseSize_ = 0L;
    }

    public static Metrics parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Metrics parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Metrics parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Metrics parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Metrics prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Metrics getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Metrics> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Metrics();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"start_", "end_", "cost_", "dnsStart_", "dnsEnd_", "dnsCost_", "dnsAddresses_", "dnsProvider_", "connectStart_", "connectEnd_", "connectCost_", "secureConnectStart_", "secureConnectEnd_", "secureConnectCost_", "reuseConnection_", "ip_", "requestStart_", "requestEnd_", "requestCost_", "requestHeaderStart_", "requestHeaderEnd_", "requestHeaderCost_", "requestHeaderSize_", "requestBodyStart_", "requestBodyEnd_", "requestBodyCost_", "requestBodySize_", "requestSize_", "responseStart_", "responseEnd_", "responseCost_", "responseHeaderStart_", "responseHeaderEnd_", "responseHeaderCost_", "responseHeaderSize_", "responseBodyStart_", "responseBodyEnd_", "responseBodyCost_", "responseBodySize_", "responseSize_"};
                String info = "\u0000\u0028\u0000\u0000\u0001\u0028\u0028\u0000\u0001\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0002\u0005\u0002\u0006\u0002\u0007\u021a\u0008\u0208\u0009\u0002\n\u0002\u000b\u0002\u000c\u0002\r\u0002\u000e\u0002\u000f\u0007\u0010\u0208\u0011\u0002\u0012\u0002\u0013\u0002\u0014\u0002\u0015\u0002\u0016\u0002\u0017\u0002\u0018\u0002\u0019\u0002\u001a\u0002\u001b\u0002\u001c\u0002\u001d\u0002\u001e\u0002\u001f\u0002\u0020\u0002\u0021\u0002\"\u0002\u0023\u0002\u0024\u0002\u0025\u0002\u0026\u0002\u0027\u0002\u0028\u0002";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Metrics> parser = PARSER;
                if (parser == null) {
                    synchronized (Metrics.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Metrics, Builder> implements MetricsOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getStart() {
            return instance.getStart();
        }

        public Builder setStart(long value) {
            copyOnWrite();
            instance.setStart(value);
            return this;
        }

        public Builder clearStart() {
            copyOnWrite();
            instance.clearStart();
            return this;
        }

        @Override
        public long getEnd() {
            return instance.getEnd();
        }

        public Builder setEnd(long value) {
            copyOnWrite();
            instance.setEnd(value);
            return this;
        }

        public Builder clearEnd() {
            copyOnWrite();
            instance.clearEnd();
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
        public long getDnsStart() {
            return instance.getDnsStart();
        }

        public Builder setDnsStart(long value) {
            copyOnWrite();
            instance.setDnsStart(value);
            return this;
        }

        public Builder clearDnsStart() {
            copyOnWrite();
            instance.clearDnsStart();
            return this;
        }

        @Override
        public long getDnsEnd() {
            return instance.getDnsEnd();
        }

        public Builder setDnsEnd(long value) {
            copyOnWrite();
            instance.setDnsEnd(value);
            return this;
        }

        public Builder clearDnsEnd() {
            copyOnWrite();
            instance.clearDnsEnd();
            return this;
        }

        @Override
        public long getDnsCost() {
            return instance.getDnsCost();
        }

        public Builder setDnsCost(long value) {
            copyOnWrite();
            instance.setDnsCost(value);
            return this;
        }

        public Builder clearDnsCost() {
            copyOnWrite();
            instance.clearDnsCost();
            return this;
        }

        @Override
        public List<String> getDnsAddressesList() {
            return java.util.Collections.unmodifiableList(instance.getDnsAddressesList());
        }

        @Override
        public int getDnsAddressesCount() {
            return instance.getDnsAddressesCount();
        }

        @Override
        public String getDnsAddresses(int index) {
            return instance.getDnsAddresses(index);
        }

        @Override
        public ByteString getDnsAddressesBytes(int index) {
            return instance.getDnsAddressesBytes(index);
        }

        public Builder addDnsAddresses(String value) {
            copyOnWrite();
            instance.addDnsAddresses(value);
            return this;
        }

        public Builder addAllDnsAddresses(Iterable<String> values) {
            copyOnWrite();
            instance.addAllDnsAddresses(values);
            return this;
        }

        public Builder clearDnsAddresses() {
            copyOnWrite();
            instance.clearDnsAddresses();
            return this;
        }

        @Override
        public String getDnsProvider() {
            return instance.getDnsProvider();
        }

        @Override
        public ByteString getDnsProviderBytes() {
            return instance.getDnsProviderBytes();
        }

        public Builder setDnsProvider(String value) {
            copyOnWrite();
            instance.setDnsProvider(value);
            return this;
        }

        public Builder clearDnsProvider() {
            copyOnWrite();
            instance.clearDnsProvider();
            return this;
        }

        @Override
        public long getConnectStart() {
            return instance.getConnectStart();
        }

        public Builder setConnectStart(long value) {
            copyOnWrite();
            instance.setConnectStart(value);
            return this;
        }

        public Builder clearConnectStart() {
            copyOnWrite();
            instance.clearConnectStart();
            return this;
        }

        @Override
        public long getConnectEnd() {
            return instance.getConnectEnd();
        }

        public Builder setConnectEnd(long value) {
            copyOnWrite();
            instance.setConnectEnd(value);
            return this;
        }

        public Builder clearConnectEnd() {
            copyOnWrite();
            instance.clearConnectEnd();
            return this;
        }

        @Override
        public long getConnectCost() {
            return instance.getConnectCost();
        }

        public Builder setConnectCost(long value) {
            copyOnWrite();
            instance.setConnectCost(value);
            return this;
        }

        public Builder clearConnectCost() {
            copyOnWrite();
            instance.clearConnectCost();
            return this;
        }

        @Override
        public long getSecureConnectStart() {
            return instance.getSecureConnectStart();
        }

        public Builder setSecureConnectStart(long value) {
            copyOnWrite();
            instance.setSecureConnectStart(value);
            return this;
        }

        public Builder clearSecureConnectStart() {
            copyOnWrite();
            instance.clearSecureConnectStart();
            return this;
        }

        @Override
        public long getSecureConnectEnd() {
            return instance.getSecureConnectEnd();
        }

        public Builder setSecureConnectEnd(long value) {
            copyOnWrite();
            instance.setSecureConnectEnd(value);
            return this;
        }

        public Builder clearSecureConnectEnd() {
            copyOnWrite();
            instance.clearSecureConnectEnd();
            return this;
        }

        @Override
        public long getSecureConnectCost() {
            return instance.getSecureConnectCost();
        }

        public Builder setSecureConnectCost(long value) {
            copyOnWrite();
            instance.setSecureConnectCost(value);
            return this;
        }

        public Builder clearSecureConnectCost() {
            copyOnWrite();
            instance.clearSecureConnectCost();
            return this;
        }

        @Override
        public boolean getReuseConnection() {
            return instance.getReuseConnection();
        }

        public Builder setReuseConnection(boolean value) {
            copyOnWrite();
            instance.setReuseConnection(value);
            return this;
        }

        public Builder clearReuseConnection() {
            copyOnWrite();
            instance.clearReuseConnection();
            return this;
        }

        @Override
        public String getIp() {
            return instance.getIp();
        }

        @Override
        public ByteString getIpBytes() {
            return instance.getIpBytes();
        }

        public Builder setIp(String value) {
            copyOnWrite();
            instance.setIp(value);
            return this;
        }

        public Builder clearIp() {
            copyOnWrite();
            instance.clearIp();
            return this;
        }

        @Override
        public long getRequestStart() {
            return instance.getRequestStart();
        }

        public Builder setRequestStart(long value) {
            copyOnWrite();
            instance.setRequestStart(value);
            return this;
        }

        public Builder clearRequestStart() {
            copyOnWrite();
            instance.clearRequestStart();
            return this;
        }

        @Override
        public long getRequestEnd() {
            return instance.getRequestEnd();
        }

        public Builder setRequestEnd(long value) {
            copyOnWrite();
            instance.setRequestEnd(value);
            return this;
        }

        public Builder clearRequestEnd() {
            copyOnWrite();
            instance.clearRequestEnd();
            return this;
        }

        @Override
        public long getRequestCost() {
            return instance.getRequestCost();
        }

        public Builder setRequestCost(long value) {
            copyOnWrite();
            instance.setRequestCost(value);
            return this;
        }

        public Builder clearRequestCost() {
            copyOnWrite();
            instance.clearRequestCost();
            return this;
        }

        @Override
        public long getRequestHeaderStart() {
            return instance.getRequestHeaderStart();
        }

        public Builder setRequestHeaderStart(long value) {
            copyOnWrite();
            instance.setRequestHeaderStart(value);
            return this;
        }

        public Builder clearRequestHeaderStart() {
            copyOnWrite();
            instance.clearRequestHeaderStart();
            return this;
        }

        @Override
        public long getRequestHeaderEnd() {
            return instance.getRequestHeaderEnd();
        }

        public Builder setRequestHeaderEnd(long value) {
            copyOnWrite();
            instance.setRequestHeaderEnd(value);
            return this;
        }

        public Builder clearRequestHeaderEnd() {
            copyOnWrite();
            instance.clearRequestHeaderEnd();
            return this;
        }

        @Override
        public long getRequestHeaderCost() {
            return instance.getRequestHeaderCost();
        }

        public Builder setRequestHeaderCost(long value) {
            copyOnWrite();
            instance.setRequestHeaderCost(value);
            return this;
        }

        public Builder clearRequestHeaderCost() {
            copyOnWrite();
            instance.clearRequestHeaderCost();
            return this;
        }

        @Override
        public long getRequestHeaderSize() {
            return instance.getRequestHeaderSize();
        }

        public Builder setRequestHeaderSize(long value) {
            copyOnWrite();
            instance.setRequestHeaderSize(value);
            return this;
        }

        public Builder clearRequestHeaderSize() {
            copyOnWrite();
            instance.clearRequestHeaderSize();
            return this;
        }

        @Override
        public long getRequestBodyStart() {
            return instance.getRequestBodyStart();
        }

        public Builder setRequestBodyStart(long value) {
            copyOnWrite();
            instance.setRequestBodyStart(value);
            return this;
        }

        public Builder clearRequestBodyStart() {
            copyOnWrite();
            instance.clearRequestBodyStart();
            return this;
        }

        @Override
        public long getRequestBodyEnd() {
            return instance.getRequestBodyEnd();
        }

        public Builder setRequestBodyEnd(long value) {
            copyOnWrite();
            instance.setRequestBodyEnd(value);
            return this;
        }

        public Builder clearRequestBodyEnd() {
            copyOnWrite();
            instance.clearRequestBodyEnd();
            return this;
        }

        @Override
        public long getRequestBodyCost() {
            return instance.getRequestBodyCost();
        }

        public Builder setRequestBodyCost(long value) {
            copyOnWrite();
            instance.setRequestBodyCost(value);
            return this;
        }

        public Builder clearRequestBodyCost() {
            copyOnWrite();
            instance.clearRequestBodyCost();
            return this;
        }

        @Override
        public long getRequestBodySize() {
            return instance.getRequestBodySize();
        }

        public Builder setRequestBodySize(long value) {
            copyOnWrite();
            instance.setRequestBodySize(value);
            return this;
        }

        public Builder clearRequestBodySize() {
            copyOnWrite();
            instance.clearRequestBodySize();
            return this;
        }

        @Override
        public long getRequestSize() {
            return instance.getRequestSize();
        }

        public Builder setRequestSize(long value) {
            copyOnWrite();
            instance.setRequestSize(value);
            return this;
        }

        public Builder clearRequestSize() {
            copyOnWrite();
            instance.clearRequestSize();
            return this;
        }

        @Override
        public long getResponseStart() {
            return instance.getResponseStart();
        }

        public Builder setResponseStart(long value) {
            copyOnWrite();
            instance.setResponseStart(value);
            return this;
        }

        public Builder clearResponseStart() {
            copyOnWrite();
            instance.clearResponseStart();
            return this;
        }

        @Override
        public long getResponseEnd() {
            return instance.getResponseEnd();
        }

        public Builder setResponseEnd(long value) {
            copyOnWrite();
            instance.setResponseEnd(value);
            return this;
        }

        public Builder clearResponseEnd() {
            copyOnWrite();
            instance.clearResponseEnd();
            return this;
        }

        @Override
        public long getResponseCost() {
            return instance.getResponseCost();
        }

        public Builder setResponseCost(long value) {
            copyOnWrite();
            instance.setResponseCost(value);
            return this;
        }

        public Builder clearResponseCost() {
            copyOnWrite();
            instance.clearResponseCost();
            return this;
        }

        @Override
        public long getResponseHeaderStart() {
            return instance.getResponseHeaderStart();
        }

        public Builder setResponseHeaderStart(long value) {
            copyOnWrite();
            instance.setResponseHeaderStart(value);
            return this;
        }

        public Builder clearResponseHeaderStart() {
            copyOnWrite();
            instance.clearResponseHeaderStart();
            return this;
        }

        @Override
        public long getResponseHeaderEnd() {
            return instance.getResponseHeaderEnd();
        }

        public Builder setResponseHeaderEnd(long value) {
            copyOnWrite();
            instance.setResponseHeaderEnd(value);
            return this;
        }

        public Builder clearResponseHeaderEnd() {
            copyOnWrite();
            instance.clearResponseHeaderEnd();
            return this;
        }

        @Override
        public long getResponseHeaderCost() {
            return instance.getResponseHeaderCost();
        }

        public Builder setResponseHeaderCost(long value) {
            copyOnWrite();
            instance.setResponseHeaderCost(value);
            return this;
        }

        public Builder clearResponseHeaderCost() {
            copyOnWrite();
            instance.clearResponseHeaderCost();
            return this;
        }

        @Override
        public long getResponseHeaderSize() {
            return instance.getResponseHeaderSize();
        }

        public Builder setResponseHeaderSize(long value) {
            copyOnWrite();
            instance.setResponseHeaderSize(value);
            return this;
        }

        public Builder clearResponseHeaderSize() {
            copyOnWrite();
            instance.clearResponseHeaderSize();
            return this;
        }

        @Override
        public long getResponseBodyStart() {
            return instance.getResponseBodyStart();
        }

        public Builder setResponseBodyStart(long value) {
            copyOnWrite();
            instance.setResponseBodyStart(value);
            return this;
        }

        public Builder clearResponseBodyStart() {
            copyOnWrite();
            instance.clearResponseBodyStart();
            return this;
        }

        @Override
        public long getResponseBodyEnd() {
            return instance.getResponseBodyEnd();
        }

        public Builder setResponseBodyEnd(long value) {
            copyOnWrite();
            instance.setResponseBodyEnd(value);
            return this;
        }

        public Builder clearResponseBodyEnd() {
            copyOnWrite();
            instance.clearResponseBodyEnd();
            return this;
        }

        @Override
        public long getResponseBodyCost() {
            return instance.getResponseBodyCost();
        }

        public Builder setResponseBodyCost(long value) {
            copyOnWrite();
            instance.setResponseBodyCost(value);
            return this;
        }

        public Builder clearResponseBodyCost() {
            copyOnWrite();
            instance.clearResponseBodyCost();
            return this;
        }

        @Override
        public long getResponseBodySize() {
            return instance.getResponseBodySize();
        }

        public Builder setResponseBodySize(long value) {
            copyOnWrite();
            instance.setResponseBodySize(value);
            return this;
        }

        public Builder clearResponseBodySize() {
            copyOnWrite();
            instance.clearResponseBodySize();
            return this;
        }

        @Override
        public long getResponseSize() {
            return instance.getResponseSize();
        }

        public Builder setResponseSize(long value) {
            copyOnWrite();
            instance.setResponseSize(value);
            return this;
        }

        public Builder clearResponseSize() {
            copyOnWrite();
            instance.clearResponseSize();
            return this;
        }
    }

    static {
        Metrics defaultInstance = new Metrics();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Metrics.class, defaultInstance);
    }
}
