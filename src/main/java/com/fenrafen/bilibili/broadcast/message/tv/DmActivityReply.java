package com.fenrafen.bilibili.broadcast.message.tv;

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

public final class DmActivityReply extends GeneratedMessageLite<DmActivityReply, DmActivityReply.Builder> implements DmActivityReplyOrBuilder {
    public static final int ACTIVITY_LIST_FIELD_NUMBER = 2;
    private static final DmActivityReply DEFAULT_INSTANCE;
    private static volatile Parser<DmActivityReply> PARSER = null;
    public static final int ROOM_ID_FIELD_NUMBER = 1;
    public static final int TS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<ActivityInfo> activityList_ = GeneratedMessageLite.emptyProtobufList();
    private long roomId_;
    private long ts_;

    public static final class ActivityInfo extends GeneratedMessageLite<ActivityInfo, ActivityInfo.Builder> implements ActivityInfoOrBuilder {
        public static final int DM_MODE_FIELD_NUMBER = 5;
        public static final int DM_SETTING_SWITCH_FIELD_NUMBER = 8;
        private static final ActivityInfo DEFAULT_INSTANCE;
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
        private String extra_ = "";
        private long id_;
        private MaterialConf materialConf_;
        private Internal.ProtobufList<MockOption> mockOptions_ = GeneratedMessageLite.emptyProtobufList();
        private int platformMemoizedSerializedSize = -1;
        private Internal.LongList platform_ = GeneratedMessageLite.emptyLongList();
        private long screenType_;
        private int source_;
        private int status_;
        private long stime_;
        private String uniqueId_ = "";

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

            MaterialConf.SpecialDmMaterialMobi getMaterialMode(int i);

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
            private static final MaterialConf DEFAULT_INSTANCE;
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
            private String activityTestMaterial_ = "";
            private String backgroundColor_ = "";
            private String backupUrl_ = "";
            private long mainHeadFps_;
            private String mainStateDmColor_ = "";
            private String mainStrokeColor_ = "";
            private long mainTailFps_;
            private Internal.ProtobufList<SpecialDmMaterialMobi> materialMode_ = GeneratedMessageLite.emptyProtobufList();
            private ModResource modResource_;
            private long objectiveHeadFps_;
            private String objectiveStateDmColor_ = "";
            private String objectiveStrokeColor_ = "";
            private long objectiveTailFps_;
            private String webMaterial_ = "";

            public static final class MaterialMobiConf extends GeneratedMessageLite<MaterialMobiConf, MaterialMobiConf.Builder> implements MaterialMobiConfOrBuilder {
                public static final int MOBI_MODULE_FIELD_NUMBER = 2;
                public static final int MOBI_MODULE_FILE_FIELD_NUMBER = 3;
                public static final int MOBI_MODULE_FILE_NAME_FIELD_NUMBER = 5;
                public static final int MOBI_MODULE_VERSION_FIELD_NUMBER = 4;
                public static final int MOBI_POOL_FIELD_NUMBER = 1;
                private static final MaterialMobiConf DEFAULT_INSTANCE = new MaterialMobiConf();
                private static volatile Parser<MaterialMobiConf> PARSER;
                private String mobiModuleFileName_ = "";
                private String mobiModuleFile_ = "";
                private String mobiModule_ = "";
                private String mobiPool_ = "";
                private long mobiModuleVersion_;

                public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MaterialMobiConf, Builder> implements MaterialMobiConfOrBuilder {
                    private Builder() {
                        super(MaterialMobiConf.DEFAULT_INSTANCE);
                    }

                    @Override
                    public String getMobiPool() {
                        return ((MaterialMobiConf) this.instance).getMobiPool();
                    }

                    @Override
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

                    @Override
                    public String getMobiModule() {
                        return ((MaterialMobiConf) this.instance).getMobiModule();
                    }

                    @Override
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

                    @Override
                    public String getMobiModuleFile() {
                        return ((MaterialMobiConf) this.instance).getMobiModuleFile();
                    }

                    @Override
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

                    @Override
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

                    @Override
                    public String getMobiModuleFileName() {
                        return ((MaterialMobiConf) this.instance).getMobiModuleFileName();
                    }

                    @Override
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

                private MaterialMobiConf() {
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
                    if (value != null) {
                        this.mobiPool_ = value;
                        return;
                    }
                    throw null;
                }

                private void setMobiPoolBytes(ByteString value) {
                    if (value != null) {
                        checkByteStringIsUtf8(value);
                        this.mobiPool_ = value.toStringUtf8();
                        return;
                    }
                    throw null;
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
                    if (value != null) {
                        this.mobiModule_ = value;
                        return;
                    }
                    throw null;
                }

                private void setMobiModuleBytes(ByteString value) {
                    if (value != null) {
                        checkByteStringIsUtf8(value);
                        this.mobiModule_ = value.toStringUtf8();
                        return;
                    }
                    throw null;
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
                    if (value != null) {
                        this.mobiModuleFile_ = value;
                        return;
                    }
                    throw null;
                }

                private void setMobiModuleFileBytes(ByteString value) {
                    if (value != null) {
                        checkByteStringIsUtf8(value);
                        this.mobiModuleFile_ = value.toStringUtf8();
                        return;
                    }
                    throw null;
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
                    this.mobiModuleVersion_ = 0;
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
                    if (value != null) {
                        this.mobiModuleFileName_ = value;
                        return;
                    }
                    throw null;
                }

                private void setMobiModuleFileNameBytes(ByteString value) {
                    if (value != null) {
                        checkByteStringIsUtf8(value);
                        this.mobiModuleFileName_ = value.toStringUtf8();
                        return;
                    }
                    throw null;
                }

                private void clearMobiModuleFileName() {
                    this.mobiModuleFileName_ = getDefaultInstance().getMobiModuleFileName();
                }

                public static MaterialMobiConf parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                    return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                }

