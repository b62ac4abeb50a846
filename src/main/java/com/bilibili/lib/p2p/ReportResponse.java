package com.bilibili.lib.p2p;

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

public final class ReportResponse extends GeneratedMessageLite<ReportResponse, ReportResponse.ReportResponseBuilder> implements MessageLiteOrBuilder {
   private static final ReportResponse DEFAULT_INSTANCE = new ReportResponse();
   public static final int STATUS_FIELD_NUMBER = 1;
   private Response status_;
   private static volatile Parser<ReportResponse> PARSER;

   private ReportResponse() {
   }

   public boolean hasStatus() {
      return this.status_ != null;
   }

   public Response getStatus() {
      return this.status_ == null ? Response.getDefaultInstance() : this.status_;
   }

   private void setStatus(Response value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.status_ = value;
      }
   }

   private void mergeStatus(Response value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         if (this.status_ != null && this.status_ != Response.getDefaultInstance()) {
            this.status_ = Response.newBuilder(this.status_).mergeFrom(value).buildPartial();
         } else {
            this.status_ = value;
         }

      }
   }

   private void clearStatus() {
      this.status_ = null;
   }

   public static ReportResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ReportResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ReportResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ReportResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ReportResponse parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ReportResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ReportResponse parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static ReportResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ReportResponse parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ReportResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ReportResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ReportResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ReportResponseBuilder newBuilder() {
      return (ReportResponseBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ReportResponseBuilder newBuilder(ReportResponse prototype) {
      return (ReportResponseBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static ReportResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<ReportResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new ReportResponse();
      case NEW_BUILDER:
         return new ReportResponseBuilder();
      case BUILD_MESSAGE_INFO:
         // Field names and encoded field layout consumed by the protobuf-lite runtime
         Object[] objects = new Object[]{"status_"};
         String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser<ReportResponse> parser = PARSER;
         if (parser == null) {
            synchronized(ReportResponse.class) {
               parser = PARSER;
               if (parser == null) {
                  PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

   static {
      GeneratedMessageLite.registerDefaultInstance(ReportResponse.class, DEFAULT_INSTANCE);
   }

   public static final class ReportResponseBuilder extends GeneratedMessageLite.Builder<ReportResponse, ReportResponseBuilder> implements MessageLiteOrBuilder {
      private ReportResponseBuilder() {
         super(ReportResponse.DEFAULT_INSTANCE);
      }
   }
}
