package com.fenrafen.bilibili.tv;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

// Protobuf javalite
public final class LiveExt extends GeneratedMessageLite<LiveExt, LiveExt.Builder> implements LiveExtOrBuilder {
  private LiveExt() {
  }

  public static final int LIVE_SKIP_FIELD_NUMBER = 1;
  private LiveSkipResp liveSkip_;

  @Override
  public boolean hasLiveSkip() {
    return liveSkip_ != null;
  }

  @Override
  public LiveSkipResp getLiveSkip() {
    return liveSkip_ == null ? LiveSkipResp.getDefaultInstance() : liveSkip_;
  }

  private void setLiveSkip(LiveSkipResp value) {
    value.getClass();
    liveSkip_ = value;
  }

  private void mergeLiveSkip(LiveSkipResp value) {
    value.getClass();
    if (liveSkip_ != null && liveSkip_ != LiveSkipResp.getDefaultInstance()) {
      liveSkip_ = LiveSkipResp.newBuilder(liveSkip_).mergeFrom(value).buildPartial();
    } else {
      liveSkip_ = value;
    }
  }

  private void clearLiveSkip() {
    liveSkip_ = null;
  }

  public static final int POPULARITY_COUNT_FIELD_NUMBER = 2;
  private long popularityCount_;

  @Override
  public long getPopularityCount() {
    return popularityCount_;
  }

  private void setPopularityCount(long value) {
    popularityCount_ = value;
  }

  private void clearPopularityCount() {
    popularityCount_ = 0L;
  }

  public static final int MESSAGE_FIELD_NUMBER = 3;
  private String message_ = "";

  @Override
  public String getMessage() {
    return message_;
  }

  @Override
  public ByteString getMessageBytes() {
    return ByteString.copyFromUtf8(message_);
  }

  private void setMessage(String value) {
    value.getClass();
    message_ = value;
  }