                public static MaterialMobiConf parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static MaterialMobiConf parseFrom(ByteString data) throws InvalidProtocolBufferException {
                    return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                }

                public static MaterialMobiConf parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static MaterialMobiConf parseFrom(byte[] data) throws InvalidProtocolBufferException {
                    return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                }

                public static MaterialMobiConf parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static MaterialMobiConf parseFrom(InputStream input) throws IOException {
                    return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
                }

                public static MaterialMobiConf parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static MaterialMobiConf parseDelimitedFrom(InputStream input) throws IOException {
                    return (MaterialMobiConf) parseDelimitedFrom(DEFAULT_INSTANCE, input);
                }

                public static MaterialMobiConf parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return (MaterialMobiConf) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static MaterialMobiConf parseFrom(CodedInputStream input) throws IOException {
                    return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
                }

                public static MaterialMobiConf parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return (MaterialMobiConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static Builder newBuilder() {
                    return (Builder) DEFAULT_INSTANCE.createBuilder();
                }

                public static Builder newBuilder(MaterialMobiConf prototype) {
                    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
                }

                @Override
                protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE:
                            return new MaterialMobiConf();
                        case NEW_BUILDER:
                            return new Builder();
                        case BUILD_MESSAGE_INFO:
                            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0002\u0005\u0208", new Object[]{"mobiPool_", "mobiModule_", "mobiModuleFile_", "mobiModuleVersion_", "mobiModuleFileName_"});
                        case GET_DEFAULT_INSTANCE:
                            return DEFAULT_INSTANCE;
                        case GET_PARSER:
                            Parser<MaterialMobiConf> parser = PARSER;
                            if (parser == null) {
                                synchronized (MaterialMobiConf.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        case GET_MEMOIZED_IS_INITIALIZED:
                            return Byte.valueOf((byte) 1);
                        case SET_MEMOIZED_IS_INITIALIZED:
                            return null;
                        default:
                            throw new UnsupportedOperationException();
                    }
                }

                static {
                    GeneratedMessageLite.registerDefaultInstance(MaterialMobiConf.class, DEFAULT_INSTANCE);
                }

                public static MaterialMobiConf getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                public static Parser<MaterialMobiConf> parser() {
                    return DEFAULT_INSTANCE.getParserForType();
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
                private static final SpecialDmMaterialMobi DEFAULT_INSTANCE = new SpecialDmMaterialMobi();
                public static final int MOBI_MATERIAL_FIELD_NUMBER = 2;
                private static volatile Parser<SpecialDmMaterialMobi> PARSER;
                private String appKey_ = "";
                private MaterialMobiConf mobiMaterial_;

                public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SpecialDmMaterialMobi, Builder> implements SpecialDmMaterialMobiOrBuilder {
                    private Builder() {
                        super(SpecialDmMaterialMobi.DEFAULT_INSTANCE);
                    }

                    @Override
                    public String getAppKey() {
                        return ((SpecialDmMaterialMobi) this.instance).getAppKey();
                    }

                    @Override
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

                    @Override
                    public boolean hasMobiMaterial() {
                        return ((SpecialDmMaterialMobi) this.instance).hasMobiMaterial();
                    }

                    @Override
                    public MaterialMobiConf getMobiMaterial() {
                        return ((SpecialDmMaterialMobi) this.instance).getMobiMaterial();
                    }

                    public Builder setMobiMaterial(MaterialMobiConf value) {
                        copyOnWrite();
                        ((SpecialDmMaterialMobi) this.instance).setMobiMaterial(value);
                        return this;
                    }

                    public Builder setMobiMaterial(com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply.ActivityInfo.MaterialConf.MaterialMobiConf.Builder builderForValue) {
                        copyOnWrite();
                        ((SpecialDmMaterialMobi) this.instance).setMobiMaterial((MaterialMobiConf) builderForValue.build());
                        return this;
                    }

                    public Builder mergeMobiMaterial(MaterialMobiConf value) {
                        copyOnWrite();
                        ((SpecialDmMaterialMobi) this.instance).mergeMobiMaterial(value);
                        return this;
                    }

                    public Builder clearMobiMaterial() {
                        copyOnWrite();
                        ((SpecialDmMaterialMobi) this.instance).clearMobiMaterial();
                        return this;
                    }
                }

                private SpecialDmMaterialMobi() {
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
                    if (value != null) {
                        this.appKey_ = value;
                        return;
                    }
                    throw null;
                }

                private void setAppKeyBytes(ByteString value) {
                    if (value != null) {
                        checkByteStringIsUtf8(value);
                        this.appKey_ = value.toStringUtf8();
                        return;
                    }
                    throw null;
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
                    return this.mobiMaterial_ == null ? MaterialMobiConf.getDefaultInstance() : this.mobiMaterial_;
                }

                private void setMobiMaterial(MaterialMobiConf value) {
                    if (value != null) {
                        this.mobiMaterial_ = value;
                        return;
                    }
                    throw null;
                }

                private void mergeMobiMaterial(MaterialMobiConf value) {
                    if (value == null) {
                        throw null;
                    } else if (this.mobiMaterial_ == null || this.mobiMaterial_ == MaterialMobiConf.getDefaultInstance()) {
                        this.mobiMaterial_ = value;
                    } else {
                        this.mobiMaterial_ = MaterialMobiConf.newBuilder(this.mobiMaterial_).mergeFrom(value).buildPartial();
                    }
                }

                private void clearMobiMaterial() {
                    this.mobiMaterial_ = null;
                }

                public static SpecialDmMaterialMobi parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                    return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                }

                public static SpecialDmMaterialMobi parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static SpecialDmMaterialMobi parseFrom(ByteString data) throws InvalidProtocolBufferException {
                    return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                }

                public static SpecialDmMaterialMobi parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static SpecialDmMaterialMobi parseFrom(byte[] data) throws InvalidProtocolBufferException {
                    return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                }

                public static SpecialDmMaterialMobi parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static SpecialDmMaterialMobi parseFrom(InputStream input) throws IOException {
                    return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
                }

                public static SpecialDmMaterialMobi parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static SpecialDmMaterialMobi parseDelimitedFrom(InputStream input) throws IOException {
                    return (SpecialDmMaterialMobi) parseDelimitedFrom(DEFAULT_INSTANCE, input);
                }

                public static SpecialDmMaterialMobi parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return (SpecialDmMaterialMobi) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static SpecialDmMaterialMobi parseFrom(CodedInputStream input) throws IOException {
                    return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
                }

                public static SpecialDmMaterialMobi parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return (SpecialDmMaterialMobi) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static Builder newBuilder() {
                    return (Builder) DEFAULT_INSTANCE.createBuilder();
                }

                public static Builder newBuilder(SpecialDmMaterialMobi prototype) {
                    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
                }

                @Override
                protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE:
                            return new SpecialDmMaterialMobi();
                        case NEW_BUILDER:
                            return new Builder();
                        case BUILD_MESSAGE_INFO:
                            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\t", new Object[]{"appKey_", "mobiMaterial_"});
                        case GET_DEFAULT_INSTANCE:
                            return DEFAULT_INSTANCE;
                        case GET_PARSER:
                            Parser<SpecialDmMaterialMobi> parser = PARSER;
                            if (parser == null) {
                                synchronized (SpecialDmMaterialMobi.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        case GET_MEMOIZED_IS_INITIALIZED:
                            return Byte.valueOf((byte) 1);
                        case SET_MEMOIZED_IS_INITIALIZED:
                            return null;
                        default:
                            throw new UnsupportedOperationException();
                    }
                }

                static {
                    GeneratedMessageLite.registerDefaultInstance(SpecialDmMaterialMobi.class, DEFAULT_INSTANCE);
                }

                public static SpecialDmMaterialMobi getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                public static Parser<SpecialDmMaterialMobi> parser() {
                    return DEFAULT_INSTANCE.getParserForType();
                }
            }

