package com.bilibili.lib.masaka.apm.model;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public  final class Protobuf$Data extends
        GeneratedMessageLite<
                Protobuf$Data, Protobuf$Data.Builder> implements
        MessageLiteOrBuilder {
  private Protobuf$Data() {
    mobiApp_ = "";
    device_ = "";
    platform_ = "";
    buvid_ = "";
    brand_ = "";
    model_ = "";
    osver_ = "";
    build_ = "";
  }
  public static final int LOGID_FIELD_NUMBER = 1;
  private long logID_;
  /**
   * <pre>
   * 日志id
   * </pre>
   *
   * <code>int64 logID = 1;</code>
   * @return The logID.
   */
  public long getLogID() {
    return logID_;
  }
  /**
   * <pre>
   * 日志id
   * </pre>
   *
   * <code>int64 logID = 1;</code>
   * @param value The logID to set.
   */
  private void setLogID(long value) {

    logID_ = value;
  }
  /**
   * <pre>
   * 日志id
   * </pre>
   *
   * <code>int64 logID = 1;</code>
   */
  private void clearLogID() {

    logID_ = 0L;
  }

  public static final int MOBI_APP_FIELD_NUMBER = 2;
  private String mobiApp_;
  /**
   * <pre>
   * app标识
   * </pre>
   *
   * <code>string mobiApp = 2;</code>
   * @return The mobiApp.
   */
  public String getMobiApp() {
    return mobiApp_;
  }
  /**
   * <pre>
   * app标识
   * </pre>
   *
   * <code>string mobiApp = 2;</code>
   * @return The bytes for mobiApp.
   */
  public ByteString
      getMobiAppBytes() {
    return ByteString.copyFromUtf8(mobiApp_);
  }
  /**
   * <pre>
   * app标识
   * </pre>
   *
   * <code>string mobiApp = 2;</code>
   * @param value The mobiApp to set.
   */
  private void setMobiApp(
      String value) {
    value.getClass();

    mobiApp_ = value;
  }
  /**
   * <pre>
   * app标识
   * </pre>
   *
   * <code>string mobiApp = 2;</code>
   */
  private void clearMobiApp() {

    mobiApp_ = getDefaultInstance().getMobiApp();
  }
  /**
   * <pre>
   * app标识
   * </pre>
   *
   * <code>string mobiApp = 2;</code>
   * @param value The bytes for mobiApp to set.
   */
  private void setMobiAppBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    mobiApp_ = value.toStringUtf8();

  }

  public static final int DEVICE_FIELD_NUMBER = 3;
  private String device_;
  /**
   * <pre>
   * 设备标识
   * </pre>
   *
   * <code>string device = 3;</code>
   * @return The device.
   */
  public String getDevice() {
    return device_;
  }
  /**
   * <pre>
   * 设备标识
   * </pre>
   *
   * <code>string device = 3;</code>
   * @return The bytes for device.
   */
  public ByteString
      getDeviceBytes() {
    return ByteString.copyFromUtf8(device_);
  }
  /**
   * <pre>
   * 设备标识
   * </pre>
   *
   * <code>string device = 3;</code>
   * @param value The device to set.
   */
  private void setDevice(
      String value) {
    value.getClass();

    device_ = value;
  }
  /**
   * <pre>
   * 设备标识
   * </pre>
   *
   * <code>string device = 3;</code>
   */
  private void clearDevice() {

    device_ = getDefaultInstance().getDevice();
  }
  /**
   * <pre>
   * 设备标识
   * </pre>
   *
   * <code>string device = 3;</code>
   * @param value The bytes for device to set.
   */
  private void setDeviceBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    device_ = value.toStringUtf8();

  }

  public static final int PLATFORM_FIELD_NUMBER = 4;
  private String platform_;
  /**
   * <pre>
   * 平台标识
   * </pre>
   *
   * <code>string platform = 4;</code>
   * @return The platform.
   */
  public String getPlatform() {
    return platform_;
  }
  /**
   * <pre>
   * 平台标识
   * </pre>
   *
   * <code>string platform = 4;</code>
   * @return The bytes for platform.
   */
  public ByteString
      getPlatformBytes() {
    return ByteString.copyFromUtf8(platform_);
  }
  /**
   * <pre>
   * 平台标识
   * </pre>
   *
   * <code>string platform = 4;</code>
   * @param value The platform to set.
   */
  private void setPlatform(
      String value) {
    value.getClass();

    platform_ = value;
  }
  /**
   * <pre>
   * 平台标识
   * </pre>
   *
   * <code>string platform = 4;</code>
   */
  private void clearPlatform() {

    platform_ = getDefaultInstance().getPlatform();
  }
  /**
   * <pre>
   * 平台标识
   * </pre>
   *
   * <code>string platform = 4;</code>
   * @param value The bytes for platform to set.
   */
  private void setPlatformBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    platform_ = value.toStringUtf8();

  }

  public static final int BUVID_FIELD_NUMBER = 5;
  private String buvid_;
  /**
   * <pre>
   * 浏览器标识
   * </pre>
   *
   * <code>string buvid = 5;</code>
   * @return The buvid.
   */
  public String getBuvid() {
    return buvid_;
  }
  /**
   * <pre>
   * 浏览器标识
   * </pre>
   *
   * <code>string buvid = 5;</code>
   * @return The bytes for buvid.
   */
  public ByteString
      getBuvidBytes() {
    return ByteString.copyFromUtf8(buvid_);
  }
  /**
   * <pre>
   * 浏览器标识
   * </pre>
   *
   * <code>string buvid = 5;</code>
   * @param value The buvid to set.
   */
  private void setBuvid(
      String value) {
    value.getClass();

    buvid_ = value;
  }
  /**
   * <pre>
   * 浏览器标识
   * </pre>
   *
   * <code>string buvid = 5;</code>
   */
  private void clearBuvid() {

    buvid_ = getDefaultInstance().getBuvid();
  }
  /**
   * <pre>
   * 浏览器标识
   * </pre>
   *
   * <code>string buvid = 5;</code>
   * @param value The bytes for buvid to set.
   */
  private void setBuvidBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    buvid_ = value.toStringUtf8();

  }

  public static final int BRAND_FIELD_NUMBER = 6;
  private String brand_;
  /**
   * <pre>
   * 手机品牌
   * </pre>
   *
   * <code>string brand = 6;</code>
   * @return The brand.
   */
  public String getBrand() {
    return brand_;
  }
  /**
   * <pre>
   * 手机品牌
   * </pre>
   *
   * <code>string brand = 6;</code>
   * @return The bytes for brand.
   */
  public ByteString
      getBrandBytes() {
    return ByteString.copyFromUtf8(brand_);
  }
  /**
   * <pre>
   * 手机品牌
   * </pre>
   *
   * <code>string brand = 6;</code>
   * @param value The brand to set.
   */
  private void setBrand(
      String value) {
    value.getClass();

    brand_ = value;
  }
  /**
   * <pre>
   * 手机品牌
   * </pre>
   *
   * <code>string brand = 6;</code>
   */
  private void clearBrand() {

    brand_ = getDefaultInstance().getBrand();
  }
  /**
   * <pre>
   * 手机品牌
   * </pre>
   *
   * <code>string brand = 6;</code>
   * @param value The bytes for brand to set.
   */
  private void setBrandBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    brand_ = value.toStringUtf8();

  }

  public static final int MODEL_FIELD_NUMBER = 7;
  private String model_;
  /**
   * <pre>
   * 手机型号
   * </pre>
   *
   * <code>string model = 7;</code>
   * @return The model.
   */
  public String getModel() {
    return model_;
  }
  /**
   * <pre>
   * 手机型号
   * </pre>
   *
   * <code>string model = 7;</code>
   * @return The bytes for model.
   */
  public ByteString
      getModelBytes() {
    return ByteString.copyFromUtf8(model_);
  }
  /**
   * <pre>
   * 手机型号
   * </pre>
   *
   * <code>string model = 7;</code>
   * @param value The model to set.
   */
  private void setModel(
      String value) {
    value.getClass();

    model_ = value;
  }
  /**
   * <pre>
   * 手机型号
   * </pre>
   *
   * <code>string model = 7;</code>
   */
  private void clearModel() {

    model_ = getDefaultInstance().getModel();
  }
  /**
   * <pre>
   * 手机型号
   * </pre>
   *
   * <code>string model = 7;</code>
   * @param value The bytes for model to set.
   */
  private void setModelBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    model_ = value.toStringUtf8();

  }

  public static final int OSVER_FIELD_NUMBER = 8;
  private String osver_;
  /**
   * <pre>
   * 系统版本
   * </pre>
   *
   * <code>string osver = 8;</code>
   * @return The osver.
   */
  public String getOsver() {
    return osver_;
  }
  /**
   * <pre>
   * 系统版本
   * </pre>
   *
   * <code>string osver = 8;</code>
   * @return The bytes for osver.
   */
  public ByteString
      getOsverBytes() {
    return ByteString.copyFromUtf8(osver_);
  }
  /**
   * <pre>
   * 系统版本
   * </pre>
   *
   * <code>string osver = 8;</code>
   * @param value The osver to set.
   */
  private void setOsver(
      String value) {
    value.getClass();

    osver_ = value;
  }
  /**
   * <pre>
   * 系统版本
   * </pre>
   *
   * <code>string osver = 8;</code>
   */
  private void clearOsver() {

    osver_ = getDefaultInstance().getOsver();
  }
  /**
   * <pre>
   * 系统版本
   * </pre>
   *
   * <code>string osver = 8;</code>
   * @param value The bytes for osver to set.
   */
  private void setOsverBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    osver_ = value.toStringUtf8();

  }

  public static final int BUILD_FIELD_NUMBER = 9;
  private String build_;
  /**
   * <pre>
   * 产品build
   * </pre>
   *
   * <code>string build = 9;</code>
   * @return The build.
   */
  public String getBuild() {
    return build_;
  }
  /**
   * <pre>
   * 产品build
   * </pre>
   *
   * <code>string build = 9;</code>
   * @return The bytes for build.
   */
  public ByteString
      getBuildBytes() {
    return ByteString.copyFromUtf8(build_);
  }
  /**
   * <pre>
   * 产品build
   * </pre>
   *
   * <code>string build = 9;</code>
   * @param value The build to set.
   */
  private void setBuild(
      String value) {
    value.getClass();

    build_ = value;
  }
  /**
   * <pre>
   * 产品build
   * </pre>
   *
   * <code>string build = 9;</code>
   */
  private void clearBuild() {

    build_ = getDefaultInstance().getBuild();
  }
  /**
   * <pre>
   * 产品build
   * </pre>
   *
   * <code>string build = 9;</code>
   * @param value The bytes for build to set.
   */
  private void setBuildBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    build_ = value.toStringUtf8();

  }

  public static final int NETWORK_FIELD_NUMBER = 10;
  private long network_;
  /**
   * <pre>
   * 当前网络ID
   * </pre>
   *
   * <code>int64 network = 10;</code>
   * @return The network.
   */
  public long getNetwork() {
    return network_;
  }
  /**
   * <pre>
   * 当前网络ID
   * </pre>
   *
   * <code>int64 network = 10;</code>
   * @param value The network to set.
   */
  private void setNetwork(long value) {

    network_ = value;
  }
  /**
   * <pre>
   * 当前网络ID
   * </pre>
   *
   * <code>int64 network = 10;</code>
   */
  private void clearNetwork() {

    network_ = 0L;
  }

  public static final int MID_FIELD_NUMBER = 11;
  private long mid_;
  /**
   * <pre>
   * 用户ID
   * </pre>
   *
   * <code>int64 mid = 11;</code>
   * @return The mid.
   */
  public long getMid() {
    return mid_;
  }
  /**
   * <pre>
   * 用户ID
   * </pre>
   *
   * <code>int64 mid = 11;</code>
   * @param value The mid to set.
   */
  private void setMid(long value) {

    mid_ = value;
  }
  /**
   * <pre>
   * 用户ID
   * </pre>
   *
   * <code>int64 mid = 11;</code>
   */
  private void clearMid() {

    mid_ = 0L;
  }

  public static final int EXTENDED_FIELDS_FIELD_NUMBER = 12;
  private static final class ExtendedFieldsDefault {
    static final MapEntryLite<
        String, String> DEFAULT_ENTRY =
            MapEntryLite.
            <String, String>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.STRING,
                "");
  }
  private MapFieldLite<
      String, String> extendedFields_ =
          MapFieldLite.emptyMapField();
  private MapFieldLite<String, String>
  internalGetExtendedFields() {
    return extendedFields_;
  }
  private MapFieldLite<String, String>
  internalGetMutableExtendedFields() {
    if (!extendedFields_.isMutable()) {
      extendedFields_ = extendedFields_.mutableCopy();
    }
    return extendedFields_;
  }
  private Map<String, String>
  getMutableExtendedFieldsMap() {
    return internalGetMutableExtendedFields();
  }

  public int getExtendedFieldsCount() {
    return internalGetExtendedFields().size();
  }
  /**
   * <pre>
   * 扩展字段
   * </pre>
   *
   * {@code map&lt;string, string&gt; extended_fields = 12;}
   */
  public boolean containsExtendedFields(
      String key) {
    key.getClass();
    return internalGetExtendedFields().containsKey(key);
  }
  /**
   * Use {@link #getExtendedFieldsMap()} instead.
   */
  @Deprecated
  public Map<String, String> getExtendedFields() {
    return getExtendedFieldsMap();
  }
  /**
   * <pre>
   * 扩展字段
   * </pre>
   *
   * {@code map&lt;string, string&gt; extended_fields = 12;}
   */
  public Map<String, String> getExtendedFieldsMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetExtendedFields());
  }
  /**
   * <pre>
   * 扩展字段
   * </pre>
   *
   * {@code map&lt;string, string&gt; extended_fields = 12;}
   */
  public String getExtendedFieldsOrDefault(
      String key,
      String defaultValue) {
    key.getClass();
    MapFieldLite<String, String> map =
        internalGetExtendedFields();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   * 扩展字段
   * </pre>
   *
   * {@code map&lt;string, string&gt; extended_fields = 12;}
   */
  public String getExtendedFieldsOrThrow(String key) {
    key.getClass();
    MapFieldLite<String, String> map =
        internalGetExtendedFields();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static Protobuf$Data parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Protobuf$Data parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Protobuf$Data parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Protobuf$Data parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Protobuf$Data parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Protobuf$Data parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Protobuf$Data parseFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Protobuf$Data parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Protobuf$Data parseDelimitedFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Protobuf$Data parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Protobuf$Data parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Protobuf$Data parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Protobuf$Data prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
          GeneratedMessageLite.Builder<
                  Protobuf$Data, Builder> implements
          MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Protobuf$Data();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
            "logID_",
            "mobiApp_",
            "device_",
            "platform_",
            "buvid_",
            "brand_",
            "model_",
            "osver_",
            "build_",
            "network_",
            "mid_",
            "extendedFields_",
            ExtendedFieldsDefault.DEFAULT_ENTRY,
        };
        String info =
            "\u0000\f\u0000\u0000\u0001\f\f\u0001\u0000\u0000\u0001\u0002\u0002\u0208\u0003" +
                "\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0002" +
                "\u000b\u0002\f2";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Protobuf$Data> parser = PARSER;
        if (parser == null) {
          synchronized (Protobuf$Data.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Protobuf$Data>(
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


  private static final Protobuf$Data DEFAULT_INSTANCE;
  static {
    Protobuf$Data defaultInstance = new Protobuf$Data();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Protobuf$Data.class, defaultInstance);
  }

  public static Protobuf$Data getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Protobuf$Data> PARSER;

  public static com.google.protobuf.Parser<Protobuf$Data> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
