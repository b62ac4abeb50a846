package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class Subtitle extends GeneratedMessageLite<Subtitle, Subtitle.Builder> implements SubtitleOrBuilder {
   public static final int ALLOW_SUBMIT_FIELD_NUMBER = 1;
   public static final int LIST_FIELD_NUMBER = 2;
   private static final Subtitle DEFAULT_INSTANCE = new Subtitle();
   private static volatile Parser<Subtitle> PARSER;
   private boolean allowSubmit_;
   private Internal.ProtobufList<SubtitleItem> list_ = emptyProtobufList();

   static {
      GeneratedMessageLite.registerDefaultInstance(Subtitle.class, DEFAULT_INSTANCE);
   }

   private Subtitle() {
   }

   private void addAllList(Iterable<? extends SubtitleItem> values) {
      this.ensureListIsMutable();
      AbstractMessageLite.addAll(values, this.list_);
   }

   private void addList(int index, SubtitleItem value) {
      if (value != null) {
         this.ensureListIsMutable();
         this.list_.add(index, value);
      } else {
         throw new NullPointerException();
      }
   }

   private void addList(SubtitleItem value) {
      if (value != null) {
         this.ensureListIsMutable();
         this.list_.add(value);
      } else {
         throw new NullPointerException();
      }
   }

   private void clearAllowSubmit() {
      this.allowSubmit_ = false;
   }

   private void clearList() {
      this.list_ = emptyProtobufList();
   }

   private void ensureListIsMutable() {
      Internal.ProtobufList<SubtitleItem> list = this.list_;
      if (!list.isModifiable()) {
         this.list_ = mutableCopy(list);
      }
   }

   public static Subtitle getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Subtitle.Builder newBuilder() {
      return (Subtitle.Builder)((Subtitle.Builder)DEFAULT_INSTANCE.createBuilder());
   }

   public static Subtitle.Builder newBuilder(Subtitle prototype) {
      return (Subtitle.Builder)((Subtitle.Builder)DEFAULT_INSTANCE.createBuilder(prototype));
   }

   public static Subtitle parseDelimitedFrom(InputStream input) throws IOException {
      return (Subtitle)parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static Subtitle parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (Subtitle)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Subtitle parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (Subtitle)parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Subtitle parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Subtitle)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Subtitle parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (Subtitle)parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Subtitle parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Subtitle)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Subtitle parseFrom(CodedInputStream input) throws IOException {
      return (Subtitle)parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Subtitle parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (Subtitle)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Subtitle parseFrom(InputStream input) throws IOException {
      return (Subtitle)parseFrom(DEFAULT_INSTANCE, input);
   }

   public static Subtitle parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (Subtitle)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Subtitle parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (Subtitle)parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Subtitle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Subtitle)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser<Subtitle> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void removeList(int index) {
      this.ensureListIsMutable();
      this.list_.remove(index);
   }

   private void setAllowSubmit(boolean value) {
      this.allowSubmit_ = value;
   }

   private void setList(int index, SubtitleItem value) {
      if (value != null) {
         this.ensureListIsMutable();
         this.list_.set(index, value);
      } else {
         throw new NullPointerException();
      }
   }

   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new Subtitle();
      case NEW_BUILDER:
         return new Subtitle.Builder();
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{"allowSubmit_", "list_", SubtitleItem.class};
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0007\u0002\u001b", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser<Subtitle> parser = PARSER;
         if (parser == null) {
            synchronized(Subtitle.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

   public boolean getAllowSubmit() {
      return this.allowSubmit_;
   }

   public SubtitleItem getList(int index) {
      return (SubtitleItem)this.list_.get(index);
   }

   public int getListCount() {
      return this.list_.size();
   }

   public List<SubtitleItem> getListList() {
      return this.list_;
   }

   public SubtitleItemOrBuilder getListOrBuilder(int index) {
      return (SubtitleItemOrBuilder)this.list_.get(index);
   }

   public List<? extends SubtitleItemOrBuilder> getListOrBuilderList() {
      return this.list_;
   }

   public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Subtitle, Subtitle.Builder> implements SubtitleOrBuilder {
      private Builder() {
         super(Subtitle.DEFAULT_INSTANCE);
      }

      public Subtitle.Builder addAllList(Iterable<? extends SubtitleItem> values) {
         this.copyOnWrite();
         ((Subtitle)this.instance).addAllList(values);
         return this;
      }

      public Subtitle.Builder addList(int index, SubtitleItem.Builder builderForValue) {
         this.copyOnWrite();
         ((Subtitle)this.instance).addList(index, (SubtitleItem)builderForValue.build());
         return this;
      }

      public Subtitle.Builder addList(int index, SubtitleItem value) {
         this.copyOnWrite();
         ((Subtitle)this.instance).addList(index, value);
         return this;
      }

      public Subtitle.Builder addList(SubtitleItem.Builder builderForValue) {
         this.copyOnWrite();
         ((Subtitle)this.instance).addList((SubtitleItem)builderForValue.build());
         return this;
      }

      public Subtitle.Builder addList(SubtitleItem value) {
         this.copyOnWrite();
         ((Subtitle)this.instance).addList(value);
         return this;
      }

      public Subtitle.Builder clearAllowSubmit() {
         this.copyOnWrite();
         ((Subtitle)this.instance).clearAllowSubmit();
         return this;
      }

      public Subtitle.Builder clearList() {
         this.copyOnWrite();
         ((Subtitle)this.instance).clearList();
         return this;
      }

      public boolean getAllowSubmit() {
         return ((Subtitle)this.instance).getAllowSubmit();
      }

      public SubtitleItem getList(int index) {
         return ((Subtitle)this.instance).getList(index);
      }

      public int getListCount() {
         return ((Subtitle)this.instance).getListCount();
      }

      public List<SubtitleItem> getListList() {
         return Collections.unmodifiableList(((Subtitle)this.instance).getListList());
      }

      public Subtitle.Builder removeList(int index) {
         this.copyOnWrite();
         ((Subtitle)this.instance).removeList(index);
         return this;
      }

      public Subtitle.Builder setAllowSubmit(boolean value) {
         this.copyOnWrite();
         ((Subtitle)this.instance).setAllowSubmit(value);
         return this;
      }

      public Subtitle.Builder setList(int index, SubtitleItem.Builder builderForValue) {
         this.copyOnWrite();
         ((Subtitle)this.instance).setList(index, (SubtitleItem)builderForValue.build());
         return this;
      }

      public Subtitle.Builder setList(int index, SubtitleItem value) {
         this.copyOnWrite();
         ((Subtitle)this.instance).setList(index, value);
         return this;
      }
   }
}