            public interface SpecialDmMaterialMobiOrBuilder extends MessageLiteOrBuilder {
                String getAppKey();

                ByteString getAppKeyBytes();

                MaterialMobiConf getMobiMaterial();

                boolean hasMobiMaterial();
            }

            public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MaterialConf, Builder> implements MaterialConfOrBuilder {
                private Builder() {
                    super(MaterialConf.DEFAULT_INSTANCE);
                }

                @Override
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

                @Override
                public String getMainStateDmColor() {
                    return ((MaterialConf) this.instance).getMainStateDmColor();
                }

                @Override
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

                @Override
                public String getObjectiveStateDmColor() {
                    return ((MaterialConf) this.instance).getObjectiveStateDmColor();
                }

                @Override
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

                @Override
                public String getWebMaterial() {
                    return ((MaterialConf) this.instance).getWebMaterial();
                }

                @Override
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

                @Override
                public String getActivityTestMaterial() {
                    return ((MaterialConf) this.instance).getActivityTestMaterial();
                }

                @Override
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

                @Override
                public List<SpecialDmMaterialMobi> getMaterialModeList() {
                    return Collections.unmodifiableList(((MaterialConf) this.instance).getMaterialModeList());
                }

                @Override
                public int getMaterialModeCount() {
                    return ((MaterialConf) this.instance).getMaterialModeCount();
                }

                @Override
                public SpecialDmMaterialMobi getMaterialMode(int index) {
                    return ((MaterialConf) this.instance).getMaterialMode(index);
                }

                public Builder setMaterialMode(int index, SpecialDmMaterialMobi value) {
                    copyOnWrite();
                    ((MaterialConf) this.instance).setMaterialMode(index, value);
                    return this;
                }

                public Builder setMaterialMode(int index, com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply.ActivityInfo.MaterialConf.SpecialDmMaterialMobi.Builder builderForValue) {
                    copyOnWrite();
                    ((MaterialConf) this.instance).setMaterialMode(index, (SpecialDmMaterialMobi) builderForValue.build());
                    return this;
                }

                public Builder addMaterialMode(SpecialDmMaterialMobi value) {
                    copyOnWrite();
                    ((MaterialConf) this.instance).addMaterialMode(value);
                    return this;
                }

                public Builder addMaterialMode(int index, SpecialDmMaterialMobi value) {
                    copyOnWrite();
                    ((MaterialConf) this.instance).addMaterialMode(index, value);
                    return this;
                }

                public Builder addMaterialMode(com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply.ActivityInfo.MaterialConf.SpecialDmMaterialMobi.Builder builderForValue) {
                    copyOnWrite();
                    ((MaterialConf) this.instance).addMaterialMode((SpecialDmMaterialMobi) builderForValue.build());
                    return this;
                }

                public Builder addMaterialMode(int index, com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply.ActivityInfo.MaterialConf.SpecialDmMaterialMobi.Builder builderForValue) {
                    copyOnWrite();
                    ((MaterialConf) this.instance).addMaterialMode(index, (SpecialDmMaterialMobi) builderForValue.build());
                    return this;
                }

                public Builder addAllMaterialMode(Iterable<? extends SpecialDmMaterialMobi> values) {
                    copyOnWrite();
                    ((MaterialConf) this.instance).addAllMaterialMode(values);
                    return this;
                }

                public Builder removeMaterialMode(int index) {
                    copyOnWrite();
                    ((MaterialConf) this.instance).removeMaterialMode(index);
                    return this;
                }

                @Override
                public String getMainStrokeColor() {
                    return ((MaterialConf) this.instance).getMainStrokeColor();
                }

                @Override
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

                @Override
                public String getObjectiveStrokeColor() {
                    return ((MaterialConf) this.instance).getObjectiveStrokeColor();
                }

                @Override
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

                @Override
                public boolean hasModResource() {
                    return ((MaterialConf) this.instance).hasModResource();
                }

                @Override
                public ModResource getModResource() {
                    return ((MaterialConf) this.instance).getModResource();
                }

                public Builder setModResource(ModResource value) {
                    copyOnWrite();
                    ((MaterialConf) this.instance).setModResource(value);
                    return this;
                }

                public Builder setModResource(ModResource.Builder builderForValue) {
                    copyOnWrite();
                    ((MaterialConf) this.instance).setModResource((ModResource) builderForValue.build());
                    return this;
                }

                public Builder mergeModResource(ModResource value) {
                    copyOnWrite();
                    ((MaterialConf) this.instance).mergeModResource(value);
                    return this;
                }

                public Builder clearModResource() {
                    copyOnWrite();
                    ((MaterialConf) this.instance).clearModResource();
                    return this;
                }

                @Override
                public String getBackupUrl() {
                    return ((MaterialConf) this.instance).getBackupUrl();
                }

                @Override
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

                @Override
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

                @Override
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

                @Override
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

                @Override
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

                @Override
                public String getBackgroundColor() {
                    return ((MaterialConf) this.instance).getBackgroundColor();
                }

                @Override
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
                this.activityType_ = 0;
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
                if (value != null) {
                    this.mainStateDmColor_ = value;
                    return;
                }
                throw null;
            }

