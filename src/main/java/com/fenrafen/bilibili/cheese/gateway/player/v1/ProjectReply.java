package com.fenrafen.bilibili.cheese.gateway.player.v1;

import com.fenrafen.bilibili.app.playurl.v1.PlayURLReply;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ProjectReply extends GeneratedMessageLite<ProjectReply, ProjectReply.Builder> implements ProjectReplyOrBuilder {
  private ProjectReply() {
  }
  public static final int PROJECT_FIELD_NUMBER = 1;
  private PlayURLReply project_;
  @Override
  public boolean hasProject() {
    return project_ != null;
  }
  @Override
  public PlayURLReply getProject() {
    return project_ == null ? PlayURLReply.getDefaultInstance() : project_;
  }
  private void setProject(PlayURLReply value) {
    value.getClass();
  project_ = value;
    
    }
  private void mergeProject(PlayURLReply value) {
    value.getClass();
  if (project_ != null &&
        project_ != PlayURLReply.getDefaultInstance()) {
      project_ =
        PlayURLReply.newBuilder(project_).mergeFrom(value).buildPartial();
    } else {
      project_ = value;
    }
    
  }
  private void clearProject() {  project_ = null;
    
  }

  public static ProjectReply parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ProjectReply parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProjectReply parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ProjectReply parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProjectReply parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ProjectReply parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ProjectReply parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ProjectReply parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProjectReply parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ProjectReply parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProjectReply parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ProjectReply parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ProjectReply prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ProjectReply, Builder> implements
      ProjectReplyOrBuilder {
    // Construct using com.fenrafen.bilibili.cheese.gateway.player.v1.ProjectReply.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public boolean hasProject() {
      return instance.hasProject();
    }
    @Override
    public PlayURLReply getProject() {
      return instance.getProject();
    }
    public Builder setProject(PlayURLReply value) {
      copyOnWrite();
      instance.setProject(value);
      return this;
      }
    public Builder setProject(
        PlayURLReply.Builder builderForValue) {
      copyOnWrite();
      instance.setProject(builderForValue.build());
      return this;
    }
    public Builder mergeProject(PlayURLReply value) {
      copyOnWrite();
      instance.mergeProject(value);
      return this;
    }
    public Builder clearProject() {  copyOnWrite();
      instance.clearProject();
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
        return new ProjectReply();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "project_",
          };
          String info =
              "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ProjectReply> parser = PARSER;
        if (parser == null) {
          synchronized (ProjectReply.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ProjectReply>(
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


  private static final ProjectReply DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ProjectReply();
    GeneratedMessageLite.registerDefaultInstance(ProjectReply.class, DEFAULT_INSTANCE);
  }

  public static ProjectReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ProjectReply> PARSER;

  public static Parser<ProjectReply> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
