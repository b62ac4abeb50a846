package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class Page extends
        GeneratedMessageLite<Page, Page.Builder> implements
        PageOrBuilder {
  private Page() {
    from_ = "";
    part_ = "";
    vid_ = "";
    desc_ = "";
    weblink_ = "";
  }
  public static final int CID_FIELD_NUMBER = 1;
  private long cid_;
  @java.lang.Override
  public long getCid() {
    return cid_;
  }
  private void setCid(long value) {
    
    cid_ = value;
  }
  private void clearCid() {
    
    cid_ = 0L;
  }

  public static final int PAGE_FIELD_NUMBER = 2;
  private int page_;
  @java.lang.Override
  public int getPage() {
    return page_;
  }
  private void setPage(int value) {
    
    page_ = value;
  }
  private void clearPage() {
    
    page_ = 0;
  }

  public static final int FROM_FIELD_NUMBER = 3;
  private String from_;
  @java.lang.Override
  public String getFrom() {
    return from_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getFromBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(from_);
  }
  private void setFrom(
      String value) {
    value.getClass();
  
    from_ = value;
  }
  private void clearFrom() {
    
    from_ = getDefaultInstance().getFrom();
  }
  private void setFromBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    from_ = value.toStringUtf8();
    
  }

  public static final int PART_FIELD_NUMBER = 4;
  private String part_;
  @java.lang.Override
  public String getPart() {
    return part_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPartBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(part_);
  }
  private void setPart(
      String value) {
    value.getClass();
  
    part_ = value;
  }
  private void clearPart() {
    
    part_ = getDefaultInstance().getPart();
  }
  private void setPartBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    part_ = value.toStringUtf8();
    
  }

  public static final int DURATION_FIELD_NUMBER = 5;
  private long duration_;
  @java.lang.Override
  public long getDuration() {
    return duration_;
  }
  private void setDuration(long value) {
    
    duration_ = value;
  }
  private void clearDuration() {
    
    duration_ = 0L;
  }

  public static final int VID_FIELD_NUMBER = 6;
  private String vid_;
  @java.lang.Override
  public String getVid() {
    return vid_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getVidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(vid_);
  }
  private void setVid(
      String value) {
    value.getClass();
  
    vid_ = value;
  }
  private void clearVid() {
    
    vid_ = getDefaultInstance().getVid();
  }
  private void setVidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    vid_ = value.toStringUtf8();
    
  }

  public static final int DESC_FIELD_NUMBER = 7;
  private String desc_;
  @java.lang.Override
  public String getDesc() {
    return desc_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDescBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(desc_);
  }
  private void setDesc(
      String value) {
    value.getClass();
  
    desc_ = value;
  }
  private void clearDesc() {
    
    desc_ = getDefaultInstance().getDesc();
  }
  private void setDescBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    desc_ = value.toStringUtf8();
    
  }

  public static final int WEBLINK_FIELD_NUMBER = 8;
  private String weblink_;
  @java.lang.Override
  public String getWeblink() {
    return weblink_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getWeblinkBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(weblink_);
  }
  private void setWeblink(
      String value) {
    value.getClass();
  
    weblink_ = value;
  }
  private void clearWeblink() {
    
    weblink_ = getDefaultInstance().getWeblink();
  }
  private void setWeblinkBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    weblink_ = value.toStringUtf8();
    
  }

  public static final int DIMENSION_FIELD_NUMBER = 9;
  private Dimension dimension_;
  @java.lang.Override
  public boolean hasDimension() {
    return dimension_ != null;
  }
  @java.lang.Override
  public Dimension getDimension() {
    return dimension_ == null ? Dimension.getDefaultInstance() : dimension_;
  }
  private void setDimension(Dimension value) {
    value.getClass();
  dimension_ = value;
    
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeDimension(Dimension value) {
    value.getClass();
  if (dimension_ != null &&
        dimension_ != Dimension.getDefaultInstance()) {
      dimension_ =
        com.fenrafen.bilibili.web.interfaces.v1.Dimension.newBuilder(dimension_).mergeFrom(value).buildPartial();
    } else {
      dimension_ = value;
    }
    
  }
  private void clearDimension() {  dimension_ = null;
    
  }

  public static Page parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Page parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Page parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Page parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Page parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Page parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Page parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Page parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Page parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Page parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Page parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Page parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Page prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Page, Builder> implements
      PageOrBuilder {
    // Construct using com.fenrafen.bilibili.web.interfaces.v1.Page.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public long getCid() {
      return instance.getCid();
    }
    public Builder setCid(long value) {
      copyOnWrite();
      instance.setCid(value);
      return this;
    }
    public Builder clearCid() {
      copyOnWrite();
      instance.clearCid();
      return this;
    }

    @java.lang.Override
    public int getPage() {
      return instance.getPage();
    }
    public Builder setPage(int value) {
      copyOnWrite();
      instance.setPage(value);
      return this;
    }
    public Builder clearPage() {
      copyOnWrite();
      instance.clearPage();
      return this;
    }

    @java.lang.Override
    public String getFrom() {
      return instance.getFrom();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFromBytes() {
      return instance.getFromBytes();
    }
    public Builder setFrom(
        String value) {
      copyOnWrite();
      instance.setFrom(value);
      return this;
    }
    public Builder clearFrom() {
      copyOnWrite();
      instance.clearFrom();
      return this;
    }
    public Builder setFromBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setFromBytes(value);
      return this;
    }

    @java.lang.Override
    public String getPart() {
      return instance.getPart();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPartBytes() {
      return instance.getPartBytes();
    }
    public Builder setPart(
        String value) {
      copyOnWrite();
      instance.setPart(value);
      return this;
    }
    public Builder clearPart() {
      copyOnWrite();
      instance.clearPart();
      return this;
    }
    public Builder setPartBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPartBytes(value);
      return this;
    }

    @java.lang.Override
    public long getDuration() {
      return instance.getDuration();
    }
    public Builder setDuration(long value) {
      copyOnWrite();
      instance.setDuration(value);
      return this;
    }
    public Builder clearDuration() {
      copyOnWrite();
      instance.clearDuration();
      return this;
    }

    @java.lang.Override
    public String getVid() {
      return instance.getVid();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getVidBytes() {
      return instance.getVidBytes();
    }
    public Builder setVid(
        String value) {
      copyOnWrite();
      instance.setVid(value);
      return this;
    }
    public Builder clearVid() {
      copyOnWrite();
      instance.clearVid();
      return this;
    }
    public Builder setVidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setVidBytes(value);
      return this;
    }

    @java.lang.Override
    public String getDesc() {
      return instance.getDesc();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDescBytes() {
      return instance.getDescBytes();
    }
    public Builder setDesc(
        String value) {
      copyOnWrite();
      instance.setDesc(value);
      return this;
    }
    public Builder clearDesc() {
      copyOnWrite();
      instance.clearDesc();
      return this;
    }
    public Builder setDescBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDescBytes(value);
      return this;
    }

    @java.lang.Override
    public String getWeblink() {
      return instance.getWeblink();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getWeblinkBytes() {
      return instance.getWeblinkBytes();
    }
    public Builder setWeblink(
        String value) {
      copyOnWrite();
      instance.setWeblink(value);
      return this;
    }
    public Builder clearWeblink() {
      copyOnWrite();
      instance.clearWeblink();
      return this;
    }
    public Builder setWeblinkBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setWeblinkBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasDimension() {
      return instance.hasDimension();
    }
    @java.lang.Override
    public Dimension getDimension() {
      return instance.getDimension();
    }
    public Builder setDimension(Dimension value) {
      copyOnWrite();
      instance.setDimension(value);
      return this;
      }
    public Builder setDimension(
        Dimension.Builder builderForValue) {
      copyOnWrite();
      instance.setDimension(builderForValue.build());
      return this;
    }
    public Builder mergeDimension(Dimension value) {
      copyOnWrite();
      instance.mergeDimension(value);
      return this;
    }
    public Builder clearDimension() {  copyOnWrite();
      instance.clearDimension();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Page();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names in the order the schema string below describes them
          Object[] objects = new Object[] {
            "cid_",
            "page_",
            "from_",
            "part_",
            "duration_",
            "vid_",
            "desc_",
            "weblink_",
            "dimension_",
          };
          String info =
              "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0002\u0002\u0004\u0003\u0208\u0004\u0208" +
              "\u0005\u0002\u0006\u0208\u0007\u0208\u0008\u0208\t\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Page> parser = PARSER;
        if (parser == null) {
          synchronized (Page.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Page>(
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


  private static final Page DEFAULT_INSTANCE;
  static {
    Page defaultInstance = new Page();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Page.class, defaultInstance);
  }

  public static Page getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Page> PARSER;

  public static com.google.protobuf.Parser<Page> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
