package com.fenrafen.bilibili.web.interfaces.v1;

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
 * <pre>
 * 字幕列表项
 * </pre>
 */
public final class SubtitleItem extends
        GeneratedMessageLite<SubtitleItem, SubtitleItem.Builder> implements
        SubtitleItemOrBuilder {
  private SubtitleItem() {
    lan_ = "";
    lanDoc_ = "";
    subtitleUrl_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private long id_;
  /**
   * <pre>
   * 字幕id
   * </pre>
   */
  public long getId() {
    return id_;
  }
  /**
   * <pre>
   * 字幕id
   * </pre>
   */
  private void setId(long value) {
    
    id_ = value;
  }
  /**
   * <pre>
   * 字幕id
   * </pre>
   */
  private void clearId() {
    
    id_ = 0L;
  }

  public static final int LAN_FIELD_NUMBER = 2;
  private String lan_;
  /**
   * <pre>
   * 语言代码
   * </pre>
   */
  public String getLan() {
    return lan_;
  }
  /**
   * <pre>
   * 语言代码
   * </pre>
   */
  public ByteString
      getLanBytes() {
    return ByteString.copyFromUtf8(lan_);
  }
  /**
   * <pre>
   * 语言代码
   * </pre>
   */
  private void setLan(
      String value) {
    value.getClass();
  
    lan_ = value;
  }
  /**
   * <pre>
   * 语言代码
   * </pre>
   */
  private void clearLan() {
    
    lan_ = getDefaultInstance().getLan();
  }
  /**
   * <pre>
   * 语言代码
   * </pre>
   */
  private void setLanBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    lan_ = value.toStringUtf8();
    
  }

  public static final int LAN_DOC_FIELD_NUMBER = 3;
  private String lanDoc_;
  /**
   * <pre>
   * 语言文本
   * </pre>
   */
  public String getLanDoc() {
    return lanDoc_;
  }
  /**
   * <pre>
   * 语言文本
   * </pre>
   */
  public ByteString
      getLanDocBytes() {
    return ByteString.copyFromUtf8(lanDoc_);
  }
  /**
   * <pre>
   * 语言文本
   * </pre>
   */
  private void setLanDoc(
      String value) {
    value.getClass();
  
    lanDoc_ = value;
  }
  /**
   * <pre>
   * 语言文本
   * </pre>
   */
  private void clearLanDoc() {
    
    lanDoc_ = getDefaultInstance().getLanDoc();
  }
  /**
   * <pre>
   * 语言文本
   * </pre>
   */
  private void setLanDocBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    lanDoc_ = value.toStringUtf8();
    
  }

  public static final int IS_LOCK_FIELD_NUMBER = 4;
  private boolean isLock_;
  /**
   * <pre>
   * 是否锁定
   * </pre>
   */
  public boolean getIsLock() {
    return isLock_;
  }
  /**
   * <pre>
   * 是否锁定
   * </pre>
   */
  private void setIsLock(boolean value) {
    
    isLock_ = value;
  }
  /**
   * <pre>
   * 是否锁定
   * </pre>
   */
  private void clearIsLock() {
    
    isLock_ = false;
  }

  public static final int AUTHOR_MID_FIELD_NUMBER = 5;
  private long authorMid_;
  /**
   * <pre>
   * 作者id
   * </pre>
   */
  public long getAuthorMid() {
    return authorMid_;
  }
  /**
   * <pre>
   * 作者id
   * </pre>
   */
  private void setAuthorMid(long value) {
    
    authorMid_ = value;
  }
  /**
   * <pre>
   * 作者id
   * </pre>
   */
  private void clearAuthorMid() {
    
    authorMid_ = 0L;
  }

  public static final int SUBTITLE_URL_FIELD_NUMBER = 6;
  private String subtitleUrl_;
  /**
   * <pre>
   * 字幕链接
   * </pre>
   */
  public String getSubtitleUrl() {
    return subtitleUrl_;
  }
  /**
   * <pre>
   * 字幕链接
   * </pre>
   */
  public ByteString
      getSubtitleUrlBytes() {
    return ByteString.copyFromUtf8(subtitleUrl_);
  }
  /**
   * <pre>
   * 字幕链接
   * </pre>
   */
  private void setSubtitleUrl(
      String value) {
    value.getClass();
  
    subtitleUrl_ = value;
  }
  /**
   * <pre>
   * 字幕链接
   * </pre>
   */
  private void clearSubtitleUrl() {
    
    subtitleUrl_ = getDefaultInstance().getSubtitleUrl();
  }
  /**
   * <pre>
   * 字幕链接
   * </pre>
   */
  private void setSubtitleUrlBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    subtitleUrl_ = value.toStringUtf8();
    
  }

  public static final int AUTHOR_FIELD_NUMBER = 7;
  private AccInfo author_;
  /**
   * <pre>
   * 作者信息
   * </pre>
   */
  public boolean hasAuthor() {
    return author_ != null;
  }
  /**
   * <pre>
   * 作者信息
   * </pre>
   */
  public AccInfo getAuthor() {
    return author_ == null ? AccInfo.getDefaultInstance() : author_;
  }
  /**
   * <pre>
   * 作者信息
   * </pre>
   */
  private void setAuthor(AccInfo value) {
    value.getClass();
  author_ = value;
    
    }
  /**
   * <pre>
   * 作者信息
   * </pre>
   */
  private void mergeAuthor(
   AccInfo value) {
    value.getClass();
  if (author_ != null &&
      author_ != AccInfo.getDefaultInstance()) {
    author_ =
      AccInfo.newBuilder(author_).mergeFrom(value).buildPartial();
  } else {
    author_ = value;
  }
    
  }
  /**
   * <pre>
   * 作者信息
   * </pre>
   */
  private void clearAuthor() {  author_ = null;

    
  }

  public static SubtitleItem parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static SubtitleItem parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SubtitleItem parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SubtitleItem parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SubtitleItem parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SubtitleItem parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SubtitleItem parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SubtitleItem parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SubtitleItem parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SubtitleItem parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SubtitleItem parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SubtitleItem parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SubtitleItem prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * 字幕列表项
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        SubtitleItem, Builder> implements
      SubtitleItemOrBuilder {
    // Construct using com.fenrafen.bilibili.web.interfaces.v1.SubtitleItem.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 字幕id
     * </pre>
     */
    public long getId() {
      return instance.getId();
    }
    /**
     * <pre>
     * 字幕id
     * </pre>
     */
    public Builder setId(long value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }
    /**
     * <pre>
     * 字幕id
     * </pre>
     */
    public Builder clearId() {
      copyOnWrite();
      instance.clearId();
      return this;
    }

    /**
     * <pre>
     * 语言代码
     * </pre>
     */
    public String getLan() {
      return instance.getLan();
    }
    /**
     * <pre>
     * 语言代码
     * </pre>
     */
    public ByteString
        getLanBytes() {
      return instance.getLanBytes();
    }
    /**
     * <pre>
     * 语言代码
     * </pre>
     */
    public Builder setLan(
        String value) {
      copyOnWrite();
      instance.setLan(value);
      return this;
    }
    /**
     * <pre>
     * 语言代码
     * </pre>
     */
    public Builder clearLan() {
      copyOnWrite();
      instance.clearLan();
      return this;
    }
    /**
     * <pre>
     * 语言代码
     * </pre>
     */
    public Builder setLanBytes(
        ByteString value) {
      copyOnWrite();
      instance.setLanBytes(value);
      return this;
    }

    /**
     * <pre>
     * 语言文本
     * </pre>
     */
    public String getLanDoc() {
      return instance.getLanDoc();
    }
    /**
     * <pre>
     * 语言文本
     * </pre>
     */
    public ByteString
        getLanDocBytes() {
      return instance.getLanDocBytes();
    }
    /**
     * <pre>
     * 语言文本
     * </pre>
     */
    public Builder setLanDoc(
        String value) {
      copyOnWrite();
      instance.setLanDoc(value);
      return this;
    }
    /**
     * <pre>
     * 语言文本
     * </pre>
     */
    public Builder clearLanDoc() {
      copyOnWrite();
      instance.clearLanDoc();
      return this;
    }
    /**
     * <pre>
     * 语言文本
     * </pre>
     */
    public Builder setLanDocBytes(
        ByteString value) {
      copyOnWrite();
      instance.setLanDocBytes(value);
      return this;
    }

    /**
     * <pre>
     * 是否锁定
     * </pre>
     */
    public boolean getIsLock() {
      return instance.getIsLock();
    }
    /**
     * <pre>
     * 是否锁定
     * </pre>
     */
    public Builder setIsLock(boolean value) {
      copyOnWrite();
      instance.setIsLock(value);
      return this;
    }
    /**
     * <pre>
     * 是否锁定
     * </pre>
     */
    public Builder clearIsLock() {
      copyOnWrite();
      instance.clearIsLock();
      return this;
    }

    /**
     * <pre>
     * 作者id
     * </pre>
     */
    public long getAuthorMid() {
      return instance.getAuthorMid();
    }
    /**
     * <pre>
     * 作者id
     * </pre>
     */
    public Builder setAuthorMid(long value) {
      copyOnWrite();
      instance.setAuthorMid(value);
      return this;
    }
    /**
     * <pre>
     * 作者id
     * </pre>
     */
    public Builder clearAuthorMid() {
      copyOnWrite();
      instance.clearAuthorMid();
      return this;
    }

    /**
     * <pre>
     * 字幕链接
     * </pre>
     */
    public String getSubtitleUrl() {
      return instance.getSubtitleUrl();
    }
    /**
     * <pre>
     * 字幕链接
     * </pre>
     */
    public ByteString
        getSubtitleUrlBytes() {
      return instance.getSubtitleUrlBytes();
    }
    /**
     * <pre>
     * 字幕链接
     * </pre>
     */
    public Builder setSubtitleUrl(
        String value) {
      copyOnWrite();
      instance.setSubtitleUrl(value);
      return this;
    }
    /**
     * <pre>
     * 字幕链接
     * </pre>
     */
    public Builder clearSubtitleUrl() {
      copyOnWrite();
      instance.clearSubtitleUrl();
      return this;
    }
    /**
     * <pre>
     * 字幕链接
     * </pre>
     */
    public Builder setSubtitleUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSubtitleUrlBytes(value);
      return this;
    }

    /**
     * <pre>
     * 作者信息
     * </pre>
     */
    public boolean hasAuthor() {
      return instance.hasAuthor();
    }
    /**
     * <pre>
     * 作者信息
     * </pre>
     */
    public AccInfo getAuthor() {
      return instance.getAuthor();
    }
    /**
     * <pre>
     * 作者信息
     * </pre>
     */
    public Builder setAuthor(AccInfo value) {
      copyOnWrite();
      instance.setAuthor(value);
      return this;
      }
    /**
     * <pre>
     * 作者信息
     * </pre>
     */
    public Builder setAuthor(
        AccInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setAuthor(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 作者信息
     * </pre>
     */
    public Builder mergeAuthor(AccInfo value) {
      copyOnWrite();
      instance.mergeAuthor(value);
      return this;
    }
    /**
     * <pre>
     * 作者信息
     * </pre>
     */
    public Builder clearAuthor() {  copyOnWrite();
      instance.clearAuthor();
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
        return new SubtitleItem();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] { 
            "id_",
            "lan_",
            "lanDoc_",
            "isLock_",
            "authorMid_",
            "subtitleUrl_",
            "author_",
          };
          String info =
              "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
              "\u0003\u0208\u0004\u0007\u0005\u0002\u0006\u0208\u0007\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<SubtitleItem> parser = PARSER;
        if (parser == null) {
          synchronized (SubtitleItem.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SubtitleItem>(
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


  private static final SubtitleItem DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SubtitleItem();
    GeneratedMessageLite.registerDefaultInstance(
      SubtitleItem.class, DEFAULT_INSTANCE);
  }

  public static SubtitleItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<SubtitleItem> PARSER;

  public static Parser<SubtitleItem> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
