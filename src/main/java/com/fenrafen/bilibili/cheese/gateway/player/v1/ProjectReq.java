package com.fenrafen.bilibili.cheese.gateway.player.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ProjectReq extends GeneratedMessageLite<ProjectReq, ProjectReq.Builder> implements ProjectReqOrBuilder {
  private ProjectReq() {
  }
  public static final int EP_ID_FIELD_NUMBER = 1;
  private long epId_;
  public long getEpId() {
    return epId_;
  }
  private void setEpId(long value) {
    
    epId_ = value;
  }
  private void clearEpId() {
    
    epId_ = 0L;
  }

  public static final int CID_FIELD_NUMBER = 2;
  private long cid_;
  public long getCid() {
    return cid_;
  }
  private void setCid(long value) {
    
    cid_ = value;
  }
  private void clearCid() {
    
    cid_ = 0L;
  }

  public static final int QN_FIELD_NUMBER = 3;
  private long qn_;
  public long getQn() {
    return qn_;
  }
  private void setQn(long value) {
    
    qn_ = value;
  }
  private void clearQn() {
    
    qn_ = 0L;
  }

  public static final int FNVER_FIELD_NUMBER = 4;
  private int fnver_;
  public int getFnver() {
    return fnver_;
  }
  private void setFnver(int value) {
    
    fnver_ = value;
  }
  private void clearFnver() {
    
    fnver_ = 0;
  }

  public static final int FNVAL_FIELD_NUMBER = 5;
  private int fnval_;
  public int getFnval() {
    return fnval_;
  }
  private void setFnval(int value) {
    
    fnval_ = value;
  }
  private void clearFnval() {
    
    fnval_ = 0;
  }

  public static final int DOWNLOAD_FIELD_NUMBER = 6;
  private int download_;
  public int getDownload() {
    return download_;
  }
  private void setDownload(int value) {
    
    download_ = value;
  }
  private void clearDownload() {
    
    download_ = 0;
  }

  public static final int FORCE_HOST_FIELD_NUMBER = 7;
  private int forceHost_;
  public int getForceHost() {
    return forceHost_;
  }
  private void setForceHost(int value) {
    
    forceHost_ = value;
  }
  private void clearForceHost() {
    
    forceHost_ = 0;
  }

  public static final int FOURK_FIELD_NUMBER = 8;
  private boolean fourk_;
  public boolean getFourk() {
    return fourk_;
  }
  private void setFourk(boolean value) {
    
    fourk_ = value;
  }
  private void clearFourk() {
    
    fourk_ = false;
  }

  public static final int SPMID_FIELD_NUMBER = 9;
  private String spmid_ = "";
  @Override
  public String getSpmid() {
    return spmid_;
  }
  @Override
  public ByteString
      getSpmidBytes() {
    return ByteString.copyFromUtf8(spmid_);
  }
  private void setSpmid(
      String value) {
    value.getClass();
  
    spmid_ = value;
  }
  private void clearSpmid() {
    
    spmid_ = getDefaultInstance().getSpmid();
  }
  private void setSpmidBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    spmid_ = value.toStringUtf8();
    
  }

  public static final int FROM_SPMID_FIELD_NUMBER = 10;
  private String fromSpmid_ = "";
  @Override
  public String getFromSpmid() {
    return fromSpmid_;
  }
  @Override
  public ByteString
      getFromSpmidBytes() {
    return ByteString.copyFromUtf8(fromSpmid_);
  }
  private void setFromSpmid(
      String value) {
    value.getClass();
  
    fromSpmid_ = value;
  }
  private void clearFromSpmid() {
    
    fromSpmid_ = getDefaultInstance().getFromSpmid();
  }
  private void setFromSpmidBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    fromSpmid_ = value.toStringUtf8();
    
  }

  public static final int PROTOCOL_FIELD_NUMBER = 11;
  private int protocol_;
  public int getProtocol() {
    return protocol_;
  }
  private void setProtocol(int value) {
    
    protocol_ = value;
  }
  private void clearProtocol() {
    
    protocol_ = 0;
  }

  public static final int DEVICE_TYPE_FIELD_NUMBER = 12;
  private int deviceType_;
  public int getDeviceType() {
    return deviceType_;
  }
  private void setDeviceType(int value) {
    
    deviceType_ = value;
  }
  private void clearDeviceType() {
    
    deviceType_ = 0;
  }

  public static ProjectReq parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ProjectReq parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProjectReq parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ProjectReq parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProjectReq parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ProjectReq parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProjectReq parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ProjectReq parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProjectReq parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ProjectReq parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProjectReq parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ProjectReq parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ProjectReq prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ProjectReq, Builder> implements
      ProjectReqOrBuilder {
    // Construct using com.fenrafen.bilibili.cheese.gateway.player.v1.ProjectReq.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public long getEpId() {
      return instance.getEpId();
    }
    public Builder setEpId(long value) {
      copyOnWrite();
      instance.setEpId(value);
      return this;
    }
    public Builder clearEpId() {  copyOnWrite();
      instance.clearEpId();
      return this;
    }

    @Override
    public long getCid() {
      return instance.getCid();
    }
    public Builder setCid(long value) {
      copyOnWrite();
      instance.setCid(value);
      return this;
    }
    public Builder clearCid() {  copyOnWrite();
      instance.clearCid();
      return this;
    }

    @Override
    public long getQn() {
      return instance.getQn();
    }
    public Builder setQn(long value) {
      copyOnWrite();
      instance.setQn(value);
      return this;
    }
    public Builder clearQn() {  copyOnWrite();
      instance.clearQn();
      return this;
    }

    @Override
    public int getFnver() {
      return instance.getFnver();
    }
    public Builder setFnver(int value) {
      copyOnWrite();
      instance.setFnver(value);
      return this;
    }
    public Builder clearFnver() {  copyOnWrite();
      instance.clearFnver();
      return this;
    }

    @Override
    public int getFnval() {
      return instance.getFnval();
    }
    public Builder setFnval(int value) {
      copyOnWrite();
      instance.setFnval(value);
      return this;
    }
    public Builder clearFnval() {  copyOnWrite();
      instance.clearFnval();
      return this;
    }

    @Override
    public int getDownload() {
      return instance.getDownload();
    }
    public Builder setDownload(int value) {
      copyOnWrite();
      instance.setDownload(value);
      return this;
    }
    public Builder clearDownload() {  copyOnWrite();
      instance.clearDownload();
      return this;
    }

    @Override
    public int getForceHost() {
      return instance.getForceHost();
    }
    public Builder setForceHost(int value) {
      copyOnWrite();
      instance.setForceHost(value);
      return this;
    }
    public Builder clearForceHost() {  copyOnWrite();
      instance.clearForceHost();
      return this;
    }

    @Override
    public boolean getFourk() {
      return instance.getFourk();
    }
    public Builder setFourk(boolean value) {
      copyOnWrite();
      instance.setFourk(value);
      return this;
    }
    public Builder clearFourk() {  copyOnWrite();
      instance.clearFourk();
      return this;
    }

    @Override
    public String getSpmid() {
      return instance.getSpmid();
    }
    @Override
    public ByteString
        getSpmidBytes() {
      return instance.getSpmidBytes();
    }
    public Builder setSpmid(
        String value) {
      copyOnWrite();
      instance.setSpmid(value);
      return this;
    }
    public Builder clearSpmid() {  copyOnWrite();
      instance.clearSpmid();
      return this;
    }
    public Builder setSpmidBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSpmidBytes(value);
      return this;
    }

    @Override
    public String getFromSpmid() {
      return instance.getFromSpmid();
    }
    @Override
    public ByteString
        getFromSpmidBytes() {
      return instance.getFromSpmidBytes();
    }
    public Builder setFromSpmid(
        String value) {
      copyOnWrite();
      instance.setFromSpmid(value);
      return this;
    }
    public Builder clearFromSpmid() {  copyOnWrite();
      instance.clearFromSpmid();
      return this;
    }
    public Builder setFromSpmidBytes(
        ByteString value) {
      copyOnWrite();
      instance.setFromSpmidBytes(value);
      return this;
    }

    @Override
    public int getProtocol() {
      return instance.getProtocol();
    }
    public Builder setProtocol(int value) {
      copyOnWrite();
      instance.setProtocol(value);
      return this;
    }
    public Builder clearProtocol() {  copyOnWrite();
      instance.clearProtocol();
      return this;
    }

    @Override
    public int getDeviceType() {
      return instance.getDeviceType();
    }
    public Builder setDeviceType(int value) {
      copyOnWrite();
      instance.setDeviceType(value);
      return this;
    }
    public Builder clearDeviceType() {  copyOnWrite();
      instance.clearDeviceType();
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
        return new ProjectReq();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "epId_",
            "cid_",
            "qn_",
            "fnver_",
            "fnval_",
            "download_",
            "forceHost_",
            "fourk_",
            "spmid_",
            "fromSpmid_",
            "protocol_",
            "deviceType_",
          };
          String info =
              "\0\f\0\0\u0001\f\f\0\0\0\u0001\u0002\u0002\u0002" +
              "\u0003\u0002\u0004\u0004\u0005\u0004\u0006\u000b\u0007\u0004\b\u0007\t\u0208\n\u0208" +
              "\u000b\u0004\f\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ProjectReq> parser = PARSER;
        if (parser == null) {
          synchronized (ProjectReq.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ProjectReq>(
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


  private static final ProjectReq DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ProjectReq();
    GeneratedMessageLite.registerDefaultInstance(ProjectReq.class, DEFAULT_INSTANCE);
  }

  public static ProjectReq getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ProjectReq> PARSER;

  public static Parser<ProjectReq> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
