package com.fenrafen.bilibili.tv;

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
 * Pop-up shown for a token search: activity id, image, texts and buttons.
 */
public final class TokenSearchResPopup extends GeneratedMessageLite<TokenSearchResPopup, TokenSearchResPopup.Builder> implements TokenSearchResPopupOrBuilder {
    public static final int ACT_ID_FIELD_NUMBER = 1;
    public static final int IMG_FIELD_NUMBER = 2;
    public static final int NOTIFY_BTN_LIST_FIELD_NUMBER = 3;
    public static final int TEXT_BOTTOM_FIELD_NUMBER = 4;
    public static final int TEXT_TOP_FIELD_NUMBER = 5;
    private static final TokenSearchResPopup DEFAULT_INSTANCE;
    private static volatile Parser<TokenSearchResPopup> PARSER;
    private long actId_;
    private String img_ = "";
    private Internal.ProtobufList<TokenSearchResPopupButton> notifyBtnList_ = emptyProtobufList();
    private String textBottom_ = "";
    private String textTop_ = "";

    private TokenSearchResPopup() {
    }

    @Override
    public long getActId() {
        return actId_;
    }

    private void setActId(long value) {
        actId_ = value;
    }

    private void clearActId() {
        actId_ = 0L;
    }

    @Override
    public String getImg() {
        return img_;
    }

    @Override
    public ByteString getImgBytes() {
        return ByteString.copyFromUtf8(img_);
    }

    private void setImg(String value) {
        value.getClass();
        img_ = value;
    }

    private void clearImg() {
        img_ = getDefaultInstance().getImg();
    }

    @Override
    public List<TokenSearchResPopupButton> getNotifyBtnListList() {
        return notifyBtnList_;
    }

    @Override
    public int getNotifyBtnListCount() {
        return notifyBtnList_.size();
    }

    @Override
    public TokenSearchResPopupButton getNotifyBtnList(int index) {
        return notifyBtnList_.get(index);
    }

    private void ensureNotifyBtnListIsMutable() {
        Internal.ProtobufList<TokenSearchResPopupButton> list = notifyBtnList_;
        if (!list.isModifiable()) {
            notifyBtnList_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void setNotifyBtnList(int index, TokenSearchResPopupButton value) {
        value.getClass();
        ensureNotifyBtnListIsMutable();
        notifyBtnList_.set(index, value);
    }

    private void addNotifyBtnList(TokenSearchResPopupButton value) {
        value.getClass();
        ensureNotifyBtnListIsMutable();
        notifyBtnList_.add(value);
    }

    private void addAllNotifyBtnList(Iterable<? extends TokenSearchResPopupButton> values) {
        ensureNotifyBtnListIsMutable();
        AbstractMessageLite.addAll(values, notifyBtnList_);
    }

    private void clearNotifyBtnList() {
        notifyBtnList_ = emptyProtobufList();
    }

    @Override
    public String getTextBottom() {
        return textBottom_;
    }

    @Override
    public ByteString getTextBottomBytes() {
        return ByteString.copyFromUtf8(textBottom_);
    }

    private void setTextBottom(String value) {
        value.getClass();
        textBottom_ = value;
    }

    private void clearTextBottom() {
        textBottom_ = getDefaultInstance().getTextBottom();
    }

    @Override
    public String getTextTop() {
        return textTop_;
    }

    @Override
    public ByteString getTextTopBytes() {
        return ByteString.copyFromUtf8(textTop_);
    }

    private void setTextTop(String value) {
        value.getClass();
        textTop_ = value;
    }

    private void clearTextTop() {
        textTop_ = getDefaultInstance().getTextTop();
    }

    public static TokenSearchResPopup parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TokenSearchResPopup parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TokenSearchResPopup parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TokenSearchResPopup parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TokenSearchResPopup prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static TokenSearchResPopup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TokenSearchResPopup> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TokenSearchResPopup();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"actId_", "img_", "notifyBtnList_", TokenSearchResPopupButton.class, "textBottom_", "textTop_"};
                String info = "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0002\u0002\u0208\u0003\u001b\u0004\u0208\u0005\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<TokenSearchResPopup> parser = PARSER;
                if (parser == null) {
                    synchronized (TokenSearchResPopup.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<TokenSearchResPopup, Builder> implements TokenSearchResPopupOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getActId() {
            return instance.getActId();
        }

        public Builder setActId(long value) {
            copyOnWrite();
            instance.setActId(value);
            return this;
        }

        public Builder clearActId() {
            copyOnWrite();
            instance.clearActId();
            return this;
        }

        @Override
        public String getImg() {
            return instance.getImg();
        }

        @Override
        public ByteString getImgBytes() {
            return instance.getImgBytes();
        }

        public Builder setImg(String value) {
            copyOnWrite();
            instance.setImg(value);
            return this;
        }

        public Builder clearImg() {
            copyOnWrite();
            instance.clearImg();
            return this;
        }

        @Override
        public List<TokenSearchResPopupButton> getNotifyBtnListList() {
            return java.util.Collections.unmodifiableList(instance.getNotifyBtnListList());
        }

        @Override
        public int getNotifyBtnListCount() {
            return instance.getNotifyBtnListCount();
        }

        @Override
        public TokenSearchResPopupButton getNotifyBtnList(int index) {
            return instance.getNotifyBtnList(index);
        }

        public Builder setNotifyBtnList(int index, TokenSearchResPopupButton value) {
            copyOnWrite();
            instance.setNotifyBtnList(index, value);
            return this;
        }

        public Builder addNotifyBtnList(TokenSearchResPopupButton value) {
            copyOnWrite();
            instance.addNotifyBtnList(value);
            return this;
        }

        public Builder addNotifyBtnList(TokenSearchResPopupButton.Builder builderForValue) {
            copyOnWrite();
            instance.addNotifyBtnList(builderForValue.build());
            return this;
        }

        public Builder addAllNotifyBtnList(Iterable<? extends TokenSearchResPopupButton> values) {
            copyOnWrite();
            instance.addAllNotifyBtnList(values);
            return this;
        }

        public Builder clearNotifyBtnList() {
            copyOnWrite();
            instance.clearNotifyBtnList();
            return this;
        }

        @Override
        public String getTextBottom() {
            return instance.getTextBottom();
        }

        @Override
        public ByteString getTextBottomBytes() {
            return instance.getTextBottomBytes();
        }

        public Builder setTextBottom(String value) {
            copyOnWrite();
            instance.setTextBottom(value);
            return this;
        }

        public Builder clearTextBottom() {
            copyOnWrite();
            instance.clearTextBottom();
            return this;
        }

        @Override
        public String getTextTop() {
            return instance.getTextTop();
        }

        @Override
        public ByteString getTextTopBytes() {
            return instance.getTextTopBytes();
        }

        public Builder setTextTop(String value) {
            copyOnWrite();
            instance.setTextTop(value);
            return this;
        }

        public Builder clearTextTop() {
            copyOnWrite();
            instance.clearTextTop();
            return this;
        }
    }

    static {
        TokenSearchResPopup defaultInstance = new TokenSearchResPopup();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TokenSearchResPopup.class, defaultInstance);
    }
}
