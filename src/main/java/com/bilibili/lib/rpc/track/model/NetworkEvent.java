package com.bilibili.lib.rpc.track.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * One HTTP call as the network tracker records it.
 */
public final class NetworkEvent extends GeneratedMessageLite<NetworkEvent, NetworkEvent.Builder> implements NetworkEventOrBuilder {
    public static final int CALL_TYPE_FIELD_NUMBER = 28;
    public static final int CONSUMED_FIELD_NUMBER = 33;
    public static final int DOWNGRADE_FIELD_NUMBER = 24;
    public static final int EXCEPTION_MESSAGE_FIELD_NUMBER = 32;
    public static final int EXCEPTION_NAME_FIELD_NUMBER = 31;
    public static final int FINISH_TIME_FIELD_NUMBER = 14;
    public static final int HEADER_FIELD_NUMBER = 29;
    public static final int HOST_FIELD_NUMBER = 3;
    public static final int HTTP_CODE_FIELD_NUMBER = 16;
    public static final int LOGICAL_HOST_FIELD_NUMBER = 7;
    public static final int LOGICAL_PATH_FIELD_NUMBER = 8;
    public static final int LOGICAL_SCHEME_FIELD_NUMBER = 6;
    public static final int LOGICAL_URL_FIELD_NUMBER = 5;
    public static final int METHOD_FIELD_NUMBER = 17;
    public static final int METRICS_FIELD_NUMBER = 30;
    public static final int PATH_FIELD_NUMBER = 4;
    public static final int PERSISTENT_FIELD_NUMBER = 25;
    public static final int PROTOCOL_FIELD_NUMBER = 18;
    public static final int PROXY_FIELD_NUMBER = 19;
    public static final int QUEUE_FIELD_NUMBER = 27;
    public static final int REAL_HOST_FIELD_NUMBER = 11;
    public static final int REAL_PATH_FIELD_NUMBER = 12;
    public static final int REAL_SCHEME_FIELD_NUMBER = 10;
    public static final int REAL_URL_FIELD_NUMBER = 9;
    public static final int REQUEST_TIME_FIELD_NUMBER = 13;
    public static final int SAMPLE_FIELD_NUMBER = 26;
    public static final int SCHEME_FIELD_NUMBER = 2;
    public static final int TOTAL_TIME_FIELD_NUMBER = 15;
    public static final int TRACE_ID_FIELD_NUMBER = 21;
    public static final int TUNNEL_FIELD_NUMBER = 20;
    public static final int URL_FIELD_NUMBER = 1;
    public static final int XTRACE_ID_FIELD_NUMBER = 22;
    public static final int ZONE_FIELD_NUMBER = 23;
    private static final NetworkEvent DEFAULT_INSTANCE;
    private static volatile Parser<NetworkEvent> PARSER;
    private String url_ = "";
    private String scheme_ = "";
    private String host_ = "";
    private String path_ = "";
    private String logicalUrl_ = "";
    private String logicalScheme_ = "";
    private String logicalHost_ = "";
    private String logicalPath_ = "";
    private String realUrl_ = "";
    private String realScheme_ = "";
    private String realHost_ = "";
    private String realPath_ = "";
    private long requestTime_;
    private long finishTime_;
    private long totalTime_;
    private int httpCode_;
    private String method_ = "";
    private String protocol_ = "";
    private String proxy_ = "";
    private int tunnel_;
    private String traceId_ = "";
    private String xtraceId_ = "";
    private String zone_ = "";
    private boolean downgrade_;
    private boolean persistent_;
    private RpcSample sample_;
    private Queue queue_;
    private int callType_;
    private Header header_;
    private Metrics metrics_;
    private String exceptionName_ = "";
    private String exceptionMessage_ = "";
    private boolean consumed_;

    private NetworkEvent() {
    }

    @Override
    public String getUrl() {
        return url_;
    }

