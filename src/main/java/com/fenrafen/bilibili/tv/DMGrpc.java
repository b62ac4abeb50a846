/*
 * Client and server plumbing for a four-method unary gRPC service whose messages travel as
 * protobuf-lite. Each method descriptor is built lazily on first request under the class lock and
 * cached in a volatile static field that every stub, the server base class and the service
 * descriptor read through its getter. On the client side, a stub method takes the descriptor,
 * opens a call on its channel with the stub's call options, and hands the request to ClientCalls
 * in asynchronous, blocking or future style. On the server side, bindService pairs each descriptor
 * with a MethodHandlers that carries an integer id, and that id is switched on to reach the
 * matching overridable method of DMImplBase.
 */
package com.fenrafen.bilibili.tv;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Only static members and nested types live here; the private constructor keeps the class from
 * being instantiated.
 */
public final class DMGrpc {

  private DMGrpc() {}

  /**
   * The RpcMethod annotations and getServiceDescriptor use this constant, while the descriptor
   * builders repeat the same literal, so both must stay identical for the full method names to
   * agree.
   */
  public static final String SERVICE_NAME = "bilibili.tv.interface.v1.DM";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.DmSegMobileReq,
      com.fenrafen.bilibili.tv.DmSegMobileReply> getDmSegMobileMethod;

