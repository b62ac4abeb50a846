package com.bilibili.lib.p2p;

import app.core.ProtoOrBuilder;
import app.core.SegmentSectionOrBuilder;
import app.core.StreamType;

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
import java.util.List;

public final class Resource extends
        GeneratedMessageLite<Resource, Resource.Builder> implements
        ProtoOrBuilder {
    private Resource() {
        resourceId_ = "";
        segmentSections_ = emptyProtobufList();
    }
    public static final int RESOURCE_ID_FIELD_NUMBER = 1;
    private String resourceId_;

    public String getResourceId() {
        return resourceId_;
    }

    public ByteString
    getResourceIdBytes() {
        return ByteString.copyFromUtf8(resourceId_);
    }

    private void setResourceId(
            String value) {
        value.getClass();

        resourceId_ = value;
    }

    private void clearResourceId() {

        resourceId_ = getDefaultInstance().getResourceId();
    }

    private void setResourceIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        resourceId_ = value.toStringUtf8();

    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;

    public int getTypeValue() {
        return type_;
    }

    public StreamType getType() {
        StreamType result = StreamType.forNumber(type_);
        return result == null ? StreamType.UNRECOGNIZED : result;
    }

    private void setTypeValue(int value) {
        type_ = value;
    }

    private void setType(StreamType value) {
        type_ = value.getNumber();

    }

    private void clearType() {

        type_ = 0;
    }

    public static final int SEGMENT_SECTIONS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<SegmentSection> segmentSections_;

    public List<SegmentSection> getSegmentSectionsList() {
        return segmentSections_;
    }

    public List<? extends SegmentSectionOrBuilder>
    getSegmentSectionsOrBuilderList() {
        return segmentSections_;
    }

    public int getSegmentSectionsCount() {
        return segmentSections_.size();
    }

    public SegmentSection getSegmentSections(int index) {
        return segmentSections_.get(index);
    }

    public SegmentSectionOrBuilder getSegmentSectionsOrBuilder(
            int index) {
        return segmentSections_.get(index);
    }

    // Copies the list before the first change while it is still shared and immutable.
    private void ensureSegmentSectionsIsMutable() {
        Internal.ProtobufList<SegmentSection> tmp = segmentSections_;
        if (!tmp.isModifiable()) {
            segmentSections_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setSegmentSections(
            int index, SegmentSection value) {
        value.getClass();
        ensureSegmentSectionsIsMutable();
        segmentSections_.set(index, value);
    }

    private void addSegmentSections(SegmentSection value) {
        value.getClass();
        ensureSegmentSectionsIsMutable();
        segmentSections_.add(value);
    }

    private void addSegmentSections(
            int index, SegmentSection value) {
        value.getClass();
        ensureSegmentSectionsIsMutable();
        segmentSections_.add(index, value);
    }

    private void addAllSegmentSections(
            Iterable<? extends SegmentSection> values) {
        ensureSegmentSectionsIsMutable();
        AbstractMessageLite.addAll(
                values, segmentSections_);
    }

    private void clearSegmentSections() {
        segmentSections_ = emptyProtobufList();
    }

    private void removeSegmentSections(int index) {
        ensureSegmentSectionsIsMutable();
        segmentSections_.remove(index);
    }

    public static final int RESOURCE_TOTAL_SEGMENT_COUNT_FIELD_NUMBER = 4;
    private int resourceTotalSegmentCount_;

    public int getResourceTotalSegmentCount() {
        return resourceTotalSegmentCount_;
    }

    private void setResourceTotalSegmentCount(int value) {

        resourceTotalSegmentCount_ = value;
    }

    private void clearResourceTotalSegmentCount() {

        resourceTotalSegmentCount_ = 0;
    }

    public static Resource parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Resource parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Resource parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Resource parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Resource parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Resource parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Resource parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Resource parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Resource parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Resource parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Resource parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Resource parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Resource prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Resource, Builder> implements
            ProtoOrBuilder {
        // Construct using com.bilibili.lib.p2p.Resource.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        public Builder setResourceId(
                String value) {
            copyOnWrite();
            instance.setResourceId(value);
            return this;
        }

        public Builder setType(StreamType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder addSegmentSections(SegmentSection value) {
            copyOnWrite();
            instance.addSegmentSections(value);
            return this;
        }

        public Builder setResourceTotalSegmentCount(int value) {
            copyOnWrite();
            instance.setResourceTotalSegmentCount(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Resource();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "resourceId_",
                        "type_",
                        "segmentSections_",
                        SegmentSection.class,
                        "resourceTotalSegmentCount_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0208\u0002" +
                                "\f\u0003\u001b\u0004\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Resource> parser = PARSER;
                if (parser == null) {
                    synchronized (Resource.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(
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


    private static final Resource DEFAULT_INSTANCE;
    static {
        Resource defaultInstance = new Resource();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Resource.class, defaultInstance);
    }

    public static Resource getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Resource> PARSER;

    public static Parser<Resource> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
