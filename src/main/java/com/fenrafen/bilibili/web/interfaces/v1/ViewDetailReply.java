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

public final class ViewDetailReply extends
        GeneratedMessageLite<ViewDetailReply, ViewDetailReply.Builder> implements
        ViewDetailReplyOrBuilder {
    private ViewDetailReply() {
        tags_ = emptyProtobufList();
        related_ = emptyProtobufList();
    }

    public static final int VIEW_FIELD_NUMBER = 1;
    private View view_;

    @Override
    public boolean hasView() {
        return view_ != null;
    }

    @Override
    public View getView() {
        return view_ == null ? View.getDefaultInstance() : view_;
    }

    private void setView(View value) {
        if (value != null) {
            view_ = value;
        } else {
            throw new NullPointerException();
        }
    }

    private void mergeView(View value) {
        if (value != null) {
            if (view_ != null
                    && view_ != View.getDefaultInstance()) {
                view_ =
                        View.newBuilder(view_).mergeFrom(value).buildPartial();
            } else {
                view_ = value;
            }
        } else {
            throw new NullPointerException();
        }
    }

    private void clearView() {
        view_ = null;
    }

    public static final int CARD_FIELD_NUMBER = 2;
    private Card card_;

    @Override
    public boolean hasCard() {
        return card_ != null;
    }

    @Override
    public Card getCard() {
        return card_ == null ? Card.getDefaultInstance() : card_;
    }

    private void setCard(Card value) {
        if (value != null) {
            card_ = value;
        } else {
            throw new NullPointerException();
        }
    }

    private void mergeCard(Card value) {
        if (value != null) {
            if (card_ != null
                    && card_ != Card.getDefaultInstance()) {
                card_ =
                        Card.newBuilder(card_).mergeFrom(value).buildPartial();
            } else {
                card_ = value;
            }
        } else {
            throw new NullPointerException();
        }
    }

    private void clearCard() {
        card_ = null;
    }

    public static final int TAGS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<Tag> tags_;

    @Override
    public List<Tag> getTagsList() {
        return tags_;
    }

    public List<? extends TagOrBuilder>
    getTagsOrBuilderList() {
        return tags_;
    }

    @Override
    public int getTagsCount() {
        return tags_.size();
    }

    @Override
    public Tag getTags(int index) {
        return tags_.get(index);
    }

    public TagOrBuilder getTagsOrBuilder(
            int index) {
        return tags_.get(index);
    }

    private void ensureTagsIsMutable() {
        Internal.ProtobufList<Tag> tmp = tags_;
        if (!tmp.isModifiable()) {
            tags_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setTags(
            int index, Tag value) {
        value.getClass();
        ensureTagsIsMutable();
        tags_.set(index, value);
    }

    private void addTags(Tag value) {
        value.getClass();
        ensureTagsIsMutable();
        tags_.add(value);
    }

    private void addTags(
            int index, Tag value) {
        value.getClass();
        ensureTagsIsMutable();
        tags_.add(index, value);
    }

    private void addAllTags(
            Iterable<? extends Tag> values) {
        ensureTagsIsMutable();
        AbstractMessageLite.addAll(
                values, tags_);
    }

    private void removeTags(int index) {
        ensureTagsIsMutable();
        tags_.remove(index);
    }

    public static final int REPLY_FIELD_NUMBER = 4;
    private HotReply reply_;

    @Override
    public boolean hasReply() {
        return reply_ != null;
    }

    @Override
    public HotReply getReply() {
        return reply_ == null ? HotReply.getDefaultInstance() : reply_;
    }

    private void setReply(HotReply value) {
        if (value != null) {
            reply_ = value;
        } else {
            throw new NullPointerException();
        }
    }

    private void mergeReply(HotReply value) {
        if (value != null) {
            if (reply_ != null
                    && reply_ != HotReply.getDefaultInstance()) {
                reply_ =
                        HotReply.newBuilder(reply_).mergeFrom(value).buildPartial();
            } else {
                reply_ = value;
            }
        } else {
            throw new NullPointerException();
        }
    }

    private void clearReply() {
        reply_ = null;
    }

    public static final int RELATED_FIELD_NUMBER = 5;
    private Internal.ProtobufList<Arc> related_;

    @Override
    public List<Arc> getRelatedList() {
        return related_;
    }

    public List<? extends ArcOrBuilder>
    getRelatedOrBuilderList() {
        return related_;
    }

    @Override
    public int getRelatedCount() {
        return related_.size();
    }

    @Override
    public Arc getRelated(int index) {
        return related_.get(index);
    }

    public ArcOrBuilder getRelatedOrBuilder(
            int index) {
        return related_.get(index);
    }

    private void ensureRelatedIsMutable() {
        Internal.ProtobufList<Arc> tmp = related_;
        if (!tmp.isModifiable()) {
            related_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setRelated(
            int index, Arc value) {
        value.getClass();
        ensureRelatedIsMutable();
        related_.set(index, value);
    }

    private void addRelated(Arc value) {
        value.getClass();
        ensureRelatedIsMutable();
        related_.add(value);
    }

    private void addRelated(
            int index, Arc value) {
        value.getClass();
        ensureRelatedIsMutable();
        related_.add(index, value);
    }

    private void addAllRelated(
            Iterable<? extends Arc> values) {
        ensureRelatedIsMutable();
        AbstractMessageLite.addAll(
                values, related_);
    }

    private void removeRelated(int index) {
        ensureRelatedIsMutable();
        related_.remove(index);
    }

    public static ViewDetailReply parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ViewDetailReply parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ViewDetailReply parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ViewDetailReply parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ViewDetailReply parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ViewDetailReply parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ViewDetailReply parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ViewDetailReply parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ViewDetailReply parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ViewDetailReply parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ViewDetailReply parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ViewDetailReply parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ViewDetailReply prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ViewDetailReply, Builder> implements
            ViewDetailReplyOrBuilder {
        // Construct using ViewDetailReply.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasView() {
            return instance.hasView();
        }
        @Override
        public View getView() {
            return instance.getView();
        }
        public Builder setView(View value) {
            copyOnWrite();
            instance.setView(value);
            return this;
        }
        public Builder setView(
                View.Builder builderForValue) {
            copyOnWrite();
            instance.setView(builderForValue.build());
            return this;
        }
        public Builder mergeView(View value) {
            copyOnWrite();
            instance.mergeView(value);
            return this;
        }
        public Builder clearView() {
            copyOnWrite();
            instance.clearView();
            return this;
        }

        @Override
        public boolean hasCard() {
            return instance.hasCard();
        }
        @Override
        public Card getCard() {
            return instance.getCard();
        }
        public Builder setCard(Card value) {
            copyOnWrite();
            instance.setCard(value);
            return this;
        }
        public Builder setCard(
                Card.Builder builderForValue) {
            copyOnWrite();
            instance.setCard(builderForValue.build());
            return this;
        }
        public Builder mergeCard(Card value) {
            copyOnWrite();
            instance.mergeCard(value);
            return this;
        }
        public Builder clearCard() {
            copyOnWrite();
            instance.clearCard();
            return this;
        }

        @Override
        public List<Tag> getTagsList() {
            return Collections.unmodifiableList(
                    instance.getTagsList());
        }
        @Override
        public int getTagsCount() {
            return instance.getTagsCount();
        }
        @Override
        public Tag getTags(int index) {
            return instance.getTags(index);
        }
        public Builder setTags(
                int index, Tag value) {
            copyOnWrite();
            instance.setTags(index, value);
            return this;
        }
        public Builder setTags(
                int index, Tag.Builder builderForValue) {
            copyOnWrite();
            instance.setTags(index, builderForValue.build());
            return this;
        }
        public Builder addTags(Tag value) {
            copyOnWrite();
            instance.addTags(value);
            return this;
        }
        public Builder addTags(
                int index, Tag value) {
            copyOnWrite();
            instance.addTags(index, value);
            return this;
        }
        public Builder addTags(
                Tag.Builder builderForValue) {
            copyOnWrite();
            instance.addTags(builderForValue.build());
            return this;
        }
        public Builder addTags(
                int index, Tag.Builder builderForValue) {
            copyOnWrite();
            instance.addTags(index, builderForValue.build());
            return this;
        }
        public Builder addAllTags(
                Iterable<? extends Tag> values) {
            copyOnWrite();
            instance.addAllTags(values);
            return this;
        }
        public Builder removeTags(int index) {
            copyOnWrite();
            instance.removeTags(index);
            return this;
        }

        @Override
        public boolean hasReply() {
            return instance.hasReply();
        }
        @Override
        public HotReply getReply() {
            return instance.getReply();
        }
        public Builder setReply(HotReply value) {
            copyOnWrite();
            instance.setReply(value);
            return this;
        }
        public Builder setReply(
                HotReply.Builder builderForValue) {
            copyOnWrite();
            instance.setReply(builderForValue.build());
            return this;
        }
        public Builder mergeReply(HotReply value) {
            copyOnWrite();
            instance.mergeReply(value);
            return this;
        }
        public Builder clearReply() {
            copyOnWrite();
            instance.clearReply();
            return this;
        }

        @Override
        public List<Arc> getRelatedList() {
            return Collections.unmodifiableList(
                    instance.getRelatedList());
        }
        @Override
        public int getRelatedCount() {
            return instance.getRelatedCount();
        }
        @Override
        public Arc getRelated(int index) {
            return instance.getRelated(index);
        }
        public Builder setRelated(
                int index, Arc value) {
            copyOnWrite();
            instance.setRelated(index, value);
            return this;
        }
        public Builder setRelated(
                int index, Arc.Builder builderForValue) {
            copyOnWrite();
            instance.setRelated(index, builderForValue.build());
            return this;
        }
        public Builder addRelated(Arc value) {
            copyOnWrite();
            instance.addRelated(value);
            return this;
        }
        public Builder addRelated(
                int index, Arc value) {
            copyOnWrite();
            instance.addRelated(index, value);
            return this;
        }
        public Builder addRelated(
                Arc.Builder builderForValue) {
            copyOnWrite();
            instance.addRelated(builderForValue.build());
            return this;
        }
        public Builder addRelated(
                int index, Arc.Builder builderForValue) {
            copyOnWrite();
            instance.addRelated(index, builderForValue.build());
            return this;
        }
        public Builder addAllRelated(
                Iterable<? extends Arc> values) {
            copyOnWrite();
            instance.addAllRelated(values);
            return this;
        }
        public Builder removeRelated(int index) {
            copyOnWrite();
            instance.removeRelated(index);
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
                return new ViewDetailReply();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names and message classes in the order the schema info refers to them
                Object[] objects = new Object[] {
                        "view_",
                        "card_",
                        "tags_",
                        Tag.class,
                        "reply_",
                        "related_",
                        Arc.class,
                };
                String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0002\u0000\u0001\t\u0002\t" +
                                "\u0003\u001b\u0004\t\u0005\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ViewDetailReply> parser = PARSER;
                if (parser == null) {
                    synchronized (ViewDetailReply.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ViewDetailReply>(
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


    private static final ViewDetailReply DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ViewDetailReply();
        GeneratedMessageLite.registerDefaultInstance(
                ViewDetailReply.class, DEFAULT_INSTANCE);
    }

    public static ViewDetailReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ViewDetailReply> PARSER;

    public static Parser<ViewDetailReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
