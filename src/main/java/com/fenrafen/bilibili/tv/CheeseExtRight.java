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

public final class CheeseExtRight extends GeneratedMessageLite<CheeseExtRight, CheeseExtRight.Builder> implements CheeseExtRightOrBuilder {
   public static final int ALLOW_BUY_FIELD_NUMBER = 1;
   public static final int ALLOW_INDEX_FIELD_NUMBER = 2;
   private static final CheeseExtRight DEFAULT_INSTANCE = new CheeseExtRight();
   private static volatile Parser<CheeseExtRight> PARSER;
   private int allowBuy_;
   private int allowIndex_;

   static {
      GeneratedMessageLite.registerDefaultInstance(CheeseExtRight.class, DEFAULT_INSTANCE);
   }

   private CheeseExtRight() {
   }

   private void clearAllowBuy() {
      this.allowBuy_ = 0;
   }

   private void clearAllowIndex() {
      this.allowIndex_ = 0;
   }

   public static CheeseExtRight getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static CheeseExtRight.Builder newBuilder() {
      return (CheeseExtRight.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static CheeseExtRight.Builder newBuilder(CheeseExtRight prototype) {
      return (CheeseExtRight.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static CheeseExtRight parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static CheeseExtRight parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static CheeseExtRight parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static CheeseExtRight parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static CheeseExtRight parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static CheeseExtRight parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static CheeseExtRight parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static CheeseExtRight parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static CheeseExtRight parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static CheeseExtRight parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static CheeseExtRight parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static CheeseExtRight parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser<CheeseExtRight> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setAllowBuy(int value) {
      this.allowBuy_ = value;
   }

   private void setAllowIndex(int value) {
      this.allowIndex_ = value;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new CheeseExtRight();
         case NEW_BUILDER:
            return new CheeseExtRight.Builder();
         case BUILD_MESSAGE_INFO:
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004", new Object[]{"allowBuy_", "allowIndex_"});
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER: {
            // double-checked lazy creation of the shared parser
            Parser parser = PARSER;
            Parser result = parser;
            if (parser == null) {
               synchronized (CheeseExtRight.class) {
                  Parser current = PARSER;
                  parser = current;
                  if (current == null) {
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }

                  result = parser;
               }
            }

            return result;
         }
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
      }

      throw new UnsupportedOperationException();
   }

   @Override
   public int getAllowBuy() {
      return this.allowBuy_;
   }

   @Override
   public int getAllowIndex() {
      return this.allowIndex_;
   }

   public static final class Builder extends GeneratedMessageLite.Builder<CheeseExtRight, CheeseExtRight.Builder> implements CheeseExtRightOrBuilder {
      private Builder() {
         super(CheeseExtRight.DEFAULT_INSTANCE);
      }

      public CheeseExtRight.Builder clearAllowBuy() {
         this.copyOnWrite();
         ((CheeseExtRight)this.instance).clearAllowBuy();
         return this;
      }

      public CheeseExtRight.Builder clearAllowIndex() {
         this.copyOnWrite();
         ((CheeseExtRight)this.instance).clearAllowIndex();
         return this;
      }

      @Override
      public int getAllowBuy() {
         return this.instance.getAllowBuy();
      }

      @Override
      public int getAllowIndex() {
         return this.instance.getAllowIndex();
      }

      public CheeseExtRight.Builder setAllowBuy(int value) {
         this.copyOnWrite();
         ((CheeseExtRight)this.instance).setAllowBuy(value);
         return this;
      }

      public CheeseExtRight.Builder setAllowIndex(int value) {
         this.copyOnWrite();
         ((CheeseExtRight)this.instance).setAllowIndex(value);
         return this;
      }
   }
}
