package com.bilibili.lib.rpc.track.model.broadcast;

import com.bilibili.lib.rpc.track.model.Tunnel;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * One event of the broadcast stream, with the facts of its type.
 */
public final class BroadcastEvent extends GeneratedMessageLite<BroadcastEvent, BroadcastEvent.Builder> implements BroadcastEventOrBuilder {
    public static final int ACK_FIELD_NUMBER = 30;
    public static final int APP_STATUS_FIELD_NUMBER = 20;
    public static final int BIZ_SWITCH_FIELD_NUMBER = 19;
    public static final int BUVID3_ENABLE_FIELD_NUMBER = 22;
    public static final int ELAPSED_FIELD_NUMBER = 8;
    public static final int EVENT_TYPE_FIELD_NUMBER = 5;
    public static final int EXCEPTION_CLASS_FIELD_NUMBER = 28;
    public static final int EXCEPTION_DETAILS_FIELD_NUMBER = 29;
    public static final int HAS_TOKEN_FIELD_NUMBER = 17;
    public static final int HEARTBEAT_LOST_FIELD_NUMBER = 27;
    public static final int MICRO_SWITCH_FIELD_NUMBER = 18;
    public static final int NET_ID_FIELD_NUMBER = 24;
    public static final int PRJ_ENABLE_FIELD_NUMBER = 21;
    public static final int PROCESS_FIELD_NUMBER = 2;
    public static final int REQUEST_ID_FIELD_NUMBER = 11;
    public static final int RESTART_DELAY_FIELD_NUMBER = 14;
    public static final int RESTART_PATH_FIELD_NUMBER = 15;
    public static final int RETRY_DELAY_FIELD_NUMBER = 12;
    public static final int RETRY_PATH_FIELD_NUMBER = 13;
    public static final int SEQUENCE_FIELD_NUMBER = 1;
    public static final int SESSION_ID_FIELD_NUMBER = 10;
    public static final int START_FIELD_NUMBER = 7;
    public static final int STATS_FIELD_NUMBER = 16;
    public static final int STATUS_CODE_FIELD_NUMBER = 25;
    public static final int STATUS_MESSAGE_FIELD_NUMBER = 26;
    public static final int STREAM_ID_FIELD_NUMBER = 6;
    public static final int STREAM_MODE_FIELD_NUMBER = 4;
    public static final int TARGET_PATH_FIELD_NUMBER = 9;
    public static final int THREAD_FIELD_NUMBER = 3;
    public static final int UID_ENABLE_FIELD_NUMBER = 23;
    private static final BroadcastEvent DEFAULT_INSTANCE;
    private static volatile Parser<BroadcastEvent> PARSER;
    private int sequence_;
    private String process_ = "";
    private String thread_ = "";
    private int streamMode_;
    private int eventType_;
    private String streamId_ = "";
    private long start_;
    private long elapsed_;
    private String targetPath_ = "";
    private String sessionId_ = "";
    private String requestId_ = "";
    private String retryDelay_ = "";
    private String retryPath_ = "";
    private String restartDelay_ = "";
    private String restartPath_ = "";
    private String stats_ = "";
    private String hasToken_ = "";
    private int microSwitch_;
    private int bizSwitch_;
    private int appStatus_;
    private int prjEnable_;
    private int buvid3Enable_;
    private int uidEnable_;
    private String netId_ = "";
    private String statusCode_ = "";
    private String statusMessage_ = "";
    private String heartbeatLost_ = "";
    private String exceptionClass_ = "";
    private String exceptionDetails_ = "";
    private String ack_ = "";

    private BroadcastEvent() {
    }

    @Override
    public int getSequence() {
        return sequence_;
    }

    private void setSequence(int value) {
        sequence_ = value;
    }

    private void clearSequence() {
        sequence_ = 0;
    }

    @Override
    public String getProcess() {
        return process_;
    }

