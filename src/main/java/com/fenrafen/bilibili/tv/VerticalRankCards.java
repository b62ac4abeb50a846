package com.fenrafen.bilibili.tv;

import java.nio.ByteBuffer;

public  final class VerticalRankCards extends
    com.google.protobuf.GeneratedMessageLite<
        VerticalRankCards, VerticalRankCards.Builder> implements
    VerticalRankCardsOrBuilder {
  private VerticalRankCards() {
    title_ = "";
    verticalCover_ = "";
    svipCornermark_ = "";
    numberCornermark_ = "";
  }
  public static final int SEASON_ID_FIELD_NUMBER = 1;
  private long seasonId_;
  @java.lang.Override
  public long getSeasonId() {
    return seasonId_;
  }
  private void setSeasonId(long value) {

    seasonId_ = value;
  }
  private void clearSeasonId() {

    seasonId_ = 0L;
  }

  public static final int TITLE_FIELD_NUMBER = 2;
  private String title_;
  @java.lang.Override
  public String getTitle() {
    return title_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTitleBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(title_);
  }
  private void setTitle(
      String value) {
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

  public static final int VERTICAL_COVER_FIELD_NUMBER = 3;
  private String verticalCover_;
  @java.lang.Override
  public String getVerticalCover() {
    return verticalCover_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getVerticalCoverBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(verticalCover_);
  }
  private void setVerticalCover(
      String value) {
    value.getClass();

    verticalCover_ = value;
  }
  private void clearVerticalCover() {

    verticalCover_ = getDefaultInstance().getVerticalCover();
  }
  private void setVerticalCoverBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    verticalCover_ = value.toStringUtf8();

  }

  public static final int SVIP_CORNERMARK_FIELD_NUMBER = 4;
  private String svipCornermark_;
  @java.lang.Override
  public String getSvipCornermark() {
    return svipCornermark_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSvipCornermarkBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(svipCornermark_);
  }
  private void setSvipCornermark(
      String value) {
    value.getClass();

    svipCornermark_ = value;
  }
  private void clearSvipCornermark() {

    svipCornermark_ = getDefaultInstance().getSvipCornermark();
  }
  private void setSvipCornermarkBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    svipCornermark_ = value.toStringUtf8();

  }

  public static final int NUMBER_CORNERMARK_FIELD_NUMBER = 5;
  private String numberCornermark_;
  @java.lang.Override
  public String getNumberCornermark() {
    return numberCornermark_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNumberCornermarkBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(numberCornermark_);
  }
  private void setNumberCornermark(
      String value) {
    value.getClass();

    numberCornermark_ = value;
  }
  private void clearNumberCornermark() {

    numberCornermark_ = getDefaultInstance().getNumberCornermark();
  }
  private void setNumberCornermarkBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    numberCornermark_ = value.toStringUtf8();

  }

  public static final int MORE_CARD_FIELD_NUMBER = 6;
  private VerticalRankMoreCard moreCard_;
  @java.lang.Override
  public boolean hasMoreCard() {
    return moreCard_ != null;
  }
  @java.lang.Override
  public VerticalRankMoreCard getMoreCard() {
    return moreCard_ == null ? VerticalRankMoreCard.getDefaultInstance() : moreCard_;
  }
  private void setMoreCard(VerticalRankMoreCard value) {
    value.getClass();  moreCard_ = value;

  }
  private void mergeMoreCard(VerticalRankMoreCard value) {
    value.getClass();
    if (moreCard_ != null &&
        moreCard_ != VerticalRankMoreCard.getDefaultInstance()) {
      moreCard_ =
          VerticalRankMoreCard.newBuilder(moreCard_).mergeFrom(value).buildPartial();
    } else {
      moreCard_ = value;
    }
  }
  private void clearMoreCard() {  moreCard_ = null;
  }

  public static final int PLAY_SCENE_CARD_FIELD_NUMBER = 7;
  private SceneCard playSceneCard_;
  @java.lang.Override
  public boolean hasPlaySceneCard() {
    return playSceneCard_ != null;
  }
  @java.lang.Override
  public SceneCard getPlaySceneCard() {
    return playSceneCard_ == null ? SceneCard.getDefaultInstance() : playSceneCard_;
  }
  private void setPlaySceneCard(SceneCard value) {
    value.getClass();  playSceneCard_ = value;

  }
  private void mergePlaySceneCard(SceneCard value) {
    value.getClass();
    if (playSceneCard_ != null &&
        playSceneCard_ != SceneCard.getDefaultInstance()) {
      playSceneCard_ =
          SceneCard.newBuilder(playSceneCard_).mergeFrom(value).buildPartial();
    } else {
      playSceneCard_ = value;
    }
  }
  private void clearPlaySceneCard() {  playSceneCard_ = null;
  }

  public static VerticalRankCards parseFrom(
      ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VerticalRankCards parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VerticalRankCards parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VerticalRankCards parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VerticalRankCards parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VerticalRankCards parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VerticalRankCards parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static VerticalRankCards parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VerticalRankCards parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static VerticalRankCards parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VerticalRankCards parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static VerticalRankCards parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(VerticalRankCards prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        VerticalRankCards, Builder> implements
      VerticalRankCardsOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public long getSeasonId() {
      return instance.getSeasonId();
    }
    public Builder setSeasonId(long value) {
      copyOnWrite();
      instance.setSeasonId(value);
      return this;
    }
    public Builder clearSeasonId() {
      copyOnWrite();
      instance.clearSeasonId();
      return this;
    }

    @java.lang.Override
    public String getTitle() {
      return instance.getTitle();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTitleBytes() {
      return instance.getTitleBytes();
    }
    public Builder setTitle(
        String value) {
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

    @java.lang.Override
    public String getVerticalCover() {
      return instance.getVerticalCover();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getVerticalCoverBytes() {
      return instance.getVerticalCoverBytes();
    }
    public Builder setVerticalCover(
        String value) {
      copyOnWrite();
      instance.setVerticalCover(value);
      return this;
    }
    public Builder clearVerticalCover() {
      copyOnWrite();
      instance.clearVerticalCover();
      return this;
    }
    public Builder setVerticalCoverBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setVerticalCoverBytes(value);
      return this;
    }

    @java.lang.Override
    public String getSvipCornermark() {
      return instance.getSvipCornermark();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSvipCornermarkBytes() {
      return instance.getSvipCornermarkBytes();
    }
    public Builder setSvipCornermark(
        String value) {
      copyOnWrite();
      instance.setSvipCornermark(value);
      return this;
    }
    public Builder clearSvipCornermark() {
      copyOnWrite();
      instance.clearSvipCornermark();
      return this;
    }
    public Builder setSvipCornermarkBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSvipCornermarkBytes(value);
      return this;
    }

    @java.lang.Override
    public String getNumberCornermark() {
      return instance.getNumberCornermark();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNumberCornermarkBytes() {
      return instance.getNumberCornermarkBytes();
    }
    public Builder setNumberCornermark(
        String value) {
      copyOnWrite();
      instance.setNumberCornermark(value);
      return this;
    }
    public Builder clearNumberCornermark() {
      copyOnWrite();
      instance.clearNumberCornermark();
      return this;
    }
    public Builder setNumberCornermarkBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNumberCornermarkBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasMoreCard() {
      return instance.hasMoreCard();
    }
    @java.lang.Override
    public VerticalRankMoreCard getMoreCard() {
      return instance.getMoreCard();
    }
    public Builder setMoreCard(VerticalRankMoreCard value) {
      copyOnWrite();
      instance.setMoreCard(value);
      return this;
      }
    public Builder setMoreCard(
        VerticalRankMoreCard.Builder builderForValue) {
      copyOnWrite();
      instance.setMoreCard(builderForValue.build());
      return this;
    }
    public Builder mergeMoreCard(VerticalRankMoreCard value) {
      copyOnWrite();
      instance.mergeMoreCard(value);
      return this;
    }
    public Builder clearMoreCard() {  copyOnWrite();
      instance.clearMoreCard();
      return this;
    }

    @java.lang.Override
    public boolean hasPlaySceneCard() {
      return instance.hasPlaySceneCard();
    }
    @java.lang.Override
    public SceneCard getPlaySceneCard() {
      return instance.getPlaySceneCard();
    }
    public Builder setPlaySceneCard(SceneCard value) {
      copyOnWrite();
      instance.setPlaySceneCard(value);
      return this;
      }
    public Builder setPlaySceneCard(
        SceneCard.Builder builderForValue) {
      copyOnWrite();
      instance.setPlaySceneCard(builderForValue.build());
      return this;
    }
    public Builder mergePlaySceneCard(SceneCard value) {
      copyOnWrite();
      instance.mergePlaySceneCard(value);
      return this;
    }
    public Builder clearPlaySceneCard() {  copyOnWrite();
      instance.clearPlaySceneCard();
      return this;
    }

  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VerticalRankCards();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "seasonId_",
            "title_",
            "verticalCover_",
            "svipCornermark_",
            "numberCornermark_",
            "moreCard_",
            "playSceneCard_",
          };
          String info =
              "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0002\u0002"
              + "\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\t\u0007\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<VerticalRankCards> parser = PARSER;
        if (parser == null) {
          synchronized (VerticalRankCards.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<VerticalRankCards>(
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


  private static final VerticalRankCards DEFAULT_INSTANCE;
  static {
    VerticalRankCards defaultInstance = new VerticalRankCards();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      VerticalRankCards.class, defaultInstance);
  }

  public static VerticalRankCards getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<VerticalRankCards> PARSER;

  public static com.google.protobuf.Parser<VerticalRankCards> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