  /**
   * The annotation records the full name, message classes and call type for tools that read it;
   * the values must match what the getter below builds.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DmSegMobile",
      requestType = com.fenrafen.bilibili.tv.DmSegMobileReq.class,
      responseType = com.fenrafen.bilibili.tv.DmSegMobileReply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.DmSegMobileReq,
      com.fenrafen.bilibili.tv.DmSegMobileReply> getDmSegMobileMethod() {
    // Copying the volatile field into a local means the common path reads it once and returns that
    // same reference.
    io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.DmSegMobileReq, com.fenrafen.bilibili.tv.DmSegMobileReply> getDmSegMobileMethod;
    // Double-checked locking: the unlocked check skips synchronization once the descriptor exists,
    // and the volatile field makes a fully built descriptor visible to other threads.
    if ((getDmSegMobileMethod = DMGrpc.getDmSegMobileMethod) == null) {
      synchronized (DMGrpc.class) {
        // Checking again under the lock stops a thread that waited on the lock from building a
        // second descriptor after another thread already stored one.
        if ((getDmSegMobileMethod = DMGrpc.getDmSegMobileMethod) == null) {
          // generateFullMethodName joins the two parts with a slash, giving SERVICE_NAME +
          // "/DmSegMobile"; the marshallers use each message's default instance as the prototype
          // for parsing bytes.
          DMGrpc.getDmSegMobileMethod = getDmSegMobileMethod =
              io.grpc.MethodDescriptor.<com.fenrafen.bilibili.tv.DmSegMobileReq, com.fenrafen.bilibili.tv.DmSegMobileReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "bilibili.tv.interface.v1.DM", "DmSegMobile"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.tv.DmSegMobileReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.tv.DmSegMobileReply.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDmSegMobileMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.DmViewReq,
      com.fenrafen.bilibili.tv.DmViewReply> getDmViewMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DmView",
      requestType = com.fenrafen.bilibili.tv.DmViewReq.class,
      responseType = com.fenrafen.bilibili.tv.DmViewReply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.DmViewReq,
      com.fenrafen.bilibili.tv.DmViewReply> getDmViewMethod() {
    // Same lazy, lock-guarded construction as getDmSegMobileMethod, for the DmView request and
    // reply types.
    io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.DmViewReq, com.fenrafen.bilibili.tv.DmViewReply> getDmViewMethod;
    if ((getDmViewMethod = DMGrpc.getDmViewMethod) == null) {
      synchronized (DMGrpc.class) {
        if ((getDmViewMethod = DMGrpc.getDmViewMethod) == null) {
          DMGrpc.getDmViewMethod = getDmViewMethod =
              io.grpc.MethodDescriptor.<com.fenrafen.bilibili.tv.DmViewReq, com.fenrafen.bilibili.tv.DmViewReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "bilibili.tv.interface.v1.DM", "DmView"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.tv.DmViewReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.tv.DmViewReply.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDmViewMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.CommandDmsOttReq,
      com.fenrafen.bilibili.tv.CommandDmsOttReply> getCommandDmsOttMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CommandDmsOtt",
      requestType = com.fenrafen.bilibili.tv.CommandDmsOttReq.class,
      responseType = com.fenrafen.bilibili.tv.CommandDmsOttReply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.CommandDmsOttReq,
      com.fenrafen.bilibili.tv.CommandDmsOttReply> getCommandDmsOttMethod() {
    // Same lazy, lock-guarded construction as the other descriptor getters, for the CommandDmsOtt
    // types.
    io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.CommandDmsOttReq, com.fenrafen.bilibili.tv.CommandDmsOttReply> getCommandDmsOttMethod;
    if ((getCommandDmsOttMethod = DMGrpc.getCommandDmsOttMethod) == null) {
      synchronized (DMGrpc.class) {
        if ((getCommandDmsOttMethod = DMGrpc.getCommandDmsOttMethod) == null) {
          DMGrpc.getCommandDmsOttMethod = getCommandDmsOttMethod =
              io.grpc.MethodDescriptor.<com.fenrafen.bilibili.tv.CommandDmsOttReq, com.fenrafen.bilibili.tv.CommandDmsOttReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "bilibili.tv.interface.v1.DM", "CommandDmsOtt"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.tv.CommandDmsOttReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.tv.CommandDmsOttReply.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCommandDmsOttMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.TvViewProgressReq,
      com.fenrafen.bilibili.tv.TvViewProgressReply> getTvViewProgressMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "TvViewProgress",
      requestType = com.fenrafen.bilibili.tv.TvViewProgressReq.class,
      responseType = com.fenrafen.bilibili.tv.TvViewProgressReply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.TvViewProgressReq,
      com.fenrafen.bilibili.tv.TvViewProgressReply> getTvViewProgressMethod() {
    // Same lazy, lock-guarded construction as the other descriptor getters, for the TvViewProgress
    // types.
    io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.TvViewProgressReq, com.fenrafen.bilibili.tv.TvViewProgressReply> getTvViewProgressMethod;
    if ((getTvViewProgressMethod = DMGrpc.getTvViewProgressMethod) == null) {
      synchronized (DMGrpc.class) {
        if ((getTvViewProgressMethod = DMGrpc.getTvViewProgressMethod) == null) {
          DMGrpc.getTvViewProgressMethod = getTvViewProgressMethod =
              io.grpc.MethodDescriptor.<com.fenrafen.bilibili.tv.TvViewProgressReq, com.fenrafen.bilibili.tv.TvViewProgressReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "bilibili.tv.interface.v1.DM", "TvViewProgress"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.tv.TvViewProgressReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.tv.TvViewProgressReply.getDefaultInstance()))
              .build();
        }
      }
    }
    return getTvViewProgressMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DMStub newStub(io.grpc.Channel channel) {
    // AbstractAsyncStub.newStub calls the factory once with the given channel and default call
    // options; later option changes come through the stub's build method.
    return io.grpc.stub.AbstractAsyncStub.newStub(new io.grpc.stub.AbstractStub.StubFactory<DMStub>() {
      @java.lang.Override
      public DMStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
        return new DMStub(channel, callOptions);
      }
    }, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static DMBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Works like newStub but yields a stub whose calls block the calling thread.
    return io.grpc.stub.AbstractBlockingStub.newStub(new io.grpc.stub.AbstractStub.StubFactory<DMBlockingStub>() {
      @java.lang.Override
      public DMBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
        return new DMBlockingStub(channel, callOptions);
      }
    }, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DMFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Works like newStub but yields a stub whose calls return ListenableFuture results.
    return io.grpc.stub.AbstractFutureStub.newStub(new io.grpc.stub.AbstractStub.StubFactory<DMFutureStub>() {
      @java.lang.Override
      public DMFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
        return new DMFutureStub(channel, callOptions);
      }
    }, channel);
  }

  /**
   * Server implementations extend this class and override the methods they serve; any method left
   * unoverridden answers with an UNIMPLEMENTED status.
   */
  public static abstract class DMImplBase implements io.grpc.BindableService {

    public void dmSegMobile(com.fenrafen.bilibili.tv.DmSegMobileReq request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.DmSegMobileReply> responseObserver) {
      // Closes the call with an UNIMPLEMENTED error for this method and never reads the request.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDmSegMobileMethod(), responseObserver);
    }