  private void setMessageBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    message_ = value.toStringUtf8();
  }

  private void clearMessage() {
    message_ = getDefaultInstance().getMessage();
  }

  public static final int STATUS_FIELD_NUMBER = 4;
  private long status_;

  @Override
  public long getStatus() {
    return status_;
  }

  private void setStatus(long value) {
    status_ = value;
  }

  private void clearStatus() {
    status_ = 0L;
  }

  public static final int LIVE_KEY_FIELD_NUMBER = 5;
  private String liveKey_ = "";

  @Override
  public String getLiveKey() {
    return liveKey_;
  }

  @Override
  public ByteString getLiveKeyBytes() {
    return ByteString.copyFromUtf8(liveKey_);
  }

  private void setLiveKey(String value) {
    value.getClass();
    liveKey_ = value;
  }

  private void setLiveKeyBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    liveKey_ = value.toStringUtf8();
  }

  private void clearLiveKey() {
    liveKey_ = getDefaultInstance().getLiveKey();
  }

  public static final int SUB_SESSION_KEY_FIELD_NUMBER = 6;
  private String subSessionKey_ = "";

  @Override
  public String getSubSessionKey() {
    return subSessionKey_;
  }

  @Override
  public ByteString getSubSessionKeyBytes() {
    return ByteString.copyFromUtf8(subSessionKey_);
  }

  private void setSubSessionKey(String value) {
    value.getClass();
    subSessionKey_ = value;
  }

  private void setSubSessionKeyBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    subSessionKey_ = value.toStringUtf8();
  }

  private void clearSubSessionKey() {
    subSessionKey_ = getDefaultInstance().getSubSessionKey();
  }

  public static final int LIVE_TYPE_FIELD_NUMBER = 7;
  private long liveType_;

  @Override
  public long getLiveType() {
    return liveType_;
  }

  private void setLiveType(long value) {
    liveType_ = value;
  }

  private void clearLiveType() {
    liveType_ = 0L;
  }

  public static final int CHAT_TITLE_FIELD_NUMBER = 8;
  private String chatTitle_ = "";

  @Override
  public String getChatTitle() {
    return chatTitle_;
  }

  @Override
  public ByteString getChatTitleBytes() {
    return ByteString.copyFromUtf8(chatTitle_);
  }

  private void setChatTitle(String value) {
    value.getClass();
    chatTitle_ = value;
  }

  private void setChatTitleBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    chatTitle_ = value.toStringUtf8();
  }

  private void clearChatTitle() {
    chatTitle_ = getDefaultInstance().getChatTitle();
  }

  public static final int POPULARITY_TEXT_FIELD_NUMBER = 9;
  private String popularityText_ = "";

  @Override
  public String getPopularityText() {
    return popularityText_;
  }

  @Override
  public ByteString getPopularityTextBytes() {
    return ByteString.copyFromUtf8(popularityText_);
  }

  private void setPopularityText(String value) {
    value.getClass();
    popularityText_ = value;
  }

  private void setPopularityTextBytes(ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    popularityText_ = value.toStringUtf8();
  }

  private void clearPopularityText() {
    popularityText_ = getDefaultInstance().getPopularityText();
  }

  public static final int END_PAGE_COUNTDOWN_FIELD_NUMBER = 10;
  private int endPageCountdown_;

  @Override
  public int getEndPageCountdown() {
    return endPageCountdown_;
  }

  private void setEndPageCountdown(int value) {
    endPageCountdown_ = value;
  }

  private void clearEndPageCountdown() {
    endPageCountdown_ = 0;
  }

  public static final int PARENT_AREA_ID_FIELD_NUMBER = 11;
  private long parentAreaId_;

  @Override
  public long getParentAreaId() {
    return parentAreaId_;
  }

  private void setParentAreaId(long value) {
    parentAreaId_ = value;
  }

  private void clearParentAreaId() {
    parentAreaId_ = 0L;
  }

  public static final int AREA_ID_FIELD_NUMBER = 12;
  private long areaId_;

  @Override
  public long getAreaId() {
    return areaId_;
  }

  private void setAreaId(long value) {
    areaId_ = value;
  }

  private void clearAreaId() {
    areaId_ = 0L;
  }

  public static final int FEETYPE_FIELD_NUMBER = 13;
  private int feetype_;

  @Override
  public int getFeetype() {
    return feetype_;
  }

  private void setFeetype(int value) {
    feetype_ = value;
  }

  private void clearFeetype() {
    feetype_ = 0;
  }

  public static LiveExt parseFrom(java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static LiveExt parseFrom(java.nio.ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static LiveExt parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static LiveExt parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static LiveExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static LiveExt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static LiveExt parseFrom(InputStream input) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static LiveExt parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static LiveExt parseFrom(CodedInputStream input) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static LiveExt parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static LiveExt parseDelimitedFrom(InputStream input) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static LiveExt parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(LiveExt prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new LiveExt();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "liveSkip_",
            "popularityCount_",
            "message_",
            "status_",
            "liveKey_",
            "subSessionKey_",
            "liveType_",
            "chatTitle_",
            "popularityText_",
            "endPageCountdown_",
            "parentAreaId_",
            "areaId_",
            "feetype_",
          };
          String info =
              "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0000\u0000\u0001\t\u0002\u0002\u0003\u0208" +
              "\u0004\u0002\u0005\u0208\u0006\u0208\u0007\u0002\b\u0208\t\u0208\n\u0004\u000b\u0002" +
              "\f\u0002\r\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<LiveExt> parser = PARSER;
        if (parser == null) {
          synchronized (LiveExt.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<LiveExt> (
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

  private static final LiveExt DEFAULT_INSTANCE;
  static {
    // New instances are implicitly initialized to their default values, so we need to do nothing.
    LiveExt defaultInstance = new LiveExt();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(LiveExt.class, DEFAULT_INSTANCE);
  }

  public static LiveExt getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<LiveExt> PARSER;

  public static Parser<LiveExt> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        LiveExt, Builder> implements
      LiveExtOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public boolean hasLiveSkip() {
      return instance.hasLiveSkip();
    }
    @Override
    public LiveSkipResp getLiveSkip() {
      return instance.getLiveSkip();
    }
    public Builder setLiveSkip(LiveSkipResp value) {
      copyOnWrite();
      instance.setLiveSkip(value);
      return this;
      }
    public Builder setLiveSkip(
        LiveSkipResp.Builder builderForValue) {
      copyOnWrite();
      instance.setLiveSkip(builderForValue.build());
      return this;
    }
    public Builder mergeLiveSkip(LiveSkipResp value) {
      copyOnWrite();
      instance.mergeLiveSkip(value);
      return this;
    }
    public Builder clearLiveSkip() {  copyOnWrite();
      instance.clearLiveSkip();
      return this;
    }

    @Override
    public long getPopularityCount() {
      return instance.getPopularityCount();
    }
    public Builder setPopularityCount(long value) {
      copyOnWrite();
      instance.setPopularityCount(value);
      return this;
    }
    public Builder clearPopularityCount() {  copyOnWrite();
      instance.clearPopularityCount();
      return this;
    }

    @Override
    public String getMessage() {
      return instance.getMessage();
    }
    @Override
    public ByteString
        getMessageBytes() {
      return instance.getMessageBytes();
    }
    public Builder setMessage(
        String value) {
      copyOnWrite();
      instance.setMessage(value);
      return this;
    }
    public Builder clearMessage() {  copyOnWrite();
      instance.clearMessage();
      return this;
    }
    public Builder setMessageBytes(
        ByteString value) {
      copyOnWrite();
      instance.setMessageBytes(value);
      return this;
    }

    @Override
    public long getStatus() {
      return instance.getStatus();
    }
    public Builder setStatus(long value) {
      copyOnWrite();
      instance.setStatus(value);
      return this;
    }
    public Builder clearStatus() {  copyOnWrite();
      instance.clearStatus();
      return this;
    }

    @Override
    public String getLiveKey() {
      return instance.getLiveKey();
    }
    @Override
    public ByteString
        getLiveKeyBytes() {
      return instance.getLiveKeyBytes();
    }
    public Builder setLiveKey(
        String value) {
      copyOnWrite();
      instance.setLiveKey(value);
      return this;
    }
    public Builder clearLiveKey() {  copyOnWrite();
      instance.clearLiveKey();
      return this;
    }
    public Builder setLiveKeyBytes(
        ByteString value) {
      copyOnWrite();
      instance.setLiveKeyBytes(value);
      return this;
    }

    @Override
    public String getSubSessionKey() {
      return instance.getSubSessionKey();
    }
    @Override
    public ByteString
        getSubSessionKeyBytes() {
      return instance.getSubSessionKeyBytes();
    }
    public Builder setSubSessionKey(
        String value) {
      copyOnWrite();
      instance.setSubSessionKey(value);
      return this;
    }
    public Builder clearSubSessionKey() {  copyOnWrite();
      instance.clearSubSessionKey();
      return this;
    }
    public Builder setSubSessionKeyBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSubSessionKeyBytes(value);
      return this;
    }

    @Override
    public long getLiveType() {
      return instance.getLiveType();
    }
    public Builder setLiveType(long value) {
      copyOnWrite();
      instance.setLiveType(value);
      return this;
    }
    public Builder clearLiveType() {  copyOnWrite();
      instance.clearLiveType();
      return this;
    }

    @Override
    public String getChatTitle() {
      return instance.getChatTitle();
    }
    @Override
    public ByteString
        getChatTitleBytes() {
      return instance.getChatTitleBytes();
    }
    public Builder setChatTitle(
        String value) {
      copyOnWrite();
      instance.setChatTitle(value);
      return this;
    }
    public Builder clearChatTitle() {  copyOnWrite();
      instance.clearChatTitle();
      return this;
    }
    public Builder setChatTitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setChatTitleBytes(value);
      return this;
    }

    @Override
    public String getPopularityText() {
      return instance.getPopularityText();
    }
    @Override
    public ByteString
        getPopularityTextBytes() {
      return instance.getPopularityTextBytes();
    }
    public Builder setPopularityText(
        String value) {
      copyOnWrite();
      instance.setPopularityText(value);
      return this;
    }
    public Builder clearPopularityText() {  copyOnWrite();
      instance.clearPopularityText();
      return this;
    }
    public Builder setPopularityTextBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPopularityTextBytes(value);
      return this;
    }

    @Override
    public int getEndPageCountdown() {
      return instance.getEndPageCountdown();
    }
    public Builder setEndPageCountdown(int value) {
      copyOnWrite();
      instance.setEndPageCountdown(value);
      return this;
    }
    public Builder clearEndPageCountdown() {  copyOnWrite();
      instance.clearEndPageCountdown();
      return this;
    }

    @Override
    public long getParentAreaId() {
      return instance.getParentAreaId();
    }
    public Builder setParentAreaId(long value) {
      copyOnWrite();
      instance.setParentAreaId(value);
      return this;
    }
    public Builder clearParentAreaId() {  copyOnWrite();
      instance.clearParentAreaId();
      return this;
    }

    @Override
    public long getAreaId() {
      return instance.getAreaId();
    }
    public Builder setAreaId(long value) {
      copyOnWrite();
      instance.setAreaId(value);
      return this;
    }
    public Builder clearAreaId() {  copyOnWrite();
      instance.clearAreaId();
      return this;
    }

    @Override
    public int getFeetype() {
      return instance.getFeetype();
    }
    public Builder setFeetype(int value) {
      copyOnWrite();
      instance.setFeetype(value);
      return this;
    }
    public Builder clearFeetype() {  copyOnWrite();
      instance.clearFeetype();
      return this;
    }

  }

}
