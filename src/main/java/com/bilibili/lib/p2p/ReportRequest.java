package com.bilibili.lib.p2p;

import app.core.ProtoOrBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ReportRequest extends GeneratedMessageLite<ReportRequest, ReportRequest.ReportRequestBuilder> implements MessageLiteOrBuilder {
   private static final ReportRequest DEFAULT_INSTANCE = new ReportRequest();
   public static final int PEER_INFO_FIELD_NUMBER = 1;
   private PeerInfo peerInfo_;
   public static final int RESOURCE_ADD_FIELD_NUMBER = 2;
   private Internal.ProtobufList<Resource> resourceAdd_;
   public static final int RESOURCE_DELETE_FIELD_NUMBER = 3;
   private Internal.ProtobufList<Resource> resourceDelete_;
   public static final int TRANS_ID_FIELD_NUMBER = 4;
   private String transId_;
   private static volatile Parser<ReportRequest> PARSER;

   private ReportRequest() {
      this.resourceAdd_ = emptyProtobufList();
      this.resourceDelete_ = emptyProtobufList();
      this.transId_ = "";
   }

   public boolean hasPeerInfo() {
      return this.peerInfo_ != null;
   }

   public PeerInfo getPeerInfo() {
      return this.peerInfo_ == null ? PeerInfo.getDefaultInstance() : this.peerInfo_;
   }

   private void setPeerInfo(PeerInfo value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.peerInfo_ = value;
      }
   }

   private void mergePeerInfo(PeerInfo value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         if (this.peerInfo_ != null && this.peerInfo_ != PeerInfo.getDefaultInstance()) {
            this.peerInfo_ = PeerInfo.newBuilder(this.peerInfo_).mergeFrom(value).buildPartial();
         } else {
            this.peerInfo_ = value;
         }

      }
   }

   private void clearPeerInfo() {
      this.peerInfo_ = null;
   }

   public List<Resource> getResourceAddList() {
      return this.resourceAdd_;
   }

   public List<? extends ProtoOrBuilder> getResourceAddOrBuilderList() {
      return this.resourceAdd_;
   }

   public int getResourceAddCount() {
      return this.resourceAdd_.size();
   }

   public Resource getResourceAdd(int index) {
      return this.resourceAdd_.get(index);
   }

   public ProtoOrBuilder getResourceAddOrBuilder(int index) {
      return this.resourceAdd_.get(index);
   }

   private void ensureResourceAddIsMutable() {
      if (!this.resourceAdd_.isModifiable()) {
         this.resourceAdd_ = mutableCopy(this.resourceAdd_);
      }

   }

   private void setResourceAdd(int index, Resource value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureResourceAddIsMutable();
         this.resourceAdd_.set(index, value);
      }
   }

   private void addResourceAdd(Resource value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureResourceAddIsMutable();
         this.resourceAdd_.add(value);
      }
   }

   private void addResourceAdd(int index, Resource value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureResourceAddIsMutable();
         this.resourceAdd_.add(index, value);
      }
   }

   private void addAllResourceAdd(Iterable<? extends Resource> values) {
      this.ensureResourceAddIsMutable();
      AbstractMessageLite.addAll(values, this.resourceAdd_);
   }

   private void clearResourceAdd() {
      this.resourceAdd_ = GeneratedMessageLite.emptyProtobufList();
   }

   private void removeResourceAdd(int index) {
      this.ensureResourceAddIsMutable();
      this.resourceAdd_.remove(index);
   }

   public List<Resource> getResourceDeleteList() {
      return this.resourceDelete_;
   }

   public List<? extends ProtoOrBuilder> getResourceDeleteOrBuilderList() {
      return this.resourceDelete_;
   }

   public int getResourceDeleteCount() {
      return this.resourceDelete_.size();
   }

   public Resource getResourceDelete(int index) {
      return this.resourceDelete_.get(index);
   }

   public ProtoOrBuilder getResourceDeleteOrBuilder(int index) {
      return this.resourceDelete_.get(index);
   }

   private void ensureResourceDeleteIsMutable() {
      if (!this.resourceDelete_.isModifiable()) {
         this.resourceDelete_ = mutableCopy(this.resourceDelete_);
      }

   }

   private void setResourceDelete(int index, Resource value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureResourceDeleteIsMutable();
         this.resourceDelete_.set(index, value);
      }
   }

   private void addResourceDelete(Resource value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureResourceDeleteIsMutable();
         this.resourceDelete_.add(value);
      }
   }

   private void addResourceDelete(int index, Resource value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureResourceDeleteIsMutable();
         this.resourceDelete_.add(index, value);
      }
   }

   private void addAllResourceDelete(Iterable<? extends Resource> values) {
      this.ensureResourceDeleteIsMutable();
      AbstractMessageLite.addAll(values, this.resourceDelete_);
   }

   private void clearResourceDelete() {
      this.resourceDelete_ = GeneratedMessageLite.emptyProtobufList();
   }

   private void removeResourceDelete(int index) {
      this.ensureResourceDeleteIsMutable();
      this.resourceDelete_.remove(index);
   }

   public String getTransId() {
      return this.transId_;
   }

   public ByteString getTransIdBytes() {
      return ByteString.copyFromUtf8(this.transId_);
   }

   private void setTransId(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.transId_ = value;
      }
   }

   private void clearTransId() {
      this.transId_ = getDefaultInstance().getTransId();
   }

   private void setTransIdBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         AbstractMessageLite.checkByteStringIsUtf8(value);
         this.transId_ = value.toStringUtf8();
      }
   }

   public static ReportRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ReportRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ReportRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ReportRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ReportRequest parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ReportRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ReportRequest parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static ReportRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ReportRequest parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ReportRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ReportRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ReportRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ReportRequestBuilder newBuilder() {
      return (ReportRequestBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ReportRequestBuilder newBuilder(ReportRequest prototype) {
      return (ReportRequestBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static ReportRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<ReportRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new ReportRequest();
      case NEW_BUILDER:
         return new ReportRequestBuilder();
      case BUILD_MESSAGE_INFO:
         // Field names and encoded field layout consumed by the protobuf-lite runtime
         Object[] objects = new Object[]{"peerInfo_", "resourceAdd_", Resource.class, "resourceDelete_", Resource.class, "transId_"};
         String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0002\u0000\u0001\t\u0002\u001b\u0003\u001b\u0004\u0208";
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser<ReportRequest> parser = PARSER;
         if (parser == null) {
            synchronized(ReportRequest.class) {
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
      GeneratedMessageLite.registerDefaultInstance(ReportRequest.class, DEFAULT_INSTANCE);
   }

   public static final class ReportRequestBuilder extends GeneratedMessageLite.Builder<ReportRequest, ReportRequestBuilder> implements MessageLiteOrBuilder {
      private ReportRequestBuilder() {
         super(ReportRequest.DEFAULT_INSTANCE);
      }

      public ReportRequestBuilder setPeerInfo2(PeerInfo value) {
         this.copyOnWrite();
         ((ReportRequest)this.instance).setPeerInfo(value);
         return this;
      }

      public ReportRequestBuilder addResourceAdd2(Resource value) {
         this.copyOnWrite();
         ((ReportRequest)this.instance).addResourceAdd(value);
         return this;
      }

      public ReportRequestBuilder addResourceDelete2(Resource value) {
         this.copyOnWrite();
         ((ReportRequest)this.instance).addResourceDelete(value);
         return this;
      }

      public ReportRequestBuilder setTransId6(String value) {
         this.copyOnWrite();
         ((ReportRequest)this.instance).setTransId(value);
         return this;
      }
   }
}
