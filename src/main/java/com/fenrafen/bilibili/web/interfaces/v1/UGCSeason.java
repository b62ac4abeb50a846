package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class UGCSeason extends
        GeneratedMessageLite<UGCSeason, UGCSeason.Builder> implements
        UGCSeasonOrBuilder {
    private UGCSeason() {
        title_ = "";
        cover_ = "";
        intro_ = "";
        sections_ = emptyProtobufList();
    }

    public static final int ID_FIELD_NUMBER = 1;
    private long id_;

    @Override
    public long getId() {
        return id_;
    }

    private void setId(long value) {
        id_ = value;
    }

    private void clearId() {
        id_ = 0L;
    }

    public static final int TITLE_FIELD_NUMBER = 2;
    private java.lang.String title_;

    @Override
    public java.lang.String getTitle() {
        return title_;
    }

    @Override
    public com.google.protobuf.ByteString
    getTitleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }

    private void setTitle(
            java.lang.String value) {
        value.getClass();
        title_ = value;
    }

    private void clearTitle() {

        title_ = getDefaultInstance().getTitle();
    }

    private void setTitleBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        title_ = value.toStringUtf8();
    }

    public static final int COVER_FIELD_NUMBER = 3;
    private java.lang.String cover_;

    @Override
    public java.lang.String getCover() {
        return cover_;
    }

    @Override
    public com.google.protobuf.ByteString
    getCoverBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(cover_);
    }

    private void setCover(
            java.lang.String value) {
        value.getClass();
        cover_ = value;
    }

    private void clearCover() {

        cover_ = getDefaultInstance().getCover();
    }

    private void setCoverBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        cover_ = value.toStringUtf8();
    }

    public static final int MID_FIELD_NUMBER = 4;
    private long mid_;

    @Override
    public long getMid() {
        return mid_;
    }

    private void setMid(long value) {
        mid_ = value;
    }

    private void clearMid() {
        mid_ = 0L;
    }

    public static final int INTRO_FIELD_NUMBER = 5;
    private java.lang.String intro_;

    @Override
    public java.lang.String getIntro() {
        return intro_;
    }

    @Override
    public com.google.protobuf.ByteString
    getIntroBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(intro_);
    }

    private void setIntro(
            java.lang.String value) {
        value.getClass();
        intro_ = value;
    }

    private void clearIntro() {

        intro_ = getDefaultInstance().getIntro();
    }

    private void setIntroBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        intro_ = value.toStringUtf8();
    }

    public static final int SIGN_STATE_FIELD_NUMBER = 6;
    private int signState_;

    @Override
    public int getSignState() {
        return signState_;
    }

    private void setSignState(int value) {
        signState_ = value;
    }

    private void clearSignState() {
        signState_ = 0;
    }

    public static final int ATTRIBUTE_FIELD_NUMBER = 7;
    private long attribute_;

    @Override
    public long getAttribute() {
        return attribute_;
    }

    private void setAttribute(long value) {
        attribute_ = value;
    }

    private void clearAttribute() {
        attribute_ = 0L;
    }

    public static final int SECTIONS_FIELD_NUMBER = 8;
    private com.google.protobuf.Internal.ProtobufList<SeasonSection> sections_;

    @Override
    public java.util.List<SeasonSection> getSectionsList() {
        return sections_;
    }

    public java.util.List<? extends SeasonSectionOrBuilder>
    getSectionsOrBuilderList() {
        return sections_;
    }

    @Override
    public int getSectionsCount() {
        return sections_.size();
    }

    @Override
    public SeasonSection getSections(int index) {
        return sections_.get(index);
    }

    public SeasonSectionOrBuilder getSectionsOrBuilder(
            int index) {
        return sections_.get(index);
    }

    private void ensureSectionsIsMutable() {

        com.google.protobuf.Internal.ProtobufList<SeasonSection> tmp =
                sections_;
        if (!tmp.isModifiable()) {
            sections_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setSections(
            int index, SeasonSection value) {
        value.getClass();
        ensureSectionsIsMutable();
        sections_.set(index, value);
    }

    private void addSections(SeasonSection value) {
        value.getClass();
        ensureSectionsIsMutable();
        sections_.add(value);
    }

    private void addSections(
            int index, SeasonSection value) {
        value.getClass();
        ensureSectionsIsMutable();
        sections_.add(index, value);
    }

    private void addAllSections(
            java.lang.Iterable<? extends SeasonSection> values) {
        ensureSectionsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, sections_);
    }

    private void clearSections() {
        sections_ = emptyProtobufList();
    }

    private void removeSections(int index) {
        ensureSectionsIsMutable();
        sections_.remove(index);
    }

    public static final int STAT_FIELD_NUMBER = 9;
    private SeasonStat stat_;

    @Override
    public boolean hasStat() {
        return stat_ != null;
    }

    @Override
    public SeasonStat getStat() {
        return stat_ == null ? SeasonStat.getDefaultInstance() : stat_;
    }

    private void setStat(SeasonStat value) {
        value.getClass();
        stat_ = value;
    }

    private void mergeStat(SeasonStat value) {
        value.getClass();
        if (stat_ != null &&
                stat_ != SeasonStat.getDefaultInstance()) {
            stat_ =
                    SeasonStat.newBuilder(stat_).mergeFrom(value).buildPartial();
        } else {
            stat_ = value;
        }
    }

    private void clearStat() {
        stat_ = null;
    }

    public static final int EP_COUNT_FIELD_NUMBER = 10;
    private long epCount_;

    @Override
    public long getEpCount() {
        return epCount_;
    }

    private void setEpCount(long value) {
        epCount_ = value;
    }

    private void clearEpCount() {
        epCount_ = 0L;
    }

    public static UGCSeason parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UGCSeason parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UGCSeason parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UGCSeason parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UGCSeason parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UGCSeason parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UGCSeason parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UGCSeason parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UGCSeason parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UGCSeason parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UGCSeason parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UGCSeason parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UGCSeason prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * 合集信息
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    UGCSeason, Builder> implements
            UGCSeasonOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public long getId() {
            return instance.getId();
        }

        public Builder setId(long value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }


        @Override
        public java.lang.String getTitle() {
            return instance.getTitle();
        }

        @Override
        public com.google.protobuf.ByteString
        getTitleBytes() {
            return instance.getTitleBytes();
        }

        public Builder setTitle(
                java.lang.String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            instance.clearTitle();
            return this;
        }

        public Builder setTitleBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTitleBytes(value);
            return this;
        }


        @Override
        public java.lang.String getCover() {
            return instance.getCover();
        }

        @Override
        public com.google.protobuf.ByteString
        getCoverBytes() {
            return instance.getCoverBytes();
        }

        public Builder setCover(
                java.lang.String value) {
            copyOnWrite();
            instance.setCover(value);
            return this;
        }

        public Builder clearCover() {
            copyOnWrite();
            instance.clearCover();
            return this;
        }

        public Builder setCoverBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setCoverBytes(value);
            return this;
        }


        @Override
        public long getMid() {
            return instance.getMid();
        }

        public Builder setMid(long value) {
            copyOnWrite();
            instance.setMid(value);
            return this;
        }

        public Builder clearMid() {
            copyOnWrite();
            instance.clearMid();
            return this;
        }


        @Override
        public java.lang.String getIntro() {
            return instance.getIntro();
        }

        @Override
        public com.google.protobuf.ByteString
        getIntroBytes() {
            return instance.getIntroBytes();
        }

        public Builder setIntro(
                java.lang.String value) {
            copyOnWrite();
            instance.setIntro(value);
            return this;
        }

        public Builder clearIntro() {
            copyOnWrite();
            instance.clearIntro();
            return this;
        }

        public Builder setIntroBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIntroBytes(value);
            return this;
        }


        @Override
        public int getSignState() {
            return instance.getSignState();
        }

        public Builder setSignState(int value) {
            copyOnWrite();
            instance.setSignState(value);
            return this;
        }

        public Builder clearSignState() {
            copyOnWrite();
            instance.clearSignState();
            return this;
        }


        @Override
        public long getAttribute() {
            return instance.getAttribute();
        }

        public Builder setAttribute(long value) {
            copyOnWrite();
            instance.setAttribute(value);
            return this;
        }

        public Builder clearAttribute() {
            copyOnWrite();
            instance.clearAttribute();
            return this;
        }


        @Override
        public java.util.List<SeasonSection> getSectionsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getSectionsList());
        }

        @Override
        public int getSectionsCount() {
            return instance.getSectionsCount();
        }

        @Override
        public SeasonSection getSections(int index) {
            return instance.getSections(index);
        }

        public Builder setSections(
                int index, SeasonSection value) {
            copyOnWrite();
            instance.setSections(index, value);
            return this;
        }

        public Builder setSections(
                int index, SeasonSection.Builder builderForValue) {
            copyOnWrite();
            instance.setSections(index,
                    builderForValue.build());
            return this;
        }

        public Builder addSections(SeasonSection value) {
            copyOnWrite();
            instance.addSections(value);
            return this;
        }

        public Builder addSections(
                int index, SeasonSection value) {
            copyOnWrite();
            instance.addSections(index, value);
            return this;
        }

        public Builder addSections(
                SeasonSection.Builder builderForValue) {
            copyOnWrite();
            instance.addSections(builderForValue.build());
            return this;
        }

        public Builder addSections(
                int index, SeasonSection.Builder builderForValue) {
            copyOnWrite();
            instance.addSections(index,
                    builderForValue.build());
            return this;
        }

        public Builder addAllSections(
                java.lang.Iterable<? extends SeasonSection> values) {
            copyOnWrite();
            instance.addAllSections(values);
            return this;
        }

        public Builder clearSections() {
            copyOnWrite();
            instance.clearSections();
            return this;
        }

        public Builder removeSections(int index) {
            copyOnWrite();
            instance.removeSections(index);
            return this;
        }


        @Override
        public boolean hasStat() {
            return instance.hasStat();
        }

        @Override
        public SeasonStat getStat() {
            return instance.getStat();
        }

        public Builder setStat(SeasonStat value) {
            copyOnWrite();
            instance.setStat(value);
            return this;
        }

        public Builder setStat(
                SeasonStat.Builder builderForValue) {
            copyOnWrite();
            instance.setStat(builderForValue.build());
            return this;
        }

        public Builder mergeStat(SeasonStat value) {
            copyOnWrite();
            instance.mergeStat(value);
            return this;
        }

        public Builder clearStat() {
            copyOnWrite();
            instance.clearStat();
            return this;
        }


        @Override
        public long getEpCount() {
            return instance.getEpCount();
        }

        public Builder setEpCount(long value) {
            copyOnWrite();
            instance.setEpCount(value);
            return this;
        }

        public Builder clearEpCount() {
            copyOnWrite();
            instance.clearEpCount();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UGCSeason();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "id_",
                        "title_",
                        "cover_",
                        "mid_",
                        "intro_",
                        "signState_",
                        "attribute_",
                        "sections_",
                        SeasonSection.class,
                        "stat_",
                        "epCount_",
                };
                java.lang.String info =
                        "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0001\u0000\u0001\u0002\u0002\u0208" +
                                "\u0003\u0208\u0004\u0002\u0005\u0208\u0006\u0004\u0007\u0002\b\u001b\t\t\n" +
                                "\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<UGCSeason> parser = PARSER;
                if (parser == null) {
                    synchronized (UGCSeason.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<UGCSeason>(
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


    private static final UGCSeason DEFAULT_INSTANCE;

    static {
        UGCSeason defaultInstance = new UGCSeason();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                UGCSeason.class, defaultInstance);
    }

    public static UGCSeason getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UGCSeason> PARSER;

    public static com.google.protobuf.Parser<UGCSeason> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
