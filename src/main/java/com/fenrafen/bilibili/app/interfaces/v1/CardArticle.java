package com.fenrafen.bilibili.app.interfaces.v1;

/**
 * 文章卡片
 */
public final class CardArticle extends
        com.google.protobuf.GeneratedMessageLite<
                CardArticle, CardArticle.Builder> implements
        CardArticleOrBuilder {
  private CardArticle() {
    covers_ = emptyProtobufList();
    name_ = "";
    badge_ = "";
  }
  public static final int COVERS_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<String> covers_;
  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>repeated string covers = 1;</code>
   * @return A list containing the covers.
   */
  @Override
  public java.util.List<String>
      getCoversList() {
    return covers_;
  }
  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>repeated string covers = 1;</code>
   * @return The count of covers.
   */
  @Override
  public int getCoversCount() {
    return covers_.size();
  }
  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>repeated string covers = 1;</code>
   * @param index The index of the element to return.
   * @return The covers at the given index.
   */
  @Override
  public String getCovers(int index) {
    return covers_.get(index);
  }
  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>repeated string covers = 1;</code>
   * @param index The index of the value to return.
   * @return The bytes of the covers at the given index.
   */
  @Override
  public com.google.protobuf.ByteString
      getCoversBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        covers_.get(index));
  }
  private void ensureCoversIsMutable() {
    com.google.protobuf.Internal.ProtobufList<String> tmp = covers_;
    if (!tmp.isModifiable()) {
      covers_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>repeated string covers = 1;</code>
   * @param index The index to set the value at.
   * @param value The covers to set.
   */
  private void setCovers(
      int index, String value) {
    value.getClass();
  ensureCoversIsMutable();
    covers_.set(index, value);
  }
  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>repeated string covers = 1;</code>
   * @param value The covers to add.
   */
  private void addCovers(
      String value) {
    value.getClass();
  ensureCoversIsMutable();
    covers_.add(value);
  }
  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>repeated string covers = 1;</code>
   * @param values The covers to add.
   */
  private void addAllCovers(
      Iterable<String> values) {
    ensureCoversIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, covers_);
  }
  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>repeated string covers = 1;</code>
   */
  private void clearCovers() {
    covers_ = emptyProtobufList();
  }
  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>repeated string covers = 1;</code>
   * @param value The bytes of the covers to add.
   */
  private void addCoversBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ensureCoversIsMutable();
    covers_.add(value.toStringUtf8());
  }

  public static final int NAME_FIELD_NUMBER = 2;
  private String name_;
  /**
   * <pre>
   * up
   * </pre>
   *
   * <code>string name = 2;</code>
   * @return The name.
   */
  @Override
  public String getName() {
    return name_;
  }
  /**
   * <pre>
   * up
   * </pre>
   *
   * <code>string name = 2;</code>
   * @return The bytes for name.
   */
  @Override
  public com.google.protobuf.ByteString
      getNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <pre>
   * up
   * </pre>
   *
   * <code>string name = 2;</code>
   * @param value The name to set.
   */
  private void setName(
      String value) {
    value.getClass();
  
    name_ = value;
  }
  /**
   * <pre>
   * up
   * </pre>
   *
   * <code>string name = 2;</code>
   */
  private void clearName() {
    name_ = getDefaultInstance().getName();
  }
  /**
   * <pre>
   * up
   * </pre>
   *
   * <code>string name = 2;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }

  public static final int MID_FIELD_NUMBER = 3;
  private long mid_;
  /**
   * <pre>
   * up-mid
   * </pre>
   *
   * <code>int64 mid = 3;</code>
   * @return The mid.
   */
  @Override
  public long getMid() {
    return mid_;
  }
  /**
   * <pre>
   * up-mid
   * </pre>
   *
   * <code>int64 mid = 3;</code>
   * @param value The mid to set.
   */
  private void setMid(long value) {
    
    mid_ = value;
  }
  /**
   * <pre>
   * up-mid
   * </pre>
   *
   * <code>int64 mid = 3;</code>
   */
  private void clearMid() {

    mid_ = 0L;
  }

  public static final int DISPLAY_ATTENTION_FIELD_NUMBER = 4;
  private boolean displayAttention_;
  /**
   * <pre>
   * 显示关注 false不显示 true显示
   * </pre>
   *
   * <code>bool display_attention = 4;</code>
   * @return The displayAttention.
   */
  @Override
  public boolean getDisplayAttention() {
    return displayAttention_;
  }
  /**
   * <pre>
   * 显示关注 false不显示 true显示
   * </pre>
   *
   * <code>bool display_attention = 4;</code>
   * @param value The displayAttention to set.
   */
  private void setDisplayAttention(boolean value) {
    
    displayAttention_ = value;
  }
  /**
   * <pre>
   * 显示关注 false不显示 true显示
   * </pre>
   *
   * <code>bool display_attention = 4;</code>
   */
  private void clearDisplayAttention() {

    displayAttention_ = false;
  }

  public static final int BADGE_FIELD_NUMBER = 5;
  private String badge_;
  /**
   * <pre>
   * 专栏待遇
   * </pre>
   *
   * <code>string badge = 5;</code>
   * @return The badge.
   */
  @Override
  public String getBadge() {
    return badge_;
  }
  /**
   * <pre>
   * 专栏待遇
   * </pre>
   *
   * <code>string badge = 5;</code>
   * @return The bytes for badge.
   */
  @Override
  public com.google.protobuf.ByteString
      getBadgeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(badge_);
  }
  /**
   * <pre>
   * 专栏待遇
   * </pre>
   *
   * <code>string badge = 5;</code>
   * @param value The badge to set.
   */
  private void setBadge(
      String value) {
    value.getClass();
  
    badge_ = value;
  }
  /**
   * <pre>
   * 专栏待遇
   * </pre>
   *
   * <code>string badge = 5;</code>
   */
  private void clearBadge() {
    badge_ = getDefaultInstance().getBadge();
  }
  /**
   * <pre>
   * 专栏待遇
   * </pre>
   *
   * <code>string badge = 5;</code>
   * @param value The bytes for badge to set.
   */
  private void setBadgeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    badge_ = value.toStringUtf8();
  }

  public static final int RELATION_FIELD_NUMBER = 6;
  private Relation relation_;
  /**
   * <code>Relation relation = 6;</code>
   * @return Whether the relation field is set.
   */
  @Override
  public boolean hasRelation() {
    return relation_ != null;
  }
  /**
   * <code>Relation relation = 6;</code>
   * @return The relation.
   */
  @Override
  public Relation getRelation() {
    return relation_ == null ? Relation.getDefaultInstance() : relation_;
  }
  /**
   * <code>Relation relation = 6;</code>
   */
  private void setRelation(Relation value) {
    value.getClass();
  relation_ = value;
    
    }
  /**
   * <code>Relation relation = 6;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeRelation(Relation value) {
    value.getClass();
  if (relation_ != null &&
        relation_ != Relation.getDefaultInstance()) {
      relation_ =
        Relation.newBuilder(relation_).mergeFrom(value).buildPartial();
    } else {
      relation_ = value;
    }
    
  }
  /**
   * <code>Relation relation = 6;</code>
   */
  private void clearRelation() {  relation_ = null;
    
  }

  public static CardArticle parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CardArticle parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CardArticle parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CardArticle parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CardArticle parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CardArticle parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CardArticle parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CardArticle parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CardArticle parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CardArticle parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CardArticle parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CardArticle parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(CardArticle prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        CardArticle, Builder> implements
      CardArticleOrBuilder {
    // Construct using com.fenrafen.bilibili.app.interfaces.v1.CardArticle.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>repeated string covers = 1;</code>
     * @return A list containing the covers.
     */
    public java.util.List<String>
        getCoversList() {
      return java.util.Collections.unmodifiableList(
          instance.getCoversList());
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>repeated string covers = 1;</code>
     * @return The count of covers.
     */
    public int getCoversCount() {
      return instance.getCoversCount();
    }/**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>repeated string covers = 1;</code>
     * @param index The index of the element to return.
     * @return The covers at the given index.
     */
    public String getCovers(int index) {
      return instance.getCovers(index);
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>repeated string covers = 1;</code>
     * @param index The index of the value to return.
     * @return The bytes of the covers at the given index.
     */
    public com.google.protobuf.ByteString
        getCoversBytes(int index) {
      return instance.getCoversBytes(index);
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>repeated string covers = 1;</code>
     * @param index The index to set the value at.
     * @param value The covers to set.
     * @return This builder for chaining.
     */
    public Builder setCovers(
        int index, String value) {
      copyOnWrite();
      instance.setCovers(index, value);
      return this;
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>repeated string covers = 1;</code>
     * @param value The covers to add.
     * @return This builder for chaining.
     */
    public Builder addCovers(
        String value) {
      copyOnWrite();
      instance.addCovers(value);
      return this;
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>repeated string covers = 1;</code>
     * @param values The covers to add.
     * @return This builder for chaining.
     */
    public Builder addAllCovers(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllCovers(values);
      return this;
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>repeated string covers = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearCovers() {
      copyOnWrite();
      instance.clearCovers();
      return this;
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>repeated string covers = 1;</code>
     * @param value The bytes of the covers to add.
     * @return This builder for chaining.
     */
    public Builder addCoversBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addCoversBytes(value);
      return this;
    }

    /**
     * <pre>
     * up
     * </pre>
     *
     * <code>string name = 2;</code>
     * @return The name.
     */
    @Override
    public String getName() {
      return instance.getName();
    }
    /**
     * <pre>
     * up
     * </pre>
     *
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    @Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <pre>
     * up
     * </pre>
     *
     * <code>string name = 2;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <pre>
     * up
     * </pre>
     *
     * <code>string name = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <pre>
     * up
     * </pre>
     *
     * <code>string name = 2;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }

    /**
     * <pre>
     * up-mid
     * </pre>
     *
     * <code>int64 mid = 3;</code>
     * @return The mid.
     */
    @Override
    public long getMid() {
      return instance.getMid();
    }
    /**
     * <pre>
     * up-mid
     * </pre>
     *
     * <code>int64 mid = 3;</code>
     * @param value The mid to set.
     * @return This builder for chaining.
     */
    public Builder setMid(long value) {
      copyOnWrite();
      instance.setMid(value);
      return this;
    }
    /**
     * <pre>
     * up-mid
     * </pre>
     *
     * <code>int64 mid = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearMid() {
      copyOnWrite();
      instance.clearMid();
      return this;
    }

    /**
     * <pre>
     * 显示关注 false不显示 true显示
     * </pre>
     *
     * <code>bool display_attention = 4;</code>
     * @return The displayAttention.
     */
    @Override
    public boolean getDisplayAttention() {
      return instance.getDisplayAttention();
    }
    /**
     * <pre>
     * 显示关注 false不显示 true显示
     * </pre>
     *
     * <code>bool display_attention = 4;</code>
     * @param value The displayAttention to set.
     * @return This builder for chaining.
     */
    public Builder setDisplayAttention(boolean value) {
      copyOnWrite();
      instance.setDisplayAttention(value);
      return this;
    }
    /**
     * <pre>
     * 显示关注 false不显示 true显示
     * </pre>
     *
     * <code>bool display_attention = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearDisplayAttention() {
      copyOnWrite();
      instance.clearDisplayAttention();
      return this;
    }

    /**
     * <pre>
     * 专栏待遇
     * </pre>
     *
     * <code>string badge = 5;</code>
     * @return The badge.
     */
    @Override
    public String getBadge() {
      return instance.getBadge();
    }
    /**
     * <pre>
     * 专栏待遇
     * </pre>
     *
     * <code>string badge = 5;</code>
     * @return The bytes for badge.
     */
    @Override
    public com.google.protobuf.ByteString
        getBadgeBytes() {
      return instance.getBadgeBytes();
    }
    /**
     * <pre>
     * 专栏待遇
     * </pre>
     *
     * <code>string badge = 5;</code>
     * @param value The badge to set.
     * @return This builder for chaining.
     */
    public Builder setBadge(
        String value) {
      copyOnWrite();
      instance.setBadge(value);
      return this;
    }
    /**
     * <pre>
     * 专栏待遇
     * </pre>
     *
     * <code>string badge = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearBadge() {
      copyOnWrite();
      instance.clearBadge();
      return this;
    }
    /**
     * <pre>
     * 专栏待遇
     * </pre>
     *
     * <code>string badge = 5;</code>
     * @param value The bytes for badge to set.
     * @return This builder for chaining.
     */
    public Builder setBadgeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBadgeBytes(value);
      return this;
    }

    /**
     * <code>Relation relation = 6;</code>
     * @return Whether the relation field is set.
     */
    @Override
    public boolean hasRelation() {
      return instance.hasRelation();
    }
    /**
     * <code>Relation relation = 6;</code>
     * @return The relation.
     */
    @Override
    public Relation getRelation() {
      return instance.getRelation();
    }
    /**
     * <code>Relation relation = 6;</code>
     */
    public Builder setRelation(Relation value) {
      copyOnWrite();
      instance.setRelation(value);
      return this;
      }
    /**
     * <code>Relation relation = 6;</code>
     */
    public Builder setRelation(
        Relation.Builder builderForValue) {
      copyOnWrite();
      instance.setRelation(builderForValue.build());
      return this;
    }
    /**
     * <code>Relation relation = 6;</code>
     */
    public Builder mergeRelation(Relation value) {
      copyOnWrite();
      instance.mergeRelation(value);
      return this;
      }
    /**
     * <code>Relation relation = 6;</code>
     */
    public Builder clearRelation() {  copyOnWrite();
      instance.clearRelation();
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CardArticle();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "covers_",
            "name_",
            "mid_",
            "displayAttention_",
            "badge_",
            "relation_",
          };
          String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u021a\u0002\u0208" +
              "\u0003\u0002\u0004\u0007\u0005\u0208\u0006\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<CardArticle> parser = PARSER;
        if (parser == null) {
          synchronized (CardArticle.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<CardArticle>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }    case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final CardArticle DEFAULT_INSTANCE;
  static {
    CardArticle defaultInstance = new CardArticle();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CardArticle.class, defaultInstance);
  }

  public static CardArticle getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CardArticle> PARSER;

  public static com.google.protobuf.Parser<CardArticle> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
