package com.fenrafen.bilibili.community.service.dm.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ExpoReport extends
        GeneratedMessageLite<ExpoReport, ExpoReport.Builder> implements
        ExpoReportOrBuilder {
    private ExpoReport() {
        durations_ = emptyProtobufList();
    }

    public static final int SHOULD_REPORT_AT_END_FIELD_NUMBER = 1;
    private boolean shouldReportAtEnd_;

    /**
     * <code>bool should_report_at_end = 1;</code>
     * @return The shouldReportAtEnd.
     */
    @Override
    public boolean getShouldReportAtEnd() {
        return shouldReportAtEnd_;
    }

    private void setShouldReportAtEnd(boolean value) {
        shouldReportAtEnd_ = value;
    }

    private void clearShouldReportAtEnd() {

        shouldReportAtEnd_ = false;
    }

    public static final int PLAYER_SAMPLE_FIELD_NUMBER = 2;
    private double playerSample_;

    /**
     * <code>double player_sample = 2;</code>
     * @return The playerSample.
     */
    @Override
    public double getPlayerSample() {
        return playerSample_;
    }

    private void setPlayerSample(double value) {

        playerSample_ = value;
    }

    private void clearPlayerSample() {

        playerSample_ = 0D;
    }

    public static final int DURATIONS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<ReportDuration> durations_;

    /**
     * <code>repeated ReportDuration durations = 3;</code>
     */
    @Override
    public List<ReportDuration> getDurationsList() {
        return durations_;
    }

    /**
     * <code>repeated ReportDuration durations = 3;</code>
     */
    public List<? extends ReportDurationOrBuilder>
    getDurationsOrBuilderList() {
        return durations_;
    }

    /**
     * <code>repeated ReportDuration durations = 3;</code>
     */
    @Override
    public int getDurationsCount() {
        return durations_.size();
    }

    /**
     * <code>repeated ReportDuration durations = 3;</code>
     */
    @Override
    public ReportDuration getDurations(int index) {
        return durations_.get(index);
    }

    /**
     * <code>repeated ReportDuration durations = 3;</code>
     */
    public ReportDurationOrBuilder getDurationsOrBuilder(
            int index) {
        return durations_.get(index);
    }

    private void ensureDurationsIsMutable() {
        Internal.ProtobufList<ReportDuration> tmp = durations_;
        if (!tmp.isModifiable()) {
            durations_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated ReportDuration durations = 3;</code>
     */
    private void setDurations(
            int index, ReportDuration value) {
        value.getClass();
        ensureDurationsIsMutable();
        durations_.set(index, value);
    }

    /**
     * <code>repeated ReportDuration durations = 3;</code>
     */
    private void addDurations(ReportDuration value) {
        value.getClass();
        ensureDurationsIsMutable();
        durations_.add(value);
    }

    /**
     * <code>repeated ReportDuration durations = 3;</code>
     */
    private void addDurations(
            int index, ReportDuration value) {
        value.getClass();
        ensureDurationsIsMutable();
        durations_.add(index, value);
    }

    /**
     * <code>repeated ReportDuration durations = 3;</code>
     */
    private void addAllDurations(
            Iterable<? extends ReportDuration> values) {
        ensureDurationsIsMutable();
        AbstractMessageLite.addAll(
                values, durations_);
    }

    /**
     * <code>repeated ReportDuration durations = 3;</code>
     */
    private void clearDurations() {
        durations_ = emptyProtobufList();
    }

    /**
     * <code>repeated ReportDuration durations = 3;</code>
     */
    private void removeDurations(int index) {
        ensureDurationsIsMutable();
        durations_.remove(index);
    }

    public static final int MAX_SIZE_FIELD_NUMBER = 4;
    private int maxSize_;

    /**
     * <code>int32 max_size = 4;</code>
     * @return The maxSize.
     */
    @Override
    public int getMaxSize() {
        return maxSize_;
    }

    private void setMaxSize(int value) {

        maxSize_ = value;
    }

    private void clearMaxSize() {

        maxSize_ = 0;
    }

    public static ExpoReport parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ExpoReport parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ExpoReport parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ExpoReport parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ExpoReport parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ExpoReport parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ExpoReport parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ExpoReport parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ExpoReport parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ExpoReport parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ExpoReport parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ExpoReport parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ExpoReport prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ExpoReport, Builder> implements
            ExpoReportOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean getShouldReportAtEnd() {
            return instance.getShouldReportAtEnd();
        }

        /**
         * <code>bool should_report_at_end = 1;</code>
         * @param value The shouldReportAtEnd to set.
         * @return This builder for chaining.
         */
        public Builder setShouldReportAtEnd(boolean value) {
            copyOnWrite();
            instance.setShouldReportAtEnd(value);
            return this;
        }

        /**
         * <code>bool should_report_at_end = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearShouldReportAtEnd() {
            copyOnWrite();
            instance.clearShouldReportAtEnd();
            return this;
        }

        @Override
        public double getPlayerSample() {
            return instance.getPlayerSample();
        }

        /**
         * <code>double player_sample = 2;</code>
         * @param value The playerSample to set.
         * @return This builder for chaining.
         */
        public Builder setPlayerSample(double value) {
            copyOnWrite();
            instance.setPlayerSample(value);
            return this;
        }

        /**
         * <code>double player_sample = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearPlayerSample() {
            copyOnWrite();
            instance.clearPlayerSample();
            return this;
        }

        @Override
        public List<ReportDuration> getDurationsList() {
            return Collections.unmodifiableList(
                    instance.getDurationsList());
        }

        @Override
        public int getDurationsCount() {
            return instance.getDurationsCount();
        }
        @Override
        public ReportDuration getDurations(int index) {
            return instance.getDurations(index);
        }

        /**
         * <code>repeated ReportDuration durations = 3;</code>
         */
        public Builder setDurations(
                int index, ReportDuration value) {
            copyOnWrite();
            instance.setDurations(index, value);
            return this;
        }
        /**
         * <code>repeated ReportDuration durations = 3;</code>
         */
        public Builder setDurations(
                int index, ReportDuration.Builder builderForValue) {
            copyOnWrite();
            instance.setDurations(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated ReportDuration durations = 3;</code>
         */
        public Builder addDurations(ReportDuration value) {
            copyOnWrite();
            instance.addDurations(value);
            return this;
        }
        /**
         * <code>repeated ReportDuration durations = 3;</code>
         */
        public Builder addDurations(
                int index, ReportDuration value) {
            copyOnWrite();
            instance.addDurations(index, value);
            return this;
        }
        /**
         * <code>repeated ReportDuration durations = 3;</code>
         */
        public Builder addDurations(
                ReportDuration.Builder builderForValue) {
            copyOnWrite();
            instance.addDurations(builderForValue.build());
            return this;
        }
        /**
         * <code>repeated ReportDuration durations = 3;</code>
         */
        public Builder addDurations(
                int index, ReportDuration.Builder builderForValue) {
            copyOnWrite();
            instance.addDurations(index, builderForValue.build());
            return this;
        }
        /**
         * <code>repeated ReportDuration durations = 3;</code>
         */
        public Builder addAllDurations(
                Iterable<? extends ReportDuration> values) {
            copyOnWrite();
            instance.addAllDurations(values);
            return this;
        }
        /**
         * <code>repeated ReportDuration durations = 3;</code>
         */
        public Builder clearDurations() {
            copyOnWrite();
            instance.clearDurations();
            return this;
        }
        /**
         * <code>repeated ReportDuration durations = 3;</code>
         */
        public Builder removeDurations(int index) {
            copyOnWrite();
            instance.removeDurations(index);
            return this;
        }

        @Override
        public int getMaxSize() {
            return instance.getMaxSize();
        }

        /**
         * <code>int32 max_size = 4;</code>
         * @param value The maxSize to set.
         * @return This builder for chaining.
         */
        public Builder setMaxSize(int value) {
            copyOnWrite();
            instance.setMaxSize(value);
            return this;
        }

        /**
         * <code>int32 max_size = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearMaxSize() {
            copyOnWrite();
            instance.clearMaxSize();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ExpoReport();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "shouldReportAtEnd_",
                        "playerSample_",
                        "durations_",
                        ReportDuration.class,
                        "maxSize_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0007" +
                                "\u0002\u0000\u0003\u001b\u0004\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ExpoReport> parser = PARSER;
                if (parser == null) {
                    synchronized (ExpoReport.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ExpoReport>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final ExpoReport DEFAULT_INSTANCE;
    static {
        ExpoReport defaultInstance = new ExpoReport();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ExpoReport.class, defaultInstance);
    }

    public static ExpoReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ExpoReport> PARSER;

    public static Parser<ExpoReport> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