    @Override
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(url_);
    }

    private void setUrl(String value) {
        value.getClass();
        url_ = value;
    }

    private void clearUrl() {
        url_ = getDefaultInstance().getUrl();
    }

    @Override
    public String getScheme() {
        return scheme_;
    }

    @Override
    public ByteString getSchemeBytes() {
        return ByteString.copyFromUtf8(scheme_);
    }

    private void setScheme(String value) {
        value.getClass();
        scheme_ = value;
    }

    private void clearScheme() {
        scheme_ = getDefaultInstance().getScheme();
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
    public String getPath() {
        return path_;
    }

    @Override
    public ByteString getPathBytes() {
        return ByteString.copyFromUtf8(path_);
    }

    private void setPath(String value) {
        value.getClass();
        path_ = value;
    }

    private void clearPath() {
        path_ = getDefaultInstance().getPath();
    }

    @Override
    public String getLogicalUrl() {
        return logicalUrl_;
    }

    @Override
    public ByteString getLogicalUrlBytes() {
        return ByteString.copyFromUtf8(logicalUrl_);
    }

    private void setLogicalUrl(String value) {
        value.getClass();
        logicalUrl_ = value;
    }

    private void clearLogicalUrl() {
        logicalUrl_ = getDefaultInstance().getLogicalUrl();
    }

    @Override
    public String getLogicalScheme() {
        return logicalScheme_;
    }

    @Override
    public ByteString getLogicalSchemeBytes() {
        return ByteString.copyFromUtf8(logicalScheme_);
    }

    private void setLogicalScheme(String value) {
        value.getClass();
        logicalScheme_ = value;
    }

    private void clearLogicalScheme() {
        logicalScheme_ = getDefaultInstance().getLogicalScheme();
    }

    @Override
    public String getLogicalHost() {
        return logicalHost_;
    }

    @Override
    public ByteString getLogicalHostBytes() {
        return ByteString.copyFromUtf8(logicalHost_);
    }

    private void setLogicalHost(String value) {
        value.getClass();
        logicalHost_ = value;
    }

    private void clearLogicalHost() {
        logicalHost_ = getDefaultInstance().getLogicalHost();
    }

    @Override
    public String getLogicalPath() {
        return logicalPath_;
    }

    @Override
    public ByteString getLogicalPathBytes() {
        return ByteString.copyFromUtf8(logicalPath_);
    }

    private void setLogicalPath(String value) {
        value.getClass();
        logicalPath_ = value;
    }

    private void clearLogicalPath() {
        logicalPath_ = getDefaultInstance().getLogicalPath();
    }

    @Override
    public String getRealUrl() {
        return realUrl_;
    }

    @Override
    public ByteString getRealUrlBytes() {
        return ByteString.copyFromUtf8(realUrl_);
    }

    private void setRealUrl(String value) {
        value.getClass();
        realUrl_ = value;
    }

    private void clearRealUrl() {
        realUrl_ = getDefaultInstance().getRealUrl();
    }

    @Override
    public String getRealScheme() {
        return realScheme_;
    }

    @Override
    public ByteString getRealSchemeBytes() {
        return ByteString.copyFromUtf8(realScheme_);
    }

    private void setRealScheme(String value) {
        value.getClass();
        realScheme_ = value;
    }

    private void clearRealScheme() {
        realScheme_ = getDefaultInstance().getRealScheme();
    }

    @Override
    public String getRealHost() {
        return realHost_;
    }

    @Override
    public ByteString getRealHostBytes() {
        return ByteString.copyFromUtf8(realHost_);
    }

    private void setRealHost(String value) {
        value.getClass();
        realHost_ = value;
    }

    private void clearRealHost() {
        realHost_ = getDefaultInstance().getRealHost();
    }

    @Override
    public String getRealPath() {
        return realPath_;
    }

    @Override
    public ByteString getRealPathBytes() {
        return ByteString.copyFromUtf8(realPath_);
    }

    private void setRealPath(String value) {
        value.getClass();
        realPath_ = value;
    }

    private void clearRealPath() {
        realPath_ = getDefaultInstance().getRealPath();
    }

    @Override
    public long getRequestTime() {
        return requestTime_;
    }

    private void setRequestTime(long value) {
        requestTime_ = value;
    }

    private void clearRequestTime() {
        requestTime_ = 0L;
    }

    @Override
    public long getFinishTime() {
        return finishTime_;
    }

    private void setFinishTime(long value) {
        finishTime_ = value;
    }

    private void clearFinishTime() {
        finishTime_ = 0L;
    }

    @Override
    public long getTotalTime() {
        return totalTime_;
    }

    private void setTotalTime(long value) {
        totalTime_ = value;
    }

    private void clearTotalTime() {
        totalTime_ = 0L;
    }

    @Override
    public int getHttpCode() {
        return httpCode_;
    }

    private void setHttpCode(int value) {
        httpCode_ = value;
    }

    private void clearHttpCode() {
        httpCode_ = 0;
    }

    @Override
    public String getMethod() {
        return method_;
    }

    @Override
    public ByteString getMethodBytes() {
        return ByteString.copyFromUtf8(method_);
    }

    private void setMethod(String value) {
        value.getClass();
        method_ = value;
    }

    private void clearMethod() {
        method_ = getDefaultInstance().getMethod();
    }

    @Override
    public String getProtocol() {
        return protocol_;
    }

    @Override
    public ByteString getProtocolBytes() {
        return ByteString.copyFromUtf8(protocol_);
    }

    private void setProtocol(String value) {
        value.getClass();
        protocol_ = value;
    }

    private void clearProtocol() {
        protocol_ = getDefaultInstance().getProtocol();
    }

    @Override
    public String getProxy() {
        return proxy_;
    }

    @Override
    public ByteString getProxyBytes() {
        return ByteString.copyFromUtf8(proxy_);
    }

    private void setProxy(String value) {
        value.getClass();
        proxy_ = value;
    }

    private void clearProxy() {
        proxy_ = getDefaultInstance().getProxy();
    }

    @Override
    public int getTunnelValue() {
        return tunnel_;
    }

    @Override
    public Tunnel getTunnel() {
        Tunnel result = Tunnel.forNumber(tunnel_);
        return result == null ? Tunnel.UNRECOGNIZED : result;
    }

    private void setTunnelValue(int value) {
        tunnel_ = value;
    }

    private void setTunnel(Tunnel value) {
        tunnel_ = value.getNumber();
    }

    private void clearTunnel() {
        tunnel_ = 0;
    }

    @Override
    public String getTraceId() {
        return traceId_;
    }

    @Override
    public ByteString getTraceIdBytes() {
        return ByteString.copyFromUtf8(traceId_);
    }

    private void setTraceId(String value) {
        value.getClass();
        traceId_ = value;
    }

    private void clearTraceId() {
        traceId_ = getDefaultInstance().getTraceId();
    }

    @Override
    public String getXtraceId() {
        return xtraceId_;
    }

    @Override
    public ByteString getXtraceIdBytes() {
        return ByteString.copyFromUtf8(xtraceId_);
    }

    private void setXtraceId(String value) {
        value.getClass();
        xtraceId_ = value;
    }

    private void clearXtraceId() {
        xtraceId_ = getDefaultInstance().getXtraceId();
    }

    @Override
    public String getZone() {
        return zone_;
    }

    @Override
    public ByteString getZoneBytes() {
        return ByteString.copyFromUtf8(zone_);
    }

    private void setZone(String value) {
        value.getClass();
        zone_ = value;
    }

    private void clearZone() {
        zone_ = getDefaultInstance().getZone();
    }

    @Override
    public boolean getDowngrade() {
        return downgrade_;
    }

    private void setDowngrade(boolean value) {
        downgrade_ = value;
    }

    private void clearDowngrade() {
        downgrade_ = false;
    }

    @Override
    public boolean getPersistent() {
        return persistent_;
    }

    private void setPersistent(boolean value) {
        persistent_ = value;
    }

    private void clearPersistent() {
        persistent_ = false;
    }

    @Override
    public boolean hasSample() {
        return sample_ != null;
    }

    @Override
    public RpcSample getSample() {
        return sample_ == null ? RpcSample.getDefaultInstance() : sample_;
    }

    private void setSample(RpcSample value) {
        value.getClass();
        sample_ = value;
    }

    private void mergeSample(RpcSample value) {
        value.getClass();
        if (sample_ != null && sample_ != RpcSample.getDefaultInstance()) {
            sample_ = RpcSample.newBuilder(sample_).mergeFrom(value).buildPartial();
        } else {
            sample_ = value;
        }
    }

    private void clearSample() {
        sample_ = null;
    }

    @Override
    public boolean hasQueue() {
        return queue_ != null;
    }

    @Override
    public Queue getQueue() {
        return queue_ == null ? Queue.getDefaultInstance() : queue_;
    }

    private void setQueue(Queue value) {
        value.getClass();
        queue_ = value;
    }

    private void mergeQueue(Queue value) {
        value.getClass();
        if (queue_ != null && queue_ != Queue.getDefaultInstance()) {
            queue_ = Queue.newBuilder(queue_).mergeFrom(value).buildPartial();
        } else {
            queue_ = value;
        }
    }

    private void clearQueue() {
        queue_ = null;
    }

    @Override
    public int getCallTypeValue() {
        return callType_;
    }

    @Override
    public CallType getCallType() {
        CallType result = CallType.forNumber(callType_);
        return result == null ? CallType.UNRECOGNIZED : result;
    }

    private void setCallTypeValue(int value) {
        callType_ = value;
    }

    private void setCallType(CallType value) {
        callType_ = value.getNumber();
    }

    private void clearCallType() {
        callType_ = 0;
    }

    @Override
    public boolean hasHeader() {
        return header_ != null;
    }

    @Override
    public Header getHeader() {
        return header_ == null ? Header.getDefaultInstance() : header_;
    }

    private void setHeader(Header value) {
        value.getClass();
        header_ = value;
    }

    private void mergeHeader(Header value) {
        value.getClass();
        if (header_ != null && header_ != Header.getDefaultInstance()) {
            header_ = Header.newBuilder(header_).mergeFrom(value).buildPartial();
        } else {
            header_ = value;
        }
    }

    private void clearHeader() {
        header_ = null;
    }

    @Override
    public boolean hasMetrics() {
        return metrics_ != null;
    }

    @Override
    public Metrics getMetrics() {
        return metrics_ == null ? Metrics.getDefaultInstance() : metrics_;
    }

    private void setMetrics(Metrics value) {
        value.getClass();
        metrics_ = value;
    }

    private void mergeMetrics(Metrics value) {
        value.getClass();
        if (metrics_ != null && metrics_ != Metrics.getDefaultInstance()) {
            metrics_ = Metrics.newBuilder(metrics_).mergeFrom(value).buildPartial();
        } else {
            metrics_ = value;
        }
    }

    private void clearMetrics() {
        metrics_ = null;
    }

    @Override
    public String getExceptionName() {
        return exceptionName_;
    }

    @Override
    public ByteString getExceptionNameBytes() {
        return ByteString.copyFromUtf8(exceptionName_);
    }

    private void setExceptionName(String value) {
        value.getClass();
        exceptionName_ = value;
    }

    private void clearExceptionName() {
        exceptionName_ = getDefaultInstance().getExceptionName();
    }

    @Override
    public String getExceptionMessage() {
        return exceptionMessage_;
    }

    @Override
    public ByteString getExceptionMessageBytes() {
        return ByteString.copyFromUtf8(exceptionMessage_);
    }

    private void setExceptionMessage(String value) {
        value.getClass();
        exceptionMessage_ = value;
    }

    private void clearExceptionMessage() {
        exceptionMessage_ = getDefaultInstance().getExceptionMessage();
    }

    @Override
    public boolean getConsumed() {
        return consumed_;
    }

    private void setConsumed(boolean value) {
        consumed_ = value;
    }

    private void clearConsumed() {
        consumed_ = false;
    }

    public static NetworkEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NetworkEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NetworkEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NetworkEvent parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NetworkEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NetworkEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NetworkEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NetworkEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"url_", "scheme_", "host_", "path_", "logicalUrl_", "logicalScheme_", "logicalHost_", "logicalPath_", "realUrl_", "realScheme_", "realHost_", "realPath_", "requestTime_", "finishTime_", "totalTime_", "httpCode_", "method_", "protocol_", "proxy_", "tunnel_", "traceId_", "xtraceId_", "zone_", "downgrade_", "persistent_", "sample_", "queue_", "callType_", "header_", "metrics_", "exceptionName_", "exceptionMessage_", "consumed_"};
                String info = "\u0000\u0021\u0000\u0000\u0001\u0021\u0021\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\u0008\u0208\u0009\u0208\n\u0208\u000b\u0208\u000c\u0208\r\u0002\u000e\u0002\u000f\u0002\u0010\u0004\u0011\u0208\u0012\u0208\u0013\u0208\u0014\u000c\u0015\u0208\u0016\u0208\u0017\u0208\u0018\u0007\u0019\u0007\u001a\u0009\u001b\u0009\u001c\u000c\u001d\u0009\u001e\u0009\u001f\u0208\u0020\u0208\u0021\u0007";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<NetworkEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (NetworkEvent.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<NetworkEvent, Builder> implements NetworkEventOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getUrl() {
            return instance.getUrl();
        }

        @Override
        public ByteString getUrlBytes() {
            return instance.getUrlBytes();
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            instance.clearUrl();
            return this;
        }

        @Override
        public String getScheme() {
            return instance.getScheme();
        }

        @Override
        public ByteString getSchemeBytes() {
            return instance.getSchemeBytes();
        }

        public Builder setScheme(String value) {
            copyOnWrite();
            instance.setScheme(value);
            return this;
        }

        public Builder clearScheme() {
            copyOnWrite();
            instance.clearScheme();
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
        public String getPath() {
            return instance.getPath();
        }

        @Override
        public ByteString getPathBytes() {
            return instance.getPathBytes();
        }

        public Builder setPath(String value) {
            copyOnWrite();
            instance.setPath(value);
            return this;
        }

        public Builder clearPath() {
            copyOnWrite();
            instance.clearPath();
            return this;
        }

        @Override
        public String getLogicalUrl() {
            return instance.getLogicalUrl();
        }

        @Override
        public ByteString getLogicalUrlBytes() {
            return instance.getLogicalUrlBytes();
        }

        public Builder setLogicalUrl(String value) {
            copyOnWrite();
            instance.setLogicalUrl(value);
            return this;
        }

        public Builder clearLogicalUrl() {
            copyOnWrite();
            instance.clearLogicalUrl();
            return this;
        }

        @Override
        public String getLogicalScheme() {
            return instance.getLogicalScheme();
        }

        @Override
        public ByteString getLogicalSchemeBytes() {
            return instance.getLogicalSchemeBytes();
        }

        public Builder setLogicalScheme(String value) {
            copyOnWrite();
            instance.setLogicalScheme(value);
            return this;
        }

        public Builder clearLogicalScheme() {
            copyOnWrite();
            instance.clearLogicalScheme();
            return this;
        }

        @Override
        public String getLogicalHost() {
            return instance.getLogicalHost();
        }

        @Override
        public ByteString getLogicalHostBytes() {
            return instance.getLogicalHostBytes();
        }

        public Builder setLogicalHost(String value) {
            copyOnWrite();
            instance.setLogicalHost(value);
            return this;
        }

        public Builder clearLogicalHost() {
            copyOnWrite();
            instance.clearLogicalHost();
            return this;
        }

        @Override
        public String getLogicalPath() {
            return instance.getLogicalPath();
        }

        @Override
        public ByteString getLogicalPathBytes() {
            return instance.getLogicalPathBytes();
        }

        public Builder setLogicalPath(String value) {
            copyOnWrite();
            instance.setLogicalPath(value);
            return this;
        }

        public Builder clearLogicalPath() {
            copyOnWrite();
            instance.clearLogicalPath();
            return this;
        }

        @Override
        public String getRealUrl() {
            return instance.getRealUrl();
        }

        @Override
        public ByteString getRealUrlBytes() {
            return instance.getRealUrlBytes();
        }

        public Builder setRealUrl(String value) {
            copyOnWrite();
            instance.setRealUrl(value);
            return this;
        }

        public Builder clearRealUrl() {
            copyOnWrite();
            instance.clearRealUrl();
            return this;
        }

        @Override
        public String getRealScheme() {
            return instance.getRealScheme();
        }

        @Override
        public ByteString getRealSchemeBytes() {
            return instance.getRealSchemeBytes();
        }

        public Builder setRealScheme(String value) {
            copyOnWrite();
            instance.setRealScheme(value);
            return this;
        }

        public Builder clearRealScheme() {
            copyOnWrite();
            instance.clearRealScheme();
            return this;
        }

        @Override
        public String getRealHost() {
            return instance.getRealHost();
        }

        @Override
        public ByteString getRealHostBytes() {
            return instance.getRealHostBytes();
        }

        public Builder setRealHost(String value) {
            copyOnWrite();
            instance.setRealHost(value);
            return this;
        }

        public Builder clearRealHost() {
            copyOnWrite();
            instance.clearRealHost();
            return this;
        }

        @Override
        public String getRealPath() {
            return instance.getRealPath();
        }

        @Override
        public ByteString getRealPathBytes() {
            return instance.getRealPathBytes();
        }

        public Builder setRealPath(String value) {
            copyOnWrite();
            instance.setRealPath(value);
            return this;
        }

        public Builder clearRealPath() {
            copyOnWrite();
            instance.clearRealPath();
            return this;
        }

        @Override
        public long getRequestTime() {
            return instance.getRequestTime();
        }

        public Builder setRequestTime(long value) {
            copyOnWrite();
            instance.setRequestTime(value);
            return this;
        }

        public Builder clearRequestTime() {
            copyOnWrite();
            instance.clearRequestTime();
            return this;
        }

        @Override
        public long getFinishTime() {
            return instance.getFinishTime();
        }

        public Builder setFinishTime(long value) {
            copyOnWrite();
            instance.setFinishTime(value);
            return this;
        }

        public Builder clearFinishTime() {
            copyOnWrite();
            instance.clearFinishTime();
            return this;
        }

        @Override
        public long getTotalTime() {
            return instance.getTotalTime();
        }

        public Builder setTotalTime(long value) {
            copyOnWrite();
            instance.setTotalTime(value);
            return this;
        }

        public Builder clearTotalTime() {
            copyOnWrite();
            instance.clearTotalTime();
            return this;
        }

        @Override
        public int getHttpCode() {
            return instance.getHttpCode();
        }

        public Builder setHttpCode(int value) {
            copyOnWrite();
            instance.setHttpCode(value);
            return this;
        }

        public Builder clearHttpCode() {
            copyOnWrite();
            instance.clearHttpCode();
            return this;
        }

        @Override
        public String getMethod() {
            return instance.getMethod();
        }

        @Override
        public ByteString getMethodBytes() {
            return instance.getMethodBytes();
        }

        public Builder setMethod(String value) {
            copyOnWrite();
            instance.setMethod(value);
            return this;
        }

        public Builder clearMethod() {
            copyOnWrite();
            instance.clearMethod();
            return this;
        }

        @Override
        public String getProtocol() {
            return instance.getProtocol();
        }

        @Override
        public ByteString getProtocolBytes() {
            return instance.getProtocolBytes();
        }

        public Builder setProtocol(String value) {
            copyOnWrite();
            instance.setProtocol(value);
            return this;
        }

        public Builder clearProtocol() {
            copyOnWrite();
            instance.clearProtocol();
            return this;
        }

        @Override
        public String getProxy() {
            return instance.getProxy();
        }

        @Override
        public ByteString getProxyBytes() {
            return instance.getProxyBytes();
        }

        public Builder setProxy(String value) {
            copyOnWrite();
            instance.setProxy(value);
            return this;
        }

        public Builder clearProxy() {
            copyOnWrite();
            instance.clearProxy();
            return this;
        }

        @Override
        public int getTunnelValue() {
            return instance.getTunnelValue();
        }

        @Override
        public Tunnel getTunnel() {
            return instance.getTunnel();
        }

        public Builder setTunnelValue(int value) {
            copyOnWrite();
            instance.setTunnelValue(value);
            return this;
        }

        public Builder setTunnel(Tunnel value) {
            copyOnWrite();
            instance.setTunnel(value);
            return this;
        }

        public Builder clearTunnel() {
            copyOnWrite();
            instance.clearTunnel();
            return this;
        }

        @Override
        public String getTraceId() {
            return instance.getTraceId();
        }

        @Override
        public ByteString getTraceIdBytes() {
            return instance.getTraceIdBytes();
        }

        public Builder setTraceId(String value) {
            copyOnWrite();
            instance.setTraceId(value);
            return this;
        }

        public Builder clearTraceId() {
            copyOnWrite();
            instance.clearTraceId();
            return this;
        }

        @Override
        public String getXtraceId() {
            return instance.getXtraceId();
        }

        @Override
        public ByteString getXtraceIdBytes() {
            return instance.getXtraceIdBytes();
        }

        public Builder setXtraceId(String value) {
            copyOnWrite();
            instance.setXtraceId(value);
            return this;
        }

        public Builder clearXtraceId() {
            copyOnWrite();
            instance.clearXtraceId();
            return this;
        }

        @Override
        public String getZone() {
            return instance.getZone();
        }

        @Override
        public ByteString getZoneBytes() {
            return instance.getZoneBytes();
        }

        public Builder setZone(String value) {
            copyOnWrite();
            instance.setZone(value);
            return this;
        }

        public Builder clearZone() {
            copyOnWrite();
            instance.clearZone();
            return this;
        }

        @Override
        public boolean getDowngrade() {
            return instance.getDowngrade();
        }

        public Builder setDowngrade(boolean value) {
            copyOnWrite();
            instance.setDowngrade(value);
            return this;
        }

        public Builder clearDowngrade() {
            copyOnWrite();
            instance.clearDowngrade();
            return this;
        }

        @Override
        public boolean getPersistent() {
            return instance.getPersistent();
        }

        public Builder setPersistent(boolean value) {
            copyOnWrite();
            instance.setPersistent(value);
            return this;
        }

        public Builder clearPersistent() {
            copyOnWrite();
            instance.clearPersistent();
            return this;
        }

        @Override
        public boolean hasSample() {
            return instance.hasSample();
        }

        @Override
        public RpcSample getSample() {
            return instance.getSample();
        }

        public Builder setSample(RpcSample value) {
            copyOnWrite();
            instance.setSample(value);
            return this;
        }

        public Builder setSample(RpcSample.Builder builderForValue) {
            copyOnWrite();
            instance.setSample(builderForValue.build());
            return this;
        }

        public Builder mergeSample(RpcSample value) {
            copyOnWrite();
            instance.mergeSample(value);
            return this;
        }

        public Builder clearSample() {
            copyOnWrite();
            instance.clearSample();
            return this;
        }

        @Override
        public boolean hasQueue() {
            return instance.hasQueue();
        }

        @Override
        public Queue getQueue() {
            return instance.getQueue();
        }

        public Builder setQueue(Queue value) {
            copyOnWrite();
            instance.setQueue(value);
            return this;
        }

        public Builder setQueue(Queue.Builder builderForValue) {
            copyOnWrite();
            instance.setQueue(builderForValue.build());
            return this;
        }

        public Builder mergeQueue(Queue value) {
            copyOnWrite();
            instance.mergeQueue(value);
            return this;
        }

        public Builder clearQueue() {
            copyOnWrite();
            instance.clearQueue();
            return this;
        }

        @Override
        public int getCallTypeValue() {
            return instance.getCallTypeValue();
        }

        @Override
        public CallType getCallType() {
            return instance.getCallType();
        }

        public Builder setCallTypeValue(int value) {
            copyOnWrite();
            instance.setCallTypeValue(value);
            return this;
        }

        public Builder setCallType(CallType value) {
            copyOnWrite();
            instance.setCallType(value);
            return this;
        }

        public Builder clearCallType() {
            copyOnWrite();
            instance.clearCallType();
            return this;
        }

        @Override
        public boolean hasHeader() {
            return instance.hasHeader();
        }

        @Override
        public Header getHeader() {
            return instance.getHeader();
        }

        public Builder setHeader(Header value) {
            copyOnWrite();
            instance.setHeader(value);
            return this;
        }

        public Builder setHeader(Header.Builder builderForValue) {
            copyOnWrite();
            instance.setHeader(builderForValue.build());
            return this;
        }

        public Builder mergeHeader(Header value) {
            copyOnWrite();
            instance.mergeHeader(value);
            return this;
        }

        public Builder clearHeader() {
            copyOnWrite();
            instance.clearHeader();
            return this;
        }

        @Override
        public boolean hasMetrics() {
            return instance.hasMetrics();
        }

        @Override
        public Metrics getMetrics() {
            return instance.getMetrics();
        }

        public Builder setMetrics(Metrics value) {
            copyOnWrite();
            instance.setMetrics(value);
            return this;
        }

        public Builder setMetrics(Metrics.Builder builderForValue) {
            copyOnWrite();
            instance.setMetrics(builderForValue.build());
            return this;
        }

        public Builder mergeMetrics(Metrics value) {
            copyOnWrite();
            instance.mergeMetrics(value);
            return this;
        }

        public Builder clearMetrics() {
            copyOnWrite();
            instance.clearMetrics();
            return this;
        }

        @Override
        public String getExceptionName() {
            return instance.getExceptionName();
        }

        @Override
        public ByteString getExceptionNameBytes() {
            return instance.getExceptionNameBytes();
        }

        public Builder setExceptionName(String value) {
            copyOnWrite();
            instance.setExceptionName(value);
            return this;
        }

        public Builder clearExceptionName() {
            copyOnWrite();
            instance.clearExceptionName();
            return this;
        }

        @Override
        public String getExceptionMessage() {
            return instance.getExceptionMessage();
        }

        @Override
        public ByteString getExceptionMessageBytes() {
            return instance.getExceptionMessageBytes();
        }

        public Builder setExceptionMessage(String value) {
            copyOnWrite();
            instance.setExceptionMessage(value);
            return this;
        }

        public Builder clearExceptionMessage() {
            copyOnWrite();
            instance.clearExceptionMessage();
            return this;
        }

        @Override
        public boolean getConsumed() {
            return instance.getConsumed();
        }

        public Builder setConsumed(boolean value) {
            copyOnWrite();
            instance.setConsumed(value);
            return this;
        }

        public Builder clearConsumed() {
            copyOnWrite();
            instance.clearConsumed();
            return this;
        }
    }

    static {
        NetworkEvent defaultInstance = new NetworkEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NetworkEvent.class, defaultInstance);
    }
}
