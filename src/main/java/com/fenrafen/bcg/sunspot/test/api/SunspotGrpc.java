/*
 * Defines the gRPC client and server binding for one unary call, AdSearch, on the service
 * "bcg.sunspot.test.api.Sunspot". The method descriptor and the service descriptor are each built
 * lazily on first use and cached in volatile fields under a lock on this class. Every stub and the
 * server binding read them through their getters. Clients get an async, blocking or future-style
 * stub from the factory methods, each wrapping a Channel and CallOptions. Servers subclass
 * SunspotImplBase and override adSearch, and bindService routes incoming calls to it through
 * MethodHandlers by numeric method id.
 */
package com.fenrafen.bcg.sunspot.test.api;

import app.core.tj2;

public final class SunspotGrpc {

  private SunspotGrpc() {}

  public static final String SERVICE_NAME = "bcg.sunspot.test.api.Sunspot";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.fenrafen.bcg.sunspot.test.vo.SunspotAdRequestForView,
          com.fenrafen.bcg.sunspot.test.vo.SunspotAdReplyForView> getAdSearchMethod;

  /**
   * Records the full name "bcg.sunspot.test.api.Sunspot/AdSearch", the message types and the unary
   * shape, so tools can find the descriptor without calling this getter.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AdSearch",
      requestType = com.fenrafen.bcg.sunspot.test.vo.SunspotAdRequestForView.class,
      responseType = com.fenrafen.bcg.sunspot.test.vo.SunspotAdReplyForView.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.fenrafen.bcg.sunspot.test.vo.SunspotAdRequestForView,
          com.fenrafen.bcg.sunspot.test.vo.SunspotAdReplyForView> getAdSearchMethod() {
    // The local copy means the volatile field is read only once on the fast path when the
    // descriptor already exists.
    io.grpc.MethodDescriptor<com.fenrafen.bcg.sunspot.test.vo.SunspotAdRequestForView, com.fenrafen.bcg.sunspot.test.vo.SunspotAdReplyForView> getAdSearchMethod;
    // First check without the lock, so every call after the descriptor is built avoids
    // synchronizing.
    if ((getAdSearchMethod = SunspotGrpc.getAdSearchMethod) == null) {
      synchronized (SunspotGrpc.class) {
        // Checked again inside the lock because another thread may have built the descriptor while
        // this one waited, and building twice would leave callers holding different instances.
        if ((getAdSearchMethod = SunspotGrpc.getAdSearchMethod) == null) {
          // The protobuf-lite marshallers use each message's default instance as the parser
          // prototype. The volatile write publishes the descriptor only once it is fully built.
          SunspotGrpc.getAdSearchMethod = getAdSearchMethod =
              io.grpc.MethodDescriptor.<com.fenrafen.bcg.sunspot.test.vo.SunspotAdRequestForView, com.fenrafen.bcg.sunspot.test.vo.SunspotAdReplyForView>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "AdSearch"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bcg.sunspot.test.vo.SunspotAdRequestForView.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bcg.sunspot.test.vo.SunspotAdReplyForView.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the local rather than re-reading the field, so the result is never null even on the
    // fast path.
    return getAdSearchMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static SunspotStub newStub(io.grpc.Channel channel) {
    // The factory lets gRPC create the stub with default CallOptions.
    return io.grpc.stub.AbstractAsyncStub.newStub(new io.grpc.stub.AbstractStub.StubFactory<SunspotStub>() {
      @Override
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
    return io.grpc.stub.AbstractBlockingStub.newStub(new io.grpc.stub.AbstractStub.StubFactory<SunspotBlockingStub>() {
      @Override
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
    return io.grpc.stub.AbstractFutureStub.newStub(new io.grpc.stub.AbstractStub.StubFactory<SunspotFutureStub>() {
      @Override
      public SunspotFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
        return new SunspotFutureStub(channel, callOptions);
      }
    }, channel);
  }

  public static abstract class SunspotImplBase implements io.grpc.BindableService {

    public void adSearch(com.fenrafen.bcg.sunspot.test.vo.SunspotAdRequestForView request,
        io.grpc.stub.StreamObserver<com.fenrafen.bcg.sunspot.test.vo.SunspotAdReplyForView> responseObserver) {
      // The default implementation answers the client with an UNIMPLEMENTED status, so a subclass
      // that does not override this still replies instead of hanging.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAdSearchMethod(), responseObserver);
    }

    /**
     * Final so that subclasses cannot change the routing. It pairs the AdSearch descriptor with a
     * MethodHandlers that carries METHODID_AD_SEARCH, which is how invoke later reaches adSearch.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getAdSearchMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.fenrafen.bcg.sunspot.test.vo.SunspotAdRequestForView,
                com.fenrafen.bcg.sunspot.test.vo.SunspotAdReplyForView>(
                  this, METHODID_AD_SEARCH)))
          .build();
    }
  }

  /**
   * Non-blocking client: the call returns at once and the reply or error arrives on the given
   * observer.
   */
  public static final class SunspotStub extends io.grpc.stub.AbstractAsyncStub<SunspotStub> {
    private SunspotStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when options such as a deadline change, producing a new stub instead
     * of mutating this one.
     */
    @Override
    protected SunspotStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SunspotStub(channel, callOptions);
    }

