package com.fenrafen.bilibili.web.interfaces.v1;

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

public final class View extends GeneratedMessageLite<View, Builder> implements ViewOrBuilder {
    public static final int ARC_FIELD_NUMBER = 1;
    private Arc arc_;
    public static final int NO_CACHE_FIELD_NUMBER = 2;
    private boolean noCache_;
    public static final int PAGES_FIELD_NUMBER = 3;
    private Internal.ProtobufList<Page> pages_ = emptyProtobufList();
    public static final int SUBTITLE_FIELD_NUMBER = 4;
    private Subtitle subtitle_;
    public static final int ASSET_FIELD_NUMBER = 5;
    private UGCPayAsset asset_;
    public static final int LABEL_FIELD_NUMBER = 6;
    private ViewLabel label_;
    public static final int STAFF_FIELD_NUMBER = 7;
    private Internal.ProtobufList<Staff> staff_ = emptyProtobufList();
    public static final int UGC_SEASON_FIELD_NUMBER = 8;
    private UGCSeason ugcSeason_;
    public static final int STEIN_GUIDE_CID_FIELD_NUMBER = 9;
    private long steinGuideCid_;
    private static final View DEFAULT_INSTANCE;
    private static volatile Parser<View> PARSER;

    static {
        View defaultInstance = new View();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(View.class, defaultInstance);
    }

