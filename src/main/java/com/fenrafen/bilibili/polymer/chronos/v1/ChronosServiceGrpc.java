/*
 * Describes one remote service with two unary calls that both answer with ObtainChronosPackageRsp,
 * and gives clients and servers matching ways to reach it. Each call's descriptor, and the service
 * descriptor that lists both, is built lazily once and cached in a volatile field. Client stubs
 * wrap a Channel and pass the cached descriptor plus their CallOptions to the gRPC ClientCalls
 * helpers in async, blocking or future style. On the server, bindService pairs each descriptor
 * with a MethodHandlers object carrying an integer method ID, and that ID picks which override of
 * ChronosServiceImplBase receives the decoded request.
 */
package com.fenrafen.bilibili.polymer.chronos.v1;

import com.google.common.util.concurrent.ListenableFuture;

public final class ChronosServiceGrpc {

  private ChronosServiceGrpc() {}

  /**
   * Wire-level service name, which differs from the Java package, so both ends must use this exact
   * string; each full method name is this name, a '/', and the call name.
   */
  public static final String SERVICE_NAME = "bilibili.polymer.chronos.v1.ChronosService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq,
      com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp> getObtainChronosPackageMethod;

  /**
   * The annotation repeats the name, types and call kind set in the builder below, so the two must
   * be changed together.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ObtainChronosPackage",
      requestType = com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq.class,
      responseType = com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq,
      com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp> getObtainChronosPackageMethod() {
    // Local copy so the volatile field is read only once on the common path where the descriptor
    // already exists.
    io.grpc.MethodDescriptor<com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq, com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp> getObtainChronosPackageMethod;
    if ((getObtainChronosPackageMethod = ChronosServiceGrpc.getObtainChronosPackageMethod) == null) {
      // Double-checked locking: the lock is taken only while the field is still null, and the
      // second check stops two racing threads from each building and publishing a descriptor.
      synchronized (ChronosServiceGrpc.class) {
        if ((getObtainChronosPackageMethod = ChronosServiceGrpc.getObtainChronosPackageMethod) == null) {
          // The marshallers parse incoming bytes against the default instance of each message
          // type, so both request and response travel as protobuf lite messages.
          ChronosServiceGrpc.getObtainChronosPackageMethod = getObtainChronosPackageMethod =
              io.grpc.MethodDescriptor.<com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq, com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ObtainChronosPackage"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    // After the first call this returns the same descriptor object every time.
    return getObtainChronosPackageMethod;
  }

  /**
   * Cache for the second call, which takes its own request type but the same response type as the
   * first call.
   */
  private static volatile io.grpc.MethodDescriptor<com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageV2Req,
      com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp> getObtainChronosPackageV2Method;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ObtainChronosPackageV2",
      requestType = com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageV2Req.class,
      responseType = com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageV2Req,
      com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp> getObtainChronosPackageV2Method() {
    io.grpc.MethodDescriptor<com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageV2Req, com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp> getObtainChronosPackageV2Method;
    // Same double-checked build as the first descriptor, with its own field but the same class
    // lock.
    if ((getObtainChronosPackageV2Method = ChronosServiceGrpc.getObtainChronosPackageV2Method) == null) {
      synchronized (ChronosServiceGrpc.class) {
        if ((getObtainChronosPackageV2Method = ChronosServiceGrpc.getObtainChronosPackageV2Method) == null) {
          ChronosServiceGrpc.getObtainChronosPackageV2Method = getObtainChronosPackageV2Method =
              io.grpc.MethodDescriptor.<com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageV2Req, com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ObtainChronosPackageV2"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageV2Req.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getObtainChronosPackageV2Method;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ChronosServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create the stub with default call options; later copies with
    // changed options come from the stub's build method instead.
    io.grpc.stub.AbstractStub.StubFactory<ChronosServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ChronosServiceStub>() {
        @java.lang.Override
        public ChronosServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ChronosServiceStub(channel, callOptions);
        }
      };
    return ChronosServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static ChronosServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Blocking stubs hold the calling thread until the single response or an error arrives.
    io.grpc.stub.AbstractStub.StubFactory<ChronosServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ChronosServiceBlockingStub>() {
        @java.lang.Override
        public ChronosServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ChronosServiceBlockingStub(channel, callOptions);
        }
      };
    return ChronosServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ChronosServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Future stubs support only unary calls, which covers both calls of this service.
    io.grpc.stub.AbstractStub.StubFactory<ChronosServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ChronosServiceFutureStub>() {
        @java.lang.Override
        public ChronosServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ChronosServiceFutureStub(channel, callOptions);
        }
      };
    return ChronosServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Base class for the server implementation of the service ChronosService.
   */
  public static abstract class ChronosServiceImplBase
      implements io.grpc.BindableService {

    /**
     * The default body answers with an UNIMPLEMENTED status instead of a response; a server must
     * override it to serve this call.
     */
    public void obtainChronosPackage(com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getObtainChronosPackageMethod(), responseObserver);
    }

    /**
     * Same default for the second call, so a subclass that overrides only one call still answers
     * the other with UNIMPLEMENTED.
     */
    public void obtainChronosPackageV2(com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageV2Req request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getObtainChronosPackageV2Method(), responseObserver);
    }