    public void adSearch(com.fenrafen.bcg.sunspot.test.vo.SunspotAdRequestForView request,
        io.grpc.stub.StreamObserver<com.fenrafen.bcg.sunspot.test.vo.SunspotAdReplyForView> responseObserver) {
      // Each invocation opens a fresh ClientCall with this stub's current call options.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAdSearchMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class SunspotBlockingStub extends io.grpc.stub.AbstractBlockingStub<SunspotBlockingStub> {
    private SunspotBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SunspotBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SunspotBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the single reply arrives. A failed call surfaces as a
     * StatusRuntimeException rather than a return value.
     */
    public com.fenrafen.bcg.sunspot.test.vo.SunspotAdReplyForView adSearch(com.fenrafen.bcg.sunspot.test.vo.SunspotAdRequestForView request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAdSearchMethod(), getCallOptions(), request);
    }
  }

  public static final class SunspotFutureStub extends io.grpc.stub.AbstractFutureStub<SunspotFutureStub> {
    private SunspotFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SunspotFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SunspotFutureStub(channel, callOptions);
    }

    /**
     * Returns without blocking; the reply is delivered through the object returned by
     * futureUnaryCall.
     */
    public tj2<com.fenrafen.bcg.sunspot.test.vo.SunspotAdReplyForView> adSearch(
        com.fenrafen.bcg.sunspot.test.vo.SunspotAdRequestForView request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAdSearchMethod(), getCallOptions()), request);
    }
  }

  /**
   * The sole method id; MethodHandlers switches on it to choose which service method to call.
   */
  private static final int METHODID_AD_SEARCH = 0;

  /**
   * Implements all four ServerCalls handler shapes so one class can serve any call type, though
   * only the unary path is bound here.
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

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Casts back to the concrete message types; this is sound only because the id was bound
      // together with the AdSearch descriptor.
      switch (methodId) {
        case METHODID_AD_SEARCH:
          serviceImpl.adSearch((com.fenrafen.bcg.sunspot.test.vo.SunspotAdRequestForView) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bcg.sunspot.test.vo.SunspotAdReplyForView>) responseObserver);
          break;
        default:
          // Reached only for an id not assigned in this class.
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No streaming methods exist, so every id falls to the default and throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Cached service descriptor, built lazily with the same double-checked pattern as the method
   * descriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (SunspotGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Calls getAdSearchMethod while holding the class lock. That getter locks the same
          // monitor, which Java allows because the lock is reentrant, and the service therefore
          // shares the cached method descriptor instance.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getAdSearchMethod())
              .build();
        }
      }
    }
    return result;
  }
}