            private void setMainStateDmColorBytes(ByteString value) {
                if (value != null) {
                    checkByteStringIsUtf8(value);
                    this.mainStateDmColor_ = value.toStringUtf8();
                    return;
                }
                throw null;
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
                if (value != null) {
                    this.objectiveStateDmColor_ = value;
                    return;
                }
                throw null;
            }

            private void setObjectiveStateDmColorBytes(ByteString value) {
                if (value != null) {
                    checkByteStringIsUtf8(value);
                    this.objectiveStateDmColor_ = value.toStringUtf8();
                    return;
                }
                throw null;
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
                if (value != null) {
                    this.webMaterial_ = value;
                    return;
                }
                throw null;
            }

            private void setWebMaterialBytes(ByteString value) {
                if (value != null) {
                    checkByteStringIsUtf8(value);
                    this.webMaterial_ = value.toStringUtf8();
                    return;
                }
                throw null;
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
                if (value != null) {
                    this.activityTestMaterial_ = value;
                    return;
                }
                throw null;
            }

            private void setActivityTestMaterialBytes(ByteString value) {
                if (value != null) {
                    checkByteStringIsUtf8(value);
                    this.activityTestMaterial_ = value.toStringUtf8();
                    return;
                }
                throw null;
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
            public SpecialDmMaterialMobi getMaterialMode(int index) {
                return this.materialMode_.get(index);
            }

            public SpecialDmMaterialMobiOrBuilder getMaterialModeOrBuilder(int index) {
                return this.materialMode_.get(index);
            }

            private void ensureMaterialModeIsMutable() {
                if (!this.materialMode_.isModifiable()) {
                    this.materialMode_ = GeneratedMessageLite.mutableCopy(this.materialMode_);
                }
            }

            private void setMaterialMode(int index, SpecialDmMaterialMobi value) {
                if (value != null) {
                    ensureMaterialModeIsMutable();
                    this.materialMode_.set(index, value);
                    return;
                }
                throw null;
            }

            private void addMaterialMode(SpecialDmMaterialMobi value) {
                if (value != null) {
                    ensureMaterialModeIsMutable();
                    this.materialMode_.add(value);
                    return;
                }
                throw null;
            }

            private void addMaterialMode(int index, SpecialDmMaterialMobi value) {
                if (value != null) {
                    ensureMaterialModeIsMutable();
                    this.materialMode_.add(index, value);
                    return;
                }
                throw null;
            }

            private void addAllMaterialMode(Iterable<? extends SpecialDmMaterialMobi> values) {
                ensureMaterialModeIsMutable();
                AbstractMessageLite.addAll(values, this.materialMode_);
            }

            private void removeMaterialMode(int index) {
                ensureMaterialModeIsMutable();
                this.materialMode_.remove(index);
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
                if (value != null) {
                    this.mainStrokeColor_ = value;
                    return;
                }
                throw null;
            }

            private void setMainStrokeColorBytes(ByteString value) {
                if (value != null) {
                    checkByteStringIsUtf8(value);
                    this.mainStrokeColor_ = value.toStringUtf8();
                    return;
                }
                throw null;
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
                if (value != null) {
                    this.objectiveStrokeColor_ = value;
                    return;
                }
                throw null;
            }

            private void setObjectiveStrokeColorBytes(ByteString value) {
                if (value != null) {
                    checkByteStringIsUtf8(value);
                    this.objectiveStrokeColor_ = value.toStringUtf8();
                    return;
                }
                throw null;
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
                return this.modResource_ == null ? ModResource.getDefaultInstance() : this.modResource_;
            }

            private void setModResource(ModResource value) {
                if (value != null) {
                    this.modResource_ = value;
                    return;
                }
                throw null;
            }

            private void mergeModResource(ModResource value) {
                if (value == null) {
                    throw null;
                } else if (this.modResource_ == null || this.modResource_ == ModResource.getDefaultInstance()) {
                    this.modResource_ = value;
                } else {
                    this.modResource_ = (ModResource) ModResource.newBuilder(this.modResource_).mergeFrom(value).buildPartial();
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
                if (value != null) {
                    this.backupUrl_ = value;
                    return;
                }
                throw null;
            }

            private void setBackupUrlBytes(ByteString value) {
                if (value != null) {
                    checkByteStringIsUtf8(value);
                    this.backupUrl_ = value.toStringUtf8();
                    return;
                }
                throw null;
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
                this.mainHeadFps_ = 0;
            }

            @Override
            public long getObjectiveHeadFps() {
                return this.objectiveHeadFps_;
            }

            private void setObjectiveHeadFps(long value) {
                this.objectiveHeadFps_ = value;
            }

            private void clearObjectiveHeadFps() {
                this.objectiveHeadFps_ = 0;
            }

            @Override
            public long getMainTailFps() {
                return this.mainTailFps_;
            }

            private void setMainTailFps(long value) {
                this.mainTailFps_ = value;
            }

            private void clearMainTailFps() {
                this.mainTailFps_ = 0;
            }

            @Override
            public long getObjectiveTailFps() {
                return this.objectiveTailFps_;
            }

            private void setObjectiveTailFps(long value) {
                this.objectiveTailFps_ = value;
            }

            private void clearObjectiveTailFps() {
                this.objectiveTailFps_ = 0;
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
                if (value != null) {
                    this.backgroundColor_ = value;
                    return;
                }
                throw null;
            }

            private void setBackgroundColorBytes(ByteString value) {
                if (value != null) {
                    checkByteStringIsUtf8(value);
                    this.backgroundColor_ = value.toStringUtf8();
                    return;
                }
                throw null;
            }

            private void clearBackgroundColor() {
                this.backgroundColor_ = getDefaultInstance().getBackgroundColor();
            }

            public static MaterialConf parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static MaterialConf parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static MaterialConf parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static MaterialConf parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static MaterialConf parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static MaterialConf parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static MaterialConf parseFrom(InputStream input) throws IOException {
                return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static MaterialConf parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static MaterialConf parseDelimitedFrom(InputStream input) throws IOException {
                return (MaterialConf) parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static MaterialConf parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (MaterialConf) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static MaterialConf parseFrom(CodedInputStream input) throws IOException {
                return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static MaterialConf parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (MaterialConf) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(MaterialConf prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            @Override
            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new MaterialConf();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u000f\0\0\u0001\u000f\u000f\0\u0001\0\u0001\u0002\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u001b\u0007\u0208\b\u0208\t\t\n\u0208\u000b\u0002\f\u0002\r\u0002\u000e\u0002\u000f\u0208", new Object[]{"activityType_", "mainStateDmColor_", "objectiveStateDmColor_", "webMaterial_", "activityTestMaterial_", "materialMode_", SpecialDmMaterialMobi.class, "mainStrokeColor_", "objectiveStrokeColor_", "modResource_", "backupUrl_", "mainHeadFps_", "objectiveHeadFps_", "mainTailFps_", "objectiveTailFps_", "backgroundColor_"});
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<MaterialConf> parser = PARSER;
                        if (parser == null) {
                            synchronized (MaterialConf.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    case GET_MEMOIZED_IS_INITIALIZED:
                        return Byte.valueOf((byte) 1);
                    case SET_MEMOIZED_IS_INITIALIZED:
                        return null;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            static {
                MaterialConf defaultInstance = new MaterialConf();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(MaterialConf.class, defaultInstance);
            }

            public static MaterialConf getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<MaterialConf> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ActivityInfo, Builder> implements ActivityInfoOrBuilder {
            private Builder() {
                super(ActivityInfo.DEFAULT_INSTANCE);
            }

            @Override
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

            @Override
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

            @Override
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

            @Override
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

            @Override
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

            @Override
            public List<Long> getPlatformList() {
                return Collections.unmodifiableList(((ActivityInfo) this.instance).getPlatformList());
            }

            @Override
            public int getPlatformCount() {
                return ((ActivityInfo) this.instance).getPlatformCount();
            }

            @Override
            public long getPlatform(int index) {
                return ((ActivityInfo) this.instance).getPlatform(index);
            }

            public Builder setPlatform(int index, long value) {
                copyOnWrite();
                ((ActivityInfo) this.instance).setPlatform(index, value);
                return this;
            }

            public Builder addPlatform(long value) {
                copyOnWrite();
                ((ActivityInfo) this.instance).addPlatform(value);
                return this;
            }

            public Builder addAllPlatform(Iterable<? extends Long> values) {
                copyOnWrite();
                ((ActivityInfo) this.instance).addAllPlatform(values);
                return this;
            }

            public Builder clearPlatform() {
                copyOnWrite();
                ((ActivityInfo) this.instance).clearPlatform();
                return this;
            }

            @Override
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

            @Override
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

            @Override
            public boolean hasMaterialConf() {
                return ((ActivityInfo) this.instance).hasMaterialConf();
            }

            @Override
            public MaterialConf getMaterialConf() {
                return ((ActivityInfo) this.instance).getMaterialConf();
            }

            public Builder setMaterialConf(MaterialConf value) {
                copyOnWrite();
                ((ActivityInfo) this.instance).setMaterialConf(value);
                return this;
            }

            public Builder setMaterialConf(com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply.ActivityInfo.MaterialConf.Builder builderForValue) {
                copyOnWrite();
                ((ActivityInfo) this.instance).setMaterialConf((MaterialConf) builderForValue.build());
                return this;
            }

            public Builder mergeMaterialConf(MaterialConf value) {
                copyOnWrite();
                ((ActivityInfo) this.instance).mergeMaterialConf(value);
                return this;
            }

            public Builder clearMaterialConf() {
                copyOnWrite();
                ((ActivityInfo) this.instance).clearMaterialConf();
                return this;
            }

            @Override
            public String getExtra() {
                return ((ActivityInfo) this.instance).getExtra();
            }

            @Override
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

            @Override
            public List<MockOption> getMockOptionsList() {
                return Collections.unmodifiableList(((ActivityInfo) this.instance).getMockOptionsList());
            }

            @Override
            public int getMockOptionsCount() {
                return ((ActivityInfo) this.instance).getMockOptionsCount();
            }

            @Override
            public MockOption getMockOptions(int index) {
                return ((ActivityInfo) this.instance).getMockOptions(index);
            }

            public Builder setMockOptions(int index, MockOption value) {
                copyOnWrite();
                ((ActivityInfo) this.instance).setMockOptions(index, value);
                return this;
            }

            public Builder setMockOptions(int index, com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply.ActivityInfo.MockOption.Builder builderForValue) {
                copyOnWrite();
                ((ActivityInfo) this.instance).setMockOptions(index, (MockOption) builderForValue.build());
                return this;
            }

            public Builder addMockOptions(MockOption value) {
                copyOnWrite();
                ((ActivityInfo) this.instance).addMockOptions(value);
                return this;
            }

            public Builder addMockOptions(int index, MockOption value) {
                copyOnWrite();
                ((ActivityInfo) this.instance).addMockOptions(index, value);
                return this;
            }

            public Builder addMockOptions(com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply.ActivityInfo.MockOption.Builder builderForValue) {
                copyOnWrite();
                ((ActivityInfo) this.instance).addMockOptions((MockOption) builderForValue.build());
                return this;
            }

            public Builder addMockOptions(int index, com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply.ActivityInfo.MockOption.Builder builderForValue) {
                copyOnWrite();
                ((ActivityInfo) this.instance).addMockOptions(index, (MockOption) builderForValue.build());
                return this;
            }

            public Builder addAllMockOptions(Iterable<? extends MockOption> values) {
                copyOnWrite();
                ((ActivityInfo) this.instance).addAllMockOptions(values);
                return this;
            }

            public Builder removeMockOptions(int index) {
                copyOnWrite();
                ((ActivityInfo) this.instance).removeMockOptions(index);
                return this;
            }

            @Override
            public int getSourceValue() {
                return ((ActivityInfo) this.instance).getSourceValue();
            }

            public Builder setSourceValue(int value) {
                copyOnWrite();
                ((ActivityInfo) this.instance).setSourceValue(value);
                return this;
            }

            @Override
            public LiveSource getSource() {
                return ((ActivityInfo) this.instance).getSource();
            }

            public Builder setSource(LiveSource value) {
                copyOnWrite();
                ((ActivityInfo) this.instance).setSource(value);
                return this;
            }

            public Builder clearSource() {
                copyOnWrite();
                ((ActivityInfo) this.instance).clearSource();
                return this;
            }

            @Override
            public String getUniqueId() {
                return ((ActivityInfo) this.instance).getUniqueId();
            }

            @Override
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

        public static final class MockOption extends GeneratedMessageLite<MockOption, MockOption.Builder> implements MockOptionOrBuilder {
            public static final int DM_EXTRA_FIELD_NUMBER = 1;
            private static final MockOption DEFAULT_INSTANCE = new MockOption();
            private static volatile Parser<MockOption> PARSER = null;
            public static final int TRIGGER_TIME_FIELD_NUMBER = 2;
            private String dmExtra_ = "";
            private long triggerTime_;

            public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MockOption, Builder> implements MockOptionOrBuilder {
                private Builder() {
                    super(MockOption.DEFAULT_INSTANCE);
                }

                @Override
                public String getDmExtra() {
                    return ((MockOption) this.instance).getDmExtra();
                }

                @Override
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

                @Override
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
                if (value != null) {
                    this.dmExtra_ = value;
                    return;
                }
                throw null;
            }

            private void setDmExtraBytes(ByteString value) {
                if (value != null) {
                    checkByteStringIsUtf8(value);
                    this.dmExtra_ = value.toStringUtf8();
                    return;
                }
                throw null;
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
                this.triggerTime_ = 0;
            }

            public static MockOption parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static MockOption parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static MockOption parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static MockOption parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static MockOption parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static MockOption parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static MockOption parseFrom(InputStream input) throws IOException {
                return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static MockOption parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static MockOption parseDelimitedFrom(InputStream input) throws IOException {
                return (MockOption) parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static MockOption parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (MockOption) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static MockOption parseFrom(CodedInputStream input) throws IOException {
                return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static MockOption parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (MockOption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(MockOption prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            @Override
            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new MockOption();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0002", new Object[]{"dmExtra_", "triggerTime_"});
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<MockOption> parser = PARSER;
                        if (parser == null) {
                            synchronized (MockOption.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    case GET_MEMOIZED_IS_INITIALIZED:
                        return Byte.valueOf((byte) 1);
                    case SET_MEMOIZED_IS_INITIALIZED:
                        return null;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            static {
                GeneratedMessageLite.registerDefaultInstance(MockOption.class, DEFAULT_INSTANCE);
            }

            public static MockOption getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<MockOption> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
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
            this.id_ = 0;
        }

        @Override
        public long getStime() {
            return this.stime_;
        }

        private void setStime(long value) {
            this.stime_ = value;
        }

        private void clearStime() {
            this.stime_ = 0;
        }

        @Override
        public long getEtime() {
            return this.etime_;
        }

        private void setEtime(long value) {
            this.etime_ = value;
        }

        private void clearEtime() {
            this.etime_ = 0;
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
            this.dmMode_ = 0;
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
        public long getPlatform(int index) {
            return this.platform_.getLong(index);
        }

        private void ensurePlatformIsMutable() {
            if (!this.platform_.isModifiable()) {
                this.platform_ = GeneratedMessageLite.mutableCopy(this.platform_);
            }
        }

        private void setPlatform(int index, long value) {
            ensurePlatformIsMutable();
            this.platform_.setLong(index, value);
        }

        private void addPlatform(long value) {
            ensurePlatformIsMutable();
            this.platform_.addLong(value);
        }

        private void addAllPlatform(Iterable<? extends Long> values) {
            ensurePlatformIsMutable();
            AbstractMessageLite.addAll(values, this.platform_);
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
            this.screenType_ = 0;
        }

        @Override
        public long getDmSettingSwitch() {
            return this.dmSettingSwitch_;
        }

        private void setDmSettingSwitch(long value) {
            this.dmSettingSwitch_ = value;
        }

        private void clearDmSettingSwitch() {
            this.dmSettingSwitch_ = 0;
        }

        @Override
        public boolean hasMaterialConf() {
            return this.materialConf_ != null;
        }

        @Override
        public MaterialConf getMaterialConf() {
            return this.materialConf_ == null ? MaterialConf.getDefaultInstance() : this.materialConf_;
        }

        private void setMaterialConf(MaterialConf value) {
            if (value != null) {
                this.materialConf_ = value;
                return;
            }
            throw null;
        }

        private void mergeMaterialConf(MaterialConf value) {
            if (value == null) {
                throw null;
            } else if (this.materialConf_ == null || this.materialConf_ == MaterialConf.getDefaultInstance()) {
                this.materialConf_ = value;
            } else {
                this.materialConf_ = MaterialConf.newBuilder(this.materialConf_).mergeFrom(value).buildPartial();
            }
        }

        private void clearMaterialConf() {
            this.materialConf_ = null;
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
            if (value != null) {
                this.extra_ = value;
                return;
            }
            throw null;
        }

        private void setExtraBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.extra_ = value.toStringUtf8();
                return;
            }
            throw null;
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
        public MockOption getMockOptions(int index) {
            return this.mockOptions_.get(index);
        }

        public MockOptionOrBuilder getMockOptionsOrBuilder(int index) {
            return this.mockOptions_.get(index);
        }

        private void ensureMockOptionsIsMutable() {
            if (!this.mockOptions_.isModifiable()) {
                this.mockOptions_ = GeneratedMessageLite.mutableCopy(this.mockOptions_);
            }
        }

        private void setMockOptions(int index, MockOption value) {
            if (value != null) {
                ensureMockOptionsIsMutable();
                this.mockOptions_.set(index, value);
                return;
            }
            throw null;
        }

        private void addMockOptions(MockOption value) {
            if (value != null) {
                ensureMockOptionsIsMutable();
                this.mockOptions_.add(value);
                return;
            }
            throw null;
        }

        private void addMockOptions(int index, MockOption value) {
            if (value != null) {
                ensureMockOptionsIsMutable();
                this.mockOptions_.add(index, value);
                return;
            }
            throw null;
        }

        private void addAllMockOptions(Iterable<? extends MockOption> values) {
            ensureMockOptionsIsMutable();
            AbstractMessageLite.addAll(values, this.mockOptions_);
        }

        private void removeMockOptions(int index) {
            ensureMockOptionsIsMutable();
            this.mockOptions_.remove(index);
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
            LiveSource result = LiveSource.forNumber(this.source_);
            return result == null ? LiveSource.UNRECOGNIZED : result;
        }

        private void setSource(LiveSource value) {
            if (value != null) {
                this.source_ = value.getNumber();
                return;
            }
            throw null;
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
            if (value != null) {
                this.uniqueId_ = value;
                return;
            }
            throw null;
        }

        private void setUniqueIdBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.uniqueId_ = value.toStringUtf8();
                return;
            }
            throw null;
        }

        private void clearUniqueId() {
            this.uniqueId_ = getDefaultInstance().getUniqueId();
        }

        public static ActivityInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActivityInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActivityInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActivityInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActivityInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActivityInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActivityInfo parseFrom(InputStream input) throws IOException {
            return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ActivityInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ActivityInfo parseDelimitedFrom(InputStream input) throws IOException {
            return (ActivityInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ActivityInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ActivityInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ActivityInfo parseFrom(CodedInputStream input) throws IOException {
            return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ActivityInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ActivityInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ActivityInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ActivityInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\r\0\0\u0001\r\r\0\u0002\0\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0004\u0005\u0002\u0006%\u0007\u0002\b\u0002\t\t\n\u0208\u000b\u001b\f\f\r\u0208", new Object[]{"id_", "stime_", "etime_", "status_", "dmMode_", "platform_", "screenType_", "dmSettingSwitch_", "materialConf_", "extra_", "mockOptions_", MockOption.class, "source_", "uniqueId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ActivityInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (ActivityInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            ActivityInfo defaultInstance = new ActivityInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(ActivityInfo.class, defaultInstance);
        }

        public static ActivityInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ActivityInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ActivityInfoOrBuilder extends MessageLiteOrBuilder {
        long getDmMode();

        long getDmSettingSwitch();

        long getEtime();

        String getExtra();

        ByteString getExtraBytes();

        long getId();

        ActivityInfo.MaterialConf getMaterialConf();

        ActivityInfo.MockOption getMockOptions(int i);

        int getMockOptionsCount();

        List<ActivityInfo.MockOption> getMockOptionsList();

        long getPlatform(int i);

        int getPlatformCount();

        List<Long> getPlatformList();

        long getScreenType();

        LiveSource getSource();

        int getSourceValue();

        int getStatus();

        long getStime();

        String getUniqueId();

        ByteString getUniqueIdBytes();

        boolean hasMaterialConf();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DmActivityReply, Builder> implements DmActivityReplyOrBuilder {
        private Builder() {
            super(DmActivityReply.DEFAULT_INSTANCE);
        }

        @Override
        public long getRoomId() {
            return ((DmActivityReply) this.instance).getRoomId();
        }

        public Builder setRoomId(long value) {
            copyOnWrite();
            ((DmActivityReply) this.instance).setRoomId(value);
            return this;
        }

        public Builder clearRoomId() {
            copyOnWrite();
            ((DmActivityReply) this.instance).clearRoomId();
            return this;
        }

        @Override
        public List<ActivityInfo> getActivityListList() {
            return Collections.unmodifiableList(((DmActivityReply) this.instance).getActivityListList());
        }

        @Override
        public int getActivityListCount() {
            return ((DmActivityReply) this.instance).getActivityListCount();
        }

        @Override
        public ActivityInfo getActivityList(int index) {
            return ((DmActivityReply) this.instance).getActivityList(index);
        }

        public Builder setActivityList(int index, ActivityInfo value) {
            copyOnWrite();
            ((DmActivityReply) this.instance).setActivityList(index, value);
            return this;
        }

        public Builder setActivityList(int index, com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply.ActivityInfo.Builder builderForValue) {
            copyOnWrite();
            ((DmActivityReply) this.instance).setActivityList(index, (ActivityInfo) builderForValue.build());
            return this;
        }

        public Builder addActivityList(ActivityInfo value) {
            copyOnWrite();
            ((DmActivityReply) this.instance).addActivityList(value);
            return this;
        }

        public Builder addActivityList(int index, ActivityInfo value) {
            copyOnWrite();
            ((DmActivityReply) this.instance).addActivityList(index, value);
            return this;
        }

        public Builder addActivityList(com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply.ActivityInfo.Builder builderForValue) {
            copyOnWrite();
            ((DmActivityReply) this.instance).addActivityList((ActivityInfo) builderForValue.build());
            return this;
        }

        public Builder addActivityList(int index, com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply.ActivityInfo.Builder builderForValue) {
            copyOnWrite();
            ((DmActivityReply) this.instance).addActivityList(index, (ActivityInfo) builderForValue.build());
            return this;
        }

        public Builder addAllActivityList(Iterable<? extends ActivityInfo> values) {
            copyOnWrite();
            ((DmActivityReply) this.instance).addAllActivityList(values);
            return this;
        }

        public Builder removeActivityList(int index) {
            copyOnWrite();
            ((DmActivityReply) this.instance).removeActivityList(index);
            return this;
        }

        @Override
        public long getTs() {
            return ((DmActivityReply) this.instance).getTs();
        }

        public Builder setTs(long value) {
            copyOnWrite();
            ((DmActivityReply) this.instance).setTs(value);
            return this;
        }

        public Builder clearTs() {
            copyOnWrite();
            ((DmActivityReply) this.instance).clearTs();
            return this;
        }
    }

    private DmActivityReply() {
    }

    @Override
    public long getRoomId() {
        return this.roomId_;
    }

    private void setRoomId(long value) {
        this.roomId_ = value;
    }

    private void clearRoomId() {
        this.roomId_ = 0;
    }

    @Override
    public List<ActivityInfo> getActivityListList() {
        return this.activityList_;
    }

    public List<? extends ActivityInfoOrBuilder> getActivityListOrBuilderList() {
        return this.activityList_;
    }

    @Override
    public int getActivityListCount() {
        return this.activityList_.size();
    }

    @Override
    public ActivityInfo getActivityList(int index) {
        return this.activityList_.get(index);
    }

    public ActivityInfoOrBuilder getActivityListOrBuilder(int index) {
        return this.activityList_.get(index);
    }

    private void ensureActivityListIsMutable() {
        if (!this.activityList_.isModifiable()) {
            this.activityList_ = GeneratedMessageLite.mutableCopy(this.activityList_);
        }
    }

    private void setActivityList(int index, ActivityInfo value) {
        if (value != null) {
            ensureActivityListIsMutable();
            this.activityList_.set(index, value);
            return;
        }
        throw null;
    }

    private void addActivityList(ActivityInfo value) {
        if (value != null) {
            ensureActivityListIsMutable();
            this.activityList_.add(value);
            return;
        }
        throw null;
    }

    private void addActivityList(int index, ActivityInfo value) {
        if (value != null) {
            ensureActivityListIsMutable();
            this.activityList_.add(index, value);
            return;
        }
        throw null;
    }

    private void addAllActivityList(Iterable<? extends ActivityInfo> values) {
        ensureActivityListIsMutable();
        AbstractMessageLite.addAll(values, this.activityList_);
    }

    private void removeActivityList(int index) {
        ensureActivityListIsMutable();
        this.activityList_.remove(index);
    }

    @Override
    public long getTs() {
        return this.ts_;
    }

    private void setTs(long value) {
        this.ts_ = value;
    }

    private void clearTs() {
        this.ts_ = 0;
    }

    public static DmActivityReply parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (DmActivityReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmActivityReply parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DmActivityReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DmActivityReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (DmActivityReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmActivityReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DmActivityReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DmActivityReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (DmActivityReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmActivityReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DmActivityReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DmActivityReply parseFrom(InputStream input) throws IOException {
        return (DmActivityReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DmActivityReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DmActivityReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DmActivityReply parseDelimitedFrom(InputStream input) throws IOException {
        return (DmActivityReply) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DmActivityReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DmActivityReply) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DmActivityReply parseFrom(CodedInputStream input) throws IOException {
        return (DmActivityReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DmActivityReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DmActivityReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DmActivityReply prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DmActivityReply();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\u0001\0\u0001\u0002\u0002\u001b\u0003\u0002", new Object[]{"roomId_", "activityList_", ActivityInfo.class, "ts_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DmActivityReply> parser = PARSER;
                if (parser == null) {
                    synchronized (DmActivityReply.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DmActivityReply defaultInstance = new DmActivityReply();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DmActivityReply.class, defaultInstance);
    }

    public static DmActivityReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DmActivityReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