    @Override
    public ByteString getProcessBytes() {
        return ByteString.copyFromUtf8(process_);
    }

    private void setProcess(String value) {
        value.getClass();
        process_ = value;
    }

    private void clearProcess() {
        process_ = getDefaultInstance().getProcess();
    }

    @Override
    public String getThread() {
        return thread_;
    }

    @Override
    public ByteString getThreadBytes() {
        return ByteString.copyFromUtf8(thread_);
    }

    private void setThread(String value) {
        value.getClass();
        thread_ = value;
    }

    private void clearThread() {
        thread_ = getDefaultInstance().getThread();
    }

    @Override
    public int getStreamModeValue() {
        return streamMode_;
    }

    @Override
    public Tunnel getStreamMode() {
        Tunnel result = Tunnel.forNumber(streamMode_);
        return result == null ? Tunnel.UNRECOGNIZED : result;
    }

    private void setStreamModeValue(int value) {
        streamMode_ = value;
    }

    private void setStreamMode(Tunnel value) {
        streamMode_ = value.getNumber();
    }

    private void clearStreamMode() {
        streamMode_ = 0;
    }

    @Override
    public int getEventTypeValue() {
        return eventType_;
    }

    @Override
    public BroadcastEventType getEventType() {
        BroadcastEventType result = BroadcastEventType.forNumber(eventType_);
        return result == null ? BroadcastEventType.UNRECOGNIZED : result;
    }

    private void setEventTypeValue(int value) {
        eventType_ = value;
    }

    private void setEventType(BroadcastEventType value) {
        eventType_ = value.getNumber();
    }

    private void clearEventType() {
        eventType_ = 0;
    }

    @Override
    public String getStreamId() {
        return streamId_;
    }

    @Override
    public ByteString getStreamIdBytes() {
        return ByteString.copyFromUtf8(streamId_);
    }

    private void setStreamId(String value) {
        value.getClass();
        streamId_ = value;
    }

