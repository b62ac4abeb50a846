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

public final class CheeseExt extends GeneratedMessageLite<CheeseExt, CheeseExt.Builder> implements CheeseExtOrBuilder {
   public static final int BUY_BUTTON_FIELD_NUMBER = 1;
   private static final CheeseExt DEFAULT_INSTANCE = new CheeseExt();
   public static final int IS_CHARGING_FIELD_NUMBER = 3;
   private static volatile Parser<CheeseExt> PARSER;
   public static final int RIGHTS_FIELD_NUMBER = 2;
   private CheeseBuyButton buyButton_;
   private boolean isCharging_;
   private CheeseExtRight rights_;

   static {
      GeneratedMessageLite.registerDefaultInstance(CheeseExt.class, DEFAULT_INSTANCE);
   }

   private CheeseExt() {
   }

   private void clearBuyButton() {
      this.buyButton_ = null;
   }

   private void clearIsCharging() {
      this.isCharging_ = false;
   }

   private void clearRights() {
      this.rights_ = null;
   }

   public static CheeseExt getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void mergeBuyButton(CheeseBuyButton value) {
      value.getClass();
      CheeseBuyButton cheeseBuyButton = this.buyButton_;
      if (cheeseBuyButton != null && cheeseBuyButton != CheeseBuyButton.getDefaultInstance()) {
         this.buyButton_ = CheeseBuyButton.newBuilder(this.buyButton_).mergeFrom(value).buildPartial();
      } else {
         this.buyButton_ = value;
      }
   }

   private void mergeRights(CheeseExtRight value) {
      value.getClass();
      CheeseExtRight cheeseExtRight = this.rights_;
      if (cheeseExtRight != null && cheeseExtRight != CheeseExtRight.getDefaultInstance()) {
         this.rights_ = CheeseExtRight.newBuilder(this.rights_).mergeFrom(value).buildPartial();
      } else {
         this.rights_ = value;
      }
   }

   public static CheeseExt.Builder newBuilder() {
      return (CheeseExt.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static CheeseExt.Builder newBuilder(CheeseExt prototype) {
      return (CheeseExt.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static CheeseExt parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static CheeseExt parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static CheeseExt parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static CheeseExt parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static CheeseExt parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static CheeseExt parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static CheeseExt parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static CheeseExt parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static CheeseExt parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static CheeseExt parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static CheeseExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static CheeseExt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser<CheeseExt> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setBuyButton(CheeseBuyButton value) {
      value.getClass();
      this.buyButton_ = value;
   }

   private void setIsCharging(boolean value) {
      this.isCharging_ = value;
   }

   private void setRights(CheeseExtRight value) {
      value.getClass();
      this.rights_ = value;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new CheeseExt();
         case NEW_BUILDER:
            return new CheeseExt.Builder();
         case BUILD_MESSAGE_INFO:
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\t\u0003\u0007", new Object[]{"buyButton_", "rights_", "isCharging_"});
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER: {
            // double-checked lazy creation of the shared parser
            Parser parser = PARSER;
            Parser result = parser;
            if (parser == null) {
               synchronized (CheeseExt.class) {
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
   public CheeseBuyButton getBuyButton() {
      CheeseBuyButton cheeseBuyButton = this.buyButton_;
      CheeseBuyButton result = cheeseBuyButton;
      if (cheeseBuyButton == null) {
         result = CheeseBuyButton.getDefaultInstance();
      }

      return result;
   }

   @Override
   public boolean getIsCharging() {
      return this.isCharging_;
   }

   @Override
   public CheeseExtRight getRights() {
      CheeseExtRight cheeseExtRight = this.rights_;
      CheeseExtRight result = cheeseExtRight;
      if (cheeseExtRight == null) {
         result = CheeseExtRight.getDefaultInstance();
      }

      return result;
   }

   @Override
   public boolean hasBuyButton() {
      boolean present;
      if (this.buyButton_ != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
   public boolean hasRights() {
      boolean present;
      if (this.rights_ != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public static final class Builder extends GeneratedMessageLite.Builder<CheeseExt, CheeseExt.Builder> implements CheeseExtOrBuilder {
      private Builder() {
         super(CheeseExt.DEFAULT_INSTANCE);
      }

      public CheeseExt.Builder clearBuyButton() {
         this.copyOnWrite();
         ((CheeseExt)this.instance).clearBuyButton();
         return this;
      }

      public CheeseExt.Builder clearIsCharging() {
         this.copyOnWrite();
         ((CheeseExt)this.instance).clearIsCharging();
         return this;
      }

      public CheeseExt.Builder clearRights() {
         this.copyOnWrite();
         ((CheeseExt)this.instance).clearRights();
         return this;
      }

      @Override
      public CheeseBuyButton getBuyButton() {
         return this.instance.getBuyButton();
      }

      @Override
      public boolean getIsCharging() {
         return this.instance.getIsCharging();
      }

      @Override
      public CheeseExtRight getRights() {
         return this.instance.getRights();
      }

      @Override
      public boolean hasBuyButton() {
         return this.instance.hasBuyButton();
      }

      @Override
      public boolean hasRights() {
         return this.instance.hasRights();
      }

      public CheeseExt.Builder mergeBuyButton(CheeseBuyButton value) {
         this.copyOnWrite();
         ((CheeseExt)this.instance).mergeBuyButton(value);
         return this;
      }

      public CheeseExt.Builder mergeRights(CheeseExtRight value) {
         this.copyOnWrite();
         ((CheeseExt)this.instance).mergeRights(value);
         return this;
      }

      public CheeseExt.Builder setBuyButton(CheeseBuyButton.Builder builderForValue) {
         this.copyOnWrite();
         ((CheeseExt)this.instance).setBuyButton(builderForValue.build());
         return this;
      }

      public CheeseExt.Builder setBuyButton(CheeseBuyButton value) {
         this.copyOnWrite();
         ((CheeseExt)this.instance).setBuyButton(value);
         return this;
      }

      public CheeseExt.Builder setIsCharging(boolean value) {
         this.copyOnWrite();
         ((CheeseExt)this.instance).setIsCharging(value);
         return this;
      }

      public CheeseExt.Builder setRights(CheeseExtRight.Builder builderForValue) {
         this.copyOnWrite();
         ((CheeseExt)this.instance).setRights(builderForValue.build());
         return this;
      }

      public CheeseExt.Builder setRights(CheeseExtRight value) {
         this.copyOnWrite();
         ((CheeseExt)this.instance).setRights(value);
         return this;
      }
   }
}
