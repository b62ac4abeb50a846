package com.bilibili.lib.p2p;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class WatchHotPushRequest extends GeneratedMessageLite<WatchHotPushRequest, WatchHotPushRequest.Builder> implements MessageLiteOrBuilder {
   public static final int DEVICE_ID_FIELD_NUMBER = 1;
   private static final WatchHotPushRequest DEFAULT_INSTANCE;
   private static volatile Parser<WatchHotPushRequest> PARSER;
   public static final int TRANS_ID_FIELD_NUMBER = 2;
   private String deviceId_;
   private String transId_;

   static {
      WatchHotPushRequest instance = new WatchHotPushRequest();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(WatchHotPushRequest.class, instance);
   }

   private WatchHotPushRequest() {
      this.deviceId_ = "";
      this.transId_ = "";
   }

   static void clearDeviceIdOf(WatchHotPushRequest request) {
      request.clearDeviceId();
   }

   static void setDeviceIdBytesOf(WatchHotPushRequest request, ByteString value) {
      request.setDeviceIdBytes(value);
   }

   static void clearTransIdOf(WatchHotPushRequest request) {
      request.clearTransId();
   }

   static void setTransIdBytesOf(WatchHotPushRequest request, ByteString value) {
      request.setTransIdBytes(value);
   }

   private void clearDeviceId() {
      this.deviceId_ = getDefaultInstance().getDeviceId();
   }

   private void clearTransId() {
      this.transId_ = getDefaultInstance().getTransId();
   }

   public static WatchHotPushRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static Builder newBuilder(WatchHotPushRequest request) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(request);
   }

   public static WatchHotPushRequest parseDelimitedFrom(InputStream stream) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static WatchHotPushRequest parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static WatchHotPushRequest parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static WatchHotPushRequest parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static WatchHotPushRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static WatchHotPushRequest parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static WatchHotPushRequest parseFrom(CodedInputStream stream) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static WatchHotPushRequest parseFrom(CodedInputStream stream, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static WatchHotPushRequest parseFrom(InputStream stream) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static WatchHotPushRequest parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static WatchHotPushRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static WatchHotPushRequest parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static Parser<WatchHotPushRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setDeviceId(String value) {
      value.getClass();
      this.deviceId_ = value;
   }

   private void setDeviceIdBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.deviceId_ = value.toStringUtf8();
   }

   private void setTransId(String value) {
      value.getClass();
      this.transId_ = value;
   }

   private void setTransIdBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.transId_ = value.toStringUtf8();
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new WatchHotPushRequest();
      case NEW_BUILDER:
         return new Builder();
      case BUILD_MESSAGE_INFO:
         Object[] fields = new Object[]{"deviceId_", "transId_"};
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", fields);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         // Lazily create the parser with double-checked locking
         Parser<WatchHotPushRequest> parser = PARSER;
         if (parser == null) {
            synchronized(WatchHotPushRequest.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new DefaultInstanceBasedParser<WatchHotPushRequest>(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }
         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public String getDeviceId() {
      return this.deviceId_;
   }

   public ByteString getDeviceIdBytes() {
      return ByteString.copyFromUtf8(this.deviceId_);
   }

   public String getTransId() {
      return this.transId_;
   }

   public ByteString getTransIdBytes() {
      return ByteString.copyFromUtf8(this.transId_);
   }

   public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<WatchHotPushRequest, Builder> implements MessageLiteOrBuilder {
      private Builder() {
         super(WatchHotPushRequest.DEFAULT_INSTANCE);
      }

      public Builder setDeviceId(String value) {
         this.copyOnWrite();
         ((WatchHotPushRequest)this.instance).setDeviceId(value);
         return this;
      }

      public Builder setTransId(String value) {
         this.copyOnWrite();
         ((WatchHotPushRequest)this.instance).setTransId(value);
         return this;
      }
   }
}