    private void clearStreamId() {
        streamId_ = getDefaultInstance().getStreamId();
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
    public long getElapsed() {
        return elapsed_;
    }

    private void setElapsed(long value) {
        elapsed_ = value;
    }

    private void clearElapsed() {
        elapsed_ = 0L;
    }

    @Override
    public String getTargetPath() {
        return targetPath_;
    }

    @Override
    public ByteString getTargetPathBytes() {
        return ByteString.copyFromUtf8(targetPath_);
    }

    private void setTargetPath(String value) {
        value.getClass();
        targetPath_ = value;
    }

    private void clearTargetPath() {
        targetPath_ = getDefaultInstance().getTargetPath();
    }

    @Override
    public String getSessionId() {
        return sessionId_;
    }

    @Override
    public ByteString getSessionIdBytes() {
        return ByteString.copyFromUtf8(sessionId_);
    }

    private void setSessionId(String value) {
        value.getClass();
        sessionId_ = value;
    }

    private void clearSessionId() {
        sessionId_ = getDefaultInstance().getSessionId();
    }

    @Override
    public String getRequestId() {
        return requestId_;
    }

    @Override
    public ByteString getRequestIdBytes() {
        return ByteString.copyFromUtf8(requestId_);
    }

    private void setRequestId(String value) {
        value.getClass();
        requestId_ = value;
    }

    private void clearRequestId() {
        requestId_ = getDefaultInstance().getRequestId();
    }

    @Override
    public String getRetryDelay() {
        return retryDelay_;
    }

    @Override
    public ByteString getRetryDelayBytes() {
        return ByteString.copyFromUtf8(retryDelay_);
    }

    private void setRetryDelay(String value) {
        value.getClass();
        retryDelay_ = value;
    }

    private void clearRetryDelay() {
        retryDelay_ = getDefaultInstance().getRetryDelay();
    }

    @Override
    public String getRetryPath() {
        return retryPath_;
    }

    @Override
    public ByteString getRetryPathBytes() {
        return ByteString.copyFromUtf8(retryPath_);
    }

    private void setRetryPath(String value) {
        value.getClass();
        retryPath_ = value;
    }

    private void clearRetryPath() {
        retryPath_ = getDefaultInstance().getRetryPath();
    }

    @Override
    public String getRestartDelay() {
        return restartDelay_;
    }

    @Override
    public ByteString getRestartDelayBytes() {
        return ByteString.copyFromUtf8(restartDelay_);
    }

    private void setRestartDelay(String value) {
        value.getClass();
        restartDelay_ = value;
    }

    private void clearRestartDelay() {
        restartDelay_ = getDefaultInstance().getRestartDelay();
    }

    @Override
    public String getRestartPath() {
        return restartPath_;
    }

    @Override
    public ByteString getRestartPathBytes() {
        return ByteString.copyFromUtf8(restartPath_);
    }

    private void setRestartPath(String value) {
        value.getClass();
        restartPath_ = value;
    }

    private void clearRestartPath() {
        restartPath_ = getDefaultInstance().getRestartPath();
    }

    @Override
    public String getStats() {
        return stats_;
    }

    @Override
    public ByteString getStatsBytes() {
        return ByteString.copyFromUtf8(stats_);
    }

    private void setStats(String value) {
        value.getClass();
        stats_ = value;
    }

    private void clearStats() {
        stats_ = getDefaultInstance().getStats();
    }

    @Override
    public String getHasToken() {
        return hasToken_;
    }

    @Override
    public ByteString getHasTokenBytes() {
        return ByteString.copyFromUtf8(hasToken_);
    }

    private void setHasToken(String value) {
        value.getClass();
        hasToken_ = value;
    }

    private void clearHasToken() {
        hasToken_ = getDefaultInstance().getHasToken();
    }

    @Override
    public int getMicroSwitch() {
        return microSwitch_;
    }

    private void setMicroSwitch(int value) {
        microSwitch_ = value;
    }

    private void clearMicroSwitch() {
        microSwitch_ = 0;
    }

    @Override
    public int getBizSwitch() {
        return bizSwitch_;
    }

    private void setBizSwitch(int value) {
        bizSwitch_ = value;
    }

    private void clearBizSwitch() {
        bizSwitch_ = 0;
    }

    @Override
    public int getAppStatus() {
        return appStatus_;
    }

    private void setAppStatus(int value) {
        appStatus_ = value;
    }

    private void clearAppStatus() {
        appStatus_ = 0;
    }

    @Override
    public int getPrjEnable() {
        return prjEnable_;
    }

    private void setPrjEnable(int value) {
        prjEnable_ = value;
    }

    private void clearPrjEnable() {
        prjEnable_ = 0;
    }

    @Override
    public int getBuvid3Enable() {
        return buvid3Enable_;
    }

    private void setBuvid3Enable(int value) {
        buvid3Enable_ = value;
    }

    private void clearBuvid3Enable() {
        buvid3Enable_ = 0;
    }

    @Override
    public int getUidEnable() {
        return uidEnable_;
    }

    private void setUidEnable(int value) {
        uidEnable_ = value;
    }

    private void clearUidEnable() {
        uidEnable_ = 0;
    }

    @Override
    public String getNetId() {
        return netId_;
    }

    @Override
    public ByteString getNetIdBytes() {
        return ByteString.copyFromUtf8(netId_);
    }

    private void setNetId(String value) {
        value.getClass();
        netId_ = value;
    }

    private void clearNetId() {
        netId_ = getDefaultInstance().getNetId();
    }

    @Override
    public String getStatusCode() {
        return statusCode_;
    }

    @Override
    public ByteString getStatusCodeBytes() {
        return ByteString.copyFromUtf8(statusCode_);
    }

    private void setStatusCode(String value) {
        value.getClass();
        statusCode_ = value;
    }

    private void clearStatusCode() {
        statusCode_ = getDefaultInstance().getStatusCode();
    }

    @Override
    public String getStatusMessage() {
        return statusMessage_;
    }

    @Override
    public ByteString getStatusMessageBytes() {
        return ByteString.copyFromUtf8(statusMessage_);
    }

    private void setStatusMessage(String value) {
        value.getClass();
        statusMessage_ = value;
    }

    private void clearStatusMessage() {
        statusMessage_ = getDefaultInstance().getStatusMessage();
    }

    @Override
    public String getHeartbeatLost() {
        return heartbeatLost_;
    }

    @Override
    public ByteString getHeartbeatLostBytes() {
        return ByteString.copyFromUtf8(heartbeatLost_);
    }

    private void setHeartbeatLost(String value) {
        value.getClass();
        heartbeatLost_ = value;
    }

    private void clearHeartbeatLost() {
        heartbeatLost_ = getDefaultInstance().getHeartbeatLost();
    }

    @Override
    public String getExceptionClass() {
        return exceptionClass_;
    }

    @Override
    public ByteString getExceptionClassBytes() {
        return ByteString.copyFromUtf8(exceptionClass_);
    }

    private void setExceptionClass(String value) {
        value.getClass();
        exceptionClass_ = value;
    }

    private void clearExceptionClass() {
        exceptionClass_ = getDefaultInstance().getExceptionClass();
    }

    @Override
    public String getExceptionDetails() {
        return exceptionDetails_;
    }

    @Override
    public ByteString getExceptionDetailsBytes() {
        return ByteString.copyFromUtf8(exceptionDetails_);
    }

    private void setExceptionDetails(String value) {
        value.getClass();
        exceptionDetails_ = value;
    }

    private void clearExceptionDetails() {
        exceptionDetails_ = getDefaultInstance().getExceptionDetails();
    }

    @Override
    public String getAck() {
        return ack_;
    }

    @Override
    public ByteString getAckBytes() {
        return ByteString.copyFromUtf8(ack_);
    }

    private void setAck(String value) {
        value.getClass();
        ack_ = value;
    }

    private void clearAck() {
        ack_ = getDefaultInstance().getAck();
    }

    public static BroadcastEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BroadcastEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BroadcastEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BroadcastEvent parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(BroadcastEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static BroadcastEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<BroadcastEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BroadcastEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"sequence_", "process_", "thread_", "streamMode_", "eventType_", "streamId_", "start_", "elapsed_", "targetPath_", "sessionId_", "requestId_", "retryDelay_", "retryPath_", "restartDelay_", "restartPath_", "stats_", "hasToken_", "microSwitch_", "bizSwitch_", "appStatus_", "prjEnable_", "buvid3Enable_", "uidEnable_", "netId_", "statusCode_", "statusMessage_", "heartbeatLost_", "exceptionClass_", "exceptionDetails_", "ack_"};
                String info = "\u0000\u001e\u0000\u0000\u0001\u001e\u001e\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u000c\u0005\u000c\u0006\u0208\u0007\u0002\u0008\u0002\u0009\u0208\n\u0208\u000b\u0208\u000c\u0208\r\u0208\u000e\u0208\u000f\u0208\u0010\u0208\u0011\u0208\u0012\u0004\u0013\u0004\u0014\u0004\u0015\u0004\u0016\u0004\u0017\u0004\u0018\u0208\u0019\u0208\u001a\u0208\u001b\u0208\u001c\u0208\u001d\u0208\u001e\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<BroadcastEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (BroadcastEvent.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<BroadcastEvent, Builder> implements BroadcastEventOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getSequence() {
            return instance.getSequence();
        }

