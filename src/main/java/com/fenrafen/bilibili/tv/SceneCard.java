package com.fenrafen.bilibili.tv;

import com.google.protobuf.GeneratedMessageLite;

public final class SceneCard extends GeneratedMessageLite<SceneCard, SceneCard.Builder>
    implements SceneCardOrBuilder {
  private SceneCard() {
    cardEntity_ = "";
    cardEntityName_ = "";
    cardEntityParams_ = "";
    operater_ = "";
    internalTrackId_ = "";
    cardButtonTypeName_ = "";
    modularName_ = "";
    title_ = "";
  }
  public static final int CARD_TYPE_FIELD_NUMBER = 1;
  private int cardType_;
  @Override
  public int getCardType() {
    return cardType_;
  }
  private void setCardType(int value) {
    
    cardType_ = value;
  }
  private void clearCardType() {

    cardType_ = 0;
  }

  public static final int CARD_ENTITY_FIELD_NUMBER = 2;
  private java.lang.String cardEntity_;
  @Override
  public java.lang.String getCardEntity() {
    return cardEntity_;
  }
  @Override
  public com.google.protobuf.ByteString
      getCardEntityBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cardEntity_);
  }
  private void setCardEntity(
      java.lang.String value) {
    value.getClass();
  
    cardEntity_ = value;
  }
  private void clearCardEntity() {
    
    cardEntity_ = getDefaultInstance().getCardEntity();
  }
  private void setCardEntityBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    cardEntity_ = value.toStringUtf8();
    
  }

  public static final int CARD_ENTITY_ID_FIELD_NUMBER = 3;
  private long cardEntityId_;
  @Override
  public long getCardEntityId() {
    return cardEntityId_;
  }
  private void setCardEntityId(long value) {
    
    cardEntityId_ = value;
  }
  private void clearCardEntityId() {

    cardEntityId_ = 0L;
  }

  public static final int CARD_ENTITY_NAME_FIELD_NUMBER = 4;
  private java.lang.String cardEntityName_;
  @Override
  public java.lang.String getCardEntityName() {
    return cardEntityName_;
  }
  @Override
  public com.google.protobuf.ByteString
      getCardEntityNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cardEntityName_);
  }
  private void setCardEntityName(
      java.lang.String value) {
    value.getClass();
  
    cardEntityName_ = value;
  }
  private void clearCardEntityName() {
    
    cardEntityName_ = getDefaultInstance().getCardEntityName();
  }
  private void setCardEntityNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    cardEntityName_ = value.toStringUtf8();
    
  }

  public static final int CARD_ENTITY_PARAMS_FIELD_NUMBER = 5;
  private java.lang.String cardEntityParams_;
  @Override
  public java.lang.String getCardEntityParams() {
    return cardEntityParams_;
  }
  @Override
  public com.google.protobuf.ByteString
      getCardEntityParamsBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cardEntityParams_);
  }
  private void setCardEntityParams(
      java.lang.String value) {
    value.getClass();
  
    cardEntityParams_ = value;
  }
  private void clearCardEntityParams() {
    
    cardEntityParams_ = getDefaultInstance().getCardEntityParams();
  }
  private void setCardEntityParamsBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    cardEntityParams_ = value.toStringUtf8();
    
  }

  public static final int POS_FIELD_NUMBER = 6;
  private long pos_;
  @Override
  public long getPos() {
    return pos_;
  }
  private void setPos(long value) {
    
    pos_ = value;
  }
  private void clearPos() {

    pos_ = 0L;
  }

  public static final int OPERATER_TYPE_FIELD_NUMBER = 7;
  private long operaterType_;
  @Override
  public long getOperaterType() {
    return operaterType_;
  }
  private void setOperaterType(long value) {
    
    operaterType_ = value;
  }
  private void clearOperaterType() {

    operaterType_ = 0L;
  }

  public static final int OPERATER_FIELD_NUMBER = 8;
  private java.lang.String operater_;
  @Override
  public java.lang.String getOperater() {
    return operater_;
  }
  @Override
  public com.google.protobuf.ByteString
      getOperaterBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(operater_);
  }
  private void setOperater(
      java.lang.String value) {
    value.getClass();
  
    operater_ = value;
  }
  private void clearOperater() {
    
    operater_ = getDefaultInstance().getOperater();
  }
  private void setOperaterBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    operater_ = value.toStringUtf8();
    
  }

  public static final int INTERNAL_TRACK_ID_FIELD_NUMBER = 9;
  private java.lang.String internalTrackId_;
  @Override
  public java.lang.String getInternalTrackId() {
    return internalTrackId_;
  }
  @Override
  public com.google.protobuf.ByteString
      getInternalTrackIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(internalTrackId_);
  }
  private void setInternalTrackId(
      java.lang.String value) {
    value.getClass();
  
    internalTrackId_ = value;
  }
  private void clearInternalTrackId() {
    
    internalTrackId_ = getDefaultInstance().getInternalTrackId();
  }
  private void setInternalTrackIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    internalTrackId_ = value.toStringUtf8();
    
  }

  public static final int CARD_BUTTON_TYPE_FIELD_NUMBER = 10;
  private int cardButtonType_;
  @Override
  public int getCardButtonType() {
    return cardButtonType_;
  }
  private void setCardButtonType(int value) {
    
    cardButtonType_ = value;
  }
  private void clearCardButtonType() {

    cardButtonType_ = 0;
  }

  public static final int CARD_BUTTON_TYPE_NAME_FIELD_NUMBER = 11;
  private java.lang.String cardButtonTypeName_;
  @Override
  public java.lang.String getCardButtonTypeName() {
    return cardButtonTypeName_;
  }
  @Override
  public com.google.protobuf.ByteString
      getCardButtonTypeNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cardButtonTypeName_);
  }
  private void setCardButtonTypeName(
      java.lang.String value) {
    value.getClass();
  
    cardButtonTypeName_ = value;
  }
  private void clearCardButtonTypeName() {
    
    cardButtonTypeName_ = getDefaultInstance().getCardButtonTypeName();
  }
  private void setCardButtonTypeNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    cardButtonTypeName_ = value.toStringUtf8();
    
  }

  public static final int MODULAR_ID_FIELD_NUMBER = 12;
  private long modularId_;
  @Override
  public long getModularId() {
    return modularId_;
  }
  private void setModularId(long value) {
    
    modularId_ = value;
  }
  private void clearModularId() {

    modularId_ = 0L;
  }

  public static final int MODULAR_NAME_FIELD_NUMBER = 13;
  private java.lang.String modularName_;
  @Override
  public java.lang.String getModularName() {
    return modularName_;
  }
  @Override
  public com.google.protobuf.ByteString
      getModularNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(modularName_);
  }
  private void setModularName(
      java.lang.String value) {
    value.getClass();
  
    modularName_ = value;
  }
  private void clearModularName() {
    
    modularName_ = getDefaultInstance().getModularName();
  }
  private void setModularNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    modularName_ = value.toStringUtf8();
    
  }

  public static final int ROOM_ID_FIELD_NUMBER = 14;
  private long roomId_;
  @Override
  public long getRoomId() {
    return roomId_;
  }
  private void setRoomId(long value) {
    
    roomId_ = value;
  }
  private void clearRoomId() {

    roomId_ = 0L;
  }

  public static final int TITLE_FIELD_NUMBER = 15;
  private java.lang.String title_;
  @Override
  public java.lang.String getTitle() {
    return title_;
  }
  @Override
  public com.google.protobuf.ByteString
      getTitleBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(title_);
  }
  private void setTitle(
      java.lang.String value) {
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

  public static final int CARD_FROM_FIELD_NUMBER = 16;
  private long cardFrom_;
  @Override
  public long getCardFrom() {
    return cardFrom_;
  }
  private void setCardFrom(long value) {
    
    cardFrom_ = value;
  }
  private void clearCardFrom() {

    cardFrom_ = 0L;
  }

  public static final int AVID_FIELD_NUMBER = 17;
  private long avid_;
  @Override
  public long getAvid() {
    return avid_;
  }
  private void setAvid(long value) {
    
    avid_ = value;
  }
  private void clearAvid() {

    avid_ = 0L;
  }

  public static SceneCard parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SceneCard parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SceneCard parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SceneCard parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SceneCard parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SceneCard parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SceneCard parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SceneCard parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SceneCard parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SceneCard parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SceneCard parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SceneCard parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.fenrafen.bilibili.tv.SceneCard prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        SceneCard, Builder> implements
      SceneCardOrBuilder {
    // Construct using com.fenrafen.bilibili.tv.SceneCard.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public int getCardType() {
      return instance.getCardType();
    }
    public Builder setCardType(int value) {
      copyOnWrite();
      instance.setCardType(value);
      return this;
    }
    public Builder clearCardType() {
      copyOnWrite();
      instance.clearCardType();
      return this;
    }

    @Override
    public java.lang.String getCardEntity() {
      return instance.getCardEntity();
    }
    @Override
    public com.google.protobuf.ByteString
        getCardEntityBytes() {
      return instance.getCardEntityBytes();
    }
    public Builder setCardEntity(
        java.lang.String value) {
      copyOnWrite();
      instance.setCardEntity(value);
      return this;
    }
    public Builder clearCardEntity() {
      copyOnWrite();
      instance.clearCardEntity();
      return this;
    }
    public Builder setCardEntityBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCardEntityBytes(value);
      return this;
    }

    @Override
    public long getCardEntityId() {
      return instance.getCardEntityId();
    }
    public Builder setCardEntityId(long value) {
      copyOnWrite();
      instance.setCardEntityId(value);
      return this;
    }
    public Builder clearCardEntityId() {
      copyOnWrite();
      instance.clearCardEntityId();
      return this;
    }

    @Override
    public java.lang.String getCardEntityName() {
      return instance.getCardEntityName();
    }
    @Override
    public com.google.protobuf.ByteString
        getCardEntityNameBytes() {
      return instance.getCardEntityNameBytes();
    }
    public Builder setCardEntityName(
        java.lang.String value) {
      copyOnWrite();
      instance.setCardEntityName(value);
      return this;
    }
    public Builder clearCardEntityName() {
      copyOnWrite();
      instance.clearCardEntityName();
      return this;
    }
    public Builder setCardEntityNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCardEntityNameBytes(value);
      return this;
    }

    @Override
    public java.lang.String getCardEntityParams() {
      return instance.getCardEntityParams();
    }
    @Override
    public com.google.protobuf.ByteString
        getCardEntityParamsBytes() {
      return instance.getCardEntityParamsBytes();
    }
    public Builder setCardEntityParams(
        java.lang.String value) {
      copyOnWrite();
      instance.setCardEntityParams(value);
      return this;
    }
    public Builder clearCardEntityParams() {
      copyOnWrite();
      instance.clearCardEntityParams();
      return this;
    }
    public Builder setCardEntityParamsBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCardEntityParamsBytes(value);
      return this;
    }

    @Override
    public long getPos() {
      return instance.getPos();
    }
    public Builder setPos(long value) {
      copyOnWrite();
      instance.setPos(value);
      return this;
    }
    public Builder clearPos() {
      copyOnWrite();
      instance.clearPos();
      return this;
    }

    @Override
    public long getOperaterType() {
      return instance.getOperaterType();
    }
    public Builder setOperaterType(long value) {
      copyOnWrite();
      instance.setOperaterType(value);
      return this;
    }
    public Builder clearOperaterType() {
      copyOnWrite();
      instance.clearOperaterType();
      return this;
    }

    @Override
    public java.lang.String getOperater() {
      return instance.getOperater();
    }
    @Override
    public com.google.protobuf.ByteString
        getOperaterBytes() {
      return instance.getOperaterBytes();
    }
    public Builder setOperater(
        java.lang.String value) {
      copyOnWrite();
      instance.setOperater(value);
      return this;
    }
    public Builder clearOperater() {
      copyOnWrite();
      instance.clearOperater();
      return this;
    }
    public Builder setOperaterBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setOperaterBytes(value);
      return this;
    }

    @Override
    public java.lang.String getInternalTrackId() {
      return instance.getInternalTrackId();
    }
    @Override
    public com.google.protobuf.ByteString
        getInternalTrackIdBytes() {
      return instance.getInternalTrackIdBytes();
    }
    public Builder setInternalTrackId(
        java.lang.String value) {
      copyOnWrite();
      instance.setInternalTrackId(value);
      return this;
    }
    public Builder clearInternalTrackId() {
      copyOnWrite();
      instance.clearInternalTrackId();
      return this;
    }
    public Builder setInternalTrackIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setInternalTrackIdBytes(value);
      return this;
    }

    @Override
    public int getCardButtonType() {
      return instance.getCardButtonType();
    }
    public Builder setCardButtonType(int value) {
      copyOnWrite();
      instance.setCardButtonType(value);
      return this;
    }
    public Builder clearCardButtonType() {
      copyOnWrite();
      instance.clearCardButtonType();
      return this;
    }

    @Override
    public java.lang.String getCardButtonTypeName() {
      return instance.getCardButtonTypeName();
    }
    @Override
    public com.google.protobuf.ByteString
        getCardButtonTypeNameBytes() {
      return instance.getCardButtonTypeNameBytes();
    }
    public Builder setCardButtonTypeName(
        java.lang.String value) {
      copyOnWrite();
      instance.setCardButtonTypeName(value);
      return this;
    }
    public Builder clearCardButtonTypeName() {
      copyOnWrite();
      instance.clearCardButtonTypeName();
      return this;
    }
    public Builder setCardButtonTypeNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCardButtonTypeNameBytes(value);
      return this;
    }

    @Override
    public long getModularId() {
      return instance.getModularId();
    }
    public Builder setModularId(long value) {
      copyOnWrite();
      instance.setModularId(value);
      return this;
    }
    public Builder clearModularId() {
      copyOnWrite();
      instance.clearModularId();
      return this;
    }

    @Override
    public java.lang.String getModularName() {
      return instance.getModularName();
    }
    @Override
    public com.google.protobuf.ByteString
        getModularNameBytes() {
      return instance.getModularNameBytes();
    }
    public Builder setModularName(
        java.lang.String value) {
      copyOnWrite();
      instance.setModularName(value);
      return this;
    }
    public Builder clearModularName() {
      copyOnWrite();
      instance.clearModularName();
      return this;
    }
    public Builder setModularNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setModularNameBytes(value);
      return this;
    }

    @Override
    public long getRoomId() {
      return instance.getRoomId();
    }
    public Builder setRoomId(long value) {
      copyOnWrite();
      instance.setRoomId(value);
      return this;
    }
    public Builder clearRoomId() {
      copyOnWrite();
      instance.clearRoomId();
      return this;
    }

    @Override
    public java.lang.String getTitle() {
      return instance.getTitle();
    }
    @Override
    public com.google.protobuf.ByteString
        getTitleBytes() {
      return instance.getTitleBytes();
    }
    public Builder setTitle(
        java.lang.String value) {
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

    @Override
    public long getCardFrom() {
      return instance.getCardFrom();
    }
    public Builder setCardFrom(long value) {
      copyOnWrite();
      instance.setCardFrom(value);
      return this;
    }
    public Builder clearCardFrom() {
      copyOnWrite();
      instance.clearCardFrom();
      return this;
    }

    @Override
    public long getAvid() {
      return instance.getAvid();
    }
    public Builder setAvid(long value) {
      copyOnWrite();
      instance.setAvid(value);
      return this;
    }
    public Builder clearAvid() {
      copyOnWrite();
      instance.clearAvid();
      return this;
    }
  }
  // Entry point through which the protobuf-lite runtime creates instances, builders and the schema
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.fenrafen.bilibili.tv.SceneCard();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "cardType_",
            "cardEntity_",
            "cardEntityId_",
            "cardEntityName_",
            "cardEntityParams_",
            "pos_",
            "operaterType_",
            "operater_",
            "internalTrackId_",
            "cardButtonType_",
            "cardButtonTypeName_",
            "modularId_",
            "modularName_",
            "roomId_",
            "title_",
            "cardFrom_",
            "avid_",
          };
          java.lang.String info =
              "\u0000\u0011\u0000\u0000\u0001\u0011\u0011\u0000\u0000\u0000\u0001\u0004\u0002\u0208" +
              "\u0003\u0002\u0004\u0208\u0005\u0208\u0006\u0002\u0007\u0002\b\u0208\t\u0208\n\u0004" +
              "\u000b\u0208\f\u0002\r\u0208\u000e\u0002\u000f\u0208\u0010\u0002\u0011\u0002";
          return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.fenrafen.bilibili.tv.SceneCard> parser = PARSER;
        if (parser == null) {
          synchronized (com.fenrafen.bilibili.tv.SceneCard.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.fenrafen.bilibili.tv.SceneCard>(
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


  private static final com.fenrafen.bilibili.tv.SceneCard DEFAULT_INSTANCE;
  static {
    SceneCard defaultInstance = new SceneCard();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      SceneCard.class, defaultInstance);
  }

  public static com.fenrafen.bilibili.tv.SceneCard getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SceneCard> PARSER;

  public static com.google.protobuf.Parser<SceneCard> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
