package com.fenrafen.ott.community;

import com.google.protobuf.GeneratedMessageLite;

public final  class SnVipCorner extends
        com.google.protobuf.GeneratedMessageLite<
            SnVipCorner, SnVipCorner.Builder> implements
        SnVipCornerOrBuilder {
  private SnVipCorner() {
    title_ = "";
    cover_ = "";
    badgeColor_ = "";
    link_ = "";
    linkSquare_ = "";
  }
  public static final int TITLE_FIELD_NUMBER = 1;
  private String title_;
  /**
   * <code>string title = 1;</code>
   * @return The title.
   */
  @Override
  public String getTitle() {
    return title_;
  }
  /**
   * <code>string title = 1;</code>
   * @return The bytes for title.
   */
  @Override
  public com.google.protobuf.ByteString
      getTitleBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(title_);
  }
  /**
   * <code>string title = 1;</code>
   * @param value The title to set.
   */
  private void setTitle(
      String value) {
    value.getClass();
  
    title_ = value;
  }
  /**
   * <code>string title = 1;</code>
   */
  private void clearTitle() {
    
    title_ = getDefaultInstance().getTitle();
  }
  /**
   * <code>string title = 1;</code>
   * @param value The bytes for title to set.
   */
  private void setTitleBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    title_ = value.toStringUtf8();
    
  }

  public static final int COVER_FIELD_NUMBER = 2;
  private String cover_;
  /**
   * <code>string cover = 2;</code>
   * @return The cover.
   */
  @Override
  public String getCover() {
    return cover_;
  }
  /**
   * <code>string cover = 2;</code>
   * @return The bytes for cover.
   */
  @Override
  public com.google.protobuf.ByteString
      getCoverBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cover_);
  }
  /**
   * <code>string cover = 2;</code>
   * @param value The cover to set.
   */
  private void setCover(
      String value) {
    value.getClass();
  
    cover_ = value;
  }
  /**
   * <code>string cover = 2;</code>
   */
  private void clearCover() {
    
    cover_ = getDefaultInstance().getCover();
  }
  /**
   * <code>string cover = 2;</code>
   * @param value The bytes for cover to set.
   */
  private void setCoverBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    cover_ = value.toStringUtf8();
    
  }

  public static final int BADGE_TYPE_FIELD_NUMBER = 3;
  private int badgeType_;
  /**
   * <code>int32 badge_type = 3;</code>
   * @return The badgeType.
   */
  @Override
  public int getBadgeType() {
    return badgeType_;
  }
  /**
   * <code>int32 badge_type = 3;</code>
   * @param value The badgeType to set.
   */
  private void setBadgeType(int value) {
    
    badgeType_ = value;
  }
  /**
   * <code>int32 badge_type = 3;</code>
   */
  private void clearBadgeType() {
    
    badgeType_ = 0;
  }

  public static final int BADGE_COLOR_FIELD_NUMBER = 4;
  private String badgeColor_;
  /**
   * <code>string badge_color = 4;</code>
   * @return The badgeColor.
   */
  @Override
  public String getBadgeColor() {
    return badgeColor_;
  }
  /**
   * <code>string badge_color = 4;</code>
   * @return The bytes for badgeColor.
   */
  @Override
  public com.google.protobuf.ByteString
      getBadgeColorBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(badgeColor_);
  }
  /**
   * <code>string badge_color = 4;</code>
   * @param value The badgeColor to set.
   */
  private void setBadgeColor(
      String value) {
    value.getClass();
  
    badgeColor_ = value;
  }
  /**
   * <code>string badge_color = 4;</code>
   */
  private void clearBadgeColor() {
    
    badgeColor_ = getDefaultInstance().getBadgeColor();
  }
  /**
   * <code>string badge_color = 4;</code>
   * @param value The bytes for badgeColor to set.
   */
  private void setBadgeColorBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    badgeColor_ = value.toStringUtf8();
    
  }

  public static final int BOLD_FIELD_NUMBER = 5;
  private boolean bold_;
  /**
   * <code>bool bold = 5;</code>
   * @return The bold.
   */
  @Override
  public boolean getBold() {
    return bold_;
  }
  /**
   * <code>bool bold = 5;</code>
   * @param value The bold to set.
   */
  private void setBold(boolean value) {
    
    bold_ = value;
  }
  /**
   * <code>bool bold = 5;</code>
   */
  private void clearBold() {
    
    bold_ = false;
  }

  public static final int TYPE_FIELD_NUMBER = 6;
  private int type_;
  /**
   * <code>int32 type = 6;</code>
   * @return The type.
   */
  @Override
  public int getType() {
    return type_;
  }
  /**
   * <code>int32 type = 6;</code>
   * @param value The type to set.
   */
  private void setType(int value) {
    
    type_ = value;
  }
  /**
   * <code>int32 type = 6;</code>
   */
  private void clearType() {
    
    type_ = 0;
  }

  public static final int LINK_FIELD_NUMBER = 7;
  private String link_;
  /**
   * <code>string link = 7;</code>
   * @return The link.
   */
  @Override
  public String getLink() {
    return link_;
  }
  /**
   * <code>string link = 7;</code>
   * @return The bytes for link.
   */
  @Override
  public com.google.protobuf.ByteString
      getLinkBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(link_);
  }
  /**
   * <code>string link = 7;</code>
   * @param value The link to set.
   */
  private void setLink(
      String value) {
    value.getClass();
  
    link_ = value;
  }
  /**
   * <code>string link = 7;</code>
   */
  private void clearLink() {
    
    link_ = getDefaultInstance().getLink();
  }
  /**
   * <code>string link = 7;</code>
   * @param value The bytes for link to set.
   */
  private void setLinkBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    link_ = value.toStringUtf8();
    
  }

  public static final int LINK_SQUARE_FIELD_NUMBER = 8;
  private String linkSquare_;
  /**
   * <code>string link_square = 8;</code>
   * @return The linkSquare.
   */
  @Override
  public String getLinkSquare() {
    return linkSquare_;
  }
  /**
   * <code>string link_square = 8;</code>
   * @return The bytes for linkSquare.
   */
  @Override
  public com.google.protobuf.ByteString
      getLinkSquareBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(linkSquare_);
  }
  /**
   * <code>string link_square = 8;</code>
   * @param value The linkSquare to set.
   */
  private void setLinkSquare(
      String value) {
    value.getClass();
  
    linkSquare_ = value;
  }
  /**
   * <code>string link_square = 8;</code>
   */
  private void clearLinkSquare() {
    
    linkSquare_ = getDefaultInstance().getLinkSquare();
  }
  /**
   * <code>string link_square = 8;</code>
   * @param value The bytes for linkSquare to set.
   */
  private void setLinkSquareBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    linkSquare_ = value.toStringUtf8();
    
  }

  public static SnVipCorner parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SnVipCorner parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SnVipCorner parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SnVipCorner parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SnVipCorner parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SnVipCorner parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SnVipCorner parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SnVipCorner parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SnVipCorner parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SnVipCorner parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SnVipCorner parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SnVipCorner parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SnVipCorner prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        SnVipCorner, Builder> implements
      SnVipCornerOrBuilder {
    // Construct using com.fenrafen.ott.community.SnVipCorner.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string title = 1;</code>
     * @return The title.
     */
    @Override
    public String getTitle() {
      return instance.getTitle();
    }
    /**
     * <code>string title = 1;</code>
     * @return The bytes for title.
     */
    @Override
    public com.google.protobuf.ByteString
        getTitleBytes() {
      return instance.getTitleBytes();
    }
    /**
     * <code>string title = 1;</code>
     * @param value The title to set.
     * @return This builder for chaining.
     */
    public Builder setTitle(String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }
    /**
     * <code>string title = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearTitle() {
      copyOnWrite();
      instance.clearTitle();
      return this;
    }
    /**
     * <code>string title = 1;</code>
     * @param value The bytes for title to set.
     * @return This builder for chaining.
     */
    public Builder setTitleBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTitleBytes(value);
      return this;
    }

    /**
     * <code>string cover = 2;</code>
     * @return The cover.
     */
    @Override
    public String getCover() {
      return instance.getCover();
    }
    /**
     * <code>string cover = 2;</code>
     * @return The bytes for cover.
     */
    @Override
    public com.google.protobuf.ByteString
        getCoverBytes() {
      return instance.getCoverBytes();
    }
    /**
     * <code>string cover = 2;</code>
     * @param value The cover to set.
     * @return This builder for chaining.
     */
    public Builder setCover(String value) {
      copyOnWrite();
      instance.setCover(value);
      return this;
    }
    /**
     * <code>string cover = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearCover() {
      copyOnWrite();
      instance.clearCover();
      return this;
    }
    /**
     * <code>string cover = 2;</code>
     * @param value The bytes for cover to set.
     * @return This builder for chaining.
     */
    public Builder setCoverBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverBytes(value);
      return this;
    }

    /**
     * <code>int32 badge_type = 3;</code>
     * @return The badgeType.
     */
    @Override
    public int getBadgeType() {
      return instance.getBadgeType();
    }
    /**
     * <code>int32 badge_type = 3;</code>
     * @param value The badgeType to set.
     * @return This builder for chaining.
     */
    public Builder setBadgeType(int value) {
      copyOnWrite();
      instance.setBadgeType(value);
      return this;
    }
    /**
     * <code>int32 badge_type = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearBadgeType() {
      copyOnWrite();
      instance.clearBadgeType();
      return this;
    }

    /**
     * <code>string badge_color = 4;</code>
     * @return The badgeColor.
     */
    @Override
    public String getBadgeColor() {
      return instance.getBadgeColor();
    }
    /**
     * <code>string badge_color = 4;</code>
     * @return The bytes for badgeColor.
     */
    @Override
    public com.google.protobuf.ByteString
        getBadgeColorBytes() {
      return instance.getBadgeColorBytes();
    }
    /**
     * <code>string badge_color = 4;</code>
     * @param value The badgeColor to set.
     * @return This builder for chaining.
     */
    public Builder setBadgeColor(String value) {
      copyOnWrite();
      instance.setBadgeColor(value);
      return this;
    }
    /**
     * <code>string badge_color = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearBadgeColor() {
      copyOnWrite();
      instance.clearBadgeColor();
      return this;
    }
    /**
     * <code>string badge_color = 4;</code>
     * @param value The bytes for badgeColor to set.
     * @return This builder for chaining.
     */
    public Builder setBadgeColorBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBadgeColorBytes(value);
      return this;
    }

    /**
     * <code>bool bold = 5;</code>
     * @return The bold.
     */
    @Override
    public boolean getBold() {
      return instance.getBold();
    }
    /**
     * <code>bool bold = 5;</code>
     * @param value The bold to set.
     * @return This builder for chaining.
     */
    public Builder setBold(boolean value) {
      copyOnWrite();
      instance.setBold(value);
      return this;
    }
    /**
     * <code>bool bold = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearBold() {
      copyOnWrite();
      instance.clearBold();
      return this;
    }

    /**
     * <code>int32 type = 6;</code>
     * @return The type.
     */
    @Override
    public int getType() {
      return instance.getType();
    }
    /**
     * <code>int32 type = 6;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(int value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>int32 type = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>string link = 7;</code>
     * @return The link.
     */
    @Override
    public String getLink() {
      return instance.getLink();
    }
    /**
     * <code>string link = 7;</code>
     * @return The bytes for link.
     */
    @Override
    public com.google.protobuf.ByteString
        getLinkBytes() {
      return instance.getLinkBytes();
    }
    /**
     * <code>string link = 7;</code>
     * @param value The link to set.
     * @return This builder for chaining.
     */
    public Builder setLink(String value) {
      copyOnWrite();
      instance.setLink(value);
      return this;
    }
    /**
     * <code>string link = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearLink() {
      copyOnWrite();
      instance.clearLink();
      return this;
    }
    /**
     * <code>string link = 7;</code>
     * @param value The bytes for link to set.
     * @return This builder for chaining.
     */
    public Builder setLinkBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLinkBytes(value);
      return this;
    }

    /**
     * <code>string link_square = 8;</code>
     * @return The linkSquare.
     */
    @Override
    public String getLinkSquare() {
      return instance.getLinkSquare();
    }
    /**
     * <code>string link_square = 8;</code>
     * @return The bytes for linkSquare.
     */
    @Override
    public com.google.protobuf.ByteString
        getLinkSquareBytes() {
      return instance.getLinkSquareBytes();
    }
    /**
     * <code>string link_square = 8;</code>
     * @param value The linkSquare to set.
     * @return This builder for chaining.
     */
    public Builder setLinkSquare(String value) {
      copyOnWrite();
      instance.setLinkSquare(value);
      return this;
    }
    /**
     * <code>string link_square = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearLinkSquare() {
      copyOnWrite();
      instance.clearLinkSquare();
      return this;
    }
    /**
     * <code>string link_square = 8;</code>
     * @param value The bytes for linkSquare to set.
     * @return This builder for chaining.
     */
    public Builder setLinkSquareBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLinkSquareBytes(value);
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
        return new SnVipCorner();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "title_",
            "cover_",
            "badgeType_",
            "badgeColor_",
            "bold_",
            "type_",
            "link_",
            "linkSquare_",
          };
          String info =
              "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0004" +
              "\u0004\u0208\u0005\u0007\u0006\u0004\u0007\u0208\b\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<SnVipCorner> parser = PARSER;
        if (parser == null) {
          synchronized (SnVipCorner.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SnVipCorner>(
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


  private static final SnVipCorner DEFAULT_INSTANCE;
  static {
    SnVipCorner defaultInstance = new SnVipCorner();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      SnVipCorner.class, defaultInstance);
  }

  public static SnVipCorner getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SnVipCorner> PARSER;

  public static com.google.protobuf.Parser<SnVipCorner> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
