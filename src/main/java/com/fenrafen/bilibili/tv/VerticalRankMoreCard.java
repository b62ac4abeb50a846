package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code com.fenrafen.bilibili.tv.VerticalRankMoreCard}
 */
public final class VerticalRankMoreCard extends
        GeneratedMessageLite<VerticalRankMoreCard, VerticalRankMoreCard.Builder> implements
        VerticalRankMoreCardOrBuilder {
  private VerticalRankMoreCard() {
    icon_ = "";
    iconFocus_ = "";
    title_ = "";
    subtitle_ = "";
  }
  public static final int ICON_FIELD_NUMBER = 1;
  private String icon_;
  /**
   * <pre>
   * 未选中
   * </pre>
   *
   * <code>string icon = 1;</code>
   */
  @java.lang.Override
  public String getIcon() {
    return icon_;
  }
  /**
   * <pre>
   * 未选中
   * </pre>
   *
   * <code>string icon = 1;</code>
   */
  @java.lang.Override
  public ByteString getIconBytes() {
    return ByteString.copyFromUtf8(icon_);
  }
  /**
   * <pre>
   * 未选中
   * </pre>
   *
   * <code>string icon = 1;</code>
   */
  private void setIcon(
      String value) {
    value.getClass();

    icon_ = value;
  }
  /**
   * <pre>
   * 未选中
   * </pre>
   *
   * <code>string icon = 1;</code>
   */
  private void clearIcon() {

    icon_ = getDefaultInstance().getIcon();
  }
  /**
   * <pre>
   * 未选中
   * </pre>
   *
   * <code>string icon = 1;</code>
   */
  private void setIconBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    icon_ = value.toStringUtf8();

  }

  public static final int ICON_FOCUS_FIELD_NUMBER = 2;
  private String iconFocus_;
  /**
   * <pre>
   * 选中
   * </pre>
   *
   * <code>string icon_focus = 2;</code>
   */
  @java.lang.Override
  public String getIconFocus() {
    return iconFocus_;
  }
  /**
   * <pre>
   * 选中
   * </pre>
   *
   * <code>string icon_focus = 2;</code>
   */
  @java.lang.Override
  public ByteString getIconFocusBytes() {
    return ByteString.copyFromUtf8(iconFocus_);
  }
  /**
   * <pre>
   * 选中
   * </pre>
   *
   * <code>string icon_focus = 2;</code>
   */
  private void setIconFocus(
      String value) {
    value.getClass();

    iconFocus_ = value;
  }
  /**
   * <pre>
   * 选中
   * </pre>
   *
   * <code>string icon_focus = 2;</code>
   */
  private void clearIconFocus() {

    iconFocus_ = getDefaultInstance().getIconFocus();
  }
  /**
   * <pre>
   * 选中
   * </pre>
   *
   * <code>string icon_focus = 2;</code>
   */
  private void setIconFocusBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    iconFocus_ = value.toStringUtf8();

  }

  public static final int TITLE_FIELD_NUMBER = 3;
  private String title_;
  /**
   * <code>string title = 3;</code>
   */
  @java.lang.Override
  public String getTitle() {
    return title_;
  }
  /**
   * <code>string title = 3;</code>
   */
  @java.lang.Override
  public ByteString getTitleBytes() {
    return ByteString.copyFromUtf8(title_);
  }
  /**
   * <code>string title = 3;</code>
   */
  private void setTitle(
      String value) {
    value.getClass();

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
   */
  private void setTitleBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    title_ = value.toStringUtf8();

  }

  public static final int SUBTITLE_FIELD_NUMBER = 4;
  private String subtitle_;
  /**
   * <code>string subtitle = 4;</code>
   */
  @java.lang.Override
  public String getSubtitle() {
    return subtitle_;
  }
  /**
   * <code>string subtitle = 4;</code>
   */
  @java.lang.Override
  public ByteString getSubtitleBytes() {
    return ByteString.copyFromUtf8(subtitle_);
  }
  /**
   * <code>string subtitle = 4;</code>
   */
  private void setSubtitle(
      String value) {
    value.getClass();

    subtitle_ = value;
  }
  /**
   * <code>string subtitle = 4;</code>
   */
  private void clearSubtitle() {

    subtitle_ = getDefaultInstance().getSubtitle();
  }
  /**
   * <code>string subtitle = 4;</code>
   */
  private void setSubtitleBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    subtitle_ = value.toStringUtf8();

  }

  public static final int JUMP_ID_FIELD_NUMBER = 5;
  private long jumpId_;
  /**
   * <pre>
   * 跳转id
   * </pre>
   *
   * <code>int64 jump_id = 5;</code>
   */
  @java.lang.Override
  public long getJumpId() {
    return jumpId_;
  }
  /**
   * <pre>
   * 跳转id
   * </pre>
   *
   * <code>int64 jump_id = 5;</code>
   */
  private void setJumpId(long value) {

    jumpId_ = value;
  }
  /**
   * <pre>
   * 跳转id
   * </pre>
   *
   * <code>int64 jump_id = 5;</code>
   */
  private void clearJumpId() {

    jumpId_ = 0L;
  }

  public static final int RANK_ID_FIELD_NUMBER = 6;
  private long rankId_;
  /**
   * <code>int64 rank_id = 6;</code>
   */
  @java.lang.Override
  public long getRankId() {
    return rankId_;
  }
  /**
   * <code>int64 rank_id = 6;</code>
   */
  private void setRankId(long value) {

    rankId_ = value;
  }
  /**
   * <code>int64 rank_id = 6;</code>
   */
  private void clearRankId() {

    rankId_ = 0L;
  }

  public static final int JUMP_CARD_ID_FIELD_NUMBER = 7;
  private long jumpCardId_;
  /**
   * <code>int64 jump_card_id = 7;</code>
   */
  @java.lang.Override
  public long getJumpCardId() {
    return jumpCardId_;
  }
  /**
   * <code>int64 jump_card_id = 7;</code>
   */
  private void setJumpCardId(long value) {

    jumpCardId_ = value;
  }
  /**
   * <code>int64 jump_card_id = 7;</code>
   */
  private void clearJumpCardId() {

    jumpCardId_ = 0L;
  }

  public static VerticalRankMoreCard parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VerticalRankMoreCard parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VerticalRankMoreCard parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VerticalRankMoreCard parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VerticalRankMoreCard parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static VerticalRankMoreCard parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static VerticalRankMoreCard parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static VerticalRankMoreCard parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VerticalRankMoreCard parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static VerticalRankMoreCard parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static VerticalRankMoreCard parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static VerticalRankMoreCard parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(VerticalRankMoreCard prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.fenrafen.bilibili.tv.VerticalRankMoreCard}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        VerticalRankMoreCard, Builder> implements
      VerticalRankMoreCardOrBuilder {
    // Construct using com.fenrafen.bilibili.tv.VerticalRankMoreCard.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 未选中
     * </pre>
     *
     * <code>string icon = 1;</code>
     */
    @java.lang.Override
    public String getIcon() {
      return instance.getIcon();
    }
    /**
     * <pre>
     * 未选中
     * </pre>
     *
     * <code>string icon = 1;</code>
     */
    @java.lang.Override
    public ByteString getIconBytes() {
      return instance.getIconBytes();
    }
    /**
     * <pre>
     * 未选中
     * </pre>
     *
     * <code>string icon = 1;</code>
     */
    public Builder setIcon(
        String value) {
      copyOnWrite();
      instance.setIcon(value);
      return this;
    }
    /**
     * <pre>
     * 未选中
     * </pre>
     *
     * <code>string icon = 1;</code>
     */
    public Builder clearIcon() {
      copyOnWrite();
      instance.clearIcon();
      return this;
    }
    /**
     * <pre>
     * 未选中
     * </pre>
     *
     * <code>string icon = 1;</code>
     */
    public Builder setIconBytes(
        ByteString value) {
      copyOnWrite();
      instance.setIconBytes(value);
      return this;
    }

    /**
     * <pre>
     * 选中
     * </pre>
     *
     * <code>string icon_focus = 2;</code>
     */
    @java.lang.Override
    public String getIconFocus() {
      return instance.getIconFocus();
    }
    /**
     * <pre>
     * 选中
     * </pre>
     *
     * <code>string icon_focus = 2;</code>
     */
    @java.lang.Override
    public ByteString getIconFocusBytes() {
      return instance.getIconFocusBytes();
    }
    /**
     * <pre>
     * 选中
     * </pre>
     *
     * <code>string icon_focus = 2;</code>
     */
    public Builder setIconFocus(
        String value) {
      copyOnWrite();
      instance.setIconFocus(value);
      return this;
    }
    /**
     * <pre>
     * 选中
     * </pre>
     *
     * <code>string icon_focus = 2;</code>
     */
    public Builder clearIconFocus() {
      copyOnWrite();
      instance.clearIconFocus();
      return this;
    }
    /**
     * <pre>
     * 选中
     * </pre>
     *
     * <code>string icon_focus = 2;</code>
     */
    public Builder setIconFocusBytes(
        ByteString value) {
      copyOnWrite();
      instance.setIconFocusBytes(value);
      return this;
    }

    /**
     * <code>string title = 3;</code>
     */
    @java.lang.Override
    public String getTitle() {
      return instance.getTitle();
    }
    /**
     * <code>string title = 3;</code>
     */
    @java.lang.Override
    public ByteString getTitleBytes() {
      return instance.getTitleBytes();
    }
    /**
     * <code>string title = 3;</code>
     */
    public Builder setTitle(
        String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }
    /**
     * <code>string title = 3;</code>
     */
    public Builder clearTitle() {
      copyOnWrite();
      instance.clearTitle();
      return this;
    }
    /**
     * <code>string title = 3;</code>
     */
    public Builder setTitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTitleBytes(value);
      return this;
    }

    /**
     * <code>string subtitle = 4;</code>
     */
    @java.lang.Override
    public String getSubtitle() {
      return instance.getSubtitle();
    }
    /**
     * <code>string subtitle = 4;</code>
     */
    @java.lang.Override
    public ByteString getSubtitleBytes() {
      return instance.getSubtitleBytes();
    }
    /**
     * <code>string subtitle = 4;</code>
     */
    public Builder setSubtitle(
        String value) {
      copyOnWrite();
      instance.setSubtitle(value);
      return this;
    }
    /**
     * <code>string subtitle = 4;</code>
     */
    public Builder clearSubtitle() {
      copyOnWrite();
      instance.clearSubtitle();
      return this;
    }
    /**
     * <code>string subtitle = 4;</code>
     */
    public Builder setSubtitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSubtitleBytes(value);
      return this;
    }

    /**
     * <pre>
     * 跳转id
     * </pre>
     *
     * <code>int64 jump_id = 5;</code>
     */
    @java.lang.Override
    public long getJumpId() {
      return instance.getJumpId();
    }
    /**
     * <pre>
     * 跳转id
     * </pre>
     *
     * <code>int64 jump_id = 5;</code>
     */
    public Builder setJumpId(long value) {
      copyOnWrite();
      instance.setJumpId(value);
      return this;
    }
    /**
     * <pre>
     * 跳转id
     * </pre>
     *
     * <code>int64 jump_id = 5;</code>
     */
    public Builder clearJumpId() {
      copyOnWrite();
      instance.clearJumpId();
      return this;
    }

    /**
     * <code>int64 rank_id = 6;</code>
     */
    @java.lang.Override
    public long getRankId() {
      return instance.getRankId();
    }
    /**
     * <code>int64 rank_id = 6;</code>
     */
    public Builder setRankId(long value) {
      copyOnWrite();
      instance.setRankId(value);
      return this;
    }
    /**
     * <code>int64 rank_id = 6;</code>
     */
    public Builder clearRankId() {
      copyOnWrite();
      instance.clearRankId();
      return this;
    }

    /**
     * <code>int64 jump_card_id = 7;</code>
     */
    @java.lang.Override
    public long getJumpCardId() {
      return instance.getJumpCardId();
    }
    /**
     * <code>int64 jump_card_id = 7;</code>
     */
    public Builder setJumpCardId(long value) {
      copyOnWrite();
      instance.setJumpCardId(value);
      return this;
    }
    /**
     * <code>int64 jump_card_id = 7;</code>
     */
    public Builder clearJumpCardId() {
      copyOnWrite();
      instance.clearJumpCardId();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VerticalRankMoreCard();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "icon_",
            "iconFocus_",
            "title_",
            "subtitle_",
            "jumpId_",
            "rankId_",
            "jumpCardId_",
          };
          String info =
              "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003" +
              "\u0208\u0004\u0208\u0005\u0002\u0006\u0002\u0007\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<VerticalRankMoreCard> parser = PARSER;
        if (parser == null) {
          synchronized (VerticalRankMoreCard.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<VerticalRankMoreCard>(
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


  private static final VerticalRankMoreCard DEFAULT_INSTANCE;
  static {
    VerticalRankMoreCard defaultInstance = new VerticalRankMoreCard();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      VerticalRankMoreCard.class, defaultInstance);
  }

  public static VerticalRankMoreCard getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<VerticalRankMoreCard> PARSER;

  public static com.google.protobuf.Parser<VerticalRankMoreCard> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
