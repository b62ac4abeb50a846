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

public final class WatchConnectResponse extends GeneratedMessageLite<WatchConnectResponse, WatchConnectResponse.Builder> implements MessageLiteOrBuilder {
   public static final int PEER_FIELD_NUMBER = 1;
   private static final WatchConnectResponse DEFAULT_INSTANCE;
   private static volatile Parser<WatchConnectResponse> PARSER;
   private PeerInfo peer_;

   static {
      WatchConnectResponse instance = new WatchConnectResponse();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(WatchConnectResponse.class, instance);
   }

   private WatchConnectResponse() {
   }

   static void setPeerOf(WatchConnectResponse response, PeerInfo info) {
      response.setPeer(info);
   }

   static void mergePeerOf(WatchConnectResponse response, PeerInfo info) {
      response.mergePeer(info);
   }

   static void clearPeerOf(WatchConnectResponse response) {
      response.clearPeer();
   }

   private void clearPeer() {
      this.peer_ = null;
   }

   public static WatchConnectResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void mergePeer(PeerInfo peer) {
      peer.getClass();
      PeerInfo current = this.peer_;
      if (current != null && current != PeerInfo.getDefaultInstance()) {
         this.peer_ = PeerInfo.newBuilder(this.peer_).mergeFrom(peer).buildPartial();
      } else {
         this.peer_ = peer;
      }

   }

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static Builder newBuilder(WatchConnectResponse response) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(response);
   }

   public static WatchConnectResponse parseDelimitedFrom(InputStream stream) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static WatchConnectResponse parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static WatchConnectResponse parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static WatchConnectResponse parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static WatchConnectResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static WatchConnectResponse parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static WatchConnectResponse parseFrom(CodedInputStream stream) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static WatchConnectResponse parseFrom(CodedInputStream stream, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static WatchConnectResponse parseFrom(InputStream stream) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static WatchConnectResponse parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static WatchConnectResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static WatchConnectResponse parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static Parser<WatchConnectResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setPeer(PeerInfo peer) {
      peer.getClass();
      this.peer_ = peer;
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new WatchConnectResponse();
      case NEW_BUILDER:
         return new Builder();
      case BUILD_MESSAGE_INFO:
         Object[] fields = new Object[]{"peer_"};
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", fields);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         // Lazily create the parser with double-checked locking
         Parser<WatchConnectResponse> parser = PARSER;
         if (parser == null) {
            synchronized(WatchConnectResponse.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new DefaultInstanceBasedParser<WatchConnectResponse>(DEFAULT_INSTANCE);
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

   public PeerInfo getPeer() {
      PeerInfo peer = this.peer_;
      PeerInfo result = peer;
      if (peer == null) {
         result = PeerInfo.getDefaultInstance();
      }

      return result;
   }

   public boolean hasPeer() {
      boolean present;
      if (this.peer_ != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<WatchConnectResponse, Builder> implements MessageLiteOrBuilder {
      private Builder() {
         super(WatchConnectResponse.DEFAULT_INSTANCE);
      }
   }
}