        public Builder setSequence(int value) {
            copyOnWrite();
            instance.setSequence(value);
            return this;
        }

        public Builder clearSequence() {
            copyOnWrite();
            instance.clearSequence();
            return this;
        }

        @Override
        public String getProcess() {
            return instance.getProcess();
        }

        @Override
        public ByteString getProcessBytes() {
            return instance.getProcessBytes();
        }

        public Builder setProcess(String value) {
            copyOnWrite();
            instance.setProcess(value);
            return this;
        }

        public Builder clearProcess() {
            copyOnWrite();
            instance.clearProcess();
            return this;
        }

        @Override
        public String getThread() {
            return instance.getThread();
        }

        @Override
        public ByteString getThreadBytes() {
            return instance.getThreadBytes();
        }

        public Builder setThread(String value) {
            copyOnWrite();
            instance.setThread(value);
            return this;
        }

        public Builder clearThread() {
            copyOnWrite();
            instance.clearThread();
            return this;
        }

        @Override
        public int getStreamModeValue() {
            return instance.getStreamModeValue();
        }

        @Override
        public Tunnel getStreamMode() {
            return instance.getStreamMode();
        }

        public Builder setStreamModeValue(int value) {
            copyOnWrite();
            instance.setStreamModeValue(value);
            return this;
        }

