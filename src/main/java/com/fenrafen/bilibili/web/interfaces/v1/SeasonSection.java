package com.fenrafen.bilibili.web.interfaces.v1;

public final class SeasonSection extends com.google.protobuf.GeneratedMessageLite<
    SeasonSection, SeasonSection.Builder> implements
    // @@protoc_insertion_point(message_implements:com.fenrafen.bilibili.web.interfaces.v1.SeasonSection)
    SeasonSectionOrBuilder {
  private SeasonSection() {
    title_ = "";
    episodes_ = emptyProtobufList();
  }
  public static final int SEASON_ID_FIELD_NUMBER = 1;
  private long seasonId_;
  /**
   * <code>int64 season_id = 1;</code>
   * @return The seasonId.
   */
  @java.lang.Override
  public long getSeasonId() {
    return seasonId_;
  }
  /**
   * <code>int64 season_id = 1;</code>
   * @param value The seasonId to set.
   */
  private void setSeasonId(long value) {
    
    seasonId_ = value;
  }
  /**
   * <code>int64 season_id = 1;</code>
   */
  private void clearSeasonId() {
    
    seasonId_ = 0L;
  }

  public static final int ID_FIELD_NUMBER = 2;
  private long id_;
  /**
   * <code>int64 id = 2;</code>
   * @return The id.
   */
  @java.lang.Override
  public long getId() {
    return id_;
  }
  /**
   * <code>int64 id = 2;</code>
   * @param value The id to set.
   */
  private void setId(long value) {
    
    id_ = value;
  }
  /**
   * <code>int64 id = 2;</code>
   */
  private void clearId() {
    
    id_ = 0L;
  }

  public static final int TITLE_FIELD_NUMBER = 3;
  private java.lang.String title_;
  /**
   * <code>string title = 3;</code>
   * @return The title.
   */
  @java.lang.Override
  public java.lang.String getTitle() {
    return title_;
  }
  /**
   * <code>string title = 3;</code>
   * @return The bytes for title.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTitleBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(title_);
  }
  /**
   * <code>string title = 3;</code>
   * @param value The title to set.
   */
  private void setTitle(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  
    title_ = value;
  }
  /**
   * <code>string title = 3;</code>
   */
  private void clearTitle() {
    
    title_ = getDefaultInstance().getTitle();
  }
  /**
   * <code>string title = 3;</code>
   * @param value The bytes for title to set.
   */
  private void setTitleBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    title_ = value.toStringUtf8();
    
  }

  public static final int TYPE_FIELD_NUMBER = 4;
  private long type_;
  /**
   * <code>int64 type = 4;</code>
   * @return The type.
   */
  @java.lang.Override
  public long getType() {
    return type_;
  }
  /**
   * <code>int64 type = 4;</code>
   * @param value The type to set.
   */
  private void setType(long value) {
    
    type_ = value;
  }
  /**
   * <code>int64 type = 4;</code>
   */
  private void clearType() {
    
    type_ = 0L;
  }

  public static final int EPISODES_FIELD_NUMBER = 5;
  private com.google.protobuf.Internal.ProtobufList<SeasonEpisode> episodes_;
  /**
   * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
   */
  @java.lang.Override
  public java.util.List<SeasonEpisode> getEpisodesList() {
    return episodes_;
  }
  /**
   * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
   */
  public java.util.List<? extends SeasonEpisodeOrBuilder> 
      getEpisodesOrBuilderList() {
    return episodes_;
  }
  /**
   * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
   */
  @java.lang.Override
  public int getEpisodesCount() {
    return episodes_.size();
  }
  /**
   * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
   */
  @java.lang.Override
  public SeasonEpisode getEpisodes(int index) {
    return episodes_.get(index);
  }
  /**
   * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
   */
  public SeasonEpisodeOrBuilder getEpisodesOrBuilder(
      int index) {
    return episodes_.get(index);
  }
  private void ensureEpisodesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<SeasonEpisode> tmp = episodes_;
    if (!tmp.isModifiable()) {
      episodes_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
   */
  private void setEpisodes(
      int index, SeasonEpisode value) {
    value.getClass();  // for forcing a NullPointerException
    ensureEpisodesIsMutable();
    episodes_.set(index, value);
  }
  /**
   * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
   */
  private void addEpisodes(SeasonEpisode value) {
    value.getClass();  // for forcing a NullPointerException
    ensureEpisodesIsMutable();
    episodes_.add(value);
  }
  /**
   * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
   */
  private void addEpisodes(
      int index, SeasonEpisode value) {
    value.getClass();  // for forcing a NullPointerException
    ensureEpisodesIsMutable();
    episodes_.add(index, value);
  }
  /**
   * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
   */
  private void addAllEpisodes(
      java.lang.Iterable<? extends SeasonEpisode> values) {
    ensureEpisodesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, episodes_);
  }
  /**
   * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
   */
  private void clearEpisodes() {
    episodes_ = emptyProtobufList();
  }
  /**
   * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
   */
  private void removeEpisodes(int index) {
    ensureEpisodesIsMutable();
    episodes_.remove(index);
  }

  public static SeasonSection parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SeasonSection parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SeasonSection parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SeasonSection parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SeasonSection parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SeasonSection parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SeasonSection parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SeasonSection parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SeasonSection parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SeasonSection parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SeasonSection parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SeasonSection parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SeasonSection prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   *剧集section
   * </pre>
   *
   * Protobuf type {@code com.fenrafen.bilibili.web.interfaces.v1.SeasonSection}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        SeasonSection, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.web.interfaces.v1.SeasonSection)
      SeasonSectionOrBuilder {
    // Construct using com.fenrafen.bilibili.web.interfaces.v1.SeasonSection.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int64 season_id = 1;</code>
     * @return The seasonId.
     */
    @java.lang.Override
    public long getSeasonId() {
      return instance.getSeasonId();
    }
    /**
     * <code>int64 season_id = 1;</code>
     * @param value The seasonId to set.
     * @return This builder for chaining.
     */
    public Builder setSeasonId(long value) {
      copyOnWrite();
      instance.setSeasonId(value);
      return this;
    }
    /**
     * <code>int64 season_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearSeasonId() {
      copyOnWrite();
      instance.clearSeasonId();
      return this;
    }

    /**
     * <code>int64 id = 2;</code>
     * @return The id.
     */
    @java.lang.Override
    public long getId() {
      return instance.getId();
    }
    /**
     * <code>int64 id = 2;</code>
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public Builder setId(long value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }
    /**
     * <code>int64 id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearId() {
      copyOnWrite();
      instance.clearId();
      return this;
    }

    /**
     * <code>string title = 3;</code>
     * @return The title.
     */
    @java.lang.Override
    public java.lang.String getTitle() {
      return instance.getTitle();
    }
    /**
     * <code>string title = 3;</code>
     * @return The bytes for title.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTitleBytes() {
      return instance.getTitleBytes();
    }
    /**
     * <code>string title = 3;</code>
     * @param value The title to set.
     * @return This builder for chaining.
     */
    public Builder setTitle(
        java.lang.String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }
    /**
     * <code>string title = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearTitle() {
      copyOnWrite();
      instance.clearTitle();
      return this;
    }
    /**
     * <code>string title = 3;</code>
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
     * <code>int64 type = 4;</code>
     * @return The type.
     */
    @java.lang.Override
    public long getType() {
      return instance.getType();
    }
    /**
     * <code>int64 type = 4;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(long value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>int64 type = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
     */
    @java.lang.Override
    public java.util.List<SeasonEpisode> getEpisodesList() {
      return java.util.Collections.unmodifiableList(
          instance.getEpisodesList());
    }
    /**
     * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
     */
    @java.lang.Override
    public int getEpisodesCount() {
      return instance.getEpisodesCount();
    }/**
     * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
     */
    @java.lang.Override
    public SeasonEpisode getEpisodes(int index) {
      return instance.getEpisodes(index);
    }
    /**
     * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
     */
    public Builder setEpisodes(
        int index, SeasonEpisode value) {
      copyOnWrite();
      instance.setEpisodes(index, value);
      return this;
    }
    /**
     * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
     */
    public Builder setEpisodes(
        int index, SeasonEpisode.Builder builderForValue) {
      copyOnWrite();
      instance.setEpisodes(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
     */
    public Builder addEpisodes(SeasonEpisode value) {
      copyOnWrite();
      instance.addEpisodes(value);
      return this;
    }
    /**
     * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
     */
    public Builder addEpisodes(
        int index, SeasonEpisode value) {
      copyOnWrite();
      instance.addEpisodes(index, value);
      return this;
    }
    /**
     * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
     */
    public Builder addEpisodes(
        SeasonEpisode.Builder builderForValue) {
      copyOnWrite();
      instance.addEpisodes(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
     */
    public Builder addEpisodes(
        int index, SeasonEpisode.Builder builderForValue) {
      copyOnWrite();
      instance.addEpisodes(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
     */
    public Builder addAllEpisodes(
        java.lang.Iterable<? extends SeasonEpisode> values) {
      copyOnWrite();
      instance.addAllEpisodes(values);
      return this;
    }
    /**
     * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
     */
    public Builder clearEpisodes() {
      copyOnWrite();
      instance.clearEpisodes();
      return this;
    }
    /**
     * <code>repeated .bilibili.web.interfaces.v1.SeasonEpisode episodes = 5;</code>
     */
    public Builder removeEpisodes(int index) {
      copyOnWrite();
      instance.removeEpisodes(index);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.fenrafen.bilibili.web.interfaces.v1.SeasonSection)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SeasonSection();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "seasonId_",
            "id_",
            "title_",
            "type_",
            "episodes_",
            SeasonEpisode.class,
          };
          java.lang.String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0002\u0002\u0002" +
              "\u0003\u0208\u0004\u0002\u0005\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<SeasonSection> parser = PARSER;
        if (parser == null) {
          synchronized (SeasonSection.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SeasonSection>(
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


  // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.web.interfaces.v1.SeasonSection)
  private static final SeasonSection DEFAULT_INSTANCE;
  static {
    SeasonSection defaultInstance = new SeasonSection();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      SeasonSection.class, defaultInstance);
  }

  public static SeasonSection getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SeasonSection> PARSER;

  public static com.google.protobuf.Parser<SeasonSection> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