    public void dmView(com.fenrafen.bilibili.tv.DmViewReq request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.DmViewReply> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDmViewMethod(), responseObserver);
    }

    public void commandDmsOtt(com.fenrafen.bilibili.tv.CommandDmsOttReq request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.CommandDmsOttReply> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCommandDmsOttMethod(), responseObserver);
    }

    public void tvViewProgress(com.fenrafen.bilibili.tv.TvViewProgressReq request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.TvViewProgressReply> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getTvViewProgressMethod(), responseObserver);
    }

    /**
     * Final, so subclasses can't change the registration; each descriptor is bound to a
     * MethodHandlers whose id must match the case in MethodHandlers.invoke that calls the matching
     * method of this instance.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Fetching the service descriptor first builds all four method descriptors, and the same
      // cached instances are then passed to addMethod.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getDmSegMobileMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.fenrafen.bilibili.tv.DmSegMobileReq,
                com.fenrafen.bilibili.tv.DmSegMobileReply>(
                  this, METHODID_DM_SEG_MOBILE)))
          .addMethod(
            getDmViewMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.fenrafen.bilibili.tv.DmViewReq,
                com.fenrafen.bilibili.tv.DmViewReply>(
                  this, METHODID_DM_VIEW)))
          .addMethod(
            getCommandDmsOttMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.fenrafen.bilibili.tv.CommandDmsOttReq,
                com.fenrafen.bilibili.tv.CommandDmsOttReply>(
                  this, METHODID_COMMAND_DMS_OTT)))
          .addMethod(
            getTvViewProgressMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.fenrafen.bilibili.tv.TvViewProgressReq,
                com.fenrafen.bilibili.tv.TvViewProgressReply>(
                  this, METHODID_TV_VIEW_PROGRESS)))
          .build();
    }
  }

  /**
   * Each call returns at once, and the single reply or error arrives later on the given
   * StreamObserver.
   */
  public static final class DMStub extends io.grpc.stub.AbstractAsyncStub<DMStub> {
    private DMStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The base stub calls build whenever call options change, such as a new deadline, so every
     * derived copy stays a DMStub on the same channel.
     */
    @java.lang.Override
    protected DMStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DMStub(channel, callOptions);
    }

    public void dmSegMobile(com.fenrafen.bilibili.tv.DmSegMobileReq request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.DmSegMobileReply> responseObserver) {
      // A fresh ClientCall is created on every invocation; asyncUnaryCall sends the one request,
      // half-closes, and reports onNext then onCompleted, or onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDmSegMobileMethod(), getCallOptions()), request, responseObserver);
    }

    public void dmView(com.fenrafen.bilibili.tv.DmViewReq request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.DmViewReply> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDmViewMethod(), getCallOptions()), request, responseObserver);
    }

    public void commandDmsOtt(com.fenrafen.bilibili.tv.CommandDmsOttReq request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.CommandDmsOttReply> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCommandDmsOttMethod(), getCallOptions()), request, responseObserver);
    }

    public void tvViewProgress(com.fenrafen.bilibili.tv.TvViewProgressReq request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.TvViewProgressReply> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getTvViewProgressMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Each call waits on the current thread for the reply; a failed call surfaces as a
   * StatusRuntimeException rather than a return value.
   */
  public static final class DMBlockingStub extends io.grpc.stub.AbstractBlockingStub<DMBlockingStub> {
    private DMBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps option-derived copies as blocking stubs; without it, withDeadline and similar calls
     * could not produce this type.
     */
    @java.lang.Override
    protected DMBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DMBlockingStub(channel, callOptions);
    }

    public com.fenrafen.bilibili.tv.DmSegMobileReply dmSegMobile(com.fenrafen.bilibili.tv.DmSegMobileReq request) {
      // blockingUnaryCall creates the ClientCall itself from the channel, unlike the async and
      // future stubs, which call newCall directly.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDmSegMobileMethod(), getCallOptions(), request);
    }

    public com.fenrafen.bilibili.tv.DmViewReply dmView(com.fenrafen.bilibili.tv.DmViewReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDmViewMethod(), getCallOptions(), request);
    }

    public com.fenrafen.bilibili.tv.CommandDmsOttReply commandDmsOtt(com.fenrafen.bilibili.tv.CommandDmsOttReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCommandDmsOttMethod(), getCallOptions(), request);
    }

    public com.fenrafen.bilibili.tv.TvViewProgressReply tvViewProgress(com.fenrafen.bilibili.tv.TvViewProgressReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getTvViewProgressMethod(), getCallOptions(), request);
    }
  }

  /**
   * Calls return a ListenableFuture, and no observer is needed.
   */
  public static final class DMFutureStub extends io.grpc.stub.AbstractFutureStub<DMFutureStub> {
    private DMFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps option-derived copies as future stubs, so options such as deadlines carry over to
     * later calls.
     */
    @java.lang.Override
    protected DMFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DMFutureStub(channel, callOptions);
    }

    public ListenableFuture<com.fenrafen.bilibili.tv.DmSegMobileReply> dmSegMobile(
        com.fenrafen.bilibili.tv.DmSegMobileReq request) {
      // The future completes with the reply or fails with the call's status error, and cancelling
      // it cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDmSegMobileMethod(), getCallOptions()), request);
    }

    public ListenableFuture<com.fenrafen.bilibili.tv.DmViewReply> dmView(
        com.fenrafen.bilibili.tv.DmViewReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDmViewMethod(), getCallOptions()), request);
    }

    public ListenableFuture<com.fenrafen.bilibili.tv.CommandDmsOttReply> commandDmsOtt(
        com.fenrafen.bilibili.tv.CommandDmsOttReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCommandDmsOttMethod(), getCallOptions()), request);
    }

    public ListenableFuture<com.fenrafen.bilibili.tv.TvViewProgressReply> tvViewProgress(
        com.fenrafen.bilibili.tv.TvViewProgressReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getTvViewProgressMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids link bindService to the switch in MethodHandlers.invoke; for example, bindService passes 1
   * with the DmView descriptor, and case 1 calls dmView. Each id must stay distinct.
   */
  private static final int METHODID_DM_SEG_MOBILE = 0;
  private static final int METHODID_DM_VIEW = 1;
  private static final int METHODID_COMMAND_DMS_OTT = 2;
  private static final int METHODID_TV_VIEW_PROGRESS = 3;

  /**
   * One handler type serves every method by storing an id, and it implements all four ServerCalls
   * method interfaces even though only the unary form is registered in bindService.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation whose overridden method handles each incoming request.
     */
    private final DMImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(DMImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts line up because bindService pairs each id only with the descriptor of
      // the same request and reply types.
      switch (methodId) {
        case METHODID_DM_SEG_MOBILE:
          serviceImpl.dmSegMobile((com.fenrafen.bilibili.tv.DmSegMobileReq) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.DmSegMobileReply>) responseObserver);
          break;
        case METHODID_DM_VIEW:
          serviceImpl.dmView((com.fenrafen.bilibili.tv.DmViewReq) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.DmViewReply>) responseObserver);
          break;
        case METHODID_COMMAND_DMS_OTT:
          serviceImpl.commandDmsOtt((com.fenrafen.bilibili.tv.CommandDmsOttReq) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.CommandDmsOttReply>) responseObserver);
          break;
        case METHODID_TV_VIEW_PROGRESS:
          serviceImpl.tvViewProgress((com.fenrafen.bilibili.tv.TvViewProgressReq) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.TvViewProgressReply>) responseObserver);
          break;
        default:
          // Reached only by an id that bindService never registers, which would mean the ids and
          // cases have drifted apart.
          throw new AssertionError();
      }
    }

    /**
     * The streaming entry point exists to satisfy the streaming interfaces; with no streaming
     * method in this service, every id falls to the default case.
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
   * Cached result of getServiceDescriptor, written once under the class lock like the method
   * descriptor fields.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    // The same double-checked locking as the method getters; the volatile read above is the fast
    // path once the descriptor exists.
    if (result == null) {
      synchronized (DMGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The method getters called here may lock DMGrpc.class again, which does not deadlock
          // because Java monitors are reentrant for the thread already holding them.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getDmSegMobileMethod())
              .addMethod(getDmViewMethod())
              .addMethod(getCommandDmsOttMethod())
              .addMethod(getTvViewProgressMethod())
              .build();
        }
      }
    }
    return result;
  }
}