        public Builder setStreamMode(Tunnel value) {
            copyOnWrite();
            instance.setStreamMode(value);
            return this;
        }

        public Builder clearStreamMode() {
            copyOnWrite();
            instance.clearStreamMode();
            return this;
        }

        @Override
        public int getEventTypeValue() {
            return instance.getEventTypeValue();
        }

        @Override
        public BroadcastEventType getEventType() {
            return instance.getEventType();
        }

        public Builder setEventTypeValue(int value) {
            copyOnWrite();
            instance.setEventTypeValue(value);
            return this;
        }

        public Builder setEventType(BroadcastEventType value) {
            copyOnWrite();
            instance.setEventType(value);
            return this;
        }

        public Builder clearEventType() {
            copyOnWrite();
            instance.clearEventType();
            return this;
        }

        @Override
        public String getStreamId() {
            return instance.getStreamId();
        }

        @Override
        public ByteString getStreamIdBytes() {
            return instance.getStreamIdBytes();
        }

        public Builder setStreamId(String value) {
            copyOnWrite();
            instance.setStreamId(value);
            return this;
        }

        public Builder clearStreamId() {
            copyOnWrite();
            instance.clearStreamId();
            return this;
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
        public long getElapsed() {
            return instance.getElapsed();
        }

        public Builder setElapsed(long value) {
            copyOnWrite();
            instance.setElapsed(value);
            return this;
        }

        public Builder clearElapsed() {
            copyOnWrite();
            instance.clearElapsed();
            return this;
        }

        @Override
        public String getTargetPath() {
            return instance.getTargetPath();
        }

        @Override
        public ByteString getTargetPathBytes() {
            return instance.getTargetPathBytes();
        }

        public Builder setTargetPath(String value) {
            copyOnWrite();
            instance.setTargetPath(value);
            return this;
        }

        public Builder clearTargetPath() {
            copyOnWrite();
            instance.clearTargetPath();
            return this;
        }

        @Override
        public String getSessionId() {
            return instance.getSessionId();
        }

        @Override
        public ByteString getSessionIdBytes() {
            return instance.getSessionIdBytes();
        }

        public Builder setSessionId(String value) {
            copyOnWrite();
            instance.setSessionId(value);
            return this;
        }

        public Builder clearSessionId() {
            copyOnWrite();
            instance.clearSessionId();
            return this;
        }

        @Override
        public String getRequestId() {
            return instance.getRequestId();
        }

        @Override
        public ByteString getRequestIdBytes() {
            return instance.getRequestIdBytes();
        }

        public Builder setRequestId(String value) {
            copyOnWrite();
            instance.setRequestId(value);
            return this;
        }

        public Builder clearRequestId() {
            copyOnWrite();
            instance.clearRequestId();
            return this;
        }

        @Override
        public String getRetryDelay() {
            return instance.getRetryDelay();
        }

        @Override
        public ByteString getRetryDelayBytes() {
            return instance.getRetryDelayBytes();
        }

        public Builder setRetryDelay(String value) {
            copyOnWrite();
            instance.setRetryDelay(value);
            return this;
        }

        public Builder clearRetryDelay() {
            copyOnWrite();
            instance.clearRetryDelay();
            return this;
        }

        @Override
        public String getRetryPath() {
            return instance.getRetryPath();
        }

        @Override
        public ByteString getRetryPathBytes() {
            return instance.getRetryPathBytes();
        }

        public Builder setRetryPath(String value) {
            copyOnWrite();
            instance.setRetryPath(value);
            return this;
        }

        public Builder clearRetryPath() {
            copyOnWrite();
            instance.clearRetryPath();
            return this;
        }

        @Override
        public String getRestartDelay() {
            return instance.getRestartDelay();
        }

        @Override
        public ByteString getRestartDelayBytes() {
            return instance.getRestartDelayBytes();
        }

        public Builder setRestartDelay(String value) {
            copyOnWrite();
            instance.setRestartDelay(value);
            return this;
        }

        public Builder clearRestartDelay() {
            copyOnWrite();
            instance.clearRestartDelay();
            return this;
        }

        @Override
        public String getRestartPath() {
            return instance.getRestartPath();
        }

        @Override
        public ByteString getRestartPathBytes() {
            return instance.getRestartPathBytes();
        }

        public Builder setRestartPath(String value) {
            copyOnWrite();
            instance.setRestartPath(value);
            return this;
        }

        public Builder clearRestartPath() {
            copyOnWrite();
            instance.clearRestartPath();
            return this;
        }

        @Override
        public String getStats() {
            return instance.getStats();
        }

        @Override
        public ByteString getStatsBytes() {
            return instance.getStatsBytes();
        }

        public Builder setStats(String value) {
            copyOnWrite();
            instance.setStats(value);
            return this;
        }

        public Builder clearStats() {
            copyOnWrite();
            instance.clearStats();
            return this;
        }

        @Override
        public String getHasToken() {
            return instance.getHasToken();
        }

        @Override
        public ByteString getHasTokenBytes() {
            return instance.getHasTokenBytes();
        }

        public Builder setHasToken(String value) {
            copyOnWrite();
            instance.setHasToken(value);
            return this;
        }

        public Builder clearHasToken() {
            copyOnWrite();
            instance.clearHasToken();
            return this;
        }

        @Override
        public int getMicroSwitch() {
            return instance.getMicroSwitch();
        }

        public Builder setMicroSwitch(int value) {
            copyOnWrite();
            instance.setMicroSwitch(value);
            return this;
        }

        public Builder clearMicroSwitch() {
            copyOnWrite();
            instance.clearMicroSwitch();
            return this;
        }

        @Override
        public int getBizSwitch() {
            return instance.getBizSwitch();
        }

        public Builder setBizSwitch(int value) {
            copyOnWrite();
            instance.setBizSwitch(value);
            return this;
        }

        public Builder clearBizSwitch() {
            copyOnWrite();
            instance.clearBizSwitch();
            return this;
        }

        @Override
        public int getAppStatus() {
            return instance.getAppStatus();
        }

        public Builder setAppStatus(int value) {
            copyOnWrite();
            instance.setAppStatus(value);
            return this;
        }

        public Builder clearAppStatus() {
            copyOnWrite();
            instance.clearAppStatus();
            return this;
        }

        @Override
        public int getPrjEnable() {
            return instance.getPrjEnable();
        }

        public Builder setPrjEnable(int value) {
            copyOnWrite();
            instance.setPrjEnable(value);
            return this;
        }

        public Builder clearPrjEnable() {
            copyOnWrite();
            instance.clearPrjEnable();
            return this;
        }

        @Override
        public int getBuvid3Enable() {
            return instance.getBuvid3Enable();
        }

        public Builder setBuvid3Enable(int value) {
            copyOnWrite();
            instance.setBuvid3Enable(value);
            return this;
        }

        public Builder clearBuvid3Enable() {
            copyOnWrite();
            instance.clearBuvid3Enable();
            return this;
        }

        @Override
        public int getUidEnable() {
            return instance.getUidEnable();
        }

        public Builder setUidEnable(int value) {
            copyOnWrite();
            instance.setUidEnable(value);
            return this;
        }

        public Builder clearUidEnable() {
            copyOnWrite();
            instance.clearUidEnable();
            return this;
        }

        @Override
        public String getNetId() {
            return instance.getNetId();
        }

        @Override
        public ByteString getNetIdBytes() {
            return instance.getNetIdBytes();
        }

        public Builder setNetId(String value) {
            copyOnWrite();
            instance.setNetId(value);
            return this;
        }

        public Builder clearNetId() {
            copyOnWrite();
            instance.clearNetId();
            return this;
        }

        @Override
        public String getStatusCode() {
            return instance.getStatusCode();
        }

        @Override
        public ByteString getStatusCodeBytes() {
            return instance.getStatusCodeBytes();
        }

        public Builder setStatusCode(String value) {
            copyOnWrite();
            instance.setStatusCode(value);
            return this;
        }

        public Builder clearStatusCode() {
            copyOnWrite();
            instance.clearStatusCode();
            return this;
        }

        @Override
        public String getStatusMessage() {
            return instance.getStatusMessage();
        }

        @Override
        public ByteString getStatusMessageBytes() {
            return instance.getStatusMessageBytes();
        }

        public Builder setStatusMessage(String value) {
            copyOnWrite();
            instance.setStatusMessage(value);
            return this;
        }

        public Builder clearStatusMessage() {
            copyOnWrite();
            instance.clearStatusMessage();
            return this;
        }

        @Override
        public String getHeartbeatLost() {
            return instance.getHeartbeatLost();
        }

        @Override
        public ByteString getHeartbeatLostBytes() {
            return instance.getHeartbeatLostBytes();
        }

        public Builder setHeartbeatLost(String value) {
            copyOnWrite();
            instance.setHeartbeatLost(value);
            return this;
        }

        public Builder clearHeartbeatLost() {
            copyOnWrite();
            instance.clearHeartbeatLost();
            return this;
        }

        @Override
        public String getExceptionClass() {
            return instance.getExceptionClass();
        }

        @Override
        public ByteString getExceptionClassBytes() {
            return instance.getExceptionClassBytes();
        }

        public Builder setExceptionClass(String value) {
            copyOnWrite();
            instance.setExceptionClass(value);
            return this;
        }

        public Builder clearExceptionClass() {
            copyOnWrite();
            instance.clearExceptionClass();
            return this;
        }

        @Override
        public String getExceptionDetails() {
            return instance.getExceptionDetails();
        }

        @Override
        public ByteString getExceptionDetailsBytes() {
            return instance.getExceptionDetailsBytes();
        }

        public Builder setExceptionDetails(String value) {
            copyOnWrite();
            instance.setExceptionDetails(value);
            return this;
        }

        public Builder clearExceptionDetails() {
            copyOnWrite();
            instance.clearExceptionDetails();
            return this;
        }

        @Override
        public String getAck() {
            return instance.getAck();
        }

        @Override
        public ByteString getAckBytes() {
            return instance.getAckBytes();
        }

        public Builder setAck(String value) {
            copyOnWrite();
            instance.setAck(value);
            return this;
        }

        public Builder clearAck() {
            copyOnWrite();
            instance.clearAck();
            return this;
        }
    }

    static {
        BroadcastEvent defaultInstance = new BroadcastEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(BroadcastEvent.class, defaultInstance);
    }
}
