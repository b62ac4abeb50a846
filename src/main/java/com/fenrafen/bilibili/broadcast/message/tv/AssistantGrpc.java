/*
 * Defines the gRPC client stubs and server base class for a service with three server-streaming
 * calls, PushMobileCore, PushMobile and PushTV. Each call takes an Empty request and streams back
 * TVAssistantCommand messages. Each call's method descriptor is built once, on first use, and
 * cached in a volatile static field. The client stubs, bindService and getServiceDescriptor all
 * share these cached descriptors. A server subclasses AssistantImplBase and overrides the calls;
 * bindService routes each incoming call through MethodHandlers by an integer id. A client wraps a
 * Channel with newStub or newBlockingStub.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

public final class AssistantGrpc {

  /**
   * Only the static members and nested types are meant to be used; the private constructor blocks
   * instances.
   */
  private AssistantGrpc() {}

  /**
   * Used by the RpcMethod annotations and getServiceDescriptor, while the descriptor builders
   * repeat the same literal, so renaming the service means changing both places.
   */
  public static final String SERVICE_NAME = "bilibili.broadcast.message.tv.Assistant";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> getPushMobileCoreMethod;

  /**
   * Returns the cached descriptor, building it under double-checked locking so that concurrent
   * first callers all get the same instance.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "PushMobileCore",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> getPushMobileCoreMethod() {
    // The volatile field is copied into a local so the fast path reads it only once.
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> getPushMobileCoreMethod;
    if ((getPushMobileCoreMethod = AssistantGrpc.getPushMobileCoreMethod) == null) {
      synchronized (AssistantGrpc.class) {
        // Checked again inside the lock because another thread may have built and stored the
        // descriptor while this one waited.
        if ((getPushMobileCoreMethod = AssistantGrpc.getPushMobileCoreMethod) == null) {
          // Stores the result in both the field and the local. The full name becomes
          // "bilibili.broadcast.message.tv.Assistant/PushMobileCore", and the lite marshallers
          // parse against the Empty and TVAssistantCommand default instances.
          AssistantGrpc.getPushMobileCoreMethod = getPushMobileCoreMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "bilibili.broadcast.message.tv.Assistant", "PushMobileCore"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand.getDefaultInstance()))
              .build();
        }
      }
    }
    // After the first call this returns the same object every time, which lets bindService and
    // getServiceDescriptor refer to one descriptor.
    return getPushMobileCoreMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> getPushMobileMethod;

  /**
   * Same lazy, locked construction as getPushMobileCoreMethod, differing only in the method name
   * PushMobile.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "PushMobile",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> getPushMobileMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> getPushMobileMethod;
    if ((getPushMobileMethod = AssistantGrpc.getPushMobileMethod) == null) {
      synchronized (AssistantGrpc.class) {
        if ((getPushMobileMethod = AssistantGrpc.getPushMobileMethod) == null) {
          // Only the method name differs from the PushMobileCore builder; the type, marshallers
          // and tracing flag are the same.
          AssistantGrpc.getPushMobileMethod = getPushMobileMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "bilibili.broadcast.message.tv.Assistant", "PushMobile"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand.getDefaultInstance()))
              .build();
        }
      }
    }
    return getPushMobileMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> getPushTVMethod;

  /**
   * Same lazy, locked construction again, for the method name PushTV.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "PushTV",
      requestType = com.google.protobuf.Empty.class,
      responseType = com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.google.protobuf.Empty,
      com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> getPushTVMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.Empty, com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> getPushTVMethod;
    if ((getPushTVMethod = AssistantGrpc.getPushTVMethod) == null) {
      synchronized (AssistantGrpc.class) {
        if ((getPushTVMethod = AssistantGrpc.getPushTVMethod) == null) {
          AssistantGrpc.getPushTVMethod = getPushTVMethod = 
              io.grpc.MethodDescriptor.<com.google.protobuf.Empty, com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "bilibili.broadcast.message.tv.Assistant", "PushTV"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand.getDefaultInstance()))
              .build();
        }
      }
    }
    return getPushTVMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static AssistantStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create the first stub, and the stub's own build method later
    // makes copies with changed call options.
    io.grpc.stub.AbstractStub.StubFactory<AssistantStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AssistantStub>() {
        @java.lang.Override
        public AssistantStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new AssistantStub(channel, options);
        }
      };
    // The new stub starts with default CallOptions on the given channel.
    return AssistantStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static AssistantBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Blocking stubs return an Iterator for each server-streaming call.
    io.grpc.stub.AbstractStub.StubFactory<AssistantBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AssistantBlockingStub>() {
        @java.lang.Override
        public AssistantBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new AssistantBlockingStub(channel, options);
        }
      };
    return AssistantBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static AssistantFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Nothing can be called on the future stub, because all three calls are server-streaming and
    // future stubs only carry unary calls.
    io.grpc.stub.AbstractStub.StubFactory<AssistantFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AssistantFutureStub>() {
        @java.lang.Override
        public AssistantFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new AssistantFutureStub(channel, options);
        }
      };
    return AssistantFutureStub.newStub(factory, channel);
  }

  /**
   * A server subclasses this class, overrides the calls it serves and registers the instance. Any
   * call left unoverridden ends with an UNIMPLEMENTED status.
   */
  public static abstract class AssistantImplBase implements io.grpc.BindableService {

    public void pushMobileCore(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> responseObserver) {
      // Fails the response observer with UNIMPLEMENTED straight away; it only uses the observer,
      // so it fits a server-streaming call too.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPushMobileCoreMethod(), responseObserver);
    }

    public void pushMobile(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPushMobileMethod(), responseObserver);
    }

    public void pushTV(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPushTVMethod(), responseObserver);
    }

    /**
     * Final so that subclasses cannot change the routing. Each descriptor is paired with a
     * MethodHandlers holding this instance and that call's id, and asyncServerStreamingCall turns
     * the handler into a server call handler.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getPushMobileCoreMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand>(
                  this, METHODID_PUSH_MOBILE_CORE)))
          .addMethod(
            getPushMobileMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand>(
                  this, METHODID_PUSH_MOBILE)))
          .addMethod(
            getPushTVMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                com.google.protobuf.Empty,
                com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand>(
                  this, METHODID_PUSH_TV)))
          .build();
    }
  }

  /**
   * Asynchronous client: each call returns at once and delivers every streamed message to the
   * observer, then onCompleted or onError.
   */
  public static final class AssistantStub extends io.grpc.stub.AbstractAsyncStub<AssistantStub> {
    private AssistantStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever options change, such as a deadline, so each change yields a
     * new stub and the original is left as it was.
     */
    @java.lang.Override
    protected AssistantStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AssistantStub(channel, callOptions);
    }

    public void pushMobileCore(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> responseObserver) {
      // Opens a fresh ClientCall on each invocation, using this stub's CallOptions, sends the
      // single request and half-closes.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getPushMobileCoreMethod(), getCallOptions()), request, responseObserver);
    }

    public void pushMobile(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getPushMobileMethod(), getCallOptions()), request, responseObserver);
    }

    public void pushTV(com.google.protobuf.Empty request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getPushTVMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client, where each call hands the server stream back as an iterator.
   */
  public static final class AssistantBlockingStub extends io.grpc.stub.AbstractBlockingStub<AssistantBlockingStub> {
    private AssistantBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AssistantBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AssistantBlockingStub(channel, callOptions);
    }

    public java.util.Iterator<com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> pushMobileCore(
        com.google.protobuf.Empty request) {
      // The call starts at once; hasNext and next on the iterator block until the next message or
      // the end of the stream, and a failing status is thrown from them.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getPushMobileCoreMethod(), getCallOptions(), request);
    }

    public java.util.Iterator<com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> pushMobile(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getPushMobileMethod(), getCallOptions(), request);
    }

    public java.util.Iterator<com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand> pushTV(
        com.google.protobuf.Empty request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getPushTVMethod(), getCallOptions(), request);
    }
  }

  /**
   * Kept so the usual three stub kinds all exist, even though it offers no calls.
   */
  public static final class AssistantFutureStub extends io.grpc.stub.AbstractFutureStub<AssistantFutureStub> {
    private AssistantFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Rebuilds with new options, as the other stubs do.
     */
    @java.lang.Override
    protected AssistantFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AssistantFutureStub(channel, callOptions);
    }
  }

  /**
   * These ids link bindService to the switch in MethodHandlers.invoke, so each one must stay
   * distinct and appear in both places.
   */
  private static final int METHODID_PUSH_MOBILE_CORE = 0;
  private static final int METHODID_PUSH_MOBILE = 1;
  private static final int METHODID_PUSH_TV = 2;

  /**
   * A single adapter class serves as every handler kind, and methodId picks which service method a
   * call reaches.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * This is the server's service instance, shared by all three handlers that bindService
     * creates.
     */
    private final AssistantImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(AssistantImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // For example, a handler built with METHODID_PUSH_TV (2) casts the request to Empty and the
      // observer to the TVAssistantCommand type, then calls pushTV.
      switch (methodId) {
        case METHODID_PUSH_MOBILE_CORE:
          serviceImpl.pushMobileCore((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand>) responseObserver);
          break;
        case METHODID_PUSH_MOBILE:
          serviceImpl.pushMobile((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand>) responseObserver);
          break;
        case METHODID_PUSH_TV:
          serviceImpl.pushTV((com.google.protobuf.Empty) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand>) responseObserver);
          break;
        // Only reached if an id is used here that has no case, which bindService never does.
        default:
          throw new AssertionError();
      }
    }

    /**
     * There are no client-streaming or bidirectional calls, so no id has a case here and every
     * path throws.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * This is filled in once by getServiceDescriptor, under the same lock as the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Lists all three method descriptors under SERVICE_NAME; bindService builds the server
   * definition from it, so the two always name the same methods.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (AssistantGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Calling the descriptor getters here means they are built first if needed, while this
          // thread already holds the class lock they also use.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getPushMobileCoreMethod())
              .addMethod(getPushMobileMethod())
              .addMethod(getPushTVMethod())
              .build();
        }
      }
    }
    return result;
  }
}
