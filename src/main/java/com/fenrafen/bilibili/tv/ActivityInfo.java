package com.fenrafen.bilibili.tv;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ActivityInfo extends GeneratedMessageLite<ActivityInfo, ActivityInfo.Builder> implements ActivityInfoOrBuilder {
    public static final int DM_MODE_FIELD_NUMBER = 5;
    public static final int DM_SETTING_SWITCH_FIELD_NUMBER = 8;
    public static final int ETIME_FIELD_NUMBER = 3;
    public static final int EXTRA_FIELD_NUMBER = 10;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int MATERIAL_CONF_FIELD_NUMBER = 9;
    public static final int MOCK_OPTIONS_FIELD_NUMBER = 11;
    private static volatile Parser<ActivityInfo> PARSER = null;
    public static final int PLATFORM_FIELD_NUMBER = 6;
    public static final int SCREEN_TYPE_FIELD_NUMBER = 7;
    public static final int SOURCE_FIELD_NUMBER = 12;
    public static final int STATUS_FIELD_NUMBER = 4;
    public static final int STIME_FIELD_NUMBER = 2;
    public static final int UNIQUE_ID_FIELD_NUMBER = 13;
    private long dmMode_;
    private long dmSettingSwitch_;
    private long etime_;
    private long id_;
    private MaterialConf materialConf_;
    private long screenType_;
    private int source_;
    private int status_;
    private long stime_;
    private int platformMemoizedSerializedSize = -1;
    private Internal.LongList platform_ = GeneratedMessageLite.emptyLongList();
    private String extra_ = "";
    private Internal.ProtobufList<MockOption> mockOptions_ = GeneratedMessageLite.emptyProtobufList();
    private String uniqueId_ = "";
    private static final ActivityInfo DEFAULT_INSTANCE = new ActivityInfo();

    static {
        GeneratedMessageLite.registerDefaultInstance(ActivityInfo.class, DEFAULT_INSTANCE);
    }

    private ActivityInfo() {
    }

    @Override
    public long getId() {
        return this.id_;
    }

    private void setId(long value) {
        this.id_ = value;
    }

    private void clearId() {
        this.id_ = 0L;
    }

    @Override
    public long getStime() {
        return this.stime_;
    }

    private void setStime(long value) {
        this.stime_ = value;
    }

    private void clearStime() {
        this.stime_ = 0L;
    }

    @Override
    public long getEtime() {
        return this.etime_;
    }

    private void setEtime(long value) {
        this.etime_ = value;
    }

    private void clearEtime() {
        this.etime_ = 0L;
    }

    @Override
    public int getStatus() {
        return this.status_;
    }

    private void setStatus(int value) {
        this.status_ = value;
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    @Override
    public long getDmMode() {
        return this.dmMode_;
    }

    private void setDmMode(long value) {
        this.dmMode_ = value;
    }

    private void clearDmMode() {
        this.dmMode_ = 0L;
    }

    @Override
    public List<Long> getPlatformList() {
        return this.platform_;
    }

    @Override
    public int getPlatformCount() {
        return this.platform_.size();
    }

    @Override
    public long getPlatform(int i) {
        return this.platform_.getLong(i);
    }

    private void ensurePlatformIsMutable() {
        Internal.LongList longList = this.platform_;
        if (longList.isModifiable()) {
            return;
        }
        this.platform_ = GeneratedMessageLite.mutableCopy(longList);
    }

    private void setPlatform(int i, long j) {
        ensurePlatformIsMutable();
        this.platform_.setLong(i, j);
    }

    private void addPlatform(long j) {
        ensurePlatformIsMutable();
        this.platform_.addLong(j);
    }

    private void addAllPlatform(Iterable<? extends Long> iterable) {
        ensurePlatformIsMutable();
        AbstractMessageLite.addAll(iterable, this.platform_);
    }

    private void clearPlatform() {
        this.platform_ = GeneratedMessageLite.emptyLongList();
    }

    @Override
    public long getScreenType() {
        return this.screenType_;
    }

    private void setScreenType(long value) {
        this.screenType_ = value;
    }

    private void clearScreenType() {
        this.screenType_ = 0L;
    }

    @Override
    public boolean hasMaterialConf() {
        return this.materialConf_ != null;
    }

    @Override
    public MaterialConf getMaterialConf() {
        MaterialConf materialConf = this.materialConf_;
        return materialConf == null ? MaterialConf.getDefaultInstance() : materialConf;
    }

    private void setMaterialConf(MaterialConf materialConf) {
        materialConf.getClass();
        this.materialConf_ = materialConf;
    }

    private void mergeMaterialConf(MaterialConf materialConf) {
        materialConf.getClass();
        MaterialConf materialConf2 = this.materialConf_;
        if (materialConf2 == null || materialConf2 == MaterialConf.getDefaultInstance()) {
            this.materialConf_ = materialConf;
        } else {
            this.materialConf_ = MaterialConf.newBuilder(this.materialConf_).mergeFrom(materialConf).buildPartial();
        }
    }

    private void clearMaterialConf() {
        this.materialConf_ = null;
    }

    @Override
    public long getDmSettingSwitch() {
        return this.dmSettingSwitch_;
    }

    private void setDmSettingSwitch(long value) {
        this.dmSettingSwitch_ = value;
    }

    private void clearDmSettingSwitch() {
        this.dmSettingSwitch_ = 0L;
    }

    @Override
    public String getExtra() {
        return this.extra_;
    }

    @Override
    public ByteString getExtraBytes() {
        return ByteString.copyFromUtf8(this.extra_);
    }

    private void setExtra(String value) {
        value.getClass();
        this.extra_ = value;
    }

    private void setExtraBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.extra_ = value.toStringUtf8();
    }

    private void clearExtra() {
        this.extra_ = getDefaultInstance().getExtra();
    }

    @Override
    public List<MockOption> getMockOptionsList() {
        return this.mockOptions_;
    }

    public List<? extends MockOptionOrBuilder> getMockOptionsOrBuilderList() {
        return this.mockOptions_;
    }

    @Override
    public int getMockOptionsCount() {
        return this.mockOptions_.size();
    }

    @Override
    public MockOption getMockOptions(int i) {
        return this.mockOptions_.get(i);
    }

    public MockOptionOrBuilder getMockOptionsOrBuilder(int i) {
        return this.mockOptions_.get(i);
    }

    private void ensureMockOptionsIsMutable() {
        Internal.ProtobufList<MockOption> protobufList = this.mockOptions_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.mockOptions_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    private void setMockOptions(int i, MockOption mockOption) {
        mockOption.getClass();
        ensureMockOptionsIsMutable();
        this.mockOptions_.set(i, mockOption);
    }

    private void addMockOptions(MockOption mockOption) {
        mockOption.getClass();
        ensureMockOptionsIsMutable();
        this.mockOptions_.add(mockOption);
    }

    private void addMockOptions(int i, MockOption mockOption) {
        mockOption.getClass();
        ensureMockOptionsIsMutable();
        this.mockOptions_.add(i, mockOption);
    }

    private void addAllMockOptions(Iterable<? extends MockOption> iterable) {
        ensureMockOptionsIsMutable();
        AbstractMessageLite.addAll(iterable, this.mockOptions_);
    }

    private void removeMockOptions(int i) {
        ensureMockOptionsIsMutable();
        this.mockOptions_.remove(i);
    }

    private void clearMockOptions() {
        this.mockOptions_ = GeneratedMessageLite.emptyProtobufList();
    }

    @Override
    public int getSourceValue() {
        return this.source_;
    }

    private void setSourceValue(int value) {
        this.source_ = value;
    }

    @Override
    public LiveSource getSource() {
        LiveSource forNumber = LiveSource.forNumber(this.source_);
        return forNumber == null ? LiveSource.UNRECOGNIZED : forNumber;
    }

    private void setSource(LiveSource liveSource) {
        this.source_ = liveSource.getNumber();
    }

    private void clearSource() {
        this.source_ = 0;
    }

    @Override
    public String getUniqueId() {
        return this.uniqueId_;
    }

    @Override
    public ByteString getUniqueIdBytes() {
        return ByteString.copyFromUtf8(this.uniqueId_);
    }

    private void setUniqueId(String value) {
        value.getClass();
        this.uniqueId_ = value;
    }

    private void setUniqueIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.uniqueId_ = value.toStringUtf8();
    }

    private void clearUniqueId() {
        this.uniqueId_ = getDefaultInstance().getUniqueId();
    }

    public static ActivityInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ActivityInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ActivityInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ActivityInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ActivityInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ActivityInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static ActivityInfo parseFrom(InputStream inputStream) throws IOException {
        return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ActivityInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ActivityInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (ActivityInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ActivityInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ActivityInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ActivityInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ActivityInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ActivityInfo activityInfo) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(activityInfo);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ActivityInfo, Builder> implements ActivityInfoOrBuilder {
        private Builder() {
            super(ActivityInfo.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public long getId() {
            return ((ActivityInfo) this.instance).getId();
        }

        public Builder setId(long value) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setId(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            ((ActivityInfo) this.instance).clearId();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public long getStime() {
            return ((ActivityInfo) this.instance).getStime();
        }

        public Builder setStime(long value) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setStime(value);
            return this;
        }

        public Builder clearStime() {
            copyOnWrite();
            ((ActivityInfo) this.instance).clearStime();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public long getEtime() {
            return ((ActivityInfo) this.instance).getEtime();
        }

        public Builder setEtime(long value) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setEtime(value);
            return this;
        }

        public Builder clearEtime() {
            copyOnWrite();
            ((ActivityInfo) this.instance).clearEtime();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public int getStatus() {
            return ((ActivityInfo) this.instance).getStatus();
        }

        public Builder setStatus(int value) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setStatus(value);
            return this;
        }

        public Builder clearStatus() {
            copyOnWrite();
            ((ActivityInfo) this.instance).clearStatus();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public long getDmMode() {
            return ((ActivityInfo) this.instance).getDmMode();
        }

        public Builder setDmMode(long value) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setDmMode(value);
            return this;
        }

        public Builder clearDmMode() {
            copyOnWrite();
            ((ActivityInfo) this.instance).clearDmMode();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public List<Long> getPlatformList() {
            return Collections.unmodifiableList(((ActivityInfo) this.instance).getPlatformList());
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public int getPlatformCount() {
            return ((ActivityInfo) this.instance).getPlatformCount();
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public long getPlatform(int i) {
            return ((ActivityInfo) this.instance).getPlatform(i);
        }

        public Builder setPlatform(int i, long j) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setPlatform(i, j);
            return this;
        }

        public Builder addPlatform(long j) {
            copyOnWrite();
            ((ActivityInfo) this.instance).addPlatform(j);
            return this;
        }

        public Builder addAllPlatform(Iterable<? extends Long> iterable) {
            copyOnWrite();
            ((ActivityInfo) this.instance).addAllPlatform(iterable);
            return this;
        }

        public Builder clearPlatform() {
            copyOnWrite();
            ((ActivityInfo) this.instance).clearPlatform();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public long getScreenType() {
            return ((ActivityInfo) this.instance).getScreenType();
        }

        public Builder setScreenType(long value) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setScreenType(value);
            return this;
        }

        public Builder clearScreenType() {
            copyOnWrite();
            ((ActivityInfo) this.instance).clearScreenType();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public boolean hasMaterialConf() {
            return ((ActivityInfo) this.instance).hasMaterialConf();
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public MaterialConf getMaterialConf() {
            return ((ActivityInfo) this.instance).getMaterialConf();
        }

        public Builder setMaterialConf(MaterialConf materialConf) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setMaterialConf(materialConf);
            return this;
        }

        public Builder setMaterialConf(MaterialConf.Builder builder) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setMaterialConf(builder.build());
            return this;
        }

        public Builder mergeMaterialConf(MaterialConf materialConf) {
            copyOnWrite();
            ((ActivityInfo) this.instance).mergeMaterialConf(materialConf);
            return this;
        }

        public Builder clearMaterialConf() {
            copyOnWrite();
            ((ActivityInfo) this.instance).clearMaterialConf();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public long getDmSettingSwitch() {
            return ((ActivityInfo) this.instance).getDmSettingSwitch();
        }

        public Builder setDmSettingSwitch(long value) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setDmSettingSwitch(value);
            return this;
        }

        public Builder clearDmSettingSwitch() {
            copyOnWrite();
            ((ActivityInfo) this.instance).clearDmSettingSwitch();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public String getExtra() {
            return ((ActivityInfo) this.instance).getExtra();
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public ByteString getExtraBytes() {
            return ((ActivityInfo) this.instance).getExtraBytes();
        }

        public Builder setExtra(String value) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setExtra(value);
            return this;
        }

        public Builder setExtraBytes(ByteString value) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setExtraBytes(value);
            return this;
        }

        public Builder clearExtra() {
            copyOnWrite();
            ((ActivityInfo) this.instance).clearExtra();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public List<MockOption> getMockOptionsList() {
            return Collections.unmodifiableList(((ActivityInfo) this.instance).getMockOptionsList());
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public int getMockOptionsCount() {
            return ((ActivityInfo) this.instance).getMockOptionsCount();
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public MockOption getMockOptions(int i) {
            return ((ActivityInfo) this.instance).getMockOptions(i);
        }

        public Builder setMockOptions(int i, MockOption mockOption) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setMockOptions(i, mockOption);
            return this;
        }

        public Builder setMockOptions(int i, MockOption.Builder builder) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setMockOptions(i, builder.build());
            return this;
        }

        public Builder addMockOptions(MockOption mockOption) {
            copyOnWrite();
            ((ActivityInfo) this.instance).addMockOptions(mockOption);
            return this;
        }

        public Builder addMockOptions(int i, MockOption mockOption) {
            copyOnWrite();
            ((ActivityInfo) this.instance).addMockOptions(i, mockOption);
            return this;
        }

        public Builder addMockOptions(MockOption.Builder builder) {
            copyOnWrite();
            ((ActivityInfo) this.instance).addMockOptions(builder.build());
            return this;
        }

        public Builder addMockOptions(int i, MockOption.Builder builder) {
            copyOnWrite();
            ((ActivityInfo) this.instance).addMockOptions(i, builder.build());
            return this;
        }

        public Builder addAllMockOptions(Iterable<? extends MockOption> iterable) {
            copyOnWrite();
            ((ActivityInfo) this.instance).addAllMockOptions(iterable);
            return this;
        }

        public Builder removeMockOptions(int i) {
            copyOnWrite();
            ((ActivityInfo) this.instance).removeMockOptions(i);
            return this;
        }

        public Builder clearMockOptions() {
            copyOnWrite();
            ((ActivityInfo) this.instance).clearMockOptions();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public int getSourceValue() {
            return ((ActivityInfo) this.instance).getSourceValue();
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public LiveSource getSource() {
            return ((ActivityInfo) this.instance).getSource();
        }

        public Builder setSourceValue(int value) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setSourceValue(value);
            return this;
        }

        public Builder setSource(LiveSource liveSource) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setSource(liveSource);
            return this;
        }

        public Builder clearSource() {
            copyOnWrite();
            ((ActivityInfo) this.instance).clearSource();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public String getUniqueId() {
            return ((ActivityInfo) this.instance).getUniqueId();
        }

        @Override // com.fenrafen.bilibili.tv.ActivityInfoOrBuilder
        public ByteString getUniqueIdBytes() {
            return ((ActivityInfo) this.instance).getUniqueIdBytes();
        }

        public Builder setUniqueId(String value) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setUniqueId(value);
            return this;
        }

        public Builder setUniqueIdBytes(ByteString value) {
            copyOnWrite();
            ((ActivityInfo) this.instance).setUniqueIdBytes(value);
            return this;
        }

        public Builder clearUniqueId() {
            copyOnWrite();
            ((ActivityInfo) this.instance).clearUniqueId();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ActivityInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"id_", "stime_", "etime_", "status_", "dmMode_", "platform_", "screenType_", "dmSettingSwitch_", "materialConf_", "extra_", "mockOptions_", MockOption.class, "source_", "uniqueId_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0002\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0004\u0005\u0002\u0006%\u0007\u0002\b\u0002\t\t\n\u0208\u000b\u001b\f\f\r\u0208", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ActivityInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ActivityInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ActivityInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ActivityInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class MockOption extends GeneratedMessageLite<MockOption, MockOption.Builder> implements MockOptionOrBuilder {
        public static final int DM_EXTRA_FIELD_NUMBER = 1;
        private static volatile Parser<MockOption> PARSER = null;
        public static final int TRIGGER_TIME_FIELD_NUMBER = 2;
        private long triggerTime_;
        private String dmExtra_ = "";
        private static final MockOption DEFAULT_INSTANCE = new MockOption();

        static {
            GeneratedMessageLite.registerDefaultInstance(MockOption.class, DEFAULT_INSTANCE);
        }

        public static MockOption getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MockOption> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private MockOption() {
        }

        @Override
        public String getDmExtra() {
            return this.dmExtra_;
        }

        @Override
        public ByteString getDmExtraBytes() {
            return ByteString.copyFromUtf8(this.dmExtra_);
        }

        private void setDmExtra(String value) {
            value.getClass();
            this.dmExtra_ = value;
        }

        private void setDmExtraBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.dmExtra_ = value.toStringUtf8();
        }

        private void clearDmExtra() {
            this.dmExtra_ = getDefaultInstance().getDmExtra();
        }

        @Override
        public long getTriggerTime() {
            return this.triggerTime_;
        }

        private void setTriggerTime(long value) {
            this.triggerTime_ = value;
        }

        private void clearTriggerTime() {
            this.triggerTime_ = 0L;
        }

        public static MockOption parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static MockOption parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static MockOption parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static MockOption parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static MockOption parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static MockOption parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static MockOption parseFrom(InputStream inputStream) throws IOException {
            return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static MockOption parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static MockOption parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (MockOption) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static MockOption parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (MockOption) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static MockOption parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static MockOption parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MockOption mockOption) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(mockOption);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<MockOption, Builder> implements MockOptionOrBuilder {
            private Builder() {
                super(MockOption.DEFAULT_INSTANCE);
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MockOptionOrBuilder
            public String getDmExtra() {
                return ((MockOption) this.instance).getDmExtra();
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MockOptionOrBuilder
            public ByteString getDmExtraBytes() {
                return ((MockOption) this.instance).getDmExtraBytes();
            }

            public Builder setDmExtra(String value) {
                copyOnWrite();
                ((MockOption) this.instance).setDmExtra(value);
                return this;
            }

            public Builder setDmExtraBytes(ByteString value) {
                copyOnWrite();
                ((MockOption) this.instance).setDmExtraBytes(value);
                return this;
            }

            public Builder clearDmExtra() {
                copyOnWrite();
                ((MockOption) this.instance).clearDmExtra();
                return this;
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MockOptionOrBuilder
            public long getTriggerTime() {
                return ((MockOption) this.instance).getTriggerTime();
            }

            public Builder setTriggerTime(long value) {
                copyOnWrite();
                ((MockOption) this.instance).setTriggerTime(value);
                return this;
            }

            public Builder clearTriggerTime() {
                copyOnWrite();
                ((MockOption) this.instance).clearTriggerTime();
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new MockOption();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0002", new Object[]{"dmExtra_", "triggerTime_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<MockOption> parser = PARSER;
                    if (parser == null) {
                        synchronized (MockOption.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    public interface MockOptionOrBuilder extends MessageLiteOrBuilder {
        String getDmExtra();

        ByteString getDmExtraBytes();

        long getTriggerTime();
    }

    public static final class MaterialConf extends GeneratedMessageLite<MaterialConf, MaterialConf.Builder> implements MaterialConfOrBuilder {
        public static final int ACTIVITY_TEST_MATERIAL_FIELD_NUMBER = 5;
        public static final int ACTIVITY_TYPE_FIELD_NUMBER = 1;
        public static final int BACKGROUND_COLOR_FIELD_NUMBER = 15;
        public static final int BACKUP_URL_FIELD_NUMBER = 10;
        public static final int MAIN_HEAD_FPS_FIELD_NUMBER = 11;
        public static final int MAIN_STATE_DM_COLOR_FIELD_NUMBER = 2;
        public static final int MAIN_STROKE_COLOR_FIELD_NUMBER = 7;
        public static final int MAIN_TAIL_FPS_FIELD_NUMBER = 13;
        public static final int MATERIAL_MODE_FIELD_NUMBER = 6;
        public static final int MOD_RESOURCE_FIELD_NUMBER = 9;
        public static final int OBJECTIVE_HEAD_FPS_FIELD_NUMBER = 12;
        public static final int OBJECTIVE_STATE_DM_COLOR_FIELD_NUMBER = 3;
        public static final int OBJECTIVE_STROKE_COLOR_FIELD_NUMBER = 8;
        public static final int OBJECTIVE_TAIL_FPS_FIELD_NUMBER = 14;
        private static volatile Parser<MaterialConf> PARSER = null;
        public static final int WEB_MATERIAL_FIELD_NUMBER = 4;
        private long activityType_;
        private long mainHeadFps_;
        private long mainTailFps_;
        private ModResource modResource_;
        private long objectiveHeadFps_;
        private long objectiveTailFps_;
        private String mainStateDmColor_ = "";
        private String objectiveStateDmColor_ = "";
        private String webMaterial_ = "";
        private String activityTestMaterial_ = "";
        private Internal.ProtobufList<SpecialDmMaterialMobi> materialMode_ = GeneratedMessageLite.emptyProtobufList();
        private String mainStrokeColor_ = "";
        private String objectiveStrokeColor_ = "";
        private String backupUrl_ = "";
        private String backgroundColor_ = "";
        private static final MaterialConf DEFAULT_INSTANCE = new MaterialConf();

        static {
            GeneratedMessageLite.registerDefaultInstance(MaterialConf.class, DEFAULT_INSTANCE);
        }

        public static MaterialConf getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MaterialConf> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private MaterialConf() {
        }

        @Override
        public long getActivityType() {
            return this.activityType_;
        }

        private void setActivityType(long value) {
            this.activityType_ = value;
        }

        private void clearActivityType() {
            this.activityType_ = 0L;
        }

        @Override
        public String getMainStateDmColor() {
            return this.mainStateDmColor_;
        }

        @Override
        public ByteString getMainStateDmColorBytes() {
            return ByteString.copyFromUtf8(this.mainStateDmColor_);
        }

        private void setMainStateDmColor(String value) {
            value.getClass();
            this.mainStateDmColor_ = value;
        }

        private void setMainStateDmColorBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.mainStateDmColor_ = value.toStringUtf8();
        }

        private void clearMainStateDmColor() {
            this.mainStateDmColor_ = getDefaultInstance().getMainStateDmColor();
        }

        @Override
        public String getObjectiveStateDmColor() {
            return this.objectiveStateDmColor_;
        }

        @Override
        public ByteString getObjectiveStateDmColorBytes() {
            return ByteString.copyFromUtf8(this.objectiveStateDmColor_);
        }

        private void setObjectiveStateDmColor(String value) {
            value.getClass();
            this.objectiveStateDmColor_ = value;
        }

        private void setObjectiveStateDmColorBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.objectiveStateDmColor_ = value.toStringUtf8();
        }

        private void clearObjectiveStateDmColor() {
            this.objectiveStateDmColor_ = getDefaultInstance().getObjectiveStateDmColor();
        }

        @Override
        public String getWebMaterial() {
            return this.webMaterial_;
        }

        @Override
        public ByteString getWebMaterialBytes() {
            return ByteString.copyFromUtf8(this.webMaterial_);
        }

        private void setWebMaterial(String value) {
            value.getClass();
            this.webMaterial_ = value;
        }

        private void setWebMaterialBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.webMaterial_ = value.toStringUtf8();
        }

        private void clearWebMaterial() {
            this.webMaterial_ = getDefaultInstance().getWebMaterial();
        }

        @Override
        public String getActivityTestMaterial() {
            return this.activityTestMaterial_;
        }

        @Override
        public ByteString getActivityTestMaterialBytes() {
            return ByteString.copyFromUtf8(this.activityTestMaterial_);
        }

        private void setActivityTestMaterial(String value) {
            value.getClass();
            this.activityTestMaterial_ = value;
        }

        private void setActivityTestMaterialBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.activityTestMaterial_ = value.toStringUtf8();
        }

        private void clearActivityTestMaterial() {
            this.activityTestMaterial_ = getDefaultInstance().getActivityTestMaterial();
        }

        @Override
        public List<SpecialDmMaterialMobi> getMaterialModeList() {
            return this.materialMode_;
        }

        public List<? extends SpecialDmMaterialMobiOrBuilder> getMaterialModeOrBuilderList() {
            return this.materialMode_;
        }

        @Override
        public int getMaterialModeCount() {
            return this.materialMode_.size();
        }

        @Override
        public SpecialDmMaterialMobi getMaterialMode(int i) {
            return this.materialMode_.get(i);
        }

        public SpecialDmMaterialMobiOrBuilder getMaterialModeOrBuilder(int i) {
            return this.materialMode_.get(i);
        }

        private void ensureMaterialModeIsMutable() {
            Internal.ProtobufList<SpecialDmMaterialMobi> protobufList = this.materialMode_;
            if (protobufList.isModifiable()) {
                return;
            }
            this.materialMode_ = GeneratedMessageLite.mutableCopy(protobufList);
        }

        private void setMaterialMode(int i, SpecialDmMaterialMobi specialDmMaterialMobi) {
            specialDmMaterialMobi.getClass();
            ensureMaterialModeIsMutable();
            this.materialMode_.set(i, specialDmMaterialMobi);
        }

        private void addMaterialMode(SpecialDmMaterialMobi specialDmMaterialMobi) {
            specialDmMaterialMobi.getClass();
            ensureMaterialModeIsMutable();
            this.materialMode_.add(specialDmMaterialMobi);
        }

        private void addMaterialMode(int i, SpecialDmMaterialMobi specialDmMaterialMobi) {
            specialDmMaterialMobi.getClass();
            ensureMaterialModeIsMutable();
            this.materialMode_.add(i, specialDmMaterialMobi);
        }

        private void addAllMaterialMode(Iterable<? extends SpecialDmMaterialMobi> iterable) {
            ensureMaterialModeIsMutable();
            AbstractMessageLite.addAll(iterable, this.materialMode_);
        }

        private void removeMaterialMode(int i) {
            ensureMaterialModeIsMutable();
            this.materialMode_.remove(i);
        }

        private void clearMaterialMode() {
            this.materialMode_ = GeneratedMessageLite.emptyProtobufList();
        }

        @Override
        public String getMainStrokeColor() {
            return this.mainStrokeColor_;
        }

        @Override
        public ByteString getMainStrokeColorBytes() {
            return ByteString.copyFromUtf8(this.mainStrokeColor_);
        }

        private void setMainStrokeColor(String value) {
            value.getClass();
            this.mainStrokeColor_ = value;
        }

        private void setMainStrokeColorBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.mainStrokeColor_ = value.toStringUtf8();
        }

        private void clearMainStrokeColor() {
            this.mainStrokeColor_ = getDefaultInstance().getMainStrokeColor();
        }

        @Override
        public String getObjectiveStrokeColor() {
            return this.objectiveStrokeColor_;
        }

        @Override
        public ByteString getObjectiveStrokeColorBytes() {
            return ByteString.copyFromUtf8(this.objectiveStrokeColor_);
        }

        private void setObjectiveStrokeColor(String value) {
            value.getClass();
            this.objectiveStrokeColor_ = value;
        }

        private void setObjectiveStrokeColorBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.objectiveStrokeColor_ = value.toStringUtf8();
        }

        private void clearObjectiveStrokeColor() {
            this.objectiveStrokeColor_ = getDefaultInstance().getObjectiveStrokeColor();
        }

        @Override
        public boolean hasModResource() {
            return this.modResource_ != null;
        }

        @Override
        public ModResource getModResource() {
            ModResource modResource = this.modResource_;
            return modResource == null ? ModResource.getDefaultInstance() : modResource;
        }

        private void setModResource(ModResource modResource) {
            modResource.getClass();
            this.modResource_ = modResource;
        }

        private void mergeModResource(ModResource modResource) {
            modResource.getClass();
            ModResource modResource2 = this.modResource_;
            if (modResource2 == null || modResource2 == ModResource.getDefaultInstance()) {
                this.modResource_ = modResource;
            } else {
                this.modResource_ = ModResource.newBuilder(this.modResource_).mergeFrom(modResource).buildPartial();
            }
        }

        private void clearModResource() {
            this.modResource_ = null;
        }

        @Override
        public String getBackupUrl() {
            return this.backupUrl_;
        }

        @Override
        public ByteString getBackupUrlBytes() {
            return ByteString.copyFromUtf8(this.backupUrl_);
        }

        private void setBackupUrl(String value) {
            value.getClass();
            this.backupUrl_ = value;
        }

        private void setBackupUrlBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.backupUrl_ = value.toStringUtf8();
        }

        private void clearBackupUrl() {
            this.backupUrl_ = getDefaultInstance().getBackupUrl();
        }

        @Override
        public long getMainHeadFps() {
            return this.mainHeadFps_;
        }

        private void setMainHeadFps(long value) {
            this.mainHeadFps_ = value;
        }

        private void clearMainHeadFps() {
            this.mainHeadFps_ = 0L;
        }

        @Override
        public long getObjectiveHeadFps() {
            return this.objectiveHeadFps_;
        }

        private void setObjectiveHeadFps(long value) {
            this.objectiveHeadFps_ = value;
        }

        private void clearObjectiveHeadFps() {
            this.objectiveHeadFps_ = 0L;
        }

        @Override
        public long getMainTailFps() {
            return this.mainTailFps_;
        }

        private void setMainTailFps(long value) {
            this.mainTailFps_ = value;
        }

        private void clearMainTailFps() {
            this.mainTailFps_ = 0L;
        }

        @Override
        public long getObjectiveTailFps() {
            return this.objectiveTailFps_;
        }

        private void setObjectiveTailFps(long value) {
            this.objectiveTailFps_ = value;
        }

        private void clearObjectiveTailFps() {
            this.objectiveTailFps_ = 0L;
        }

        @Override
        public String getBackgroundColor() {
            return this.backgroundColor_;
        }

        @Override
        public ByteString getBackgroundColorBytes() {
            return ByteString.copyFromUtf8(this.backgroundColor_);
        }

        private void setBackgroundColor(String value) {
            value.getClass();
            this.backgroundColor_ = value;
        }

        private void setBackgroundColorBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.backgroundColor_ = value.toStringUtf8();
        }

        private void clearBackgroundColor() {
            this.backgroundColor_ = getDefaultInstance().getBackgroundColor();
        }

        public static MaterialConf parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static MaterialConf parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static MaterialConf parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static MaterialConf parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static MaterialConf parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static MaterialConf parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static MaterialConf parseFrom(InputStream inputStream) throws IOException {
            return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static MaterialConf parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static MaterialConf parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (MaterialConf) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static MaterialConf parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (MaterialConf) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static MaterialConf parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static MaterialConf parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MaterialConf materialConf) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(materialConf);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<MaterialConf, Builder> implements MaterialConfOrBuilder {
            private Builder() {
                super(MaterialConf.DEFAULT_INSTANCE);
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public long getActivityType() {
                return ((MaterialConf) this.instance).getActivityType();
            }

            public Builder setActivityType(long value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setActivityType(value);
                return this;
            }

            public Builder clearActivityType() {
                copyOnWrite();
                ((MaterialConf) this.instance).clearActivityType();
                return this;
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public String getMainStateDmColor() {
                return ((MaterialConf) this.instance).getMainStateDmColor();
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public ByteString getMainStateDmColorBytes() {
                return ((MaterialConf) this.instance).getMainStateDmColorBytes();
            }

            public Builder setMainStateDmColor(String value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setMainStateDmColor(value);
                return this;
            }

            public Builder setMainStateDmColorBytes(ByteString value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setMainStateDmColorBytes(value);
                return this;
            }

            public Builder clearMainStateDmColor() {
                copyOnWrite();
                ((MaterialConf) this.instance).clearMainStateDmColor();
                return this;
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public String getObjectiveStateDmColor() {
                return ((MaterialConf) this.instance).getObjectiveStateDmColor();
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public ByteString getObjectiveStateDmColorBytes() {
                return ((MaterialConf) this.instance).getObjectiveStateDmColorBytes();
            }

            public Builder setObjectiveStateDmColor(String value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setObjectiveStateDmColor(value);
                return this;
            }

            public Builder setObjectiveStateDmColorBytes(ByteString value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setObjectiveStateDmColorBytes(value);
                return this;
            }

            public Builder clearObjectiveStateDmColor() {
                copyOnWrite();
                ((MaterialConf) this.instance).clearObjectiveStateDmColor();
                return this;
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public String getWebMaterial() {
                return ((MaterialConf) this.instance).getWebMaterial();
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public ByteString getWebMaterialBytes() {
                return ((MaterialConf) this.instance).getWebMaterialBytes();
            }

            public Builder setWebMaterial(String value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setWebMaterial(value);
                return this;
            }

            public Builder setWebMaterialBytes(ByteString value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setWebMaterialBytes(value);
                return this;
            }

            public Builder clearWebMaterial() {
                copyOnWrite();
                ((MaterialConf) this.instance).clearWebMaterial();
                return this;
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public String getActivityTestMaterial() {
                return ((MaterialConf) this.instance).getActivityTestMaterial();
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public ByteString getActivityTestMaterialBytes() {
                return ((MaterialConf) this.instance).getActivityTestMaterialBytes();
            }

            public Builder setActivityTestMaterial(String value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setActivityTestMaterial(value);
                return this;
            }

            public Builder setActivityTestMaterialBytes(ByteString value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setActivityTestMaterialBytes(value);
                return this;
            }

            public Builder clearActivityTestMaterial() {
                copyOnWrite();
                ((MaterialConf) this.instance).clearActivityTestMaterial();
                return this;
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public List<SpecialDmMaterialMobi> getMaterialModeList() {
                return Collections.unmodifiableList(((MaterialConf) this.instance).getMaterialModeList());
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public int getMaterialModeCount() {
                return ((MaterialConf) this.instance).getMaterialModeCount();
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public SpecialDmMaterialMobi getMaterialMode(int i) {
                return ((MaterialConf) this.instance).getMaterialMode(i);
            }

            public Builder setMaterialMode(int i, SpecialDmMaterialMobi specialDmMaterialMobi) {
                copyOnWrite();
                ((MaterialConf) this.instance).setMaterialMode(i, specialDmMaterialMobi);
                return this;
            }

            public Builder setMaterialMode(int i, SpecialDmMaterialMobi.Builder builder) {
                copyOnWrite();
                ((MaterialConf) this.instance).setMaterialMode(i, builder.build());
                return this;
            }

            public Builder addMaterialMode(SpecialDmMaterialMobi specialDmMaterialMobi) {
                copyOnWrite();
                ((MaterialConf) this.instance).addMaterialMode(specialDmMaterialMobi);
                return this;
            }

            public Builder addMaterialMode(int i, SpecialDmMaterialMobi specialDmMaterialMobi) {
                copyOnWrite();
                ((MaterialConf) this.instance).addMaterialMode(i, specialDmMaterialMobi);
                return this;
            }

            public Builder addMaterialMode(SpecialDmMaterialMobi.Builder builder) {
                copyOnWrite();
                ((MaterialConf) this.instance).addMaterialMode(builder.build());
                return this;
            }

            public Builder addMaterialMode(int i, SpecialDmMaterialMobi.Builder builder) {
                copyOnWrite();
                ((MaterialConf) this.instance).addMaterialMode(i, builder.build());
                return this;
            }

            public Builder addAllMaterialMode(Iterable<? extends SpecialDmMaterialMobi> iterable) {
                copyOnWrite();
                ((MaterialConf) this.instance).addAllMaterialMode(iterable);
                return this;
            }

            public Builder removeMaterialMode(int i) {
                copyOnWrite();
                ((MaterialConf) this.instance).removeMaterialMode(i);
                return this;
            }

            public Builder clearMaterialMode() {
                copyOnWrite();
                ((MaterialConf) this.instance).clearMaterialMode();
                return this;
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public String getMainStrokeColor() {
                return ((MaterialConf) this.instance).getMainStrokeColor();
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public ByteString getMainStrokeColorBytes() {
                return ((MaterialConf) this.instance).getMainStrokeColorBytes();
            }

            public Builder setMainStrokeColor(String value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setMainStrokeColor(value);
                return this;
            }

            public Builder setMainStrokeColorBytes(ByteString value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setMainStrokeColorBytes(value);
                return this;
            }

            public Builder clearMainStrokeColor() {
                copyOnWrite();
                ((MaterialConf) this.instance).clearMainStrokeColor();
                return this;
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public String getObjectiveStrokeColor() {
                return ((MaterialConf) this.instance).getObjectiveStrokeColor();
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public ByteString getObjectiveStrokeColorBytes() {
                return ((MaterialConf) this.instance).getObjectiveStrokeColorBytes();
            }

            public Builder setObjectiveStrokeColor(String value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setObjectiveStrokeColor(value);
                return this;
            }

            public Builder setObjectiveStrokeColorBytes(ByteString value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setObjectiveStrokeColorBytes(value);
                return this;
            }

            public Builder clearObjectiveStrokeColor() {
                copyOnWrite();
                ((MaterialConf) this.instance).clearObjectiveStrokeColor();
                return this;
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public boolean hasModResource() {
                return ((MaterialConf) this.instance).hasModResource();
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public ModResource getModResource() {
                return ((MaterialConf) this.instance).getModResource();
            }

            public Builder setModResource(ModResource modResource) {
                copyOnWrite();
                ((MaterialConf) this.instance).setModResource(modResource);
                return this;
            }

            public Builder setModResource(ModResource.Builder builder) {
                copyOnWrite();
                ((MaterialConf) this.instance).setModResource(builder.build());
                return this;
            }

            public Builder mergeModResource(ModResource modResource) {
                copyOnWrite();
                ((MaterialConf) this.instance).mergeModResource(modResource);
                return this;
            }

            public Builder clearModResource() {
                copyOnWrite();
                ((MaterialConf) this.instance).clearModResource();
                return this;
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public String getBackupUrl() {
                return ((MaterialConf) this.instance).getBackupUrl();
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public ByteString getBackupUrlBytes() {
                return ((MaterialConf) this.instance).getBackupUrlBytes();
            }

            public Builder setBackupUrl(String value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setBackupUrl(value);
                return this;
            }

            public Builder setBackupUrlBytes(ByteString value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setBackupUrlBytes(value);
                return this;
            }

            public Builder clearBackupUrl() {
                copyOnWrite();
                ((MaterialConf) this.instance).clearBackupUrl();
                return this;
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public long getMainHeadFps() {
                return ((MaterialConf) this.instance).getMainHeadFps();
            }

            public Builder setMainHeadFps(long value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setMainHeadFps(value);
                return this;
            }

            public Builder clearMainHeadFps() {
                copyOnWrite();
                ((MaterialConf) this.instance).clearMainHeadFps();
                return this;
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public long getObjectiveHeadFps() {
                return ((MaterialConf) this.instance).getObjectiveHeadFps();
            }

            public Builder setObjectiveHeadFps(long value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setObjectiveHeadFps(value);
                return this;
            }

            public Builder clearObjectiveHeadFps() {
                copyOnWrite();
                ((MaterialConf) this.instance).clearObjectiveHeadFps();
                return this;
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public long getMainTailFps() {
                return ((MaterialConf) this.instance).getMainTailFps();
            }

            public Builder setMainTailFps(long value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setMainTailFps(value);
                return this;
            }

            public Builder clearMainTailFps() {
                copyOnWrite();
                ((MaterialConf) this.instance).clearMainTailFps();
                return this;
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public long getObjectiveTailFps() {
                return ((MaterialConf) this.instance).getObjectiveTailFps();
            }

            public Builder setObjectiveTailFps(long value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setObjectiveTailFps(value);
                return this;
            }

            public Builder clearObjectiveTailFps() {
                copyOnWrite();
                ((MaterialConf) this.instance).clearObjectiveTailFps();
                return this;
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public String getBackgroundColor() {
                return ((MaterialConf) this.instance).getBackgroundColor();
            }

            @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConfOrBuilder
            public ByteString getBackgroundColorBytes() {
                return ((MaterialConf) this.instance).getBackgroundColorBytes();
            }

            public Builder setBackgroundColor(String value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setBackgroundColor(value);
                return this;
            }

            public Builder setBackgroundColorBytes(ByteString value) {
                copyOnWrite();
                ((MaterialConf) this.instance).setBackgroundColorBytes(value);
                return this;
            }

            public Builder clearBackgroundColor() {
                copyOnWrite();
                ((MaterialConf) this.instance).clearBackgroundColor();
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new MaterialConf();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000f\u0000\u0000\u0001\u000f\u000f\u0000\u0001\u0000\u0001\u0002\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u001b\u0007\u0208\b\u0208\t\t\n\u0208\u000b\u0002\f\u0002\r\u0002\u000e\u0002\u000f\u0208", new Object[]{"activityType_", "mainStateDmColor_", "objectiveStateDmColor_", "webMaterial_", "activityTestMaterial_", "materialMode_", SpecialDmMaterialMobi.class, "mainStrokeColor_", "objectiveStrokeColor_", "modResource_", "backupUrl_", "mainHeadFps_", "objectiveHeadFps_", "mainTailFps_", "objectiveTailFps_", "backgroundColor_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<MaterialConf> parser = PARSER;
                    if (parser == null) {
                        synchronized (MaterialConf.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class MaterialMobiConf extends GeneratedMessageLite<MaterialMobiConf, MaterialMobiConf.Builder> implements MaterialMobiConfOrBuilder {
            private static final MaterialMobiConf DEFAULT_INSTANCE;
            public static final int MOBI_MODULE_FIELD_NUMBER = 2;
            public static final int MOBI_MODULE_FILE_FIELD_NUMBER = 3;
            public static final int MOBI_MODULE_FILE_NAME_FIELD_NUMBER = 5;
            public static final int MOBI_MODULE_VERSION_FIELD_NUMBER = 4;
            public static final int MOBI_POOL_FIELD_NUMBER = 1;
            private static volatile Parser<MaterialMobiConf> PARSER;
            private long mobiModuleVersion_;
            private String mobiPool_ = "";
            private String mobiModule_ = "";
            private String mobiModuleFile_ = "";
            private String mobiModuleFileName_ = "";

            static {
                MaterialMobiConf materialMobiConf = new MaterialMobiConf();
                DEFAULT_INSTANCE = materialMobiConf;
                GeneratedMessageLite.registerDefaultInstance(MaterialMobiConf.class, materialMobiConf);
            }

            private MaterialMobiConf() {
            }

            public static MaterialMobiConf getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<MaterialMobiConf> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            @Override
            public String getMobiPool() {
                return this.mobiPool_;
            }

            @Override
            public ByteString getMobiPoolBytes() {
                return ByteString.copyFromUtf8(this.mobiPool_);
            }

            private void setMobiPool(String value) {
                value.getClass();
                this.mobiPool_ = value;
            }

            private void setMobiPoolBytes(ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.mobiPool_ = value.toStringUtf8();
            }

            private void clearMobiPool() {
                this.mobiPool_ = getDefaultInstance().getMobiPool();
            }

            @Override
            public String getMobiModule() {
                return this.mobiModule_;
            }

            @Override
            public ByteString getMobiModuleBytes() {
                return ByteString.copyFromUtf8(this.mobiModule_);
            }

            private void setMobiModule(String value) {
                value.getClass();
                this.mobiModule_ = value;
            }

            private void setMobiModuleBytes(ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.mobiModule_ = value.toStringUtf8();
            }

            private void clearMobiModule() {
                this.mobiModule_ = getDefaultInstance().getMobiModule();
            }

            @Override
            public String getMobiModuleFile() {
                return this.mobiModuleFile_;
            }

            @Override
            public ByteString getMobiModuleFileBytes() {
                return ByteString.copyFromUtf8(this.mobiModuleFile_);
            }

            private void setMobiModuleFile(String value) {
                value.getClass();
                this.mobiModuleFile_ = value;
            }

            private void setMobiModuleFileBytes(ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.mobiModuleFile_ = value.toStringUtf8();
            }

            private void clearMobiModuleFile() {
                this.mobiModuleFile_ = getDefaultInstance().getMobiModuleFile();
            }

            @Override
            public long getMobiModuleVersion() {
                return this.mobiModuleVersion_;
            }

            private void setMobiModuleVersion(long value) {
                this.mobiModuleVersion_ = value;
            }

            private void clearMobiModuleVersion() {
                this.mobiModuleVersion_ = 0L;
            }

            @Override
            public String getMobiModuleFileName() {
                return this.mobiModuleFileName_;
            }

            @Override
            public ByteString getMobiModuleFileNameBytes() {
                return ByteString.copyFromUtf8(this.mobiModuleFileName_);
            }

            private void setMobiModuleFileName(String value) {
                value.getClass();
                this.mobiModuleFileName_ = value;
            }

            private void setMobiModuleFileNameBytes(ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.mobiModuleFileName_ = value.toStringUtf8();
            }

            private void clearMobiModuleFileName() {
                this.mobiModuleFileName_ = getDefaultInstance().getMobiModuleFileName();
            }

            public static MaterialMobiConf parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
            }

            public static MaterialMobiConf parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
            }

            public static MaterialMobiConf parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
            }

            public static MaterialMobiConf parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
            }

            public static MaterialMobiConf parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
                return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
            }

            public static MaterialMobiConf parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
            }

            public static MaterialMobiConf parseFrom(InputStream inputStream) throws IOException {
                return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static MaterialMobiConf parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            }

            public static MaterialMobiConf parseDelimitedFrom(InputStream inputStream) throws IOException {
                return (MaterialMobiConf) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static MaterialMobiConf parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (MaterialMobiConf) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            }

            public static MaterialMobiConf parseFrom(CodedInputStream codedInputStream) throws IOException {
                return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            }

            public static MaterialMobiConf parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(MaterialMobiConf materialMobiConf) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(materialMobiConf);
            }

            public static final class Builder extends GeneratedMessageLite.Builder<MaterialMobiConf, Builder> implements MaterialMobiConfOrBuilder {
                private Builder() {
                    super(MaterialMobiConf.DEFAULT_INSTANCE);
                }

                @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConf.MaterialMobiConfOrBuilder
                public String getMobiPool() {
                    return ((MaterialMobiConf) this.instance).getMobiPool();
                }

                @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConf.MaterialMobiConfOrBuilder
                public ByteString getMobiPoolBytes() {
                    return ((MaterialMobiConf) this.instance).getMobiPoolBytes();
                }

                public Builder setMobiPool(String value) {
                    copyOnWrite();
                    ((MaterialMobiConf) this.instance).setMobiPool(value);
                    return this;
                }

                public Builder setMobiPoolBytes(ByteString value) {
                    copyOnWrite();
                    ((MaterialMobiConf) this.instance).setMobiPoolBytes(value);
                    return this;
                }

                public Builder clearMobiPool() {
                    copyOnWrite();
                    ((MaterialMobiConf) this.instance).clearMobiPool();
                    return this;
                }

                @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConf.MaterialMobiConfOrBuilder
                public String getMobiModule() {
                    return ((MaterialMobiConf) this.instance).getMobiModule();
                }

                @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConf.MaterialMobiConfOrBuilder
                public ByteString getMobiModuleBytes() {
                    return ((MaterialMobiConf) this.instance).getMobiModuleBytes();
                }

                public Builder setMobiModule(String value) {
                    copyOnWrite();
                    ((MaterialMobiConf) this.instance).setMobiModule(value);
                    return this;
                }

                public Builder setMobiModuleBytes(ByteString value) {
                    copyOnWrite();
                    ((MaterialMobiConf) this.instance).setMobiModuleBytes(value);
                    return this;
                }

                public Builder clearMobiModule() {
                    copyOnWrite();
                    ((MaterialMobiConf) this.instance).clearMobiModule();
                    return this;
                }

                @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConf.MaterialMobiConfOrBuilder
                public String getMobiModuleFile() {
                    return ((MaterialMobiConf) this.instance).getMobiModuleFile();
                }

                @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConf.MaterialMobiConfOrBuilder
                public ByteString getMobiModuleFileBytes() {
                    return ((MaterialMobiConf) this.instance).getMobiModuleFileBytes();
                }

                public Builder setMobiModuleFile(String value) {
                    copyOnWrite();
                    ((MaterialMobiConf) this.instance).setMobiModuleFile(value);
                    return this;
                }

                public Builder setMobiModuleFileBytes(ByteString value) {
                    copyOnWrite();
                    ((MaterialMobiConf) this.instance).setMobiModuleFileBytes(value);
                    return this;
                }

                public Builder clearMobiModuleFile() {
                    copyOnWrite();
                    ((MaterialMobiConf) this.instance).clearMobiModuleFile();
                    return this;
                }

                @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConf.MaterialMobiConfOrBuilder
                public long getMobiModuleVersion() {
                    return ((MaterialMobiConf) this.instance).getMobiModuleVersion();
                }

                public Builder setMobiModuleVersion(long value) {
                    copyOnWrite();
                    ((MaterialMobiConf) this.instance).setMobiModuleVersion(value);
                    return this;
                }

                public Builder clearMobiModuleVersion() {
                    copyOnWrite();
                    ((MaterialMobiConf) this.instance).clearMobiModuleVersion();
                    return this;
                }

                @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConf.MaterialMobiConfOrBuilder
                public String getMobiModuleFileName() {
                    return ((MaterialMobiConf) this.instance).getMobiModuleFileName();
                }

                @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConf.MaterialMobiConfOrBuilder
                public ByteString getMobiModuleFileNameBytes() {
                    return ((MaterialMobiConf) this.instance).getMobiModuleFileNameBytes();
                }

                public Builder setMobiModuleFileName(String value) {
                    copyOnWrite();
                    ((MaterialMobiConf) this.instance).setMobiModuleFileName(value);
                    return this;
                }

                public Builder setMobiModuleFileNameBytes(ByteString value) {
                    copyOnWrite();
                    ((MaterialMobiConf) this.instance).setMobiModuleFileNameBytes(value);
                    return this;
                }

                public Builder clearMobiModuleFileName() {
                    copyOnWrite();
                    ((MaterialMobiConf) this.instance).clearMobiModuleFileName();
                    return this;
                }
            }

            @Override // com.google.protobuf.GeneratedMessageLite
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
                switch (methodToInvoke) {
                    case NEW_MUTABLE_INSTANCE:
                        return new MaterialMobiConf();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0002\u0005\u0208", new Object[]{"mobiPool_", "mobiModule_", "mobiModuleFile_", "mobiModuleVersion_", "mobiModuleFileName_"});
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<MaterialMobiConf> parser = PARSER;
                        if (parser == null) {
                            synchronized (MaterialMobiConf.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    case GET_MEMOIZED_IS_INITIALIZED:
                        return (byte) 1;
                    case SET_MEMOIZED_IS_INITIALIZED:
                        return null;
                    default:
                        throw new UnsupportedOperationException();
                }
            }
        }

        public interface MaterialMobiConfOrBuilder extends MessageLiteOrBuilder {
            String getMobiModule();

            ByteString getMobiModuleBytes();

            String getMobiModuleFile();

            ByteString getMobiModuleFileBytes();

            String getMobiModuleFileName();

            ByteString getMobiModuleFileNameBytes();

            long getMobiModuleVersion();

            String getMobiPool();

            ByteString getMobiPoolBytes();
        }

        public static final class SpecialDmMaterialMobi extends GeneratedMessageLite<SpecialDmMaterialMobi, SpecialDmMaterialMobi.Builder> implements SpecialDmMaterialMobiOrBuilder {
            public static final int APP_KEY_FIELD_NUMBER = 1;
            private static final SpecialDmMaterialMobi DEFAULT_INSTANCE;
            public static final int MOBI_MATERIAL_FIELD_NUMBER = 2;
            private static volatile Parser<SpecialDmMaterialMobi> PARSER;
            private String appKey_ = "";
            private MaterialMobiConf mobiMaterial_;

            static {
                SpecialDmMaterialMobi specialDmMaterialMobi = new SpecialDmMaterialMobi();
                DEFAULT_INSTANCE = specialDmMaterialMobi;
                GeneratedMessageLite.registerDefaultInstance(SpecialDmMaterialMobi.class, specialDmMaterialMobi);
            }

            private SpecialDmMaterialMobi() {
            }

            public static SpecialDmMaterialMobi getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<SpecialDmMaterialMobi> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            @Override
            public String getAppKey() {
                return this.appKey_;
            }

            @Override
            public ByteString getAppKeyBytes() {
                return ByteString.copyFromUtf8(this.appKey_);
            }

            private void setAppKey(String value) {
                value.getClass();
                this.appKey_ = value;
            }

            private void setAppKeyBytes(ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.appKey_ = value.toStringUtf8();
            }

            private void clearAppKey() {
                this.appKey_ = getDefaultInstance().getAppKey();
            }

            @Override
            public boolean hasMobiMaterial() {
                return this.mobiMaterial_ != null;
            }

            @Override
            public MaterialMobiConf getMobiMaterial() {
                MaterialMobiConf materialMobiConf = this.mobiMaterial_;
                return materialMobiConf == null ? MaterialMobiConf.getDefaultInstance() : materialMobiConf;
            }

            private void setMobiMaterial(MaterialMobiConf materialMobiConf) {
                materialMobiConf.getClass();
                this.mobiMaterial_ = materialMobiConf;
            }

            private void mergeMobiMaterial(MaterialMobiConf materialMobiConf) {
                materialMobiConf.getClass();
                MaterialMobiConf materialMobiConf2 = this.mobiMaterial_;
                if (materialMobiConf2 == null || materialMobiConf2 == MaterialMobiConf.getDefaultInstance()) {
                    this.mobiMaterial_ = materialMobiConf;
                } else {
                    this.mobiMaterial_ = MaterialMobiConf.newBuilder(this.mobiMaterial_).mergeFrom(materialMobiConf).buildPartial();
                }
            }

            private void clearMobiMaterial() {
                this.mobiMaterial_ = null;
            }

            public static SpecialDmMaterialMobi parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
            }

            public static SpecialDmMaterialMobi parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
            }

            public static SpecialDmMaterialMobi parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
            }

            public static SpecialDmMaterialMobi parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
            }

            public static SpecialDmMaterialMobi parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
                return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
            }

            public static SpecialDmMaterialMobi parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
            }

            public static SpecialDmMaterialMobi parseFrom(InputStream inputStream) throws IOException {
                return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static SpecialDmMaterialMobi parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            }

            public static SpecialDmMaterialMobi parseDelimitedFrom(InputStream inputStream) throws IOException {
                return (SpecialDmMaterialMobi) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static SpecialDmMaterialMobi parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (SpecialDmMaterialMobi) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            }

            public static SpecialDmMaterialMobi parseFrom(CodedInputStream codedInputStream) throws IOException {
                return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            }

            public static SpecialDmMaterialMobi parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(SpecialDmMaterialMobi specialDmMaterialMobi) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(specialDmMaterialMobi);
            }

            public static final class Builder extends GeneratedMessageLite.Builder<SpecialDmMaterialMobi, Builder> implements SpecialDmMaterialMobiOrBuilder {
                private Builder() {
                    super(SpecialDmMaterialMobi.DEFAULT_INSTANCE);
                }

                @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConf.SpecialDmMaterialMobiOrBuilder
                public String getAppKey() {
                    return ((SpecialDmMaterialMobi) this.instance).getAppKey();
                }

                @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConf.SpecialDmMaterialMobiOrBuilder
                public ByteString getAppKeyBytes() {
                    return ((SpecialDmMaterialMobi) this.instance).getAppKeyBytes();
                }

                public Builder setAppKey(String value) {
                    copyOnWrite();
                    ((SpecialDmMaterialMobi) this.instance).setAppKey(value);
                    return this;
                }

                public Builder setAppKeyBytes(ByteString value) {
                    copyOnWrite();
                    ((SpecialDmMaterialMobi) this.instance).setAppKeyBytes(value);
                    return this;
                }

                public Builder clearAppKey() {
                    copyOnWrite();
                    ((SpecialDmMaterialMobi) this.instance).clearAppKey();
                    return this;
                }

                @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConf.SpecialDmMaterialMobiOrBuilder
                public boolean hasMobiMaterial() {
                    return ((SpecialDmMaterialMobi) this.instance).hasMobiMaterial();
                }

                @Override // com.fenrafen.bilibili.tv.ActivityInfo.MaterialConf.SpecialDmMaterialMobiOrBuilder
                public MaterialMobiConf getMobiMaterial() {
                    return ((SpecialDmMaterialMobi) this.instance).getMobiMaterial();
                }

                public Builder setMobiMaterial(MaterialMobiConf materialMobiConf) {
                    copyOnWrite();
                    ((SpecialDmMaterialMobi) this.instance).setMobiMaterial(materialMobiConf);
                    return this;
                }

                public Builder setMobiMaterial(MaterialMobiConf.Builder builder) {
                    copyOnWrite();
                    ((SpecialDmMaterialMobi) this.instance).setMobiMaterial(builder.build());
                    return this;
                }

                public Builder mergeMobiMaterial(MaterialMobiConf materialMobiConf) {
                    copyOnWrite();
                    ((SpecialDmMaterialMobi) this.instance).mergeMobiMaterial(materialMobiConf);
                    return this;
                }

                public Builder clearMobiMaterial() {
                    copyOnWrite();
                    ((SpecialDmMaterialMobi) this.instance).clearMobiMaterial();
                    return this;
                }
            }

            @Override // com.google.protobuf.GeneratedMessageLite
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
                switch (methodToInvoke) {
                    case NEW_MUTABLE_INSTANCE:
                        return new SpecialDmMaterialMobi();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\t", new Object[]{"appKey_", "mobiMaterial_"});
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<SpecialDmMaterialMobi> parser = PARSER;
                        if (parser == null) {
                            synchronized (SpecialDmMaterialMobi.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    case GET_MEMOIZED_IS_INITIALIZED:
                        return (byte) 1;
                    case SET_MEMOIZED_IS_INITIALIZED:
                        return null;
                    default:
                        throw new UnsupportedOperationException();
                }
            }
        }

        public interface SpecialDmMaterialMobiOrBuilder extends MessageLiteOrBuilder {
            String getAppKey();

            ByteString getAppKeyBytes();

            MaterialMobiConf getMobiMaterial();

            boolean hasMobiMaterial();
        }
    }

    public interface MaterialConfOrBuilder extends MessageLiteOrBuilder {
        String getActivityTestMaterial();

        ByteString getActivityTestMaterialBytes();

        long getActivityType();

        String getBackgroundColor();

        ByteString getBackgroundColorBytes();

        String getBackupUrl();

        ByteString getBackupUrlBytes();

        long getMainHeadFps();

        String getMainStateDmColor();

        ByteString getMainStateDmColorBytes();

        String getMainStrokeColor();

        ByteString getMainStrokeColorBytes();

        long getMainTailFps();

        MaterialConf.SpecialDmMaterialMobi getMaterialMode(int index);

        int getMaterialModeCount();

        List<MaterialConf.SpecialDmMaterialMobi> getMaterialModeList();

        ModResource getModResource();

        long getObjectiveHeadFps();

        String getObjectiveStateDmColor();

        ByteString getObjectiveStateDmColorBytes();

        String getObjectiveStrokeColor();

        ByteString getObjectiveStrokeColorBytes();

        long getObjectiveTailFps();

        String getWebMaterial();

        ByteString getWebMaterialBytes();

        boolean hasModResource();
    }
}