    private View() {
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public boolean hasArc() {
        return this.arc_ != null;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public Arc getArc() {
        return this.arc_ == null ? Arc.getDefaultInstance() : this.arc_;
    }

    private void setArc(Arc value) {
        value.getClass();
        this.arc_ = value;
    }

    private void mergeArc(Arc value) {
        value.getClass();
        Arc arc = this.arc_;
        if (arc != null && arc != Arc.getDefaultInstance()) {
            this.arc_ = Arc.newBuilder(this.arc_).mergeFrom(value).buildPartial();
        } else {
            this.arc_ = value;
        }
    }

    private void clearArc() {
        this.arc_ = null;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public boolean getNoCache() {
        return this.noCache_;
    }

    private void setNoCache(boolean value) {
        this.noCache_ = value;
    }

    private void clearNoCache() {
        this.noCache_ = false;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public List<Page> getPagesList() {
        return this.pages_;
    }

    public List<? extends PageOrBuilder> getPagesOrBuilderList() {
        return this.pages_;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public int getPagesCount() {
        return this.pages_.size();
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public Page getPages(int index) {
        return this.pages_.get(index);
    }

    public PageOrBuilder getPagesOrBuilder(int index) {
        return this.pages_.get(index);
    }

    private void ensurePagesIsMutable() {
        Internal.ProtobufList<Page> tmp = this.pages_;
        if (!tmp.isModifiable()) {
            this.pages_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setPages(int index, Page value) {
        value.getClass();
        ensurePagesIsMutable();
        this.pages_.set(index, value);
    }

    private void addPages(Page value) {
        value.getClass();
        ensurePagesIsMutable();
        this.pages_.add(value);
    }

    private void addPages(int index, Page value) {
        value.getClass();
        ensurePagesIsMutable();
        this.pages_.add(index, value);
    }

    private void addAllPages(Iterable<? extends Page> values) {
        ensurePagesIsMutable();
        AbstractMessageLite.addAll(values, this.pages_);
    }

    private void clearPages() {
        this.pages_ = emptyProtobufList();
    }

    private void removePages(int index) {
        ensurePagesIsMutable();
        this.pages_.remove(index);
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public boolean hasSubtitle() {
        return this.subtitle_ != null;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public Subtitle getSubtitle() {
        return this.subtitle_ == null ? Subtitle.getDefaultInstance() : this.subtitle_;
    }

    private void setSubtitle(Subtitle value) {
        value.getClass();
        this.subtitle_ = value;
    }

    private void mergeSubtitle(Subtitle value) {
        value.getClass();
        Subtitle subtitle = this.subtitle_;
        if (subtitle != null && subtitle != Subtitle.getDefaultInstance()) {
            this.subtitle_ = Subtitle.newBuilder(this.subtitle_).mergeFrom(value).buildPartial();
        } else {
            this.subtitle_ = value;
        }
    }

    private void clearSubtitle() {
        this.subtitle_ = null;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public boolean hasAsset() {
        return this.asset_ != null;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public UGCPayAsset getAsset() {
        return this.asset_ == null ? UGCPayAsset.getDefaultInstance() : this.asset_;
    }

    private void setAsset(UGCPayAsset value) {
        value.getClass();
        this.asset_ = value;
    }

    private void mergeAsset(UGCPayAsset value) {
        value.getClass();
        UGCPayAsset uGCPayAsset = this.asset_;
        if (uGCPayAsset != null && uGCPayAsset != UGCPayAsset.getDefaultInstance()) {
            this.asset_ = UGCPayAsset.newBuilder(this.asset_).mergeFrom(value).buildPartial();
        } else {
            this.asset_ = value;
        }
    }

    private void clearAsset() {
        this.asset_ = null;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public boolean hasLabel() {
        return this.label_ != null;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public ViewLabel getLabel() {
        return this.label_ == null ? ViewLabel.getDefaultInstance() : this.label_;
    }

    private void setLabel(ViewLabel value) {
        value.getClass();
        this.label_ = value;
    }

    private void mergeLabel(ViewLabel value) {
        value.getClass();
        ViewLabel viewLabel = this.label_;
        if (viewLabel != null && viewLabel != ViewLabel.getDefaultInstance()) {
            this.label_ = ViewLabel.newBuilder(this.label_).mergeFrom(value).buildPartial();
        } else {
            this.label_ = value;
        }
    }

    private void clearLabel() {
        this.label_ = null;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public List<Staff> getStaffList() {
        return this.staff_;
    }

    public List<? extends StaffOrBuilder> getStaffOrBuilderList() {
        return this.staff_;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public int getStaffCount() {
        return this.staff_.size();
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public Staff getStaff(int index) {
        return this.staff_.get(index);
    }

    public StaffOrBuilder getStaffOrBuilder(int index) {
        return this.staff_.get(index);
    }

    private void ensureStaffIsMutable() {
        Internal.ProtobufList<Staff> tmp = this.staff_;
        if (!tmp.isModifiable()) {
            this.staff_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setStaff(int index, Staff value) {
        value.getClass();
        ensureStaffIsMutable();
        this.staff_.set(index, value);
    }

    private void addStaff(Staff value) {
        value.getClass();
        ensureStaffIsMutable();
        this.staff_.add(value);
    }

    private void addStaff(int index, Staff value) {
        value.getClass();
        ensureStaffIsMutable();
        this.staff_.add(index, value);
    }

    private void addAllStaff(Iterable<? extends Staff> values) {
        ensureStaffIsMutable();
        AbstractMessageLite.addAll(values, this.staff_);
    }

    private void clearStaff() {
        this.staff_ = emptyProtobufList();
    }

    private void removeStaff(int index) {
        ensureStaffIsMutable();
        this.staff_.remove(index);
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public boolean hasUgcSeason() {
        return this.ugcSeason_ != null;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public UGCSeason getUgcSeason() {
        return this.ugcSeason_ == null ? UGCSeason.getDefaultInstance() : this.ugcSeason_;
    }

    private void setUgcSeason(UGCSeason value) {
        value.getClass();
        this.ugcSeason_ = value;
    }

    private void mergeUgcSeason(UGCSeason value) {
        value.getClass();
        UGCSeason uGCSeason = this.ugcSeason_;
        if (uGCSeason != null && uGCSeason != UGCSeason.getDefaultInstance()) {
            this.ugcSeason_ = UGCSeason.newBuilder(this.ugcSeason_).mergeFrom(value).buildPartial();
        } else {
            this.ugcSeason_ = value;
        }
    }

    private void clearUgcSeason() {
        this.ugcSeason_ = null;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
    public long getSteinGuideCid() {
        return this.steinGuideCid_;
    }

    private void setSteinGuideCid(long value) {
        this.steinGuideCid_ = value;
    }

    private void clearSteinGuideCid() {
        this.steinGuideCid_ = 0;
    }

    public static View parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (View) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static View parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (View) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static View parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (View) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static View parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (View) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static View parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (View) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static View parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (View) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static View parseFrom(InputStream input) throws IOException {
        return (View) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static View parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (View) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static View parseDelimitedFrom(InputStream input) throws IOException {
        return (View) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static View parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (View) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static View parseFrom(CodedInputStream input) throws IOException {
        return (View) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static View parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (View) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(View prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<View, Builder> implements ViewOrBuilder {
        private Builder() {
            super(View.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public boolean hasArc() {
            return ((View) this.instance).hasArc();
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public Arc getArc() {
            return ((View) this.instance).getArc();
        }

        public Builder setArc(Arc value) {
            copyOnWrite();
            ((View) this.instance).setArc(value);
            return this;
        }

        public Builder setArc(Arc.Builder builderForValue) {
            copyOnWrite();
            ((View) this.instance).setArc(builderForValue.build());
            return this;
        }

        public Builder mergeArc(Arc value) {
            copyOnWrite();
            ((View) this.instance).mergeArc(value);
            return this;
        }

        public Builder clearArc() {
            copyOnWrite();
            ((View) this.instance).clearArc();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public boolean getNoCache() {
            return ((View) this.instance).getNoCache();
        }

        public Builder setNoCache(boolean value) {
            copyOnWrite();
            ((View) this.instance).setNoCache(value);
            return this;
        }

        public Builder clearNoCache() {
            copyOnWrite();
            ((View) this.instance).clearNoCache();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public List<Page> getPagesList() {
            return Collections.unmodifiableList(((View) this.instance).getPagesList());
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public int getPagesCount() {
            return ((View) this.instance).getPagesCount();
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public Page getPages(int index) {
            return ((View) this.instance).getPages(index);
        }

        public Builder setPages(int index, Page value) {
            copyOnWrite();
            ((View) this.instance).setPages(index, value);
            return this;
        }

        public Builder setPages(int index, Page.Builder builderForValue) {
            copyOnWrite();
            ((View) this.instance).setPages(index, builderForValue.build());
            return this;
        }

        public Builder addPages(Page value) {
            copyOnWrite();
            ((View) this.instance).addPages(value);
            return this;
        }

        public Builder addPages(int index, Page value) {
            copyOnWrite();
            ((View) this.instance).addPages(index, value);
            return this;
        }

        public Builder addPages(Page.Builder builderForValue) {
            copyOnWrite();
            ((View) this.instance).addPages(builderForValue.build());
            return this;
        }

        public Builder addPages(int index, Page.Builder builderForValue) {
            copyOnWrite();
            ((View) this.instance).addPages(index, builderForValue.build());
            return this;
        }

        public Builder addAllPages(Iterable<? extends Page> values) {
            copyOnWrite();
            ((View) this.instance).addAllPages(values);
            return this;
        }

        public Builder clearPages() {
            copyOnWrite();
            ((View) this.instance).clearPages();
            return this;
        }

        public Builder removePages(int index) {
            copyOnWrite();
            ((View) this.instance).removePages(index);
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public boolean hasSubtitle() {
            return ((View) this.instance).hasSubtitle();
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public Subtitle getSubtitle() {
            return ((View) this.instance).getSubtitle();
        }

        public Builder setSubtitle(Subtitle value) {
            copyOnWrite();
            ((View) this.instance).setSubtitle(value);
            return this;
        }

        public Builder setSubtitle(Subtitle.Builder builderForValue) {
            copyOnWrite();
            ((View) this.instance).setSubtitle(builderForValue.build());
            return this;
        }

        public Builder mergeSubtitle(Subtitle value) {
            copyOnWrite();
            ((View) this.instance).mergeSubtitle(value);
            return this;
        }

        public Builder clearSubtitle() {
            copyOnWrite();
            ((View) this.instance).clearSubtitle();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public boolean hasAsset() {
            return ((View) this.instance).hasAsset();
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public UGCPayAsset getAsset() {
            return ((View) this.instance).getAsset();
        }

        public Builder setAsset(UGCPayAsset value) {
            copyOnWrite();
            ((View) this.instance).setAsset(value);
            return this;
        }

        public Builder setAsset(UGCPayAsset.Builder builderForValue) {
            copyOnWrite();
            ((View) this.instance).setAsset(builderForValue.build());
            return this;
        }

        public Builder mergeAsset(UGCPayAsset value) {
            copyOnWrite();
            ((View) this.instance).mergeAsset(value);
            return this;
        }

        public Builder clearAsset() {
            copyOnWrite();
            ((View) this.instance).clearAsset();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public boolean hasLabel() {
            return ((View) this.instance).hasLabel();
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public ViewLabel getLabel() {
            return ((View) this.instance).getLabel();
        }

        public Builder setLabel(ViewLabel value) {
            copyOnWrite();
            ((View) this.instance).setLabel(value);
            return this;
        }

        public Builder setLabel(ViewLabel.Builder builderForValue) {
            copyOnWrite();
            ((View) this.instance).setLabel(builderForValue.build());
            return this;
        }

        public Builder mergeLabel(ViewLabel value) {
            copyOnWrite();
            ((View) this.instance).mergeLabel(value);
            return this;
        }

        public Builder clearLabel() {
            copyOnWrite();
            ((View) this.instance).clearLabel();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public List<Staff> getStaffList() {
            return Collections.unmodifiableList(((View) this.instance).getStaffList());
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public int getStaffCount() {
            return ((View) this.instance).getStaffCount();
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public Staff getStaff(int index) {
            return ((View) this.instance).getStaff(index);
        }

        public Builder setStaff(int index, Staff value) {
            copyOnWrite();
            ((View) this.instance).setStaff(index, value);
            return this;
        }

        public Builder setStaff(int index, Staff.Builder builderForValue) {
            copyOnWrite();
            ((View) this.instance).setStaff(index, builderForValue.build());
            return this;
        }

        public Builder addStaff(Staff value) {
            copyOnWrite();
            ((View) this.instance).addStaff(value);
            return this;
        }

        public Builder addStaff(int index, Staff value) {
            copyOnWrite();
            ((View) this.instance).addStaff(index, value);
            return this;
        }

        public Builder addStaff(Staff.Builder builderForValue) {
            copyOnWrite();
            ((View) this.instance).addStaff(builderForValue.build());
            return this;
        }

        public Builder addStaff(int index, Staff.Builder builderForValue) {
            copyOnWrite();
            ((View) this.instance).addStaff(index, builderForValue.build());
            return this;
        }

        public Builder addAllStaff(Iterable<? extends Staff> values) {
            copyOnWrite();
            ((View) this.instance).addAllStaff(values);
            return this;
        }

        public Builder clearStaff() {
            copyOnWrite();
            ((View) this.instance).clearStaff();
            return this;
        }

        public Builder removeStaff(int index) {
            copyOnWrite();
            ((View) this.instance).removeStaff(index);
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public boolean hasUgcSeason() {
            return ((View) this.instance).hasUgcSeason();
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public UGCSeason getUgcSeason() {
            return ((View) this.instance).getUgcSeason();
        }

        public Builder setUgcSeason(UGCSeason value) {
            copyOnWrite();
            ((View) this.instance).setUgcSeason(value);
            return this;
        }

        public Builder setUgcSeason(UGCSeason.Builder builderForValue) {
            copyOnWrite();
            ((View) this.instance).setUgcSeason(builderForValue.build());
            return this;
        }

        public Builder mergeUgcSeason(UGCSeason value) {
            copyOnWrite();
            ((View) this.instance).mergeUgcSeason(value);
            return this;
        }

        public Builder clearUgcSeason() {
            copyOnWrite();
            ((View) this.instance).clearUgcSeason();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ViewOrBuilder
        public long getSteinGuideCid() {
            return ((View) this.instance).getSteinGuideCid();
        }

        public Builder setSteinGuideCid(long value) {
            copyOnWrite();
            ((View) this.instance).setSteinGuideCid(value);
            return this;
        }

        public Builder clearSteinGuideCid() {
            copyOnWrite();
            ((View) this.instance).clearSteinGuideCid();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new View();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"arc_", "noCache_", "pages_", Page.class, "subtitle_", "asset_", "label_", "staff_", Staff.class, "ugcSeason_", "steinGuideCid_"};
                String info = "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0002\u0000\u0001\t\u0002\u0007\u0003\u001b\u0004\t\u0005\t\u0006\t\u0007\u001b\b\t\t\u0002";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<View> parser = PARSER;
                if (parser == null) {
                    synchronized (View.class) {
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

    public static View getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<View> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
