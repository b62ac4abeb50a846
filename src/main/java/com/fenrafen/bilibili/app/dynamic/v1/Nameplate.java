package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Nameplate extends
    GeneratedMessageLite<Nameplate, Nameplate.Builder> implements
    NameplateOrBuilder {
  private Nameplate() {
    name_ = "";
    image_ = "";
    imageSmall_ = "";
    level_ = "";
    condition_ = "";
  }
  public static final int NID_FIELD_NUMBER = 1;
  private long nid_;
  /**
   * <pre>
   *ID
   * </pre>
   *
   * @return The nid.
   */
  @Override
  public long getNid() {
    return nid_;
  }
  /**
   * <pre>
   *ID
   * </pre>
   *
   * @param value The nid to set.
   */
  private void setNid(long value) {
    
    nid_ = value;
  }
  /**
   * <pre>
   *ID
   * </pre>
   */
  private void clearNid() {
    
    nid_ = 0L;
  }

  public static final int NAME_FIELD_NUMBER = 2;
  private String name_;
  /**
   * <pre>
   *名字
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
   *名字
   * </pre>
   *
   * <code>string name = 2;</code>
   * @return The bytes for name.
   */
  @Override
  public ByteString
      getNameBytes() {
    return ByteString.copyFromUtf8(name_);
  }
  /**
   * <pre>
   *名字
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
   *名字
   * </pre>
   *
   * <code>string name = 2;</code>
   */
  private void clearName() {
    
    name_ = getDefaultInstance().getName();
  }
  /**
   * <pre>
   *名字
   * </pre>
   *
   * <code>string name = 2;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
    
  }

  public static final int IMAGE_FIELD_NUMBER = 3;
  private String image_;
  /**
   * <code>string image = 3;</code>
   * @return The image.
   */
  @Override
  public String getImage() {
    return image_;
  }
  /**
   * <code>string image = 3;</code>
   * @return The bytes for image.
   */
  @Override
  public ByteString
      getImageBytes() {
    return ByteString.copyFromUtf8(image_);
  }
  /**
   * <code>string image = 3;</code>
   * @param value The image to set.
   */
  private void setImage(
      String value) {
    value.getClass();
    
    image_ = value;
  }
  /**
   * <code>string image = 3;</code>
   */
  private void clearImage() {
    
    image_ = getDefaultInstance().getImage();
  }
  /**
   * <code>string image = 3;</code>
   * @param value The bytes for image to set.
   */
  private void setImageBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    image_ = value.toStringUtf8();
    
  }

  public static final int IMAGE_SMALL_FIELD_NUMBER = 4;
  private String imageSmall_;
  /**
   * <code>string image_small = 4;</code>
   * @return The imageSmall.
   */
  @Override
  public String getImageSmall() {
    return imageSmall_;
  }
  /**
   * <code>string image_small = 4;</code>
   * @return The bytes for imageSmall.
   */
  @Override
  public ByteString
      getImageSmallBytes() {
    return ByteString.copyFromUtf8(imageSmall_);
  }
  /**
   * <code>string image_small = 4;</code>
   * @param value The imageSmall to set.
   */
  private void setImageSmall(
      String value) {
    value.getClass();
    
    imageSmall_ = value;
  }
  /**
   * <code>string image_small = 4;</code>
   */
  private void clearImageSmall() {
    
    imageSmall_ = getDefaultInstance().getImageSmall();
  }
  /**
   * <code>string image_small = 4;</code>
   * @param value The bytes for imageSmall to set.
   */
  private void setImageSmallBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    imageSmall_ = value.toStringUtf8();
    
  }

  public static final int LEVEL_FIELD_NUMBER = 5;
  private String level_;
  /**
   * <code>string level = 5;</code>
   * @return The level.
   */
  @Override
  public String getLevel() {
    return level_;
  }
  /**
   * <code>string level = 5;</code>
   * @return The bytes for level.
   */
  @Override
  public ByteString
      getLevelBytes() {
    return ByteString.copyFromUtf8(level_);
  }
  /**
   * <code>string level = 5;</code>
   * @param value The level to set.
   */
  private void setLevel(
      String value) {
    value.getClass();
    
    level_ = value;
  }
  /**
   * <code>string level = 5;</code>
   */
  private void clearLevel() {
    
    level_ = getDefaultInstance().getLevel();
  }
  /**
   * <code>string level = 5;</code>
   * @param value The bytes for level to set.
   */
  private void setLevelBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    level_ = value.toStringUtf8();
    
  }

  public static final int CONDITION_FIELD_NUMBER = 6;
  private String condition_;
  /**
   * <code>string condition = 6;</code>
   * @return The condition.
   */
  @Override
  public String getCondition() {
    return condition_;
  }
  /**
   * <code>string condition = 6;</code>
   * @return The bytes for condition.
   */
  @Override
  public ByteString
      getConditionBytes() {
    return ByteString.copyFromUtf8(condition_);
  }
  /**
   * <code>string condition = 6;</code>
   * @param value The condition to set.
   */
  private void setCondition(
      String value) {
    value.getClass();
    
    condition_ = value;
  }
  /**
   * <code>string condition = 6;</code>
   */
  private void clearCondition() {
    
    condition_ = getDefaultInstance().getCondition();
  }
  /**
   * <code>string condition = 6;</code>
   * @param value The bytes for condition to set.
   */
  private void setConditionBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    condition_ = value.toStringUtf8();
    
  }

  public static Nameplate parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Nameplate parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Nameplate parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Nameplate parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Nameplate parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Nameplate parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Nameplate parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Nameplate parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Nameplate parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Nameplate parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Nameplate parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Nameplate parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Nameplate prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Nameplate, Builder> implements
      NameplateOrBuilder {
    // Construct using com.fenrafen.bilibili.app.dynamic.v1.Nameplate.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *ID
     * </pre>
     *
     * @return The nid.
     */
    @Override
    public long getNid() {
      return instance.getNid();
    }
    /**
     * <pre>
     *ID
     * </pre>
     *
     * @param value The nid to set.
     * @return This builder for chaining.
     */
    public Builder setNid(long value) {
      copyOnWrite();
      instance.setNid(value);
      return this;
    }
    /**
     * <pre>
     *ID
     * </pre>
     *
     * @return This builder for chaining.
     */
    public Builder clearNid() {
      copyOnWrite();
      instance.clearNid();
      return this;
    }

    /**
     * <pre>
     *名字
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
     *名字
     * </pre>
     *
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    @Override
    public ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <pre>
     *名字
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
     *名字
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
     *名字
     * </pre>
     *
     * <code>string name = 2;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }

    /**
     * <code>string image = 3;</code>
     * @return The image.
     */
    @Override
    public String getImage() {
      return instance.getImage();
    }
    /**
     * <code>string image = 3;</code>
     * @return The bytes for image.
     */
    @Override
    public ByteString
        getImageBytes() {
      return instance.getImageBytes();
    }
    /**
     * <code>string image = 3;</code>
     * @param value The image to set.
     * @return This builder for chaining.
     */
    public Builder setImage(
        String value) {
      copyOnWrite();
      instance.setImage(value);
      return this;
    }
    /**
     * <code>string image = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearImage() {
      copyOnWrite();
      instance.clearImage();
      return this;
    }
    /**
     * <code>string image = 3;</code>
     * @param value The bytes for image to set.
     * @return This builder for chaining.
     */
    public Builder setImageBytes(
        ByteString value) {
      copyOnWrite();
      instance.setImageBytes(value);
      return this;
    }

    /**
     * <code>string image_small = 4;</code>
     * @return The imageSmall.
     */
    @Override
    public String getImageSmall() {
      return instance.getImageSmall();
    }
    /**
     * <code>string image_small = 4;</code>
     * @return The bytes for imageSmall.
     */
    @Override
    public ByteString
        getImageSmallBytes() {
      return instance.getImageSmallBytes();
    }
    /**
     * <code>string image_small = 4;</code>
     * @param value The imageSmall to set.
     * @return This builder for chaining.
     */
    public Builder setImageSmall(
        String value) {
      copyOnWrite();
      instance.setImageSmall(value);
      return this;
    }
    /**
     * <code>string image_small = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearImageSmall() {
      copyOnWrite();
      instance.clearImageSmall();
      return this;
    }
    /**
     * <code>string image_small = 4;</code>
     * @param value The bytes for imageSmall to set.
     * @return This builder for chaining.
     */
    public Builder setImageSmallBytes(
        ByteString value) {
      copyOnWrite();
      instance.setImageSmallBytes(value);
      return this;
    }

    /**
     * <code>string level = 5;</code>
     * @return The level.
     */
    @Override
    public String getLevel() {
      return instance.getLevel();
    }
    /**
     * <code>string level = 5;</code>
     * @return The bytes for level.
     */
    @Override
    public ByteString
        getLevelBytes() {
      return instance.getLevelBytes();
    }
    /**
     * <code>string level = 5;</code>
     * @param value The level to set.
     * @return This builder for chaining.
     */
    public Builder setLevel(
        String value) {
      copyOnWrite();
      instance.setLevel(value);
      return this;
    }
    /**
     * <code>string level = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearLevel() {
      copyOnWrite();
      instance.clearLevel();
      return this;
    }
    /**
     * <code>string level = 5;</code>
     * @param value The bytes for level to set.
     * @return This builder for chaining.
     */
    public Builder setLevelBytes(
        ByteString value) {
      copyOnWrite();
      instance.setLevelBytes(value);
      return this;
    }

    /**
     * <code>string condition = 6;</code>
     * @return The condition.
     */
    @Override
    public String getCondition() {
      return instance.getCondition();
    }
    /**
     * <code>string condition = 6;</code>
     * @return The bytes for condition.
     */
    @Override
    public ByteString
        getConditionBytes() {
      return instance.getConditionBytes();
    }
    /**
     * <code>string condition = 6;</code>
     * @param value The condition to set.
     * @return This builder for chaining.
     */
    public Builder setCondition(
        String value) {
      copyOnWrite();
      instance.setCondition(value);
      return this;
    }
    /**
     * <code>string condition = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearCondition() {
      copyOnWrite();
      instance.clearCondition();
      return this;
    }
    /**
     * <code>string condition = 6;</code>
     * @param value The bytes for condition to set.
     * @return This builder for chaining.
     */
    public Builder setConditionBytes(
        ByteString value) {
      copyOnWrite();
      instance.setConditionBytes(value);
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
        return new Nameplate();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "nid_",
            "name_",
            "image_",
            "imageSmall_",
            "level_",
            "condition_",
          };
          String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
              "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Nameplate> parser = PARSER;
        if (parser == null) {
          synchronized (Nameplate.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Nameplate>(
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


  private static final Nameplate DEFAULT_INSTANCE;
  static {
    Nameplate defaultInstance = new Nameplate();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Nameplate.class, defaultInstance);
  }

  public static Nameplate getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Nameplate> PARSER;

  public static com.google.protobuf.Parser<Nameplate> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
