/*
 * Client and server plumbing for a gRPC service with two unary calls, CardViewV2 and MockMetaData,
 * each using protobuf-lite request and reply messages. Method descriptors and the service
 * descriptor are built lazily on first use and cached in volatile static fields guarded by the
 * class monitor, so all stubs and the server binding share the same instances. Clients choose an
 * async, blocking or ListenableFuture stub, each opening calls on its channel with a cached
 * descriptor. On the server, a subclass of CardViewImplBase overrides the handlers, and
 * bindService routes calls to them through MethodHandlers by numeric method id.
 */
package com.fenrafen.bilibili.tv;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * <pre>
 * 卡片信息
 * </pre>
 */
public final class CardViewGrpc {

  /**
   * Only static members are used, so the private constructor blocks instantiation.
   */
  private CardViewGrpc() {}

  /**
   * Every full method name below is this prefix, a slash and the method name, so changing it
   * changes the paths clients call and the server must expose.
   */
  public static final String SERVICE_NAME = "bilibili.tv.interface.v1.CardView";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.CardViewV2Req,
      com.fenrafen.bilibili.tv.CardViewV2Reply> getCardViewV2Method;

  /**
   * The annotation joins the same pieces as generateFullMethodName below, so both yield
   * SERVICE_NAME + "/CardViewV2".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CardViewV2",
      requestType = com.fenrafen.bilibili.tv.CardViewV2Req.class,
      responseType = com.fenrafen.bilibili.tv.CardViewV2Reply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.CardViewV2Req,
      com.fenrafen.bilibili.tv.CardViewV2Reply> getCardViewV2Method() {
    // The volatile field is copied into a local so the fast path costs one volatile read and the
    // value returned is the one that was checked.
    io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.CardViewV2Req, com.fenrafen.bilibili.tv.CardViewV2Reply> getCardViewV2Method;
    // Double-checked locking: the unlocked check skips synchronization once the descriptor exists,
    // and the second check inside the lock keeps two racing threads from both building one.
    if ((getCardViewV2Method = CardViewGrpc.getCardViewV2Method) == null) {
      synchronized (CardViewGrpc.class) {
        if ((getCardViewV2Method = CardViewGrpc.getCardViewV2Method) == null) {
          // The field is volatile and assigned only after build() returns, so other threads never
          // see a partly built descriptor; the marshallers parse with the default instances'
          // parsers, so the wire messages must be these exact lite types.
          CardViewGrpc.getCardViewV2Method = getCardViewV2Method =
              io.grpc.MethodDescriptor.<com.fenrafen.bilibili.tv.CardViewV2Req, com.fenrafen.bilibili.tv.CardViewV2Reply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CardViewV2"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.tv.CardViewV2Req.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.tv.CardViewV2Reply.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCardViewV2Method;
  }

  /**
   * Cached exactly like the CardViewV2 descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.MockMetaDataReq,
      com.fenrafen.bilibili.tv.MockMetaDataReply> getMockMetaDataMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MockMetaData",
      requestType = com.fenrafen.bilibili.tv.MockMetaDataReq.class,
      responseType = com.fenrafen.bilibili.tv.MockMetaDataReply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.MockMetaDataReq,
      com.fenrafen.bilibili.tv.MockMetaDataReply> getMockMetaDataMethod() {
    io.grpc.MethodDescriptor<com.fenrafen.bilibili.tv.MockMetaDataReq, com.fenrafen.bilibili.tv.MockMetaDataReply> getMockMetaDataMethod;
    // Same double-checked pattern; both getters lock CardViewGrpc.class, so a first build of one
    // briefly blocks a first call to the other.
    if ((getMockMetaDataMethod = CardViewGrpc.getMockMetaDataMethod) == null) {
      synchronized (CardViewGrpc.class) {
        if ((getMockMetaDataMethod = CardViewGrpc.getMockMetaDataMethod) == null) {
          CardViewGrpc.getMockMetaDataMethod = getMockMetaDataMethod =
              io.grpc.MethodDescriptor.<com.fenrafen.bilibili.tv.MockMetaDataReq, com.fenrafen.bilibili.tv.MockMetaDataReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MockMetaData"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.tv.MockMetaDataReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.fenrafen.bilibili.tv.MockMetaDataReply.getDefaultInstance()))
              .build();
        }
      }
    }
    return getMockMetaDataMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static CardViewStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub.newStub create the stub with default CallOptions; the private
    // constructor is reachable only from here and from build.
    io.grpc.stub.AbstractStub.StubFactory<CardViewStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<CardViewStub>() {
        @java.lang.Override
        public CardViewStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new CardViewStub(channel, options);
        }
      };
    return CardViewStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static CardViewBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub; only the stub class differs.
    io.grpc.stub.AbstractStub.StubFactory<CardViewBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<CardViewBlockingStub>() {
        @java.lang.Override
        public CardViewBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new CardViewBlockingStub(channel, options);
        }
      };
    return CardViewBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static CardViewFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing stubs whose calls return futures.
    io.grpc.stub.AbstractStub.StubFactory<CardViewFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<CardViewFutureStub>() {
        @java.lang.Override
        public CardViewFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new CardViewFutureStub(channel, options);
        }
      };
    return CardViewFutureStub.newStub(factory, channel);
  }

  /**
   * Base class for the server implementation of the service CardView.
   * <pre>
   * 卡片信息
   * </pre>
   */
  public static abstract class CardViewImplBase
      implements io.grpc.BindableService {

    /**
     * <pre>
     * 获取卡片信息 
     * </pre>
     */
    public void cardViewV2(com.fenrafen.bilibili.tv.CardViewV2Req request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.CardViewV2Reply> responseObserver) {
      // Unless overridden, the handler answers with an UNIMPLEMENTED status through the observer
      // instead of throwing, so a subclass may implement only one of the two methods.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCardViewV2Method(), responseObserver);
    }

    /**
     * <pre>
     * 获取假的卡片信息
     * </pre>
     */
    public void mockMetaData(com.fenrafen.bilibili.tv.MockMetaDataReq request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.MockMetaDataReply> responseObserver) {
      // Same UNIMPLEMENTED default for MockMetaData.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMockMetaDataMethod(), responseObserver);
    }

    /**
     * Final so subclasses cannot alter the routing; each descriptor is paired with a
     * MethodHandlers holding this implementation and the id that invoke switches on.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // build() checks the added methods against the service descriptor, so both must list the
      // same two methods.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCardViewV2Method(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.fenrafen.bilibili.tv.CardViewV2Req,
                com.fenrafen.bilibili.tv.CardViewV2Reply>(
                  this, METHODID_CARD_VIEW_V2)))
          .addMethod(
            getMockMetaDataMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.fenrafen.bilibili.tv.MockMetaDataReq,
                com.fenrafen.bilibili.tv.MockMetaDataReply>(
                  this, METHODID_MOCK_META_DATA)))
          .build();
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service CardView.
   * <pre>
   * 卡片信息
   * </pre>
   */
  public static final class CardViewStub
      extends io.grpc.stub.AbstractAsyncStub<CardViewStub> {
    /**
     * Private, so instances come only from the newStub factory or from build.
     */
    private CardViewStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build whenever a with... method such as withDeadline derives a new stub
     * with changed CallOptions; the original stub keeps its own options.
     */
    @java.lang.Override
    protected CardViewStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new CardViewStub(channel, callOptions);
    }

    /**
     * <pre>
     * 获取卡片信息 
     * </pre>
     */
    public void cardViewV2(com.fenrafen.bilibili.tv.CardViewV2Req request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.CardViewV2Reply> responseObserver) {
      // Returns at once; the reply, completion or error arrive later on responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCardViewV2Method(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 获取假的卡片信息
     * </pre>
     */
    public void mockMetaData(com.fenrafen.bilibili.tv.MockMetaDataReq request,
        io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.MockMetaDataReply> responseObserver) {
      // Same async path as cardViewV2, with the MockMetaData descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMockMetaDataMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service CardView.
   * <pre>
   * 卡片信息
   * </pre>
   */
  public static final class CardViewBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<CardViewBlockingStub> {
    private CardViewBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Same role as CardViewStub.build, so derived stubs stay blocking.
     */
    @java.lang.Override
    protected CardViewBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new CardViewBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * 获取卡片信息 
     * </pre>
     */
    public com.fenrafen.bilibili.tv.CardViewV2Reply cardViewV2(com.fenrafen.bilibili.tv.CardViewV2Req request) {
      // Blocks the calling thread until the reply arrives; a failed call surfaces as a
      // StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCardViewV2Method(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 获取假的卡片信息
     * </pre>
     */
    public com.fenrafen.bilibili.tv.MockMetaDataReply mockMetaData(com.fenrafen.bilibili.tv.MockMetaDataReq request) {
      // Same blocking path as cardViewV2, with the MockMetaData descriptor.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMockMetaDataMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service CardView.
   * <pre>
   * 卡片信息
   * </pre>
   */
  public static final class CardViewFutureStub
      extends io.grpc.stub.AbstractFutureStub<CardViewFutureStub> {
    private CardViewFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Same role as CardViewStub.build, so derived stubs keep returning futures.
     */
    @java.lang.Override
    protected CardViewFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new CardViewFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * 获取卡片信息 
     * </pre>
     */
    public ListenableFuture<com.fenrafen.bilibili.tv.CardViewV2Reply> cardViewV2(
        com.fenrafen.bilibili.tv.CardViewV2Req request) {
      // The future completes with the reply or fails with the call's status, and cancelling it
      // cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCardViewV2Method(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 获取假的卡片信息
     * </pre>
     */
    public ListenableFuture<com.fenrafen.bilibili.tv.MockMetaDataReply> mockMetaData(
        com.fenrafen.bilibili.tv.MockMetaDataReq request) {
      // Same future path as cardViewV2, with the MockMetaData descriptor.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMockMetaDataMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids select the branch in MethodHandlers.invoke; each must be unique and have a case
   * there, or a call fails with AssertionError.
   */
  private static final int METHODID_CARD_VIEW_V2 = 0;
  private static final int METHODID_MOCK_META_DATA = 1;

  /**
   * Implements all four handler interfaces so one class fits any method type; since both methods
   * are unary, only the unary invoke does work.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server object whose overridden handlers receive the calls.
     */
    private final CardViewImplBase serviceImpl;
    /**
     * One of the METHODID constants, fixed per instance by bindService.
     */
    private final int methodId;

    MethodHandlers(CardViewImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts hold because bindService pairs each id with the descriptor whose request
     * and reply types match its case.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_CARD_VIEW_V2:
          serviceImpl.cardViewV2((com.fenrafen.bilibili.tv.CardViewV2Req) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.CardViewV2Reply>) responseObserver);
          break;
        case METHODID_MOCK_META_DATA:
          serviceImpl.mockMetaData((com.fenrafen.bilibili.tv.MockMetaDataReq) request,
              (io.grpc.stub.StreamObserver<com.fenrafen.bilibili.tv.MockMetaDataReply>) responseObserver);
          break;
        // Reached only for an id without a case, which bindService never passes.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point; with no streaming methods every id falls to the default and throws.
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
   * Descriptor listing both methods, built once and cached like the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    // Same double-checked locking as the method getters, on the same class lock.
    if (result == null) {
      synchronized (CardViewGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The method getters are called while the class lock is held; Java monitors are
          // reentrant, so their own synchronized blocks do not deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getCardViewV2Method())
              .addMethod(getMockMetaDataMethod())
              .build();
        }
      }
    }
    return result;
  }
}
