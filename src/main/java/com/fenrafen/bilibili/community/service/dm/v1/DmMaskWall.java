package com.fenrafen.bilibili.community.service.dm.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class DmMaskWall extends GeneratedMessageLite<
    DmMaskWall, DmMaskWall.Builder> implements
    DmMaskWallOrBuilder {
  private DmMaskWall() {
    content_ = "";
    contents_ = emptyProtobufList();
  }

  public static final int START_FIELD_NUMBER = 1;
  private long start_;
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

  public static final int END_FIELD_NUMBER = 2;
  private long end_;
  @Override
  public long getEnd() {
    return end_;
  }
  private void setEnd(long value) {
    
    end_ = value;
  }
  private void clearEnd() {

    end_ = 0L;
  }

  public static final int CONTENT_FIELD_NUMBER = 3;
  private String content_;
  @Override
  public String getContent() {
    return content_;
  }
  @Override
  public com.google.protobuf.ByteString
      getContentBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(content_);
  }
  private void setContent(
      String value) {
    value.getClass();
  
    content_ = value;
  }
  private void clearContent() {

    content_ = getDefaultInstance().getContent();
  }
  private void setContentBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    content_ = value.toStringUtf8();
    
  }

  public static final int CONTENT_TYPE_FIELD_NUMBER = 4;
  private int contentType_;
  @Override
  public int getContentTypeValue() {
    return contentType_;
  }
  @Override
  public DmMaskWallContentType getContentType() {
    DmMaskWallContentType result = DmMaskWallContentType.forNumber(contentType_);
    return result == null ? DmMaskWallContentType.UNRECOGNIZED : result;
  }
  private void setContentTypeValue(int value) {
    contentType_ = value;
  }
  private void setContentType(DmMaskWallContentType value) {
    contentType_ = value.getNumber();
    
  }
  private void clearContentType() {

    contentType_ = 0;
  }

  public static final int BIZ_TYPE_FIELD_NUMBER = 5;
  private int bizType_;
  @Override
  public int getBizTypeValue() {
    return bizType_;
  }
  @Override
  public DmMaskWallBizType getBizType() {
    DmMaskWallBizType result = DmMaskWallBizType.forNumber(bizType_);
    return result == null ? DmMaskWallBizType.UNRECOGNIZED : result;
  }
  private void setBizTypeValue(int value) {
    bizType_ = value;
  }
  private void setBizType(DmMaskWallBizType value) {
    bizType_ = value.getNumber();
    
  }
  private void clearBizType() {

    bizType_ = 0;
  }

  public static final int CONTENTS_FIELD_NUMBER = 6;
  private com.google.protobuf.Internal.ProtobufList<DmMaskWallContent> contents_;
  @Override
  public java.util.List<DmMaskWallContent> getContentsList() {
    return contents_;
  }
  public java.util.List<? extends DmMaskWallContentOrBuilder>
      getContentsOrBuilderList() {
    return contents_;
  }
  @Override
  public int getContentsCount() {
    return contents_.size();
  }
  @Override
  public DmMaskWallContent getContents(int index) {
    return contents_.get(index);
  }
  public DmMaskWallContentOrBuilder getContentsOrBuilder(
      int index) {
    return contents_.get(index);
  }
  private void ensureContentsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<DmMaskWallContent> tmp = contents_;
    if (!tmp.isModifiable()) {
      contents_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setContents(
      int index, DmMaskWallContent value) {
    value.getClass();
  ensureContentsIsMutable();
    contents_.set(index, value);
  }
  private void addContents(DmMaskWallContent value) {
    value.getClass();
  ensureContentsIsMutable();
    contents_.add(value);
  }
  private void addContents(
      int index, DmMaskWallContent value) {
    value.getClass();
  ensureContentsIsMutable();
    contents_.add(index, value);
  }
  private void addAllContents(
      Iterable<? extends DmMaskWallContent> values) {
    ensureContentsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, contents_);
  }
  private void clearContents() {
    contents_ = emptyProtobufList();
  }
  private void removeContents(int index) {
    ensureContentsIsMutable();
    contents_.remove(index);
  }

  public static DmMaskWall parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DmMaskWall parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DmMaskWall parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DmMaskWall parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DmMaskWall parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DmMaskWall parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DmMaskWall parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DmMaskWall parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DmMaskWall parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DmMaskWall parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DmMaskWall parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DmMaskWall parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DmMaskWall prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        DmMaskWall, Builder> implements
      DmMaskWallOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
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
    public long getEnd() {
      return instance.getEnd();
    }
    public Builder setEnd(long value) {
      copyOnWrite();
      instance.setEnd(value);
      return this;
    }
    public Builder clearEnd() {
      copyOnWrite();
      instance.clearEnd();
      return this;
    }

    @Override
    public String getContent() {
      return instance.getContent();
    }
    @Override
    public com.google.protobuf.ByteString
        getContentBytes() {
      return instance.getContentBytes();
    }
    public Builder setContent(
        String value) {
      copyOnWrite();
      instance.setContent(value);
      return this;
    }
    public Builder clearContent() {
      copyOnWrite();
      instance.clearContent();
      return this;
    }
    public Builder setContentBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setContentBytes(value);
      return this;
    }

    @Override
    public int getContentTypeValue() {
      return instance.getContentTypeValue();
    }
    @Override
    public DmMaskWallContentType getContentType() {
      return instance.getContentType();
    }
    public Builder setContentTypeValue(int value) {
      copyOnWrite();
      instance.setContentTypeValue(value);
      return this;
    }
    public Builder setContentType(DmMaskWallContentType value) {
      copyOnWrite();
      instance.setContentType(value);
      return this;
    }
    public Builder clearContentType() {
      copyOnWrite();
      instance.clearContentType();
      return this;
    }

    @Override
    public int getBizTypeValue() {
      return instance.getBizTypeValue();
    }
    @Override
    public DmMaskWallBizType getBizType() {
      return instance.getBizType();
    }
    public Builder setBizTypeValue(int value) {
      copyOnWrite();
      instance.setBizTypeValue(value);
      return this;
    }
    public Builder setBizType(DmMaskWallBizType value) {
      copyOnWrite();
      instance.setBizType(value);
      return this;
    }
    public Builder clearBizType() {
      copyOnWrite();
      instance.clearBizType();
      return this;
    }

    @Override
    public java.util.List<DmMaskWallContent> getContentsList() {
      return java.util.Collections.unmodifiableList(
          instance.getContentsList());
    }
    @Override
    public int getContentsCount() {
      return instance.getContentsCount();
    }
    @Override
    public DmMaskWallContent getContents(int index) {
      return instance.getContents(index);
    }
    public Builder setContents(
        int index, DmMaskWallContent value) {
      copyOnWrite();
      instance.setContents(index, value);
      return this;
    }
    public Builder setContents(
        int index, DmMaskWallContent.Builder builderForValue) {
      copyOnWrite();
      instance.setContents(index,
          builderForValue.build());
      return this;
    }
    public Builder addContents(DmMaskWallContent value) {
      copyOnWrite();
      instance.addContents(value);
      return this;
    }
    public Builder addContents(
        int index, DmMaskWallContent value) {
      copyOnWrite();
      instance.addContents(index, value);
      return this;
    }
    public Builder addContents(
        DmMaskWallContent.Builder builderForValue) {
      copyOnWrite();
      instance.addContents(builderForValue.build());
      return this;
    }
    public Builder addContents(
        int index, DmMaskWallContent.Builder builderForValue) {
      copyOnWrite();
      instance.addContents(index,
          builderForValue.build());
      return this;
    }
    public Builder addAllContents(
        Iterable<? extends DmMaskWallContent> values) {
      copyOnWrite();
      instance.addAllContents(values);
      return this;
    }
    public Builder clearContents() {
      copyOnWrite();
      instance.clearContents();
      return this;
    }
    public Builder removeContents(int index) {
      copyOnWrite();
      instance.removeContents(index);
      return this;
    }

  }
  @Override
  @SuppressWarnings("unchecked")
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DmMaskWall();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "start_",
            "end_",
            "content_",
            "contentType_",
            "bizType_",
            "contents_",
            DmMaskWallContent.class,
          };
          // Encoded field layout used by the lite runtime schema
          String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0002\u0002" +
              "\u0002\u0003\u0208\u0004\f\u0005\f\u0006\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<DmMaskWall> parser = PARSER;
        if (parser == null) {
          synchronized (DmMaskWall.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<DmMaskWall>(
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


  private static final DmMaskWall DEFAULT_INSTANCE;
  static {
    DmMaskWall defaultInstance = new DmMaskWall();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      DmMaskWall.class, defaultInstance);
  }

  public static DmMaskWall getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DmMaskWall> PARSER;

  public static com.google.protobuf.Parser<DmMaskWall> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
