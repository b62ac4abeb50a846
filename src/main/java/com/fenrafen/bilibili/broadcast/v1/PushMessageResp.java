package com.fenrafen.bilibili.broadcast.v1;

/**
 * Protobuf type {@code com.fenrafen.bilibili.broadcast.v1.PushMessageResp}
 */
public  final class PushMessageResp extends
    com.google.protobuf.GeneratedMessageLite<
        PushMessageResp, PushMessageResp.Builder> implements
    PushMessageRespOrBuilder {
  private PushMessageResp() {
    title_ = "";
    summary_ = "";
    img_ = "";
    link_ = "";
    taskid_ = "";
  }
  /**
   * <pre>
   *关联业务类型
   * </pre>
   *
   * Protobuf enum {@code com.fenrafen.bilibili.broadcast.v1.PushMessageResp.Biz}
   */
  public enum Biz
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * BIZ_UNKNOWN = 0;
     */
    BIZ_UNKNOWN(0),
    /**
     * <pre>
     *视频
     * </pre>
     *
     * BIZ_VIDEO = 1;
     */
    BIZ_VIDEO(1),
    /**
     * <pre>
     *直播
     * </pre>
     *
     * BIZ_LIVE = 2;
     */
    BIZ_LIVE(2),
    /**
     * <pre>
     *活动
     * </pre>
     *
     * BIZ_ACTIVITY = 3;
     */
    BIZ_ACTIVITY(3),
    UNRECOGNIZED(-1),
    ;

    /**
     * BIZ_UNKNOWN = 0;
     */
    public static final int BIZ_UNKNOWN_VALUE = 0;
    /**
     * <pre>
     *视频
     * </pre>
     *
     * BIZ_VIDEO = 1;
     */
    public static final int BIZ_VIDEO_VALUE = 1;
    /**
     * <pre>
     *直播
     * </pre>
     *
     * BIZ_LIVE = 2;
     */
    public static final int BIZ_LIVE_VALUE = 2;
    /**
     * <pre>
     *活动
     * </pre>
     *
     * BIZ_ACTIVITY = 3;
     */
    public static final int BIZ_ACTIVITY_VALUE = 3;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static Biz valueOf(int value) {
      return forNumber(value);
    }

    public static Biz forNumber(int value) {
      switch (value) {
        case 0: return BIZ_UNKNOWN;
        case 1: return BIZ_VIDEO;
        case 2: return BIZ_LIVE;
        case 3: return BIZ_ACTIVITY;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Biz>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Biz> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Biz>() {
            @java.lang.Override
            public Biz findValueByNumber(int number) {
              return Biz.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return BizVerifier.INSTANCE;
    }

    private static final class BizVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new BizVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return Biz.forNumber(number) != null;
            }
          };

    private final int value;

    private Biz(int value) {
      this.value = value;
    }
  }

  /**
   * <pre>
   *消息携带内容类型
   * </pre>
   *
   * Protobuf enum {@code com.fenrafen.bilibili.broadcast.v1.PushMessageResp.Type}
   */
  public enum Type
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * TYPE_UNKNOWN = 0;
     */
    TYPE_UNKNOWN(0),
    /**
     * TYPE_DEFAULT = 1;
     */
    TYPE_DEFAULT(1),
    /**
     * TYPE_HOT = 2;
     */
    TYPE_HOT(2),
    /**
     * TYPE_REALTIME = 3;
     */
    TYPE_REALTIME(3),
    /**
     * TYPE_RECOMMEND = 4;
     */
    TYPE_RECOMMEND(4),
    UNRECOGNIZED(-1),
    ;

    /**
     * TYPE_UNKNOWN = 0;
     */
    public static final int TYPE_UNKNOWN_VALUE = 0;
    /**
     * TYPE_DEFAULT = 1;
     */
    public static final int TYPE_DEFAULT_VALUE = 1;
    /**
     * TYPE_HOT = 2;
     */
    public static final int TYPE_HOT_VALUE = 2;
    /**
     * TYPE_REALTIME = 3;
     */
    public static final int TYPE_REALTIME_VALUE = 3;
    /**
     * TYPE_RECOMMEND = 4;
     */
    public static final int TYPE_RECOMMEND_VALUE = 4;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static Type valueOf(int value) {
      return forNumber(value);
    }

    public static Type forNumber(int value) {
      switch (value) {
        case 0: return TYPE_UNKNOWN;
        case 1: return TYPE_DEFAULT;
        case 2: return TYPE_HOT;
        case 3: return TYPE_REALTIME;
        case 4: return TYPE_RECOMMEND;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Type>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Type> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Type>() {
            @java.lang.Override
            public Type findValueByNumber(int number) {
              return Type.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return TypeVerifier.INSTANCE;
    }

    private static final class TypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new TypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return Type.forNumber(number) != null;
            }
          };

    private final int value;

    private Type(int value) {
      this.value = value;
    }
  }

  /**
   * <pre>
   *消息展示位置
   * </pre>
   *
   * Protobuf enum {@code com.fenrafen.bilibili.broadcast.v1.PushMessageResp.Position}
   */
  public enum Position
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     *未知
     * </pre>
     *
     * POS_UNKNOWN = 0;
     */
    POS_UNKNOWN(0),
    /**
     * <pre>
     *页头
     * </pre>
     *
     * POS_TOP = 1;
     */
    POS_TOP(1),
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     *未知
     * </pre>
     *
     * POS_UNKNOWN = 0;
     */
    public static final int POS_UNKNOWN_VALUE = 0;
    /**
     * <pre>
     *页头
     * </pre>
     *
     * POS_TOP = 1;
     */
    public static final int POS_TOP_VALUE = 1;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static Position valueOf(int value) {
      return forNumber(value);
    }

    public static Position forNumber(int value) {
      switch (value) {
        case 0: return POS_UNKNOWN;
        case 1: return POS_TOP;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Position>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Position> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Position>() {
            @java.lang.Override
            public Position findValueByNumber(int number) {
              return Position.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return PositionVerifier.INSTANCE;
    }

    private static final class PositionVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new PositionVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return Position.forNumber(number) != null;
            }
          };

    private final int value;

    private Position(int value) {
      this.value = value;
    }
  }

  public static final int OLD_TASKID_FIELD_NUMBER = 1;
  private long oldTaskid_;
  /**
   * <pre>
   *旧消息id
   * </pre>
   *
   * <code>int64 old_taskid = 1;</code>
   * @return The oldTaskid.
   */
  @java.lang.Override
  public long getOldTaskid() {
    return oldTaskid_;
  }
  /**
   * <pre>
   *旧消息id
   * </pre>
   *
   * <code>int64 old_taskid = 1;</code>
   * @param value The oldTaskid to set.
   */
  private void setOldTaskid(long value) {
    
    oldTaskid_ = value;
  }
  /**
   * <pre>
   *旧消息id
   * </pre>
   *
   * <code>int64 old_taskid = 1;</code>
   */
  private void clearOldTaskid() {
    
    oldTaskid_ = 0L;
  }

  public static final int BIZ_FIELD_NUMBER = 2;
  private int biz_;
  /**
   * <code>.bilibili.broadcast.v1.PushMessageResp.Biz biz = 2;</code>
   * @return The enum numeric value on the wire for biz.
   */
  @java.lang.Override
  public int getBizValue() {
    return biz_;
  }
  /**
   * <code>.bilibili.broadcast.v1.PushMessageResp.Biz biz = 2;</code>
   * @return The biz.
   */
  @java.lang.Override
  public Biz getBiz() {
    Biz result = Biz.forNumber(biz_);
    return result == null ? Biz.UNRECOGNIZED : result;
  }
  /**
   * <code>.bilibili.broadcast.v1.PushMessageResp.Biz biz = 2;</code>
   * @param value The enum numeric value on the wire for biz to set.
   */
  private void setBizValue(int value) {
      biz_ = value;
  }
  /**
   * <code>.bilibili.broadcast.v1.PushMessageResp.Biz biz = 2;</code>
   * @param value The biz to set.
   */
  private void setBiz(Biz value) {
    biz_ = value.getNumber();
    
  }
  /**
   * <code>.bilibili.broadcast.v1.PushMessageResp.Biz biz = 2;</code>
   */
  private void clearBiz() {
    
    biz_ = 0;
  }

  public static final int TYPE_FIELD_NUMBER = 3;
  private int type_;
  /**
   * <code>.bilibili.broadcast.v1.PushMessageResp.Type type = 3;</code>
   * @return The enum numeric value on the wire for type.
   */
  @java.lang.Override
  public int getTypeValue() {
    return type_;
  }
  /**
   * <code>.bilibili.broadcast.v1.PushMessageResp.Type type = 3;</code>
   * @return The type.
   */
  @java.lang.Override
  public Type getType() {
    Type result = Type.forNumber(type_);
    return result == null ? Type.UNRECOGNIZED : result;
  }
  /**
   * <code>.bilibili.broadcast.v1.PushMessageResp.Type type = 3;</code>
   * @param value The enum numeric value on the wire for type to set.
   */
  private void setTypeValue(int value) {
      type_ = value;
  }
  /**
   * <code>.bilibili.broadcast.v1.PushMessageResp.Type type = 3;</code>
   * @param value The type to set.
   */
  private void setType(Type value) {
    type_ = value.getNumber();
    
  }
  /**
   * <code>.bilibili.broadcast.v1.PushMessageResp.Type type = 3;</code>
   */
  private void clearType() {
    
    type_ = 0;
  }

  public static final int TITLE_FIELD_NUMBER = 4;
  private java.lang.String title_;
  /**
   * <pre>
   *消息标题
   * </pre>
   *
   * <code>string title = 4;</code>
   * @return The title.
   */
  @java.lang.Override
  public java.lang.String getTitle() {
    return title_;
  }
  /**
   * <pre>
   *消息标题
   * </pre>
   *
   * <code>string title = 4;</code>
   * @return The bytes for title.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTitleBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(title_);
  }
  /**
   * <pre>
   *消息标题
   * </pre>
   *
   * <code>string title = 4;</code>
   * @param value The title to set.
   */
  private void setTitle(
      java.lang.String value) {
    // null check
    value.getClass();
  
    title_ = value;
  }
  /**
   * <pre>
   *消息标题
   * </pre>
   *
   * <code>string title = 4;</code>
   */
  private void clearTitle() {
    
    title_ = getDefaultInstance().getTitle();
  }
  /**
   * <pre>
   *消息标题
   * </pre>
   *
   * <code>string title = 4;</code>
   * @param value The bytes for title to set.
   */
  private void setTitleBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    title_ = value.toStringUtf8();
    
  }

  public static final int SUMMARY_FIELD_NUMBER = 5;
  private java.lang.String summary_;
  /**
   * <pre>
   *消息摘要
   * </pre>
   *
   * <code>string summary = 5;</code>
   * @return The summary.
   */
  @java.lang.Override
  public java.lang.String getSummary() {
    return summary_;
  }
  /**
   * <pre>
   *消息摘要
   * </pre>
   *
   * <code>string summary = 5;</code>
   * @return The bytes for summary.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSummaryBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(summary_);
  }
  /**
   * <pre>
   *消息摘要
   * </pre>
   *
   * <code>string summary = 5;</code>
   * @param value The summary to set.
   */
  private void setSummary(
      java.lang.String value) {
    // null check
    value.getClass();
  
    summary_ = value;
  }
  /**
   * <pre>
   *消息摘要
   * </pre>
   *
   * <code>string summary = 5;</code>
   */
  private void clearSummary() {
    
    summary_ = getDefaultInstance().getSummary();
  }
  /**
   * <pre>
   *消息摘要
   * </pre>
   *
   * <code>string summary = 5;</code>
   * @param value The bytes for summary to set.
   */
  private void setSummaryBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    summary_ = value.toStringUtf8();
    
  }

  public static final int IMG_FIELD_NUMBER = 6;
  private java.lang.String img_;
  /**
   * <pre>
   *消息图片
   * </pre>
   *
   * <code>string img = 6;</code>
   * @return The img.
   */
  @java.lang.Override
  public java.lang.String getImg() {
    return img_;
  }
  /**
   * <pre>
   *消息图片
   * </pre>
   *
   * <code>string img = 6;</code>
   * @return The bytes for img.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getImgBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(img_);
  }
  /**
   * <pre>
   *消息图片
   * </pre>
   *
   * <code>string img = 6;</code>
   * @param value The img to set.
   */
  private void setImg(
      java.lang.String value) {
    // null check
    value.getClass();
  
    img_ = value;
  }
  /**
   * <pre>
   *消息图片
   * </pre>
   *
   * <code>string img = 6;</code>
   */
  private void clearImg() {
    
    img_ = getDefaultInstance().getImg();
  }
  /**
   * <pre>
   *消息图片
   * </pre>
   *
   * <code>string img = 6;</code>
   * @param value The bytes for img to set.
   */
  private void setImgBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    img_ = value.toStringUtf8();
    
  }

  public static final int LINK_FIELD_NUMBER = 7;
  private java.lang.String link_;
  /**
   * <pre>
   *消息跳转链接
   * </pre>
   *
   * <code>string link = 7;</code>
   * @return The link.
   */
  @java.lang.Override
  public java.lang.String getLink() {
    return link_;
  }
  /**
   * <pre>
   *消息跳转链接
   * </pre>
   *
   * <code>string link = 7;</code>
   * @return The bytes for link.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getLinkBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(link_);
  }
  /**
   * <pre>
   *消息跳转链接
   * </pre>
   *
   * <code>string link = 7;</code>
   * @param value The link to set.
   */
  private void setLink(
      java.lang.String value) {
    // null check
    value.getClass();
  
    link_ = value;
  }
  /**
   * <pre>
   *消息跳转链接
   * </pre>
   *
   * <code>string link = 7;</code>
   */
  private void clearLink() {
    
    link_ = getDefaultInstance().getLink();
  }
  /**
   * <pre>
   *消息跳转链接
   * </pre>
   *
   * <code>string link = 7;</code>
   * @param value The bytes for link to set.
   */
  private void setLinkBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    link_ = value.toStringUtf8();
    
  }

  public static final int POSITION_FIELD_NUMBER = 8;
  private int position_;
  /**
   * <pre>
   *消息位置
   * </pre>
   *
   * <code>.bilibili.broadcast.v1.PushMessageResp.Position position = 8;</code>
   * @return The enum numeric value on the wire for position.
   */
  @java.lang.Override
  public int getPositionValue() {
    return position_;
  }
  /**
   * <pre>
   *消息位置
   * </pre>
   *
   * <code>.bilibili.broadcast.v1.PushMessageResp.Position position = 8;</code>
   * @return The position.
   */
  @java.lang.Override
  public Position getPosition() {
    Position result = Position.forNumber(position_);
    return result == null ? Position.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   *消息位置
   * </pre>
   *
   * <code>.bilibili.broadcast.v1.PushMessageResp.Position position = 8;</code>
   * @param value The enum numeric value on the wire for position to set.
   */
  private void setPositionValue(int value) {
      position_ = value;
  }
  /**
   * <pre>
   *消息位置
   * </pre>
   *
   * <code>.bilibili.broadcast.v1.PushMessageResp.Position position = 8;</code>
   * @param value The position to set.
   */
  private void setPosition(Position value) {
    position_ = value.getNumber();
    
  }
  /**
   * <pre>
   *消息位置
   * </pre>
   *
   * <code>.bilibili.broadcast.v1.PushMessageResp.Position position = 8;</code>
   */
  private void clearPosition() {
    
    position_ = 0;
  }

  public static final int DURATION_FIELD_NUMBER = 9;
  private int duration_;
  /**
   * <pre>
   *展示时长
   * </pre>
   *
   * <code>int32 duration = 9;</code>
   * @return The duration.
   */
  @java.lang.Override
  public int getDuration() {
    return duration_;
  }
  /**
   * <pre>
   *展示时长
   * </pre>
   *
   * <code>int32 duration = 9;</code>
   * @param value The duration to set.
   */
  private void setDuration(int value) {
    
    duration_ = value;
  }
  /**
   * <pre>
   *展示时长
   * </pre>
   *
   * <code>int32 duration = 9;</code>
   */
  private void clearDuration() {
    
    duration_ = 0;
  }

  public static final int EXPIRE_FIELD_NUMBER = 10;
  private long expire_;
  /**
   * <pre>
   *失效时间
   * </pre>
   *
   * <code>int64 expire = 10;</code>
   * @return The expire.
   */
  @java.lang.Override
  public long getExpire() {
    return expire_;
  }
  /**
   * <pre>
   *失效时间
   * </pre>
   *
   * <code>int64 expire = 10;</code>
   * @param value The expire to set.
   */
  private void setExpire(long value) {
    
    expire_ = value;
  }
  /**
   * <pre>
   *失效时间
   * </pre>
   *
   * <code>int64 expire = 10;</code>
   */
  private void clearExpire() {
    
    expire_ = 0L;
  }

  public static final int TASKID_FIELD_NUMBER = 11;
  private java.lang.String taskid_;
  /**
   * <pre>
   *消息id
   * </pre>
   *
   * <code>string taskid = 11;</code>
   * @return The taskid.
   */
  @java.lang.Override
  public java.lang.String getTaskid() {
    return taskid_;
  }
  /**
   * <pre>
   *消息id
   * </pre>
   *
   * <code>string taskid = 11;</code>
   * @return The bytes for taskid.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTaskidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(taskid_);
  }
  /**
   * <pre>
   *消息id
   * </pre>
   *
   * <code>string taskid = 11;</code>
   * @param value The taskid to set.
   */
  private void setTaskid(
      java.lang.String value) {
    // null check
    value.getClass();
  
    taskid_ = value;
  }
  /**
   * <pre>
   *消息id
   * </pre>
   *
   * <code>string taskid = 11;</code>
   */
  private void clearTaskid() {
    
    taskid_ = getDefaultInstance().getTaskid();
  }
  /**
   * <pre>
   *消息id
   * </pre>
   *
   * <code>string taskid = 11;</code>
   * @param value The bytes for taskid to set.
   */
  private void setTaskidBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    taskid_ = value.toStringUtf8();
    
  }

  public static PushMessageResp parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PushMessageResp parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PushMessageResp parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PushMessageResp parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PushMessageResp parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PushMessageResp parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PushMessageResp parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PushMessageResp parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PushMessageResp parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PushMessageResp parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PushMessageResp parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PushMessageResp parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PushMessageResp prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.fenrafen.bilibili.broadcast.v1.PushMessageResp}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        PushMessageResp, Builder> implements
      PushMessageRespOrBuilder {
    // Construct using com.fenrafen.bilibili.broadcast.v1.PushMessageResp.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *旧消息id
     * </pre>
     *
     * <code>int64 old_taskid = 1;</code>
     * @return The oldTaskid.
     */
    @java.lang.Override
    public long getOldTaskid() {
      return instance.getOldTaskid();
    }
    /**
     * <pre>
     *旧消息id
     * </pre>
     *
     * <code>int64 old_taskid = 1;</code>
     * @param value The oldTaskid to set.
     * @return This builder for chaining.
     */
    public Builder setOldTaskid(long value) {
      copyOnWrite();
      instance.setOldTaskid(value);
      return this;
    }
    /**
     * <pre>
     *旧消息id
     * </pre>
     *
     * <code>int64 old_taskid = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearOldTaskid() {
      copyOnWrite();
      instance.clearOldTaskid();
      return this;
    }

    /**
     * <code>.bilibili.broadcast.v1.PushMessageResp.Biz biz = 2;</code>
     * @return The enum numeric value on the wire for biz.
     */
    @java.lang.Override
    public int getBizValue() {
      return instance.getBizValue();
    }
    /**
     * <code>.bilibili.broadcast.v1.PushMessageResp.Biz biz = 2;</code>
     * @param value The enum numeric value on the wire for biz to set.
     * @return This builder for chaining.
     */
    public Builder setBizValue(int value) {
      copyOnWrite();
      instance.setBizValue(value);
      return this;
    }
    /**
     * <code>.bilibili.broadcast.v1.PushMessageResp.Biz biz = 2;</code>
     * @return The biz.
     */
    @java.lang.Override
    public Biz getBiz() {
      return instance.getBiz();
    }
    /**
     * <code>.bilibili.broadcast.v1.PushMessageResp.Biz biz = 2;</code>
     * @param value The biz to set.
     * @return This builder for chaining.
     */
    public Builder setBiz(Biz value) {
      copyOnWrite();
      instance.setBiz(value);
      return this;
    }
    /**
     * <code>.bilibili.broadcast.v1.PushMessageResp.Biz biz = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearBiz() {
      copyOnWrite();
      instance.clearBiz();
      return this;
    }

    /**
     * <code>.bilibili.broadcast.v1.PushMessageResp.Type type = 3;</code>
     * @return The enum numeric value on the wire for type.
     */
    @java.lang.Override
    public int getTypeValue() {
      return instance.getTypeValue();
    }
    /**
     * <code>.bilibili.broadcast.v1.PushMessageResp.Type type = 3;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      copyOnWrite();
      instance.setTypeValue(value);
      return this;
    }
    /**
     * <code>.bilibili.broadcast.v1.PushMessageResp.Type type = 3;</code>
     * @return The type.
     */
    @java.lang.Override
    public Type getType() {
      return instance.getType();
    }
    /**
     * <code>.bilibili.broadcast.v1.PushMessageResp.Type type = 3;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(Type value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>.bilibili.broadcast.v1.PushMessageResp.Type type = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <pre>
     *消息标题
     * </pre>
     *
     * <code>string title = 4;</code>
     * @return The title.
     */
    @java.lang.Override
    public java.lang.String getTitle() {
      return instance.getTitle();
    }
    /**
     * <pre>
     *消息标题
     * </pre>
     *
     * <code>string title = 4;</code>
     * @return The bytes for title.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTitleBytes() {
      return instance.getTitleBytes();
    }
    /**
     * <pre>
     *消息标题
     * </pre>
     *
     * <code>string title = 4;</code>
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
     * <pre>
     *消息标题
     * </pre>
     *
     * <code>string title = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearTitle() {
      copyOnWrite();
      instance.clearTitle();
      return this;
    }
    /**
     * <pre>
     *消息标题
     * </pre>
     *
     * <code>string title = 4;</code>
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
     * <pre>
     *消息摘要
     * </pre>
     *
     * <code>string summary = 5;</code>
     * @return The summary.
     */
    @java.lang.Override
    public java.lang.String getSummary() {
      return instance.getSummary();
    }
    /**
     * <pre>
     *消息摘要
     * </pre>
     *
     * <code>string summary = 5;</code>
     * @return The bytes for summary.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSummaryBytes() {
      return instance.getSummaryBytes();
    }
    /**
     * <pre>
     *消息摘要
     * </pre>
     *
     * <code>string summary = 5;</code>
     * @param value The summary to set.
     * @return This builder for chaining.
     */
    public Builder setSummary(
        java.lang.String value) {
      copyOnWrite();
      instance.setSummary(value);
      return this;
    }
    /**
     * <pre>
     *消息摘要
     * </pre>
     *
     * <code>string summary = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearSummary() {
      copyOnWrite();
      instance.clearSummary();
      return this;
    }
    /**
     * <pre>
     *消息摘要
     * </pre>
     *
     * <code>string summary = 5;</code>
     * @param value The bytes for summary to set.
     * @return This builder for chaining.
     */
    public Builder setSummaryBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSummaryBytes(value);
      return this;
    }

    /**
     * <pre>
     *消息图片
     * </pre>
     *
     * <code>string img = 6;</code>
     * @return The img.
     */
    @java.lang.Override
    public java.lang.String getImg() {
      return instance.getImg();
    }
    /**
     * <pre>
     *消息图片
     * </pre>
     *
     * <code>string img = 6;</code>
     * @return The bytes for img.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getImgBytes() {
      return instance.getImgBytes();
    }
    /**
     * <pre>
     *消息图片
     * </pre>
     *
     * <code>string img = 6;</code>
     * @param value The img to set.
     * @return This builder for chaining.
     */
    public Builder setImg(
        java.lang.String value) {
      copyOnWrite();
      instance.setImg(value);
      return this;
    }
    /**
     * <pre>
     *消息图片
     * </pre>
     *
     * <code>string img = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearImg() {
      copyOnWrite();
      instance.clearImg();
      return this;
    }
    /**
     * <pre>
     *消息图片
     * </pre>
     *
     * <code>string img = 6;</code>
     * @param value The bytes for img to set.
     * @return This builder for chaining.
     */
    public Builder setImgBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setImgBytes(value);
      return this;
    }

    /**
     * <pre>
     *消息跳转链接
     * </pre>
     *
     * <code>string link = 7;</code>
     * @return The link.
     */
    @java.lang.Override
    public java.lang.String getLink() {
      return instance.getLink();
    }
    /**
     * <pre>
     *消息跳转链接
     * </pre>
     *
     * <code>string link = 7;</code>
     * @return The bytes for link.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLinkBytes() {
      return instance.getLinkBytes();
    }
    /**
     * <pre>
     *消息跳转链接
     * </pre>
     *
     * <code>string link = 7;</code>
     * @param value The link to set.
     * @return This builder for chaining.
     */
    public Builder setLink(
        java.lang.String value) {
      copyOnWrite();
      instance.setLink(value);
      return this;
    }
    /**
     * <pre>
     *消息跳转链接
     * </pre>
     *
     * <code>string link = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearLink() {
      copyOnWrite();
      instance.clearLink();
      return this;
    }
    /**
     * <pre>
     *消息跳转链接
     * </pre>
     *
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
     * <pre>
     *消息位置
     * </pre>
     *
     * <code>.bilibili.broadcast.v1.PushMessageResp.Position position = 8;</code>
     * @return The enum numeric value on the wire for position.
     */
    @java.lang.Override
    public int getPositionValue() {
      return instance.getPositionValue();
    }
    /**
     * <pre>
     *消息位置
     * </pre>
     *
     * <code>.bilibili.broadcast.v1.PushMessageResp.Position position = 8;</code>
     * @param value The enum numeric value on the wire for position to set.
     * @return This builder for chaining.
     */
    public Builder setPositionValue(int value) {
      copyOnWrite();
      instance.setPositionValue(value);
      return this;
    }
    /**
     * <pre>
     *消息位置
     * </pre>
     *
     * <code>.bilibili.broadcast.v1.PushMessageResp.Position position = 8;</code>
     * @return The position.
     */
    @java.lang.Override
    public Position getPosition() {
      return instance.getPosition();
    }
    /**
     * <pre>
     *消息位置
     * </pre>
     *
     * <code>.bilibili.broadcast.v1.PushMessageResp.Position position = 8;</code>
     * @param value The position to set.
     * @return This builder for chaining.
     */
    public Builder setPosition(Position value) {
      copyOnWrite();
      instance.setPosition(value);
      return this;
    }
    /**
     * <pre>
     *消息位置
     * </pre>
     *
     * <code>.bilibili.broadcast.v1.PushMessageResp.Position position = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearPosition() {
      copyOnWrite();
      instance.clearPosition();
      return this;
    }

    /**
     * <pre>
     *展示时长
     * </pre>
     *
     * <code>int32 duration = 9;</code>
     * @return The duration.
     */
    @java.lang.Override
    public int getDuration() {
      return instance.getDuration();
    }
    /**
     * <pre>
     *展示时长
     * </pre>
     *
     * <code>int32 duration = 9;</code>
     * @param value The duration to set.
     * @return This builder for chaining.
     */
    public Builder setDuration(int value) {
      copyOnWrite();
      instance.setDuration(value);
      return this;
    }
    /**
     * <pre>
     *展示时长
     * </pre>
     *
     * <code>int32 duration = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearDuration() {
      copyOnWrite();
      instance.clearDuration();
      return this;
    }

    /**
     * <pre>
     *失效时间
     * </pre>
     *
     * <code>int64 expire = 10;</code>
     * @return The expire.
     */
    @java.lang.Override
    public long getExpire() {
      return instance.getExpire();
    }
    /**
     * <pre>
     *失效时间
     * </pre>
     *
     * <code>int64 expire = 10;</code>
     * @param value The expire to set.
     * @return This builder for chaining.
     */
    public Builder setExpire(long value) {
      copyOnWrite();
      instance.setExpire(value);
      return this;
    }
    /**
     * <pre>
     *失效时间
     * </pre>
     *
     * <code>int64 expire = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearExpire() {
      copyOnWrite();
      instance.clearExpire();
      return this;
    }

    /**
     * <pre>
     *消息id
     * </pre>
     *
     * <code>string taskid = 11;</code>
     * @return The taskid.
     */
    @java.lang.Override
    public java.lang.String getTaskid() {
      return instance.getTaskid();
    }
    /**
     * <pre>
     *消息id
     * </pre>
     *
     * <code>string taskid = 11;</code>
     * @return The bytes for taskid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTaskidBytes() {
      return instance.getTaskidBytes();
    }
    /**
     * <pre>
     *消息id
     * </pre>
     *
     * <code>string taskid = 11;</code>
     * @param value The taskid to set.
     * @return This builder for chaining.
     */
    public Builder setTaskid(
        java.lang.String value) {
      copyOnWrite();
      instance.setTaskid(value);
      return this;
    }
    /**
     * <pre>
     *消息id
     * </pre>
     *
     * <code>string taskid = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearTaskid() {
      copyOnWrite();
      instance.clearTaskid();
      return this;
    }
    /**
     * <pre>
     *消息id
     * </pre>
     *
     * <code>string taskid = 11;</code>
     * @param value The bytes for taskid to set.
     * @return This builder for chaining.
     */
    public Builder setTaskidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTaskidBytes(value);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PushMessageResp();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "oldTaskid_",
            "biz_",
            "type_",
            "title_",
            "summary_",
            "img_",
            "link_",
            "position_",
            "duration_",
            "expire_",
            "taskid_",
          };
          java.lang.String info =
              "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u0002\u0002\f" +
              "\u0003\f\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\f\t\u0004\n\u0002\u000b" +
              "\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<PushMessageResp> parser = PARSER;
        if (parser == null) {
          synchronized (PushMessageResp.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<PushMessageResp>(DEFAULT_INSTANCE);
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


  private static final PushMessageResp DEFAULT_INSTANCE;
  static {
    PushMessageResp defaultInstance = new PushMessageResp();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PushMessageResp.class, defaultInstance);
  }

  public static PushMessageResp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PushMessageResp> PARSER;

  public static com.google.protobuf.Parser<PushMessageResp> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