    /**
     * Final so subclasses cannot change the binding; each call gets a handler whose method ID
     * selects the override, and the definition builder checks that the bound methods match the
     * ones in getServiceDescriptor.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getObtainChronosPackageMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq,
                com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp>(
                  this, METHODID_OBTAIN_CHRONOS_PACKAGE)))
          .addMethod(
            getObtainChronosPackageV2Method(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageV2Req,
                com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp>(
                  this, METHODID_OBTAIN_CHRONOS_PACKAGE_V2)))
          .build();
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service ChronosService.
   */
  public static final class ChronosServiceStub
      extends io.grpc.stub.AbstractAsyncStub<ChronosServiceStub> {
    /**
     * Private, so instances come only from newStub or from build.
     */
    private ChronosServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the with-style methods of AbstractStub to make a copy on the same channel carrying
     * new CallOptions, leaving this stub unchanged.
     */
    @java.lang.Override
    protected ChronosServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ChronosServiceStub(channel, callOptions);
    }

    public void obtainChronosPackage(com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp> responseObserver) {
      // Starts the call and returns at once; the response or the failure status is delivered later
      // to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getObtainChronosPackageMethod(), getCallOptions()), request, responseObserver);
    }

    public void obtainChronosPackageV2(com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageV2Req request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getObtainChronosPackageV2Method(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service ChronosService.
   */
  public static final class ChronosServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<ChronosServiceBlockingStub> {
    private ChronosServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies keep the channel and take the new options, as in the async stub.
     */
    @java.lang.Override
    protected ChronosServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ChronosServiceBlockingStub(channel, callOptions);
    }

    public com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp obtainChronosPackage(com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq request) {
      // Waits for the single response; a failed call surfaces as a thrown StatusRuntimeException
      // rather than as a return value.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getObtainChronosPackageMethod(), getCallOptions(), request);
    }

    /**
     * Same blocking call on the second method; only the request type differs.
     */
    public com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp obtainChronosPackageV2(com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageV2Req request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getObtainChronosPackageV2Method(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service ChronosService.
   */
  public static final class ChronosServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<ChronosServiceFutureStub> {
    private ChronosServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies keep the channel and take the new options, as in the other stubs.
     */
    @java.lang.Override
    protected ChronosServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ChronosServiceFutureStub(channel, callOptions);
    }

    public ListenableFuture<com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp> obtainChronosPackage(
        com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq request) {
      // Returns a ListenableFuture that completes with the response or fails with the call's
      // status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getObtainChronosPackageMethod(), getCallOptions()), request);
    }

    public ListenableFuture<com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp> obtainChronosPackageV2(
        com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageV2Req request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getObtainChronosPackageV2Method(), getCallOptions()), request);
    }
  }

  /**
   * Method IDs link bindService to the switch in MethodHandlers.invoke and must be distinct, since
   * equal values would be duplicate case labels and not compile; if bindService passed this ID
   * with the V2 descriptor, a V2 request would reach obtainChronosPackage and the cast to
   * ObtainChronosPackageReq would throw ClassCastException.
   */
  private static final int METHODID_OBTAIN_CHRONOS_PACKAGE = 0;
  private static final int METHODID_OBTAIN_CHRONOS_PACKAGE_V2 = 1;

  /**
   * One handler object per bound call; it implements all four call shapes, but only the unary
   * invoke has cases.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object whose overrides receive requests, fixed when bindService runs.
     */
    private final ChronosServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(ChronosServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold only because bindService pairs each ID with the descriptor whose
      // request type matches that case.
      switch (methodId) {
        case METHODID_OBTAIN_CHRONOS_PACKAGE:
          serviceImpl.obtainChronosPackage((com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp>) responseObserver);
          break;
        case METHODID_OBTAIN_CHRONOS_PACKAGE_V2:
          serviceImpl.obtainChronosPackageV2((com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageV2Req) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp>) responseObserver);
          break;
        default:
          // Reached only if a handler was built with an ID that has no case.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Neither call streams, so every ID ends in the AssertionError here.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Cached description of the whole service, built lazily in the same way as the method
   * descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Calling the method getters while holding this lock works because Java monitors are
      // reentrant and those getters lock the same class.
      synchronized (ChronosServiceGrpc.class) {
        result = serviceDescriptor;
        // Lists both calls; bindService starts from this descriptor, so a call added to the
        // service has to be listed here as well as bound there.
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getObtainChronosPackageMethod())
              .addMethod(getObtainChronosPackageV2Method())
              .build();
        }
      }
    }
    // After the first call this returns the same descriptor object every time.
    return result;
  }
}
