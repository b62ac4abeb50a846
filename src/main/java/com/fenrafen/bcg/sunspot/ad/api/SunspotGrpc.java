/*
 * Describes AdSearch, the one unary gRPC method of the bcg.sunspot.ad.api.Sunspot service, and
 * supplies client stubs plus a server base class for it. The client stubs and the server binding
 * all fetch the same lazily built MethodDescriptor. That descriptor's protobuf-lite marshallers
 * turn the request and reply messages into bytes and back. On the server, bindService pairs the
 * descriptor with a MethodHandlers instance, which routes each incoming call by its integer id to
 * adSearch on the implementation. The method and service descriptors are cached in volatile static
 * fields and built once under the class lock.
 */
package com.fenrafen.bcg.sunspot.ad.api;

public final class SunspotGrpc {

  private SunspotGrpc() {}

  /**
   * The same name also appears as a literal inside getAdSearchMethod, so both must change together
   * or the annotation's full method name and the built descriptor's full name will differ.
   */
  public static final String SERVICE_NAME = "bcg.sunspot.ad.api.Sunspot";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForView,
      com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForView> getAdSearchMethod;

  /**
   * Returns the shared descriptor, building it on first use with double-checked locking. The
   * second null check inside the lock stops two threads that both passed the first check from each
   * building one. The volatile field makes the finished descriptor visible to other threads. The
   * full name becomes bcg.sunspot.ad.api.Sunspot/AdSearch, and each marshaller parses incoming
   * bytes using the default instance of its message type.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AdSearch",
      requestType = com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForView.class,
      responseType = com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForView.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForView,
      com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForView> getAdSearchMethod() {
    io.grpc.MethodDescriptor<com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForView, com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForView> getAdSearchMethod;
    if ((getAdSearchMethod = SunspotGrpc.getAdSearchMethod) == null) {
      synchronized (SunspotGrpc.class) {
        if ((getAdSearchMethod = SunspotGrpc.getAdSearchMethod) == null) {
          // Sets the cache and the local together, so the return below needs no second volatile
          // read.
          SunspotGrpc.getAdSearchMethod = getAdSearchMethod = 
              io.grpc.MethodDescriptor.<com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForView, com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForView>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "bcg.sunspot.ad.api.Sunspot", "AdSearch"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForView.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForView.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getAdSearchMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static SunspotStub newStub(io.grpc.Channel channel) {
    return io.grpc.stub.AbstractAsyncStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<SunspotStub>() {
          @java.lang.Override
          public SunspotStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new SunspotStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static SunspotBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return io.grpc.stub.AbstractBlockingStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<SunspotBlockingStub>() {
          @java.lang.Override
          public SunspotBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new SunspotBlockingStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static SunspotFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return io.grpc.stub.AbstractFutureStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<SunspotFutureStub>() {
          @java.lang.Override
          public SunspotFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new SunspotFutureStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Servers extend this class and override adSearch. Without an override, each call is answered
   * with an UNIMPLEMENTED status.
   */
  public static abstract class SunspotImplBase implements io.grpc.BindableService {

    public void adSearch(com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForView request,
        io.grpc.stub.StreamObserver<com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForView> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAdSearchMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the wiring. It registers the AdSearch descriptor under
     * the service descriptor and wraps a MethodHandlers holding METHODID_AD_SEARCH as a unary
     * handler, so requests reach this object's adSearch.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getAdSearchMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForView,
                com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForView>(
                  this, METHODID_AD_SEARCH)))
          .build();
    }
  }

  /**
   * Non-blocking client: adSearch returns at once and later delivers the reply or the error to the
   * given observer.
   */
  public static final class SunspotStub extends io.grpc.stub.AbstractAsyncStub<SunspotStub> {
    private SunspotStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the inherited with* methods, such as a deadline change, to copy the stub with new
     * call options while keeping the concrete stub type.
     */
    @java.lang.Override
    protected SunspotStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SunspotStub(channel, callOptions);
    }

    public void adSearch(com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForView request,
        io.grpc.stub.StreamObserver<com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForView> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAdSearchMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * adSearch waits on the calling thread for the reply and throws a StatusRuntimeException if the
   * call fails.
   */
  public static final class SunspotBlockingStub extends io.grpc.stub.AbstractBlockingStub<SunspotBlockingStub> {
    private SunspotBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected SunspotBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SunspotBlockingStub(channel, callOptions);
    }

    public com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForView adSearch(com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForView request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAdSearchMethod(), getCallOptions(), request);
    }
  }

  /**
   * adSearch returns a ListenableFuture that completes with the reply or fails with the call's
   * status.
   */
  public static final class SunspotFutureStub extends io.grpc.stub.AbstractFutureStub<SunspotFutureStub> {
    private SunspotFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected SunspotFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SunspotFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForView> adSearch(
        com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForView request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAdSearchMethod(), getCallOptions()), request);
    }
  }

  /**
   * This is the only id, so MethodHandlers sends any other value to its AssertionError branches.
   */
  private static final int METHODID_AD_SEARCH = 0;

  /**
   * One handler type implements all four call shapes, but only the unary path is used here. The
   * stream-returning invoke has no cases, so reaching it throws AssertionError.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final SunspotImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(SunspotImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_AD_SEARCH:
          // These unchecked casts hold because bindService pairs this id only with the AdSearch
          // descriptor, whose marshallers produce exactly these message types.
          serviceImpl.adSearch((com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForView) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForView>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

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

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked lazy build as getAdSearchMethod. The result lists the AdSearch
   * method under SERVICE_NAME and is the descriptor that bindService starts from.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (SunspotGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getAdSearchMethod())
              .build();
        }
      }
    }
    return result;
  }
}
